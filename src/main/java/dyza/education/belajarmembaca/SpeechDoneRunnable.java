package dyza.education.belajarmembaca;

import android.view.WindowManager;

final class SpeechDoneRunnable implements Runnable {
    // Runs on the UI thread when an utterance finishes; does the same
    // bookkeeping as MediaCompletionListener.

    final UtteranceDoneListener listener;

    SpeechDoneRunnable(UtteranceDoneListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MainActivity.releasePlayer(this.listener.initListener.activity);
        // Only a result other than 1 ends the step here.
        if(this.listener.initListener.activity.advanceSoundIndex() != 1) {
            // Level navigation needs state bit 8, a positive levelChanging and a positive
            // next-level drawable id. If any check fails, the keep-screen-on flag is cleared
            // instead.
            if(((this.listener.initListener.activity.stateFlags & 8) <= 0)
                    || (this.listener.initListener.activity.levelChanging <= 0)
                    || (this.listener.initListener.activity.nextLevelDrawableId() <= 0)) {
                this.listener.initListener.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                this.listener.initListener.activity.navigateLevel(1);
            }
            // finishQuizStep runs on both branches.
            this.listener.initListener.activity.finishQuizStep();
        }
    }
}
