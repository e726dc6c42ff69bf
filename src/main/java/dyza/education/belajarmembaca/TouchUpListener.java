package dyza.education.belajarmembaca;

import android.view.MotionEvent;
import android.view.View;

final class TouchUpListener implements View.OnTouchListener {
    // Consumes ACTION_UP and passes its coordinates to MainActivity; every
    // other event is left unhandled.

    final MainActivity activity;

    TouchUpListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Coordinates are truncated to whole pixels. Returning false for ACTION_DOWN means the
        // rest of that gesture may not be delivered here.
        if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
            MainActivity.onGridTouch(this.activity, (int)motionEvent.getX(), (int)motionEvent.getY());
            return true;
        }
        return false;
    }
}
