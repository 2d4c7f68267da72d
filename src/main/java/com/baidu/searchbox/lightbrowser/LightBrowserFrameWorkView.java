/*
 * Hosts a LightBrowserView that fills this RelativeLayout and passes its page events up to an
 * owning screen. Web view and chrome clients are installed at construction. They turn page start,
 * progress, title and finish events into progress tracking, toolbar-hook calls and title updates
 * sent through LightBrowserEventCallBack. Toolbar buttons, the back key and the action bar's left
 * zone drive navigation, and most user actions record a key with the optional
 * LightBrowserStatisticInterface. A centered LoadingView is built on demand and removed when
 * hidden, and registered LoadingViewHidedListeners are told each time. The owner forwards
 * onResume, onPause and onDestroy; after onDestroy the browser field is null and calls that need
 * it do nothing.
 */
package com.baidu.searchbox.lightbrowser;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.browser.sailor.BdSailorWebBackForwardList;
import com.baidu.browser.sailor.BdSailorWebChromeClient;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.browser.sailor.BdSailorWebViewClient;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.deprecation.R;
import com.baidu.searchbox.novel.lightbrowser.listener.IUrlShare;
import com.baidu.searchbox.novel.lightbrowser.view.LightBrowserView;
import com.baidu.searchbox.novelui.BdActionBar;
import com.baidu.searchbox.novelui.LoadingView;
import com.baidu.searchbox.novelui.LoadingViewController;
import com.baidu.searchbox.novelui.LoadingViewHidedListener;

import java.util.ArrayList;

public class LightBrowserFrameWorkView extends RelativeLayout implements IUrlShare,LightBrowserView.LightBrowserStatesChangeCallBack, LoadingViewController {
    /**
     * Gates only the exception logging in onDestroy.
     */
    private static final boolean DEBUG = AppConfig.GLOBAL_DEBUG;
    private static final String TAG = "LightBrowserView";

    private LightBrowserView mLightBrowserView;
    private LoadingView mLoadingView;
    private BdActionBar mBdActionBar;
    private LightBrowserEventCallBack mEventCallBack;
    protected LightBrowserBackViewClickListener mListener;
    private ArrayList<LoadingViewHidedListener> mLoadingViewHidedListeners;

    private LightBrowserStatisticInterface mStatisticCallBack;
    /**
     * Latest progress from the chrome client, reset to 0 each time a page starts.
     */
    private int mCurrentProgress;
    /**
     * When true, stepping back through web history makes the action bar's left second view
     * visible; changed through setIsShowCloseView.
     */
    private boolean mIsShowCloseView = true;

