package dyza.education.belajarmembaca;

import android.content.Context;

/**
 * {@link GestureTouchHandler} subclass that forwards the gesture flags
 * back to MainActivity.
 */
final class SwipeGestureHandler extends GestureTouchHandler {
    final MainActivity activity;

    SwipeGestureHandler(MainActivity activity, Context context) {
        super(activity, context);
        this.activity = activity;
    }

    @Override
    public final void onGesture(int gesture, int x, int y) {
        // Only the flags are forwarded; x and y are dropped, so onPictureGesture gets no position.
        MainActivity.onPictureGesture(this.activity, gesture);
    }
}
