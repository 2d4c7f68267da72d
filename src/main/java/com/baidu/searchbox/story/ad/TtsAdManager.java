/*
 * Process-wide holder of a single TtsAdLoader that gives callers the next text-to-speech ad and a
 * way to trigger a new load.
 */
package com.baidu.searchbox.story.ad;

import com.baidu.searchbox.story.TtsAdLoader;
import com.baidu.searchbox.story.data.TTSAdEntity;

/**
 * Tts广告的获取与刷新
 */
public class TtsAdManager {
    /**
     * TTS广告
     */
    private TtsAdLoader ttsAdSource = null;

    public static volatile TtsAdManager instance;

    public static TtsAdManager getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads that skip the lock at the first check.
        if (instance == null) {
            synchronized (TtsAdManager.class) {
                if (instance == null) {
                    instance = new TtsAdManager();
                }
            }
        }
        return instance;
    }

    private TtsAdManager() {
        ttsAdSource = new TtsAdLoader();
    }

    /**
     * 获取Tts广告
     */
    public TTSAdEntity getTtsAd() {
        TTSAdEntity entity = null;
        if (ttsAdSource != null) {
            entity = ttsAdSource.nextAd();
        }
        return entity;
    }

    public void refreshTtsAd() {
        if (ttsAdSource != null) {
            ttsAdSource.loadAd();
        }
    }

}
