package com.baidu.netdisk.base.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.SchedulerManager;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.service.SequenceCounter;

/**
 * The base of the service helpers: builds the explicit intents that carry background work to the
 * app's service host (NetdiskService), starts them, and reports what stops a request before it is
 * sent (no account, no network) to the caller's ResultReceiver.
 */
public class ServiceErrorHandler {

    private static final String TAG = "ServiceErrorHandler";

    /** The service host every request intent is addressed to. */
    public static final String SERVICE_CLASS = "com.baidu.netdisk.youth.service.NetdiskService";

    /** errno of a request made without a signed-in account. */
    private static final int ERRNO_NOT_LOGIN = -6;

    /**
     * A fresh id for one scheduled start of the service.
     */
    public static int getInstance() {
        return SequenceCounter.nextSequence();
    }

    public static Intent createIntent(Context context, String bduss, String uid, ResultReceiver receiver) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, SERVICE_CLASS));
        intent.putExtra(BaseExtras.BDUSS, bduss);
        intent.putExtra(BaseExtras.UID, uid);
        intent.putExtra(BaseExtras.RESULT_RECEIVER, receiver);
        return intent;
    }

    public static void startService(Context context, Intent intent) {
        startService(getInstance(), context, intent);
    }

    /**
     * Hands intent to the service host; id names this start among the pending ones.
     */
    public static void startService(int id, Context context, Intent intent) {
        if (intent.getComponent() == null) {
            intent.setComponent(new ComponentName(context, SERVICE_CLASS));
        }
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            KernelLog.e(TAG, "start service " + id + " failed: " + intent, e);
        }
    }

    /**
     * False, after sending the failure to receiver, when there is no signed-in account.
     */
    public static boolean checkAccount(Context context, ResultReceiver receiver, String bduss, String uid) {
        if (!TextUtils.isEmpty(bduss) && !TextUtils.isEmpty(uid)) {
            return true;
        }
        if (receiver != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(BaseExtras.ERROR, ERRNO_NOT_LOGIN);
            receiver.send(BaseStatus.FAILED, bundle);
        }
        return false;
    }

    /**
     * False, after sending a network failure to receiver, when the device has no connection.
     */
    public static boolean checkNetwork(Context context, ResultReceiver receiver) {
        return NetworkErrorHandler.checkNetwork(context, receiver);
    }

    public static void handleError(Exception e, ResultReceiver receiver) {
        NetworkErrorHandler.handleError(e, receiver);
    }

    /**
     * Whether a failure result says the account's session is not valid (errno -6).
     */
    public static boolean isNotLoggedIn(Bundle resultData) {
        return resultData != null && resultData.getInt(BaseExtras.ERROR, 0) == -6;
    }

    public static boolean isNetworkError(Bundle resultData) {
        return resultData != null && resultData.getBoolean(BaseExtras.ERROR_NETWORK, false);
    }

    /**
     * Sends the job's result to receiver (SUCCESS, or FAILED when success is false); does nothing
     * without a receiver.
     */
    public static void sendResult(Context context, ResultReceiver receiver, Bundle resultData, boolean success) {
        if (receiver != null) {
            receiver.send(success ? BaseStatus.SUCCESS : BaseStatus.FAILED, resultData);
        }
    }

    /** The app's scheduler: jobs given to it wait until the scheduler service is bound. */
    public static SchedulerManager getScheduler(Context context) {
        return ((BaseApplication) context.getApplicationContext()).getScheduler();
    }
}
