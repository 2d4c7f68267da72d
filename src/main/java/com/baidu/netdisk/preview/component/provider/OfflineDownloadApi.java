/*
 * Exposes offline-download operations as instance methods, each forwarding its arguments to the
 * static method of the same name on OfflineDownloadServiceHelper. Only the push handler and the
 * bundle factory return a value; the query, list, cancel and delete calls return nothing here, so
 * their outcomes reach the caller through the ResultReceiver passed in.
 */
package com.baidu.netdisk.preview.component.provider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.share.service.OfflineDownloadServiceHelper;

import java.util.ArrayList;

public class OfflineDownloadApi {
    public boolean handlePushOfflineDownload(Context context, String pushData, String pushType, ResultReceiver resultReceiver) {
        return OfflineDownloadServiceHelper.handlePushOfflineDownload(context, pushData, pushType, resultReceiver);
    }

    public Bundle createNotifyRestTaskFinishInfoBundle(String path, String restPath, String locPath) {
        return OfflineDownloadServiceHelper.createNotifyRestTaskFinishInfoBundle(path, restPath, locPath);
    }
    /**
     * Returns the key under which a rest task id is carried as an Intent or Bundle extra, not a
     * task id itself.
     */
    public String getOfflineTaskId() {
        return "com.baidu.netdisk.EXTRA_REST_TASK_ID";
    }

    /**
     * Each call builds a fresh Intent that carries only the action, with no extras and no target
     * component.
     */
    public Intent createNewFinishOfflineTaskIntent() {
        return new Intent("com.baidu.netdisk.ACTION_NEW_FINISH_OFFLINE_TASK");
    }

    public void queryRestTaskProgress(Context context, ResultReceiver receiver, ArrayList<String> pcsTaskIdList) {
        OfflineDownloadServiceHelper.queryRestTaskProgress(context, receiver, pcsTaskIdList);
    }

    /**
     * Start, limit and statusList are passed through unchanged, so paging and status filtering
     * happen in the helper.
     */
    public void listTaskRestProgress(
            Context context, ResultReceiver receiver, int start, int limit, ArrayList<Integer> statusList) {
        OfflineDownloadServiceHelper.listTaskRestProgress(
                context, receiver, start, limit, statusList);
    }

    public void cancelRestTask(Context context, ResultReceiver receiver, String taskId) {
        OfflineDownloadServiceHelper.cancelRestTask(context, receiver, taskId);
    }

    public void deleteRestTask(Context context, ResultReceiver receiver, ArrayList<String> idList) {
        OfflineDownloadServiceHelper.deleteRestTask(context, receiver, idList);
    }

    public void queryRestTaskInfo(Context context, ResultReceiver receiver, ArrayList<String> idList) {
        OfflineDownloadServiceHelper.queryRestTaskInfo(context, receiver, idList);
    }
}
