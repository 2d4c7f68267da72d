/*
 * Hosts a lightweight web page inside a frame container and drives it through the container
 * lifecycle. onCreate inflates the root layout and reads the start URL and log data from the
 * intent. It then builds the LightBrowserView, installs web clients, injects JavaScript interfaces
 * and loads the URL. Page events from the three inner client classes pass through the notify
 * methods to an optional frame notifier, while an optional ext handler supplies host, title and
 * the public-parameter decision. mBrowserView is nulled on destroy, so most methods first check
 * isValidWebView.
 */
package com.baidu.searchbox.novel.lightbrowser.container;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.android.common.others.url.UrlUtil;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.android.util.devices.KeyboardUtils;
import com.baidu.browser.sailor.BdSailor;
import com.baidu.browser.sailor.BdSailorWebChromeClient;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.browser.sailor.BdSailorWebViewClientExt;
import com.baidu.browser.sailor.util.BdZeusUtil;
import com.baidu.searchbox.lightbrowser.base.R;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.novel.appframework.BaseActivity;
import com.baidu.searchbox.novel.lightbrowser.H5PageLifeCycle;
import com.baidu.searchbox.novel.lightbrowser.BrowserSessionManager;
import com.baidu.searchbox.novel.lightbrowser.JsInterfaceFactory;
import com.baidu.searchbox.novel.lightbrowser.container.base.AbsContainer;
import com.baidu.searchbox.novel.lightbrowser.container.base.IFrameContext;
import com.baidu.searchbox.novel.lightbrowser.container.base.IFrameExtHandler;
import com.baidu.searchbox.novel.lightbrowser.container.base.IWebViewNotifier;
import com.baidu.searchbox.novel.lightbrowser.jsbridge.BaseJavaScriptInterface;
import com.baidu.searchbox.novel.lightbrowser.listener.CloseWindowListener;
import com.baidu.searchbox.novel.lightbrowser.listener.ILightBrowserViewMenuClickListener;
import com.baidu.searchbox.novel.lightbrowser.listener.IUrlShare;
import com.baidu.searchbox.novel.lightbrowser.utils.LightBrowserUtils;
import com.baidu.searchbox.novel.lightbrowser.view.LightBrowserView;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.schemeback.SchemeBackManager;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBrowserDynamicDispatcher;
import com.baidu.searchbox.unitedscheme.UnitedSchemeUBCDurationDispatcher;
import com.baidu.webkit.sdk.WebResourceResponse;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself on the browser view as the page-state listener and relays each event to the
 * injected notifier, so a frame can observe the page without owning the web clients.
 */
public class BaseBrowserContainer extends AbsContainer implements IWebViewNotifier, CloseWindowListener, ILightBrowserViewMenuClickListener, IUrlShare {

    private static final String TAG = "BaseContainerPresenter";
    private static final boolean DEBUG = BrowserSessionManager.GLOBAL_DEBUG;

    /**
     * Created in initBrowserLayout and set to null in releaseBrowserView; code that may run
     * outside onCreate to onDestroy goes through isValidWebView first.
     */
    protected LightBrowserView mBrowserView;

    /**
     * Start URL built by getWebUrlFromIntent, replaced in onNewIntent only when the new intent
     * yields a non-empty URL, and used by getUrl as a fallback.
     */
    private String mUrl;
    /**
     * Recomputed on every getWebUrlFromIntent call; a non-empty value makes that call append the
     * vip parameter to the URL.
     */
    private String mLightAppId = "";

    /**
     * Looked up in setContentView; it hosts the browser layout, the swipe-back attachment and the
     * immersion height resizing.
     */
    protected FrameLayout mRootView;
    // 流程SLOG，可通过Intent传递
    private String mFlowSlog;

    /**
     * Parsed from the slog JSON in initUBCData; when slog is missing or not valid JSON they keep
     * their previous values, which start as null.
     */
    private String slogPage;
    private String slogSource;
    private String slogFrom;
    // 流程UGLog，可通过Intent传递
    private String mFlowUGLog;

    /**
     * Created by addSubDurationJsInterface and registered under the scheme method name "ubc".
     */
    private UnitedSchemeUBCDurationDispatcher mUBCSchemaDispatcher;

    private Object mFontSizeChange = new Object();

    /**
     * Kept so onDestroy can remove the listener added in initImmersion; it stays null when
     * immersion is off.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    /**
     * Public field name read by reflection from each interface object to get the name it is
     * exposed under in the page.
     */
    private static final String JAVA_SCRIPT_INTERFACE_NAME = "JAVASCRIPT_INTERFACE_NAME";
    /**
     * Intent extra holding a JSON array of interface ids; used only when the "jsids" extra below
     * is empty.
     */
    private static final String EXTRA_JAVASCRIPT_INTERFACE_IDS_KEY = "bdsb_light_jsi_ids";
    private static final String SCHEME_JS_IDS_KEY = "jsids";

    private Object mWebAppAbilityContainer;
    private Object mDownloadProcessManager;

