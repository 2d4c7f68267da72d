/*
 * Shows a novel web page in an embedded browser view and takes its URL, request method and body
 * from intent extras. onCreate inflates the layout, sets up the title bar and web view, then loads
 * the page. onNewIntent reuses the same view and reloads it. Lifecycle callbacks and posted
 * runnables all read the web view, its container and the JavaScript bridge as shared fields.
 * Native code answers the page by running JavaScript callbacks: a reward result from the event
 * bus, and the buy-more and page-visibility callbacks on every resume.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.browser.sailor.BdSailorWebChromeClient;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.common.security.context.ReuseSecurityContext;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.video.view.NovelAdVideoView;
import com.baidu.searchbox.ng.errorview.view.NovelNetworkErrorView;
import com.baidu.searchbox.novel.IActivity;
import com.baidu.searchbox.novel.NovelActivityUtils;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.browseradapter.BrowserWebContainer;
import com.baidu.searchbox.novel.browseradapter.BrowserWebViewWrapper;
import com.baidu.searchbox.novel.browseradapter.NovelBrowserEnv;
import com.baidu.searchbox.novel.browseradapter.NovelBrowserView;
import com.baidu.searchbox.novel.browseradapter.NovelWebClient;
import com.baidu.searchbox.novel.browseradapter.NovelWebkitChecker;
import com.baidu.searchbox.novel.frameworkadapter.NovelNativeBottomNavigationActivity;
import com.baidu.searchbox.novel.share.access.ShareAccessor;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.novel.widget.SlideInterceptor;
import com.baidu.searchbox.novelui.BdActionBar;
import com.baidu.searchbox.novelui.BdShimmerView;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.net.http.HttpByteUtils;

import rx.functions.Action1;

public class DiscoveryNovelSecondActivity extends NovelNativeBottomNavigationActivity
        implements IActivity, SlideInterceptor {

    /**
     * Also returned as the host name by the reuse security context built in initWebView.
     */
    public static final String TAG = "DiscoveryNovelSecondActivity";
    private static final boolean DEBUG = NovelAppContext.DEBUG;
    private static final String JS_PARAM_SHOW = "show";
    /**
     * Created in initWebView and exposed to page scripts. onResume reads its page-visibility
     * callback without a null check, so it must exist before onResume runs.
     */
    protected NovelJavaScriptInterface mNovelInterface;
    private NovelBrowserView mWebViewContainer;
    private ReuseSecurityContext mReuseContext;
    private BrowserWebContainer mWebView;
    /**
     * Cleared the first time load progress reaches 100 and never set again, so only the first page
     * load triggers the focus request in onProgressChanged.
     */
    private boolean isFirstLoadPage = true;
    private BdActionBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the environment is set up before the layout's browser
        // view is inflated.
        NovelBrowserEnv.init(getActivity(this));
        setPendingTransition(ClickThrottle.getTransitionAnim(getActivity(), 7),
                ClickThrottle.getTransitionAnim(getActivity(), 4),
                ClickThrottle.getTransitionAnim(getActivity(), 5),
                ClickThrottle.getTransitionAnim(getActivity(), 6));
        setContentView(R.layout.discovery_novel_second_layout);
        // Title bar and web view are fetched here because setupTitleBar and initWebView below
        // dereference them.
        mTitleBar = getBdActionBar();
        mWebViewContainer = (NovelBrowserView) findViewById(R.id.novel_second_webview);
        mWebView = mWebViewContainer.getNovelBrowserWebView();

        setupTitleBar(getIntent());
        initWebView();
        setActionBarBackground(R.drawable.novel_titile_bar_bg, BdActionBar.ActionbarTemplate.WHITE_TITLE_TEMPLATE);
        setSlidable();
        registerSignEventWrapper();
    }

    /**
     * Listens on the main thread for a reward event and passes its result to the page callback
     * named in the event. The callback name and reward flag are captured as finals so that the
     * runnable posted to the web view can use them after the handler returns.
     */
    public void registerSignEventWrapper() {
        EventBusWrapper.registerOnMainThread(this, NovelAdVideoView.RewardCallbackEvent.class, new Action1() {
            @Override
            public void call(Object obj) {
                handleSignEvent((NovelAdVideoView.RewardCallbackEvent) obj);
            }

            public void handleSignEvent(final NovelAdVideoView.RewardCallbackEvent event) {
                EventBusWrapper.unregister(this);
                final String callback = event.getCallback();
                final boolean isRewardComplete = event.isRewardComplete();

                // An event without a callback name is dropped. NovelUtility.buildJsCallback turns
                // the name and the flag into the script to run.
                if (mWebView != null && !TextUtils.isEmpty(callback)) {
                    mWebView.getWebViewWrapper().post(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebView != null) {
                                String cb = NovelUtility.buildJsCallback(callback, isRewardComplete);
                                // evaluateJavascript is used when the webkit kernel is loaded or
                                // on API 19 and later; otherwise the script goes through
                                // loadJavaScript.
                                if (NovelWebkitChecker.isWebkitLoaded() || Build.VERSION.SDK_INT >= 19) {
                                    mWebView.getWebViewWrapper().evaluateJavascript(cb, null);
                                } else {
                                    mWebView.loadJavaScript(cb);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sliding stays enabled unless the launching intent carries the string extra slidable equal to
     * "0". A missing intent or extra, or any other value such as "1", leaves it on.
     */
    public void setSlidable() {
        Intent intent = getIntent();
        if (intent != null) {
            String slidable = intent.getStringExtra("slidable");
            if (TextUtils.equals(slidable, "0")) {
                setEnableSliding(false, this);
                return;
            }
        }
        setEnableSliding(true, this);
    }

    /**
     * A title equal to the novel_search string hides the tool bar while online and is shown only
     * when offline. Every other title, null included, is set directly.
     */
    private void setupTitleBar(Intent intent) {
        String title = intent.getStringExtra("key_novel_title");
        if (!TextUtils.isEmpty(title) && TextUtils.equals(title, getString(R.string.novel_search))) {
            if (NetWorkUtils.isNetworkConnected(getActivity(this))) {
                dismissToolBar();
            } else {
                mTitleBar.setTitle(title);
            }
        } else {
            mTitleBar.setTitle(title);
        }
    }

    /**
     * Reuses the existing web view: the new intent's title and URL replace the old ones without
     * recreating the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setupTitleBar(intent);
        loadWebView(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onActivityStop in onStop, so the novel context is told of every start and
        // stop of this activity.
        NovelAppContext.getNovelContext().onActivityStart(getActivity(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        NovelAppContext.getNovelContext().onActivityStop(getActivity(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebViewContainer != null) {
            // Container and activity both take the current skin, so a night-mode change made while
            // paused shows on return.
            mWebViewContainer.onNightModeChanged(SkinManager.isNightMode());
            onNightModeChanged(SkinManager.isNightMode());
        }
        // Pairs with endFlow in onPause.
        startFlow();
        // The buy-more callback name and flag are read on every resume and are not cleared here. A
        // true flag therefore re-runs the same callback on each later resume.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity(this));
        final String callBack = sp.getString("key_buy_more_callback_name", "");
        final boolean buyMoreCallback = sp.getBoolean("key_buy_more_callback", false);
        final String pageVisibilityCallback = mNovelInterface.getPageVisibilityCallback();
        if (mWebView != null) {
            // Posted on the web view's handler with a 300 ms (0x12c) delay. The runnable then
            // focuses the page and fires the scripts.
            mWebView.getWebViewWrapper().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        if (mWebView.getWebViewWrapper() != null
                                && mWebView.getWebViewWrapper().getCurrentWebView() != null) {
                            mWebView.getWebViewWrapper().getCurrentWebView().requestFocus(View.FOCUS_DOWN);
                        }
                        // Example: a stored name payDone gives javascript:payDone(); and a
                        // visibility callback onVis gives javascript:onVis('show');. The buy-more
                        // script is built even when the name is empty, but it runs only when the
                        // flag is true.
                        String js = "javascript:" + callBack + "();";
                        String pageVisibilityCallbackJs = "";
                        if (!TextUtils.isEmpty(pageVisibilityCallback)) {
                            pageVisibilityCallbackJs = "javascript:" + pageVisibilityCallback + "('" + JS_PARAM_SHOW + "');";
                        }
                        // Same kernel-or-API-19 test as in the reward handler decides between
                        // evaluateJavascript and loadJavaScript.
                        if (NovelWebkitChecker.isWebkitLoaded() || Build.VERSION.SDK_INT >= 19) {
                            if (buyMoreCallback) {
                                mWebView.getWebViewWrapper().evaluateJavascript(js, null);
                            }

                            if (!TextUtils.isEmpty(pageVisibilityCallbackJs)) {
                                mWebView.getWebViewWrapper().evaluateJavascript(pageVisibilityCallbackJs, null);
                            }
                        } else {
                            if (buyMoreCallback) {
                                mWebView.loadJavaScript(js);
                            }
                            if (!TextUtils.isEmpty(pageVisibilityCallbackJs)) {
                                mWebView.loadJavaScript(pageVisibilityCallbackJs);
                            }
                        }
                    }
                }
            }, 0x12c);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with startFlow in onResume.
        endFlow();
    }

    /**
     * Centered shimmer placeholder that the container shows while a page loads. onDestroy detaches
     * it before destroying the container.
     */
    private View initLoadingView() {
        BdShimmerView loadingView = new BdShimmerView(getActivity(this));
        loadingView.setType(1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        loadingView.setLayoutParams(params);

        return loadingView;
    }

    private View initErrorView() {
        NovelNetworkErrorView errorView = new NovelNetworkErrorView(getActivity(this));
        // Passes 2 in night mode and 0 otherwise.
        errorView.updateUI(SkinManager.isNightMode() ? 2 : 0);
        errorView.setTextButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads from getIntent(). onNewIntent does not call setIntent, so this is
                // the intent that launched the activity.
                loadWebView(getIntent());
            }
        });
        return errorView;
    }

    private void initWebView() {
        // Reports the web view's current URL, or null when there is no wrapper, and reports TAG as
        // the host. It is handed to initLightBrowser below.
        mReuseContext = new ReuseSecurityContext() {
            @Override
            public String getUrl() {
                BrowserWebViewWrapper webViewWrapper = mWebView.getWebViewWrapper();
                return webViewWrapper != null ? webViewWrapper.getUrl() : null;
            }

            @Override
            public String getHost() {
                return TAG;
            }
        };
        mWebViewContainer.setErrorView(initErrorView());
        mWebViewContainer.setLoadingView(initLoadingView());
        mWebViewContainer.setExternalWebViewClient(new NovelWebClient().createWebViewClient());
        mWebViewContainer.setExternalWebChromeClient(new BdSailorWebChromeClient() {
            @Override
            public void onProgressChanged(BdSailorWebView view, int newProgress) {
                // Example: progress 40, 80, 100 on the first page requests focus once, at 100.
                // Later loads, including those from onNewIntent, do not request it.
                if (isFirstLoadPage && 100 == newProgress) {
                    isFirstLoadPage = false;
                    if (view != null
                            && view.getCurrentWebView() != null) {
                        view.getCurrentWebView().requestFocus(View.FOCUS_DOWN);
                    }
                }
            }

        });

        // Page scripts reach the bridge as Bdbox_android_novel. It is added before loadWebView, so
        // the first page can already call it.
        mNovelInterface = new NovelJavaScriptInterface(getActivity(this), mWebView.getWebViewWrapper());
        mWebView.getWebViewWrapper().addJavascriptInterface(mNovelInterface, "Bdbox_android_novel");

        NovelAppContext.getNovelContext().initLightBrowser(mWebView.getLightBrowserWebView(), mReuseContext, null);
        // Returning true consumes long presses, so the web view's own long-press handling does not
        // run.
        mWebView.getWebViewWrapper().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Initial load. Every view, client and bridge above must be in place first.
        loadWebView(getIntent());
    }

    /**
     * Offline, it calls the container's onLoadFailure and makes no request. Online, the URL goes
     * through UrlProcessor unless key_need_params is false (default true), then through
     * addFromActionToUrl. A POST is sent only when key_request_method is exactly "post" and
     * key_request_postdata is non-empty, with the data converted by HttpByteUtils in BASE64 mode.
     * "POST" in capitals, or empty data, falls back to loadUrl.
     */
    private void loadWebView(Intent intent) {
        if (!NetWorkUtils.isNetworkConnected(getActivity(this))) {
            mWebViewContainer.onLoadFailure();
        } else {
            String url = intent.getStringExtra("key_request_url");
            String method = intent.getStringExtra("key_request_method");
            String data = intent.getStringExtra("key_request_postdata");
            boolean needParams = intent.getBooleanExtra("key_need_params", true);
            String inputUrl = needParams ? UrlProcessor.getInstance(getApplicationContext()).processUrl(url) : url;
            String compUrl = NovelHomeActivity.addFromActionToUrl(inputUrl);

            // Old content is cleared and the loading view shown before the new request starts.
            mWebView.getWebViewWrapper().clearView();
            mWebViewContainer.showLoadingView();
            if (TextUtils.equals("post", method) && !TextUtils.isEmpty(data)) {
                mWebViewContainer.postUrl(compUrl, HttpByteUtils.getBytes(data, "BASE64"));
            } else {
                mWebViewContainer.loadUrl(compUrl);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When the window regains focus, focus goes back to the web view if it lacks it.
        if (mWebView != null) {
            if (mWebView.getWebViewWrapper() != null
                    && !mWebView.getWebViewWrapper().isFocused()) {
                mWebView.getWebViewWrapper().requestWebViewFocus();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading view is detached before the container is destroyed, and the field is then
        // nulled.
        if (mWebViewContainer != null) {
            mWebViewContainer.setLoadingView(null);
            mWebViewContainer.onDestroy();
            mWebViewContainer = null;
        }
        if (mWebView != null) {
            ClickThrottle.releaseWebView(mWebView.getWebViewWrapper());
            mWebView.destroy();
        }
        mReuseContext = null;
        // Clears the share state held by ShareAccessor when this activity is destroyed.
        ShareAccessor.getInstance().getShare().clean();
    }

    /**
     * With no web view the page can always slide. Otherwise it slides only when the current web
     * view reports touch mode 6 and has no back history.
     */
    @Override
    public boolean isSlidable(MotionEvent event) {
        if (mWebView == null) {
            return true;
        }
        return (mWebView.getWebViewWrapper().getCurrentWebView().getTouchMode() == 6)
                && !mWebView.getWebViewWrapper().canGoBack();
    }

    protected void startFlow() {
        if (mNovelInterface != null) {
            mNovelInterface.startNextFlow("");
        }
    }

    protected void endFlow() {
        if (mNovelInterface != null) {
            mNovelInterface.endPrevFlow();
        }
    }

    /**
     * Ignores its argument and resolves the Activity for this instance through NovelActivityUtils.
     */
    @Override
    public Activity getActivity(IActivity activity) {
        return NovelActivityUtils.getActivity(this);
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 5;
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

}
