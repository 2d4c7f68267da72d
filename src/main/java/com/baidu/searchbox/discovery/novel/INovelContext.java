/*
 * Declares services for the novel screens: URL and history records, web view setup with reuse
 * security contexts, sharing, JavaScript callbacks and events, and activity start and stop
 * notices. It also covers a feature switch with its value and config, permissions, commands, night
 * mode, cookies and a database helper. It holds no state or code, so each implementation decides
 * the behaviour. Several members are marked @Deprecated.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import com.baidu.searchbox.common.security.context.ReuseSecurityContext;
import com.baidu.searchbox.novel.lightbrowser.listener.CloseWindowListener;
import com.baidu.searchbox.novel.lightbrowser.view.LightBrowserWebView;
import com.baidu.searchbox.novel.network.cookie.CookieManager;

import java.util.Collection;

import org.json.JSONObject;

public interface INovelContext {

    String getBaseUrl(String url);

    void addRecord(Context context, int type, String url, String title, String iconUrl,
                   String mimeType, String host, boolean deleted, String key, int increment);

    void insertRecord(Context context, ContentValues value, String url, String title,
                      String safeUrl, String time, String iconUrl, long favicon);

    void putIntentParam(Intent intent, String key);

    void attachWebView(LightBrowserWebView webView);

    void bindReuseContext(LightBrowserWebView webView, ReuseSecurityContext reuseSecurityContext, int appKey);

    /**
     * DiscoveryNovelSecondActivity calls a method of this name through
     * NovelAppContext.getNovelContext(), passing null as closeListener.
     */
    void initLightBrowser(LightBrowserWebView webView, ReuseSecurityContext reuseSecurityContext, CloseWindowListener closeListener);

    boolean shareContent(Context context, String mTitle, String mUrl, Bitmap mIcon, Intent data);

    void sendJsonEvent(Context context, JSONObject record);

    void callJsCallback(String id, JSONObject resultJson);

    /**
     * Calls of these names come from DiscoveryNovelSecondActivity's onStart and onStop, one for
     * each lifecycle call.
     */
    void onActivityStart(Activity activity);

    void onActivityStop(Activity activity);

    boolean isFeatureEnabled();

    String getFeatureValue();

    void resetFeature();

    void refreshFeature();

    JSONObject getFeatureConfig();

    boolean checkPermission(final Context mContext, final String permission, boolean forceRequest);

    boolean invokeCommand(Context context, String str);

    boolean isNightMode();

    void updateTiming();

    @Deprecated
    void showMessage(Context activity, String title, String text);

    @Deprecated
    void deleteRecords(Context context, String url, Collection<String> deleteOptions);

    @Deprecated
    void openUrl(Context activity, String url);

    @Deprecated
    void openUrlInBrowser(Context context, String url);

    /**
     * The two flags select cookie sharing and cookie encoding; the manager returned depends on the
     * implementation.
     */
    CookieManager getCookieManager(boolean shareCookie, boolean encodeCookie);

    SQLiteOpenHelper getDatabaseHelper(Context context);

}
