/*
 * Builds cookie-bearing requests for the online-activity endpoints and hands each one to a
 * RequestExecutor with a parser from this package. Status queries go through ActivityStatusParser
 * and yield an ActivityStatusResponse, task reports use ReportTaskParser, and share reports use
 * ReportActivityParser. Endpoints hang off two roots: NetworkConfig.getBaseUrl() for
 * activity/status, task/report and task/share, and ActivityUrls.getActivityUrl() for
 * activitystatus and taskreport. The cookie is set once in the constructor, so every later call on
 * the instance carries it.
 */
package com.baidu.netdisk.onlineactivity.io;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.base.storage.config.ServerConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.lib.online.activity.ActivityUrls;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityApi extends BaseNetworkApi {

    /**
     * Passes url and uid to the base class with a DefaultFallbackInterceptor, then builds the
     * cookie from the same url; the cookie can only be set after super returns, because Java
     * requires the super call first.
     */
    public ActivityApi(String url, String uid) {

        super(url, uid, new DefaultFallbackInterceptor());

        String cookie = CookieUtils.buildCookie(url);
        setCookie(cookie);
    }

    /**
     * @brief 新的获取活动数据的接口
     */
    public ActivityStatusResponse getActivityStatus()
            throws JSONException, KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, RemoteException {

        //活动状态
        String uri = NetworkConfig.getBaseUrl() + "activity/status";

        // A new executor is made for each call, so nothing is shared between requests;
        // buildRequest gets no parameters here, unlike the other calls.
        RequestExecutor<ActivityStatusResponse> executor = new RequestExecutor<>();

        return executor.execute(buildRequest(uri), new ActivityStatusParser());
    }

    /**
     * @brief 获取远程配置的活动状态
     *
     * @return 未配置活动类型时返回null
     */
    public ActivityStatusResponse getActivityStatusFromConfig()
            throws JSONException, KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException, RemoteException {

        // 活动状态
        String uri = ActivityUrls.getActivityUrl() + "activitystatus";

        // 读取配置的json字符串
        final String drawXepId = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.ACTIVITY_INFO);
        // The raw config string is wrapped in ServerConfig and its value is used as the xep type;
        // when that value is null or empty, the method returns before any request is made.
        ServerConfig config = new ServerConfig(drawXepId);
        final String xepType = config.getValue();
        if(TextUtils.isEmpty(xepType)){
            return null;
        }

        RequestParams params = new RequestParams();
        params.add("xep_type", xepType);

        RequestExecutor<ActivityStatusResponse> executor = new RequestExecutor<>();
        // Sent as a GET to the activity root, with xep_type as its only parameter.
        return executor.execute(buildGetRequest(uri, params), new ActivityStatusParser());
    }


    /**
     * @brief 上报task状态
     */
    public void reportTask(int taskId)
            throws JSONException, KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, RemoteException {

        //上报task的任务完成状态
        String uri = NetworkConfig.getBaseUrl() + "task/report";

        RequestParams params = new RequestParams();
        // Posts the id as a decimal string, so taskId 7 becomes taskid=7; the parsed response is
        // not returned to the caller.
        params.add("taskid", String.valueOf(taskId));

        RequestExecutor<Void> executor = new RequestExecutor<>();
        executor.execute(buildPostRequest(uri, params), new ReportTaskParser());
    }

    /**
     * @brief 上传任务状态
     * @param activityId 活动ID
     * @param taskId 任务ID
     * @param taskStatus 任务完成状态
     * @param popup_status 弹窗状态
     */
    public DefaultResponse reportTaskStatus(final long activityId, int taskId, int taskStatus, int popup_status)
            throws JSONException, KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, RemoteException {
        //上报task的任务完成状态
        String uri = ActivityUrls.getActivityUrl() + "taskreport";

        // All four values go out as decimal strings in a GET to taskreport; a nonzero errno in the
        // reply surfaces as the exception from NetworkErrorHandler rather than as a return value.
        RequestParams params = new RequestParams();
        // 活动id
        params.add("activityid", String.valueOf(activityId));
        // 任务id
        params.add("taskid", String.valueOf(taskId));
        // 任务状态
        params.add("task_status", String.valueOf(taskStatus));
        // 弹窗状态
        params.add("popup_status", String.valueOf(popup_status));

        RequestExecutor<DefaultResponse> executor = new RequestExecutor<>();
        return executor.execute(buildGetRequest(uri, params), new ReportTaskParser());
    }

    /**
     * @brief 上报活动中已经分享的任务
     * @param activityId 活动ID
     */
    public void shareTask(int activityId)
            throws JSONException, KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException, RemoteException {

        //上报分享任务
        String uri = NetworkConfig.getBaseUrl() + "task/share";

        RequestParams params = new RequestParams();
        params.add("activityid", String.valueOf(activityId));

        RequestExecutor<Void> executor = new RequestExecutor<>();
        // Success yields no value; failures arrive only as exceptions from the executor or
        // ReportActivityParser.
        executor.execute(buildPostRequest(uri, params), new ReportActivityParser());
    }

    /**
     * Copies each element in order into a new JSONArray; a null input gives an empty array rather
     * than an error.
     */
    private JSONArray toJsonArray(long[] arr) {
        JSONArray jsonArray = new JSONArray();
        if (arr == null) {
            return jsonArray;
        }
        for (int ix = 0; ix < arr.length; ++ix) {
            jsonArray.put(arr[ix]);
        }
        return jsonArray;
    }
}
