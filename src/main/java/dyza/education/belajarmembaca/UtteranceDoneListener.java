/*
 * Text-to-speech progress events can arrive off the main thread, so completion is handed to the UI
 * thread as a SpeechDoneRunnable.
 */
package dyza.education.belajarmembaca;

import android.speech.tts.UtteranceProgressListener;

final class UtteranceDoneListener extends UtteranceProgressListener {
    final TtsInitListener initListener;

    UtteranceDoneListener(TtsInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public final void onDone(String utteranceId) {
        this.initListener.activity.runOnUiThread(new SpeechDoneRunnable(this));
    }

    /**
     * Errors are ignored, so a failed utterance never runs the completion bookkeeping.
     */
    @Override
    public final void onError(String utteranceId) {
    }

    @Override
    public final void onStart(String utteranceId) {
    }
}
