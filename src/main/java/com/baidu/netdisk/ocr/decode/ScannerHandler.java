/*
 * Bridges camera preview frames to a background decode thread and reports decoded codes back to a
 * callback. Each frame is stored and, when no decode is in flight, is sent to DecodeThread's
 * handler as a DecodeRequest whose replyTo is a Messenger wrapping this handler. Replies arrive in
 * handleMessage, which resets the state or delivers the result. The MessageState field lets only
 * one decode be in flight at a time. release stops everything, after which the instance ignores
 * further frames.
 */
package com.baidu.netdisk.ocr.decode;

import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.baidu.searchbox.services.scancode.CodeResult;

public class ScannerHandler extends Handler {
    private ScannerCallback callback;

    /**
     * Only WORKING blocks new requests, so both FREE and DONE let the next frame through.
     */
    private MessageState state = MessageState.FREE;
    private DecodeThread decodeThread;
    private Messenger mMessenger;
    /**
     * Volatile because release may set it from a different thread than the one feeding frames.
     * Once true, requestDecode returns immediately.
     */
    private volatile boolean mIsStop;
    private byte[] frameData = null;
    /**
     * The size is taken from the first frame that arrives while either stored dimension is zero
     * and is not updated afterwards. For example, a first frame of 1280x720 followed by 640x480
     * frames still reports 1280x720.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;

    /**
     * The decode thread starts at once. Because the Messenger wraps this handler, decode replies
     * are handled on the thread that owns this handler's Looper.
     */
    public ScannerHandler(ScannerCallback callback) {
        decodeThread = new DecodeThread();
        decodeThread.start();
        mMessenger = new Messenger(this);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DecodeRequest.NO_RESULT:
                // 没有结果，直接继续
                state = MessageState.FREE;
                break;
            case DecodeRequest.DECODE_SUCCEEDED:
                // 成功，回调结果
                CodeResult result = (CodeResult) message.obj;
                // The callback runs on this handler's thread, and only after DecodeHandler has
                // checked that the text is non-empty.
                callback.onCodeScanned(result);
                state = MessageState.DONE;
                break;
            default:
                break;
        }
    }

    public void onPreviewFrame(byte[] data, int width, int height) {
        if (previewWidth == 0 || previewHeight == 0) {
            previewWidth = width;
            previewHeight = height;
        }
        // Only the latest frame is kept. A frame that arrives while a decode is running is dropped
        // rather than queued.
        frameData = data;
        requestDecode();
    }

    /**
     * Synchronized so that checking the state and setting it to WORKING cannot interleave between
     * two frame callbacks.
     */
    private synchronized void requestDecode() {
        if (mIsStop) {
            return;
        }
        if (state == MessageState.WORKING) {
            return;
        }
        // Frames are skipped, with the state left unchanged, until the callback supplies a scan
        // rectangle and non-zero scan dimensions.
        if (callback.getScanRect() == null
                || callback.getScanWidth() == 0
                || callback.getScanHeight() == 0) {
            return;
        }
        // The state is set before sending, so every frame until the reply arrives hits the WORKING
        // check and is dropped.
        state = MessageState.WORKING;
        DecodeRequest info = new DecodeRequest(
                frameData,
                previewWidth,
                previewHeight,
                callback.getScanRect(),
                callback.getScanWidth(),
                callback.getScanHeight()
        );

        // 使用Messenger交给Scanner线程去解码
        Message msg = decodeThread.getHandler().obtainMessage(DecodeRequest.DECODE, info);
        // replyTo makes DecodeHandler answer this handler rather than its own.
        msg.replyTo = mMessenger;
        msg.sendToTarget();
    }

    /**
     * Releases the scanner. mIsStop is set first so later requestDecode calls return before
     * touching the decode thread. Queued requests and replies are then removed, the thread is quit
     * and the references are cleared.
     */
    public void release() {
        state = MessageState.FREE;
        mIsStop = true;
        // Scanner线程消息队列清掉所有解码请求
        if (decodeThread != null
                && decodeThread.getHandler() != null) {
            decodeThread.getHandler().removeMessages(DecodeRequest.DECODE);
        }
        // ScannerHandler消息队列清掉所有想显示的请求
        removeMessages(DecodeRequest.DECODE_SUCCEEDED);
        removeMessages(DecodeRequest.NO_RESULT);
        frameData = null;
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }
        if (mMessenger != null) {
            mMessenger = null;
        }
    }

    /**
     * Tracks the single in-flight decode: FREE after a failed decode, WORKING while a request is
     * outstanding, DONE after a success.
     */
    private enum MessageState {
        FREE,       // 空闲状态，可以处理一条新消息
        WORKING,    // 正在进行扫码解码等操作
        DONE        // 成功结束
    }
}
