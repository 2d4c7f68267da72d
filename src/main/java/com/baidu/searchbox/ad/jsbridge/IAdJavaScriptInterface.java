/*
 * Declares the operations of an ad JavaScript bridge for a WebView. Only adAlsEvent carries
 * @JavascriptInterface, so once an implementation is added to a WebView it is the one method of
 * this interface that page script can call, passing an event JSON string. Impl does nothing in
 * every method, and its static get hands out the implementation obtained from AdServiceLocator.
 */
package com.baidu.searchbox.ad.jsbridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.feed.ad.AdServiceLocator;
import com.baidu.searchbox.feed.ad.IAdAlsCallback;

import org.json.JSONObject;

public interface IAdJavaScriptInterface extends NoProGuard {

    IAdJavaScriptInterface instance(Context context, Object view);

    void loadJavaScript(String url);

    void loadJavaScript(String url, JSONObject headers);

    void setAlsCallback(IAdAlsCallback callback);

    void injectJSFile(String fileName, String interfaceName);

    @JavascriptInterface
    void adAlsEvent(String eventJson);

    /**
     * 空实现
     */
    class Impl implements IAdJavaScriptInterface {
        /**
         * Fetched once, when Impl is first initialized; get returns this stored value.
         */
        private static final IAdJavaScriptInterface AD_JAVASCRIPT_INTERFACE
                = AdServiceLocator.getAdJavaScriptInterface();

        public static final IAdJavaScriptInterface EMPTY = new Impl();

        public static IAdJavaScriptInterface get() {
            AdServiceLocator.getAdJavaScriptInterface();
            return AD_JAVASCRIPT_INTERFACE;
        }

        @Override
        public IAdJavaScriptInterface instance(Context context, Object view) {
            // Returns null instead of a bound instance, so callers holding EMPTY must handle a
            // null result.
            return null;
        }

        @Override
        public void loadJavaScript(String url) {

        }

        @Override
        public void loadJavaScript(String url, JSONObject headers) {

        }

        @Override
        public void setAlsCallback(IAdAlsCallback callback) {

        }

        @Override
        public void injectJSFile(String fileName, String interfaceName) {

        }

        @JavascriptInterface
        @Override
        public void adAlsEvent(String eventJson) {

        }
    }
}