    /**
     * 工具栏按钮点击处理
     * */
    View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id. Each of the four buttons records its statistic
            // key even when the browser is already destroyed, and any other id is ignored.
            int id = v.getId();
            if (id == R.id.browser_back) {
                if (mLightBrowserView != null) {
                    mLightBrowserView.goBack();
                }
                notifyStatisticCallBack("015105");
            } else if (id == R.id.browser_forward) {
                if (mLightBrowserView != null) {
                    mLightBrowserView.goForward();
                }
                notifyStatisticCallBack("015106");
            } else if (id == R.id.browser_refresh) {
                if (mLightBrowserView != null) {
                    mLightBrowserView.refresh();
                }
                notifyStatisticCallBack("015104");
            } else if (id == R.id.browser_cancel) {
                if (mLightBrowserView != null) {
                    mLightBrowserView.stop();
                }
                notifyStatisticCallBack("015108");
            }
        }
    };

    public LightBrowserFrameWorkView(Context context) {
        super(context);
        init(context);
    }

    public LightBrowserFrameWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LightBrowserFrameWorkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setBdActionBar(BdActionBar bdActionBar){
        mBdActionBar = bdActionBar;
    }

    private void init(Context context) {
        // The browser view must exist before the clients are attached, because initWebViewClients
        // skips the attachment when it is null.
        initView();
        initWebViewClients();
    }

    private void initView() {
        mLightBrowserView = new LightBrowserView(getContext(), this);
        addView(mLightBrowserView, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Registering this frame sends load success, load failure and hide-loading events back to
        // onLoadSuccess, onLoadFailure and onHideLoading.
        mLightBrowserView.setWebpageStatesChangedListener(this);
    }

    /**
     * 处理刷新
     * */
    public void onRefresh() {
        if(mLightBrowserView != null){
            mLightBrowserView.refresh();
        }
        // The refresh key is recorded even when there is no browser left to refresh.
        notifyStatisticCallBack("015104");
    }

    /**
     * 处理分享
     * */
    public void onShare(){
        if(mLightBrowserView != null){
            // Sharing is delegated to showShareDialog, an overridable hook with an empty body
            // here.
            showShareDialog();
        }
        notifyStatisticCallBack("015107");
    }

    /**
     * 实现分享
     * */
    public void showShareDialog(){

    };

    /**
     * 处理关闭
     * */
    public void onClose() {
        // Records the close key first; finish then records a second, step-count key, but only if a
        // finish listener is set.
        notifyStatisticCallBack("015102");
        finish();
    }

    private void initWebViewClients() {
        if (mLightBrowserView != null) {
            mLightBrowserView.setExternalWebViewClient(new LightBrowserFrameWebViewClient());
            mLightBrowserView.setExternalWebChromeClient(new LightBrowserFrameWebChromeClient());
        }
    }

    /**
     * Runs on page navigation events. Every start or finish re-runs the toolbar hook so overrides
     * see the current history and progress.
     */
    class LightBrowserFrameWebViewClient extends BdSailorWebViewClient {

        @Override
        public void onPageStarted(BdSailorWebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            // A new page starts at progress 0 and clears any loading overlay, so a spinner shown
            // for the previous request does not stay on top.
            setCurrentPageProgress(0);
            updateToolBarState();
            hideLoadingView();
        }

        @Override
        public void onPageFinished(BdSailorWebView webView, String url) {
            super.onPageFinished(webView, url);
            updateToolBarState();

            if(mLightBrowserView != null){
                // Reads the title from the browser once loading ends, which covers pages where
                // onReceivedTitle did not fire.
                updateTitle(mLightBrowserView.getTitle());
            }

        }

    }

    /**
     * Feeds progress into mCurrentProgress and the toolbar hook, and forwards received titles.
     */
    class LightBrowserFrameWebChromeClient extends BdSailorWebChromeClient {
        @Override
        public void onProgressChanged(BdSailorWebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            setCurrentPageProgress(progress);
            updateToolBarState();
        }

        @Override
        public void onReceivedTitle(BdSailorWebView view, String title) {
            super.onReceivedTitle(view, title);
            updateTitle(title);
        }
    }

    /**
     * 处理键盘返回键事件
     * @return true 事件处理完成 false 事件未处理
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The inner view gets the key first. If it consumes a back press and the close view is
        // enabled, the action bar's second left view is shown so the user can leave without
        // walking back through history.
        if (mLightBrowserView != null && mLightBrowserView.onKeyDown(keyCode, event)) {
            if(mIsShowCloseView){
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    if(mBdActionBar != null){
                        mBdActionBar.setLeftSecondViewVisibility(View.VISIBLE);
                    }
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    /**
     * 释放webview
     * */
    public void onDestroy() {
        if (mLightBrowserView != null) {
            removeView(mLightBrowserView);
            // A local copy keeps the view reachable for the delayed runnable, because the field is
            // nulled just below.
            final LightBrowserView browserView = mLightBrowserView;
            // Below KitKat the browser's destroy is deferred 1500 ms on this view's handler; from
            // KitKat on it runs at once. In both paths exceptions are swallowed and logged only in
            // debug.
            if(!DeviceUtil.OSInfo.hasKitKat()){
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            browserView.onDestroy();
                        }catch (Exception ex){
                            if(DEBUG){
                                Log.e(TAG,"onDestroy - exception");
                                ex.printStackTrace();
                            }
                        }
                    }
                }, 1500);
            }else{
                try{
                    browserView.onDestroy();
                }catch (Exception ex){
                    if(DEBUG){
                        Log.e(TAG,"onDestroy - exception");
                        ex.printStackTrace();
                    }
                }
            }
            mLightBrowserView = null;
        }

        // Listeners are notified as if the loading view had been hidden, then dropped, so none are
        // kept after destruction.
        if (mLoadingViewHidedListeners != null) {
            notifyAllLoadingViewHidedListeners();
            mLoadingViewHidedListeners.clear();
        }
    }

    public void onResume() {
        if (mLightBrowserView != null) {
            mLightBrowserView.onResume();
        }
    }

    public void onPause() {
        if (mLightBrowserView != null) {
            mLightBrowserView.onPause();
        }

        hideLoadingView();
    }

    /**
     * 加载url
     * */
    public void loadUrl(String url) {
        if (mLightBrowserView != null) {
            mLightBrowserView.loadUrl(url);
        }
    }

    public void postUrl(String url, byte[] postData) {
        // Null or empty URLs are ignored here, while loadUrl passes its argument through
        // unchecked.
        if (mLightBrowserView != null && !TextUtils.isEmpty(url)) {
            mLightBrowserView.postUrl(url, postData);
        }
    }

    public void setTitle(int resourceId) {
        // Resolves the string resource with the view's context; an unknown id makes getString
        // throw.
        final String title = getContext().getString(resourceId);
        updateTitle(title);
    }

    public void setTitle(String title) {
        updateTitle(title);
    }

    private void updateTitle(String title) {
        // Null titles are dropped, and nothing is sent until setEventCallBack has been called.
        if (mEventCallBack != null && title != null) {
            mEventCallBack.onUpdateTitle(title);
        }
    }

    private void updataShareButtonState(boolean isEnabled) {
        if (mEventCallBack != null) {
            mEventCallBack.updataShareButtonState(isEnabled);
        }
    }

    /**
     * 处理工具栏按钮状态变化
     * */
    public void updateToolBarState(){

    }

    /**
     * The listener is installed only if setBdActionBar was called first; otherwise the call does
     * nothing.
     */
    public void setTitleBarLeftArrowIsWebViewGoBack(){
        if(mBdActionBar != null){
            mBdActionBar.setLeftZoneOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mLightBrowserView != null){
                        BdSailorWebView sailorWebView = mLightBrowserView.getLightBrowserWebView().getWebView();
                        // Goes back only while the web view is alive and has history; otherwise
                        // the click ends the screen, as it does when the browser is gone.
                        if (sailorWebView != null && !sailorWebView.isDestroyed() && sailorWebView.canGoBack()) {
                                sailorWebView.goBack();
                                if(mIsShowCloseView){
                                    mBdActionBar.setLeftSecondViewVisibility(View.VISIBLE);
                                }
                        }else {
                            finish();
                        }
                    }else{
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Replaces any left-zone listener set earlier, so the last of the two setTitleBarLeftArrow
     * methods called wins.
     */
    public void setTitleBarLeftArrowIsActivityFinish(){
        if(mBdActionBar != null){
            mBdActionBar.setLeftZoneOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyStatisticCallBack("015102");
                    finish();
                }
            });
        }
    }

    public void addJavascriptInterface(Object object, String name) {
        if (mLightBrowserView != null) {
            BdSailorWebView sailorWebView = mLightBrowserView.getLightBrowserWebView().getWebView();
            // The interface is silently not added if the web view is missing or destroyed.
            if (sailorWebView != null && !sailorWebView.isDestroyed()) {
                sailorWebView.addJavascriptInterface(object, name);
            }
        }
    }
    protected void setCurrentPageProgress(int progress) {
        mCurrentProgress = progress;
    }

    /**
     * Without a finish listener this does nothing, and no step statistic is recorded either.
     */
    protected void finish(){
        if (mListener != null) {
            statisticWhenFinish();
            mListener.onBackViewClick();
        }
    }

    private void statisticWhenFinish(){
        // The value sent is the back-forward list size: after visiting three pages it is "3", and
        // with no browser or web view it stays 0.
        int stepCount = 0;
        if(mLightBrowserView != null){
            BdSailorWebView sailorWebView = mLightBrowserView.getLightBrowserWebView().getWebView();
            // A missing sailorWebView is treated like a missing list.
            BdSailorWebBackForwardList sailorWebBackForwardList =
                    sailorWebView != null ? sailorWebView.copyBackForwardList() : null;
            if (sailorWebBackForwardList != null) {
                stepCount = sailorWebBackForwardList.getSize();
            }
        }
        notifyStatisticCallBack("015103", String.valueOf(stepCount));
    }

    public void setFinishListener(LightBrowserBackViewClickListener listener) {
        mListener = listener;
    }

    public void setEventCallBack(LightBrowserEventCallBack eventCallBack){
        mEventCallBack = eventCallBack;
    }

    public void setStatisticCallBack(LightBrowserStatisticInterface statisticCallBack){
        mStatisticCallBack = statisticCallBack;
    }

    /**
     * Key-only and key-value records go to separate cache methods, and both are skipped when no
     * statistic callback is set.
     */
    private void notifyStatisticCallBack(String key) {
        if(mStatisticCallBack != null){
            mStatisticCallBack.addOnlyKeyUEStatisticCache(key);
        }
    }

    private void notifyStatisticCallBack(String key, String value) {
        if(mStatisticCallBack != null){
            mStatisticCallBack.addOnlyValueUEStatisticCache(key, value);
        }
    }


    @Override
    public void onLoadSuccess() {
        // Page load outcome enables or disables the share button through the event callback.
        updataShareButtonState(true);
    }

    @Override
    public void onLoadFailure() {
        updataShareButtonState(false);
    }

    @Override
    public void onHideLoading() {
        hideLoadingView();
    }

    /**
     * Implemented by the owning screen to reflect title and button states; only the title and
     * share-button methods are called in this class.
     */
    public interface LightBrowserEventCallBack{
        public void onUpdateTitle(String title);
        public void updataRefreshButtonState(boolean isEnabled);
        public void updataShareButtonState(boolean isEnabled);
    }

    interface LightBrowserBackViewClickListener{
        public void onBackViewClick();
    }

    public LightBrowserView getLightBrowserView(){
        return mLightBrowserView;
    }

    @Override
    public void addLoadingViewHidedListener(LoadingViewHidedListener listener) {
        // The list is created lazily on the first registration, and a listener already present by
        // equals is not added twice.
        if (mLoadingViewHidedListeners == null) {
            mLoadingViewHidedListeners = new ArrayList<LoadingViewHidedListener>();
        }

        if (!mLoadingViewHidedListeners.contains(listener)) {
            mLoadingViewHidedListeners.add(listener);
        }
    }

    @Override
    public void removeLoadingViewHidedListener(LoadingViewHidedListener listener) {
        if (mLoadingViewHidedListeners == null) {
            return;
        }
        mLoadingViewHidedListeners.remove(listener);
    }

    @Override
    public void showLoadingView(int msgResId) {
        // The loading view is created and centered on first use and then reused until
        // hideLoadingView discards it.
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(mLoadingView, params);
        }
        mLoadingView.setVisibility(VISIBLE);
        mLoadingView.setMsg(msgResId);
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingView == null) {
            return;
        }
        // The view is removed and the field cleared, so the next showLoadingView builds a new one.
        // Calling hide when nothing is shown returns early without notifying anyone.
        removeView(mLoadingView);
        notifyAllLoadingViewHidedListeners();
        mLoadingView = null;
    }

    private void notifyAllLoadingViewHidedListeners() {
        if (mLoadingViewHidedListeners == null) {
            return;
        }
        // Iterates over a copied array, so a listener may remove itself from the list during
        // notification without breaking the loop.
        LoadingViewHidedListener[] array = mLoadingViewHidedListeners
                .toArray(new LoadingViewHidedListener[mLoadingViewHidedListeners.size()]);
        for (LoadingViewHidedListener listener : array) {
            listener.cKw();
        }
    }

    @Override
    public void urlShare() {
        onShare();
    }

    /**
     * 配置是否显示关闭按钮
     * */
    protected void setIsShowCloseView(boolean isShow){
        // Read by the back-key and left-arrow handlers when they step back through history.
        mIsShowCloseView = isShow;
    }

    @Deprecated
    public void showScreenDialog(){};
}
