package com.baidu.netdisk.network;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.BaseResponse;

import java.io.IOException;

/**
 * Turns a server's error answer into a RemoteException, and a failed request into the failure
 * result (code {@link BaseStatus#FAILED}) that a service sends to its caller's ResultReceiver:
 * the server's errno under ERROR, or ERROR_NETWORK when the server was not reached.
 */
public class NetworkErrorHandler {

    public static RemoteException createException(int errno, String message, BaseResponse response) {
        if (message == null && response != null) {
            message = response.errmsg;
        }
        return new RemoteException(errno, message, response);
    }

    /**
     * False, after sending a network failure to receiver, when the device has no connection.
     */
    public static boolean checkNetwork(Context context, ResultReceiver receiver) {
        if (new NetworkChecker(context.getApplicationContext()).isNetworkAvailable()) {
            return true;
        }
        if (receiver != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(BaseExtras.ERROR_NETWORK, true);
            receiver.send(BaseStatus.FAILED, bundle);
        }
        return false;
    }

    public static void handleError(Exception e, ResultReceiver receiver) {
        handleError(e, receiver, null);
    }

    /**
     * Sends the failure of e, with the caller's extras, to receiver; does nothing without a
     * receiver.
     */
    public static void handleError(Exception e, ResultReceiver receiver, Bundle extras) {
        if (receiver == null) {
            return;
        }
        Bundle bundle = extras == null ? new Bundle() : extras;
        if (e instanceof RemoteException) {
            RemoteException remote = (RemoteException) e;
            bundle.putInt(BaseExtras.ERROR, remote.getErrorCode());
            bundle.putString(BaseExtras.ERROR_MESSAGE, remote.getServerErrorMessage());
            bundle.putString(BaseExtras.SERVER_ALERT_MESSAGE, remote.getServerAlertMessage());
            bundle.putInt(BaseExtras.SERVER_PROMPT_TYPE, remote.getmPromptType());
            bundle.putParcelable(BaseExtras.ERROR_INFO, remote.getErrorInfo());
        } else {
            if (e instanceof IOException) {
                bundle.putBoolean(BaseExtras.ERROR_NETWORK, true);
            }
            if (e != null) {
                bundle.putString(BaseExtras.ERROR_EXCEPTION_NAME, e.getClass().getName());
                bundle.putString(BaseExtras.ERROR_MESSAGE, e.getMessage());
            }
        }
        receiver.send(BaseStatus.FAILED, bundle);
    }

    /**
     * Sends the errno of an answer that failed without an exception, with the caller's extras.
     */
    public static void sendResponseError(BaseResponse response, ResultReceiver receiver, Bundle extras) {
        if (receiver == null) {
            return;
        }
        Bundle bundle = extras == null ? new Bundle() : extras;
        if (response != null) {
            bundle.putInt(BaseExtras.ERROR, response.errno);
            bundle.putString(BaseExtras.ERROR_MESSAGE, response.errmsg);
        }
        receiver.send(BaseStatus.FAILED, bundle);
    }
}
