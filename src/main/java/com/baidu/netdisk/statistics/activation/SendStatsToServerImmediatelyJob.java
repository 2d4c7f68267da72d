/*
 * Posts one statistics item right away through ActivationApiClient.postStats. The item is a type
 * string from the intent plus an optional list of strings. performExecute returns quietly on a
 * null intent or an empty type and logs whether the post succeeded. It sends RemoteException to
 * NetworkErrorHandler and IOException to ServiceErrorHandler, both with a null receiver, so no
 * caller gets a result callback. sendStatsImmediately turns every other exception into a logged
 * false.
 */
package com.baidu.netdisk.statistics.activation;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

import org.json.JSONException;

class SendStatsToServerImmediatelyJob extends BaseReportJob{

    private static final String TAG = "SendStatsToServerImmediatelyJob";

    private final Intent intent;
    private final String bduss;
    private final String mUid;

    SendStatsToServerImmediatelyJob(final Intent intent,
                                    final String bduss, final String mUid) {
        super(TAG);
        this.intent = intent;
        this.bduss = bduss;
        this.mUid = mUid;
    }

    @Override
    protected void performExecute() throws Exception {
        if (null == intent) {
            return;
        }

        // type stays null when the extra is absent, and TextUtils.isEmpty treats both null and ""
        // as empty, so either case ends the job without a request.
        String type = null;
        if (intent.hasExtra("com.baidu.netdisk.extra.EXTRA_SEND_STATS_IMMEDIATELY_TYPE")) {
            type = intent.getStringExtra(
                    "com.baidu.netdisk.extra.EXTRA_SEND_STATS_IMMEDIATELY_TYPE");
        }

        if (TextUtils.isEmpty(type)) {
            return;
        }

        KernelLog.d(TAG, "go into SendStatsToServerImmediatelyJob " + type);

        // 如果包含EXTRA_SEND_STATS_IMMEDIATELY_OTHER
        List<String> othersValue = null;
        // When this extra is missing, othersValue stays null and that null is passed on to
        // postStats as it is.
        if (intent.hasExtra("com.baidu.netdisk.extra.EXTRA_SEND_STATS_IMMEDIATELY_OTHER")) {
            othersValue = intent.getStringArrayListExtra(
                    "com.baidu.netdisk.extra.EXTRA_SEND_STATS_IMMEDIATELY_OTHER");
        }

        try {
            boolean success = sendStatsImmediately(type, othersValue);
            if (success) {
                KernelLog.i(TAG, "stats send success !" + type);
            } else {
                KernelLog.i(TAG, "stats send failed !" + type);
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            // The receiver is null because this job holds none, so the handler gets only the
            // exception.
            NetworkErrorHandler.handleError(e, null);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, null);
        }
    }

    /**
     * Returns false after logging key, JSON or any other non-network exception; RemoteException
     * and IOException are declared and rethrown so that they reach the caller.
     */
    private boolean sendStatsImmediately(final String type, final List<String> value)
            throws RemoteException, IOException {
        try {
            ActivationApiClient activationApiClient = new ActivationApiClient(bduss, mUid);
            return activationApiClient.postStats(type, value);

        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);

        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);

        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);

        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);

        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        } catch (Exception e){
            // None of the earlier clauses catch RemoteException or IOException, so when postStats
            // throws one it lands here. Casting and rethrowing keeps its declared type. Anything
            // else, such as a NullPointerException, is logged and falls through to return false.
            if (e instanceof RemoteException) {
                throw (RemoteException) e;
            }
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            KernelLog.e(TAG, "", e);
        }

        // Reached only after an exception has been logged above.
        return false;
    }

}
