/*
 * Routes a click action to whatever can open it. An operation string is preferred, and a URL is
 * opened in the in-app light browser only when no operation is given. Operation dispatch tries the
 * novel scheme from a JSON url field, then the generic JSON invoker, then the raw string as a
 * scheme, and finally hands it to the host context delegate.
 */
package com.baidu.searchbox.novel.common.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.util.android.ActivityUtils;
import com.baidu.searchbox.SchemeInvoker;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.novel.api.NovelContextDelegate;
import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;

import org.json.JSONObject;

public class NovelInvokeUtils {

    public static void invoke(String operation, String url) {
        if (!TextUtils.isEmpty(operation)) invoke(operation);
        else if (!TextUtils.isEmpty(url)) openUrl(url);
    }

    /**
     * @param operation JSON形式的调用指令，或者scheme
     * @return 是否已处理
     */
    public static boolean invoke(String operation) {
        // A repeat click within 2000 ms, judged by ClickThrottle, returns false without
        // dispatching anything.
        if (TextUtils.isEmpty(operation) || ClickThrottle.isRapidClick(2000L)) return false;
        boolean invoke = false;
        try {
            // A non-JSON operation throws here, is logged, and leaves invoke false, so the
            // fallback below treats the whole string as a scheme.
            JSONObject json = new JSONObject(operation);
            String url = json.optString("url");
            if (!TextUtils.isEmpty(url) && url.startsWith("baiduboxapp://novel")) {
                invoke = SchemeInvoker.invokeScheme(NovelAppContext.getAppContext(), Uri.parse(url), "inside");
            } else {
                invoke = SchemeInvoker.invoke(NovelAppContext.getAppContext(), operation);
            }
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }

        // 失败时按scheme再尝试一次，仍失败则交给宿主处理
        if (!invoke && !SchemeInvoker.invokeScheme(NovelAppContext.getAppContext(),
                Uri.parse(operation), "inside")) {
            NovelContextDelegate.getInstance().invokeUri(operation);
        }
        // Once past the throttle, the method reports the action as handled even if every handler
        // failed, because the host delegate is the last resort.
        return true;
    }

    /**
     * 打开轻应用
     */
    public static void openUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        try {
            Intent intent = new Intent();
            intent.setClass(NovelAppContext.getAppContext(), NovelLightBrowserActivity.class);
            intent.putExtra("bdsb_light_start_url", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivitySafely(NovelAppContext.getAppContext(), intent);
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
    }
}
