/*
 * ResultReceiver that forwards results to an object held only weakly, so a pending result does not
 * keep that object reachable. onReceiveResult drops the result if the object has been collected;
 * otherwise it routes the result by code to one of three overridable hooks, which do nothing by
 * default.
 */
package com.bralatec.library.threadscheduler.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import java.lang.ref.WeakReference;

abstract class WeakRefResultReceiver<T> extends ResultReceiver {
    private static final String TAG = "WeakRefResultReceiver";
    private final WeakReference<T> mReference;
    private final String mCache;

    WeakRefResultReceiver(T reference, Handler handler) {
        super(handler);
        this.mReference = new WeakReference<T>(reference);
        // Takes the string form now so the drop message can still identify the object after
        // collection; a null reference fails here.
        this.mCache = reference.toString();
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle resultData) {
        final T reference = mReference.get();
        Log.d(TAG, "reference:" + reference);
        if (reference == null) {
            Log.d(TAG, "reference is null:" + mCache + "," + this.getClass().getSimpleName());
            return;
        }
        dispatchResult(reference, resultCode, resultData);
    }

    /**
     * Code 1 goes to the success hook and 3 to the operating hook; 2 and any other value, e.g. 0
     * or -1, go to the failure path.
     */
    private void dispatchResult(T referenct, int resultCode, Bundle resultData) {
        if (resultCode == BaseStatus.SUCCESS) {
            onHandlerSuccessResult(referenct, resultData);
        } else if (resultCode == BaseStatus.OPERATING) {
            onHandlerOperatingResult(referenct, resultData);
        } else {
            dispatchFailedResult(referenct, resultData);
        }
    }

    private void dispatchFailedResult(T referenct, Bundle resultData) {
        //如果resultData不存在,传入空Bundle
        if (resultData == null) {
            // Only the failure hook is promised a non-null Bundle; the success and operating hooks
            // may receive null.
            onHandlerFailedResult(referenct, Bundle.EMPTY);
        } else {
            onHandlerFailedResult(referenct, resultData);
        }
    }

    protected void onHandlerSuccessResult(T reference, Bundle resultData) {
    }

    protected void onHandlerFailedResult(T reference, Bundle resultData) {
    }

    protected void onHandlerOperatingResult(T reference, Bundle resultData) {
    }
}
