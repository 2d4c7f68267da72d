package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.io.model.QueryRestTaskProgressResponse;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;

import java.io.IOException;

/**
 * 离线下载job，查询正在下载的离线任务的进度并写回离线资源数据库
 */
class QueryRestTasksProgressJob extends BaseShareJob {

    private static final String TAG = "QueryRestTasksProgressJob";
    private final Context context;
    private final Intent intent;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String mUid;

    QueryRestTasksProgressJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG);
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        try {
            QueryRestTaskProgressResponse response = queryRestTaskProgress(bduss, mUid,
                    intent.getStringArrayListExtra(OfflineDownloadService.EXTRA_REST_TASK_IDS));
            boolean synced = new OfflineResourcesProviderHelper(bduss).syncQueryRestTaskProgress(response, context);
            if (receiver != null) {
                receiver.send(synced ? 1 : 2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        }
    }
}