    /**
     * Null when the single-argument constructor is used; every use checks it first.
     */
    protected IFrameExtHandler mFrameExtHandler;
    /**
     * May be null, and then the notify methods do nothing and return their defaults: false, null
     * or true.
     */
    protected IWebViewNotifier mFrameWebViewNotifier;

    /**
     * Leaves both the ext handler and the notifier null, so all relays are no-ops and defaults
     * apply.
     */
    public BaseBrowserContainer(IFrameContext context) {
        super(context);
    }

    public BaseBrowserContainer(IFrameContext context, IFrameExtHandler extHandler, IWebViewNotifier webViewNotifier) {
        super(context);
        this.mFrameExtHandler = extHandler;
        this.mFrameWebViewNotifier = webViewNotifier;
    }

    @Override
    public void onCreate() {
        // Order matters: setContentView sets mRootView, initData computes mUrl, and initUI then
        // adds the browser to mRootView and loads mUrl, so initUI must follow both.
        super.onCreate();
        setContentView(this.getWindow().getLayoutInflater().inflate(R.layout.light_browser_activity, null));
        initData();
        initUI();
        initMsgState(this.getIntent());
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The view must contain a FrameLayout with id rootview, because initBrowserView adds to
        // mRootView without a null check.
        mRootView = (FrameLayout) view.findViewById(R.id.rootview);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mBrowserView is used unchecked because it exists from onCreate until onDestroy; a
        // failure to attach swipe-back is only logged in debug, so resume still completes.
        mBrowserView.onResume();
        // 开启侧滑返回式
        try {
            SchemeBackManager.getInstance().attach(getActivity(), mRootView);
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The intent is handled and stored before UBC data is re-read, so later getIntent calls
        // see the new extras. History is cleared before loading, so back cannot return to the
        // previous page; if the new intent has no URL the current page stays, with history already
        // cleared.
        super.onNewIntent(intent);
        initMsgState(intent);
        this.getActivity().setIntent(intent);
        initUBCData(intent);
        // 重置栈信息
        mBrowserView.getLightBrowserWebView().getWebView().clearHistory();
        // 再加载新的
        String url = getWebUrlFromIntent(intent);
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
            loadUrl();
        }
    }

    @Override
    public void onPause() {
        // The browser is paused and the keyboard hidden before super. extendSlog runs only for a
        // real slog; "-1" is the sentinel initUBCData stores when the extra is missing.
        mBrowserView.onPause();
        KeyboardUtils.forceHiddenSoftInput(getApplicationContext(), this.getWindow().getDecorView().getWindowToken());
        if (!TextUtils.isEmpty(mFlowSlog) && !"-1".equals(mFlowSlog)) {
            extendSlog();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The layout listener is removed while mRootView is still available, then the browser is
        // released, swipe-back detached and the lifecycle callbacks registered under
        // "light_browser" in initUI are dropped, all before super.
        if (mRootView != null && mRootView.getViewTreeObserver() != null && mOnGlobalLayoutListener != null) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
        // release browser
        releaseBrowserView();

        SchemeBackManager.getInstance().detach(mRootView);

        H5PageLifeCycle.unRegisterAll("light_browser");
        super.onDestroy();
    }

    // 当配置信息发生改变时候会调用，比如屏幕旋转
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        // Frees browser memory only while the web view is alive.
        if (isValidWebView()) {
            mBrowserView.freeMemory();
        }
        super.onLowMemory();
    }

