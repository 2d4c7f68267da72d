/*
 * Bridges synthesizer callbacks from BdPlayerListener to PlayerController. Each start, finish,
 * error and progress event is logged under TAG and then forwarded with the same arguments to the
 * matching onReader method. The only state is the controller given at construction.
 */
package com.baidu.bdreader.tts.listenr;

import com.baidu.bdreader.tts.controller.PlayerController;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import com.baidu.netdisk.tts.speechsynthesizer.listener.BdPlayerListener;
import com.baidu.tts.client.SpeechError;

public class ReaderSpeechListener extends BdPlayerListener {

    private static final String TAG = "NetdiskNovel/ReaderSpeechListener";

    /**
     * Must be non-null, since every callback calls into it without a check.
     */
    private PlayerController mPlayerController;

    public ReaderSpeechListener(PlayerController controller) {
        mPlayerController = controller;
    }


    /**
     * 开始合成
     */
    @Override
    public void onSpeechStart(String s) {
        LogUtil.i(TAG, "onSpeechStart s = " + s);
        mPlayerController.onReaderSpeechStart(s);
    }

    /**
     * 结束合成
     */
    @Override
    public void onSpeechFinish(String s) {
        LogUtil.i(TAG, "onSpeechFinish s = " + s);
        mPlayerController.onReaderSpeechFinish(s);
    }

    /**
     * 合成失败
     */
    @Override
    public void onError(String s, SpeechError speechError) {
        // speechError must be non-null: the log line calls toString on it before the error is
        // forwarded.
        LogUtil.i(TAG, "onError s = " + s + " speechError = " + speechError.toString());
        mPlayerController.onReaderError(s, speechError);
    }

    /**
     * 进展更新
     */
    @Override
    public void onSpeechProgressChanged(String s, int i) {
        // i is the progress index reported by the synthesizer and is passed on unchanged.
        LogUtil.i(TAG, "onSpeechProgressChanged s = " + s + " index = " + i);
        mPlayerController.onReaderSpeechProgressChanged(s, i);
    }
}
