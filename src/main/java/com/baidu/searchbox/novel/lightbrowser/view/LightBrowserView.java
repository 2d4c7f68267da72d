/*
 * Wraps a web view in a frame layout with a multi-state overlay that shows loading and error
 * states over the page. initView builds the web view (a subclass hook first, then a default),
 * attaches three inner client classes and stacks the state view above it. The inner clients keep
 * the URL being navigated to in mUrl and store error codes as a tag on the web view;
 * onPageFinished reads that tag and calls onLoadSuccess or onLoadFailure, which post to mHandler
 * so the overlay changes on the handler's thread. Callers can plug in their own clients, which the
 * inner ones forward to, and a state callback that hears success, failure and hidden loading. The
 * skin listener registered during init is removed only in onDestroy.
 */
package com.baidu.searchbox.novel.lightbrowser.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.browser.sailor.BdSailorWebBackForwardList;
import com.baidu.browser.sailor.BdSailorWebChromeClient;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.browser.sailor.BdSailorWebViewClientExt;
import com.baidu.browser.sailor.ISailorWebSettingsExt;
import com.baidu.searchbox.lightbrowser.base.R;
import com.baidu.searchbox.ng.browser.BaseWebView;
import com.baidu.searchbox.ng.browser.explore.BdExploreViewListener;
import com.baidu.searchbox.ng.browser.explore.model.ExploreRequestInfo;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.ng.browser.util.NgWebViewUtils;
import com.baidu.searchbox.ng.errorview.view.BdMultiStateView;
import com.baidu.searchbox.novel.lightbrowser.BrowserSessionManager;
import com.baidu.searchbox.novel.lightbrowser.listener.IUrlShare;
import com.baidu.searchbox.novel.lightbrowser.utils.RefererUtils;
import com.baidu.searchbox.novelui.ext.widget.menu.PopMenu;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.skin.callback.NightModeChangeListener;
import com.baidu.searchbox.unitedscheme.UnitedSchemeMainDispatcher;
import com.baidu.webkit.sdk.WebResourceResponse;
import com.baidu.webkit.sdk.WebView;

import java.util.ArrayList;
import java.util.Map;

public class LightBrowserView extends FrameLayout implements BdExploreViewListener, NightModeChangeListener {
    private static final String TAG = "LightBrowserView";
    private static final boolean DEBUG = BrowserSessionManager.GLOBAL_DEBUG;
    public static final String JAVASCRIPT_INTERFACE_NAME = "bd_searchbox_interface";

    /**
     * Message codes for mHandler; onLoadFailure can send either failure code, and both failure
     * codes lead to showErrorView with the message's arg1.
     */
    public static final int MSG_PAGE_LOAD_SUCCESS = 1;
    public static final int MSG_PAGE_LOAD_FAILED = 2;
    public static final int MSG_PAGE_LOAD_FAILED_WITH_WEBVIEW = 3;

    protected IUrlShare mUrlShare;
    private ArrayList<PopMenu> mPopMenus = new ArrayList<PopMenu>();
    private LightBrowserWebView mExploreView;
    /**
     * Target URL of the current navigation, set in shouldOverrideUrlLoading and onPageStarted;
     * onPageFinished compares the finished URL with it before reporting success or failure.
     */
    private String mUrl = "";
    private String mPreRedirectUrl = null;
    /**
     * True after a navigation is requested through this view or its client; the next onPageStarted
     * uses it to reset the stored error code to 0 and then clears it, so an error from an earlier
     * page does not carry over to the new one.
     */
    private boolean isFirstPage = false;
    /**
     * Key under which this view registers with SkinManager; onDestroy unregisters with the same
     * object.
     */
    private final Object tagObject = new Object();
    private BdSailorWebViewClient mExternalWebViewClient;
    private BdSailorWebChromeClient mExternalWebChromeClient;
    private BdSailorWebViewClientExt mExternalWebViewClientExt;
    private LightBrowserStatesChangeCallBack mWebpageStateChangedCallBack;

