// Stand-in for the TTS library's TTSUtils (not served by any registry): the called members, on
// android.speech.tts.TextToSpeech.
package com.baseeasy.ttslibrary;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TTSUtils {
    private static TTSUtils instance;
    private final Context context;
    private TextToSpeech tts;

    private TTSUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TTSUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TTSUtils(context);
        }
        return instance;
    }

    /** Starts the engine; the flag says whether to keep the default language (Chinese otherwise). */
    public void init(final boolean keepLanguage) {
        if (tts != null) {
            return;
        }
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS && !keepLanguage) {
                    tts.setLanguage(Locale.CHINA);
                }
            }
        });
    }

    public void speak(String text) {
        if (tts != null) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
        }
    }

    public boolean isSpeak() {
        return tts != null && tts.isSpeaking();
    }

    public void stop() {
        if (tts != null) {
            tts.stop();
        }
    }

    public void destory() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }
}
