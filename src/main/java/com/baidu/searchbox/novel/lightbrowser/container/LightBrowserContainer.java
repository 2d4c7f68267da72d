/*
 * Hosts a light browser page inside a frame context, adding an action bar, a bottom toolbar and a
 * menu around the shared browser behaviour of the base container. The frame context is passed to
 * the base container. Optional frame callbacks and an extension handler are consulted first, and
 * the built-in behaviour runs only when they decline or return null. Two presenters own the action
 * bar, toolbar and menu, and lifecycle and web view events are forwarded to them before the base
 * container sees them. Page-supplied option data, received through a JavaScript bridge, feeds the
 * favor state and the share link.
 */
package com.baidu.searchbox.novel.lightbrowser.container;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.android.common.menu.CommonMenuItem;
import com.baidu.android.common.others.url.UrlUtil;
import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.devices.KeyboardUtils;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.appframework.ext.ActionIdUtils;
import com.baidu.searchbox.lightbrowser.FavorSuccessManager;
import com.baidu.searchbox.lightbrowser.base.R;
import com.baidu.searchbox.ng.browser.cache.PageCacheManager;
import com.baidu.searchbox.novel.lightbrowser.BrowserSessionManager;
import com.baidu.searchbox.novel.lightbrowser.container.presenter.ActionToolbarPresenter;
import com.baidu.searchbox.novel.lightbrowser.container.presenter.MenuPresenter;
import com.baidu.searchbox.novel.lightbrowser.container.base.AbsContainer;
import com.baidu.searchbox.novel.lightbrowser.container.base.IActionToolbarCallback;
import com.baidu.searchbox.novel.lightbrowser.container.base.IFrameContext;
import com.baidu.searchbox.novel.lightbrowser.container.base.IFrameExtHandler;
import com.baidu.searchbox.novel.lightbrowser.container.base.IMenuCallback;
import com.baidu.searchbox.novel.lightbrowser.container.base.IWebViewNotifier;
import com.baidu.searchbox.novel.lightbrowser.jsbridge.BDCommentJavascriptInterface;
import com.baidu.searchbox.novel.lightbrowser.listener.IPageBackCallback;
import com.baidu.searchbox.novel.lightbrowser.listener.IPageInfoCallBack;
import com.baidu.searchbox.novel.lightbrowser.listener.IToolbarCallback;
import com.baidu.searchbox.novel.lightbrowser.model.ToolBarIconData;
import com.baidu.searchbox.novel.lightbrowser.schemedispatch.UnitedSchemeEasyBrowserDynamicDispatcher;
import com.baidu.searchbox.novel.lightbrowser.view.LightBrowserView;
import com.baidu.searchbox.novelui.BdActionBar;
import com.baidu.searchbox.toolbar.CommonToolBar;
import com.baidu.searchbox.toolbar.CommonToolBarLikeInfo;
import com.baidu.searchbox.toolbar.ToolBarItem;
import com.baidu.webkit.sdk.WebResourceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the toolbar callback and the menu callback for its own presenters, so every
 * toolbar, action bar and menu event comes back through the overrides below.
 */
public class LightBrowserContainer extends BaseBrowserContainer implements IActionToolbarCallback ,IMenuCallback {
    private final static int MIN_WENDA_CLICK_DELAY_TIME = 1000;
    private static final String EXTRA_UBC_SLOG_EXT = "ext";
    /**
     * Menu item id that updateShareButtonState looks up in the action bar, to enable or disable
     * sharing after a load.
     */
    private static final int SHARE_MENU_ID = 1;

    /**
     * Holds the first title received while the intent's pagefrom extra equals the mini-player
     * value; once it is non-empty it is never overwritten.
     */
    private String mTitle = "";
    /**
     * Holds the presenter-wrapped layout rather than the raw content view, so callers get the view
     * that includes the toolbar chrome.
     */
    public View containerLayout;
    private boolean mIsDemoteFavor;
    /**
     * Share and favor link taken from page data; getFavorUrl prefers it over the current web view
     * URL.
     */
    private String mLinkUrl;
    private Object mLikeObject = new Object();
    private Object mWenDaObject = new Object();
    /**
     * Token registered with FavorSuccessManager in onResume and removed in onPause, so it is only
     * registered while the page is in the foreground.
     */
    private Object mFavorSuccessObj = new Object();
    private Object mForwardObj = new Object();
    /**
     * Image URL delivered by the easybrowse dispatcher's image-address callback.
     */
    private String mSusBallImage;
    private long wendaBarLastClickTime = 0;
    private int mHistoryType = 103;

