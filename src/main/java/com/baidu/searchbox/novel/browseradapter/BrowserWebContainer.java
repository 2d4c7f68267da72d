/*
 * Wraps a LightBrowserWebView, either created from a Context or passed in, and forwards URL
 * loading, back navigation, key events, reload, scroll listeners and destroy to it. Every
 * forwarding method does nothing when the view is null. A BrowserWebViewWrapper around the inner
 * web view is built on first request and then reused.
 */
package com.baidu.searchbox.novel.browseradapter;

import android.content.Context;
import android.view.KeyEvent;

import com.baidu.searchbox.novel.lightbrowser.scroll.WebViewScrollListener;
import com.baidu.searchbox.novel.lightbrowser.view.LightBrowserWebView;

public class BrowserWebContainer {

    private LightBrowserWebView webView ;
    private BrowserWebViewWrapper webViewHelper;

   public BrowserWebContainer(Context context){
        webView = new LightBrowserWebView(context);
    }

    /**
     * The passed view may be null, in which case every forwarding method is skipped and onKeyDown
     * reports false.
     */
    public BrowserWebContainer(LightBrowserWebView webView){
        this.webView = webView;
    }


    public LightBrowserWebView getLightBrowserWebView(){
        return webView;
    }

    public void loadUrl(String url){
        if(webView != null){
            webView.loadUrl(url);
        }
    }

    public BrowserWebViewWrapper getWebViewHelper(){
       // The wrapper is built once and cached. With no view it is never built, so this returns
       // null.
       if(webView != null && webViewHelper == null){
           webViewHelper = new BrowserWebViewWrapper(webView.getWebView());
       }
       return webViewHelper;
    }


    public void goBack(){
       if(webView != null){
           webView.goBack();
       }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event){
       if(webView != null){
          return webView.onKeyDown(keyCode, event);
       }
       return false;
    }

    /**
     * The fields are not cleared, so after this call the getters still hand out the destroyed view
     * and any cached wrapper.
     */
    public void destroy(){
       if(webView != null){
           webView.destroy();
       }
    }


    public void reload(){
       if(webView != null){
           webView.reload();
       }
    }


    //监听WebView的scroll事件
    public void addWebViewScrollEvent(WebViewScrollListener scrollEventListener){
       if(webView != null){
           webView.addWebViewScrollEvent(scrollEventListener);
       }
    }

}
