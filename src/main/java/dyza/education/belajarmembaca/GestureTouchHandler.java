package dyza.education.belajarmembaca;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Owns a {@link GestureDetector} and forwards gesture notifications to
 * {@link #onGesture} as bit flags (0=tap, 1=right, 2=down, 4=horizontal,
 * 8=vertical, 16=long-press). Subclasses override {@link #onGesture}.
 */
class GestureTouchHandler implements View.OnTouchListener {
    final MainActivity activity;

    private final GestureDetector gestureDetector;

    public GestureTouchHandler(MainActivity activity, Context context) {
        this.activity = activity;
        this.gestureDetector = new GestureDetector(context, new GestureEventListener(this));
    }

    /**
     * The default does nothing, so a plain GestureTouchHandler consumes touches without reacting
     * to them.
     */
    public void onGesture(int gestureFlags, int x, int y) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector's result is returned. Because onDown returns true, the view keeps receiving
        // the rest of each gesture.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