    /**
     * Latest option JSON reported by the page, possibly enriched with a default title and cmd by
     * updateFavorByPrefetch; it drives favor updates on resume and history changes.
     */
    private String mPageOptionData;
    private ActionToolbarPresenter mActionToolbarPresenter;
    protected MenuPresenter mMenuPresenter;

    /**
     * Becomes true after the first page-info callback, so the prefetch fallback runs at most once
     * per container unless a subclass resets it.
     */
    protected boolean isFavorDataReady = false;
    /**
     * Menu configuration pushed by the page through the easybrowse show-menu scheme; a non-null
     * config from the frame menu callback takes precedence.
     */
    private JSONObject mMenuJsConfig;
    /**
     * Frame-level overrides; they stay null with the one-argument constructor, which makes every
     * callback below fall through to the built-in behaviour.
     */
    protected IActionToolbarCallback mFrameActionToolbarCallback;
    protected IMenuCallback mFrameMenuCallback;

    public LightBrowserContainer(IFrameContext frameContext) {
        super(frameContext);
        initPresenter();
    }

    public LightBrowserContainer(IFrameContext frameContext, IFrameExtHandler frameExtHandler, IWebViewNotifier mWebViewNotifier, IActionToolbarCallback frameActionToolbarCallback, IMenuCallback frameMenuCallback) {
        super(frameContext,  frameExtHandler, mWebViewNotifier);
        mFrameActionToolbarCallback = frameActionToolbarCallback;
        mFrameMenuCallback = frameMenuCallback;
        initPresenter();

    }

    /**
     * Both presenters receive this container as host and as callback. Lifecycle methods
     * dereference them without null checks, so both constructors must call this before any
     * lifecycle method runs.
     */
    private void initPresenter(){
        mActionToolbarPresenter = new ActionToolbarPresenter(this, this);
        mMenuPresenter = new MenuPresenter(this, this);
    }

