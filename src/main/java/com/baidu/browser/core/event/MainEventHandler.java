/*
 * A Handler bound to the main looper. post wraps an EventSubscriber in a message with what 0, and
 * handleMessage calls its invoke on the main thread in posting order, logging any exception.
 */
package com.baidu.browser.core.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.browser.core.util.BdLog;

public class MainEventHandler extends Handler {

    MainEventHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0: {
            try {
                ((EventSubscriber) msg.obj).invoke();
            } catch (Exception e) {
                BdLog.e("eventbus", e);
            }
        }
            break;
        }
    }

    public void post(EventSubscriber subscriber) {
        Message message = obtainMessage(0, subscriber);
        sendMessage(message);
    }
}
