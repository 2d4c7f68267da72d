/*
 * Tracks two static flows around text-to-speech, a TTS flow and a duration-based play flow, with
 * playing true while either is open. The reader statistics code swaps them: when reading starts
 * during playback the play flow ends and a TTS flow starts, and when reading time is logged the
 * TTS flow ends and a play flow starts. ttsFlag records which of the two was started last.
 */
package com.baidu.searchbox.story;

import android.util.Log;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.ubc.interfaces.INovelFlow;
import com.baidu.searchbox.novel.ubc.provider.UbcHolder;

/**
 * 实现语音tts和语音播放的ubc统计
 */
public class TtsUbcDuration {
    private static final String TAG = "TTSUbcDuration";
    private static final boolean DEBUG = NovelAppContext.DEBUG;
    private static INovelFlow playFlow;//播放
    private static INovelFlow ttsFlow;//唤醒tts

    /**
     * Set true by either start method and recomputed by each end method from whether the other
     * flow is still open.
     */
    private static boolean playing = false;
    /**
     * True after startTtsFlow and false after startPlayFlow; ending a flow leaves it unchanged.
     */
    private static boolean ttsFlag = true;

    public static void startTtsFlow() {
        ttsFlow = UbcHolder.getUbc().beginFlow("13");
        playing = true;
        ttsFlag = true;
        if (DEBUG) {
            Log.d(TAG, "ubc 2.0 begin ttsFlow");
        }
    }

    public static void endTtsFlow() {
        if (ttsFlow != null) {
            ttsFlow.setValueWithDuration("");
            ttsFlow.end();
            ttsFlow = null;
            // If the play flow is still open, playing stays true; otherwise it drops to false.
            playing = playFlow != null;
            if (DEBUG) {
                Log.d(TAG, "ubc 2.0 end ttsFlow");
            }
        }
    }

    public static void startPlayFlow() {
        playFlow = UbcHolder.getUbc().beginDurationFlow("20", 4);
        playing = true;
        ttsFlag = false;
    }

    public static void endPlayFlow() {
        if (playFlow != null) {
            playFlow.setValueWithDuration("");
            playFlow.end();
            playFlow = null;
            playing = ttsFlow != null;
        }
    }

    /**
     * Sets an empty value without a duration, unlike the end methods.
     */
    public static void setPlayValue() {
        if (playFlow != null) {
            playFlow.setValue("");
        }
    }

    public static boolean isPlaying() {
        return playing;
    }

    /**
     * Each end recomputes playing, so whenever at least one flow was open, playing ends false;
     * with both already closed it is left as it was.
     */
    public static void endAllFlows() {
        endTtsFlow();
        endPlayFlow();
    }

    public static boolean isTtsFlag() {
        return ttsFlag;
    }
}
