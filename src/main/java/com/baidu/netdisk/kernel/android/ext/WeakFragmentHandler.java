/*
 * Delivers Handler messages to a weakly held target: handleMessage drops each message once the
 * target is collected, and otherwise passes the live target to handleReferencedMessage.
 */
package com.baidu.netdisk.kernel.android.ext;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakFragmentHandler<T> extends Handler {
    private static final String TAG = "WeakReferenceHandler";
    private WeakReference<T> mReference;

    public WeakFragmentHandler(T t, Looper looper) {
        super(looper);
        mReference = new WeakReference<T>(t);
    }

    /**
     * Binds to the calling thread's Looper, as Handler's no-argument constructor does.
     */
    public WeakFragmentHandler(T t) {
        mReference = new WeakReference<T>(t);
    }

    @Override
    public final void handleMessage(Message msg) {
        T t = mReference.get();
        if (t == null) {
            return;
        }

        handleReferencedMessage(t, msg);
    }

    protected abstract void handleReferencedMessage(T reference, Message msg);
}
