/*
 * Background job that cancels one offline download task by id and reports to a ResultReceiver.
 * performExecute takes the id from the intent extra, and cancelRestTask calls the offline download
 * API. Success is code 1 with the task id echoed back, and any other outcome is code 2. Network
 * and IO exceptions go to the shared error handlers instead of the receiver codes.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.OfflineDownloadApi;
import com.baidu.netdisk.share.io.model.CancelRestTaskResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 离线下载job，取消用户网盘中的一个离线下载任务
 */
class CancelRestTaskJob extends BaseReportJob {

    private static final String TAG = "CancelRestTaskJob";
    private final String bduss;
    private final String mUid;
    private final Intent intent;
    private final Context context;
    private final ResultReceiver receiver;

    public CancelRestTaskJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super("CancelRestTaskJob");
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;

    }

    @Override
    protected void performExecute() {

        // A missing extra gives a null id, which is still sent to the API.
        String taskId = intent.getStringExtra("com.baidu.netdisk.EXTRA_REST_TASK_ID");
        try {
            CancelRestTaskResponse restResponse = cancelRestTask(taskId);
            KernelLog.d(TAG, "response=" + restResponse);
            if (receiver != null) {
                // Success needs both a response and an errorCode of 0. A null response, from a key
                // store, TLS or JSON failure, falls to code 2.
                if (restResponse != null && restResponse.errorCode == 0) {
                    Bundle bundle = new Bundle();
                    // The id is echoed back so the receiver can tell which task was cancelled.
                    bundle.putString("com.baidu.netdisk.EXTRA_REST_TASK_ID", taskId);
                    receiver.send(1, bundle);
                } else {
                    receiver.send(2, Bundle.EMPTY);
                }
            }

        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        }

    }

    private CancelRestTaskResponse cancelRestTask(String taskId) throws RemoteException, IOException {
        try {
            OfflineDownloadApi restTaskApi = new OfflineDownloadApi(bduss, mUid);
            CancelRestTaskResponse cancelRestTaskResponse = restTaskApi.cancelTask(taskId);
            // A null API response is replaced by a new empty one; whether that reports success
            // depends on the errorCode a fresh CancelRestTaskResponse carries.
            return cancelRestTaskResponse == null ? new CancelRestTaskResponse() : cancelRestTaskResponse;

        } catch (KeyManagementException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }

        return null;

    }

}
