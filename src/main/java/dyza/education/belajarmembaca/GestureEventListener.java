/*
 * Turns the detector's callbacks into one int code and passes it, with the event position, to
 * GestureTouchHandler.onGesture; flings use the start position.
 */
package dyza.education.belajarmembaca;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureEventListener extends GestureDetector.SimpleOnGestureListener {
    // Calls onGesture on its owning {@link GestureTouchHandler} with packed
    // bit flags describing the gesture.

    final GestureTouchHandler gestureListener;

    GestureEventListener(GestureTouchHandler gestureListener) {
        this.gestureListener = gestureListener;
    }

    /**
     * Returning true for the down event lets the touch handler report the event as consumed, so
     * the detector keeps getting the rest of the gesture.
     */
    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    // 0=tap, 1=right, 2=down, 4=horizontal fling, 8=vertical fling, 16=long press

    @Override
    public final boolean onFling(MotionEvent motionEventStart, MotionEvent motionEventEnd, float velocityX, float velocityY) {
        float dX = motionEventEnd.getX() - motionEventStart.getX();
        float dY = motionEventEnd.getY() - motionEventStart.getY();
        // A direction bit needs both distance and speed above 100; e.g. dX=150, velocityX=300,
        // dY=-20 gives 4|1 = 5.
        int direction = (((Math.abs(dX) > 100.0f) && (Math.abs(velocityX) > 100.0f)) ? 4 : 0);
        if((Math.abs(dY) > 100.0f) && (Math.abs(velocityY) > 100.0f)) {
            direction |= 8;
        }

        if(dX > 0.0f) {
            direction |= 1;
        }
        if(dY > 0.0f) {
            direction |= 2;
        }
        // Above 3 means at least one fling bit is set; a swipe below both thresholds returns false
        // and is not reported.
        if(direction > 3) {
            this.gestureListener.onGesture(direction, (int)motionEventStart.getX(), (int)motionEventStart.getY());
            return true;
        }
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        // Long press sends 16 with no direction bits.
        this.gestureListener.onGesture(16, (int)motionEvent.getX(), (int)motionEvent.getY());
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        // A tap sends code 0, so it is told apart from gestures only by having no bits set.
        this.gestureListener.onGesture(0, (int)motionEvent.getX(), (int)motionEvent.getY());
        return true;
    }
}
