/*
 * An activity shell around LightBrowserContainer, which is built in the constructor with this
 * activity filling every callback argument. Lifecycle, key, configuration, activity-result,
 * permission and night-mode events are forwarded to the container. On the way up the container
 * runs after super; on pause, stop and destroy it runs before super. The container's callback
 * interfaces are implemented with defaults that do nothing or return false, null or a fixed value,
 * which subclasses such as ImmerseBrowserActivity override. The public accessors and helpers
 * simply delegate to the container.
 */
package com.baidu.searchbox.novel.lightbrowser;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;

import com.baidu.android.common.menu.CommonMenuItem;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.novel.appframework.BaseActivity;
import com.baidu.searchbox.novel.lightbrowser.container.LightBrowserContainer;
import com.baidu.searchbox.novel.lightbrowser.container.base.IActionToolbarCallback;
import com.baidu.searchbox.novel.lightbrowser.container.base.IFrameContext;
import com.baidu.searchbox.novel.lightbrowser.container.base.IFrameExtHandler;
import com.baidu.searchbox.novel.lightbrowser.container.base.IMenuCallback;
import com.baidu.searchbox.novel.lightbrowser.container.base.IWebViewNotifier;
import com.baidu.searchbox.novel.lightbrowser.view.LightBrowserView;
import com.baidu.searchbox.novel.widget.SlideInterceptor;
import com.baidu.searchbox.novelui.BdActionBar;
import com.baidu.searchbox.toolbar.CommonToolBar;
import com.baidu.searchbox.toolbar.ToolBarItem;
import com.baidu.searchbox.unitedscheme.UnitedSchemeBaseDispatcher;
import com.baidu.searchbox.novel.lightbrowser.model.ToolBarIconData;
import com.baidu.webkit.sdk.WebResourceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LightBrowserActivity extends BaseActivity
        implements IActionToolbarCallback, IFrameContext, IFrameExtHandler, IMenuCallback, IWebViewNotifier, SlideInterceptor {
    public static final String TAG = "LightBrowserActivity";
    public static final boolean DEBUG = BrowserSessionManager.GLOBAL_DEBUG;

    /**
     * Created in the constructor rather than in onCreate, so it exists before any lifecycle
     * callback; it is protected for subclasses.
     */
    protected LightBrowserContainer mLightBrowserContainer;

    public LightBrowserActivity() {
        mLightBrowserContainer = new LightBrowserContainer(this, this, this, this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window mWindow = getWindow();
        // With ADJUST_PAN the window pans to keep a focused input visible instead of being resized
        // when the keyboard opens.
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if (DEBUG) {
            // Debug builds log the full launching intent as a URI.
            Log.d(TAG, "onCreate intent=" + getIntent().toUri(Intent.URI_INTENT_SCHEME));
        }

        // On API level O alone, sliding is disabled and the activity is made opaque. Elsewhere
        // sliding is on with this activity as the SlideInterceptor, so isSlidable decides for each
        // touch.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setEnableSliding(false);
            setCurrentActivityNoTransparent();
        } else {
            setEnableSliding(true, this);
        }

        super.onCreate(savedInstanceState);


        // The container's onCreate runs only after the base activity's onCreate has finished.
        mLightBrowserContainer.onCreate();

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mLightBrowserContainer.onPostCreate(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mLightBrowserContainer.onAttachedToWindow();
    }

    @Override
    public void finish() {
        // Adds nothing to super.finish; doFinish and subclasses end up here.
        super.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLightBrowserContainer.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLightBrowserContainer.onResume();
    }

    @Override
    protected void onPause() {
        // Pause, stop and destroy notify the container before super, the reverse of the start and
        // resume order.
        mLightBrowserContainer.onPause();
        super.onPause();
    }


    @Override
    protected void onStop() {
        mLightBrowserContainer.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLightBrowserContainer.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        mLightBrowserContainer.onNewIntent(intent);
    }

    @Override
    public void onLowMemory() {
        // Only the container is notified; super.onLowMemory is not called.
        mLightBrowserContainer.onLowMemory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mLightBrowserContainer.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 101 goes to the container; other permission results go to the base
        // activity.
        if (requestCode == 101){
            mLightBrowserContainer.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //for slide back statistics
    @Override
    protected void slideBackStatistic() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The container gets the first chance at each key, and a true result consumes it before
        // super sees it.
        if (mLightBrowserContainer.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (mLightBrowserContainer.onKeyUp(keyCode, event)) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        mLightBrowserContainer.onConfigurationChanged(newConfig);
    }

    /**
     * The hooks below are the defaults for the container callbacks: they do nothing or return
     * false, null or a fixed value until a subclass overrides them.
     */
    @Override
    public void onInitActionBar() {
        // Empty implementation
    }

    @Override
    public boolean onToolBarItemClick(View clickView, ToolBarItem barItem) {
        return false;
    }

    @Override
    public boolean onCommonMenuItemClick(View view, CommonMenuItem menuItem) {
        return false;
    }

    @Override
    public boolean onToolBarBackPressed() {
        return false;
    }

    @Override
    public List<ToolBarItem> getToolBarItemList() {
        return null;
    }

    @Override
    public void addSpeedLogOnCreateBegin(Intent startIntent) {
    }

    @Override
    public void addSpeedLogOnCreateEnd() {
    }


    @Override
    public String getSource() {
        // The source, from, page and slog values are all read from the container.
        return getBrowserContainer().getSlogSource();
    }

    @Override
    public String getFrom() {
        return getBrowserContainer().getSlogFrom();
    }

    @Override
    public String getPage() {
        return getBrowserContainer().getSlogPage();
    }

    protected String getSlog() {
        return getBrowserContainer().getSlog();
    }

    @Override
    public Activity getActivity() {
        return super.getActivity();
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean handleSetContentView() {
        return false;
    }

    @Override
    public boolean handleLoadUrl() {
        return false;
    }

    @Override
    public String getToolBarMenuStatisticSource() {
        return null;
    }

    @Override
    public HashMap<String, String> handleToolBarStat(ToolBarItem barItem) {
        return null;
    }


    @Override
    public String obtainPageTitle() {
        return null;
    }


    @Override
    public LinearLayout initBrowserLayout() {
        return null;
    }

    @Override
    public void doFinish() {
        // The container ends the page through this method, which simply finishes the activity.
        finish();
    }


    @Override
    public String obtainHost() {
        // Null here; ImmerseBrowserActivity returns its own tag instead.
        return null;
    }

    @Override
    public String obtainNid() {
        return null;
    }


    @Override
    public boolean onActionBarMenuPressed() {
        return false;
    }

    @Override
    public boolean onActionBarBackPressed() {
        return false;
    }

    @Override
    public boolean handleUpdateFavor(String url) {
        return false;
    }

    @Override
    public boolean enableUpdateTitle() {
        // The only title-related hook that defaults to true.
        return true;
    }

    @Override
    public String obtainDemoteFavorUrl() {
        // Returns an empty string rather than null.
        return "";
    }

    @Override
    public JSONObject obtainSuspensionBallData() {
        return null;
    }

    @Override
    public JSONObject getMenuJsConfig() {
        return null;
    }


    public BdActionBar getBdActionBar() {
        return mLightBrowserContainer.getBdActionBar();
    }

    public CommonToolBar getToolBar() {
        return mLightBrowserContainer.getToolBar();
    }

    public LightBrowserView getBrowserView() {
        return mLightBrowserContainer.getBrowserView();
    }

    public void setBrowserView(LightBrowserView browserView) {
        mLightBrowserContainer.setBrowserView(browserView);
    }

    public LightBrowserContainer getBrowserContainer() {
        return mLightBrowserContainer;
    }

    public String getUrl() {
        return getBrowserContainer().getUrl();
    }

    public void showMenu() {
        getBrowserContainer().showMenu();
    }

    public void dismissMenu() {
        getBrowserContainer().dismissMenu();
    }

    public void loadJavaScript(String script) {
        getBrowserContainer().loadJavaScript(script);
    }

    public void loadJavaScript(String script, ValueCallback<String> resultCallback) {
        getBrowserContainer().loadJavaScript(script, resultCallback);
    }

    /**
     * Provide javascript interface
     *
     * @param object the native object to expose to JavaScript.
     * @param name   The name to use to expose the class in Javascript.
     *               If the name is "foo", and <code>methodOnObject</code> has exposed method "bar",
     *               then JavaScript code can call foo.bar() to invoke
     *               methodOnObject.bar() on the native object.
     */
    public void addJavascriptInterface(Object object, String name) {
        getBrowserContainer().addJavascriptInterface(object, name);
    }

    @Override
    public boolean isSlidable(MotionEvent event) {
        // Consulted only when sliding was enabled with this activity as the interceptor, which is
        // every API level except O; the container decides from the event.
        return mLightBrowserContainer.canSlide(event);
    }

    public String getToolBarIconsData() {
        return getBrowserContainer().getToolBarIconsData();
    }

    public ArrayList<ToolBarIconData> getToolBarIconData() {
        return getBrowserContainer().getToolBarIconData();
    }

    /**
     * Subclasses use this to register module-specific scheme dispatchers, as
     * ImmerseBrowserActivity does for "immerseBrowser".
     */
    public void setDynamicSchemeDispatcher(String moduleName, UnitedSchemeBaseDispatcher baseDispatcher) {
        getBrowserContainer().setDynamicSchemeDispatcher(moduleName, baseDispatcher);
    }

    @Override
    public void onNightModeChanged(boolean night) {
        super.onNightModeChanged(night);
        // The base activity handles the change first, then the container.
        mLightBrowserContainer.onNightModeChanged(night);
    }

    public void broadcastFire(String channel, String action, String param) {
        getBrowserContainer().broadcastFire(channel, action, param);
    }

    /**
     * The web view notifications from here on are no-ops by default.
     */
    @Override
    public void notifyWebViewInitFinished() {

    }

    @Override
    public void notifyPageStarted(BdSailorWebView webview, String url, Bitmap favicon) {

    }

    @Override
    public void notifyPageFinished(BdSailorWebView webview, String url) {

    }

    @Override
    public void notifyPageBackOrForward(BdSailorWebView webview, int steps) {

    }

    @Override
    public void notifyUpdateVisitedHistory(BdSailorWebView webview, String url, boolean isReload) {

    }

    @Override
    public void notifyReceivedTitle(BdSailorWebView webview, String title) {

    }

    @Override
    public void notifyReceivedError(BdSailorWebView webview, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void notifyProgressChanged(BdSailorWebView webview, int progress) {

    }

    @Override
    public boolean notifyOverrideUrlLoading(BdSailorWebView webView, String url) {
        // Returning false leaves URL loading to the default handling.
        return false;
    }

    @Override
    public void notifyPageCommitVisible(BdSailorWebView bdSailorWebView, String url) {

    }

    @Override
    public WebResourceResponse notifyInterceptRequest(BdSailorWebView webview, String url) {
        // A null response means no request is intercepted.
        return null;
    }

    @Override
    public void onLoadFailure() {

    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onInterceptRequestSuccess(String url) {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public boolean needAppendPublicParam() {
        return false;
    }

    @Override
    public boolean needAddSpeedLogInBase() {
        // Of the need* flags, this and needWebViewGoBack default to true, while
        // needAppendPublicParam defaults to false.
        return true;
    }

    @Override
    public boolean needWebViewGoBack() {
        return true;
    }

    @Override
    public void notifyWebViewRelease() {

    }

    @Override
    public void notifyFirstScreenPaintFinished(BdSailorWebView view, String url) {}
}
