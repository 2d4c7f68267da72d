/*
 * Opens a light browser page for novel payments and bridges it to native code. actionStart appends
 * an action name to the request base URL, runs the result through the URL processor and the
 * from-action tagging, and starts this activity with the URL and browser extras. Once the web view
 * is ready, two JavaScript bridges are registered on it. On destroy, the novel bridge is removed
 * and the ad-free workflow is told the pay page closed.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelJavaScriptInterface;
import com.baidu.searchbox.novel.IActivity;
import com.baidu.searchbox.novel.browseradapter.BrowserWebViewWrapper;
import com.baidu.searchbox.novel.browseradapter.NovelBaseLightBrowserActivity;
import com.baidu.searchbox.novel.browseradapter.NovelBrowserEnv;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.story.advert.NovelAdFreeBy8yuanWorkFlow;
import com.baidu.searchbox.story.net.base.NovelRequestConfig;
import com.baidu.searchbox.story.pay.PayJavaScriptInterface;

public class NovelPayActivity extends NovelBaseLightBrowserActivity implements IActivity{

    public static final String JAVASCRIPT_INTERFACE_NAME = "BLightApp";

    public static void actionStartFor8yuanFreeAd(Context context){
        if (context == null) {
            return;
        }
        // Uses a fixed recharge action name. A null context returns here before any URL is built.
        actionStart(context, "recharge_8_yuan_book_bean");
    }

    public static void actionStart(Context context, String action){
        String unifiedUrl = UrlProcessor
        .getInstance(context)
        .processUrl(NovelRequestConfig.getBaseUrl() + action);
        String singleTopUrl = NovelHomeActivity.addFromActionToUrl(unifiedUrl) ;
        Intent intent = new Intent(context, NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", singleTopUrl);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        // Needed because context may be a non-Activity context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void notifyWebViewInitFinished() {
        super.notifyWebViewInitFinished();
        // The bridges are registered here rather than in onCreate, so the web view they attach to
        // has finished initialising.
        addJavascriptInterface();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NovelBrowserEnv.init(getActivity(this));
    }

    private void addJavascriptInterface() {
        if (getBrowserView() == null) {
            return;
        }
        BdSailorWebView webview = getBrowserView().getLightBrowserWebView().getWebView();
        // Page scripts see the novel bridge as "Bdbox_android_novel" and the pay bridge as
        // BLightApp.
        addJavascriptInterface(
                new NovelJavaScriptInterface(getActivity(this), new BrowserWebViewWrapper(webview)),
                "Bdbox_android_novel");
        addJavascriptInterface(
                new PayJavaScriptInterface(getActivity(), webview), JAVASCRIPT_INTERFACE_NAME);
    }

    @Override
    protected void onDestroy() {
        if (getBrowserView() != null) {
            // Runs before super.onDestroy, so the browser view is read before the base teardown.
            new BrowserWebViewWrapper(getBrowserView().getLightBrowserWebView().getWebView())
            .removeJavascriptInterface("Bdbox_android_novel");
        }
        super.onDestroy();
        // Notifies the ad-free workflow after teardown, each time this page is destroyed.
        NovelAdFreeBy8yuanWorkFlow.getInstance().onPayPageClosed();
    }

    @Override
    public String obtainHost() {
        return "NovelPayActivity";
    }
}
