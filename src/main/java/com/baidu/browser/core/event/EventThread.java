/*
 * A HandlerThread that builds a Handler on its own looper once started. post enqueues an
 * EventSubscriber as an MSG_INVOKE message, and the handler calls invoke on it on this thread in
 * arrival order.
 */
package com.baidu.browser.core.event;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class EventThread extends HandlerThread {

    private Handler mHandler;
    public static final int MSG_INVOKE = 0;

    EventThread(String name) {
        super(name);
    }

    @Override
    public synchronized void start() {
        // super.start must come first, because getLooper waits until the new thread's looper
        // exists.
        super.start();
        if (mHandler == null) {
            mHandler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                    case MSG_INVOKE: {
                        try {
                            ((EventSubscriber) msg.obj).invoke();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                        break;
                    }
                };
            };
        }
    }

    public void post(EventSubscriber subscriber) {
        // Before start, mHandler is null, so a posted subscriber is dropped without notice.
        if (mHandler != null) {
            Message message = mHandler.obtainMessage(MSG_INVOKE, subscriber);
            mHandler.sendMessage(message);
        }
    }

}
