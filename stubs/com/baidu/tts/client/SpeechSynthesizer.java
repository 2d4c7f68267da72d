/*
 * Stand-in for the speech SDK's synthesizer (the SDK and its native engine can't be had). Each
 * utterance is queued on one background thread and synthesized by the offline engine stand-in
 * (app.tts.sdk.engine.OfflineSpeechEngine: silence, 100 ms a character); nothing is played (no
 * audio device), the listener hears the synthesis pieces and then speech start, progress and
 * finish. The licence check always refuses; the engine starts only when both model files it was
 * given are present.
 */
package com.baidu.tts.client;

import android.content.Context;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.auth.AuthInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import app.synthesis.listener.SynthesizeListener;
import app.tts.model.SynthesizeRequest;
import app.tts.model.SynthesizeResult;
import app.tts.sdk.engine.OfflineSpeechEngine;

public class SpeechSynthesizer {
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_PRODUCT_ID = "product_id";
    public static final String PARAM_KEY = "key";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "default";

    private static SpeechSynthesizer sInstance;

    private final Map<String, String> mParams = new HashMap<>();
    private final AtomicInteger mGeneration = new AtomicInteger();
    private final AtomicInteger mNextId = new AtomicInteger();
    private ExecutorService mQueue = Executors.newSingleThreadExecutor();
    private SpeechSynthesizerListener mListener;
    private boolean mStarted;

    public static synchronized SpeechSynthesizer getInstance() {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        return sInstance;
    }

    public void setContext(Context context) {
    }

    public void setAppId(String appId) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        mListener = listener;
    }

    public int setParam(String key, String value) {
        mParams.put(key, value);
        return 0;
    }

    public int loadModel(String speechModelFile, String textModelFile) {
        mParams.put(PARAM_TTS_SPEECH_MODEL_FILE, speechModelFile);
        mParams.put(PARAM_TTS_TEXT_MODEL_FILE, textModelFile);
        return modelsPresent() ? 0 : -1;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(new TtsError("no licence server"));
    }

    public int initTts(TtsMode mode) {
        mStarted = modelsPresent();
        return mStarted ? 0 : -1;
    }

    private boolean modelsPresent() {
        String speech = mParams.get(PARAM_TTS_SPEECH_MODEL_FILE);
        String text = mParams.get(PARAM_TTS_TEXT_MODEL_FILE);
        return speech != null && text != null && new File(speech).isFile() && new File(text).isFile();
    }

    public int speak(String text) {
        return speak(text, String.valueOf(mNextId.getAndIncrement()));
    }

    public int speak(final String text, final String utteranceId) {
        if (!mStarted) {
            return -1;
        }
        final int generation = mGeneration.get();
        mQueue.execute(new Runnable() {
            @Override
            public void run() {
                utter(text, utteranceId, generation);
            }
        });
        return 0;
    }

    private void utter(final String text, final String id, final int generation) {
        final SpeechSynthesizerListener listener = mListener;
        if (listener == null || generation != mGeneration.get()) {
            return;
        }
        listener.onSynthesizeStart(id);
        OfflineSpeechEngine.synthesize(new SynthesizeRequest(text, mParams.get(PARAM_SPEAKER)),
                new SynthesizeListener() {
                    private int mDone;

                    public void onSynthesizeStart(SynthesizeResult result) {
                    }

                    public void onSynthesizeDataArrived(SynthesizeResult result) {
                        mDone += result.length;
                        listener.onSynthesizeDataArrived(id, result.audioData, mDone, 0);
                    }

                    public void onSynthesizeFinished(SynthesizeResult result) {
                        listener.onSynthesizeFinish(id);
                    }

                    public void onSynthesizeProgress(SynthesizeResult result) {
                    }

                    public void onError(SynthesizeResult result) {
                        listener.onError(id, new SpeechError(-1, "synthesis failed"));
                    }
                });
        if (generation != mGeneration.get()) {
            return;
        }
        listener.onSpeechStart(id);
        listener.onSpeechProgressChanged(id, text.length());
        listener.onSpeechFinish(id);
    }

    public int pause() {
        return 0;
    }

    public int resume() {
        return 0;
    }

    /** Drops every utterance not yet spoken. */
    public int stop() {
        mGeneration.incrementAndGet();
        return 0;
    }

    public int release() {
        stop();
        mStarted = false;
        mQueue.shutdown();
        mQueue = Executors.newSingleThreadExecutor();
        sInstance = null;
        return 0;
    }
}
