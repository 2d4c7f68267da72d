/*
 * Fans out each speech synthesis and playback callback to every listener in the list given to the
 * constructor, in list order, skipping null entries. Most callbacks log the event under TAG first.
 * The list is stored as passed, so later changes the caller makes to it change who gets notified.
 */
package com.baidu.netdisk.tts.speechsynthesizer.listener

import com.baidu.netdisk.novel.basecomponent.utils.LogUtil
import com.baidu.tts.client.SpeechError

/**
 * 结果监听聚合类
 */
class SpeechListener(listen: ArrayList<IBdPlayerListener?>) : IBdPlayerListener {
    /**
     * UI监听回调列表
     */
    private val mListenList: ArrayList<IBdPlayerListener?> = listen

    override fun onSynthesizeStart(s: String) {
        LogUtil.i(TAG, "onSynthesizeStart s = $s")
        for (listener in mListenList) {
            listener?.onSynthesizeStart(s)
        }
    }

    /**
     * Audio chunks are forwarded without logging, unlike the start, finish, progress and error
     * callbacks.
     */
    override fun onSynthesizeDataArrived(s: String, bytes: ByteArray, i: Int, i1: Int) {
        for (listener in mListenList) {
            listener?.onSynthesizeDataArrived(s, bytes, i, i1)
        }
    }

    override fun onSynthesizeFinish(s: String) {
        LogUtil.i(TAG, "onSynthesizeFinish s = $s")
        for (listener in mListenList) {
            listener?.onSynthesizeFinish(s)
        }
    }

    override fun onSpeechStart(s: String) {
        LogUtil.i(TAG, "onSpeechStart")
        for (listener in mListenList) {
            listener?.onSpeechStart(s)
        }
    }

    override fun onSpeechProgressChanged(s: String, i: Int) {
        LogUtil.i(TAG, "onSpeechProgressChanged")
        for (listener in mListenList) {
            listener?.onSpeechProgressChanged(s, i)
        }
    }

    override fun onSpeechFinish(s: String) {
        LogUtil.i(TAG, "onSpeechFinish")
        for (listener in mListenList) {
            listener?.onSpeechFinish(s)
        }
    }

    override fun onError(s: String, speechError: SpeechError) {
        LogUtil.i(TAG, "onError s = $s speechError = $speechError")
        for (listener in mListenList) {
            listener?.onError(s, speechError)
        }
    }

    /**
     * Lip data is neither logged nor passed on to any listener.
     */
    override fun onLipDataArrived(s: String?, bytes: ByteArray?) {

    }

    companion object {
        const val TAG = "NetdiskNovel/SpeechListener"
    }
}
