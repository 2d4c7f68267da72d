/*
 * Runs a dedicated thread with its own message loop, serving a DecodeHandler. Callers must start
 * the thread before calling getHandler, which blocks on a one-shot latch until run has created the
 * handler. quit then stops the loop and drops the handler.
 */
package com.baidu.netdisk.ocr.decode;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Decode thread, create a message loop
 */
final class DecodeThread extends Thread {

    private DecodeHandler handler;
    /**
     * The latch starts at one and is counted down exactly once in run, after the handler field has
     * been assigned.
     */
    private final CountDownLatch readyLatch;

    DecodeThread() {
        setName("barcode decode thread");
        readyLatch = new CountDownLatch(1);
    }

    /**
     * Blocks until run has published the handler, so it must only be called after start();
     * otherwise the wait never ends. If interrupted, it returns whatever the field holds, possibly
     * null. After quit it returns null at once.
     */
    Handler getHandler() {
        try {
            readyLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return handler;
    }

    @Override
    public void run() {
        // 在该线程中创建新的Looper
        Looper.prepare();
        // The handler is created after Looper.prepare so that it binds to this thread's Looper.
        // The countdown follows the assignment so waiting callers never see a null handler.
        handler = new DecodeHandler();
        readyLatch.countDown();
        // loop blocks here, dispatching messages until the Looper is quit.
        Looper.loop();
    }

    /**
     * Stops the Looper first, then clears any queued messages and forgets the handler. Later
     * getHandler calls therefore return null instead of blocking.
     */
    public void quit() {
        getHandler().getLooper().quit();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }
}
