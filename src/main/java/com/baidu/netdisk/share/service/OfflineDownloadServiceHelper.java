/*
 * Client-side entry points for offline download. Each static method reads the current bduss and
 * uid from AccountUtils, runs a guard, and starts OfflineDownloadService with an intent whose
 * action and extras match what that service dispatches on. Results arrive later through the
 * supplied ResultReceiver, and getAddRestTaskResponse and getQueryRestTaskListResponse unpack the
 * Bundles those receivers get. Two guard styles are used: checkNetwork followed by empty-account
 * returns that send nothing to the receiver, or checkAccount given the receiver.
 * handlePushOfflineDownload and createNotifyRestTaskFinishInfoBundle parse pushed JSON into
 * RestTaskProgressInfo; the former feeds it back into the service only while the local record is
 * not yet complete.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.share.io.model.AddRestTaskResponse;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;
import com.baidu.netdisk.share.io.model.QueryRestTaskListResponse;
import com.baidu.netdisk.share.io.model.RestTaskInfo;
import com.baidu.netdisk.share.io.model.RestTaskProgressInfo;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The class extends ServiceErrorHandler so that its static checkNetwork, checkAccount,
 * createIntent and startService can be called unqualified from the methods below.
 */
public class OfflineDownloadServiceHelper extends ServiceErrorHandler {

    private static final String TAG = "OfflineDownloadServiceHelper";

    /**
     * create ServiceIntent
     *
     * @param context  android.content.Context
     * @param bduss    用户信息
     * @param uid      assigned global user ID
     * @param receiver the result receiver
     */
    public static Intent createServiceIntent(Context context, String bduss, String uid,
            ResultReceiver receiver) {
        // Every intent from this helper is built here, so each carries the same service-type value
        // 12 on top of what createIntent adds.
        return ServiceErrorHandler.createIntent(context, bduss, uid, receiver).putExtra(
                "com.torsavio.EXTRA_SERVICE_TYPE", 12);
    }

    /**
     * @param context  android.content.Context
     * @param receiver the result receiver
     * @param info     离线下载任务信息
     */
    public static void addRestTask(Context context, ResultReceiver receiver, RestTaskInfo info) {
        // The network is checked before anything else. When checkNetwork returns false the method
        // stops and the service is never started.
        if (!checkNetwork(context, receiver)) {
            return;
        }

        // The BT counter is bumped before the account checks, so it still counts a call that an
        // empty bduss or uid ends below.
        boolean isBt = info.isBT();
        if (isBt) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("OFFLINE_ADD_BT");
        }

