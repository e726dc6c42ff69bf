package dyza.education.belajarmembaca;

import android.view.View;
import android.view.animation.Animation;

final class VisibilityAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;
    final int visibility;
    final int flag;

    final View view;

    VisibilityAnimationListener(MainActivity activity, int i, int i2, View view) {
        this.activity = activity;
        this.visibility = i;
        this.flag = i2;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int i;
        // 1 shows the view and 2 hides it but keeps its layout space. Any other value removes the
        // view and clears its state bit.
        if(this.visibility == 1) {
            i = View.VISIBLE;
        } else if(this.visibility == 2) {
            i = View.INVISIBLE;
        } else {
            i = View.GONE;
            // Only the GONE path clears flag. If that leaves stateFlags at 0 and flag is positive,
            // dealRound runs.
            this.activity.stateFlags = this.activity.stateFlags & ~this.flag;
            if((this.flag > 0) && (this.activity.stateFlags == 0)) {
                MainActivity.dealRound(this.activity);
            }
        }
        this.view.setVisibility(i);
        this.view.clearAnimation();
        // -3 is ~2, so this clears bit 1 of animFlags, whereas FadeAnimationListener clears bit 0.
        this.activity.animFlags &= -3;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
