/*
 * Deletes a batch of remaining offline-download tasks by id and reports which deletions succeeded.
 * performExecute reads the id list from the intent and calls deleteRestTask once per non-empty id,
 * each making its own OfflineDownloadApi request. Ids reported as deleted are collected in input
 * order; if at least one was deleted the receiver gets code 1 with that list, otherwise code 2
 * with an empty bundle. A RemoteException or IOException from any request stops the loop and goes
 * to the matching error handler, so no partial list is sent then.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.OfflineDownloadApi;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 删除分享剩余任务
 */
class DeleteRestTaskJob extends BaseReportJob {

    /** log tag */
    private static final String TAG = "DeleteRestTaskJob";

    /** 执行任务的context */
    private final Context context;

    /** 待执行任务的intent对象 */
    private final Intent intent;

    /** 保存百度账户uid */
    private final String mUid;

    /** 保存百度账户bduss */
    private final String bduss;

    /** 任务执行结果回调 */
    private final ResultReceiver receiver;

    public DeleteRestTaskJob(Context context, Intent intent, ResultReceiver resultReceiver, String bduss, String uid) {
        super("DeleteRestTaskJob");
        this.context = context;
        this.intent = intent;
        this.receiver = resultReceiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        ArrayList<String> list = intent.getStringArrayListExtra(
                "com.baidu.netdisk.EXTRA_REST_TASK_IDS");
        // Becomes true once any deletion succeeds, which matches result being non-empty.
        boolean flag = false;
        int size = list.size();
        Logger2.d(TAG, "size=" + size);
        // Sized to the input count, the most entries it can receive.
        ArrayList<String> result = new ArrayList<String>(size);
        try {
            for (int j = 0; j < size; j++) {
                String itemTaskId = list.get(j);
                Logger2.d(TAG, "itemtASKId=" + itemTaskId);
                boolean isDeleted = false;
                // Null or empty ids make no request and count as not deleted. Example: ids a,
                // empty and b where a deletes and b returns false give result [a] and code 1.
                if (!TextUtils.isEmpty(itemTaskId)) {
                    isDeleted = deleteRestTask(itemTaskId);
                }
                if (isDeleted) {
                    flag = true;
                    result.add(itemTaskId);
                }
            }
            if (flag) {
                if (receiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("com.torsavio.RESULT", result);
                    receiver.send(1, bundle);
                }
            } else {
                if (receiver != null) {
                    receiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (RemoteException remoteException) {
            Logger2.w(TAG, "", remoteException);
            NetworkErrorHandler.handleError(remoteException, receiver);
        } catch (IOException ioException) {
            Logger2.w(TAG, "", ioException);
            ServiceErrorHandler.handleError(ioException, receiver);
        }
    }

    /**
     * 删除剩余任务
     *
     * @param taskId 任务id
     */
    private boolean deleteRestTask(String taskId) throws RemoteException, IOException {
        // Security, JSON and UnsupportedOperationException failures are logged and become false,
        // so that id is simply left out of the result; RemoteException and IOException reach the
        // loop in performExecute and end it.
        try {
            // A fresh client is created for every id.
            OfflineDownloadApi api = new OfflineDownloadApi(bduss, mUid);
            return api.deleteTask(taskId);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            Logger2.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "", e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, "", e);
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
        }
        return false;
    }
}
