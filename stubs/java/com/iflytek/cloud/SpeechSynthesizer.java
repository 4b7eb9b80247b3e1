// Stand-in for iFlytek's SpeechSynthesizer (no iFlytek cloud here): speaks through the device's android.speech.tts.TextToSpeech, using the "speed" and "volume" parameters.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike iFlytek's synthesizer, which reports buffering and speaking progress as it goes, this one
 * only calls onSpeakBegin and onCompleted on a listener. It never calls onBufferProgress,
 * onSpeakProgress, onSpeakPaused, onSpeakResumed or onEvent.
 */
public class SpeechSynthesizer {
    private static final int ERROR_ENGINE_INIT = 21001;
    private static final int ERROR_PLAY = 20009;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private final Map<String, SynthesizerListener> mListeners = Collections.synchronizedMap(new HashMap<String, SynthesizerListener>());
    private final TextToSpeech mTts;
    private int mInitStatus = Integer.MIN_VALUE;
    private String mPendingText;
    private SynthesizerListener mPendingListener;
    private int mNextUtterance;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        mTts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                mInitStatus = status;
                if (initListener != null) {
                    initListener.onInit(status == TextToSpeech.SUCCESS ? 0 : ERROR_ENGINE_INIT);
                }
                if (mPendingText != null) {
                    String text = mPendingText;
                    mPendingText = null;
                    speak(text, mPendingListener);
                }
            }
        });
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                final SynthesizerListener listener = mListeners.get(utteranceId);
                if (listener != null) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSpeakBegin();
                        }
                    });
                }
            }

            @Override
            public void onDone(String utteranceId) {
                finish(utteranceId, null);
            }

            @Override
            public void onError(String utteranceId) {
                finish(utteranceId, new SpeechError(ERROR_PLAY, "text-to-speech failed"));
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    /**
     * Every key is stored and true is returned, but only "speed" and "volume" are ever read.
     * iFlytek's own keys, such as voice_name or engine_type, change nothing here.
     */
    public boolean setParameter(String key, String value) {
        mParams.put(key, value);
        return true;
    }

    /** Speaks the text (after the engine is ready); returns 0 when accepted. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (mInitStatus == Integer.MIN_VALUE) {
            mPendingText = text;
            mPendingListener = listener;
            return 0;
        }
        return speak(text, listener);
    }

    private int speak(String text, SynthesizerListener listener) {
        String utteranceId = "speech" + (mNextUtterance++);
        if (listener != null) {
            mListeners.put(utteranceId, listener);
        }
        if (mInitStatus != TextToSpeech.SUCCESS) {
            finish(utteranceId, new SpeechError(ERROR_ENGINE_INIT, "text-to-speech is not available"));
            return ERROR_ENGINE_INIT;
        }
        // "speed" and "volume" run 0..100 with 50 as normal speed.
        mTts.setSpeechRate(number("speed", 50) / 50f);
        Bundle params = new Bundle();
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, number("volume", 100) / 100f);
        int result = mTts.speak(text, TextToSpeech.QUEUE_ADD, params, utteranceId);
        if (result != TextToSpeech.SUCCESS) {
            finish(utteranceId, new SpeechError(ERROR_PLAY, "text-to-speech refused the text"));
            return ERROR_PLAY;
        }
        return 0;
    }

    private float number(String key, float fallback) {
        try {
            return Float.parseFloat(mParams.get(key));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private void finish(String utteranceId, final SpeechError error) {
        final SynthesizerListener listener = mListeners.remove(utteranceId);
        if (listener != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(error);
                }
            });
        }
    }
}
