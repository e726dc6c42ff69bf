package dyza.education.belajarmembaca;

import android.media.MediaPlayer;
import android.view.WindowManager;

final class MediaCompletionListener implements MediaPlayer.OnCompletionListener{
    // When playback ends: advance the sequence; once it is finished, either
    // move on a level or clear the keep-screen-on flag, then finish the step.

    final MainActivity activity;

    MediaCompletionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Same order as SpeechDoneRunnable: releasePlayer first, then advanceSoundIndex.
        MainActivity.releasePlayer(this.activity);
        if(this.activity.advanceSoundIndex() != 1) {
            // If any of the three checks fails, the app stays on the current level and lets the
            // screen turn off.
            if(((this.activity.stateFlags & 8) <= 0) || (this.activity.levelChanging <= 0) || (this.activity.nextLevelDrawableId() <= 0)) {
                this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                this.activity.navigateLevel(1);
            }
            // Reached on both branches whenever advanceSoundIndex returns something other than 1.
            this.activity.finishQuizStep();
        }
    }
}
