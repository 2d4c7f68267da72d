/*
 * Receives offline-download intents in handleAction, together with the caller's bduss, uid and
 * ResultReceiver, and turns each recognised action into a job on the inherited JobScheduler. The
 * action string alone decides which job class is built. Every job gets the original intent so it
 * can read its own extras, and the receiver so it can report back. The queueing call differs per
 * action (submit, submitFirst or submitUrgent), so changing it changes when that request runs
 * relative to others. OfflineDownloadServiceHelper builds these requests, setting the action and
 * extras these constants name.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BaseService;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.log.Logger2;

public class OfflineDownloadService extends BaseService {

    private static final String TAG = "OfflineDownloadService";

    /**
     * The action and extra keys below are the contract between OfflineDownloadServiceHelper, which
     * writes them into the intent, and the jobs, which read them back. Changing a value breaks any
     * sender or reader that still uses the old string.
     */
    public static final String ACTION_ADD_REST_TASK = "com.baidu.netdisk.ACTION_ADD_REST_TASK";

    public static final String ACTION_QUERY_REST_TASKS = "com.baidu.netdisk.ACTION_QUERY_REST_TASKS";

    public static final String ACTION_QUERY_REST_TASKS_PROGRESS = "com.baidu.netdisk.ACTION_QUERY_REST_TASKS_PROGRESS";

    public static final String ACTION_CANCEL_REST_TASK = "com.baidu.netdisk.ACTION_CANCEL_REST_TASK";

    public static final String ACTION_LIST_REST_TASK = "com.baidu.netdisk.ACTION_LIST_REST_TASK";

    public static final String ACTION_DELETE_REST_TASK = "com.baidu.netdisk.ACTION_DELETE_REST_TASK";

    public static final String ACTION_GET_PUSH_FILE_META_INSERT_DB = "com.baidu.netdisk.ACTION_GET_PUSH_FILE_META_INSERT_DB";

    /**
     * 领取离线下载特权
     */
    public static final String ACTION_PRESENT_OFFLINE_DOWNLOAD_PRIVILEGE =
            "com.baidu.netdisk.ACTION_PRESENT_OFFLINE_DOWNLOAD_PRIVILEGE";

    public static final String ACTION_QUERY_MAGNET_INFO = "com.baidu.netdisk.ACTION_QUERY_MAGNET_INFO";

    /**
     * 查询网盘中种子文件的详情
     */
    public static final String ACTION_QUERY_S_INFO = "com.baidu.netdisk.ACTION_QUERY_S_INFO";

    public static final String EXTRA_REST_TASK_INFO = "com.baidu.netdisk.EXTRA_REST_TASK_INFO";

    public static final String EXTRA_REST_TASK_IDS = "com.baidu.netdisk.EXTRA_REST_TASK_IDS";

    public static final String EXTRA_REST_TASK_ID = "com.baidu.netdisk.EXTRA_REST_TASK_ID";

    public static final String EXTRA_ADD_REST_TASK_RESPONSE = "com.baidu.netdisk.EXTRA_ADD_REST_TASK_RESPONSE";

    public static final String EXTRA_REST_TASK_PROGRESS_INFOES =
            "com.baidu.netdisk.EXTRA_REST_TASK_PROGRESS_INFOES";

    public static final String EXTRA_LIST_REST_TASK_LIMIT = "com.baidu.netdisk.EXTRA_LIST_REST_TASK_LIMIT";

    public static final String EXTRA_LIST_REST_TASK_ASC = "com.baidu.netdisk.EXTRA_LIST_REST_TASK_ASC";

    public static final String EXTRA_LIST_REST_TASK_STATUS = "com.baidu.netdisk.EXTRA_LIST_REST_TASK_STATUS";

    public static final String EXTRA_MAGNET_INFO_SOURCE_URL = "com.baidu.netdisk.EXTRA_MAGNET_INFO_SOURCE_URL";

    public static final String EXTRA_S_INFO_SOURCE_PATH = "com.baidu.netdisk.EXTRA_S_INFO_SOURCE_PATH";

    public static final String EXTRA_QUERY_REST_TASK_INFO_RESPONSE =
            "com.baidu.netdisk.EXTRA_QUERY_REST_TASK_INFO_RESPONSE";

    public static final String EXTRA_QUERY_MAGNET_INFO_RESPONSE =
            "com.baidu.netdisk.EXTRA_QUERY_MAGNET_INFO_RESPONSE";

    /**
     * This action is handled by a different AddRestTaskJob class from the one used for
     * ACTION_ADD_REST_TASK, although the helper fills the same EXTRA_REST_TASK_INFO extra for
     * both.
     */
    public static final String WISE_ADD_REST_TASK = "com.baidu.netdisk.WISE_ADD_REST_TASK";

    public OfflineDownloadService(JobScheduler scheduler) {
        super(scheduler);
    }

    /**
     * Actions are compared by calling equals on the constant, so a null action matches no branch.
     * An action that matches none of the branches is only logged and gets no reply on the
     * receiver.
     */
    @Override
    protected void handleAction(final Intent intent, final String bduss, final String uid,
            final String action, final ResultReceiver receiver, final Context context) {
        Logger2.i(TAG, "action :"+action);
        if (ACTION_LIST_REST_TASK.equals(action)) {
            mScheduler.submit(new ListTaskRestProgressJob(context, intent, receiver, bduss, uid));
        } else if (ACTION_DELETE_REST_TASK.equals(action)) {
            // Deletion is the only action here queued with submitFirst rather than submit or
            // submitUrgent.
            mScheduler.submitFirst(new DeleteRestTaskJob(context, intent, receiver, bduss, uid));
        } else if (ACTION_GET_PUSH_FILE_META_INSERT_DB.equals(action)) {
            mScheduler.submit(new GetPushFileMetaInsertDBJob(context, intent, receiver, bduss, uid));
        } else if (ACTION_ADD_REST_TASK.equals(action)) {
            // Add, query, progress, privilege, magnet and seed-info requests go through
            // submitUrgent. List, push insert, cancel and the wise add use plain submit.
            mScheduler.submitUrgent(new AddRestTaskJob(context, intent, receiver, bduss, uid));
        } else if (ACTION_QUERY_REST_TASKS.equals(action)) {
            mScheduler.submitUrgent(new QueryRestTasksInfoJob(context, intent, receiver, bduss, uid));
        } else if (ACTION_QUERY_REST_TASKS_PROGRESS.equals(action)) {
            mScheduler.submitUrgent(new QueryRestTasksProgressJob(context, intent, receiver, bduss, uid));
        } else if (ACTION_CANCEL_REST_TASK.equals(action)) {
            mScheduler.submit(new CancelRestTaskJob(context, intent, receiver, bduss, uid));
        } else if (ACTION_PRESENT_OFFLINE_DOWNLOAD_PRIVILEGE.equals(action)) {
            mScheduler.submitUrgent(new PresentOfflineDownloadPrivilegeJob(context, intent, receiver, bduss, uid));
        } else if (ACTION_QUERY_MAGNET_INFO.equals(action)) {
            mScheduler.submitUrgent(new QueryMagnetInfoJob(context, intent, receiver, bduss, uid));
        } else if (ACTION_QUERY_S_INFO.equals(action)) {
            // QuerySInfoJob is the one job here built without the Context.
            mScheduler.submitUrgent(new QuerySInfoJob(intent, receiver, bduss, uid));
        } else if (WISE_ADD_REST_TASK.equals(action)) {
            // The name is fully qualified because AddRestTaskJob in this package already resolves
            // to a different class.
            mScheduler.submit(new com.baidu.netdisk.share.service.job.AddRestTaskJob(intent, receiver, bduss, uid));
        }
    }

}
