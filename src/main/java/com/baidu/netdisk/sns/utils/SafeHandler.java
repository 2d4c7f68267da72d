/*
 * A Handler that forwards each message to a host held only through a weak reference, so queued
 * messages do not keep the host alive; once the host is collected, messages are dropped.
 */
package com.baidu.netdisk.sns.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有宿主的Handler
 */
public class SafeHandler extends Handler {
    private final WeakReference<IHandlerHost> hostRef;

    public SafeHandler(IHandlerHost host, Looper looper) {
        super(looper);
        hostRef = new WeakReference<IHandlerHost>(host);
    }

    public SafeHandler(IHandlerHost host) {
        // Binds to the Looper of the thread that constructs it.
        this(host, Looper.myLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        IHandlerHost host = hostRef.get();
        if (host != null) {
            host.handleMessage(msg);
        }
    }

    /**
     * 用于操作Handler的回调
     */
    public interface IHandlerHost {
        /**
         * Handler的回调
         */
        void handleMessage(Message msg);
    }
}
