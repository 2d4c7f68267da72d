/*
 * Wraps a pooled NgWebView into a lightweight in-app browser page and acts as the host for the
 * events it raises. init obtains the view from PageCacheManager, installs this class's inner web
 * view, chrome and download clients, injects JavaScript interfaces and the scheme bridge, and
 * applies settings and night mode. Many callbacks in the inner clients run the base behaviour and
 * then pass the event to optional external clients, so a host screen can observe or override page
 * events without replacing these clients. Scheme URLs go through mMainDispatcher, whose
 * immerseBrowser module lets a page register a back handler that handleWebViewBack runs. The class
 * also turns scroll samples into a bottom velocity for ScrollListeners and handles text-selection
 * actions such as copy, search and wrong-word reports.
 */
package com.baidu.searchbox.novel.lightbrowser.view;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.android.WrappedClipboardManager;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.android.util.io.FileUtils;
import com.baidu.android.util.io.JSONUtils;
import com.baidu.browser.novel.NovelBrowserType;
import com.baidu.browser.sailor.BdSailorWebBackForwardList;
import com.baidu.browser.sailor.BdSailorWebChromeClient;
import com.baidu.browser.sailor.BdSailorWebChromeClientExt;
import com.baidu.browser.sailor.BdSailorWebHistoryItem;
import com.baidu.browser.sailor.BdSailorWebSettings;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.browser.sailor.BdSailorWebViewClientExt;
import com.baidu.browser.sailor.ISailorDownloadListener;
import com.baidu.browser.sailor.ISailorWebSettingsExt;
import com.baidu.netdisk.component.external.api.SchemeRouterApi;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.common.security.SecurityContext.ReuseSecurityContext;
import com.baidu.searchbox.lightbrowser.base.R;
import com.baidu.searchbox.ng.browser.NgWebView;
import com.baidu.searchbox.ng.browser.NgWebViewHolder;
import com.baidu.searchbox.ng.browser.cache.PageCacheManager;
import com.baidu.searchbox.ng.browser.client.CustomViewHandler;
import com.baidu.searchbox.ng.browser.explore.BdExplorePopView;
import com.baidu.searchbox.ng.browser.explore.BdExploreViewListener;
import com.baidu.searchbox.ng.browser.inject.GoBackJSInterface;
import com.baidu.searchbox.ng.browser.statistic.ToolStatistic;
import com.baidu.searchbox.ng.browser.util.NgWebViewUtils;
import com.baidu.searchbox.novel.lightbrowser.H5PageLifeCycle;
import com.baidu.searchbox.novel.lightbrowser.NovelStatistics;
import com.baidu.searchbox.novel.lightbrowser.feed.FeedUrls;
import com.baidu.searchbox.novel.lightbrowser.jsbridge.BaseJsBridge;
import com.baidu.searchbox.novel.lightbrowser.jsbridge.SearchBoxJsBridge;
import com.baidu.searchbox.novel.lightbrowser.listener.CustomPluginProgressListener;
import com.baidu.searchbox.novel.lightbrowser.listener.CustomPluginResultCallback;
import com.baidu.searchbox.novel.lightbrowser.listener.IUrlShare;
import com.baidu.searchbox.novel.lightbrowser.listener.IWebViewExtHandler;
import com.baidu.searchbox.novel.lightbrowser.listener.WebViewDialogHandler;
import com.baidu.searchbox.novel.lightbrowser.common.ScrollListener;
import com.baidu.searchbox.novel.lightbrowser.utils.ApkDownloadManager;
import com.baidu.searchbox.novel.network.HttpClient;
import com.baidu.searchbox.novel.network.callback.BrowserManager;
import com.baidu.searchbox.novel.network.request.ActivityChecker;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.novelui.ext.widget.dialog.BoxAlertDialog;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeAbsDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBrowserDynamicDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.searchbox.unitedscheme.UnitedSchemeMainDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeStatisticUtil;
import com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility;
import com.baidu.webkit.internal.blink.WebSettingsGlobalBlink;
import com.baidu.webkit.sdk.ClientCertRequest;
import com.baidu.webkit.sdk.GeolocationPermissions;
import com.baidu.webkit.sdk.HttpAuthHandler;
import com.baidu.webkit.sdk.JsPromptResult;
import com.baidu.webkit.sdk.JsResult;
import com.baidu.webkit.sdk.WebChromeClient;
import com.baidu.webkit.sdk.WebResourceResponse;
import com.baidu.webkit.sdk.WebSettings;
import com.baidu.webkit.sdk.WebStorage;
import com.baidu.webkit.sdk.WebView;
import com.baidu.webkit.sdk.WebViewClient;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Not a View: it implements the NgWebView holder, event and hook interfaces so the wrapped view,
 * which is given this object in init, can call back for scrolling, touch, the selection menu and
 * history checks. It also implements CallbackHandler, so scheme dispatch results come back here
 * whenever no other handler has been set through setCallbackHandler.
 */
