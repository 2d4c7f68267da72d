/*
 * Background job that adds an offline download task for the account given by bduss and uid, then
 * reports the outcome to a ResultReceiver. performExecute reads the task info from the intent and
 * requestAddRestTask calls the offline download API. The outcome is sent as code 1 with the
 * response, or code 2 with an empty bundle. Network and IO failures pass up to performExecute and
 * go to the shared error handlers instead.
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
import com.baidu.netdisk.share.io.model.AddRestTaskResponse;
import com.baidu.netdisk.share.io.model.RestTaskInfo;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 离线下载job，向用户的网盘中添加一个离线下载任务
 */
class AddRestTaskJob extends BaseReportJob {
    private static final String TAG = "AddRestTaskJob";
    private final String bduss;
    private final String mUid;
    private final Intent intent;
    private final Context context;
    private final ResultReceiver receiver;

    public AddRestTaskJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super("AddRestTaskJob");
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;

    }

    @Override
    protected void performExecute() {
        // If the extra is absent, the task info is null and is still passed to the API as is.
        RestTaskInfo taskInfo = intent.getParcelableExtra("com.baidu.netdisk.EXTRA_REST_TASK_INFO");
        try {
            AddRestTaskResponse restResponse = requestAddRestTask(taskInfo);
            // Without a receiver the outcome is dropped, though exceptions are still handed to the
            // error handlers.
            if (receiver != null) {
                if (restResponse != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("com.baidu.netdisk.EXTRA_ADD_REST_TASK_RESPONSE", restResponse);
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

    /**
     * A null API response becomes an empty response object, so the caller reports code 1. Key
     * store, TLS setup and JSON exceptions are logged and yield null, which the caller reports as
     * code 2.
     */
    private AddRestTaskResponse requestAddRestTask(RestTaskInfo restTaskInfo) throws RemoteException, IOException {
        try {
            OfflineDownloadApi restTaskApi = new OfflineDownloadApi(bduss, mUid);
            AddRestTaskResponse response = restTaskApi.addTask(restTaskInfo);
            return response == null ? new AddRestTaskResponse() : response;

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