    @Override
    public void doFinish() {
        super.doFinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys pass through, in order, the global browser context, the handleKeyDown hook, back
        // handling, the browser view and finally super; the first to consume a key stops the
        // chain.
        if (BrowserSessionManager.getBrowserContext().interceptKeyCode(keyCode)) {
            return true;
        }
        if (handleKeyDown(keyCode, event)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is counted on every press, even when the web view then consumes it by moving
            // back in its own history.
            doBackStatistic();

            if (isValidWebView() && mBrowserView.getLightBrowserWebView().handleWebViewBack()) {
                KeyboardUtils.forceHiddenSoftInput(getApplicationContext(), this.getWindow().getDecorView().getWindowToken());
                return true;
            }
            // When the page did not take the back press, webViewGoBack runs its own check and
            // detaches swipe-back; doFinish then ends the page and back is always reported
            // consumed.
            webViewGoBack();

            //此处可能涉及到ext扩展
            doFinish();
            return true;
            // 使得H5 WebView能截获对应的keyback事件
        } else if (isValidWebView() && mBrowserView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results reach the browser only while it is alive; super always gets them.
        if (isValidWebView()) {
            mBrowserView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every activity result goes to the browser engine singleton first, whatever the request
        // code.
        BdSailor.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void doCloseWindow() {
        //此处可能涉及到ext扩展
        doFinish();
    }

    /**
     * This and the notify methods below only forward to mFrameWebViewNotifier when one is present
     * and otherwise do nothing.
     */
    @Override
    public void onLoadSuccess() {
        if (mFrameWebViewNotifier != null) {
            mFrameWebViewNotifier.onLoadSuccess();
        }
    }

    @Override
    public void onLoadFailure() {
        if (mFrameWebViewNotifier != null) {
            mFrameWebViewNotifier.onLoadFailure();
        }
    }

    @Override
    public void onHideLoading() {
        if (mFrameWebViewNotifier != null) {
            mFrameWebViewNotifier.onHideLoading();
        }
    }

    @Override
    public void notifyWebViewInitFinished() {
        if (mFrameWebViewNotifier != null) {
            mFrameWebViewNotifier.notifyWebViewInitFinished();
        }
    }

    @Override
    public void notifyPageStarted(BdSailorWebView webView, String url, Bitmap favicon) {
        if (mFrameWebViewNotifier != null) {
            mFrameWebViewNotifier.notifyPageStarted(webView, url, favicon);
        }
    }

    @Override
    public void notifyPageFinished(BdSailorWebView webView, String url) {
        if (mFrameWebViewNotifier != null) {
            mFrameWebViewNotifier.notifyPageFinished(webView, url);
        }
    }

    @Override
    public void notifyPageCommitVisible(BdSailorWebView webView, String url) {
        if (mFrameWebViewNotifier != null) {
            mFrameWebViewNotifier.notifyPageCommitVisible(webView, url);
        }
    }

    @Override
    public void notifyReceivedError(BdSailorWebView webView, int errorCode, String description, String failingUrl) {
        if (mFrameWebViewNotifier != null) {
            mFrameWebViewNotifier.notifyReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    @Override
    public boolean notifyOverrideUrlLoading(BdSailorWebView webView, String url) {
        if (mFrameWebViewNotifier != null) {
            return mFrameWebViewNotifier.notifyOverrideUrlLoading(webView, url);
        } else {
            return false;
        }

    }

    @Override
    public WebResourceResponse notifyInterceptRequest(BdSailorWebView webView, String url) {
        if (mFrameWebViewNotifier != null) {
            WebResourceResponse response = mFrameWebViewNotifier.notifyInterceptRequest(webView, url);
            if (response != null) {
                onInterceptRequestSuccess(url);
                return response;
            }
        }
        return null;
    }

    @Override
    public void onInterceptRequestSuccess(String url) {
        if (mFrameWebViewNotifier != null) {
            mFrameWebViewNotifier.onInterceptRequestSuccess(url);
        }
    }

    @Override
    public void notifyUpdateVisitedHistory(BdSailorWebView webView, String url, boolean isReload) {
        if (mFrameWebViewNotifier != null) {
            mFrameWebViewNotifier.notifyUpdateVisitedHistory(webView, url, isReload);
        }
    }

    @Override
    public void notifyPageBackOrForward(BdSailorWebView webView, int step) {
        if (mFrameWebViewNotifier != null) {
            mFrameWebViewNotifier.notifyPageBackOrForward(webView, step);
        }
    }

    @Override
    public void notifyFirstScreenPaintFinished(BdSailorWebView webView, String url) {
        if (mFrameWebViewNotifier != null) {
            mFrameWebViewNotifier.notifyFirstScreenPaintFinished(webView, url);
        }
    }

    @Override
    public void notifyProgressChanged(BdSailorWebView webView, int newProgress) {
        if (mFrameWebViewNotifier != null) {
            mFrameWebViewNotifier.notifyProgressChanged(webView, newProgress);
        }
    }

    @Override
    public void notifyReceivedTitle(BdSailorWebView webView, String title) {
        if (mFrameWebViewNotifier != null) {
            mFrameWebViewNotifier.notifyReceivedTitle(webView, title);
        }
    }

    @Override
    public void notifyWebViewRelease() {
        if (mFrameWebViewNotifier != null) {
            mFrameWebViewNotifier.notifyWebViewRelease();
        }
    }

    @Override
    public boolean needWebViewGoBack() {
        if (mFrameWebViewNotifier != null) {
            return mFrameWebViewNotifier.needWebViewGoBack();
        } else {
            return true;
        }
    }

    /**
     * Skipped when immersion is on. Otherwise night mode clears the light-status-bar bit and day
     * mode sets it; for example flags 0x2400 at night become 0x400, and 0x400 by day becomes
     * 0x2400.
     */
    public void onNightModeChanged(boolean isNightMode) {
        if (immersionEnabled()){
            return;
        }
        int flags = getActivity().getWindow().getDecorView().getSystemUiVisibility();

        if (isNightMode) {
            flags &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getActivity().getWindow().getDecorView().setSystemUiVisibility(flags);

    }

    /**
     * Posts to the UI thread before touching the web view. gef and params are passed through
     * JSONObject.quote so quotes and backslashes are escaped, while callback goes in as is; for
     * example callback cb, gef a and params {"x":1} give javascript:cb("a","{\"x\":1}").
     */
    public void broadcastFire(final String callback, final String gef, final String params) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String js = "javascript:" + callback + "(" + JSONObject.quote(gef) + "," + JSONObject.quote(params) + ")";
                if (DEBUG) {
                    Log.d(TAG, "" + js);
                }
                loadJavaScript(js);
            }
        });
    }

    /**
     * Empty input or a dead web view makes this a no-op. A missing prefix is added, so "foo()"
     * becomes "javascript:foo()". evaluateJavascript, with no result callback, is used when the
     * engine check passes or the SDK is KitKat or newer; otherwise the script goes through
     * loadUrl.
     */
    public void loadJavaScript(String url) {
        if (TextUtils.isEmpty(url) || !isValidWebView()) {
            return;
        }
        if (!url.startsWith("javascript:")) {
            url = "javascript:" + url;
        }
        if (DEBUG) {
            Log.d(TAG, "webView load is :" + url);
        }
        // webkit没加载并且sdk版本在4.4以下时，采用旧的loadUrl方法处理Javascript
        if (BdZeusUtil.isWebkitLoaded() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mBrowserView.getLightBrowserWebView().getWebView().evaluateJavascript(url, null);
        } else {
            mBrowserView.getLightBrowserWebView().getWebView().loadUrl(url, null);
        }
    }

    /**
     * Always uses evaluateJavascript; on the early return the callback is never invoked.
     */
    public void loadJavaScript(String url, ValueCallback<String> callback) {
        if (TextUtils.isEmpty(url) || !isValidWebView()) {
            return;
        }
        if (!url.startsWith("javascript:")) {
            url = "javascript:" + url;
        }
        if (DEBUG) {
            Log.d(TAG, "webView load is :" + url);
        }
        mBrowserView.getLightBrowserWebView().getWebView().evaluateJavascript(url, callback);
    }

    /**
     * Binds a dispatcher to a scheme method name on the browser's dispatcher; while the web view
     * is invalid the call is dropped and only logged in debug.
     */
    public void setDynamicSchemeDispatcher(String method, UnitedSchemeBaseDispatcher dispatcher) {
        if (isValidWebView()) {
            mBrowserView.getDispatcher().setDynamicDispatcher(method, dispatcher);
        } else if (DEBUG) {
            Log.e(TAG, "setDynamicSchemeDispatcher mLightBrowserView is null.");
        }
    }

    /**
     * Does nothing while the web view is invalid, so interfaces must be added after
     * initBrowserView creates it.
     */
    public void addJavascriptInterface(Object object, String name) {
        if (isValidWebView()) {
            mBrowserView.getLightBrowserWebView().getWebView().addJavascriptInterface(object, name);
            if (DEBUG) {
                Log.d(TAG, "invoke addJavascriptInterface : " + name);
            }
        }
    }

    public FrameLayout getRootView() {
        return mRootView;
    }

    /**
     * Only replaces the reference; it does not add the view to mRootView or install clients.
     */
    public void setBrowserView(LightBrowserView view) {
        mBrowserView = view;
    }

    public LightBrowserView getBrowserView() {
        return mBrowserView;
    }

    /**
     * Changes only the raw slog; the page, source and from fields are not re-parsed, and the next
     * onNewIntent overwrites this value from the intent.
     */
    public void setSlog(String slog) {
        mFlowSlog = slog;
    }

    public String getSlog() {
        return mFlowSlog;
    }

    public String getSlogPage() {
        return slogPage;
    }

    public String getSlogSource() {
        return slogSource;
    }

    public String getSlogFrom() {
        return slogFrom;
    }

    /**
     * Uses the handler's host when it is non-empty, otherwise "LightBrowserActivity"; obtainHost
     * is called twice, once to test and once to return.
     */
    protected String getHost() {
        return (mFrameExtHandler != null && !TextUtils.isEmpty(mFrameExtHandler.obtainHost()) ? mFrameExtHandler.obtainHost() : "LightBrowserActivity");
    }

    /**
     * Computes mUrl and the log fields from the launching intent; handleLogin runs first but has
     * no body.
     */
    protected void initData() {
        Intent intent = getIntent();
        handleLogin(intent);
        mUrl = getWebUrlFromIntent(intent);
        initUBCData(intent);
    }

    /**
     * Subclasses may override this to wrap the browser, but they must assign mBrowserView, because
     * initBrowserView checks isValidWebView right after. The browser fills the vertical layout
     * with weight 1.
     */
    protected LinearLayout initBrowserLayout() {
        LinearLayout l = new LinearLayout(getActivity());
        l.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wrap.weight = 1;
        mBrowserView = new LightBrowserView(getActivity(), this, 2);
        l.addView(mBrowserView, wrap);
        return l;
    }

    /**
     * Hides the keyboard. If the page takes the back press, nothing else happens; otherwise
     * swipe-back is detached before the container finishes.
     */
    protected void webViewGoBack() {
        KeyboardUtils.forceHiddenSoftInput(getApplicationContext(), this.getWindow().getDecorView().getWindowToken());
        if (isValidWebView() && mBrowserView.getLightBrowserWebView().handleWebViewBack()) {
            return;
        }

        // 关闭侧滑返回式
        SchemeBackManager.getInstance().detach(mRootView);
    }

    /**
     * Works on mBrowserView, so that must be set before the call. The utils interface, when
     * present, is handed to the browser context together with this container, then intent-declared
     * interfaces are added.
     */
    protected void initJsAbility(LightBrowserView view) {
        Object o = mBrowserView.getLightBrowserWebView().getUtilsJavaScriptInterface();
        if (o != null) {
            BrowserSessionManager.getBrowserContext().injectUtilsInterface(o, this);
        }

        addJsBridgeFromIntent(mBrowserView.getLightBrowserWebView().getWebView());
    }

    /**
     * False when the view was released, has no inner web view, or the web view is destroyed; each
     * of the four checks guards the next call.
     */
    protected boolean isValidWebView() {
        return (mBrowserView != null && mBrowserView.getLightBrowserWebView() != null && mBrowserView.getLightBrowserWebView().getWebView() != null && !mBrowserView.getLightBrowserWebView().getWebView().isDestroyed());
    }

    /**
     * Loads mUrl as it currently stands; a no-op while the web view is invalid.
     */
    protected void loadUrl() {
        if (isValidWebView()) {
            mBrowserView.loadUrl(mUrl);
        }
    }

    /**
     * Same as loadUrl but sends the given request headers with mUrl.
     */
    public void loadUrl(Map<String, String> headers) {
        if (isValidWebView()) {
            mBrowserView.loadUrl(mUrl, headers);
        }
    }

    private void handleLogin(Intent intent) {

    }

    /**
     * Prefers the live page URL, then mUrl, then "", so it never returns null; before any page has
     * loaded it gives the start URL.
     */
    protected String getUrl() {
        String url = "";
        if (isValidWebView()) {
            url = mBrowserView.getLightBrowserWebView().getCurrentPageUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return !TextUtils.isEmpty(mUrl) ? mUrl : "";
    }

    /**
     * The handler's title wins when non-empty; otherwise the browser title is used if the view is
     * alive, else the result stays "".
     */
    protected String getPageTitle() {
        String title = "";
        if (mFrameExtHandler != null && !TextUtils.isEmpty(mFrameExtHandler.obtainPageTitle())) {
            title = mFrameExtHandler.obtainPageTitle();
        } else {
            if (isValidWebView()) {
                title = mBrowserView.getTitle();
            }
        }
        return title;
    }

    /**
     * Takes "url", or "bdsb_light_start_url" when that is empty. A digits-only "bdsb_wallet_appid"
     * sets mLightAppId; otherwise the id is parsed from the URL, so "12a" falls back to the URL.
     * Public params, location params and the "baiduboxapp" extra are then applied in that order;
     * the vip param is added last if an app id was found.
     */
    private String getWebUrlFromIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra("bdsb_light_start_url");
        }
        String appid = intent.getStringExtra("bdsb_wallet_appid");
        if (!TextUtils.isEmpty(appid) && TextUtils.isDigitsOnly(appid)) {
            mLightAppId = appid;
        } else {
            String urlAppId = LightBrowserUtils.getLightAppId(url);
            if (TextUtils.isEmpty(urlAppId)) {
                mLightAppId = "";
            } else {
                mLightAppId = urlAppId;
            }
        }
        if (checkNeedAppendPublicParamFromIntent(intent)) {
            url = UrlProcessor.getInstance().processUrl(url);
        }
        if (intent.getBooleanExtra("append_loc_param", false)) {
            url = UrlProcessor.getInstance().addLocParam(url);
        }

        final String param = "baiduboxapp";

        String paramValue = intent.getStringExtra(param);
        // Any non-null value is appended, including an empty string.
        if (paramValue != null) {
            url = UrlUtil.addParam(url, param, paramValue);
        }
        return !TextUtils.isEmpty(mLightAppId) ? LightBrowserUtils.appendVipParam(url) : url;
    }

    /**
     * Precedence: the "append" string extra, which counts only if it equals "1", so "true" gives
     * false; then the boolean "bdsb_append_param"; then the handler; otherwise false.
     */
    private boolean checkNeedAppendPublicParamFromIntent(Intent intent) {
        if (intent.hasExtra("append")) {
            return TextUtils.equals(intent.getStringExtra("append"), "1");
        } else if (intent.hasExtra("bdsb_append_param")) {
            return intent.getBooleanExtra("bdsb_append_param", false);
        } else {
            if (mFrameExtHandler != null) {
                return mFrameExtHandler.needAppendPublicParam();
            }
            return false;
        }
    }

    /**
     * A missing slog becomes the sentinel "-1" and is not parsed. Any other value is parsed as
     * JSON; optString gives "" for absent keys, and invalid JSON leaves the three fields
     * unchanged.
     */
    private void initUBCData(Intent intent) {
        mFlowSlog = intent.getStringExtra("slog");
        if (TextUtils.isEmpty(mFlowSlog)) {
            mFlowSlog = "-1";
        }

        if (!TextUtils.equals(mFlowSlog, "-1")) {
            try {
                JSONObject slogObj = new JSONObject(mFlowSlog);
                slogPage = slogObj.optString("page");
                slogSource = slogObj.optString("source");
                slogFrom = slogObj.optString("from");
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        mFlowUGLog = intent.getStringExtra("uglog");
    }

    /**
     * Fullscreen runs before immersion because it can turn immersion off, which makes
     * initImmersion return early. The web view must exist before the init-finished notification
     * and loadUrl; lifecycle callbacks are registered last under the key onDestroy removes.
     */
    private void initUI() {
        Intent intent = getIntent();
        initOrientation(intent);

        // 最后进行全屏设置，这样才能全屏。
        initFullScreen(intent);
        initImmersion();

        //设置浏览器主体内容
        initBrowserView();

        notifyWebViewInitFinished();

        //加载Url
        loadUrl();

        H5PageLifeCycle.registerLifecycleCallbacks(BrowserSessionManager.getBrowserContext().getPageLifecycleCallback(), "light_browser");
    }

    /**
     * "2" locks landscape, "1" portrait, and "0" resets to unspecified through the sensor case. An
     * empty value changes nothing, and on API 26 any non-empty value first converts the activity
     * away from translucent.
     */
    private void initOrientation(Intent intent) {
        // 设置其可以横屏竖屏
        String forbidautorotate = intent.getStringExtra("forbidautorotate");
        if (TextUtils.isEmpty(forbidautorotate)) {
            return;
        }

        // 兼容8.0Api crash
        if (Build.VERSION.SDK_INT == 26) {
            convertFromTranslucent();
        }

        // -1 is the unspecified value and matches none of the three cases below, so unknown
        // strings change nothing.
        int requestedOrientation = -1;
        switch (forbidautorotate) {
            case "2":
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case "1":
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case "0":
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                break;
            default:
                break;
        }

        switch (requestedOrientation) {
            // Only a differing value is applied, which avoids requesting an orientation the
            // activity already has.
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR:
                // "0" 恢复为未指定方向
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Acts only when "layoutfullscreen" is "1" and the SDK is M or newer. Content is laid out
     * under a transparent status bar, with the light-status-bar bit chosen by night mode as in
     * onNightModeChanged.
     */
    private void initFullScreen(Intent intent) {
        String layoutfullscreen = intent.getStringExtra("layoutfullscreen");
        if (!TextUtils.equals(layoutfullscreen, "1")) {
            return;
        }
        // 全屏时关闭沉浸式，并使用透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setEnableImmersion(false);
            int flags = getWindow().getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            boolean isNightMode = com.baidu.searchbox.skin.SkinManager.isNightModeEnabled();
            if (isNightMode) {
                flags &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent, null));
        }
    }

    /**
     * Tracks the visible window frame and sets the root height to it, for example top 0 and bottom
     * 1200 give height 1200. The height is applied only when it changes and is positive; the
     * initial -1 ensures the first positive value is applied.
     */
    private void initImmersion(){
        if (!immersionEnabled()){
            return;
        }

        if (mRootView != null){
            mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                int mLastVisibleHeight = -1;

                @Override
                public void onGlobalLayout() {
                    Rect rect = new Rect();
                    // A NullPointerException while reading the frame skips this layout pass and
                    // leaves the height unchanged.
                    try {
                        mRootView.getWindowVisibleDisplayFrame(rect);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        return;
                    }
                    int visibileHeight = rect.bottom - rect.top;
                    if (mLastVisibleHeight != visibileHeight) {
                        if (visibileHeight <= 0) {
                            return;
                        }

                        mLastVisibleHeight = visibileHeight;
                        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
                        params.height = visibileHeight;
                        mRootView.requestLayout();
                    }
                }
            };

            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        }
    }


    /**
     * The browser engine is initialised before LightBrowserView is created. If the web view is
     * invalid afterwards, settings and JS injection are skipped and the later loadUrl becomes a
     * no-op.
     */
    private void initBrowserView() {
        BrowserInitializer.getInstance(getApplicationContext()).initBrowser();

        LinearLayout layout = initBrowserLayout();
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRootView.addView(layout, wrap);

        if (!isValidWebView()) {
            return;
        }

        //初始化WebView设置
        initWebSettings(mBrowserView);

        //加载并注入Js接口
        initJsAbility(mBrowserView);
    }

    /**
     * Installs the three inner clients so engine events reach the notify methods, and registers
     * this container for page-state events. File access is disabled, and the close-window scheme
     * routes to doCloseWindow.
     */
    private void initWebSettings(LightBrowserView browserView) {
        browserView.setExternalWebViewClient(new LightBrowserFrameWebViewClient());
        browserView.setExternalWebChromeClientExt(new LightBrowserFrameWebViewClientExt());
        browserView.setExternalWebChromeClient(new LightBrowserFrameWebChromeClient());
        browserView.setWebpageStatesChangedListener(this);
        //根据是否显示页面状态view（白屏）,true ：hide ，false show （default）
        browserView.setStateViewVisible(!"true".equals(getIntent().getStringExtra("hide_state_view")) ? true : false);

        browserView.getLightBrowserWebView().setHost(getHost());
        // needWebViewGoBack is evaluated once here, so the back behaviour is fixed for this web
        // view.
        browserView.getLightBrowserWebView().setWebViewGoBack(needWebViewGoBack());
        browserView.getLightBrowserWebView().setNeedPageLifeCycleCallback(true);

        browserView.getLightBrowserWebView().getWebView().getSettings().setAllowFileAccess(false);
        browserView.getLightBrowserWebView().setCloseWindowCallback(new UnitedSchemeBrowserDynamicDispatcher.CloseWindowCallback() {
            @Override
            public void onClose() {
                doCloseWindow();
            }
        });
    }

    /**
     * Gives the class name plus the hex identity hash, for example ...BaseBrowserContainer@1a2b3c.
     */
    private String toFixString() {
        return this.getClass().getName() + "@" + Integer.toHexString(this.hashCode());
    }

    private void addSubDurationJsInterface() {
        // Registration goes through setDynamicSchemeDispatcher, so it is dropped while the web
        // view is invalid.
        mUBCSchemaDispatcher = new UnitedSchemeUBCDurationDispatcher();
        setDynamicSchemeDispatcher("ubc", mUBCSchemaDispatcher);
    }

    private void addSubFeedJsInterface(LightBrowserView browserView) {
        BrowserSessionManager.getBrowserContext().bindSubFeed(getActivity(), browserView);
    }

    private void addAudioPlayerInvokeInterface(LightBrowserView browserView) {
        BrowserSessionManager.getBrowserContext().bindAudioPlayer(getActivity(), browserView);
    }

    private void addJsBridgeFromIntent(BdSailorWebView webView) {
        // Intent中以JSON数组传入JavascriptInterface的id，优先读取"jsids"，否则读取"bdsb_light_jsi_ids"；
        // 接口对象通过其"JAVASCRIPT_INTERFACE_NAME"字段声明注入H5时使用的名字
        Intent intent = getIntent();
        String jsIds = intent.getStringExtra(TextUtils.isEmpty(intent.getStringExtra(SCHEME_JS_IDS_KEY)) ?
                EXTRA_JAVASCRIPT_INTERFACE_IDS_KEY : SCHEME_JS_IDS_KEY);
        try {
            if (jsIds != null && !TextUtils.isEmpty(jsIds)) {
                // The value is URL-decoded as UTF-8, then parsed as a JSON array of ints; for
                // example %5B1%2C3%5D becomes [1,3]. Any exception stops the loop, while
                // interfaces already added stay in place.
                JSONArray jsArray = new JSONArray(URLDecoder.decode(jsIds, "utf-8"));
                if (jsArray != null && jsArray.length() > 0) {
                    for (int i = 0; i < jsArray.length(); i++) {
                        int jsId = jsArray.getInt(i);
                        BaseJavaScriptInterface bjsi = JsInterfaceFactory.createJsInterface(getActivity(),
                                jsId, webView);
                        if (bjsi != null) {
                            // getField finds only public fields, so an interface class must
                            // declare the name field public or the whole loop ends in the catch.
                            Field field = bjsi.getClass().getField(JAVA_SCRIPT_INTERFACE_NAME);
                            String apiName = (String) field.get(bjsi);
                            // Objects with an empty name are skipped rather than exposed.
                            if (!TextUtils.isEmpty(apiName)) {
                                addJavascriptInterface(bjsi, apiName);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initMsgState(Intent intent) {
        // Runs at the end of onCreate and in onNewIntent before the activity's intent is replaced.
        BrowserSessionManager.getBrowserContext().handleIntent(getActivity(), intent);
    }

    private void releaseBrowserView() {
        // Notifies first, while the view still exists, then detaches it from its parent. A local
        // copy is kept because mBrowserView is nulled at once; below KitKat destruction is delayed
        // 1500 ms on a Handler bound to the calling thread's looper.
        notifyWebViewRelease();
        if (mBrowserView != null) {
            if (mBrowserView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mBrowserView.getParent()).removeView(mBrowserView);
            }
            final LightBrowserView lightBrowserView = mBrowserView;
            if (!DeviceUtil.OSInfo.hasKitKat()) {
                // 低于4.4时延迟销毁WebView
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            lightBrowserView.onDestroy();
                        } catch (Exception e) {
                            if (DEBUG) {
                                Log.e(TAG, "releaseWebView - exception");
                                e.printStackTrace();
                            }
                        }
                    }
                }, 1500);
            } else {
                try {
                    lightBrowserView.onDestroy();
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.e(TAG, "releaseWebView - exception");
                        e.printStackTrace();
                    }
                }
            }
            mBrowserView = null;
        }
    }

    /**
     * 去掉分享链接中的bdboxinfo和colinfo参数
     */
    private String simplifyShareUrl(String url) {
        Set<String> sets = new HashSet<String>();
        sets.add("bdboxinfo");
        sets.add("colinfo");
        return UrlUtil.deleteParam(url, sets);
    }

    /**
     * Only a BaseActivity supports immersion; for other activities this is a no-op.
     */
    private void setEnableImmersion(boolean enabled) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setEnableImmersion(enabled);
        }
    }

    /**
     * False for activities that are not BaseActivity, which disables the immersion listener and
     * lets onNightModeChanged run.
     */
    private boolean immersionEnabled() {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).immersionEnabled();
        }
        return false;
    }

    private void convertFromTranslucent() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setCurrentActivityNoTransparent();
        }
    }

    private int getRequestedOrientation() {
        return getActivity().getRequestedOrientation();

    }

    private void setRequestedOrientation(int requestedOrientation) {
        getActivity().setRequestedOrientation(requestedOrientation);
    }

    public void bringSchemeBackViewToFront() {
        SchemeBackManager.getInstance().bringToFront();
    }

    /**
     * Hook called on every back press before any back handling.
     */
    public void doBackStatistic() {

    }

    /**
     * Hook for subclasses; returning true consumes the key before back handling and the browser
     * view see it.
     */
    protected boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 扩展用，onPause时存在有效slog时调用
     */
    protected void extendSlog() {

    }

    @Override
    public void onLightBrowserViewMenuClickType(int clickType) {

    }

    /**
     * Hook called with the title from onPageFinished and from onReceivedTitle.
     */
    protected void updateTitle(String title) {

    }

    @Override
    public void urlShare() {

    }

    /**
     * Each callback runs the default super handling before notifying, except URL override and
     * interception, where the notifier is asked first.
     */
    private class LightBrowserFrameWebViewClient extends BdSailorWebViewClient {
        @Override
        public void onPageStarted(BdSailorWebView webView, String url, Bitmap favicon) {
            if (DEBUG) {
                Log.d(TAG, "onPageStarted url: " + url);
            }
            super.onPageStarted(webView, url, favicon);
            notifyPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(BdSailorWebView webView, String url) {
            if (DEBUG) {
                Log.d(TAG, "onPageFinished url: " + url);
            }
            super.onPageFinished(webView, url);
            updateTitle(webView.getTitle());
            notifyPageFinished(webView, url);
        }

        @Override
        public void onPageCommitVisible(BdSailorWebView webView, String url) {
            super.onPageCommitVisible(webView, url);
            notifyPageCommitVisible(webView, url);
        }

        @Override
        public void onReceivedError(BdSailorWebView webView, int errorCode, String description, String failingUrl) {
            if (DEBUG) {
                Log.d(TAG, "onReceivedError code: " + errorCode);
            }
            super.onReceivedError(webView, errorCode, description, failingUrl);
            notifyReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(BdSailorWebView webView, String url) {
            // A true result from the notifier consumes the navigation; otherwise the default
            // decides.
            if (notifyOverrideUrlLoading(webView, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(BdSailorWebView webView, String url) {
            // A response from the notifier replaces the network load; null falls back to the
            // default.
            WebResourceResponse response = notifyInterceptRequest(webView, url);
            if (response != null) {
                return response;
            }
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        public void doUpdateVisitedHistory(BdSailorWebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);
            if (DEBUG) {
                Log.e(TAG, "doUpdateVisitedHistory--> url = " + url);
            }
            notifyUpdateVisitedHistory(webView, url, isReload);
        }
    }

    /**
     * Relays history steps and first-screen paint events to the notifier after the default
     * handling.
     */
    private class LightBrowserFrameWebViewClientExt extends BdSailorWebViewClientExt {
        @Override
        public void onPageBackOrForwardExt(BdSailorWebView webView, int step) {
            super.onPageBackOrForwardExt(webView, step);
            notifyPageBackOrForward(webView, step);
        }

        @Override
        public void onFirstScreenPaintFinishedExt(BdSailorWebView webView, String url) {
            super.onFirstScreenPaintFinishedExt(webView, url);
            notifyFirstScreenPaintFinished(webView, url);
        }
    }

    /**
     * Relays progress and title events; the title is also passed to the updateTitle hook before
     * the notifier sees it.
     */
    private class LightBrowserFrameWebChromeClient extends BdSailorWebChromeClient {
        @Override
        public void onProgressChanged(BdSailorWebView webView, int newProgress) {
            if (DEBUG) {
                Log.d(TAG, "onProgressChanged newProgress: " + newProgress);
            }
            super.onProgressChanged(webView, newProgress);
            notifyProgressChanged(webView, newProgress);
        }

        @Override
        public void onReceivedTitle(BdSailorWebView webView, String title) {
            if (DEBUG) {
                Log.d(TAG, "onReceivedTitle title: " + title);
            }
            super.onReceivedTitle(webView, title);
            updateTitle(title);
            notifyReceivedTitle(webView, title);
        }
    }
}
