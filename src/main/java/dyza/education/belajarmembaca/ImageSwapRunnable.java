/*
 * Only acts when pendingFlip is non-negative: resets two grid images, then unlocks input, counts a
 * miss and refreshes the score text.
 */
package dyza.education.belajarmembaca;

import android.widget.ImageView;

final class ImageSwapRunnable implements Runnable {
    // Resets two grid images to the "t_0" drawable and then refreshes the
    // activity's state through its helpers.

    final MainActivity activity;

    ImageSwapRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(this.activity.pendingFlip >= 0) {
            int restoreId = MainActivity.drawableId(this.activity, "t_0");
            ((ImageView)this.activity.findViewById(MainActivity.gridButtonIds[this.activity.pendingFlip])).setImageResource(restoreId);
            // pendingFlip is read for the first image before clearFirstPick runs.
            MainActivity.clearFirstPick(this.activity);
            // Decremented before use as an index, so the second image is at the new value; e.g.
            // inputLocked 3 resets grid button 2.
            this.activity.inputLocked--;
            ((ImageView)this.activity.findViewById(MainActivity.gridButtonIds[this.activity.inputLocked])).setImageResource(restoreId);
            MainActivity.unlockInput(this.activity);
            MainActivity.countMiss(this.activity);
            this.activity.updateScoreText();
        }
    }
}
