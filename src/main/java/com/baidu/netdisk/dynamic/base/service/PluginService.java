/*
 * Builds the requests that sync the online plugin list or check whether a plugin may be enabled,
 * and reports local database errors straight to a caller's ResultReceiver. Each request method
 * reads bduss and uid from AccountUtils, returns early when checkAccount rejects them, then builds
 * an intent through createIntent, sets an action string and adds any extras. The two sync methods
 * then either tag the intent with COMPONENT_NAME and pass it to startService, or build a
 * GetOnlinePluginListJob with the same intent and credentials and call performExecute on it
 * directly. The enable check always goes through startService.
 */
package com.baidu.netdisk.dynamic.base.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.dynamic.base.exception.LocalDBException;

import java.util.ArrayList;

/**
 * 动态插件服务调用辅助类
 */
public class PluginService extends ServiceErrorHandler {

    private static final String TAG = "AppRecommendServiceHelper";

    public static final String COMPONENT_NAME = "BaiduNetDiskModules_Dynamic";

    /**
     * Wraps the base intent, which is given the credentials and receiver, and marks it with
     * service type 22.
     */
    public static Intent createIntent(Context context, String bduss, String uid, ResultReceiver receiver) {
        return ServiceErrorHandler.createIntent(context, bduss, uid, receiver)
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 22);
    }

    /**
     * 同步云端插件列表
     */
    public static void syncOnlinePluginList(boolean useService, Context context, ResultReceiver receiver) {
        // 未通过登录校验则直接返回
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // The credentials are read once and given to both the intent and the job, so both paths
        // use the same account; when checkAccount returns false nothing is built or started.
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.dynamic.action.ACTION_SYNC_ONLINE_PLUGIN_LIST");

        // When useService is true the intent gets the component name and goes to startService;
        // otherwise the job runs with a null id list and a final flag of true.
        if (useService) {
            intent.putExtra("com.torsavio.EXTRA_SERVICE_COMPONENT", COMPONENT_NAME);
            startService(context, intent);
        } else {
            new GetOnlinePluginListJob("com.baidu.netdisk.dynamic.action.ACTION_SYNC_ONLINE_PLUGIN_LIST",
                    context, intent, receiver, bduss, uid, null, true).performExecute();
        }
    }

    /**
     * 按插件ID同步云端插件列表
     *
     * @param pluginIds 云端插件Id列表
     */
    public static void syncOnlinePluginListByIds(boolean useService, Context context, ArrayList<String> pluginIds,
                                                 ResultReceiver receiver) {
        // 未通过登录校验则直接返回
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        Intent intent = createIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.dynamic.action.ACTION_SYNC_ONLINE_PLUGIN_LIST_BY_IDS");
        // The id list goes on the intent as a string array-list extra, and the same list is also
        // passed directly to the job on the inline path.
        intent.putStringArrayListExtra("com.baidu.netdisk.dynamic.extras.PLUGIN_IDS", pluginIds);
        if (useService) {
            intent.putExtra("com.torsavio.EXTRA_SERVICE_COMPONENT", COMPONENT_NAME);
            // This uses the startService overload that takes a leading int, here 50, not the
            // two-argument form used by the full sync.
            startService(50, context, intent);
        } else {
            // The inline job receives pluginIds and false, where the full sync passes null and
            // true.
            new GetOnlinePluginListJob("com.baidu.netdisk.dynamic.action.ACTION_SYNC_ONLINE_PLUGIN_LIST_BY_IDS",
                    context, intent, receiver, bduss, uid, pluginIds, false).performExecute();
        }
    }

    /**
     * 查询该在线插件是否允许启用
     */
    public static void checkOnlinePluginEnable(Context context, String pluginId, ResultReceiver receiver) {
        // 未通过登录校验则直接返回
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }

        Intent intent = createIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.dynamic.action.ACTION_CHECK_ONLINE_PLUGIN_ENABLE");
        intent.putExtra("com.baidu.netdisk.dynamic.extras.PLUGIN_ID", pluginId);
        intent.putExtra("com.torsavio.EXTRA_SERVICE_COMPONENT", COMPONENT_NAME);
        // There is no inline path here: the component name is always set and startService is
        // called with 51.
        startService(51, context, intent);
    }

    /**
     * Sends a failure straight to the receiver without any intent; nothing happens when receiver
     * is null.
     */
    public static void reportDbError(final LocalDBException exception, ResultReceiver receiver) {
        if (receiver == null) {
            return;
        }

        Bundle resultData = new Bundle();
        resultData.putInt("com.torsavio.ERROR", -1);
        resultData.putBoolean("com.baidu.netdisk.dynamic.extras.ERROR_DB", true);
        // The bundle holds error -1 and ERROR_DB true, and is sent with result code 2.
        receiver.send(2, resultData);
    }

}
