/*
 * Static entry points that turn cloud-file requests into Intents for the cloud-file service and
 * start them through ServiceErrorHandler.startService. Each Intent is built by createIntent with
 * the current account's bduss and uid, the caller's receiver, an action string and request extras.
 * Most entry points first call checkNetwork, then return silently when the bduss or uid is empty.
 * The diff requests funnel through startDiffWithType or startSearchDiff with a "from" label.
 * getJobExecutor supplies the scheduler for jobs: the application's when available, otherwise one
 * created lazily per process.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.network.NetworkSpaceType;
import com.baidu.netdisk.utils.TimeUtils2;

import java.util.ArrayList;

public class BaseCloudFileServiceHelper  extends ServiceErrorHandler {
    private static final String TAG = "BaseCloudFileServiceHelper";
    public static final String SERVICE_COMPONENT = "BaiduNetDiskModules_CloudFileService";
    static final int CLOUD_FILE_TYPE_7 = 7;
    static final int CLOUD_FILE_TYPE_9 = 9;
    static final int CLOUD_FILE_TYPE_0 = 0;
    static final int CLOUD_FILE_TYPE_1 = 1;

    public static final String DIFF_CHECKER_TAG = "diff_checker";
    static final int CLOUD_FILE_TYPE_NONE = -1;

    /**
     * Fallback scheduler, created at most once and only while holding the class lock in
     * getJobExecutor.
     */
    private static JobScheduler sJobExecutor;

    /**
     * The scheduler the cloud-file jobs run on: the scheduler service's when it is bound, else one
     * of this process, made on first use.
     */
    static JobScheduler getJobExecutor(Context context) {
        Context app = context.getApplicationContext();
        // The application scheduler is used only when the application context is a BaseApplication
        // and returns a non-null scheduler; any other case falls through to the shared fallback.
        JobScheduler scheduler = app instanceof BaseApplication ? ((BaseApplication) app).getJobScheduler() : null;
        if (scheduler != null) {
            return scheduler;
        }
        // Both the null check and the read of sJobExecutor happen inside the class lock, so
        // concurrent first callers all receive the same instance.
        synchronized (BaseCloudFileServiceHelper.class) {
            if (sJobExecutor == null) {
                sJobExecutor = new JobScheduler();
            }
            return sJobExecutor;
        }
    }

    /**
     * On top of what ServiceErrorHandler.createIntent sets, every Intent built here carries
     * CLOUD_FILE_TYPE_1 under EXTRA_SERVICE_TYPE.
     */
    public static Intent createIntent(Context context, String bduss, String uid, ResultReceiver receiver) {
        return ServiceErrorHandler.createIntent(context, bduss, uid, receiver).putExtra("com.torsavio.EXTRA_SERVICE_TYPE",
                CLOUD_FILE_TYPE_1);
    }

    /**
     * 差异列表接口
     */
    public static void startDiff(Context context, ResultReceiver receiver) {
        // A null rootPath means startDiffWithType adds no EXTRA_CURRENT_ROOT_PATH extra; the label
        // is "FILE_LIST".
        startDiffFromPath(context, receiver, null);
    }

    /**
     * 差异列表接口
     * @param rootPath 指定rootpath的diff
     */
    public static void startDiffFromPath(Context context, ResultReceiver receiver, String rootPath) {
        startDiffWithType(context, receiver, rootPath, "FILE_LIST");
    }

    public static void startPushDiff(Context context){
        // Passes no receiver, so nothing is reported back to a caller and the request is labelled
        // "PUSH".
        startDiffWithType(context, null, null, "PUSH");
    }

    public static void startCloudUnzip(Context context, ResultReceiver receiver, String path) {
        startDiffWithType(context, receiver, path, "CLOUD_UNZIP");
    }

    /**
     * 差异列表接口
     */
    public static void startDiffHasMore(Context context, ResultReceiver receiver, String path) {
        startDiffWithType(context, receiver, path, "HAS_MORE");
    }

    /**
     * 差异列表接口
     * @param rootPath 指定path
     * @param from 本次差异的类型
     */
    private static void startDiffWithType(Context context, ResultReceiver receiver, String rootPath, String from) {
        // The order of checks is network, then bduss, then uid. A missing account ends the call
        // without sending anything to the receiver.
        if (!checkNetwork(context, receiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // Logs the full caller stack trace under the diff_checker tag on every diff request, so
        // each request records its call site.
        Logger2.i(DIFF_CHECKER_TAG, "调用了BaseCloudFileServiceHelper#diff -> " + Log.getStackTraceString(new Throwable()));

        // All four labels ("FILE_LIST", "PUSH", "CLOUD_UNZIP", "HAS_MORE") share this action; only
        // EXTRA_FROM and the optional root path differ.
        Intent intent = createIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_DIFF_NO_FREQUENCY_CTRL");
        if (!TextUtils.isEmpty(rootPath)) {
            intent.putExtra("com.baidu.netdisk.EXTRA_CURRENT_ROOT_PATH", rootPath);
        }
        // Stamps each request with the current time from TimeUtils2.getTime under
        // EXTRA_BEGIN_TIME.
        intent.putExtra("com.baidu.netdisk.EXTRA_BEGIN_TIME", TimeUtils2.getTime());
        if (!TextUtils.isEmpty(from)){
            intent.putExtra("com.baidu.netdisk.EXTRA_FROM", from);
        }
        // A SecurityException from starting the service is logged and swallowed, so neither the
        // caller nor the receiver learns of the failure.
        try {
            startService(0, context, intent);
        } catch (SecurityException e) {
            Logger2.w(TAG, "diff", e);
        }
    }

    /**
     * 差异列表接口(TV端使用)
     */
    public static void startDiffTv(Context context, ResultReceiver receiver) {
        // Runs the same network and account checks as startDiffWithType, but sets no root path,
        // begin time or from label, and uses its own action.
        if (!checkNetwork(context, receiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_DIFF_NO_FREQUENCY_CTRL_TV");
        try {
            startService(0, context, intent);
        } catch (SecurityException e) {
            Logger2.w(TAG, "diff tv", e);
        }
    }

    public static void startPushDiffTv(Context context){
        // Routes to startSearchDiff with the label "PUSH" and no receiver, so it is also subject
        // to the Wi-Fi gate there.
        startSearchDiff(context, null, "PUSH");
    }

    /**
     * 搜索文件meta差异列表
     */
    public static void startSearchDiffFileList(Context context, ResultReceiver receiver){
        startSearchDiff(context, receiver, "FILE_LIST");
    }

    /**
     * 搜索文件meta差异列表
     */
    public static void startSearchDiffHasMore(Context context, ResultReceiver receiver){
        startSearchDiff(context, receiver, "HAS_MORE");
    }

    private static void startSearchDiff(Context context, ResultReceiver receiver, String from) {
        if (!checkNetwork(context, receiver)) {
            return;
        }

        // 非wifi下仅在允许时执行
        if(!CloudFileDiffState.isMobileNetworkAllowed() && !NetworkState.isWifi(context)){
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_SEARCH_DIFF");

        intent.putExtra("com.baidu.netdisk.EXTRA_BEGIN_TIME", TimeUtils2.getTime());
        // Unlike startDiffWithType, the from label is always added here, even when it is empty.
        intent.putExtra("com.baidu.netdisk.EXTRA_FROM", from);

        try {
            startService(220, context, intent);
        } catch (SecurityException e) {
            Logger2.w(TAG, "search diff", e);
        }
    }

    /**
     * 将文件元数据插入到db
     */
    public static void insertFileMetasToDb(Context context, ResultReceiver receiver,
            ArrayList<String> pathList) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // Account validation here goes through checkAccount, with the receiver passed in; this
        // method makes no checkNetwork call.
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_GET_FILE_META_INSERT_DB")
                .putExtra("com.baidu.netdisk.EXTRA_PATH", pathList);
        // This startService call is not wrapped in a try block, so a SecurityException reaches the
        // caller; the same holds for the meta, task and batch-meta calls below.
        startService(10, context, intent);
    }

    /**
     * 根据fsid获取文件Mate
     */

    public static void getFileMetaById(Context context, ResultReceiver receiver,
            String fileFsid) {
        if (!checkNetwork(context, receiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = createIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_GET_FILEMETA_BY_ID")
                .putExtra("com.baidu.netdisk.EXTRA_FILE_FSID", fileFsid);
        startService(9, context, intent);
    }
    /**
     * Sends the same action as getFileMetaById, adding the space type and enterprise cid as
     * extras.
     */
    public static void getFileMetaByIdInSpace(Context context, ResultReceiver receiver,
            String fileFsid, NetworkSpaceType spaceType, String enterpriseCid) {
        if (!checkNetwork(context, receiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = createIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_GET_FILEMETA_BY_ID")
                .putExtra("com.baidu.netdisk.EXTRA_FILE_FSID", fileFsid)
                .putExtra("extra_space_type", spaceType)
                .putExtra("extra_enterprise_cid", enterpriseCid);
        startService(9, context, intent);
    }

    /**
     * Sends the same action as getFileMetaById, adding a file type under extra_file_type.
     */
    public static void getFileMetaByIdWithType(Context context, ResultReceiver receiver,
        String fileFsid, String type) {
        if (!checkNetwork(context, receiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = createIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_GET_FILEMETA_BY_ID")
                .putExtra("com.baidu.netdisk.EXTRA_FILE_FSID", fileFsid)
                .putExtra("extra_file_type", type);
        startService(9, context, intent);
    }

    /**
     * get meta by fsIds
     */
    public static void getFileMetasByIds(Context context, ResultReceiver receiver, ArrayList<String> fileFsids) {
        // A null or empty id list short-circuits before any network or account check: the
        // receiver, if present, gets code 1 with an empty bundle, so the caller sees success with
        // no data.
        if (fileFsids == null || fileFsids.size() == 0) {
            if (receiver != null) {
                receiver.send(1, Bundle.EMPTY);
            }
            return;
        }
        if (!checkNetwork(context, receiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = createIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_GET_FILEMETAS_BY_IDS")
                .putExtra("com.baidu.netdisk.EXTRA_FILE_FSID", fileFsids);
        // Uses the two-argument startService overload, without the leading int passed everywhere
        // else.
        startService(context, intent);
    }

    public static void mergeCloudImageAndVideo(Context context, String bduss, String uid, int mergeType) {
        // Takes the bduss and uid from the caller instead of AccountUtils, makes no network check
        // and attaches no receiver.
        if (TextUtils.isEmpty(bduss) || TextUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = createIntent(context, bduss, uid, null)
                .setAction("com.baidu.netdisk.action_merge_cloud_image")
                .putExtra("extra_cloud_image_merge_type", mergeType);
        try {
            startService(18, context, intent);
        } catch (SecurityException e) {
            Logger2.w(TAG, "mergeCloudImageAndVideo", e);
        }
    }

    public static boolean isRefreshAction(String action) {
        // Compares the action against the configured refresh action; a null action yields false.
        return CloudFileConfig.getInstance().getRefreshAction().equals(action);
    }

    public static void startCreateTaskOnce(Context context, ResultReceiver receiver) {
        // The flag stored under this key is read with a default of 0. Only a stored value of 1
        // skips the call; any other value starts task type 9.
        int done = AppConfig4.getInstance().getInt("com.baidu.netdisk.ACTION_CREATE_TASK9", 0);
        if (1 == done) {
            return;
        }
        startCreateTask(context, receiver, 9);
    }

    protected static void startCreateTask(Context context, ResultReceiver receiver, int taskType) {
        if (!checkNetwork(context, receiver)) {
            return;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Intent intent = createIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_CREATE_TASK")
                .putExtra("com.baidu.netdisk.EXTRA_TASK_TYPE", taskType);
        startService(14, context, intent);
    }

    /**
     * Runs only the account checks, with no checkNetwork call, and swallows a SecurityException
     * just as the diff paths do.
     */
    public static void saveSearchRecognitionOperators(Context context, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.ACTION_SAVE_SEARCH_RECOGNITION_OPERATORS");
        try {
            startService(221, context, intent);
        } catch (SecurityException e) {
            Logger2.w(TAG, "save search recognition operators", e);
        }
    }

}
