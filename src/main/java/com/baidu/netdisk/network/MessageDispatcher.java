/*
 * Relays network events to one registered Handler. Components register with setHandler, and the
 * send methods post a Message with the given code and arguments to it, or drop it when none is
 * registered. sLock makes registration and sending mutually exclusive, so a send never overlaps a
 * change of handler.
 */
package com.baidu.netdisk.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 消息分发器。
 */
public class MessageDispatcher {
    /**
     * Message codes; NetworkChecker sends WHAT_100 and WHAT_101.
     */
    public static final int WHAT_100 = 100;
    public static final int WHAT_300 = 300;
    public static final int WHAT_301 = 301;
    public static final int WHAT_302 = 302;
    public static final int WHAT_31066 = 31066;
    public static final int WHAT_500 = 500;
    public static final int WHAT_501 = 501;
    public static final int WHAT_502 = 502;
    public static final int WHAT_600 = 600;
    public static final int WHAT_101 = 101;
    private static Object sLock = new Object();
    /**
     * Static, so only one handler at a time receives messages; a new setHandler replaces the
     * previous one.
     */
    private static Handler mHandler = null;

    /**
     * 记录要消息分发和接受的handler
     */
    public static void setHandler(Handler handler) {
        synchronized (sLock) {
            mHandler = handler;
        }
    }

    public static void removeHandler(Handler handler) {
        synchronized (sLock) {
            // Only clears when the given handler is still the registered one, so a component
            // leaving does not remove a handler set after it.
            if (mHandler == handler) {
                mHandler = null;
            }
        }
    }

    /**
     * 消息分发
     *
     * @param what 消息号
     * @param arg1 arg1
     * @param arg2 arg2
     */
    public static void sendMessage(int what, int arg1, int arg2) {
        synchronized (sLock) {
            if (mHandler != null) {
                // obtainMessage binds the message to the handler, so sendToTarget queues it on
                // that handler's thread.
                Message msg = mHandler.obtainMessage();
                msg.what = what;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                msg.sendToTarget();
            }
        }
    }

    /**
     * 消息带上下文分发
     *
     * @param what    消息号
     * @param arg1    arg1
     * @param arg2    arg2
     * @param context 上下文
     */
    public static void sendMessageWithContext(int what, int arg1, int arg2, Context context) {
        synchronized (sLock) {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                msg.what = what;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                // The context rides in obj and stays referenced until the handler processes the
                // message.
                msg.obj = context;
                msg.sendToTarget();
            }
        }
    }

}
