/*
 * Base for novel tabs that show a web page. onCreateView builds a NovelBrowserView around a web
 * view, binds a NovelJavaScriptInterface to it, registers a security context tied to the current
 * URL, and returns the browser view. onLoadData then calls loadPage, which shows a failure state
 * when offline and otherwise loads the start URL from the subclass. Selection, unselection and
 * pause start or end a flow on the JavaScript interface, and tell page script about visibility
 * through a callback name the page registered. When a NovelTabLoadDispatcher is set, it receives
 * page-finished events and some selection events.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.common.security.context.ReuseSecurityContext;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelJavaScriptInterface;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.ng.errorview.view.NovelNetworkErrorView;
import com.baidu.searchbox.novel.browseradapter.BrowserWebContainer;
import com.baidu.searchbox.novel.browseradapter.BrowserWebViewWrapper;
import com.baidu.searchbox.novel.browseradapter.NovelBrowserEnv;
import com.baidu.searchbox.novel.browseradapter.NovelBrowserUtils;
import com.baidu.searchbox.novel.browseradapter.NovelBrowserView;
import com.baidu.searchbox.novel.browseradapter.NovelCacheConfig;
import com.baidu.searchbox.novel.browseradapter.NovelWebClient;
import com.baidu.searchbox.novel.browseradapter.NovelWebkitChecker;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.NovelUtility;

import org.json.JSONObject;

public abstract class NovelWebTab extends NovelTab {

    private static final String TAG = "NovelWebTab";
    private static final String SELECTED_PARAM = "selected";

    private static final String JS_PARAM_SHOW = "show";
    private static final String VISIBLE_PARAM = "visible";

    protected NovelBrowserView mNovelBrowserView;
    protected BrowserWebContainer mWebView ;
    protected Context mContext;
    /**
     * Flow name passed to startNextFlow. onCreateView sets it to a JSON page-type name built from
     * getFlowName(). startFlow falls back to the raw getFlowName() only if it is still null.
     */
    protected String mFlowName;
    /**
     * Read once in onCreateView; loadPage loads nothing when it is empty.
     */
    protected String mStartUrl;
    protected NovelJavaScriptInterface mNovelInterface;
    protected View mStateView;
    private ReuseSecurityContext mReuseContext;
    /**
     * Optional; each use is null-checked, so a tab without one still loads from onLoadData.
     */
    private NovelTabLoadDispatcher mNovelTabLoadDispatcher;

    public NovelWebTab(Context context) {
        super(context);
    }

    /**
     * Returns this so the call can be chained. It must be set before the tab is selected or the
     * page finishes, or those events are not reported.
     */
    public NovelWebTab setNovelTabLoadDispatcher(NovelTabLoadDispatcher dispatcher) {
        mNovelTabLoadDispatcher = dispatcher;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        // The browser environment is initialised before any NovelBrowserView is constructed below.
        NovelBrowserEnv.init(mContext);

        mStartUrl = getStartUrl();
        mNovelBrowserView = new NovelBrowserView(mContext, 2);
        mWebView = mNovelBrowserView.getNovelBrowserWebView();
        mStateView = mNovelBrowserView.getStateView();

        mWebView.getWebViewWrapper().setVerticalScrollBarEnabled(false);
        // A transparent web view background is applied only when the browser utils enable it.
        if(NovelBrowserUtils.isTransparentBackgroundEnabled()) {
            mWebView.getWebViewWrapper().setBackgroundColor(Color.TRANSPARENT);
        }
        mNovelBrowserView.setErrorView(initErrorView());

        // The external client only reports onPageFinished to the load dispatcher.
        mNovelBrowserView.setExternalWebViewClient(new TabPageClient().getClient());
        // startFlow can create the interface before this view exists, with a null web view. In
        // that case it is reused and bound here if it has no web view yet; otherwise a new one is
        // made for this web view.
        if (mNovelInterface == null) {
            mNovelInterface = new NovelJavaScriptInterface(getContext(), mWebView.getWebViewWrapper());
        } else {
            if (mNovelInterface.getBindedWebView() == null) {
                mNovelInterface.bindWebView(mWebView.getWebViewWrapper());
            }
        }
        // Exposes the interface to page script under this name; it takes effect on the next page
        // load, so it is added before loadPage runs.
        mWebView.getWebViewWrapper().addJavascriptInterface(mNovelInterface, "Bdbox_android_novel");

        // Reports the web view's current URL, or null if the wrapper is gone, and a fixed host
        // equal to TAG.
        mReuseContext = new ReuseSecurityContext() {

            @Override
            public String getUrl() {
                BrowserWebViewWrapper webViewWrapper = mWebView.getWebViewWrapper();
                if(webViewWrapper!=null) {
                    return webViewWrapper.getUrl();
                }else{
                    return null;
                }
            }

            @Override
            public String getHost() {
                return TAG;
            }
        };
        NovelAppContext.getInstance()
                .registerSecurityContext(mWebView.getLightBrowserWebView(), mReuseContext, null);

        // Long presses are consumed and long-click is turned off, so no default long-press action
        // runs on the page.
        mWebView.getWebViewWrapper().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        mWebView.getWebViewWrapper().cancelLongPress();
        mWebView.getWebViewWrapper().setLongClickable(false);
        // File access is allowed and the cache mode comes from NovelCacheConfig.
        mWebView.getWebViewWrapper().getSettings().setAllowFileAccess(true);
        mWebView.getWebViewWrapper().getSettings().setCacheMode(NovelCacheConfig.getCacheMode());

        // This listener returns false for every event, so touches pass on to the web view to
        // handle.
        mWebView.getWebViewWrapper().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Built only while still null. If startFlow ran first, it already holds the plain
        // getFlowName() value and keeps it.
        if (mFlowName == null){
            mFlowName = NovelUtility.buildPageTypeNameJson(SELECTED_PARAM, "", getFlowName());
        }

        // Clears the web view cache, including disk files because of the true argument, each time
        // the view is created. Failures are printed and ignored.
        clearCache();
        return mNovelBrowserView;
    }

    private void clearCache(){
        try {
            mWebView.getWebViewWrapper().getWebView().clearCache(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadData() {
        // NovelTabBaseFragment calls this on every view creation, so each call reloads the start
        // URL.
        super.onLoadData();
        loadPage();
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        NovelLog.d(TAG, "WebPage onTabSelected, hashCode= " + hashCode());
        // A tab marked with page source 2 (the value NovelTabBaseFragment sets) skips the
        // dispatcher. For other tabs, the dispatcher decides whether this tab's load should start
        // now.
        if (getPageSource() != 2) {
            if (mNovelTabLoadDispatcher != null) {
                if (mNovelTabLoadDispatcher.needsDispatch(this)) {
                    mNovelTabLoadDispatcher.dispatchLoad(this);
                }
            }
        }
        // The current night mode is pushed to the web view each time the tab is selected.
        if (mWebView != null) {
            mWebView.getLightBrowserWebView().onNightModeChanged(SkinManager.isNightMode());
        }
        // Order on selection: re-attach any detached views, start the flow, then tell the page it
        // is visible.
        attachViews();
        startFlow();
        notifyTabVisibility(true);
    }

    @Override
    public void onTabUnSelected() {
        super.onTabUnSelected();
        NovelLog.d(TAG, "WebPage onTabUnSelected, hashCode= " + hashCode());
        // Reverses onTabSelected: ends the flow, resets click throttling on the web and state
        // views, then tells the page it is hidden.
        endFlow();
        if (mWebView != null) {
            ClickThrottle.resetWebView(mWebView.getWebViewWrapper());
        }
        ClickThrottle.pauseView(mStateView);
        notifyTabVisibility(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        NovelLog.d(TAG, "WebPage onPause, hashCode= " + hashCode());
        // Same cleanup as unselection, but the page is not told about visibility.
        endFlow();
        if (mWebView != null) {
            ClickThrottle.resetWebView(mWebView.getWebViewWrapper());
        }
        ClickThrottle.pauseView(mStateView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NovelLog.d(TAG, "WebPage onDestroy, hashCode= " + hashCode());
        // Release webview
        if (mNovelBrowserView != null) {
            // The browser view is destroyed and dropped first, then the web container, then the
            // dispatcher is released.
            mNovelBrowserView.onDestroy();
            mNovelBrowserView = null;
        }
        if (mWebView != null) {
            ClickThrottle.resetWebView(mWebView.getWebViewWrapper());
            mWebView.destroy();
        }
        if (mNovelTabLoadDispatcher != null) {
            mNovelTabLoadDispatcher.release();
        }
    }

    @Override
    public void onNightModeChanged(boolean flag) {
        super.onNightModeChanged(flag);
        // Whatever the new mode, the web view background is set back to transparent.
        if (mWebView != null && mWebView.getWebViewWrapper() != null) {
            mWebView.getWebViewWrapper().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    protected abstract String getStartUrl();
    protected abstract String getFlowName();

    /**
     * This can run before onCreateView. The interface is then created with a null web view, and
     * onCreateView binds it later.
     */
    protected void startFlow() {
        if (mNovelInterface == null) {
            mNovelInterface = new NovelJavaScriptInterface(getContext(), mWebView!=null?mWebView.getWebViewWrapper():null);
        }
        if (mFlowName == null) {
            mFlowName = getFlowName();
        }
        mNovelInterface.startNextFlow(mFlowName);
    }

    protected void endFlow() {
        // Does nothing if no interface exists yet.
        if (mNovelInterface != null) {
            mNovelInterface.endPrevFlow();
        }
    }

    /**
     * Clears the shown content first. With no network, it reports failure code 3 to the browser
     * view instead of loading. Otherwise it shows the loading view and loads mStartUrl if it is
     * not empty.
     */
    protected void loadPage() {
        if (mWebView != null) {
            mWebView.getWebViewWrapper().clearView();
        }
        if (mNovelBrowserView != null) {
            if (!NetWorkUtils.isNetworkConnected(getContext())) {
                mNovelBrowserView.onLoadFailure(3);
            } else {
                mNovelBrowserView.showLoadingView();
                if (!TextUtils.isEmpty(mStartUrl)) {
                    mNovelBrowserView.loadUrl(mStartUrl);
                }
            }
        }
    }

    /**
     * Runs only when the page has registered a tab-switch callback name. For a callback f and
     * selected true, it loads javascript:f({"visible":true}). JSON or load errors are printed and
     * ignored.
     */
    private void notifyTabVisibility(boolean selected) {
        if (mNovelInterface == null
                || TextUtils.isEmpty(mNovelInterface.getTabSwitchCallback())) {
            return;
        }

        if (mWebView != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(VISIBLE_PARAM, selected);
                String jsCommand = "javascript:"+mNovelInterface.getTabSwitchCallback() +
                        "(" + jsonObject.toString() + ")";
                mWebView.loadJavascriptUrl(jsCommand);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 通知JS show方法
     */
    void notifyPageVisible() {

        // If the page has already registered its visibility callback, it is called with "show" at
        // once. Otherwise a listener is left so the same call happens when the page registers it.
        if (mNovelInterface == null) {
            return ;
        }
        String callbackId = mNovelInterface.getPageVisibilityCallback();
        if (!TextUtils.isEmpty(callbackId)) {
            evaluateJsCallback(callbackId, JS_PARAM_SHOW);
        } else {
            mNovelInterface.setPageVisibilityCallback(new NovelJavaScriptInterface.OnPageVisibilityListener() {
                @Override
                public void onPageVisibilityChanged() {
                    String callbackId = mNovelInterface.getPageVisibilityCallback();
                    if (!TextUtils.isEmpty(callbackId)) {
                        evaluateJsCallback(callbackId, JS_PARAM_SHOW);
                    }
                }
            });
        }
    }

    /**
     * The call runs 300 ms later on the web view's handler and rechecks the view, which may be
     * gone by then. The param is single-quoted, so callback cb with param show gives
     * javascript:cb('show');. evaluateJavascript is used when the webkit checker reports its
     * kernel loaded or on KitKat and later; otherwise the javascript: URL is loaded.
     */
    public void evaluateJsCallback(final String callback, final String param) {
        if (mWebView == null || mWebView.getWebViewWrapper() == null
                || TextUtils.isEmpty(callback)) {
            return;
        }
        mWebView.getWebViewWrapper()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView == null || mWebView.getWebViewWrapper() == null)
                            return;
                        String scriptTxt = "javascript:" + callback + "('" + param + "');";
                        if (NovelWebkitChecker.isWebkitLoaded() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            mWebView.getWebViewWrapper().evaluateJavascript(scriptTxt, null);
                        } else {
                            mWebView.loadJavascriptUrl(scriptTxt);
                        }
                    }
                }, 300);
    }

    /**
     * Only reports a finished page to the dispatcher. Other client callbacks keep NovelWebClient's
     * behaviour.
     */
    private class TabPageClient extends NovelWebClient{
        @Override
        public void onPageFinished(BrowserWebViewWrapper view, String url) {
            if (mNovelTabLoadDispatcher != null) {
                mNovelTabLoadDispatcher.onTabLoaded(NovelWebTab.this);
            }
        }
    }

    private View initErrorView() {
        NovelNetworkErrorView mErrorView = new NovelNetworkErrorView(getContext());

        // Theme 2 in night mode, 0 otherwise.
        int theme = (SkinManager.isNightMode()) ? 2 : 0;
        mErrorView.updateUI(theme);
        mErrorView.setTextButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only when the network is connected, so a tap while offline does
                // nothing.
                if (NetWorkUtils.isNetworkConnected(mContext)) {
                    loadPage();
                }
            }
        });
        return mErrorView;
    }

    /**
     * On Lollipop and later only. The web view and state view are re-added to the browser view
     * when either has no parent, so a selected tab shows them again.
     */
    private void attachViews() {
        if (!DeviceUtil.OSInfo.hasLollipop()) {
            return;
        }
        if (mWebView != null
                && mWebView.getWebViewWrapper().getWebView().getParent() == null ) {
            if (mNovelBrowserView != null) {
                mNovelBrowserView.addView(mWebView.getWebViewWrapper().getWebView());
                if (NovelAppContext.DEBUG) {
                    Log.i("java_bing", getClass().getSimpleName() + " onTabSelected");
                }
            }
        }
        if (mStateView != null && mStateView.getParent() == null) {
            if (mNovelBrowserView != null) {
                mNovelBrowserView.addView(mStateView);
            }
        }
    }
}
