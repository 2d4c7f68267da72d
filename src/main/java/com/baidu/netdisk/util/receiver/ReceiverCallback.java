package com.baidu.netdisk.util.receiver;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.service.BaseExtras;

import java.lang.ref.WeakReference;

/**
 * The screen side of a BaseResultReceiver: ends the loading state when a result arrives and
 * tells the user why a request failed. Subclasses word the failure in getErrorMessage and may
 * show it in their own failed views (onCreateFailedView).
 */
public class ReceiverCallback {

    private final WeakReference<Activity> mActivity;

    public ReceiverCallback(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    protected Activity getActivity() {
        return mActivity.get();
    }

    protected void dismissLoading() {
    }

    /**
     * Each result the receiver hands on, before it is handled as a success, progress or failure.
     */
    protected void onResult(Bundle resultData) {
    }

    protected void onOperating(Bundle resultData) {
    }

    protected void onSuccess(Bundle resultData) {
        dismissLoading();
        onComplete(resultData);
    }

    /**
     * After a success or a failure has been handled.
     */
    protected void onComplete(Bundle resultData) {
    }

    /**
     * Sets up the views a failure shows (see FailedViewManager); none set shows the message as a
     * toast.
     */
    protected void onCreateFailedView(Activity activity, FailedViewManager failedViewManager) {
    }

    protected void onFailed(Bundle resultData) {
    }

    /**
     * After the failure's message has been shown to the user.
     */
    protected void onErrorDismissed() {
    }

    /**
     * The text shown for a failure; null or empty shows nothing.
     */
    protected String getErrorMessage(ErrorType errorType, int errno, Bundle resultData, Activity activity) {
        if (errorType == ErrorType.NETWORK_ERROR) {
            return activity.getString(R.string.network_exception_message);
        }
        return resultData == null ? null : resultData.getString(BaseExtras.SERVER_ALERT_MESSAGE);
    }

    void handleFailed(ErrorType errorType, int errno, Bundle resultData) {
        dismissLoading();
        Activity activity = mActivity.get();
        if (activity != null && !activity.isFinishing()) {
            String message = getErrorMessage(errorType, errno, resultData == null ? new Bundle() : resultData, activity);
            FailedViewManager failedViewManager = new FailedViewManager();
            onCreateFailedView(activity, failedViewManager);
            failedViewManager.show(activity, errorType, errno, message);
            if (!TextUtils.isEmpty(message)) {
                onErrorDismissed();
            }
        }
        onFailed(resultData);
        onComplete(resultData);
    }

    /**
     * The plain callback: ends the loading state and shows failures as the base class does.
     */
    public static class DefaultCallback extends ReceiverCallback {
        public DefaultCallback(Activity activity) {
            super(activity);
        }
    }
}
