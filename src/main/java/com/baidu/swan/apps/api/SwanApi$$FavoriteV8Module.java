/*
 * Exposes a single favorite-guide call to JavaScript. It finds or creates one cached
 * ShowFavoriteGuideApi from the module's context and lets ApiCallChecker answer early if it
 * chooses. Otherwise it returns the api's result as a JSON string, using the same debug and
 * release error handling as the bookshelf modules.
 */
package com.baidu.swan.apps.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.webkit.JavascriptInterface;

import com.baidu.swan.apps.api.checker.ApiCallChecker;
import com.baidu.swan.apps.api.base.ISwanApiContext;
import com.baidu.swan.apps.api.base.SwanBaseApi;
import com.baidu.swan.apps.api.module.favorite.ShowFavoriteGuideApi;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

public class SwanApi$$FavoriteV8Module {
    private static final String SWAN_API_METHOD_SHOWFAVORITEGUIDE = "swanAPI/showFavoriteGuide";
    /**
     * Cache key for the single ShowFavoriteGuideApi instance held in mApis.
     */
    private static final String FAVORITE_GUIDE_API_KEY = "269275578";
    private static final String TAG = "Api-Base";
    private static final boolean DEBUG = SwanBaseApi.DEBUG;
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();
    private ISwanApiContext mSwanApiContext = null;

    public SwanApi$$FavoriteV8Module(ISwanApiContext swanApiContext) {
        this.mSwanApiContext = swanApiContext;
    }

    @JavascriptInterface
    public String showFavoriteGuide(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Favorite.showFavoriteGuide[type:V8, v8 binding:false]====================");
            }
            ShowFavoriteGuideApi result = null;
            Object apiFlag = this.mApis.get(FAVORITE_GUIDE_API_KEY);
            // Any other type under the key is treated as missing and overwritten below.
            if (apiFlag != null && (apiFlag instanceof ShowFavoriteGuideApi)) {
                result = (ShowFavoriteGuideApi) apiFlag;
            }
            if (result == null) {
                // Created on the first call and reused by later calls on this module instance.
                result = new ShowFavoriteGuideApi(this.mSwanApiContext);
                this.mApis.put(FAVORITE_GUIDE_API_KEY, result);
            }
            Pair<Boolean, ISwanApiResult> ret = ApiCallChecker.check(result, SWAN_API_METHOD_SHOWFAVORITEGUIDE);
            // When the checker's first value is true, its result is returned and showFavoriteGuide
            // is not called.
            if (((Boolean) ret.first).booleanValue()) {
                return ((ISwanApiResult) ret.second).toJsonString();
            }
            ISwanApiResult apiResult = result.showFavoriteGuide(params);
            // A null result turns into an empty string.
            String ret2 = apiResult == null ? "" : apiResult.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Favorite.showFavoriteGuide[type:V8, v8 binding:false] result]]" + ret2);
            }
            return ret2;
        } catch (Throwable th) {
            if (!DEBUG) {
                throw th;
            }
            Log.e(TAG, "====================[[Favorite.showFavoriteGuide[type:V8, v8 binding:false] with exception]]", th);
            // Debug only: the caller gets an empty string, and the main thread later rethrows the
            // captured throwable.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(th);
                }

                // Rethrows any throwable without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                    throw (T) t;
                }
            });
            return "";
        }
    }
}
