package com.baidu.netdisk.dynamic.base.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.dynamic.DynamicPluginManager;
import com.baidu.netdisk.dynamic.PluginApiUrl;
import com.baidu.netdisk.dynamic.base.network.plugin2.OnlinePluginListParser;
import com.baidu.netdisk.dynamic.base.network.response.OnlinePluginListResponse;
import com.baidu.netdisk.executor.job.BaseJob;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.util.CookieUtils;

import java.util.ArrayList;

/**
 * Fetches the server's plugin list (every plugin, or the given ids) and hands it to the receiver
 * under DynamicPluginManager.SYNC_PLUGIN_LIST_KEY with code 1; a failure goes to the receiver
 * through ServiceErrorHandler.
 */
class GetOnlinePluginListJob extends BaseJob {

    private final ResultReceiver receiver;
    private final String bduss;
    private final String uid;
    private final ArrayList<String> pluginIds;

    GetOnlinePluginListJob(String action, Context context, Intent intent, ResultReceiver receiver, String bduss,
                           String uid, ArrayList<String> pluginIds, boolean all) {
        super(action);
        this.receiver = receiver;
        this.bduss = bduss;
        this.uid = uid;
        this.pluginIds = all ? null : pluginIds;
    }

    @Override
    protected void performExecute() {
        try {
            RequestParams params = new RequestParams();
            if (pluginIds != null) {
                params.add("plugin_ids", TextUtils.join(",", pluginIds));
            }
            OnlinePluginListResponse response = new PluginListApi(bduss, uid).list(params);
            ArrayList<com.baidu.netdisk.dynamic.base.model.DynamicPlugin> plugins =
                    response.plugins != null ? response.plugins : new ArrayList<>();
            if (receiver != null) {
                Bundle result = new Bundle();
                result.putParcelableArrayList(DynamicPluginManager.SYNC_PLUGIN_LIST_KEY, plugins);
                receiver.send(1, result);
            }
        } catch (Exception e) {
            ServiceErrorHandler.handleError(e, receiver);
        }
    }

    /** The plugin list request. */
    private static class PluginListApi extends BaseNetworkApi {

        PluginListApi(String bduss, String uid) {
            super(bduss, uid, new DefaultFallbackInterceptor());
            setCookie(CookieUtils.buildCookie(bduss));
        }

        OnlinePluginListResponse list(RequestParams params) throws Exception {
            String url = PluginApiUrl.getPluginApiUrl() + "plugin?method=list";
            return new RequestExecutor<OnlinePluginListResponse>().execute(buildGetRequest(url, params),
                    new OnlinePluginListParser());
        }
    }
}
