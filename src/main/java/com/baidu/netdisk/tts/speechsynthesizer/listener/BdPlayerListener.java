/*
 * Provides an empty implementation of IBdPlayerListener: each synthesis, playback, progress, error
 * and lip-data callback does nothing. Subclasses such as MenuSpeechListen can therefore override
 * only the events they handle.
 */
package com.baidu.netdisk.tts.speechsynthesizer.listener;

import com.baidu.tts.client.SpeechError;

public class BdPlayerListener implements IBdPlayerListener{


    @Override
    public void onSynthesizeStart(String s) {

    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {

    }

    @Override
    public void onSynthesizeFinish(String s) {

    }

    @Override
    public void onSpeechStart(String s) {

    }

    @Override
    public void onSpeechProgressChanged(String s, int i) {

    }

    @Override
    public void onSpeechFinish(String s) {

    }

    @Override
    public void onError(String s, SpeechError speechError) {

    }


    @Override
    public void onLipDataArrived(String s, byte[] bytes) {

    }
}
