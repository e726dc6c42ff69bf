package dyza.education.belajarmembaca;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

final class TtsInitListener implements TextToSpeech.OnInitListener {
    /*
     * Invoked when the TextToSpeech engine has been initialized; the state is
     * set to 1 only when US English is usable.
     */

    final MainActivity activity;

    TtsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        // ttsState is reset to 0 first, so a failed init or an unusable language leaves it at 0.
        this.activity.ttsState = 0;
        if(status == TextToSpeech.SUCCESS) {
            int languageResult = this.activity.tts.setLanguage(Locale.US);

            // Any other setLanguage result, including a country-variant match, counts as usable.
            if((languageResult != TextToSpeech.LANG_MISSING_DATA) && (languageResult != TextToSpeech.LANG_NOT_SUPPORTED)) {
                this.activity.ttsState = 1;
            }
            // The listener is attached whenever init succeeds, even if the language turned out
            // unusable.
            this.activity.tts.setOnUtteranceProgressListener(new UtteranceDoneListener(this));
        }
    }
}