    private String mSource;
    private BdMultiStateView mStateView;
    private String mAdLpRealUrl;

    /**
     * When false, the show methods below stop forcing the state view to VISIBLE, so a view hidden
     * through setStateViewVisible(false) stays GONE.
     */
    private boolean mStateViewVisible = true;

    /**
     * Constructors that take no state-view argument pass 1 to init; the IUrlShare and real-URL
     * variants store those fields before init because initView reads them.
     */
    public LightBrowserView(Context context) {
        super(context);
        init(context, 1);
    }

    public LightBrowserView(Context context, int multiStateView) {
        super(context);
        init(context, multiStateView);
    }

    public LightBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, 1);
    }

    public LightBrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, 1);
    }

    public LightBrowserView(Context context, IUrlShare urlShare) {
        super(context);
        this.mUrlShare = urlShare;
        init(context, 1);
    }

    public LightBrowserView(Context context, IUrlShare urlShare, int multiStateView) {
        super(context);
        this.mUrlShare = urlShare;
        init(context, multiStateView);
    }

    public LightBrowserView(Context context, IUrlShare urlShare, int multiStateView, String lpRealUrl) {
        super(context);
        this.mUrlShare = urlShare;
        this.mAdLpRealUrl = lpRealUrl;
        init(context, multiStateView);
    }

    public void init(Context context, int multiStateView) {
        initView(multiStateView);
    }

    /**
     * Order matters: BrowserInitializer.initOnce runs before any web view is made,
     * onCreateExploreView lets a subclass supply its own web view, and only if it returns null is
     * a default built, with mUrlShare and mAdLpRealUrl when a share handler was given.
     */
    private void initView(int multiStateView) {
        BrowserInitializer.getInstance(getContext()).initOnce();
        mExploreView = onCreateExploreView(mUrlShare);
        if (mExploreView == null) {
            if (mUrlShare != null) {
                mExploreView = new LightBrowserWebView(getContext(), mUrlShare, mAdLpRealUrl);
            } else {
                mExploreView = new LightBrowserWebView(getContext());
            }
        }
        // The web view reports events to this view and gets the three inner clients, which in turn
        // forward to whatever external clients are set later.
        mExploreView.setEventListener(this);
        mExploreView.setExternalWebViewClient(new LightBrowserExtWebViewClient());
        mExploreView.setExternalWebViewClientExt(new LightBrowserExtWebViewClientExt());
        mExploreView.setExternalWebChromeClient(new LightBrowserExtWebChromeClient());
        mExploreView.getWebView().setVideoPlayerFactory(BrowserSessionManager.getInstance().getVideoPlayerFactory());
        BdSailorWebView webview = mExploreView.getWebView();
        checkZeusSettingsMode(webview);

        // The web view is added first and the state view second, so in this FrameLayout the state
        // view draws over the page and can cover it while loading or on error.
        addView(mExploreView.getWebView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        //添加状态view
        mStateView = new BdMultiStateView(getContext(), multiStateView);
        addView(mStateView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // mDefaultRetryClickListener is a field initialiser, which runs before the constructor
        // body calls init, so it is already set here.
        mStateView.setErrorViewClickListener(mDefaultRetryClickListener);

        findRetryBtnAndSetClickListener();

        SkinManager.registerListener(tagObject, this);
    }

    public UnitedSchemeMainDispatcher getDispatcher() {
        return mExploreView.getDispatcher();
    }

    /**
     * Applies the ad-block mode to the web view's extended settings on creation and again on each
     * refresh; when the web view has no extended settings nothing changes. For any stored value
     * other than "2", blocking is turned on only if the value equals "1", so any other value turns
     * it off.
     */
    private void checkZeusSettingsMode(BdSailorWebView webview) {
        ISailorWebSettingsExt settingsExt = webview.getSettingsExt();
        if (settingsExt != null) {
            NgWebViewUtils.initSettings(getContext());
            // "2": default ad block setting, "1": ad block enabled
            String curAdMode = NgWebViewUtils.getAdBlockSetting("2");
            if (TextUtils.equals(curAdMode, "2")) {
                if (DEBUG) {
                    Log.d("NgWebViewUtils", " LightBrowserView AD_BLOCK_DEFAULT_SETTING. ");
                }
                NgWebViewUtils.setDefaultAdBlock(getContext(), settingsExt);
            } else {
                if (DEBUG) {
                    Log.d("NgWebViewUtils", " LightBrowserView AD_BLOCK_OPEN " + TextUtils.equals(curAdMode, "1"));
                }
                settingsExt.setAdBlockEnabledExt(TextUtils.equals(curAdMode, "1"));
            }
        }
    }

    /**
     * The navigation methods do nothing on a destroyed web view; each one sets isFirstPage so the
     * coming onPageStarted clears the old error code.
     */
    public void goBack() {
        if (!mExploreView.getWebView().isDestroyed() && mExploreView.getWebView().canGoBack()) {
            mExploreView.goBack();
            isFirstPage = true;
        }
    }

    public void refresh() {
        // The ad-block mode is re-applied before the destroyed check, so it runs even when the
        // reload is skipped.
        checkZeusSettingsMode(mExploreView.getWebView());
        if (!mExploreView.getWebView().isDestroyed()) {
            mExploreView.reload();
            isFirstPage = true;
        }
    }

    public void goForward() {
        if (!mExploreView.getWebView().isDestroyed() && mExploreView.getWebView().canGoForward()) {
            mExploreView.goForward();
            isFirstPage = true;
        }
    }

    public void stop() {
        if (!mExploreView.getWebView().isDestroyed()) {
            mExploreView.getWebView().stopLoading();
        }
    }

    /**
     * Null or empty URLs are ignored here, as in the header and POST variants.
     */
    public void loadUrl(String url) {
        if (!mExploreView.getWebView().isDestroyed() && !TextUtils.isEmpty(url)) {
            isFirstPage = true;
            mExploreView.getWebView().loadUrl(url);
        }
    }

    public void loadUrl(String url, Map<String, String> headerMap) {
        if (!mExploreView.getWebView().isDestroyed() && !TextUtils.isEmpty(url)) {
            isFirstPage = true;
            mExploreView.getWebView().loadUrl(url, headerMap);
        }
    }

    public void postUrl(String url, byte[] postData) {
        if (!mExploreView.getWebView().isDestroyed() && !TextUtils.isEmpty(url)) {
            isFirstPage = true;
            mExploreView.getWebView().postUrl(url, postData);
        }
    }

    public void onResume() {
        if (mExploreView != null) {
            mExploreView.onResume();
        }
    }

    /**
     * Besides pausing the web view, dismisses each pop menu in mPopMenus and hides the loading
     * state, which also notifies the state callback.
     */
    public void onPause() {
        if (mExploreView != null) {
            mExploreView.onPause();
        }
        for (PopMenu popMenu : mPopMenus) {
            popMenu.dismiss();
        }
        hideLoadingView();
    }

    /**
     * The skin registration made in initView is removed only here, so hosts need to call this when
     * the view goes away.
     */
    public void onDestroy() {
        SkinManager.unregisterListener(tagObject);
        if (mExploreView != null) {
            mExploreView.clear();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mExploreView != null && !mExploreView.getWebView().isDestroyed()) {
            mExploreView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // 返回true 表示拦截，false 不拦截
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delegates entirely to the web view's key handling; with no web view nothing is
        // intercepted.
        if (mExploreView != null) {
            return mExploreView.onKeyDown(keyCode, event);
        }
        return false;
    }

    public void freeMemory() {
        if (mExploreView != null) {
            mExploreView.getWebView().freeMemory();
        }
    }

    public LightBrowserWebView getLightBrowserWebView() {
        return mExploreView;
    }

    public void setSource(String source) {
        this.mSource = source;
    }

    @Override
    public void onShowErrorPage() {

    }

    @Override
    public void onExploreViewScrollChanged(int l, int t, int oldl, int oldt) {

    }

    @Override
    public void onLongPress(WebView.HitTestResult result) {

    }

    @Override
    public void onSearchBoxShowCompletedNotification() {

    }

    @Override
    public void onSelectionSearch(String selectText) {

    }

    public String getTitle() {
        return mExploreView.getWebView().getTitle();
    }

    /**
     * External clients are only stored, not installed on the web view; the inner client classes
     * read these fields on each callback and forward when they are set.
     */
    public void setExternalWebViewClient(BdSailorWebViewClient externalWebViewClient) {
        this.mExternalWebViewClient = externalWebViewClient;
    }

    public void setExternalWebChromeClient(BdSailorWebChromeClient externalWebChromeClient) {
        this.mExternalWebChromeClient = externalWebChromeClient;
    }

    /**
     * Stores the client-ext listener that LightBrowserExtWebViewClientExt forwards its extended
     * callbacks to.
     */
    public void setExternalWebChromeClientExt(BdSailorWebViewClientExt externalWebViewClientExt) {
        this.mExternalWebViewClientExt = externalWebViewClientExt;
    }

    public void setWebpageStatesChangedListener(LightBrowserStatesChangeCallBack callBack) {
        mWebpageStateChangedCallBack = callBack;
    }

    public void onLoadFailure() {
        onLoadFailure(MSG_PAGE_LOAD_FAILED);
    }

    /**
     * Posts a failure message whose arg1 is -6; since that is nonzero, handleMessage passes it to
     * showErrorView, which shows the error state rather than hiding it. The state callback is told
     * directly, before the handler runs.
     */
    public void onLoadFailure(int pageLoadFailedErrorType) {
        Message msg = Message.obtain(mHandler, pageLoadFailedErrorType, -6, 0);
        mHandler.sendMessage(msg);
        if (mWebpageStateChangedCallBack != null) {
            mWebpageStateChangedCallBack.onLoadFailure();
        }
    }

    /**
     * Posts the success message, which later hides both loading and error states, then notifies
     * the state callback at once.
     */
    public void onLoadSuccess() {
        mHandler.sendEmptyMessage(MSG_PAGE_LOAD_SUCCESS);
        if (mWebpageStateChangedCallBack != null) {
            mWebpageStateChangedCallBack.onLoadSuccess();
        }
    }

    public BdMultiStateView getStateView() {
        return mStateView;
    }

    public void setErrorView(View errorView) {
        // A null error view is ignored, keeping the one already set for the error state.
        if (errorView != null) mStateView.setViewForState(errorView, BdMultiStateView.ViewState.ERROR);
    }

    /**
     * An error of 0 means no error and only hides the error state; any other value shows the error
     * state and hides loading, so the two are not shown together.
     */
    private void showErrorView(int error) {
        if (error == 0) {
            hideErrorView();
            return;
        }
        if (mStateViewVisible) {
            mStateView.setVisibility(VISIBLE);
        }
        mStateView.showState(BdMultiStateView.ViewState.ERROR);
        mStateView.hideState(BdMultiStateView.ViewState.LOADING);
    }

    private void hideErrorView() {
        mStateView.hideState(BdMultiStateView.ViewState.ERROR);
    }

    /**
     * Only swaps in the view used for the loading state; it does not show that state.
     */
    public void setLoadingView(View loadingView) {
        if (mStateViewVisible) {
            mStateView.setVisibility(VISIBLE);
        }

        mStateView.setViewForState(loadingView, BdMultiStateView.ViewState.LOADING);
    }

    /**
     * Mirror of showErrorView: shows loading and hides any error left from an earlier attempt.
     */
    public void showLoadingView() {
        if (mStateViewVisible) {
            mStateView.setVisibility(VISIBLE);
        }
        mStateView.showState(BdMultiStateView.ViewState.LOADING);
        mStateView.hideState(BdMultiStateView.ViewState.ERROR);
    }

    /**
     * The callback is notified on every call, even when loading was not showing, for example from
     * onPause or when progress reaches 100.
     */
    public void hideLoadingView() {
        if (mWebpageStateChangedCallBack != null) {
            mWebpageStateChangedCallBack.onHideLoading();
        }
        mStateView.hideState(BdMultiStateView.ViewState.LOADING);
    }

    public void setStateViewVisible(boolean visible) {
        this.mStateViewVisible = visible;
        if (mStateView != null) {
            mStateView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Retry does nothing while offline; otherwise it reloads and shows loading at once, before
     * onPageStarted would.
     */
    public View.OnClickListener mDefaultRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetWorkUtils.isNetworkConnected()) {
                return;
            }
            refresh();
            showLoadingView();
        }
    };

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructed this view; load results posted from any thread update the state view there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAGE_LOAD_SUCCESS:
                    hideLoadingView();
                    hideErrorView();
                    break;

                case MSG_PAGE_LOAD_FAILED:
                    int error = msg.arg1;
                    showErrorView(error);
                    break;

                case MSG_PAGE_LOAD_FAILED_WITH_WEBVIEW:
                    int errorCode = msg.arg1;
                    showErrorView(errorCode);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Lets the host hear load results and loading being hidden; each method is called
     * synchronously from onLoadSuccess, onLoadFailure or hideLoadingView.
     */
    public interface LightBrowserStatesChangeCallBack {
        void onLoadSuccess();

        void onLoadFailure();

        void onHideLoading();
    }

    @Override
    public void onNightModeChanged(boolean isNightModeOn) {
        // Forwards the mode to the web view first, then sets the container's own background from
        // the day or night colour resource.
        if (mExploreView != null) {
            mExploreView.onNightModeChanged(isNightModeOn);
        }
        if (isNightModeOn) {
            setBackgroundColor(getResources().getColor(R.color.webview_parent_container_bg_color_night));
        } else {
            setBackgroundColor(getResources().getColor(R.color.webview_parent_container_bg_color));
        }
    }

    private void findRetryBtnAndSetClickListener() {}

    // 子类继承 重写除扩展类，则初始化见面扩展view
    protected LightBrowserWebView onCreateExploreView(IUrlShare urlShare) {
        return null;
    }

    public class LightBrowserExtWebViewClient extends BdSailorWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(BdSailorWebView webView, String url) {
            // about: URLs are left to the web view without updating mUrl or showing loading.
            if (url.startsWith("about:")) {
                return false;
            }
            ExploreRequestInfo requestInfo = new ExploreRequestInfo();
            requestInfo.mPageUrl = webView.getUrl();
            requestInfo.mGI = "light_browser";
            requestInfo.mRefer = RefererUtils.getReferer(mExploreView.getWebView());

            // isFirstPage and mUrl are updated before the external client is asked, so they change
            // even if that client or a special scheme takes over the URL.
            isFirstPage = true;
            mUrl = url;

            // An external client returning true stops the load here; a false result lets the
            // special-scheme check and default handling run.
            if (mExternalWebViewClient != null) {
                if (mExternalWebViewClient.shouldOverrideUrlLoading(webView, url)) {
                    return true;
                }
            }

            try {
                // A true result means the URL was handled outside the page; if
                // ActivityNotStartedException is thrown, the URL falls through to showing loading
                // and normal loading.
                if (BaseWebView.handleSpecialScheme(webView.getContext(), url, requestInfo)) {
                    return true;
                }
            } catch (BaseWebView.ActivityNotStartedException e) {
                // do nothing
            }

            showLoadingView();
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(BdSailorWebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Resetting the stored error code only on the first start after a requested navigation
            // keeps a code recorded by onReceivedError across later starts of the same load, such
            // as redirects.
            if(isFirstPage){
                view.setTag(R.id.webcontent_error_code, 0);
            }
            isFirstPage = false;
            mUrl = url;
            BdSailorWebBackForwardList history = view.copyBackForwardList();
            if (mPreRedirectUrl == null) {
                mPreRedirectUrl = url;
            }
            // Loading is shown only at the end of history. Example: with 3 entries and current
            // index 2, loading shows; after going back to index 1 it does not.
            if (history == null || history.getCurrentIndex() == history.getSize() - 1) {
                showLoadingView();
            }
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(BdSailorWebView view, String url) {
            super.onPageFinished(view, url);
            Object tag=view.getTag(R.id.webcontent_error_code);
            // A missing tag counts as 0, which is treated as success below.
            int errorcode=tag==null?0:(Integer)tag;
            // Success or failure is reported only when the finished page matches the target: same
            // URL, same original URL, or a URL that contains mUrl, such as the target with extra
            // query text appended.
            if (TextUtils.equals(url, mUrl) || TextUtils.equals(view.getOriginalUrl(), mUrl) || (url != null && url.contains(mUrl))) {
                if (errorcode == 0) {
                    onLoadSuccess();
                } else {
                    onLoadFailure();
                }
            }
            // Loading is hidden whether or not the URL matched.
            hideLoadingView();
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onPageFinished(view, url);
            }
            mPreRedirectUrl = null;
        }

        @Override
        public void onPageCommitVisible(BdSailorWebView view, String url) {
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onPageCommitVisible(view, url);
            }
        }

        @Override
        public void onReceivedError(BdSailorWebView view, int errorCode, String description, String failingUrl) {
            // The code is only recorded here; the error state is shown when onPageFinished reads
            // it, not when the error arrives.
            view.setTag(R.id.webcontent_error_code, errorCode);
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void doUpdateVisitedHistory(BdSailorWebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (mExternalWebViewClient != null) {
                mExternalWebViewClient.doUpdateVisitedHistory(view, url, isReload);
            }
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(BdSailorWebView webView, String url) {
            // When an external client is set, its response is returned as is, null included, and
            // super is not consulted.
            if (mExternalWebViewClient != null) {
                return mExternalWebViewClient.shouldInterceptRequest(webView, url);
            }
            return super.shouldInterceptRequest(webView, url);
        }

    }

    /**
     * Forwards the extended callbacks to the caller's client-ext listener; first-screen paint also
     * hides loading, which can end the loading state before onPageFinished.
     */
    class LightBrowserExtWebViewClientExt extends BdSailorWebViewClientExt {


        @Override
        public void onFirstLayoutDidExt(BdSailorWebView view, String layoutURL) {
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onFirstLayoutDidExt(view, layoutURL);
            }
        }

        @Override
        public void onPageBackOrForwardExt(BdSailorWebView view, int offset) {
            super.onPageBackOrForwardExt(view, offset);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onPageBackOrForwardExt(view, offset);
            }
        }

        @Override
        public void onFirstScreenPaintFinishedExt(BdSailorWebView view, String url) {
            super.onFirstScreenPaintFinishedExt(view, url);
            if (mExternalWebViewClientExt != null) {
                mExternalWebViewClientExt.onFirstScreenPaintFinishedExt(view, url);
            }
            hideLoadingView();
        }
    }

    class LightBrowserExtWebChromeClient extends BdSailorWebChromeClient {

        @Override
        public void openFileChooser(BdSailorWebView view, ValueCallback<Uri> uploadMsg) {
        }

        @Override
        public void openFileChooser(BdSailorWebView view, ValueCallback<Uri> uploadMsg, String acceptType) {
        }

        @Override
        public void openFileChooser(BdSailorWebView view, ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        }

        /**
         * Progress reaching 100 hides loading before the external chrome client hears about it;
         * other progress values only forward.
         */
        @Override
        public void onProgressChanged(BdSailorWebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                hideLoadingView();
            }
            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(BdSailorWebView view, String title) {
            super.onReceivedTitle(view, title);
            if (mExternalWebChromeClient != null) {
                mExternalWebChromeClient.onReceivedTitle(view, title);
            }
        }
    }
}
