/*
 * Entry points for recycle-bin work. Each reads the current account's bduss and uid and does
 * nothing more unless checkAccount accepts them. Listing, clearing and the file-count request
 * travel as intents started through ServiceErrorHandler, tagged with SERVICE_COMPONENT2 and
 * carrying the callback. Deleting and restoring skip the intent path: they submit a job directly
 * to the scheduler, wrapping the callback in a BindStatusCallback built with the same account.
 */
package com.baidu.recyclerbin.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudfile.service.BaseCloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.service.RecycleBinDeleteJob;
import com.baidu.netdisk.cloudfile.service.RestoreRecycleBinFilesJob;
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner;

import java.util.ArrayList;

/**
 * Description:回收站服务操作入口
 *
 */
public class RecycleBinServiceHelper extends BaseCloudFileServiceHelper {
    /**
     * Component name put into every intent built here, under the service-component extra.
     */
    public static final String SERVICE_COMPONENT2 = "BaiduNetDiskModules_RecycleBin";
    private static final String TAG = "RecycleBinServiceHelper";

    /**
     * start is the offset and limit the page size, both passed on as extras of the list action.
     */
    public static void getRecycleBinFileList(Context context, int start, int limit, ResultReceiver callback) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (checkAccount(context, callback, bduss, uid)) {
            Intent intent = ServiceErrorHandler.createIntent(context, bduss, uid, callback)
                    .setAction("com.baidu.netdisk.ACTION_GET_RECYCLE_BIN_FILE_LIST")
                    .putExtra("com.torsavio.EXTRA_SERVICE_COMPONENT",SERVICE_COMPONENT2)
                    .putExtra("com.baidu.netdisk.EXTRA_LIST_START", start)
                    .putExtra("com.baidu.netdisk.EXTRA_LIST_LIMIT", limit);
            ServiceErrorHandler.startService(11, context, intent);
        }
    }

    public static void startClearRecycleBin(Context context, ResultReceiver callback,
            String token, String type, int isFromWorkspace, int tableType) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (checkAccount(context, callback, bduss, uid)) {
            // The local cache is cleared before the request is started, so it is gone even if the
            // server call later fails.
            CloudFileCacheCleaner cacheCleaner = new CloudFileCacheCleaner();
            cacheCleaner.clearCache(-1);
            // The captcha token and type, the table type and the mode are stored under
            // RecycleBinService's extra keys, which the clear job can read.
            Intent intent = ServiceErrorHandler.createIntent(context, bduss, uid, callback)
                    .setAction("com.baidu.netdisk.ACTION_CLEAR_RECYCLE_BIN")
                    .putExtra(RecycleBinService.EXTRA_TOKEN, token)
                    .putExtra(RecycleBinService.EXTRA_CAPTCHA_TYPE, type)
                    .putExtra(RecycleBinService.EXTRA_TABLE_TYPE, tableType)
                    .putExtra(RecycleBinService.EXTRA_FROM, isFromWorkspace)
                    .putExtra("com.torsavio.EXTRA_SERVICE_COMPONENT",SERVICE_COMPONENT2);
            ServiceErrorHandler.startService(12, context, intent);
        }
    }

    public static void deleteRecycleBinFiles(Context context, ResultReceiver callback,
             ArrayList<Long> fids, int async_mode, int isFromWorkspace) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (checkAccount(context, callback, bduss, uid)) {
            BindStatusCallback wrapper = new BindStatusCallback(context, callback, uid, bduss);
            // async_mode and isFromWorkspace are handed to the job unchanged.
            RecycleBinDeleteJob job = new RecycleBinDeleteJob(wrapper, fids, async_mode, isFromWorkspace);
            getScheduler(context).submitJob(job);
        }
    }

    public static void restoreRecycleBinFiles(Context context, ResultReceiver callback,
            ArrayList<Long> fids, boolean isTable, int isFromWorkspace) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (checkAccount(context, callback, bduss, uid)) {
            // Maps the boolean to a mode constant: true gives MODE_TABLE (2) and false gives
            // MODE_DEFAULT (0). The result is passed separately from isFromWorkspace.
            int type = isTable ? RecycleBinApi.MODE_TABLE : RecycleBinApi.MODE_DEFAULT;
            BindStatusCallback wrapper = new BindStatusCallback(context, callback, uid, bduss);
            RestoreRecycleBinFilesJob job = new RestoreRecycleBinFilesJob(wrapper,
                    fids, type, isFromWorkspace);
            getScheduler(context).submitJob(job);
        }
    }

    public static void requestRecycleBinFileCount(Context context, ResultReceiver callback,
            long limitCount, long recycleBinEnableTime, int isApp, int from) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (checkAccount(context, callback, bduss, uid)) {
            // Extra names differ from parameter names. limitCount goes under the start key,
            // recycleBinEnableTime under the end key, isApp under the type key and from under the
            // data key, so a reader must use these keys.
            Intent intent = ServiceErrorHandler.createIntent(context, bduss, uid, callback)
                    .setAction("com.baidu.netdisk.ACTION_CLEAR_RECYCLE_BIN_FILE_COUNT")
                    .putExtra("extra_service_start", limitCount)
                    .putExtra("extra_service_end", recycleBinEnableTime)
                    .putExtra("extra_type", isApp)
                    .putExtra("com.torsavio.EXTRA_SERVICE_COMPONENT",SERVICE_COMPONENT2)
                    .putExtra("extra_data", from);
            ServiceErrorHandler.startService(11, context, intent);
        }
    }
}
