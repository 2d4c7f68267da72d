package com.baidu.netdisk.kernel.android.ext;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.log.Logger2;

import java.lang.ref.WeakReference;

/**
 * Result receiver that holds its target only weakly, so the target is not leaked.
 * 
 * @param <T> the referenced target type
 */
public abstract class WeakRefResultReceiver<T> extends ResultReceiver {
    private static final String TAG = "WeakRefResultReceiver";
    /**
     * The target is held only weakly, so this receiver never keeps it alive.
     */
    private final WeakReference<T> mReference;

    /**
     * @param handler the result receive will handler the result
     */
    public WeakRefResultReceiver(T reference, Handler handler) {
        super(handler);
        mReference = new WeakReference<T>(reference);
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle resultData) {
        // The target is read once into a local, so it stays strongly reachable for the whole
        // dispatch.
        T reference = getReference();
        // Results arriving after the target was collected are dropped. The warning shows only when
        // debug logging is on.
        if (reference == null) {
            Logger2.w(TAG, "reference is null:" + getClass().getSimpleName());
            return;
        }

        // onResult runs for every result before interception, so an override still sees
        // intercepted results.
        onResult(reference, resultCode, resultData);
        boolean intercept = onInterceptResult(reference, resultCode, resultData);
        if (!intercept) {
            dispatchResult(reference, resultCode, resultData);
        }
    }

    protected T getReference() {
        return mReference.get();
    }
    
    // 1 = success, 3 = operating, 2 = failed
    private void dispatchResult(T reference, int resultCode, Bundle resultData) {
        if (resultCode == 1) {
            onHandlerSuccessResult(reference, resultData);
        } else if (resultCode == 3) {
            onHandlerOperatingResult(reference, resultData);
        } else if (resultCode == 2) {
            onHandlerFailedResult(reference, resultData);
        } else {
            // Any other code, including 0 or negative values, goes to onHandlerOtherResult.
            onHandlerOtherResult(reference, resultCode, resultData);
        }
    }

    /**
     * Use {@link #onHandlerSuccessResult} instead this.
     * 
     * @param reference see {@link #getReference()}
     * @param resultCode the result code
     * @param resultData the result data
     */
    @Deprecated
    protected void onResult(T reference, int resultCode, Bundle resultData) {
        // DO nothing
    }
    
    /**
     * Intercept the result before it is dispatched to the
     * onHandler...Result callbacks.
     * 
     * @param reference weak reference
     * @param resultCode message
     * @param resultData data
     * @return {@code true} to stop dispatching, {@code false} to let the
     * matching onHandler...Result callback be called
     */
    protected boolean onInterceptResult(T reference, int resultCode, Bundle resultData) {
        return false;
    }
    
    protected void onHandlerSuccessResult(T reference, Bundle resultData) {
        // DO nothing
    }
    
    protected void onHandlerOperatingResult(T reference, Bundle resultData) {
        // DO nothing
    }

    protected void onHandlerFailedResult(T reference, Bundle resultData) {
        // DO nothing
    }
    
    protected void onHandlerOtherResult(T reference, int resultCode, Bundle resultData) {
        // DO nothing
    }
}
