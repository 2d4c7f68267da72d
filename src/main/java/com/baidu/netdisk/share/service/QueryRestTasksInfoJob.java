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
import com.baidu.netdisk.share.io.model.QueryRestTaskListResponse;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;

/**
 * 离线下载job，查询指定离线下载任务的信息（保存路径、状态），结果放在
 * EXTRA_QUERY_REST_TASK_INFO_RESPONSE 里交给调用方
 */
class QueryRestTasksInfoJob extends BaseReportJob {

    private static final String TAG = "QueryRestTasksInfoJob";
    private final Intent intent;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String mUid;

    QueryRestTasksInfoJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        try {
            QueryRestTaskListResponse response = new OfflineDownloadApi(bduss, mUid)
                    .queryTaskList(intent.getStringArrayListExtra(OfflineDownloadService.EXTRA_REST_TASK_IDS));
            if (receiver == null) {
                return;
            }
            if (response == null) {
                receiver.send(2, Bundle.EMPTY);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable(OfflineDownloadService.EXTRA_QUERY_REST_TASK_INFO_RESPONSE, response);
            receiver.send(1, bundle);
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
        }
    }
}
