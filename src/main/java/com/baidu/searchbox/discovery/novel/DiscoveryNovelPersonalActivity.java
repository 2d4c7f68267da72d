/*
 * Shows a novel personal page in an embedded web view. onCreate sets up transitions, the layout
 * and the title bar, then initWebView attaches error and loading views, web clients, a JavaScript
 * bridge and registration with NovelAppContext, and finally loads the URL described by the intent
 * extras. Back actions from the title bar arrow and toolbar item 1 go back in the web history when
 * possible; the title bar arrow otherwise closes the page. Key events go to the web view first.
 * onDestroy tears down the container and then the web view.
 */
package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.common.security.context.ReuseSecurityContext;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.ng.errorview.view.NovelNetworkErrorView;
import com.baidu.searchbox.novel.IActivity;
import com.baidu.searchbox.novel.NovelActivityUtils;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.browseradapter.BrowserWebContainer;
import com.baidu.searchbox.novel.browseradapter.BrowserWebViewWrapper;
import com.baidu.searchbox.novel.browseradapter.ChromeClientHolder;
import com.baidu.searchbox.novel.browseradapter.NovelBrowserEnv;
import com.baidu.searchbox.novel.browseradapter.NovelBrowserView;
import com.baidu.searchbox.novel.browseradapter.NovelWebClient;
import com.baidu.searchbox.novel.frameworkadapter.NovelNativeBottomNavigationActivity;
import com.baidu.searchbox.novel.lightbrowser.listener.CloseWindowListener;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.novelui.BdActionBar;
import com.baidu.searchbox.novelui.LoadingView;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.net.http.HttpByteUtils;
import com.baidu.searchbox.toolbar.OnCommonToolItemClickListener;
import com.baidu.searchbox.toolbar.ToolBarItem;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBrowserDynamicDispatcher;

/**
 * 小说个人资料二级页
 */
public class DiscoveryNovelPersonalActivity extends NovelNativeBottomNavigationActivity implements IActivity, CloseWindowListener {
    private static final String TAG = "DiscoveryNovelPersonalActivity";
    private NovelBrowserView mWebViewContainer;
    private BrowserWebContainer mWebView;
    private BdActionBar mTitleBar;
    /**
     * Reports the web view's current URL, or null when there is no helper, along with a fixed host
     * name. It is registered with NovelAppContext together with the web view.
     */
    private ReuseSecurityContext mReuseContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The browser environment is initialised before the layout that holds the web view is
        // inflated.
        NovelBrowserEnv.init(getActivity(this));

        setPendingTransition(
                ClickThrottle.getAnimationResId(getActivity(), 7),
                ClickThrottle.getAnimationResId(getActivity(), 4),
                ClickThrottle.getAnimationResId(getActivity(), 5),
                ClickThrottle.getAnimationResId(getActivity(), 6)
        );
        setEnableSliding(true);
        setContentView(R.layout.discovery_novel_second_layout);
        // Must be fetched before the next two calls: the arrow setup skips a null bar, but
        // setTitleBar would throw.
        mTitleBar = getBdActionBar();
        setTitleBarLeftArrowIsWebViewGoBack();
        // The title starts blank and later follows the page title through WebChromeClientImpl.
        setTitleBar("");
        mWebViewContainer = findViewById(R.id.novel_second_webview);
        // initWebView relies on both mWebViewContainer and mWebView being set here.
        mWebView = mWebViewContainer.getNovelBrowserWebView();
        initWebView();

