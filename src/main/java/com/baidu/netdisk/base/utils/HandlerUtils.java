/*
 * Keeps a process-wide list of Android Handlers and fans each outgoing message out to all of them:
 * registerHandler and unregisterHandler change the list, and every send method walks it under
 * handlerLock, building a separate Message per handler with the same what, arg1, arg2 and the same
 * object or Bundle reference. Delivery then happens on each handler's own looper.
 */
package com.baidu.netdisk.base.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class HandlerUtils {

    /**
     * An ArrayList keeps duplicates, so a handler registered twice gets two copies of each message
     * until it is unregistered twice, because remove drops only the first match.
     */
    private static ArrayList<Handler> handlers = new ArrayList<Handler>();
    private static final Object handlerLock = new Object();

    public static void sendDelayedMessage(final int what, final int arg1, final int arg2, final Bundle data, long delayMillis) {
        synchronized (handlerLock) {
            for (Handler handler : handlers) {
                if (null != handler) {
                    Message message = handler.obtainMessage();
                    message.what = what;
                    message.arg1 = arg1;
                    message.arg2 = arg2;
                    if (data != null) {
                        message.setData(data);
                    }
                    handler.sendMessageDelayed(message, delayMillis);
                }
            }
        }
    }

    public static void sendObjectToHandlers(final int what, final int arg1, final int arg2, final Object object) {
        synchronized (handlerLock) {
            for (Handler handler : handlers) {
                if (null != handler) {
                    Message message = handler.obtainMessage();
                    message.what = what;
                    message.arg1 = arg1;
                    message.arg2 = arg2;
                    message.obj = object;
                    message.sendToTarget();
                }
            }
        }
    }
    public static void postMessage(final int what, final int arg1, final int arg2, final Object object,
                                   final Bundle bundle) {
        // The emptiness check runs outside the lock, so it is only a quick exit and the loop below
        // still reads the list under the lock; unlike the other senders this loop does not skip
        // null entries, which registerHandler never adds.
        if (handlers == null || handlers.isEmpty()) {
            return;
        }
        synchronized (handlerLock) {
            for (Handler handler : handlers) {
                // Message.obtain gives a message with no target and handler.sendMessage sets this
                // handler as its target, where the other senders use obtainMessage plus
                // sendToTarget.
                Message message = Message.obtain();
                message.what = what;
                message.arg1 = arg1;
                message.arg2 = arg2;
                message.obj = object;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }
    }
    public static void sendMsg(int what){
        postMessage(what,0,0,null,null);

    }

    public static void sendBundleToHandlers(final int what, final int arg1, final int arg2, final Bundle data) {
        synchronized (handlerLock) {
            for (Handler handler : handlers) {
                if (null != handler) {
                    Message message = handler.obtainMessage();
                    message.what = what;
                    message.arg1 = arg1;
                    message.arg2 = arg2;
                    if (data != null) {
                        message.setData(data);
                    }
                    message.sendToTarget();
                }
            }
        }
    }

    public static void registerHandler(Handler handler) {
        if (handler == null) {
            return;
        }

        synchronized (handlerLock) {
            handlers.add(handler);
        }
    }

    public static void unregisterHandler(Handler handler) {
        if (handler == null) {
            return;
        }

        synchronized (handlerLock) {
            handlers.remove(handler);
        }
    }
}
