/*
 * Contract between the light-browser library code and its host app, reached through
 * BrowserSessionManager.getLightBrowserContext(). It covers page and browser opening, plugin
 * calls, permissions, session callbacks, URL and intent handling, video playback, cookies, and
 * event reporting. Many parameters are plain Object, so their real types are settled by the
 * implementation.
 */
package com.baidu.searchbox.novel.lightbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.baidu.searchbox.common.security.SecurityHelper;
import com.baidu.searchbox.novel.lightbrowser.listener.CloseWindowListener;
import com.baidu.searchbox.novel.lightbrowser.listener.CustomPluginProgressListener;
import com.baidu.searchbox.novel.lightbrowser.listener.CustomPluginResultCallback;
import com.baidu.searchbox.novel.lightbrowser.listener.IPageBackCallback;
import com.baidu.searchbox.novel.lightbrowser.listener.IPageInfoCallBack;
import com.baidu.searchbox.novel.lightbrowser.listener.IToolbarCallback;
import com.baidu.searchbox.novel.lightbrowser.model.PageReportData;
import com.baidu.searchbox.novel.network.cookie.CookieManager;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.webkit.sdk.VideoPlayerFactory;

import java.util.HashMap;

/**
 * Middle context to bridge library and searchbox
 */
public interface ILightBrowserContext {
    void openPage(Context from, String pageUrl, String from2);

    boolean isEnabledByType(int pageType);

    int resolveFrameType(String frameType);

    /**
     * Plugin and scheme calls carry a SecurityHelper.ReuseSecurityContext for the call they come
     * from.
     */
    Object invokePlugin(final Context context, final Object plugin,
                        final Object callbackData,
                        final SecurityHelper.ReuseSecurityContext callContext);

    void attachPlugin(final Activity activity, final Object params);

    void runPlugin(final Context context, final Object params,
                   SecurityHelper.ReuseSecurityContext callContext);

    /**
     * Like runPlugin, but also takes a progress listener and a result callback for the run.
     */
    void  runPluginWithCallbacks(final Context context,
                                                            final Object params, SecurityHelper.ReuseSecurityContext callContext,
                                                            final CustomPluginProgressListener pluginProgressListener,
                                                            final CustomPluginResultCallback pluginResultCallback);

    /**
     * report page data
     *
     * @param pageUrl
     * @param pageReportData
     */
    void reportPage(Context context, String pageUrl, PageReportData pageReportData);

    void openBrowserPage(Context from,
                         String hostname, String cuid, String cookie,
                         String url, long delayMs, String from2, String page,
                         boolean attachMark, RelativeLayout embedded,
                         boolean isWebViewEnhanceEnable);

    void openLightBrowser(Context from, String url, String title,
                          String cuid, String cookie, String videoUrl,
                          String from2,
                          long delayMs);

    /**
     * Mirrors the Activity permission-result signature, with the receiving object passed as
     * Object.
     */
    void onRequestPermissionsResult(Object object,
                                    final int requestCode, final String[] permissions,
                                    final int[] grantResults);

    /**
     * Session objects are untyped, so the implementation decides what clsSession must be.
     */
    void setCloseWindowListener(Object clsSession, CloseWindowListener listener);

    void setPageCallbacks(Object clsSession,
                          IPageInfoCallBack pageInfoCallBack, IToolbarCallback toolbarCallback,
                          IPageBackCallback pageBackCallback);

    /**
     * Takes the scheme entity, a CallbackHandler for replies, and extra UBC data as string pairs.
     */
    boolean handleUnitedScheme(final Context context, final UnitedSchemeEntity entity, final CallbackHandler handler,
                               final String fromInfo, HashMap<String, String> ubcExtData);

    void registerActivities(HashMap<Integer, Class> map, int i);

    void preloadPage(Context from, Object settings);

    Object createBrowserView(Context from, Object settings);

    void setRetainOnBack(String id, boolean retainOnBack);

    boolean isInitialized();

    boolean isDestroyed();

    String getCurrentUrl();

    void backToHome(Context fromcoontext);

    /**
     * EditableBaseActivity passes the page source as id, the event name as key and the tab type as
     * value.
     */
    void reportUbcEvent(String id, String key, String value);

    Uri resolveUri(Context from, String uri);

    VideoPlayerFactory getVideoPlayerFactory();

    boolean isFullscreen();

    boolean isTranslucent();

    /**
     * Its type matches what H5PageLifeCycle.registerLifecycleCallbacks accepts.
     */
    H5PageLifeCycle.IPageLifecycleCallback getLifecycleCallback();

    String getClickId();

    String getSessionId();

    void launchIntent(Context from, final Intent intent);

    /**
     * Takes the play-list URL, source and video page URL; playVideoDirectly takes the same inputs
     * plus a context and a second source.
     */
    boolean isPlayVideoDirectly(String PlayListUrlTemp, String firFrom,
                                String videoPageUrl);

    void onFinish(Context context);

    boolean playVideoDirectly(Context context, String from1, String url,
                              String firFrom, String videoPageUrl);

    /**
     * Two flags pick how the CookieManager is obtained; their meaning is left to the
     * implementation.
     */
    CookieManager getCookieManager(boolean init, boolean defaultManager);

    void bindView(Object isOnHomePage, Object session);
}