public class LightBrowserWebView implements
        NoProGuard,
        NgWebView.OnCommonEventHandler,
        NgWebView.OnWebViewHookHandler,
        NgWebViewHolder,
        BdExplorePopView.BdExplorePopViewListener,
        CallbackHandler {

    private static final String TAG = "LightBrowserWebView";
    private static final boolean DEBUG = NovelStatistics.GLOBAL_DEBUG;

    protected static final FrameLayout.LayoutParams
            COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);

    /**
     * 静态文件名
     */
    private static final String TEMPLATE_FILE_NAME = "template" + File.separator + "feed";

    /**
     * 触发dispatchScheme前跳转值的Key
     */
    private static final String NEED_INSTALL_DIALOG = "need_install_dialog";

    private static final String SCHEME_SWAM = "baiduboxapp://swan/";
    private static final String SCHEME_NETDISK_SWAM = "bdnetdisk://swan/";

    /**
     * Ad data handed unchanged to handleDownload together with mAdView and
     * mNeedAdChangeDownloadCenter. All three are read only on the ordinary download path, not when
     * the download is routed to the play-video dialog.
     */
    private String mAdParams;
    private RelativeLayout mAdView;
    private boolean mNeedAdChangeDownloadCenter = false;
    /**
     * Readings of the engine's global network-flow counter, taken in onPageStarted and
     * onPageFinished; onPageFinished subtracts the start reading from the finish reading.
     */
    private long mPageStartedFlow = 0;
    private long mPageFinishedFlow = 0;
    /**
     * Always an Activity once init has passed its type check. The GoBack interface casts it to
     * Activity to finish the screen, and the dialogs, gesture detector, scheme dispatch and
     * clipboard all use it.
     */
    private Context mContext;
    /**
     * Comes from PageCacheManager rather than being constructed here, so it may be a cached
     * instance; destroy and clear only detach it from its parent view.
     */
    private NgWebView mNgWebView;
    private GestureDetector mGestureDetector;
    private WrappedClipboardManager mClipboard;
    private boolean mNeedDownloadDialog = true;
    private boolean mNeedInstallDialog = true;
    private CustomViewHandler mCustomViewHandler;
    /**
     * Passed to the NgWebView each time it shows the selection popup and reported with the
     * pop-menu statistics in doSelectionSearch; it stays empty until setLongPressSource is called.
     */
    private String mLongPressSource = "";
    /**
     * When non-null, receives scheme dispatch results in shouldOverrideUrlLoading instead of this
     * object; setCallbackHandler also gives it to the JS bridge.
     */
    private CallbackHandler mCallbackHandler;
    public BaseJsBridge mSearchBoxJsBridge;
    private View mVideoProgressView;
    /**
     * Optional host hooks that start as null. The inner clients read these fields on every
     * callback, so they can be set or replaced at any time after construction; while a field is
     * null, the matching inner client uses only its base behaviour.
     */
    private BdSailorWebViewClient mExternalWebViewClient;
    private BdSailorWebViewClientExt mExternalWebViewClientExt;
    private BdSailorWebChromeClient mExternalWebChromeClient;
    private BdSailorWebChromeClientExt mExternalWebChromeClientExt;
    private BdExploreViewListener mListener;
    /**
     * Name of a page JavaScript function registered through the immerseBrowser backHandler scheme.
     * handleWebViewBack calls it once; later back presses fall through to history navigation
     * because mHandleBack stays true after that call.
     */
    private String mJsBackHandler;
    private WebViewDialogHandler mPageDialogsHandler;
    /**
     * Works with mNameFromJsStartPoint to run a page start-point function. If the name arrives in
     * a scheme callback after readiness, it runs at once; if it arrived earlier, it runs on the
     * first onPersonalFragmentReady call. compareAndSet makes only the first ready call count.
     */
    private AtomicBoolean mPersonalFragmentReady = new AtomicBoolean(false);
    private String mNameFromJsStartPoint;
    public UnitedSchemeMainDispatcher mMainDispatcher;
    /**
     * Read at call time by onResume, onPause, goBack and onPageFinished to decide whether to emit
     * H5PageLifeCycle events tagged light_browser.
     */
    private boolean mNeedPageLifeCycleCallback = false;

    private String mNid;
    /**
     * When false, handleWebViewBack never falls back to web history and leaves the back press to
     * the caller, even if the view can go back.
     */
    private boolean mWebViewGoBack = true;
    private boolean mHandleBack = false;
    /**
     * Created in injectJsInterfaces and shared by the injected utility, security and plugin
     * interfaces and by the scheme bridge. It reports the current page URL and mHost.
     */
    private ReuseSecurityContext mReuseContext;
    private UnitedSchemeBrowserDynamicDispatcher.CloseWindowCallback mCloseWindow;
    private String mHost;

    /**
     * Must be known before init, because injectUtilsJavaScriptInterface reads it there.
     * setIUrlShare updates the injected interface but not this field.
     */
    private IUrlShare mUrlShare;
    private Object mUtilsJavaScriptInterface;
    private IWebViewExtHandler mWebViewExtHandler;
    private String mAdLpRealUrl;

    /**
     * Every constructor delegates to init, which needs an Activity. The AttributeSet forms ignore
     * attrs and defStyle because this class is not itself a view.
     */
    public LightBrowserWebView(Context context) {
        super();
        init(context);
    }

    public LightBrowserWebView(Context context, AttributeSet attrs) {
        super();
        init(context);
    }

    public LightBrowserWebView(Context context, AttributeSet attrs, int defStyle) {
        super();
        init(context);
    }

    /**
     * mUrlShare is assigned before init, so the utils JavaScript interface injected there receives
     * it.
     */
    public LightBrowserWebView(Context context, IUrlShare urlShare) {
        super();
        mUrlShare = urlShare;
        init(context);
    }

    public LightBrowserWebView(Context context, IUrlShare urlShare, String lpRealUrl) {
        super();
        mUrlShare = urlShare;
        mAdLpRealUrl = lpRealUrl;
        init(context);
    }

    /**
     * The browser dispatcher built in initDispatcher reads this field only when a close is
     * requested, so a callback set after construction still takes effect.
     */
    public void setCloseWindowCallback(UnitedSchemeBrowserDynamicDispatcher.CloseWindowCallback closeWindow) {
        this.mCloseWindow = closeWindow;
    }


    /**
     * 开启页面周期回调
     *
     * @param enable 开启状态
     */
    public void setNeedPageLifeCycleCallback(boolean enable) {
        mNeedPageLifeCycleCallback = enable;
    }

    /**
     * Only reaches the interface returned by injectUtilsJavaScriptInterface. If that call returned
     * null, nothing happens, and mUrlShare keeps its constructor value either way.
     */
    public void setIUrlShare(IUrlShare iUrlShare) {
        if (mUtilsJavaScriptInterface != null) {
            NovelStatistics.getBrowserContext().setUrlShare(mUtilsJavaScriptInterface, iUrlShare);
        }
    }

    public void setAdParams(String param) {
        mAdParams = param;
    }

    public void setAdView(RelativeLayout adView) {
        this.mAdView = adView;
    }

    public void setNeedAdChangeDownloadCenter(boolean need) {
        mNeedAdChangeDownloadCenter = need;
    }

    public Object getUtilsJavaScriptInterface() {
        return mUtilsJavaScriptInterface;
    }

    public ReuseSecurityContext getReuseContext() {
        return mReuseContext;
    }

    public void setHost(String host) {
        this.mHost = host;
    }

    public void setWebViewExtHandler(IWebViewExtHandler webViewExtHandler) {
        mWebViewExtHandler = webViewExtHandler;
    }

    public void useSoftWare(){
        if(mNgWebView != null)
            mNgWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void useHardWare(){
        if(mNgWebView!=null)
            mNgWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }


    /**
     * Order matters. The view must exist before clients and interfaces are attached.
     * injectJsInterfaces builds mReuseContext and initDispatcher builds mMainDispatcher, and
     * initSchemeJsBridge needs both. The Activity check comes after the view has been obtained and
     * bound to this holder, so a wrong context throws only after that binding.
     */
    private void init(Context context) {

        if(mNgWebView == null) {
            mNgWebView = PageCacheManager.getInstance().obtainWebView(context);
            // The view is always null when init first runs, so layer selection always happens:
            // hardware rendering above API 23, software rendering on API 23 and below.
            if (Build.VERSION.SDK_INT > 23) {
                useHardWare();
            }else{
                useSoftWare();
            }
        }
        mNgWebView.setNgWebViewHolder(this);

        if (NovelStatistics.getBrowserContext().needDisableJsPrompt()) {
            mNgWebView.getSettings()
                    .setEnableJsPromptSailor(false);
        }
        // Any other context type throws, because later code casts mContext to Activity to finish
        // the screen and needs an Activity for dialogs.
        if (context instanceof Activity) {
            mContext = context;
        } else {
            throw new RuntimeException(
                    "SimpleBrowserWebView'Context must be instanceOf Activity");
        }
        mGestureDetector = initGestureDetector(mContext);

        mNgWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Keeps long presses reaching the engine, which drives performLongClickExt and the
        // selection popup in LightWebChromeClientExt.
        mNgWebView.getCurrentWebView()
                .setLongClickable(true);

        mPageDialogsHandler = new WebViewDialogHandler(mContext);

        // The inner clients are installed before any external client can be set; they look up the
        // external fields on each event, so hooks added later are still called.
        mNgWebView.setWebViewClient(new LightWebViewClient());
        mNgWebView.setWebViewClientExt(new LightWebViewClientExt());

        mNgWebView.setWebChromeClient(new LightWebChromeClient());
        mNgWebView.setWebChromeClientExt(new LightWebChromeClientExt());

        mNgWebView.setDownloadListener(new DownloadListener());

        // 注入回退js
        injectJsInterfaces(context, this);
        // initDispatcher must precede initSchemeJsBridge because the bridge is built with
        // mMainDispatcher.
        initDispatcher();
        initSchemeJsBridge();
        initSettings();
        mNgWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mNgWebView.setOnCommonEventHandler(this);
        mNgWebView.setPopupWindowListener(this);

        // Applies the skin's current night mode once; later switches must come through
        // onNightModeChanged.
        updateWebViewNightMode(SkinManager.isNightModeEnabled());
    }

    /**
     * Updates engine settings or the NgWebView fallback first, then tells the NgWebView itself, so
     * both layers follow the same mode.
     */
    public void onNightModeChanged(boolean isNightMode) {
        updateWebViewNightMode(isNightMode);
        mNgWebView.onNightModeChanged(isNightMode);
    }

    /**
     * With the webkit engine loaded, night mode goes through the settings extension and the
     * background is reset from the colour resource. Otherwise the NgWebView's own method is used;
     * getWebView returns mNgWebView, so the instanceof test passes whenever the view exists.
     */
    private void updateWebViewNightMode(boolean isNightMode) {
        if (NgWebViewUtils.isWebkitLoaded()){
            getWebView().getSettingsExt().setNightModeEnabledExt(isNightMode);
            getWebView().setBackgroundColor(mContext.getResources().getColor(R.color.webview_bg_color));
        } else {
            if (getWebView() instanceof NgWebView){
                ((NgWebView)getWebView()).updateWebViewNightMode(isNightMode);
            }
        }
    }

    /**
     * Keeps an existing main dispatcher and registers two modules by name. browser closes the
     * window through mCloseWindow; immerseBrowser stores the page's back handler in
     * mJsBackHandler.
     */
    private void initDispatcher() {
        if (mMainDispatcher == null) {
            mMainDispatcher = new UnitedSchemeMainDispatcher();
        }

        // The callback goes through the mCloseWindow field, so a host can set it after init; while
        // the field is null, a close request does nothing here.
        UnitedSchemeBrowserDynamicDispatcher dynamicDispatcher = new UnitedSchemeBrowserDynamicDispatcher(new UnitedSchemeBrowserDynamicDispatcher.CloseWindowCallback() {

            @Override
            public void onClose() {
                if (mCloseWindow != null) {
                    mCloseWindow.onClose();
                }
            }
        });
        mMainDispatcher.setDynamicDispatcher("browser", dynamicDispatcher);
        mMainDispatcher.setDynamicDispatcher("immerseBrowser", new ImmerseBackHandlerDispatcher());
    }

    public UnitedSchemeMainDispatcher getDispatcher() {
        return mMainDispatcher;
    }

    /**
     * The bridge is exposed to page JavaScript under the given object name and is built with
     * mMainDispatcher and this object, so initDispatcher must already have run.
     */
    private void initSchemeJsBridge() {
        mSearchBoxJsBridge = new SearchBoxJsBridge(mContext, mMainDispatcher, this)
                .setReuseLogContext(getReuseContext());
        mNgWebView.addJavascriptInterface(mSearchBoxJsBridge, "Bdbox_android_jsbridge");
    }

    /**
     * Updates both the bridge and the field read by shouldOverrideUrlLoading. It must run after
     * construction, because the bridge is created in init.
     */
    public void setCallbackHandler(CallbackHandler callback) {
        mSearchBoxJsBridge.setCallbackHandler(callback);
        mCallbackHandler = callback;
    }

    /**
     * 商务线和各个业务线插件，初始化放到这
     *
     * @param context
     */
    private void injectJsInterfaces(
            Context context, LightBrowserWebView webView) {


        // getUrl reads the current URL through the weak reference and returns an empty string once
        // the wrapper has been collected; getHost reads mHost at call time, so setHost can come
        // later.
        final WeakReference<LightBrowserWebView> weakWebView = new WeakReference<LightBrowserWebView>(webView);
        mReuseContext = new ReuseSecurityContext() {
            @Override
            public String getUrl() {
                LightBrowserWebView lightBrowserWebView = weakWebView.get();
                if (lightBrowserWebView != null) {
                    return lightBrowserWebView.mNgWebView.getUrl();
                }
                return "";
            }

            @Override
            public String getHost() {
                return mHost;
            }
        };

        // Called by the history.back override that onPageFinished installs. The work is posted to
        // the view, so navigation or finishing the Activity runs on the view's UI thread rather
        // than on the thread that delivered the JavaScript call.
        mNgWebView.addJavascriptInterface(
                new GoBackJSInterface(new GoBackJSInterface.OnGoBackJsCallback() {
                    @Override
                    public void onGoBack() {
                        mNgWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                // 没有可回退的页面时直接关闭当前Activity
                                if (mNgWebView.canGoBack()) {
                                    // goBack also emits the page-end lifecycle event when that is
                                    // enabled.
                                    goBack();
                                } else {
                                    Activity activity = (Activity) mContext;
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                }
                            }
                        });
                    }
                }), "go_back_js_interface_name");

        // The returned handle is what setIUrlShare and onRequestPermissionsResult act on; if it is
        // null, both of those calls do nothing.
        mUtilsJavaScriptInterface =
                NovelStatistics.getBrowserContext().injectUtilsJavaScriptInterface(context, mNgWebView, mUrlShare, mReuseContext);

        NovelStatistics.getBrowserContext().injectSecurityJavaScriptInterface(context, mNgWebView, mReuseContext);

        NovelStatistics.getBrowserContext().injectCustomPluginJavaScriptInterface(
                context, mNgWebView, mReuseContext, mProgressListener, mResultCallback);

        NovelStatistics.getBrowserContext().clearPlugins(context, mNgWebView);
    }

    /**
     * 自定义插件与js通信回调
     */
    private CustomPluginProgressListener mProgressListener = new CustomPluginProgressListener() {

        @Override
        public void onPluginProgress(String functionName, String params) {
            // Field initializers run before the constructor body, so this listener and
            // mResultCallback already exist when init passes them on. params is inserted verbatim:
            // functionName cb with params {"p":1} gives javascript:cb({"p":1});, so params must
            // already be valid JavaScript argument text.
            String javascript = "javascript:" +
                    functionName + "(" + params + ");";
            loadJavaScript(javascript);
        }
    };

    /**
     * 自定义插件与js通信回调
     */
    private CustomPluginResultCallback mResultCallback = new CustomPluginResultCallback() {

        @Override
        public void onPluginResult(String functionName, String params) {
            // Same format as the progress listener: the call text is built and loaded through
            // loadJavaScript on the UI thread.
            String javascript = "javascript:" +
                    functionName + "(" + params + ");";
            loadJavaScript(javascript);
        }
    };

    /**
     * Configures the view once during init. Zoom, wide viewport and overview mode are on, multiple
     * windows are off, and JavaScript and text selection are enabled.
     */
    private void initSettings() {
        BdSailorWebSettings settings = mNgWebView.getSettings();
        ISailorWebSettingsExt settingsExt = mNgWebView.getSettingsExt();
        settings.setWebViewFrameNameSailor("LightBrowserWebView");
        settings.setLightTouchEnabled(false);
        settings.setNeedInitialFocus(false);
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(NgWebViewUtils.getMixedContentMode());
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportMultipleWindows(false);
        settingsExt.setPlayVideoInFullScreenModeExt(false);
        settingsExt.setUserSelectEnabled(true);
        NgWebViewUtils.enableSailorFeatures();

        // setting database and dom storage
        settings.setDatabaseEnabled(true);
        // DOM storage, databases and the app cache are enabled and given app-private directories;
        // getDir creates each directory if it is missing.
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        String databasePath = mContext.getDir("databases", Context.MODE_PRIVATE).getPath();
        String geolocationDatabasePath = mContext.getDir("geolocation", Context.MODE_PRIVATE).getPath();
        String appcachDirPath = mContext.getDir("appcache", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(geolocationDatabasePath);
        settings.setDatabasePath(databasePath);
        settings.setAppCachePath(appcachDirPath);

        setFontSettings();

        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // 1.webview 内存加速
        if (manager.getMemoryClass() > 16) {
            // getMemoryClass is in megabytes: above 16 the engine may keep up to 5 pages in its
            // page cache, otherwise only 1.
            settings.setPageCacheCapacity(5);
        } else {
            settings.setPageCacheCapacity(1);
        }

        // The user agent is rewritten by UrlProcessor for this browser type and written back only
        // when the rewrite actually changed it.
        String orgAgent = settings.getUserAgentString();
        UrlProcessor inst = UrlProcessor.from(mContext);
        String newUa = inst.processUserAgent(orgAgent, NovelBrowserType.NET_DISK);
        if (!TextUtils.equals(orgAgent, newUa)) {
            settings.setUserAgentString(newUa);
            if (DEBUG) {
                Log.i(TAG, "set ua:" + newUa);
            }
        }

        // Both catches let initialization finish if setting the plugin state fails, including when
        // the class is missing at run time.
        try {
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 空实现
     */
    public void setFontSettings() {
        if (getWebView() != null) {
            if (getWebView().getSettings() == null) {
                return;
            }
        }

    }

    public void setDefaultFontSettings() {
        if (getWebView() != null) {
            if (getWebView().getSettings() == null) {
                return;
            }
        }

    }

    /**
     * Runs on the UI thread and adds the javascript: prefix only when it is missing, so callers
     * may pass either form; for example cb(); becomes javascript:cb();. A null script throws
     * inside the posted runnable.
     */
    public void loadJavaScript(final String javaScript) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String script = javaScript;
                if (!script.startsWith("javascript:")) {
                    script = "javascript:" + script;
                }
                mNgWebView.loadUrl(script);
            }
        });
    }

    /**
     * Evaluates the script through evaluateJavascript on the UI thread and passes the result
     * string to callback; getWrongContext relies on that result.
     */
    public void loadJavaScript(final String javaScript, final ValueCallback<String> callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String script = javaScript;
                if (script.startsWith("javascript:")) {
                }
                mNgWebView.evaluateJavascript(script, callback);
            }
        });
    }

    /**
     * With no view, it reports slidable; otherwise the NgWebView decides for this event.
     */
    public boolean isSlidable(MotionEvent event) {
        return mNgWebView == null || mNgWebView.isSlidable(event);
    }

    public BdSailorWebView getWebView() {
        return mNgWebView;
    }

    public void loadUrl(String url) {
        mNgWebView.loadUrl(url);
    }

    /**
     * Resumes the view first, then reports page-show with the current URL when lifecycle callbacks
     * are enabled; onPause mirrors this with page-hide.
     */
    public void onResume() {
        mNgWebView.onResume();

        if (mNeedPageLifeCycleCallback) {
            H5PageLifeCycle.dispatchPageShow("light_browser", getCurrentPageUrl());
        }
    }

    public void onPause() {
        mNgWebView.onPause();

        if (mNeedPageLifeCycleCallback) {
            H5PageLifeCycle.dispatchPageHide("light_browser", getCurrentPageUrl());
        }
    }

    /**
     * Emits page-end after navigating. getPrePageUrl(false) looks one entry forward of the current
     * history index, which is the page being left once the list reflects the back step.
     */
    public void goBack() {
        mNgWebView.goBack();

        if (mNeedPageLifeCycleCallback) {
            H5PageLifeCycle.dispatchPageEnd("light_browser", getPrePageUrl(false), getCurrentPageUrl());
        }
    }

    public void goBackOrForward(int step) {
        mNgWebView.goBackOrForward(step);
    }

    public void goForward() {
        mNgWebView.goForward();
    }

    public void reload() {
        mNgWebView.reload();
    }

    /**
     * Only removes the view from a ViewGroup parent; the view's content, history and settings are
     * otherwise left as they are.
     */
    public void destroy() {
        ViewParent wrapper = mNgWebView.getParent();
        if (wrapper instanceof ViewGroup) {
            ((ViewGroup) wrapper).removeView(mNgWebView);
        }
    }

    /**
     * Runs the back handling for the back key but returns false in every case; a caller that needs
     * to know whether the press was consumed should use handleWebViewBack's result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleWebViewBack();
        }
        return false;
    }

    /**
     * 处理WebView的返回逻辑 放回true代表handle掉了，返回false代表没有处理，业务后续处理
     */
    public boolean handleWebViewBack() {
        // Checks in priority order and stops at the first match: close a shown custom view, cancel
        // an open selection menu, run the page's registered back handler once, or go back in
        // history if allowed and possible. For example, with a handler set and not yet used, the
        // first press runs it and the second press navigates back.
        if (isCustomViewShowing()) {
            hideCustomView();
            return true;
        } else if (mNgWebView.checkPopMenuStatus()) {
            doSelectionCancel();
            return true;
        } else if (!TextUtils.isEmpty(mJsBackHandler) && !mHandleBack) {
            loadJavaScript(mJsBackHandler + "();");
            mHandleBack = true;
            return true;
        } else if (mWebViewGoBack && mNgWebView.canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /**
     * Forwards touches to the detector built in initGestureDetector, which handles long presses on
     * images and single taps that dismiss the selection menu.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * The engine may return null when nothing is selected; callers always get a string, which is
     * empty in that case.
     */
    public String getSelection() {
        final String selection = mNgWebView.getWebViewExt().getSelectionTextExt();
        return selection == null ? "" : selection;
    }

    public void setEventListener(BdExploreViewListener listener) {
        mListener = listener;
    }

    /**
     * False until onShowCustomView has created the handler, so early back presses skip this
     * branch.
     */
    public boolean isCustomViewShowing() {
        if (mCustomViewHandler != null)
            return mCustomViewHandler.isCustomViewShowing();
        return false;
    }

    public void hideCustomView() {
        if (mCustomViewHandler != null) {
            mCustomViewHandler.hideCustomView();
        }
    }

    public void setSelectionMode() {
        mNgWebView.getWebViewExt().emulateShiftHeldOnNormalTextExt();
    }

    /**
     * Stops loading, clears focus, content and history, then detaches the view, leaving it without
     * a parent and with an empty history.
     */
    public void clear() {
        mNgWebView.stopLoading();
        mNgWebView.getCurrentWebView()
                .clearFocus();
        mNgWebView.clearView();
        mNgWebView.clearHistory();
        destroy();
    }

    public void setExternalWebViewClient(BdSailorWebViewClient webViewClient) {
        mExternalWebViewClient = webViewClient;
    }

    public void setExternalWebViewClientExt(BdSailorWebViewClientExt webViewClientExt) {
        mExternalWebViewClientExt = webViewClientExt;
    }

    public void setExternalWebChromeClient(BdSailorWebChromeClient webChromeClient) {
        mExternalWebChromeClient = webChromeClient;
    }

    public void setExternalWebChromeClientExt(BdSailorWebChromeClientExt webChromeClientExt) {
        mExternalWebChromeClientExt = webChromeClientExt;
    }

    private class LightWebViewClient extends BdSailorWebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(BdSailorWebView webView, String url) {

            // An empty URL cannot be parsed or matched against prefixes, so only the external
            // client and the base class see it.
            if (TextUtils.isEmpty(url)) {
                if (mExternalWebViewClient != null) {
                    if (mExternalWebViewClient.shouldOverrideUrlLoading(webView, url)) {
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            Uri uri = Uri.parse(url);
            if (uri == null) {
                return super.shouldOverrideUrlLoading(webView, url);
            }

            if (url.startsWith(SCHEME_SWAM)) {
                final String targetUrl = url.replace(SCHEME_SWAM, SCHEME_NETDISK_SWAM);
                SchemeRouterApi.gotoNetDiskSwanApp(targetUrl);
                return true;
            }

            // The scheme carries the referrer and page URL and is always consumed, whatever the
            // dispatcher returns, so the view never tries to load it. Results go to
            // mCallbackHandler if it is set, otherwise to this object.
            if (url.startsWith("baiduboxapp://")) {
                String currentUrl = webView.getUrl();
                UnitedSchemeEntity schemeEntity = new UnitedSchemeEntity(uri);
                schemeEntity.setReferUrl(getWebView().getUrl());
                schemeEntity.setPageUrl(currentUrl);
                schemeEntity.putParams(NEED_INSTALL_DIALOG, String.valueOf(mNeedInstallDialog));

                // A missing dispatcher throws in debug builds; in other builds a fresh dispatcher
                // is created, to which initDispatcher's two modules are not added.
                if (mMainDispatcher == null) {
                    if (DEBUG) {
                        throw new IllegalStateException("mMainDispatcher is null.");
                    } else {
                        mMainDispatcher = new UnitedSchemeMainDispatcher();
                    }
                }
                mMainDispatcher.dispatch(mContext, schemeEntity, mCallbackHandler != null ? mCallbackHandler : LightBrowserWebView.this);
                return true;
            }

            // .apk URLs are handed to ApkDownloadManager but not consumed here, so the external
            // client and the base class still decide whether the view loads them.
            if (url.contains(".apk")) {
                ApkDownloadManager.getInstance()
                        .openUrl(url, mContext);
            }

            if (mExternalWebViewClient != null) {
                if (mExternalWebViewClient.shouldOverrideUrlLoading(webView,
                        url)) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void doUpdateVisitedHistory(BdSailorWebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.doUpdateVisitedHistory(view, url,
                        isReload);
            }
        }

        /**
         * When an external client exists it replaces the base handling completely and is then
         * responsible for sending one of the two messages.
         */
        @Override
        public void onFormResubmission(BdSailorWebView webView, Message dontResend, Message resend) {

            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onFormResubmission(webView, dontResend,
                        resend);
            } else {
                super.onFormResubmission(webView, dontResend,
                        resend);
            }
        }

        @Override
        public void onLoadResource(BdSailorWebView webView, String url) {
            super.onLoadResource(webView, url);
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onLoadResource(webView, url);
            }
        }

        @Override
        public void onReceivedLoginRequest(BdSailorWebView webView, String realm, String account,
                                           String args) {
            super.onReceivedLoginRequest(webView, realm, account, args);
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onReceivedLoginRequest(webView, realm,
                        account, args);
            }
        }

        @Override
        public void onScaleChanged(BdSailorWebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onScaleChanged(view, oldScale, newScale);
            }
        }

        @Override
        public void onUnhandledKeyEvent(BdSailorWebView view, KeyEvent event) {
            super.onUnhandledKeyEvent(view, event);
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onUnhandledKeyEvent(view, event);
            }
        }

        /**
         * An external client fully replaces the base interception, including when it returns null.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(BdSailorWebView view, String url) {
            if (mExternalWebViewClient != null) {
                return mExternalWebViewClient.shouldInterceptRequest(view, url);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(BdSailorWebView view, KeyEvent event) {
            if (mExternalWebViewClient != null) {
                if (mExternalWebViewClient.shouldOverrideKeyEvent(view, event)) {
                    return true;
                }
            }
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onReceivedClientCertRequest(BdSailorWebView view, ClientCertRequest request) {
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onReceivedClientCertRequest(view, request);
            } else {
                super.onReceivedClientCertRequest(view, request);
            }
        }

        @Override
        public void onPageCommitVisible(BdSailorWebView view, String url) {
            super.onPageCommitVisible(view, url);
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onPageCommitVisible(view, url);
            }
        }

        @Override
        public void onReceivedError(BdSailorWebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        /**
         * window.history.back is replaced after every load, because each new document starts with
         * its own window. The replacement calls the go-back interface directly, or, when that
         * object is undefined in the page, sends a window.prompt message naming the same object
         * and method.
         */
        @Override
        public void onPageFinished(BdSailorWebView view, String url) {
            super.onPageFinished(view, url);
            if (view != null) {
                view.loadUrl("javascript:(function go_back_js_interface_name(){window.history.back=function(){javascript:(function(){if(typeof(window.go_back_js_interface_name)=='undefined'){window.prompt('BdboxApp:'+JSON.stringify({obj:'go_back_js_interface_name',func:'onGoBack',args:[]}));}else{window.go_back_js_interface_name.onGoBack();}})()};})()");
            }

            // Sends a non-empty title to the external chrome client on every finished load, so it
            // may receive the same title that onReceivedTitle already delivered.
            if (mExternalWebChromeClient != null
                    && view != null
                    && !TextUtils.isEmpty(view.getTitle())) {
                mExternalWebChromeClient.onReceivedTitle(view, view.getTitle());
            }

            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onPageFinished(view, url);
            }

            mPageFinishedFlow = WebSettingsGlobalBlink.getNetworkFlow();
            // Difference between the engine's global flow readings at the start and at the end of
            // this load.
            long networkFlow = mPageFinishedFlow - mPageStartedFlow;

            // The page-start event is sent at finish time, with the previous history entry as the
            // referrer and the current URL as the page.
            if (mNeedPageLifeCycleCallback) {
                H5PageLifeCycle.dispatchPageStart("light_browser",
                        getPrePageUrl(true), getCurrentPageUrl());
            }
        }

        @Override
        public void onPageStarted(BdSailorWebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mPageStartedFlow = WebSettingsGlobalBlink.getNetworkFlow();

            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onPageStarted(view, url, favicon);
            }
        }

        /**
         * When the view is not shown, the SSL request is cancelled at once; otherwise the dialog
         * handler asks the user and decides whether to proceed or cancel.
         */
        @Override
        public void onReceivedSslError(BdSailorWebView view, SslErrorHandler handler, SslError error) {
            if (!mNgWebView.isShown()) {
                handler.cancel();
                return;
            }
            mPageDialogsHandler.onReceivedSslError(view, handler, error);
        }

        // use webkit call back
        @Override
        public void onReceivedHttpAuthRequest(final BdSailorWebView view,
                                              HttpAuthHandler handler, final String host, final String realm) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onReceivedHttpAuthRequest");
            }

            // Saved credentials are reused only when the handler allows reuse and exactly two
            // strings are stored. Otherwise a visible view shows the auth dialog, and a hidden
            // view cancels so the request gets an answer either way.
            String username = null;
            String password = null;
            boolean reuseHttpAuthUsernamePassword = handler.useHttpAuthUsernamePassword();
            if (reuseHttpAuthUsernamePassword && view != null) {
                String[] credentials = view.getHttpAuthUsernamePassword(host, realm);
                if (credentials != null && credentials.length == 2) {
                    username = credentials[0];
                    password = credentials[1];
                }
            }

            if (username != null && password != null) {
                if (DEBUG) {
                    Log.d(TAG, "OnReceivedHttpAuthRequest Reuse Http Auth Username & PassWord");
                }
                handler.proceed(username, password);
            } else if (mNgWebView.isShown()) {
                if (DEBUG) {
                    Log.d(TAG, "OnReceivedHttpAuthRequest show Http Auth dialog ");
                }
                mPageDialogsHandler.showHttpAuthDialog(view, handler, host, realm);
            } else {
                handler.cancel();
            }
        }
    }

    /**
     * Extension callbacks: each logs in debug builds, runs the base behaviour and then the
     * external extension client if set. Boolean callbacks usually return true as soon as the
     * external client claims the event and otherwise defer to the base class.
     */
    private class LightWebViewClientExt extends BdSailorWebViewClientExt {

        @Override
        public void onFullScreenModeExt(BdSailorWebView webView, boolean isFullscreen, int width,
                                        int height) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onFullScreenModeEx");
            }
            super.onFullScreenModeExt(webView, isFullscreen, width,
                    height);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onFullScreenModeExt(webView, isFullscreen,
                        width, height);
            }
        }

        @Override
        public void onHasVideoExt(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onHasVideoEx");
            }
            super.onHasVideoExt(webView);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onHasVideoExt(webView);
            }
        }

        @Override
        public void onPausePluginExt(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onPausePluginEx");
            }
            super.onPausePluginExt(webView);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onPausePluginExt(webView);
            }
        }

        @Override
        public void onPlayPluginExt(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onPlayPluginEx");
            }
            super.onPlayPluginExt(webView);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onPlayPluginExt(webView);
            }
        }

        @Override
        public void onFirstPaintDidExt(BdSailorWebView webView, String url) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onFirstPaintDidEx");
            }
            super.onFirstPaintDidExt(webView, url);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onFirstPaintDidExt(webView, url);
            }
        };

        @Override
        public void onFirstScreenPaintFinishedExt(BdSailorWebView webView, String url) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onFirstScreenPaintFinishedEx");
            }
            super.onFirstScreenPaintFinishedExt(webView, url);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onFirstScreenPaintFinishedExt(webView, url);
            }
        };

        @Override
        public void onResumePluginExt(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onResumePluginEx");
            }
            super.onResumePluginExt(webView);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onResumePluginExt(webView);
            }
        }

        @Override
        public void onPageCanBeScaledExt(BdSailorWebView webView, boolean canScale) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onPageCanBeScaledEx");
            }
            super.onPageCanBeScaledExt(webView, canScale);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onPageCanBeScaledExt(webView, canScale);
            }
        }

        @Override
        public void onPreloadUrlFoundExt(BdSailorWebView webView, String p1) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onPreloadUrlFoundEx");
            }

            super.onPreloadUrlFoundExt(webView, p1);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onPreloadUrlFoundExt(webView, p1);
            }
        }

        @Override
        public void onSubjectsCollectedExt(final BdSailorWebView webView, final boolean p1,
                                           final int p2) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onSubjectsCollectedEx");
            }

            super.onSubjectsCollectedExt(webView, p1, p2);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onSubjectsCollectedExt(webView, p1, p2);
            }
        }

        @Override
        public void onPageLoadTimeExt(BdSailorWebView webView, String url, long loadTime) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onPageLoadTimeEx");
            }
            super.onPageLoadTimeExt(webView, url, loadTime);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onPageLoadTimeExt(webView, url, loadTime);
            }
        }

        @Override
        public void onFirstLayoutDidExt(BdSailorWebView webView, String url) {
            super.onFirstLayoutDidExt(webView, url);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onFirstLayoutDidExt(webView, url);
            }
        }

        @Override
        public void onPageBackOrForwardExt(BdSailorWebView webView, int p1) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onGoBackOrForwardEx");
            }
            super.onPageBackOrForwardExt(webView, p1);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onPageBackOrForwardExt(webView, p1);
            }
        }

        @Override
        public void onProceededAfterSslErrorExt(BdSailorWebView wv, SslError error) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onProceededAfterSslErrorEx");
            }
            super.onProceededAfterSslErrorExt(wv, error);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onProceededAfterSslErrorExt(wv, error);
            }
        }

        @Override
        public boolean onTextCopiedExt(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onTextCopiedEx");
            }
            if (mExternalWebViewClientExt != null) {
                if (mExternalWebViewClientExt.onTextCopiedExt(webView)) {
                    return true;
                }
            }
            return super.onTextCopiedExt(webView);
        }

        @Override
        public boolean shouldOpenFlashExt(BdSailorWebView webview, String url) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::shouldOpenFlashEx");
            }
            if (mExternalWebViewClientExt != null) {
                if (mExternalWebViewClientExt.shouldOpenFlashExt(webview, url)) {
                    return true;
                }
            }
            return super.shouldOpenFlashExt(webview, url);
        }

        @Override
        public boolean shouldHandleImageExt(BdSailorWebView webview, String src, String alt,
                                            String text, boolean attr) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::canHandleImageEx");
            }
            if (mExternalWebViewClientExt != null) {
                if (mExternalWebViewClientExt.shouldHandleImageExt(webview, src, alt,
                        text, attr)) {
                    return true;
                }
            }
            return super.shouldHandleImageExt(webview, src, alt, text, attr);
        }

        @Override
        public void onSecurityCheckResultExt(BdSailorWebView view, String result,
                                             final WebViewClient.SecurityInfo info) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onSecurityCheckResultEx");
            }
            super.onSecurityCheckResultExt(view, result, info);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onSecurityCheckResultExt(view, result, info);
            }
        }

        @Override
        public boolean onKeywordExtensionExt(BdSailorWebView bsv, String p1, String p2) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onKeywordExtensionEx");
            }
            // Unlike the other boolean callbacks here, the base runs first, and an external
            // client's answer, true or false, then replaces the base result.
            final boolean ret = super.onKeywordExtensionExt(bsv, p1, p2);
            if (mExternalWebViewClientExt != null) {
                return mExternalWebViewClientExt.onKeywordExtensionExt(bsv, p1, p2);
            }
            return ret;
        }

        @Override
        public boolean shouldKeywordExtensionExt(BdSailorWebView bsv, String p1) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::shouldKeywordExtensionEx");
            }
            if (mExternalWebViewClientExt != null) {
                if (mExternalWebViewClientExt.shouldKeywordExtensionExt(bsv, p1)) {
                    return true;
                }
            }
            return super.shouldKeywordExtensionExt(bsv, p1);
        }

        @Override
        public boolean onShowSubjectExt(BdSailorWebView webView, View subjectView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onShowSubjectEx");
            }

            if (mExternalWebViewClientExt != null) {
                if (mExternalWebViewClientExt.onShowSubjectExt(webView, subjectView)) {
                    return true;
                }
            }
            return super.onShowSubjectExt(webView, subjectView);
        }

        @Override
        public boolean onHideSubjectExt(BdSailorWebView webView, View subjectView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onHideSubjectEx");
            }

            if (mExternalWebViewClientExt != null) {
                if (mExternalWebViewClientExt.onHideSubjectExt(webView, subjectView)) {
                    return true;
                }
            }
            return super.onHideSubjectExt(webView, subjectView);
        }

        /**
         * With an external client set, its error HTML replaces the default completely, even if it
         * returns null.
         */
        @Override
        public String onGetErrorHtmlExt(BdSailorWebView webView, int errorCode, String description, String failingUrl) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onGetErrorHtmlSailor");
            }
            if (mExternalWebViewClientExt != null) {
                return mExternalWebViewClientExt.onGetErrorHtmlExt(webView, errorCode, description, failingUrl);
            } else {
                return super.onGetErrorHtmlExt(webView, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onUrlRedirectedExt(BdSailorWebView webView, String from, String to) {
            if (DEBUG) {
                Log.d(TAG, "LightWebViewClient::onUrlRedirected");
            }
            super.onUrlRedirectedExt(webView, from, to);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onUrlRedirectedExt(webView, from, to);
            }
        }
    }

    /**
     * Only onDownloadStart does anything; flash and video requests are ignored here.
     */
    class DownloadListener implements ISailorDownloadListener {
        @Override
        public void onDownloadFlash(String url) {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            handleDownloadStart(url, userAgent, contentDisposition, mimetype,
                    contentLength);
        }

        @Override
        public void onPlayVideo(String url) {
        }
    }

    /**
     * Chrome extension callbacks. Most pass the event to mExternalWebChromeClientExt after the
     * base handling, but the selection popup callbacks drive the NgWebView's own popup instead.
     */
    private class LightWebChromeClientExt extends BdSailorWebChromeClientExt {

        @Override
        public void onSetLoadURLExt(BdSailorWebView webView, String url) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onSetLoadURLEx");
            }
            super.onSetLoadURLExt(webView, url);
            if (mExternalWebChromeClientExt != null) {
                mExternalWebChromeClientExt.onSetLoadURLExt(webView, url);
            }
        }

        @Override
        public void notifyClickWhenLoadExt(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::notifyClickWhenLoadEx");
            }
            super.notifyClickWhenLoadExt(webView);
            if (mExternalWebChromeClientExt != null) {
                mExternalWebChromeClientExt.notifyClickWhenLoadExt(webView);
            }
        }

        @Override
        public void performLongClickExt(BdSailorWebView webView, int touchX, String hrefText,
                                        String imageUrl, int touchStates, int firingDelta) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::performLongClickEx");
            }
            super.performLongClickExt(webView, touchX, hrefText, imageUrl,
                    touchStates, firingDelta);
            if (mExternalWebChromeClientExt != null) {
                mExternalWebChromeClientExt.performLongClickExt(webView, touchX, hrefText,
                        imageUrl, touchStates, firingDelta);
            }
        }

        @Override
        public void showSelectionActionDialogExt(BdSailorWebView webView, int p1, int p2, int p3,
                                                 int p4, String source) {
            super.showSelectionActionDialogExt(webView, p1, p2, p3, p4, source);
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::showSelectionActionDialogEx");
            }
            // Not forwarded: the NgWebView draws the selection popup itself. The engine's four
            // position values are passed in the order p3, p4, p1, p2, followed by the selection
            // source and mLongPressSource.
            mNgWebView.updateAndShowPopupWindow(p3, p4, p1, p2, source, mLongPressSource, false);
        }

        @Override
        public void hideSelectionActionDialogExt(BdSailorWebView webView) {
            super.hideSelectionActionDialogExt(webView);
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::hideSelectionActionDialogEx");
            }
            mNgWebView.hidePopWindow();
        }

        @Override
        public void doTextSearchExt(BdSailorWebView webView, String p1) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::doTextSearchEx");
            }
            super.doTextSearchExt(webView, p1);
            if (mExternalWebChromeClientExt != null) {
                mExternalWebChromeClientExt.doTextSearchExt(webView, p1);
            }
        }

        @Override
        public void doTextTranslateExt(BdSailorWebView webView, String part) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::doTextTranslateEx");
            }
            super.doTextTranslateExt(webView, part);
            if (mExternalWebChromeClientExt != null) {
                mExternalWebChromeClientExt.doTextTranslateExt(webView, part);
            }
        }

        @Override
        public void performLongClickExt(BdSailorWebView webView, final WebView.HitTestResult result,
                                        int touchX, int touchY) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::performLongClickEx");
            }
            super.performLongClickExt(webView, result, touchX, touchY);
            if (result != null) {
                // Only hit-test type 10 reaches the listener here, and only while no selection
                // menu is open; the numeric types 5, 6 and 8 go to the listener from the gesture
                // detector instead.
                if (mListener != null && !mNgWebView.checkPopMenuStatus()) {
                    if (result.getType() == 10) {
                        mListener.onLongPress(result);
                    }
                }
            }
        }

        @Override
        public void showMagnifierExt(BdSailorWebView webView, int p1, int p2, int p3, int p4) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::showMagnifierEx");
            }
            super.showMagnifierExt(webView, p1, p2, p3, p4);
            if (mExternalWebChromeClientExt != null) {
                mExternalWebChromeClientExt.showMagnifierExt(webView, p1, p2, p3, p4);
            }
        }

        @Override
        public void moveMagnifierExt(BdSailorWebView webView, int p1, int p2, int p3, int p4) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::moveMagnifierEx");
            }
            super.moveMagnifierExt(webView, p1, p2, p3, p4);
            if (mExternalWebChromeClientExt != null) {
                mExternalWebChromeClientExt.moveMagnifierExt(webView, p1, p2, p3, p4);
            }
        }

        @Override
        public void hideMagnifierExt(BdSailorWebView webView, int p1, int p2) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::hideMagnifierEx");
            }
            super.hideMagnifierExt(webView, p1, p2);
            if (mExternalWebChromeClientExt != null) {
                mExternalWebChromeClientExt.hideMagnifierExt(webView, p1, p2);
            }
        }

        @Override
        public void copyTextExt(BdSailorWebView webView, final String text) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::copyTextEx");
            }
            super.copyTextExt(webView, text);
            if (mExternalWebChromeClientExt != null) {
                mExternalWebChromeClientExt.copyTextExt(webView, text);
            }
        }

        @Override
        public void notifyClientStatusExt(BdSailorWebView webView, int state) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::notifyClientStatusEx");
            }
            super.notifyClientStatusExt(webView, state);
            if (mExternalWebChromeClientExt != null) {
                mExternalWebChromeClientExt.notifyClientStatusExt(webView, state);
            }
        }

        @Override
        public void onFeaturePermissionsHidePromptExt(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onFeaturePermissionsHidePromptEx");
            }
            super.onFeaturePermissionsHidePromptExt(webView);
            if (mExternalWebChromeClientExt != null) {
                mExternalWebChromeClientExt.onFeaturePermissionsHidePromptExt(webView);
            }
        }

        @Override
        public void onNativeElementExitFullScreenExt(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onNativeElementExitFullScreenEx");
            }
            super.onNativeElementExitFullScreenExt(webView);
            if (mExternalWebChromeClientExt != null) {
                mExternalWebChromeClientExt.onNativeElementExitFullScreenExt(webView);
            }
        }

        @Override
        public boolean needNotifyNativeExitFullScreenExt(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::needNotifyNativeExitFullScreenEx");
            }
            if (mExternalWebChromeClientExt != null) {
                if (mExternalWebChromeClientExt.needNotifyNativeExitFullScreenExt(webView)) {
                    return true;
                }
            }
            return super.needNotifyNativeExitFullScreenExt(webView);
        }

        @Override
        public void onNativeElementEnterFullScreenExt(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onNativeElementEnterFullScreenEx");
            }
            super.onNativeElementEnterFullScreenExt(webView);
            if (mExternalWebChromeClientExt != null) {
                mExternalWebChromeClientExt.onNativeElementEnterFullScreenExt(webView);
            }
        }

    }

    /**
     * Chrome callbacks. Custom views, JavaScript dialogs and geolocation prompts are handled here
     * and not forwarded; the other callbacks run the base class and the external chrome client in
     * the order each method shows.
     */
    private class LightWebChromeClient extends BdSailorWebChromeClient {
        @Override
        public void onProgressChanged(BdSailorWebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.onProgressChanged(webView,
                        newProgress);
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::getDefaultVideoPoster");
            }
            if (mExternalWebChromeClient != null) {
                return mExternalWebChromeClient.getDefaultVideoPoster(webView);
            }
            return super.getDefaultVideoPoster(webView);
        }

        @Override
        public View getVideoLoadingProgressView(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::getVideoLoadingProgressView");
            }
            // The progress view is inflated once and reused for every video, and no external
            // client is asked for one.
            if (mVideoProgressView == null) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                mVideoProgressView = inflater.inflate(
                        R.layout.browser_video_loading_progress, null);
            }
            return mVideoProgressView;
        }

        @Override
        public void getVisitedHistory(BdSailorWebView webView, ValueCallback callback) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::getVisitedHistory");
            }
            super.getVisitedHistory(webView, callback);
            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.getVisitedHistory(webView, callback);
            }
        }

        @Override
        public boolean onHideCustomView(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onHideCustomView");
            }
            hideCustomView();
            return true;
        }

        @Override
        public boolean onShowCustomView(BdSailorWebView view, View customView,
                                        WebChromeClient.CustomViewCallback callback) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onShowCustomView");
            }
            // -1 stays in place only when there is no Activity, and in that case nothing is shown,
            // although the method still reports the event as handled.
            int requestedOrientation = -1;
            final Context context = NgWebViewUtils.getRealContext(mNgWebView);
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            if (activity != null) {
                requestedOrientation = activity.getRequestedOrientation();
                onShowCustomView(view, customView, requestedOrientation, callback);
            }
            return true;
        }

        @Override
        public boolean onShowCustomView(BdSailorWebView view, View customView,
                                        int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onShowCustomView");
            }
            // The handler is created lazily with mContext. Any custom view already showing is
            // hidden before the new one is shown, so at most one is shown at a time.
            if (mCustomViewHandler == null) {
                mCustomViewHandler = new CustomViewHandler(mContext);
            }
            hideCustomView();

            mCustomViewHandler.showCustomView(customView, requestedOrientation,
                    callback);
            return true;
        }

        @Override
        public boolean onJsPrompt(BdSailorWebView webView, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onJsPrompt");
            }
            // JavaScript prompts, alerts and confirms go only to the dialog handler, whose return
            // value tells the engine whether the dialog was taken over.
            return mPageDialogsHandler.showJsPrompt(url, message, defaultValue,
                    result);
        }

        @Override
        public boolean onJsAlert(BdSailorWebView webView, String url, String message, JsResult result) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onJsAlert");
            }
            return mPageDialogsHandler.showJsAlert(url, message, result);
        }

        @Override
        public boolean onJsConfirm(BdSailorWebView webView, String url, String message,
                                   JsResult result) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onJsConfirm");
            }
            return mPageDialogsHandler.showJsConfirm(url, message, result);
        }

        @Override
        public void onReceivedIcon(BdSailorWebView webView, Bitmap icon) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onReachedMaxAppCacheSize");
            }
            super.onReceivedIcon(webView, icon);
            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.onReceivedIcon(webView, icon);
            }
        }

        @Override
        public void onReceivedTitle(BdSailorWebView webView, String title) {
            super.onReceivedTitle(webView, title);
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onReceivedTitleInFact : " + title);
            }

            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.onReceivedTitle(webView, title);
            }
        }

        @Override
        public void onReceivedTouchIconUrl(BdSailorWebView webView, String url, boolean precomposed) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onReceivedTouchIconUrl");
            }
            super.onReceivedTouchIconUrl(webView, url, precomposed);
            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.onReceivedTouchIconUrl(webView, url,
                        precomposed);
            }
        }

        @Override
        public void onRequestFocus(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onRequestFocus");
            }
            super.onRequestFocus(webView);
            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.onRequestFocus(webView);
            }
        }

        @Override
        public void onReachedMaxAppCacheSize(BdSailorWebView webView, long p1, long p2,
                                             WebStorage.QuotaUpdater callback) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onReachedMaxAppCacheSize");
            }
            super.onReachedMaxAppCacheSize(webView, p1, p2, callback);
            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.onReachedMaxAppCacheSize(webView, p1, p2, callback);
            }
        }

        @Override
        public void onExceededDatabaseQuota(BdSailorWebView webView, String url, String databaseIdentifier,
                                            long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater callback) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onExceededDatabaseQuota");
            }
            super.onExceededDatabaseQuota(webView, url, databaseIdentifier,
                    currentQuota, estimatedSize, totalUsedQuota, callback);
            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.onExceededDatabaseQuota(webView, url,
                        databaseIdentifier, currentQuota, estimatedSize,
                        totalUsedQuota, callback);
            }
        }

        @Override
        public boolean onConsoleMessage(BdSailorWebView webView, ConsoleMessage cmsg) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onConsoleMessage");
            }
            if (mExternalWebChromeClient != null) {
                if (mExternalWebChromeClient.onConsoleMessage(webView, cmsg)) {
                    return true;
                }
            }
            return super.onConsoleMessage(webView, cmsg);
        }

        @Override
        public void openFileChooser(BdSailorWebView webView, ValueCallback uploadFile,
                                    String acceptType, String capture) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::openFileChooser");
            }
            // The permission toast is only a hint: the base and external choosers still open even
            // when audio or camera access is missing.
            showToastIfNoNeededPermissions(webView);
            super.openFileChooser(webView, uploadFile, acceptType, capture);

            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.openFileChooser(webView, uploadFile,
                        acceptType, capture);
            }
        }

        @Override
        public boolean onShowFileChooser(BdSailorWebView webView,
                                         ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            showToastIfNoNeededPermissions(webView);
            // Unlike the openFileChooser forms, this call is not forwarded to the external chrome
            // client.
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void openFileChooser(BdSailorWebView webView, ValueCallback uploadFile, String acceptType) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::openFileChooser");
            }
            showToastIfNoNeededPermissions(webView);
            super.openFileChooser(webView, uploadFile, acceptType);

            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.openFileChooser(webView, uploadFile,
                        acceptType);
            }
        }

        @Override
        public void openFileChooser(BdSailorWebView webView, ValueCallback uploadFile) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::openFileChooser");
            }
            showToastIfNoNeededPermissions(webView);
            super.openFileChooser(webView, uploadFile);
            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.openFileChooser(webView, uploadFile);
            }
        }

        @Override
        public boolean onJsBeforeUnload(BdSailorWebView webView, String p1, String p2,
                                        JsResult p3) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onJsBeforeUnload");
            }
            boolean result;
            // If the external client handles the event by returning true, the base class is
            // skipped; otherwise the base class decides. onJsTimeout and onCreateWindow follow the
            // same rule.
            if (mExternalWebChromeClient != null) {
                result = mExternalWebChromeClient.onJsBeforeUnload(webView, p1, p2, p3);
                if (result) {
                    return result;
                }
            }
            return super.onJsBeforeUnload(webView, p1, p2, p3);
        }

        @Override
        public void onCloseWindow(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onCloseWindow");
            }
            super.onCloseWindow(webView);
            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.onCloseWindow(webView);
            }
        }

        @Override
        public boolean onJsTimeout(BdSailorWebView webView) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onJsTimeout");
            }
            boolean result;
            if (mExternalWebChromeClient != null) {
                result = mExternalWebChromeClient.onJsTimeout(webView);
                if (result) {
                    return result;
                }
            }
            return super.onJsTimeout(webView);
        }

        @Override
        public boolean onCreateWindow(BdSailorWebView view, boolean isDialog, boolean isUserGesture,
                                      Message resultMsg) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onCreateWindow");
            }
            boolean result;
            if (mExternalWebChromeClient != null) {
                result = mExternalWebChromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
                if (result) {
                    return result;
                }
            }
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt(BdSailorWebView view) {
            if (DEBUG) {
                Log.d(TAG, "LightWebChromeClient::onGeolocationPermissionsHidePrompt");
            }
            // Hiding the prompt releases the dialog handler's state instead of forwarding the
            // event.
            mPageDialogsHandler.release();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(BdSailorWebView view, String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Geolocation requests are answered only through the handler's dialog, and the dialog
            // decides what the callback receives.
            if (mPageDialogsHandler != null) {
                mPageDialogsHandler.showGeolocationDialog(origin, callback);
            }
        }
    }

    /**
     * When the browser context says the URL can be played directly, the user chooses between
     * playing it and downloading it. Any other download is passed with the ad data, the page URL
     * and the download-dialog flag to handleDownload.
     */
    private void handleDownloadStart(final String url, final String userAgent,
                                     final String contentDisposition, final String mimetype, final long contentLength) {
        if (DEBUG) {
            Log.i(TAG, "onDownloadStart :: " + "url = " + url + "," + "ua = "
                    + userAgent + "," + "contentDisposition = "
                    + contentDisposition + "," + "mimetype = "
                    + mimetype + "," + "contentLength = "
                    + contentLength);
        }

        if (NovelStatistics.getBrowserContext().isPlayVideoDirectly(url, contentDisposition,
                mimetype)) {
            final String videoUrl = url;
            new BoxAlertDialog.Builder(mContext).
                    setTitle(R.string.video_dlg_title).
                    setMessage(R.string.video_dlg_content).
                    setPositiveButton(R.string.video_dlg_play,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    NovelStatistics.getBrowserContext().playVideoDirectly(mContext, videoUrl,
                                            contentDisposition, mimetype, mNgWebView.getTitle());
                                }

                            }).
                    setNegativeButton(R.string.video_dlg_download,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startDownload(url, userAgent, contentDisposition, mimetype,
                                            contentLength);
                                }


                            }).
                    create()
                    .getBuilder().show();
        } else {

            NovelStatistics.getBrowserContext().handleDownload(mContext, url, userAgent,
                    contentDisposition, mimetype, contentLength,
                    mAdParams, mNgWebView.getUrl(), mNeedDownloadDialog, mAdView, mNeedAdChangeDownloadCenter);

        }
    }

    private void startDownload(final String url, final String userAgent,
                               final String contentDisposition, final String mimetype, final long contentLength) {
        // Downloads started from the video dialog carry the current page URL and no icon bitmap.
        String currentUrl = mNgWebView.getUrl();
        Bitmap bitmap = null;
        NovelStatistics.getBrowserContext().startDownload(mContext, url, currentUrl, userAgent,
                contentDisposition, mimetype, bitmap, contentLength);
    }

    private void showConfirmDownloadDialog(final String url,
                                           final String userAgent, final String contentDisposition,
                                           final String mimetype, final long contentLength) {

        // Builds an HTML message: the guessed file name in quotes followed by a question mark,
        // then the size on a small line. For example, a URL ending in a.apk gives "a.apk"?; if
        // guessing throws, the name part stays empty.
        String filename = "";
        try {
            filename = String.format("\"%s\"?",
                    URLUtil.guessFileName(url, contentDisposition, mimetype));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String fileSize = FileUtils.generateFileSizeText(contentLength);
        Resources resource = mNgWebView.getResources();
        Spanned sizeString = Html
                .fromHtml(new StringBuffer()
                        .append(resource
                                .getString(R.string.confirm_download_filename_label))
                        .append(filename).append("<br><small>")
                        .append(resource
                                .getString(R.string.confrim_downlaod_filesize_label))
                        .append(fileSize).append("</small>").toString());
        new BoxAlertDialog.Builder(mContext)
                .setTitle(R.string.confirm_download_title)
                .setMessage(sizeString)
                .setPositiveButton(R.string.confirm_download_sure_btn,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                startDownload(url, userAgent, contentDisposition, mimetype,
                                        contentLength);
                            }
                        })
                .setNegativeButton(R.string.dialog_nagtive_button_text, null).show(true);
    }

    @Override
    public void handleSchemeDispatchCallback(String sessionId, String result) {
        // Results may wrap the payload under data; when that object is present, it is unwrapped
        // before the action is read.
        JSONObject jsonResult = JSONUtils.parseString(result);
        if (jsonResult.optJSONObject("data") != null) {
            jsonResult = jsonResult.optJSONObject("data");
        }
        String action = jsonResult.optString("action");
        if (TextUtils.equals(action, SCHEMA_ACTION_START_JS_POINT)) {
            mNameFromJsStartPoint = jsonResult.optString("name");
            // Runs the named start-point function only when the fragment is already ready;
            // otherwise onPersonalFragmentReady runs it later. The raw result is still passed on
            // to the NgWebView afterwards.
            if (!TextUtils.isEmpty(mNameFromJsStartPoint)) {
                if (mPersonalFragmentReady.get()) {
                    loadJavaScript("javascript:" + mNameFromJsStartPoint + "()");
                }
            }
        }

        mNgWebView.handleSchemeDispatchCallback(sessionId, result);
    }

    @Override
    public String getCurrentPageUrl() {
        return getWebView().getUrl();
    }

    /**
     * true reads the entry before the current one, false the entry after it. For a history A, B, C
     * at index 1, true gives A and false gives C; a missing list or an index out of range gives an
     * empty string.
     */
    private String getPrePageUrl(boolean currentPageUrl) {
        String prePageUrl = "";
        BdSailorWebBackForwardList backForwardList = mNgWebView.copyBackForwardList();
        if (null == backForwardList) {
            return prePageUrl;
        }

        int currentIndex = backForwardList.getCurrentIndex();
        BdSailorWebHistoryItem item = null;
        if (currentPageUrl) {
            if (currentIndex > 0) {
                currentIndex--;
                if (currentIndex < backForwardList.getSize()) {
                    item = backForwardList.getItemAtIndex(currentIndex);
                }
            }
        } else {
            currentIndex++;
            if (currentIndex < backForwardList.getSize()) {
                item = backForwardList.getItemAtIndex(currentIndex);
            }
        }

        if (null != item) {
            prePageUrl = item.getUrl();
        }

        return prePageUrl;
    }

    public void onPersonalFragmentReady() {
        if (mPersonalFragmentReady.compareAndSet(false, true)) {
            if (!TextUtils.isEmpty(mNameFromJsStartPoint)) {
                loadJavaScript("javascript:" + mNameFromJsStartPoint + "()");
            }
        }
    }

    /**
     * 缺少录音或相机权限时给出提示
     */
    private void showToastIfNoNeededPermissions(BdSailorWebView webView) {
        // Runtime permission checks apply only from Marshmallow on. The toast appears when either
        // audio recording or camera permission is missing; no permission is requested here.
        if (DeviceUtil.OSInfo.hasMarshMallow()) {
            if (webView != null) {
                final Context context = webView.getContext();
                if (null == context) {
                    return;
                }
                if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED ||
                        context.checkSelfPermission(Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                    UniversalToast.makeText(NovelStatistics.getAppContext(), R.string.input_file_no_permission_note_text)
                            .showToast();
                }
            }
        }
    }

    /**
     * Forwards permission results only to the utils JavaScript interface, and only when injection
     * returned one.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (mUtilsJavaScriptInterface != null) {
            NovelStatistics.getBrowserContext().onRequestPermissionsResult(mUtilsJavaScriptInterface, requestCode, permissions, grantResults);
        }
    }

    private GestureDetector initGestureDetector(Context context) {
        return new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent event) {
                // A destroyed view cannot run a hit test, so long presses on it are ignored.
                if (mNgWebView.isDestroyed()) {
                    return;
                }
                WebView.HitTestResult result = null;
                // A NullPointerException from the hit test is treated the same as no result.
                try {
                    result = mNgWebView.getHitTestResult();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (result == null) {
                    return;
                }
                int type = result.getType();
                // 图片类的长按交给监听者处理
                if (mListener != null && !mNgWebView.checkPopMenuStatus()
                        && (type == 6 || type == 5 || type == 8)) {
                    mListener.onLongPress(result);
                    return;
                }
                // For type 0, when DeviceUtil reports no ICS and no menu is open, the view enters
                // shift-select mode so text can be selected.
                if (!mNgWebView.checkPopMenuStatus() && !DeviceUtil.OSInfo.hasICS() && type == 0) {
                    setSelectionMode();
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // A tap closes an open selection menu, and returning false leaves the tap for
                // normal handling.
                if (mNgWebView.checkPopMenuStatus()) {
                    doSelectionCancel();
                }
                return false;
            }
        });
    }

    /**
     * Handles immerseBrowser/backHandler schemes. The params entry must be JSON with a backHandler
     * string; for example {"backHandler":"onBack"} stores onBack, and the next back press runs
     * javascript:onBack();. Every failure records an invalid-scheme statistic and sets an error
     * result.
     */
    private class ImmerseBackHandlerDispatcher extends UnitedSchemeBaseDispatcher {

        private static final String MODULE_IMMERSE_BROWSER = "immerseBrowser";
        private static final String ACTION_BACK_HANDLER = "backHandler";
        private static final String PARAM_BACK_HANDLER = "backHandler";

        @Override
        public boolean invoke(
                Context context,
                UnitedSchemeEntity unitedSchemeEntity,
                CallbackHandler callbackHandler) {
            String path = unitedSchemeEntity.getPath(false);
            if (TextUtils.equals(path, ACTION_BACK_HANDLER)) {
                // A verify-only request just confirms that the action exists, without parsing or
                // storing anything.
                boolean isOnlyVerify = unitedSchemeEntity.isOnlyVerify();
                if (isOnlyVerify) {
                    return true;
                }

                HashMap<String, String> params = unitedSchemeEntity.getParams();
                if (params == null || params.isEmpty()) {
                    UnitedSchemeStatisticUtil.doUBCForInvalidScheme(
                            unitedSchemeEntity.getUri(),
                            "no params"
                    );
                    unitedSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                    return false;
                }

                String jsonParams = params.get("params");
                if (TextUtils.isEmpty(jsonParams)) {
                    UnitedSchemeStatisticUtil.doUBCForInvalidScheme(
                            unitedSchemeEntity.getUri(),
                            "no json params"
                    );
                    unitedSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                    return false;
                }

                try {
                    JSONObject jsonObject = new JSONObject(jsonParams);
                    // An absent key yields null and is rejected. An empty string is accepted, but
                    // handleWebViewBack skips empty names.
                    String jsonBackHandler = jsonObject.optString(PARAM_BACK_HANDLER, null);
                    if (jsonBackHandler == null) {
                        UnitedSchemeStatisticUtil.doUBCForInvalidScheme(
                                unitedSchemeEntity.getUri(),
                                "no backHandler"
                        );
                        unitedSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                        return false;
                    }

                    // Storing a new name does not reset mHandleBack, so the new handler runs only
                    // if no handler has run before. The success callback goes to the handler that
                    // came with the scheme.
                    mJsBackHandler = jsonBackHandler;
                    unitedSchemeEntity.result = UnitedSchemeUtility
                            .callCallback(
                                    callbackHandler,
                                    unitedSchemeEntity,
                                    0
                            );
                } catch (Exception e) {
                    UnitedSchemeStatisticUtil.doUBCForInvalidScheme(
                            unitedSchemeEntity.getUri(),
                            "parse json params failed"
                    );
                    unitedSchemeEntity.result = UnitedSchemeUtility.wrapCallbackParams(202);
                    return false;
                }
                return true;
            } else {
                UnitedSchemeStatisticUtil.doUBCForInvalidScheme(
                        unitedSchemeEntity.getUri(),
                        "unknown action"
                );
                unitedSchemeEntity.result = UnitedSchemeUtility
                        .wrapCallbackParams(302);
                return false;
            }
        }

        @Override
        public Class<? extends UnitedSchemeAbsDispatcher> getSubDispatcher(String name) {
            // The module has no nested dispatchers; everything is resolved in invoke.
            return null;
        }

        @Override
        public String getDispatcherName() {
            return "dispatcher_not_first_level";
        }
    }

    /**
     * Size of the scroll sample window used for velocity.
     */
    public final static int CAL_VELOCITY_NUM = 10;

    private class ScrollSample {
        long time;
        int scrollY;

        public ScrollSample(long time_, int y_) {
            super();

            time = time_;
            scrollY = y_;
        }
    }

    /**
     * Filled by onScrollChanged with up to CAL_VELOCITY_NUM samples and cleared on every ACTION_UP
     * in dispatchTouchEvent, so each gesture starts a new window.
     */
    public LinkedList<ScrollSample> mLocationList = new LinkedList<ScrollSample>();

    private List<ScrollListener> webViewScrollEvents;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Only clears the scroll samples when a finger lifts and returns false in every case, so the
     * event is never consumed here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_UP:
                mLocationList.clear();
                break;
        }
        return ret;
    }

    /**
     * Keeps only the newest CAL_VELOCITY_NUM samples: the eleventh add drops the oldest.
     */
    private void addPositionAndTime(int y, long time) {
        ScrollSample ss = new ScrollSample(time, y);
        mLocationList.add(ss);

        if (mLocationList.size() > CAL_VELOCITY_NUM) {
            mLocationList.removeFirst();
        }
    }

    /**
     * The loop walks index back to 0 because the list never holds more than CAL_VELOCITY_NUM
     * samples, so the newest sample is compared with the oldest. The result is pixels per second
     * and is negative when scrolling down: oldest y 100 at 1000 ms and newest y 400 at 1300 ms
     * give (100 - 400) / 300 * 1000 = -1000.
     */
    private int calcWebViewBottomVelocity() {
        int velocity = 0;
        if (mLocationList.size() > 1) {
            int count = 0;
            int index = mLocationList.size() - 1;
            int yPos = mLocationList.get(index).scrollY;
            long time = mLocationList.get(index).time;

            while (index > 0 && count < CAL_VELOCITY_NUM) {
                index--;
                count++;
            }

            yPos = mLocationList.get(index).scrollY - yPos;
            long time_delta = time - mLocationList.get(index).time;

            velocity = (int) (yPos * 1.0f / time_delta * 1000);
        }
        return velocity;
    }

    /**
     * The list is created on first use. Duplicates are kept, so a listener added twice is called
     * twice, and null entries are skipped during dispatch.
     */
    public void addWebViewScrollEvent(ScrollListener scrollEvent) {
        if (webViewScrollEvents == null) {
            webViewScrollEvents = new ArrayList<ScrollListener>();
        }
        webViewScrollEvents.add(scrollEvent);
    }

    /**
     * range is content height minus view height; a range of 0 reports no scrolling either way.
     * Scrolling down needs more than one pixel left: with range 2000, y 1998 returns true and y
     * 1999 returns false.
     */
    public boolean canScrollVertically(int direction) {
        int[] webViewYXArray = mNgWebView.getWebScrollXY();
        int y = webViewYXArray[1];
        int range = mNgWebView.computeVerticalScrollRange() - mNgWebView.getHeight();
        if (range == 0)
            return false;
        if (direction < 0) {
            return y > 0;
        } else {
            return range - y <= 1 ? false : true;
        }
    }

    public void setNeedDownloadDialog(boolean mNeedDownloadDialog) {
        this.mNeedDownloadDialog = mNeedDownloadDialog;
    }

    public void setNeedInstallDialog(boolean mNeedInstallDialog) {
        this.mNeedInstallDialog = mNeedInstallDialog;
    }

    public void setLongPressSource(String longPressSource) {
        mLongPressSource = longPressSource;
    }

    public String getLongPressSource() {
        return mLongPressSource;
    }

    /*
     * 设置从哪个页面点击到此页面
     */
    public void setClickSource(String url) {
        mNgWebView.setWebviewClickSource(url);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Each scroll change is sampled with wall-clock time before the bottom check, so the
        // newest position counts in the velocity.
        addPositionAndTime(t, System.currentTimeMillis());

        int velocity = 0;
        // isMovedToBottom is true while the view can still scroll down, so velocity is computed,
        // and onScrollEnd is sent, only when it cannot, that is at the bottom or when the range is
        // zero.
        boolean isMovedToBottom = canScrollVertically(1);
        if (!isMovedToBottom)
            velocity = calcWebViewBottomVelocity();

        if (webViewScrollEvents != null)
            for (ScrollListener scrollEvent : webViewScrollEvents) {
                if (scrollEvent == null)
                    continue;
                // Each listener gets the current scroll Y, then the negated velocity (positive
                // when scrolling down) if at the bottom, then the raw scroll change.
                scrollEvent.onScrollStart(mNgWebView.getWebScrollXY()[1]);
                if (!isMovedToBottom)
                    scrollEvent.onScrollEnd(-velocity);
                scrollEvent.onScrollChanged(l, t, oldl, oldt);
            }
    }

    /**
     * Sent as nid in the wrong-word report body.
     */
    public void setNid(String nid) {
        mNid = nid;
    }

    public void setWebViewGoBack(boolean webViewGoBack) {
        mWebViewGoBack = webViewGoBack;
    }

    @Override
    public boolean hookCanGoBack(boolean canGoBack) {

        // Back navigation is blocked only at history index 1 when entry 0 counts as a prefetched
        // page and entry 1 is a local feed template; in every other case canGoBack passes through
        // unchanged.
        if (canGoBack) {
            BdSailorWebBackForwardList list = mNgWebView.copyBackForwardList();
            int index = list.getCurrentIndex();
            if (index == 1) {
                BdSailorWebHistoryItem item0 = list.getItemAtIndex(0);
                BdSailorWebHistoryItem item1 = list.getItemAtIndex(1);
                if (this.isPrefetchHtmlUrl(item0.getUrl()) && this.isFeedTplUrl(item1.getUrl())) {
                    canGoBack = false;
                }
            }
        }
        return canGoBack;
    }

    private boolean isFeedTplUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("file://" + mContext.getFilesDir().getAbsolutePath() + File.separator + TEMPLATE_FILE_NAME)) {
                return true;
            }
        }
        return false;
    }

    private boolean isPrefetchHtmlUrl(String src) {
        return false;
    }

    private void sendUBCEvent(String selectStr) {
    }

    @Override
    public boolean hookCanGoForward(boolean canGoForward) {
        return canGoForward;
    }

    @Override
    public void hookGoBack() {
    }

    /**
     * The injected script returns the anchor and focus node texts, the selected text and both
     * offsets. A failure to parse the result, a missing startNodeText, a non-numeric offset or an
     * out-of-range substring falls into the catch and shows the failure toast.
     */
    private void getWrongContext() {
        String js = "function report() {\n"
                + "    var temp = {};\n"
                + "    var startNodeText = window.getSelection().anchorNode.textContent;\n"
                + "    var selectText = window.getSelection().toString();\n"
                + "    var endNodeText = window.getSelection().focusNode.textContent;\n"
                + "    temp['startNodeText'] = (startNodeText != null) ? startNodeText:\"\";\n"
                + "    temp['selectText'] = (selectText != null) ? selectText : \"\";\n"
                + "    temp['endNodeText'] = (endNodeText != null) ? endNodeText : \"\";\n"
                + "    temp['anchorOffset'] = window.getSelection().anchorOffset;\n"
                + "    temp['extentOffset'] = window.getSelection().extentOffset;\n"
                + "    return temp;report\n"
                + "}; report();";

        loadJavaScript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                try {
                    String selectStr = null;
                    if (!TextUtils.isEmpty(s)) {
                        if (TextUtils.equals(REPORT_NULL_FROM_THIRD_PAGE, s)) {
                            // 第三方页面没有下述信息，则直接认为上报纠错成功
                            UniversalToast.makeText(mContext.getApplicationContext(),
                                    R.string.feed_report_wrong_word_success).showToast();
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(s);
                        String startNodeText;
                        String selectText = jsonObject.optString(FIELD_SELECT_TONT);
                        startNodeText = jsonObject.getString(FIELD_START_NODE_TEXT);
                        String endNodeText = jsonObject.optString(FIELD_END_NODE_TEXT);
                        String anchorOffset_unresolved = jsonObject.optString(FIELD_ANCHOR_OFFSET);
                        String extentOffset_unresolved = jsonObject.optString(FIELD_EXTENT_OFFSET);

                        // Offsets come back as strings such as 25, since optString turns JSON
                        // numbers into text; a missing offset becomes an empty string, so parseInt
                        // throws.
                        int anchorOffset = Integer.parseInt(anchorOffset_unresolved);
                        int extentOffset = Integer.parseInt(extentOffset_unresolved);
                        // The context above the selection holds at most MAX_CONTEXT_LEN characters
                        // before the anchor: offset 25 takes characters 5 to 25, and offset 8
                        // takes 0 to 8. Below, with endNodeText length 30, extent 5 takes 5 to 25,
                        // and extent 15 takes 15 to the end.
                        if (anchorOffset >= MAX_CONTEXT_LEN) {
                            aboveContext = startNodeText.substring(anchorOffset - MAX_CONTEXT_LEN, anchorOffset);
                        } else {
                            aboveContext = startNodeText.substring(0, anchorOffset);
                        }
                        if (endNodeText.length() - extentOffset >= MAX_CONTEXT_LEN) {
                            belowContext = endNodeText.substring(extentOffset, extentOffset + MAX_CONTEXT_LEN);
                        } else {
                            belowContext = endNodeText.substring(extentOffset);
                        }
                        selectStr = selectText; //wrongWord获取被选中字符串的前后文
                        reportWrongWord(selectStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UniversalToast.makeText(mContext.getApplicationContext(),
                            R.string.feed_report_wrong_word_fail).showToast();
                }
            }
        });
    }

    private static final String FIELD_SELECT_TONT = "selectText";
    private static final String FIELD_START_NODE_TEXT = "startNodeText";
    private static final String FIELD_END_NODE_TEXT = "endNodeText";
    private static final String FIELD_ANCHOR_OFFSET = "anchorOffset";
    private static final String FIELD_EXTENT_OFFSET = "extentOffset";
    private static final String REPORT_NULL_FROM_THIRD_PAGE = "null";

    /**
     * Depends on getWrongContext having just set aboveContext and belowContext. The report is
     * posted as a form with a single data field holding the JSON text; any response counts as
     * success and any failure shows the failure toast.
     */
    private void reportWrongWord(final String wrongWord) {
        String url = FeedUrls.getFeedUrlCmd120();
        url = UrlProcessor.getInstance().processUrl(url);


        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();
        // Seconds since the epoch, zero-padded to at least ten digits and then parsed back to an
        // int, so only the number reaches the JSON.
        String complain_time = String.format("%010d", (System.currentTimeMillis() / 1000));
        int complain_time_int = Integer.parseInt(complain_time);
        try {
            jsonObject2.put("above", aboveContext);
            jsonObject2.put("wrong", wrongWord);
            jsonObject2.put("below", belowContext);
            jsonObject.putOpt("complain_content", jsonObject2);
            jsonObject.put("complain_time", complain_time_int);
            jsonObject.put("nid", mNid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap params = new HashMap();
        params.put("data", jsonObject.toString());
        BrowserManager callback = new BrowserManager() {
            @Override
            public void onFail(Exception e) {
                UniversalToast.makeText(mContext.getApplicationContext(),
                        R.string.feed_report_wrong_word_fail).showToast();
            }

            @Override
            public void onSuccess(Object response, int statusCode) {
                showReportSuccess((String) response, statusCode);
            }

            public void showReportSuccess(String s, int statusCode) {
                UniversalToast.makeText(mContext.getApplicationContext(),
                        R.string.feed_report_wrong_word_success)
                        .showToast();
            }
        };

        Context appContext = NovelStatistics.getAppContext();
        ((ActivityChecker.Builder) HttpClient.getInstance(appContext)
                .postFormRequest().url(url)
                .cookieManager(NovelStatistics.getBrowserContext().getCookieManager(true, false)))
                .params(params).build().executeAsync(callback);
    }

    private static final String SCHEMA_ACTION_START_JS_POINT = "jsStartPoint";


    /**
     * Maximum number of characters kept on each side of a reported wrong word.
     */
    private static final int MAX_CONTEXT_LEN = 20;
    /**
     * Shared between the getWrongContext callback and reportWrongWord; they hold the context from
     * the most recent report.
     */
    private String aboveContext;
    private String belowContext;

    @Override
    public void doSelectionCancel() {
        mNgWebView.doSelectionCancel();
    }

    /**
     * Empty selections are ignored. Otherwise the text is copied, the ext handler receives the tip
     * resource id with the text, a toast confirms the copy, and the selection menu closes.
     */
    @Override
    public void doSelectionCopy(String selectionStr) {
        if (TextUtils.isEmpty(selectionStr)) {
            return;
        }

        if (mClipboard == null) {
            mClipboard = WrappedClipboardManager.newInstance(mContext);
        }
        mClipboard.setText(selectionStr);
        if (mWebViewExtHandler!= null) {
            mWebViewExtHandler.handleExtCommand(R.string.ng_text_selection_ok_tip, selectionStr);
        }
        Context instance = mContext.getApplicationContext();
        UniversalToast.makeText(instance, R.string.ng_text_selection_ok_tip)
                .showToast();
        doSelectionCancel();
    }

    @Override
    public void doSelectionSearch(String selectionStr) {
        if (!TextUtils.isEmpty(selectionStr)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("selection", selectionStr);
            params.put("source", "app_delimit_txt");
            // openSearch's result decides the path: false falls back to startSearch with the same
            // text and source, and true closes the selection menu. The statistic is reported even
            // for an empty selection.
            boolean needCancel = NovelStatistics.getBrowserContext().openSearch(mContext, null, null,
                    "hybird_bjh", params);
            if (!needCancel) {
                NovelStatistics.getBrowserContext().startSearch(NovelStatistics.getAppContext(),
                        selectionStr, "app_delimit_txt");
            }
            if (needCancel) {
                doSelectionCancel();
            }
        }
        sendUBCEvent("search");
        ToolStatistic.reportPopMenuEvent(getLongPressSource(),
                "text", "search");
    }

    @Override
    public void doSelectionWrongWordReport(String selectionStr) {
        // Without a network, the user is told and the menu closes. Otherwise the context script is
        // started and the menu closes; the report itself finishes later in the script callback.
        if (!NetWorkUtils.isNetworkConnected(mContext)) { // No Network
            UniversalToast.makeText(mContext, R.string.feed_update_toast_bad_net)
                    .showToast();
            doSelectionCancel();
        } else {
            getWrongContext();
            doSelectionCancel();
        }
    }
}
