package com.baidu.netdisk.tts.speechsynthesizer;

import com.baidu.netdisk.tts.speechsynthesizer.actions.IPlayer;
import com.baidu.netdisk.tts.speechsynthesizer.listener.BdModelDownloadListener;
import com.baidu.netdisk.tts.speechsynthesizer.listener.IBdPlayerListener;
import com.baidu.netdisk.tts.speechsynthesizer.listener.SpeechListener;
import com.baidu.tts.client.SpeechSynthesizer;

import java.util.ArrayList;

/**
 * The player over a configured synthesizer: texts are spoken under the given utterance id, and
 * every registered listener hears the synthesizer's callbacks through one SpeechListener.
 */
public class TTSPlayer implements IPlayer {

    private final SpeechSynthesizer mSynthesizer;
    private final ArrayList<IBdPlayerListener> mListeners = new ArrayList<>();

    public TTSPlayer(SpeechSynthesizer synthesizer) {
        mSynthesizer = synthesizer;
    }

    @Override
    public boolean init() {
        mSynthesizer.setSpeechSynthesizerListener(new SpeechListener(mListeners));
        return true;
    }

    @Override
    public void quit() {
        release();
        mListeners.clear();
    }

    @Override
    public void update(boolean isChangeOnlineModle) {
    }

    @Override
    public void play(String ttsText) {
        mSynthesizer.speak(ttsText);
    }

    @Override
    public void play(String ttsText, int continueSynthid) {
        mSynthesizer.speak(ttsText, String.valueOf(continueSynthid));
    }

    @Override
    public void resume() {
        mSynthesizer.resume();
    }

    @Override
    public void pause() {
        mSynthesizer.pause();
    }

    @Override
    public void stop() {
        mSynthesizer.stop();
    }

    @Override
    public void release() {
        mSynthesizer.release();
    }

    @Override
    public void registerSpeechListener(IBdPlayerListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void unregisterSpeechListener(IBdPlayerListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void setSpeechListener(IBdPlayerListener listener) {
        mListeners.clear();
        mListeners.add(listener);
    }

    @Override
    public void setModelDownloadListener(BdModelDownloadListener listener) {
        // Model downloads are reported by TTSPlayerManager, which runs them.
    }

    @Override
    public TTSPlayerService getService() {
        return null;
    }
}