        // Returns true only when the web view actually went back, so any other case falls through
        // to the default toolbar handling.
        setOnCommonToolItemClickListener(new OnCommonToolItemClickListener() {
            @Override
            public boolean onToolItemClick(View view, ToolBarItem toolBarItem) {
                // 工具栏第1项：WebView能回退时回退
                if (1 == toolBarItem.getItemId() && mWebViewContainer != null) {
                    BrowserWebViewWrapper mBrowserWebViewWrapper = mWebViewContainer.getNovelBrowserWebView().getWebViewHelper();
                    if (mBrowserWebViewWrapper != null && !mBrowserWebViewWrapper.isDestroyed()
                            && mBrowserWebViewWrapper.canGoBack()) {
                        mBrowserWebViewWrapper.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        setActionBarBackground(R.drawable.novel_titile_bar_bg, BdActionBar.ActionbarTemplate.WHITE_TITLE_TEMPLATE);
    }

    /**
     * 设置标题栏左侧按钮的回退：如果WebView能回退，就回退WebView，不能回退就关闭页面；
     */
    private void setTitleBarLeftArrowIsWebViewGoBack() {
        if (mTitleBar != null) {
            mTitleBar.setLeftZoneOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks that the helper is not destroyed before asking canGoBack; without
                    // history the activity finishes.
                    if (mWebView != null && !mWebView.getWebViewHelper().isDestroyedExt() && mWebView.getWebViewHelper().canGoBack()) {
                        mWebView.goBack();
                    } else {
                        DiscoveryNovelPersonalActivity.this.finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setTitleBar(String title) {
        mTitleBar.setTitle(title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the new intent. getIntent still returns the launch intent, so the error
        // view's retry reloads the launch intent's URL.
        loadWebView(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attach in onStart and detach in onStop are a pair, so NovelAppContext holds this
        // activity only while it is started.
        NovelAppContext.getInstance().attachActivity(getActivity(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        NovelAppContext.getInstance().detachActivity(getActivity(this));
    }

    @Override
    public Activity getActivity(IActivity holder) {
        return NovelActivityUtils.getActivity(this);
    }

    private View initLoadingView() {
        LoadingView loadingView = new LoadingView(getActivity(this));
        loadingView.setMsg(R.string.novel_loading);
        return loadingView;
    }

    private View initErrorView() {
        NovelNetworkErrorView errorView = new NovelNetworkErrorView(getActivity(this));
        // The error view's look is chosen by whether night mode is on.
        errorView.updateUI(SkinManager.isNightModeEnabled() ? 2 : 0);
        errorView.setTextButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry runs the full load again, including the network check.
                loadWebView(getIntent());
            }
        });
        return errorView;
    }

    class WebChromeClientImpl extends ChromeClientHolder {
        @Override
        public void onTitleChanged(String title) {
            // Keeps the title bar in step with the page's title.
            setTitleBar(title);
        }
    }


    private void initWebView() {

        mReuseContext = new ReuseSecurityContext() {
            @Override
            public String getUrl() {
                BrowserWebViewWrapper webViewHelper = mWebView.getWebViewHelper();
                if (null != webViewHelper) {
                    return webViewHelper.getUrl();
                }
                return null;
            }

            @Override
            public String getHost() {
                return "DiscoveryNovelPersonalActivity";
            }
        };

        // The error and loading views must exist before the first load, because loadWebView may
        // show either one straight away.
        mWebViewContainer.setErrorView(initErrorView());
        mWebViewContainer.setLoadingView(initLoadingView());
        mWebViewContainer.setExternalWebViewClient(new NovelWebClient().getWebViewClient());

        mWebViewContainer.setExternalWebChromeClient(new WebChromeClientImpl().getChromeClient());

        // Exposes a NovelJavaScriptInterface to page scripts under the name Bdbox_android_novel.
        mWebView.getWebViewHelper().addJavascriptInterface(new NovelJavaScriptInterface(getActivity(this), mWebView.getWebViewHelper()),
                "Bdbox_android_novel");

        NovelAppContext.getInstance().registerBrowser(mWebView.getLightBrowserWebView(), mReuseContext, this);

        // Returning true consumes every long press, so the web view gets no default long-press
        // handling.
        mWebView.getWebViewHelper().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // A close request from the page finishes the activity through doCloseWindow.
        mWebViewContainer.getLightBrowserWebView().setCloseWindowCallback(new UnitedSchemeBrowserDynamicDispatcher.CloseWindowCallback() {
            @Override
            public void onClose() {
                DiscoveryNovelPersonalActivity.this.doCloseWindow();
            }
        });
        // The first load runs last, after the clients, bridge and registration are in place.
        loadWebView(getIntent());
    }

    private void loadWebView(Intent intent) {
        // Without a network connection, no request is made and the container only shows its
        // failure state.
        if (!NetWorkUtils.isNetworkConnected(getActivity(this))) {
            mWebViewContainer.onLoadFailure();
            return;
        }

        String url = intent.getStringExtra("key_request_url");
        String method = intent.getStringExtra("key_request_method");
        String postData = intent.getStringExtra("key_request_postdata");
        // Missing defaults to true, so the URL goes through UrlProcessor unless the caller passes
        // false; the from-action step below always runs.
        boolean needParams = intent.getBooleanExtra("key_need_params", true);
        if (needParams) {
            url = UrlProcessor.getInstance(getApplicationContext()).processUrl(url);
        }
        url = NovelHomeActivity.addFromActionToUrl(url);

        // Clears the old page before showing the loading view, so stale content is not visible
        // while loading.
        mWebView.getWebViewHelper().clearView();
        mWebViewContainer.showLoadingView();

        // Only the exact lower-case value "post" sends a POST; postData is decoded by
        // HttpByteUtils as BASE64 into the body. Any other method, including null, loads with GET.
        if (TextUtils.equals("post", method)) {
            byte[] postUrlData = HttpByteUtils.getBytes(postData, "BASE64");
            mWebViewContainer.postUrl(url, postUrlData);
        } else {
            mWebViewContainer.loadUrl(url);
        }
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 5;
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets each key first; the activity handles it only when the web view
        // declines.
        if (mWebView != null && mWebView.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // WebView优先接管按键响应。
        if (mWebView != null && mWebView.getWebViewHelper().onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The container is torn down before the web view; the web view's helper is removed from
        // its parent before destroy.
        if (mWebViewContainer != null) {
            mWebViewContainer.onDestroy();
        }
        if (mWebView != null) {
            ClickThrottle.removeHolderFromParent(mWebView.getWebViewHelper());
            mWebView.destroy();
        }
    }

    @Override
    public void doCloseWindow() {
        finish();
    }
}
