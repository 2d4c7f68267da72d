/*
 * Bridges the JavaScript call showFavoriteGuide to a ShowFavoriteGuideApi that is built on first
 * use and cached, returning its result as a JSON string. ApiCallChecker runs before the api.
 * Failures are logged and, in debug builds, rethrown on the main thread while the caller gets an
 * empty string.
 */
package com.baidu.swan.apps.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.webkit.JavascriptInterface;

import com.baidu.swan.apps.api.check.ApiCallChecker;
import com.baidu.swan.apps.api.base.ISwanApiContext;
import com.baidu.swan.apps.api.base.SwanBaseApi;
import com.baidu.swan.apps.api.module.favorite.ShowFavoriteGuideApi;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

public class SwanApi$$FavoriteWebviewModule {
    /**
     * Caches api objects under a fixed key so repeat calls reuse one instance.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();
    private static final boolean DEBUG = SwanBaseApi.DEBUG;
    private static final String TAG = "Api-Base";
    private ISwanApiContext mSwanApiContext;

    public SwanApi$$FavoriteWebviewModule(ISwanApiContext swanApiContext){
        mSwanApiContext = swanApiContext;
    }

    @JavascriptInterface
    public String showFavoriteGuide(final String params){
        try{
            if ( DEBUG ){
                Log.d(TAG,"====================Favorite.showFavoriteGuide[type:Webview, v8 binding:false]====================");
            }

            ShowFavoriteGuideApi api = null;
            Object obj = mApis.get("269275578");
            // A missing or wrongly typed entry is replaced by a fresh instance.
            if ( ( null != obj ) && ( obj instanceof ShowFavoriteGuideApi ) ){
                api = ( ShowFavoriteGuideApi ) obj;
            }else {
               api = new ShowFavoriteGuideApi(mSwanApiContext);
                mApis.put("269275578", api);
            }

            final Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkApiCall(api,"swanAPI/showFavoriteGuide");
            // A true first value skips the api, and the checker's own result is returned instead.
            if ( check.first){
                return (( ISwanApiResult ) check.second).toJsonString();
            }
            final ISwanApiResult result = api.showFavoriteGuide(params);
            // A null result becomes an empty string, not the text null.
            final String json = null == result ? "" : result.toJsonString();
            if ( DEBUG ){
                Log.d(TAG,"====================[[Favorite.showFavoriteGuide[type:Webview, v8 binding:false] result]]" + json);
            }

            return json;
        } catch ( final Throwable t){
            if ( DEBUG ){
                Log.e(TAG,"====================[[Favorite.showFavoriteGuide[type:Webview, v8 binding:false] with exception]]",t);
                // rethrow the original throwable on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    // Runs later on the main looper, so the failure surfaces on the main thread
                    // after this call has already returned.
                    @Override
                    public void run() {
                        throw this.<RuntimeException>rethrow(t);
                    }

                    // The cast to T, inferred as RuntimeException, lets a checked Throwable escape
                    // run undeclared.
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                return "";
            }else {
                // Outside debug the original throwable reaches the caller.
                throw t;
            }
        }

    }

}