    @Override
    public void onCreate() {
        // Presenters are created before the base onCreate, so their views and state exist when the
        // base container starts building the page.
        mActionToolbarPresenter.onCreate();
        mMenuPresenter.onCreate();
        super.onCreate();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {

    }

    @Override
    public void setContentView(View contentViewLayout) {
        // The presenter wraps the content view with its bars, and the wrapped layout, not the
        // original view, is installed and remembered.
        View layout = mActionToolbarPresenter.wrapContentView(contentViewLayout);
        super.setContentView(layout);
        containerLayout = layout;
    }

    public View getContainerLayout() {
        return containerLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 8: favor item
        if(getToolBar()!=null && getToolBar().isShow(8)){
            updateFavor(mPageOptionData);
        }
        // Paired with the unregister call in onPause so the favor listener is only active while
        // resumed.
        registerListenerWhenResume();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        // Closes both the action bar menu and the container menu before pausing, so no popup stays
        // attached to a page that is leaving the foreground.
        getBdActionBar().dismissMenu();
        unRegisterListenerWhenOnPause();
        dismissMenu();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Presenters are torn down before the base container, mirroring the creation order in
        // reverse.
        mActionToolbarPresenter.onDestroy();
        mMenuPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void doBackStatistic() {

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void invokeCommentForCommentNa(boolean isShowWenda) {
    }

    public void invokeNativeComment(String title, String author, String cmd, int curr_index,
                                     String slog, String avatar, String src,
                                     boolean ext_no_comments) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Lets the toolbar presenter consume key releases first; only unconsumed keys reach the
        // base container.
        if(mActionToolbarPresenter.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void finish(AbsContainer.ISuperFinish finishCallback) {

    }

    @Override
    public void onAttachedToWindow(){
    }


    @Override
    public void onLoadSuccess() {
        super.onLoadSuccess();
        // A successful load enables the share menu item and a failed load disables it, so sharing
        // matches whether page content is present.
        updateShareButtonState(true);
    }

    @Override
    public void onLoadFailure() {
        super.onLoadFailure();
        updateShareButtonState(false);
    }

    @Override
    public void onLightBrowserViewMenuClickType(int menuClickType) {
        super.onLightBrowserViewMenuClickType(menuClickType);
    }

    @Override
    public void notifyPageFinished(BdSailorWebView webView, String url) {
        Object object = webView.getTag(R.id.webcontent_error_code);
        if (object != null) {
            ((Integer) object).intValue();
        }
        // Notifies the page cache that loading finished before the base container processes the
        // same event.
        PageCacheManager.getInstance().onPageFinished();
        super.notifyPageFinished(webView, url);
    }

    @Override
    public void notifyReceivedError(BdSailorWebView webView, int errorCode, String description
            , String failingUrl) {
        super.notifyReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public boolean notifyOverrideUrlLoading(BdSailorWebView webView, String url) {
        return super.notifyOverrideUrlLoading(webView, url);
    }

    @Override
    public WebResourceResponse notifyInterceptRequest(BdSailorWebView webView, String url) {
        return super.notifyInterceptRequest(webView, url);
    }

    @Override
    public void notifyUpdateVisitedHistory(BdSailorWebView webView, String url, boolean isReload) {
        // 8: favor item
        if(getToolBar()!=null && getToolBar().isShow(8)){
            updateFavor(mPageOptionData);
        }
        super.notifyUpdateVisitedHistory(webView, url, isReload);
    }

    @Override
    public void notifyFirstScreenPaintFinished(BdSailorWebView webView, String url) {
        super.notifyFirstScreenPaintFinished(webView, url);

    }

    @Override
    public void notifyWebViewInitFinished() {
        // Presenters learn that the web view is ready before the base container continues its own
        // post-init work.
        mActionToolbarPresenter.onWebViewInitFinished();
        mMenuPresenter.onWebViewInitFinished();
        super.notifyWebViewInitFinished();
    }

    @Override
    public void notifyProgressChanged(BdSailorWebView view, int newProgress) {
        super.notifyProgressChanged(view, newProgress);
    }

    @Override
    public void notifyReceivedTitle(BdSailorWebView view, String title) {
        super.notifyReceivedTitle(view, title);
        // Runs after the base handler so the title-capture rule in onPageChangedFromTitle sees
        // every received title.
        onPageChangedFromTitle(title);
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        // Menu theme and toolbar colours are refreshed before the base container applies its own
        // night-mode change.
        mMenuPresenter.refreshMenuTheme();
        mActionToolbarPresenter.onNightModeChanged(nightMode);
        super.onNightModeChanged(nightMode);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected LinearLayout initBrowserLayout() {
        // A layout from the extension handler wins; the handler is queried twice and the second
        // result is the one returned, otherwise the base layout is used.
        if (mFrameExtHandler != null && mFrameExtHandler.initBrowserLayout() != null) {
            return mFrameExtHandler.initBrowserLayout();
        }
        return super.initBrowserLayout();
    }

    @Override
    protected void updateTitle(String title) {
        // The extension handler can veto title updates, in which case neither the action bar nor
        // the base container receives the title.
        if (mFrameExtHandler!=null && !mFrameExtHandler.enableUpdateTitle()) {
            return;
        }
        getBdActionBar().setTitle(title);
        super.updateTitle(title);
    }


    @Override
    protected String getHost() {
        return super.getHost();
    }


    @Override
    protected void initJsAbility(LightBrowserView mBrowserView) {
        // Adds the utils bridge callbacks, the comment interface and the easybrowse scheme
        // dispatcher after the base abilities, so they build on the base bridge setup.
        super.initJsAbility(mBrowserView);
        addUtilsJsInterface();
        addCommentJsInterface();
        addEasyBrowserDynamicDispatcher();
    }

    @Override
    protected void loadUrl() {
        // The extension handler may load the page itself; returning true skips the base URL load
        // entirely.
        if (mFrameExtHandler!=null && mFrameExtHandler.handleLoadUrl()) {
            return;
        }
        super.loadUrl();
    }

    @Override
    public String getUrl() {
        return super.getUrl();
    }

    @Override
    protected void extendSlog() {
        super.extendSlog();
    }

    protected void addSubListener(UnitedSchemeEasyBrowserDynamicDispatcher dispatcher) {

    }

    @Override
    protected boolean handleKeyDown(int keycode, KeyEvent event) {
        // Back handling order: extension handler first, then an open menu is closed and the key
        // consumed, and only otherwise does the base container handle it.
        if (mFrameExtHandler!=null && mFrameExtHandler.handleKeyDown(keycode, event)) {
            return true;
        }
        if (keycode == KeyEvent.KEYCODE_BACK) {
            if(dismissMenu()) {
                return true;
            }
        }
        return super.handleKeyDown(keycode, event);
    }


    @Override
    public void onInitActionBar() {
        if (mFrameActionToolbarCallback!=null) {
            mFrameActionToolbarCallback.onInitActionBar();
        }
    }

    @Override
    public List<ToolBarItem> getToolBarItemList() {
        // A non-null list from the frame callback replaces the default. Otherwise the toolbar has
        // only the menu item, or menu, close, favor and forward when the intent carries a
        // toolbaricons extra, giving ids 1, 18, 8, 9.
        if (mFrameActionToolbarCallback!=null && mFrameActionToolbarCallback.getToolBarItemList()!=null) {
            return mFrameActionToolbarCallback.getToolBarItemList();
        }

        // 1: menu, 18: close, 8: favor, 9: forward
        List<ToolBarItem> list = new ArrayList<>();
        list.add(new ToolBarItem(1));
        if (getIntent().hasExtra("toolbaricons")) {
            list.add(new ToolBarItem(18));
            list.add(new ToolBarItem(8));
            list.add(new ToolBarItem(9));
        }
        return list;
    }

    @Override
    public boolean onToolBarItemClick(View v, ToolBarItem item) {
        // The frame callback gets first refusal. Close finishes the page, favor goes to
        // favorWebPage, and forward clears popups before running the share script; unknown ids
        // return false so the presenter can handle them.
        if (mFrameActionToolbarCallback!=null && mFrameActionToolbarCallback.onToolBarItemClick(v, item)) {
            return true;
        }
        int itemId = item.getItemId();
        switch (itemId) {
            case 18:
                onClose();
                return true;
            case 8:
                favorWebPage(false);
                return true;
            case 9:
                dismissMenu();
                dismissCommentInput();
                // The injected script uses window.BoxShareData when it has an options object,
                // filling in missing callbacks. Otherwise it builds options from the document URL,
                // the title, the first non-empty description meta tag and the first image larger
                // than 299 pixels on each side. It then calls the native share bridge, or posts
                // the same call as a BdboxApp prompt when the bridge object is absent.
                loadJavaScript("var BoxApi=function(){ return{ shareClick:function(){ var c={options:{}, successcallback:\"\",errorcallback:\"\" }, a=window.BoxShareData; if(\"undefined\"===typeof a||\"object\"!==typeof a.options) { a = new Object(); if (!a.hasOwnProperty(\"options\")){a[\"options\"] = new Object(); } if (!a.options.hasOwnProperty(\"mediaType\")) { a.options[\"mediaType\"] = \"all\"; } if (!a.options.hasOwnProperty(\"linkUrl\")) { var _webUrl = document.URL; if(!_webUrl){return null;} a.options[\"linkUrl\"] = _webUrl; } if (!a.options.hasOwnProperty(\"title\")){a.options[\"title\"] = document.title;} if (!a.options.hasOwnProperty(\"content\")) { var _boxShareContentArray = document.querySelectorAll('meta[name=\"description\"]'); if (_boxShareContentArray) { for (var i = 0; i < _boxShareContentArray.length; i++) { var _tmpContent = _boxShareContentArray[i].content; if (_tmpContent && _tmpContent.length > 0) { a.options[\"content\"] = _tmpContent; break;}}}} if (!a.options.hasOwnProperty(\"iconUrl\")) { var _boxShareImgArray = document.querySelectorAll('img'); if (_boxShareImgArray) { for (var i = 0; i < _boxShareImgArray.length; i++) { var _tmpImg = _boxShareImgArray[i]; if (_tmpImg.naturalWidth > 299 && _tmpImg.naturalHeight > 299) { a.options[\"iconUrl\"] = _tmpImg.src; break;}}}} if (!a.hasOwnProperty(\"successcallback\")) { a[\"successcallback\"] = \"\"; } if (!a.hasOwnProperty(\"errorcallback\")) { a[\"errorcallback\"] = \"\"; } if(typeof(window.Bdbox_android_utils)!='undefined'){ Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback) } else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback]})) } } else { for(var b in c) a.hasOwnProperty(b)||(a[b]=c[b]); if(typeof(window.Bdbox_android_utils)!='undefined'){ Bdbox_android_utils.callShare(JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback) } else { window.prompt('BdboxApp:' + JSON.stringify({obj:'Bdbox_android_utils',func:'callShare',args:[JSON.stringify(a.options), a.successcallback,false,true,a.errorcallback]}))}}}}}(); BoxApi.shareClick();");
                return true;
            default:
                return false;
        }
    }

    @Override
    public String getToolBarMenuStatisticSource() {
        // Returning null leaves the statistic source unset for toolbar menu events.
        return null;
    }


    @Override
    public HashMap<String, String> handleToolBarStat(ToolBarItem toolBarItem) {
        // Frame statistics win when non-null; otherwise the map carries the page slog, the session
        // and click ids, and guide is "1" or "0" depending on whether the toolbar shows its back
        // pop.
        if (mFrameActionToolbarCallback!=null && mFrameActionToolbarCallback.handleToolBarStat(toolBarItem)!=null) {
            return mFrameActionToolbarCallback.handleToolBarStat(toolBarItem);
        }
        HashMap<String, String> result = new HashMap<>();
        result.put("slog", getSlog());
        result.put("session_id", BrowserSessionManager.getInstance().getSessionId());
        result.put("click_id", BrowserSessionManager.getInstance().getClickId());
        result.put("guide", (getToolBar().isShowBackPop()?"1":"0"));
        return result;
    }

    @Override
    public boolean onActionBarBackPressed() {
        // Always reports the back press as handled: the menu is closed and the web view goes back
        // one step, showing a close button if history remains.
        if (mFrameActionToolbarCallback!=null && mFrameActionToolbarCallback.onActionBarBackPressed()) {
            return true;
        }
        dismissMenu();
        webViewGoBack();
        return true;
    }

    @Override
    public boolean onActionBarMenuPressed() {
        if (mFrameActionToolbarCallback!=null && mFrameActionToolbarCallback.onActionBarMenuPressed()) {
            return true;
        }
        // Opens the container menu, using any menu config the page or frame supplied, and always
        // consumes the press.
        showMenu();
        return true;
    }

    @Override
    public boolean onToolBarBackPressed() {
        if (mFrameActionToolbarCallback!=null && mFrameActionToolbarCallback.onToolBarBackPressed()) {
            return true;
        }
        dismissMenu();
        webViewGoBack();
        return true;
    }

    /**
     * A null like view is ignored; without a network connection the only effect is a toast.
     */
    private void onPraiseItemClick(CommonToolBarLikeInfo likeView) {
        if (likeView == null) {
            return;
        }
        if (!NetWorkUtils.isNetworkConnected()) {
            UniversalToast.makeText(getActivity().getApplicationContext(),
                    R.string.feed_update_toast_bad_net).showToast();
        }
    }

    private void onForwardingItemClick() {
        // When the page has no BoxShareData with an options object, the native share is invoked;
        // otherwise the page's options are passed to callShare as JSON.
        loadJavaScript("var BoxApi=function(){return{shareClick:function(){var c={options:{}},a=window.BoxShareData;if(\"undefined\"===typeof a||\"object\"!==typeof a.options)Bdbox_android_utils.callNativeShare();else{for(var b in c)a.hasOwnProperty(b)||(a[b]=defalutOpt[b]);Bdbox_android_utils.callShare(JSON.stringify(a.options))}}}}();BoxApi.shareClick();");
    }

    private void onClose() {
        // The soft keyboard is hidden using the decor view's window token before finishing, so it
        // does not outlive the page.
        KeyboardUtils.forceHiddenSoftInput(BrowserSessionManager.getAppContext(),
                getActivity().getWindow().getDecorView().getWindowToken());
        doFinish();
    }

    private void dismissCommentInput() {
    }

    @Override
    public boolean onCommonMenuItemClick(View v, CommonMenuItem item) {
        // Only the frame menu callback can handle menu items; without it, every item is reported
        // unhandled.
        if(mFrameMenuCallback!=null && mFrameMenuCallback.onCommonMenuItemClick(v,item)){
            return true;
        }

        return false;
    }

    @Override
    public JSONObject getMenuJsConfig() {
        // A non-null frame config overrides the config pushed by the page through the easybrowse
        // scheme.
        if(mFrameMenuCallback!=null && mFrameMenuCallback.getMenuJsConfig()!=null){
            return mFrameMenuCallback.getMenuJsConfig();
        }
        return mMenuJsConfig;
    }

    @Override
    protected void webViewGoBack() {
        // After stepping back, the close button is shown only while the web view still has earlier
        // history to return to.
        super.webViewGoBack();
        if(shouldShowCloseBar()) {
            mActionToolbarPresenter.showCloseButton();
        }
    }


    public ActionToolbarPresenter getActionToolbarPresenter() {
        return mActionToolbarPresenter;
    }

    public MenuPresenter getMenuPresenter() {
        return mMenuPresenter;
    }

    public BdActionBar getBdActionBar(){
        return  mActionToolbarPresenter.getBdActionBar();
    }

    public CommonToolBar getToolBar(){
        return  mActionToolbarPresenter.getToolBar();
    }

    public ArrayList<ToolBarIconData> getToolBarIconData() {
        return mActionToolbarPresenter.getToolBarIconData();
    }

    public String getToolBarIconsData() {
        return mActionToolbarPresenter.getToolBarIconsData();
    }

    public void showMenu(){
        mMenuPresenter.showMenu();
    }

    public boolean dismissMenu() {
       return mMenuPresenter.dismissMenu();
    }

    /**
     * Without a valid web view the container reports the page as not slidable.
     */
    public boolean canSlide(MotionEvent event) {
        if (isValidWebView()) {
            return mBrowserView.getLightBrowserWebView().isSlidable(event);
        }

        return false;
    }

    public String getNid() {
        // Falls back to an empty string when there is no extension handler or it returns an empty
        // nid.
        if (mFrameExtHandler != null && !TextUtils.isEmpty(mFrameExtHandler.obtainNid())) {
            return mFrameExtHandler.obtainNid();
        }
        return "";
    }

    /**
     * Fires a page broadcast for every toolbar icon whose action id matches btId. For example,
     * event name "e" and data "d" give _Box_.event.broadcast.fire('e','d'). The script is posted
     * to the toolbar's queue, and nothing runs when there is no toolbar.
     */
    private void fireJsCommentsMethod(String commentsData, int btId) {
        if (getToolBarIconData() != null && getToolBarIconData().size() > 0) {
            for (int i = 0; i < getToolBarIconData().size(); i++) {
                ToolBarIconData iconData = getToolBarIconData().get(i);
                if (iconData != null && ActionIdUtils.toActionId(iconData.id) == btId) {
                    final String js = "_Box_.event.broadcast.fire('" + iconData.eventName + "','"
                            + commentsData + "')";
                    if (getToolBar()!=null) {
                        getToolBar().post(new Runnable() {
                            @Override
                            public void run() {
                                loadJavaScript(js);
                            }
                        });
                    }
                }
            }

        }
    }

    public void setLinkUrl(String linkUrl) {
        mLinkUrl = linkUrl;
    }

    /**
     * Prefers the "url" field and falls back to "linkUrl". Valid JSON with neither field sets the
     * link to empty, while empty input or unparsable JSON leaves the previous link untouched.
     */
    public void setShareContent(String result){
        JSONObject resultJson = null;
        if(TextUtils.isEmpty(result)){
            return;
        }
        try {
            resultJson = new JSONObject(result);
            mLinkUrl = resultJson.optString("url","");
            if(TextUtils.isEmpty(mLinkUrl)){
                mLinkUrl = resultJson.optString("linkUrl","");
            }
            if(TextUtils.isEmpty(mLinkUrl)){
            }
        } catch (JSONException e) {
        }
    }

    protected String getDemoteFavorUrl() {
        // Uses the extension handler's demote URL only when it is non-empty; otherwise the result
        // is an empty string.
        if (mFrameExtHandler!=null && !TextUtils.isEmpty(mFrameExtHandler.obtainDemoteFavorUrl())) {
            return mFrameExtHandler.obtainDemoteFavorUrl();
        }
        return "";
    }

    /**
     * For example, if mLinkUrl is empty and getUrl returns a string that UrlUtil rejects, the
     * demote favor URL is returned, or an empty string when that is empty as well.
     */
    private String getFavorUrl() {
        String url  = "";
        //1.先取js返回的url
        if(!TextUtils.isEmpty(mLinkUrl)){
            url = mLinkUrl;
        }else {
            url = getUrl();
        }
        //如果有有效的url的话,直接返回
        if(!TextUtils.isEmpty(url) && UrlUtil.isValidUrl(url)){
            return url;
        }

        //不合法的url如果有demote收藏的url 再用demote的url
        if(!TextUtils.isEmpty(getDemoteFavorUrl())){
            return getDemoteFavorUrl();
        }
        //如果demote的url也为空,则返回空
        return "";
    }

    /**
     * Hook for subclasses to apply option data to the favor item; the base version does nothing.
     */
    protected void updateFavor(String ori) {
    }

    /**
     * The bridge callbacks are registered only when the web view is valid and exposes a utils
     * interface object.
     */
    private void addUtilsJsInterface() {
        if (isValidWebView()) {
            Object uilsJavaScriptInterface = mBrowserView.getLightBrowserWebView()
                    .getUtilsJavaScriptInterface();
            if (uilsJavaScriptInterface != null) {
                BrowserSessionManager.getInstance().setUtilsJsCallbacks(uilsJavaScriptInterface, new IPageInfoCallBack() {
                    @Override
                    public void onPageInfoReceived(String optionData) {
                        // The raw option data is stored first so that the history type, favor
                        // updates and share content below all read the same page report.
                        mPageOptionData = optionData;
                        mHistoryType = BrowserSessionManager.getInstance().getHistoryType(mPageOptionData);
                        // Complete options (url, ukey and cmd) update the favor item directly;
                        // incomplete ones get defaults filled in, but only on the first report.
                        if(isFullOptions(mPageOptionData)){
                            updateFavor(mPageOptionData);
                        } else if(!isFavorDataReady){
                            updateFavorByPrefetch(mPageOptionData);
                        }
                        isFavorDataReady = true;
                        setShareContent(mPageOptionData);
                    }
                }, new IToolbarCallback() {
                    @Override
                    public void setToolBarIcons(String pccClearBarItems) {
                        // Toolbar icon data from the page is stored in the presenter and read back
                        // through the paired getter.
                        mActionToolbarPresenter.setToolBarIconsData(pccClearBarItems);
                    }

                    @Override
                    public String getToolBarIcons() {
                        return mActionToolbarPresenter.getToolBarIconsData();
                    }
                }, new IPageBackCallback() {
                    @Override
                    public void onPageBack(String data) {

                    }

                    @Override
                    public void onPageBackFinished(final String data) {

                    }
                });
            }
        }
    }

    /**
     * Empty data is ignored. Missing title or cmd fields get defaults: the page title, and a cmd
     * object with mode "0" and the launching intent as an intent-scheme URI. Any JSON or other
     * failure is swallowed, leaving the stored option data unchanged.
     */
    protected void updateFavorByPrefetch(final String optionData) {
        if (TextUtils.isEmpty(optionData)){
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(optionData);
                    //没有title或cmd时补上默认值
                    if (TextUtils.isEmpty(jsonObject.optString("title"))) {
                        jsonObject.put("title", getPageTitle());
                    }
                    if (TextUtils.isEmpty(jsonObject.optString("cmd"))){
                        JSONObject cmd = new JSONObject();
                        cmd.put("mode", "0");
                        cmd.put("intent", getIntent().toUri(Intent.URI_INTENT_SCHEME));
                        jsonObject.put("cmd", cmd);
                    }
                    mPageOptionData = jsonObject.toString();
                    updateFavor(mPageOptionData);
                } catch (Exception e){
                }
            }
        });
    }

    /**
     * True only when the data parses as JSON and the url, ukey and cmd fields are all non-empty,
     * so {"url":"u","ukey":"k"} without cmd returns false.
     */
    private boolean isFullOptions(final String optionData) {
        if(TextUtils.isEmpty(optionData)){
            return false;
        }

        JSONObject json = null;
        try {
            json = new JSONObject(optionData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json == null) {
            return false;
        }
        String url = json.optString("url", "");
        String ukey = json.optString("ukey", "");
        String cmd = json.optString("cmd", "");
        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(ukey) && !TextUtils.isEmpty(cmd)){
            return true;
        }
        return false;
    }

    private void addCommentJsInterface() {
        // Exposes the comment bridge to page scripts under the name Bdbox_android_comment.
        BDCommentJavascriptInterface commentJS = new BDCommentJavascriptInterface(getActivity(),mBrowserView.getLightBrowserWebView().getWebView());
        addJavascriptInterface(commentJS, "Bdbox_android_comment");
    }

    private void addEasyBrowserDynamicDispatcher() {
        // The show-menu callback stores the page's menu config before opening the menu, so
        // getMenuJsConfig returns it during display. The subclass hook runs before the dispatcher
        // is registered under easybrowse.
        UnitedSchemeEasyBrowserDynamicDispatcher dispatcher = new
                UnitedSchemeEasyBrowserDynamicDispatcher();
        dispatcher.setShowMenuListener(new UnitedSchemeEasyBrowserDynamicDispatcher.ShowMenuListener() {
            @Override
            public void onShowMenu(JSONObject params) {
                mMenuJsConfig = params;
                showMenu();
            }

        });
        dispatcher.setImageUrlAddressListener(new UnitedSchemeEasyBrowserDynamicDispatcher.ImageUrlAddressListener() {
            @Override
            public void onImageUrlAddress(JSONObject params) {
                if(params!=null) {
                    String imageurl = params.optString("imageUrl");
                    mSusBallImage = imageurl;
                }
            }

        });
        addSubListener(dispatcher);
        setDynamicSchemeDispatcher("easybrowse", dispatcher);
    }


    private void registerListenerWhenResume() {
        FavorSuccessManager.getInstance().registerFavorSuccessListener(mFavorSuccessObj);

    }

    private void unRegisterListenerWhenOnPause() {
        FavorSuccessManager.getInstance().unRegisterFavorSuccessListener(mFavorSuccessObj);
    }

    private boolean shouldShowCloseBar(int keyCode) {
        // True only for the back key while the web view can still go back.
        if (keyCode == KeyEvent.KEYCODE_BACK && shouldShowCloseBar()){
            return true;
        }
        return false;
    }

    private boolean shouldShowCloseBar() {
        // False when the web view wrapper is invalid, the inner view is null or destroyed, or
        // there is no back history.
        if(!isValidWebView()){
            return false;
        }

        BdSailorWebView webView = mBrowserView.getLightBrowserWebView().getWebView();
        if(webView==null){
            return false;
        }
        return !webView.isDestroyed() && webView.canGoBack();
    }


    private void favorWebPage(boolean isUserTrigger) {

    }

    private void onPageChangedFromTitle(String title) {
        Intent intent = getIntent();
        // The title is captured only for pages opened from the mini-player, and only the first
        // one, since mTitle must still be empty.
        if (intent.hasExtra("pagefrom")
                && TextUtils.equals(intent.getStringExtra("pagefrom"), "tts_subject_miniplayer_page")
                && TextUtils.isEmpty(mTitle)) {
            mTitle = title;
        }
    }

    private void updateShareButtonState(boolean isEnabled) {
        // Does nothing when there is no action bar or it lacks the share item; otherwise the
        // item's state changes and the menu is told to refresh.
        BdActionBar barMenu = getBdActionBar();
        if (barMenu == null || barMenu.findItem(SHARE_MENU_ID) == null) {
            return;
        }
        barMenu.findItem(SHARE_MENU_ID).setEnabled(isEnabled);
        barMenu.notifyMenuSetChanged();
    }

    private void eventBusToolBarLikeInfo() {
    }

    private void eventBusWendaBarInfo() {
    }
}
