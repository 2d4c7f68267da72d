package com.baidu.netdisk.util.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.kernel.service.BaseStatus;

import java.lang.ref.WeakReference;

/**
 * Receives a service's result for a target (a screen, presenter, ...) that it holds weakly, and
 * turns the result code into onSuccess / onOperating / onFailed. A failure the subclass does not
 * handle (onFailed returns false) goes to the ReceiverCallback, which shows it.
 */
public class BaseResultReceiver<T> extends ResultReceiver {

    private static final int ERRNO_SESSION_INVALID = -6;
    private static final int ERRNO_BAN_MIN = 9000;
    private static final int ERRNO_BAN_MAX = 9999;

    private final WeakReference<T> mReference;

    private final WeakReference<ReceiverCallback> mResultView;

    public BaseResultReceiver(T reference, Handler handler, ReceiverCallback resultView) {
        super(handler);
        mReference = new WeakReference<>(reference);
        mResultView = new WeakReference<>(resultView);
    }

    protected T getReference() {
        return mReference.get();
    }

    protected ReceiverCallback getResultView() {
        return mResultView.get();
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        T reference = getReference();
        if (reference == null || onInterceptResult(reference, resultCode, resultData)) {
            return;
        }
        ReceiverCallback callback = getResultView();
        if (callback != null) {
            callback.onResult(resultData);
        }
        switch (resultCode) {
            case BaseStatus.SUCCESS:
                onSuccess(reference, resultData);
                break;
            case BaseStatus.OPERATING:
                onOperating(reference, resultData);
                break;
            case BaseStatus.FAILED:
                int errno = resultData == null ? 0 : resultData.getInt(BaseExtras.ERROR, 0);
                ErrorType errorType = getErrorType(errno, resultData);
                Bundle data = resultData == null ? new Bundle() : resultData;
                if (!onFailed(reference, errorType, errno, data)) {
                    ReceiverCallback resultView = getResultView();
                    if (resultView != null) {
                        resultView.handleFailed(errorType, errno, data);
                    }
                }
                break;
            default:
                break;
        }
    }

    private static ErrorType getErrorType(int errno, Bundle resultData) {
        if (resultData != null && resultData.getBoolean(BaseExtras.ERROR_NETWORK, false)) {
            return ErrorType.NETWORK_ERROR;
        }
        if (errno == ERRNO_SESSION_INVALID) {
            return ErrorType.ACCOUNT_COMMON_ERROR;
        }
        if (errno >= ERRNO_BAN_MIN && errno <= ERRNO_BAN_MAX) {
            return ErrorType.ACCOUNT_BAN_ERROR;
        }
        return ErrorType.SERVER_ERROR;
    }

    /**
     * True keeps the result from the handlers below.
     */
    protected boolean onInterceptResult(T reference, int resultCode, Bundle resultData) {
        return false;
    }

    protected void onSuccess(T reference, Bundle resultData) {
        ReceiverCallback resultView = getResultView();
        if (resultView != null) {
            resultView.onSuccess(resultData);
        }
    }

    protected void onOperating(T reference, Bundle resultData) {
        ReceiverCallback resultView = getResultView();
        if (resultView != null) {
            resultView.onOperating(resultData);
        }
    }

    /**
     * True when the failure is handled here; false lets the ReceiverCallback show it.
     */
    protected boolean onFailed(T reference, ErrorType errorType, int errno, Bundle resultData) {
        return false;
    }
}
