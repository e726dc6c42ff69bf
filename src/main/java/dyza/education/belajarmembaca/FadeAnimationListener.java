package dyza.education.belajarmembaca;

import android.view.View;
import android.view.animation.Animation;

final class FadeAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;
    final Float alpha;
    final View view;
    final int flag;

    /**
     * The int argument is ignored, and flag is fixed at 1.
     */
    FadeAnimationListener(MainActivity activity, Float alpha, View view, int flag) {
        this.activity = activity;
        this.alpha = alpha;
        this.view = view;
        // The state bit cleared by this listener is always 1.
        this.flag = 1;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // This is an exact float compare. Only a target alpha of exactly 0 hides the view; any
        // other value leaves it visible.
        if(this.alpha.floatValue() == 0.0f) {
            this.view.setVisibility(View.GONE);
            this.view.clearAnimation();
            // Clearing bit 1 leaves stateFlags at 0 once nothing else is pending, which triggers
            // dealRound.
            this.activity.stateFlags = this.activity.stateFlags & ~this.flag;
            if((this.flag > 0) && (this.activity.stateFlags == 0)) {
                MainActivity.dealRound(this.activity);
            }
        } else {
            this.view.setVisibility(View.VISIBLE);
        }
        // This clears bit 0 of animFlags after either fade direction.
        this.activity.animFlags &= ~1;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
