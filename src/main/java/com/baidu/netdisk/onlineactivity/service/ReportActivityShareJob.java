/*
 * Reports a share of one activity to the server on a scheduler thread and tells the caller's
 * ResultReceiver how it went. performExecute calls reportShare and sends code 1 when it returns.
 * IOException goes to the shared service error handler and RemoteException to the network error
 * handler, and each handler gets the same receiver. A null receiver is allowed; the success code
 * is then simply not sent.
 */
package com.baidu.netdisk.onlineactivity.service;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.onlineactivity.io.ActivityApi;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ReportActivityShareJob extends BaseReportJob {
    private static final String TAG = "ReportActivityShareJob";
    private final ResultReceiver mReceiver;
    private final String mUid;
    private final String mBduss;
    /**
     * Read with getIntExtra by ActivityActionService, so it is -1 when the extra was absent.
     */
    private final int mActivityId;

    public ReportActivityShareJob(ResultReceiver receiver, int activityId, String bduss, String uid) {
        super(TAG);
        mUid = uid;
        mBduss = bduss;
        mActivityId = activityId;
        mReceiver = receiver;
    }

    @Override
    protected void performExecute() throws Exception {
        // Key, TLS and JSON errors from reportShare arrive as IOException, so 1 is only sent on
        // success.
        try {
            reportShare();
            KernelLog.d(TAG, "report success");
            if (mReceiver != null) {
                mReceiver.send(1, Bundle.EMPTY);
            }
        } catch (IOException e) {
            // The receiver, which may be null, is passed to the handler without a check.
            ServiceErrorHandler.handleError(e, mReceiver);
        } catch (RemoteException e) {
            NetworkErrorHandler.handleError(e, mReceiver);
        }
    }

    /**
     * Only IOException and RemoteException reach the caller; other listed failures are logged
     * and passed on as IOException.
     */
    private void reportShare() throws IOException, RemoteException {
        try {
            ActivityApi api = new ActivityApi(mBduss, mUid);
            // Success means only that shareTask returned without throwing; nothing else is
            // checked.
            api.shareTask(mActivityId);
        } catch (KeyStoreException e) {
            KernelLog.d(TAG, e.getMessage());
            throw new IOException(e);
        } catch (KeyManagementException e) {
            KernelLog.d(TAG, e.getMessage());
            throw new IOException(e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.d(TAG, e.getMessage());
            throw new IOException(e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.d(TAG, e.getMessage());
            throw new IOException(e);
        } catch (JSONException e) {
            KernelLog.d(TAG, e.getMessage());
            throw new IOException(e);
        }
    }
}
