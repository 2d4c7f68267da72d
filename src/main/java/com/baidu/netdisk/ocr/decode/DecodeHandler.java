/*
 * Runs on the decode thread's Looper and turns each DECODE message carrying a DecodeRequest into a
 * QR-code decode of the raw frame. The outcome goes back through the Messenger in the message's
 * replyTo as either NO_RESULT or DECODE_SUCCEEDED. A QUIT message stops the Looper of the thread
 * handling it.
 */
package com.baidu.netdisk.ocr.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.searchbox.services.scancode.CodeResult;
import com.baidu.searchbox.services.scancode.ScanCodeInterface;
import com.baidu.searchbox.services.scancode.ScanType;

/**
 * core decode handler
 */
public final class DecodeHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DecodeRequest.DECODE:
                DecodeRequest info = (DecodeRequest) msg.obj;
                // A missing request or a non-positive size skips decoding entirely and is answered
                // as NO_RESULT. For example, a request with width 0 gets an immediate failure
                // reply.
                if (info == null || info.height <= 0 || info.width <= 0) {
                    sendResult(msg, null);
                    return;
                }
                CodeResult result = ScanCodeInterface.INSTANCE.decodeYuv(
                        info.data,
                        info.width,
                        info.height,
                        info.cropRect,
                        info.rotation,
                        info.scanMode,
                        ScanType.QR_CODE);
                sendResult(msg, result);
                break;
            case DecodeRequest.QUIT:
                // myLooper is the Looper of the thread currently running handleMessage, which is
                // this handler's own thread, so its message loop ends.
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    /**
     * Without a replyTo Messenger, the result is silently dropped. A sender only hears back if it
     * set replyTo.
     */
    void sendResult(Message message, CodeResult result) {

        Messenger replyTo = message.replyTo;
        if (replyTo == null) {
            return;
        }

        Message resultMessage;
        // A null result, null text and empty text all count as a failed decode, so the receiver
        // only ever gets DECODE_SUCCEEDED with non-empty text.
        if (result == null || result.getText() == null || result.getText().isEmpty()) {
            // 没有识别成功
            resultMessage = obtainMessage(DecodeRequest.NO_RESULT);
        } else {
            // 识别成功,通知接收者
            resultMessage = obtainMessage(DecodeRequest.DECODE_SUCCEEDED);
            resultMessage.obj = result;
        }
        try {
            // obtainMessage only supplies a pooled Message here, and replyTo.send decides which
            // handler receives it. If sending throws RemoteException, the failure is logged and
            // the requester gets no reply.
            replyTo.send(resultMessage);
        } catch (RemoteException e) {
            KernelLog.d("DecodeHandler", e.getLocalizedMessage());
        }
    }
}
