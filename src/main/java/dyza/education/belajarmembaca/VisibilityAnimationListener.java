/*
 * On animation end, sets the view's visibility from a small code, stops its animation and clears
 * bit 1 of animFlags; the gone case may also start a new round.
 */
package dyza.education.belajarmembaca;

import android.view.View;
import android.view.animation.Animation;

final class VisibilityAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;
    final int visibility;
    final int flag;

    final View view;

    VisibilityAnimationListener(MainActivity activity, int visibility, int flag, View view) {
        this.activity = activity;
        this.visibility = visibility;
        // The stateFlags bit to clear on the gone path; a flag of 0 clears nothing and never
        // starts dealRound.
        this.flag = flag;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int viewVisibility;
        // Code 1 is visible, 2 invisible and any other value gone.
        if(this.visibility == 1) {
            viewVisibility = View.VISIBLE;
        } else if(this.visibility == 2) {
            viewVisibility = View.INVISIBLE;
        } else {
            viewVisibility = View.GONE;
            // Only the GONE path clears flag. If that leaves stateFlags at 0 and flag is positive,
            // dealRound runs.
            this.activity.stateFlags = this.activity.stateFlags & ~this.flag;
            // E.g. stateFlags 6 with flag 2 leaves 4, so no deal; stateFlags 2 with flag 2 leaves
            // 0 and dealRound runs.
            if((this.flag > 0) && (this.activity.stateFlags == 0)) {
                MainActivity.dealRound(this.activity);
            }
        }
        this.view.setVisibility(viewVisibility);
        this.view.clearAnimation();
        // This clears bit 1 of animFlags, whereas FadeAnimationListener clears bit 0.
        this.activity.animFlags &= ~2;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