        String bduss = AccountUtils.getInstance().getBduss();
        // An empty bduss or uid returns without calling the receiver, so a caller waiting on it
        // gets no result in that case.
        if (TextUtils.isEmpty(bduss)) {
            return;
        }
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // The numeric first argument differs per request type: 177 here, 178 to 183 for the other
        // network-guarded calls and 61 for the privilege request. addWiseRestTask reuses 177.
        startService(177,
                context,
                createServiceIntent(context, bduss, uid, receiver).setAction(OfflineDownloadService.ACTION_ADD_REST_TASK)
                        .putExtra(OfflineDownloadService.EXTRA_REST_TASK_INFO, info));
    }


    /**
     * @param receiver the result receiver
     * @param taskids  任务id列表
     */
    public static void queryRestTaskInfo(Context context, ResultReceiver receiver, ArrayList<String> taskids) {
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
        // Task ids travel as a string ArrayList extra, and a null list is put in as-is.
        startService(178,
                context,
                createServiceIntent(context, bduss, uid, receiver).setAction(
                        OfflineDownloadService.ACTION_QUERY_REST_TASKS)
                        .putStringArrayListExtra(OfflineDownloadService.EXTRA_REST_TASK_IDS, taskids));
    }

    /**
     * @param receiver the result receiver
     * @param taskids  任务id列表
     */
    public static void queryRestTaskProgress(Context context, ResultReceiver receiver, ArrayList<String> taskids) {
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
        // This uses the same guard order and id extra as queryRestTaskInfo; only the action and
        // the first argument differ.
        startService(179,
                context,
                createServiceIntent(context, bduss, uid, receiver).setAction(
                        OfflineDownloadService.ACTION_QUERY_REST_TASKS_PROGRESS)
                        .putStringArrayListExtra(OfflineDownloadService.EXTRA_REST_TASK_IDS, taskids));
    }

    /**
     * @param context  android.content.Context
     * @param receiver the result receiver
     * @param taskid   任务id
     */
    public static void cancelRestTask(Context context, ResultReceiver receiver, String taskid) {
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
        // A single task id is sent as a plain string extra, unlike the id lists used by the query
        // and delete methods.
        startService(180,
                context,
                createServiceIntent(context, bduss, uid, receiver).setAction(
                        OfflineDownloadService.ACTION_CANCEL_REST_TASK)
                        .putExtra(OfflineDownloadService.EXTRA_REST_TASK_ID, taskid));
    }

    /**
     * 获取AddRestTaskResponse
     *
     * @param bundle 结果数据
     * @return AddRestTaskResponse
     */
    public static AddRestTaskResponse getAddRestTaskResponse(Bundle bundle) {
        // The class loader is set on the caller's Bundle before reading so that unparcelling can
        // resolve AddRestTaskResponse. The Bundle keeps this loader afterwards.
        bundle.setClassLoader(AddRestTaskResponse.class.getClassLoader());
        return bundle.getParcelable(OfflineDownloadService.EXTRA_ADD_REST_TASK_RESPONSE);
    }


    /**
     * 获取QueryRestTaskListResponse
     *
     * @param bundle 结果数据
     * @return QueryRestTaskListResponse
     */
    public static QueryRestTaskListResponse getQueryRestTaskListResponse(Bundle bundle) {
        // The result is null when the Bundle holds nothing under this key.
        return bundle.getParcelable(OfflineDownloadService.EXTRA_QUERY_REST_TASK_INFO_RESPONSE);
    }

    /**
     * 列出离线下载任务
     *
     * @param context  android.content.Context
     * @param receiver the result receiver
     * @param limit    列出的任务数
     * @param asc      升序还是降序
     * @param status   根据状态过滤指定任务
     */
    public static void listTaskRestProgress(Context context, ResultReceiver receiver, int limit, int asc,
            ArrayList<Integer> status) {
        // Unlike the network-guarded methods, this one skips the network check and passes bduss
        // and uid to checkAccount together with the receiver.
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        // The service is started with context.startService directly instead of the numbered
        // startService helper. status, an Integer list, goes in through the Serializable putExtra
        // overload.
        context.startService(createServiceIntent(context, bduss, uid, receiver).setAction(
                OfflineDownloadService.ACTION_LIST_REST_TASK).putExtra(
                OfflineDownloadService.EXTRA_LIST_REST_TASK_LIMIT, limit).putExtra(
                OfflineDownloadService.EXTRA_LIST_REST_TASK_ASC, asc).putExtra(
                OfflineDownloadService.EXTRA_LIST_REST_TASK_STATUS, status));
    }

    /**
     * 推送过来的离线下载任务插入数据库
     *
     * @param context  android.content.Context
     * @param receiver the result receiver
     * @param progress 任务信息
     */
    public static void pushRestTaskProgress(Context context, ResultReceiver receiver,
            ArrayList<RestTaskProgressInfo> progress) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        // progress goes in through the Serializable putExtra overload, and OfflineDownloadService
        // hands this action to GetPushFileMetaInsertDBJob.
        context.startService(createServiceIntent(context, bduss, uid, receiver).setAction(
                OfflineDownloadService.ACTION_GET_PUSH_FILE_META_INSERT_DB).putExtra(
                OfflineDownloadService.EXTRA_REST_TASK_PROGRESS_INFOES, progress));
    }

    /**
     * 处理推送过来的离线下载结果，这是一个耗时操作，不可在主线程中调用
     *
     * @param context  android.content.Context
     * @param json     JSON 数据, 格式对应 {@link RestTaskProgressInfo}
     * @param receiver the result receiver
     * @param taskid   任务id
     */
    public static boolean handlePushOfflineDownload(final Context context, final String json, String taskid,
            final ResultReceiver receiver) {
        RestTaskProgressInfo metaInfo = null;
        try {
            // Gson returns null for a null or empty json, which skips the database step and still
            // yields true. Only a thrown parse exception makes the method return false.
            metaInfo = new Gson().fromJson(json, RestTaskProgressInfo.class);
        } catch (JsonSyntaxException e) {
            Logger2.e(TAG, "parserPushRestTaskResponse:" + e.getMessage());
            return false;
        } catch (JsonIOException e) {
            Logger2.e(TAG, "parserPushRestTaskResponse:" + e.getMessage());
            return false;
        }
        if (metaInfo != null) {
            OfflineResourcesProviderHelper helper = new OfflineResourcesProviderHelper(AccountUtils
                    .getInstance().getBduss());
            // The provider helper is built with the bduss read at call time. A null cursor means
            // nothing is forwarded.
            Cursor cursor = helper.getOfflineResourceCursorByTaskId(context, taskid);
            if (cursor != null) {
                // The info is forwarded only when the task has a local row whose status is not
                // DOWNLOAD_COMPLETE. For example, a row for taskid with any other status sends a
                // one-element list to pushRestTaskProgress, while a completed row or no row sends
                // nothing.
                if (cursor.moveToFirst()
                        && OfflineResourceEnum.DOWNLOAD_COMPLETE.valueOf() != cursor
                        .getInt(cursor.getColumnIndex("status"))) {

                    Logger2.d(TAG, "rest task push back, local db has no complete task");
                    HashMap<String, RestTaskProgressInfo> map = new HashMap<String, RestTaskProgressInfo>(1);
                    map.put(taskid, metaInfo);

                    ArrayList<RestTaskProgressInfo> progress = new ArrayList<RestTaskProgressInfo>(1);
                    progress.add(metaInfo);
                    pushRestTaskProgress(context, receiver, progress);
                }
                // The cursor is closed after the check whether or not a row matched.
                cursor.close();
            }
        }
        return true;
    }

    /**
     * Builds a Bundle holding a one-entry HashMap from taskID to the parsed info, stored as a
     * Serializable under the key passed in note. It returns null when parsing throws. If Gson
     * yields null for the json, the map holds taskID mapped to null.
     */
    public static Bundle createNotifyRestTaskFinishInfoBundle(final String note, final String json,
            String taskID) {
        RestTaskProgressInfo metaInfo = null;
        try {
            metaInfo = new Gson().fromJson(json, RestTaskProgressInfo.class);
        } catch (JsonSyntaxException e) {
            Logger2.e(TAG, "parserPushRestTaskResponse:" + e.getMessage());
            return null;
        } catch (JsonIOException e) {
            Logger2.e(TAG, "parserPushRestTaskResponse:" + e.getMessage());
            return null;
        }
        HashMap<String, RestTaskProgressInfo> map = new HashMap<String, RestTaskProgressInfo>(1);
        map.put(taskID, metaInfo);
        Bundle data = new Bundle();
        data.putSerializable(note, map);
        return data;
    }

    /**
     * Replies with result code 1 and starts no service when the success key already exists in
     * AppConfig4. PresentOfflineDownloadPrivilegeJob repeats the same check when it runs.
     */
    public static void presentOfflineDownloadPrivilege(Context context, ResultReceiver receiver) {
        final String bduss = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        if (AppConfig4.getInstance().has("IS_PRESENT_OFFLINE_DOWNLOAD_PRIVILEGE_SUCCESS")) {
            if (null != receiver) {
                receiver.send(1, Bundle.EMPTY);
            }
            return;
        }

        startService(61, context,
                createServiceIntent(context, bduss, uid, receiver).setAction(OfflineDownloadService
                        .ACTION_PRESENT_OFFLINE_DOWNLOAD_PRIVILEGE));
    }

    public static void deleteRestTask(Context context, ResultReceiver receiver, ArrayList<String> taskids) {
        final String bduss = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }

        // Task ids go in through the Serializable putExtra overload here, whereas the query
        // methods use putStringArrayListExtra under the same key.
        startService(181,
                context,
                createServiceIntent(context, bduss, uid, receiver).setAction(
                        OfflineDownloadService.ACTION_DELETE_REST_TASK)
                        .putExtra(OfflineDownloadService.EXTRA_REST_TASK_IDS, taskids));
    }

    /**
     * 查询磁力链接的相关信息
     */
    public static void queryMagnetInfo(Context context, String magnetUrl, ResultReceiver receiver) {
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
        // The magnet URL is carried as EXTRA_MAGNET_INFO_SOURCE_URL, which QueryMagnetInfoJob
        // reads back. A null URL is passed along unchanged.
        startService(182,
                context,
                createServiceIntent(context, bduss, uid, receiver).setAction(
                        OfflineDownloadService.ACTION_QUERY_MAGNET_INFO)
                        .putExtra(OfflineDownloadService.EXTRA_MAGNET_INFO_SOURCE_URL, magnetUrl));
    }

    /**
     * 查询网盘中种子文件的详情（种子内的文件列表）
     */
    public static void querySInfo(Context context, String sourcePath, ResultReceiver receiver) {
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
        // The seed file's path is carried as EXTRA_S_INFO_SOURCE_PATH. OfflineDownloadService
        // routes this action to QuerySInfoJob.
        startService(183,
                context,
                createServiceIntent(context, bduss, uid, receiver).setAction(
                        OfflineDownloadService.ACTION_QUERY_S_INFO)
                        .putExtra(OfflineDownloadService.EXTRA_S_INFO_SOURCE_PATH, sourcePath));
    }

    /**
     * 添加智能云离线下载任务
     */
    public static void addWiseRestTask(Context context, ResultReceiver receiver, RestTaskInfo info) {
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
        // This statistics event is sent only after the network and account checks pass, unlike the
        // BT counter in addRestTask.
        UBCStatistics.onEventStatistics("5127",
                "yanfa",
                "display",
                "wise_video",
                "request",
                null);

        // The first argument 177 is the same as in addRestTask, but the WISE_ADD_REST_TASK action
        // makes the service pick the AddRestTaskJob from the job package.
        startService(177,
                context,
                createServiceIntent(context, bduss, uid, receiver).setAction(OfflineDownloadService.WISE_ADD_REST_TASK)
                        .putExtra(OfflineDownloadService.EXTRA_REST_TASK_INFO, info));

    }
}
