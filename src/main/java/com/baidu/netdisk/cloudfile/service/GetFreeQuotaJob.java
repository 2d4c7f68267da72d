/*
 * Asks the cloud file API for the account's task quota and tells a ResultReceiver whether a task
 * slot is still free. performExecute calls fetchFreeQuota, which turns key, security-setup and
 * JSON failures into a null result. It then sends code 1 with a boolean, or code 2 when the result
 * is null. Network and I/O exceptions go to the shared error handlers instead.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.TaskQuota;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 剩余任务配额
 */
class GetFreeQuotaJob extends BaseReportJob {
    private static final String TAG = "GetFreeQuotaJob";

    private final Context context;
    private final Intent intent;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String mUid;

    public GetFreeQuotaJob(Context context, Intent intent,
            ResultReceiver receiver, String bduss, String uid) {
        super("GetFreeQuotaJob");
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        try {
            // The request runs before the receiver check, so it still happens when nobody listens;
            // this caller always passes false for disableAutoSwitch.
            TaskQuota result = fetchFreeQuota(false, bduss, mUid);
            if (receiver == null) {
                return;
            }
            if (result != null) {
                Bundle resultData = new Bundle();
                // True only while fewer tasks are counted than allowed: taskQuota 3 with
                // totalQuota 5 gives true, while 5 with 5 gives false.
                resultData.putBoolean("com.torsavio.RESULT", result.taskQuota < result.totalQuota);
                receiver.send(1, resultData);
            } else {
                // A null result means either fetchFreeQuota swallowed a security or JSON exception
                // or queryTaskQuota itself returned null.
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        }
    }

    /**
     * Builds a fresh CloudFileApi on each call with the given credentials. RemoteException and
     * IOException reach the caller, while the five other checked exceptions are logged and mapped
     * to null, so callers must treat null as failure.
     */
    TaskQuota fetchFreeQuota(boolean disableAutoSwitch, String bduss, String uid)
            throws RemoteException, IOException {
        try {
            CloudFileApi cloudFileApi = new CloudFileApi(bduss, uid);
            return cloudFileApi.queryTaskQuota(disableAutoSwitch);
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
        }
        return null;
    }
}
