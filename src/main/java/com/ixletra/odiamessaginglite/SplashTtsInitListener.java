/*
 * Finishes text-to-speech setup. On success it selects Hindi for India, asks the system to install
 * voice data if that language is unusable, and marks TTS as ready.
 */
package com.ixletra.odiamessaginglite;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

final class SplashTtsInitListener implements TextToSpeech.OnInitListener {
    final SplashInitTask task;

    SplashTtsInitListener(SplashInitTask splashInitTask) {
        this.task = splashInitTask;
    }

    public final void onInit(int status) {
        // On failure, ttsReady stays unset.
        if (status == TextToSpeech.SUCCESS) {
            // Locale("hi", "IN") is Hindi as used in India; setLanguage reports problems as a
            // status code instead of throwing.
            Locale locale = new Locale("hi", "IN");
            int result = SplashScreenActivity.tts.setLanguage(locale);
            // Either result asks the system to install the Hindi voice data.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(this.task.activity, "TTS will work after installing TTS voice data", Toast.LENGTH_LONG).show();
                Intent intent = new Intent();
                intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
                ArrayList<String> languages = new ArrayList<>();
                // "hin-IND" names the same language in the three-letter form that the
                // checkVoiceDataFor list of the install intent uses.
                languages.add("hin-IND");
                intent.putStringArrayListExtra("checkVoiceDataFor", languages);
                this.task.activity.startActivity(intent);
            }
            // ttsReady is set even when voice data is missing, once the engine itself has started.
            SplashScreenActivity.ttsReady = true;
        }
    }
}
