/*
 * Singleton front end for the network check. It holds the current check task, sends feedback and
 * click statistics through the host hooks, and assembles a JSON diagnosis report. startCheck
 * replaces any existing task with a new one bound to the caller's callback, and cancelCheck
 * cancels and drops it. buildReport runs the per-host checks only for a non-empty URL, then the
 * device-wide checks, and writes each result as its code|detail string.
 */
package com.baidu.searchbox.network.netcheck;

import android.text.TextUtils;
import android.util.Base64;

import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.network.ioc.NetCheckProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetCheckManager {

    /**
     * The single task held at a time: set by startCheck and cleared by cancelCheck.
     */
    private DbTransactionTask checkTask;

    public static final int NO_ERROR = 0;
    public static final int ERROR_CODE_1 = 1;
    public static final int ERROR_CODE_2 = 2;
    public static final int ERROR_CODE_3 = 3;
    public static final int ERROR_CODE_5 = 5;
    public static final int ERROR_CODE_7 = 7;
    public static final int ERROR_CODE_8 = 8;
    public static final int ERROR_CODE_9 = 9;
    public static final int ERROR_CODE_10 = 10;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance. The
     * second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    private static volatile NetCheckManager sInstance;
    private static final String URL_POST_MSG = "https://ufosdk.portal.example/?m=Api&a=postMsg";

    public static NetCheckManager getInstance() {
        if (sInstance == null) {
            synchronized (NetCheckManager.class) {
                if (sInstance == null) {
                    sInstance = new NetCheckManager();
                }
            }
        }
        return sInstance;
    }

    public void startCheck(CheckCallBack callBack) {
        // Any earlier task is cancelled before being replaced, so only one task is ever held.
        if (checkTask != null) {
            cancelCheck();
        }
        checkTask = new DbTransactionTask();
        checkTask.setCallBack(callBack);
    }

    public void cancelCheck() {
        if (checkTask != null) {
            checkTask.cancel();
        }
        // Cleared even when it was already null, so calling cancelCheck twice in a row is
        // harmless.
        checkTask = null;
    }

    public interface CheckCallBack {
        void onError(int errorCode, int httpStatusCode, int reqHelperCode, String detail);
        void onProgress(int progress, int stepIndex, int stepWeight, String stepName);
        void onComplete(List<Integer> items, String connectionInfo);
    }

    /**
     * 反馈结果
     */
    public void sendFeedback(String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_APP_ID");
        // The URL is encoded with the platform default charset, and Base64.DEFAULT inserts a
        // newline every 76 output characters; a null url throws NullPointerException.
        params.put("content",
                "网络检测" + Base64.encodeToString(url.getBytes(), Base64.DEFAULT));
        params.put("feedback_type", "33596");
        String cuid = NetCheckProvider.getNetCheckContext().getCuid(true);
        // The cuid field is only sent when the host returns a non-empty value; the EMPTY context
        // returns null, so it is left out.
        if (!TextUtils.isEmpty(cuid)) {
            params.put("baiducuid", cuid);
        }
        HttpManager.getDefault(NetCheckProvider.getAppContext())
                .postFormRequest()
                .url(URL_POST_MSG)
                .params(params)
                .cookieManager(HttpManager.getDefault(NetCheckProvider.getAppContext()).getCookieManager(true, false))
                .build()
                .executeAsync(null);
    }

    /**
     * 上报点击统计事件
     */
    public void reportClick(String refer, String source) {
        JSONObject logobj = new JSONObject();
        try {
            logobj.put("type", "clk");
            logobj.put("from", "tool");
            logobj.put("page", "option");
            // value and source are only added when non-empty, so with both blank the event carries
            // just type, from and page.
            if (!TextUtils.isEmpty(refer)) {
                logobj.put("value", refer);
            }
            if (!TextUtils.isEmpty(source)) {
                logobj.put("source", source);
            }
            NetCheckProvider.getNetCheckContext().logEvent(logobj);
        } catch (JSONException e) {

        }
    }

    /**
     * 组合检测结果的json
     *
     * @param url 检测的url
     * @return 各检测项结果的json，code不小于0时返回"empty"
     */
    public String buildReport(String url, int code, int status) {
        if (code < 0) {
            String basicAppInfo = NovelStatistics.getBasicAppInfo();
            NetCheckResult connectionInfo = NovelStatistics.getConnectionInfo();
            JSONObject reportObj = new JSONObject();
            // The per-host checks need a URL; a null or empty one skips the DNS, short-link and
            // HTTP checks, but the rest of the report is still filled.
            if (url != null && url.length() > 0) {
                try {
                    URL tempUrl = new URL(url);
                    NetCheckResult dnsCheck = NovelStatistics.checkDns(tempUrl.getHost());
                    NetCheckResult shortLinkCheck = NovelStatistics.checkShortLink(tempUrl.getHost());
                    // A JSONException here, or a MalformedURLException from the URL constructor
                    // above, skips the remaining per-host entries but not the device-wide ones
                    // below.
                    reportObj.put("dnsCheck", dnsCheck.toString());
                    reportObj.put("shortLinkCheck", shortLinkCheck.toString());
                    NetCheckResult httpsCheck = NovelStatistics.checkUrl(url, false, DbTransactionTask.CONNECT_TIMEOUT, DbTransactionTask.READ_TIMEOUT);
                    reportObj.put("httpsResult", httpsCheck.toString());
                    if (httpsCheck.isFailed()) {
                        NetCheckResult httpCheck = NovelStatistics.checkUrl(url.replace("https", "http"), false, DbTransactionTask.CONNECT_TIMEOUT, DbTransactionTask.READ_TIMEOUT);
                        reportObj.put("httpResult", httpCheck.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            // These device-wide checks run whatever the URL was.
            boolean airModeOn = NovelStatistics.isAirModeOn();
            NetCheckResult mtuCheck = NovelStatistics.checkMtu();
            NetCheckResult multipleIpCheck = NovelStatistics.checkMultipleIp();
            try {
                reportObj.put("basicAppInfo", basicAppInfo);
                reportObj.put("connectionInfo", connectionInfo.toString());
                reportObj.put("isAirModeOn", airModeOn);
                reportObj.put("mtuCheck", mtuCheck.toString());
                reportObj.put("multipleIPCheck", multipleIpCheck.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Example: code -1 with a null url yields an object holding only basicAppInfo,
            // connectionInfo, isAirModeOn, mtuCheck and multipleIPCheck.
            return reportObj.toString();
        }
        return "empty";
    }

    /**
     * 重置检测
     */
    public void resetNetCheck() {
        // Delegates to the host hook; with the provider's EMPTY context this does nothing.
        NetCheckProvider.getNetCheckContext().resetNetCheck();
    }
}
