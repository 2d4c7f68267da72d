/*
 * Gives JavaScript two entry points, postGameCenterMessage and postGameCenterMessageSync, that
 * both delegate to a single GameCenterApi cached in mApis and return its result as a JSON string.
 * Both use the same key, so the instance is created by whichever method runs first and reused by
 * the other. ApiCallChecker is consulted with each method's own path before the api is touched.
 * Debug builds log failures, rethrow them on the main thread and return an empty string, and other
 * builds let them propagate.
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
import com.baidu.swan.apps.api.result.ISwanApiResult;
import com.baidu.swan.apps.gamecenter.GameCenterApi;

import java.util.concurrent.ConcurrentHashMap;

public class SwanApi$$GameCenterWebviewModule {
    /**
     * One entry, keyed the same from both methods, holds the shared GameCenterApi.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();
    private static final boolean DEBUG = SwanBaseApi.DEBUG;
    private static final String TAG = "Api-Base";
    /**
     * Stored once by the constructor and used to build the api.
     */
    private ISwanApiContext mSwanApiContext;

    public SwanApi$$GameCenterWebviewModule(ISwanApiContext swanApiContext){
        mSwanApiContext = swanApiContext;
    }

    @JavascriptInterface
    public String postGameCenterMessage(final String params){
        try{
            if ( DEBUG ){
                Log.d(TAG,"====================GameCenter.postGameCenterMessage[type:Webview, v8 binding:false]====================");
            }

            GameCenterApi api = null;
            Object obj = mApis.get("2077414795");
            // A missing or mismatched entry fails this test and goes to the creation branch.
            if ( ( null != obj ) && ( obj instanceof GameCenterApi ) ){
                api = ( GameCenterApi ) obj;
            }else {
               api = new GameCenterApi(mSwanApiContext);
                mApis.put("2077414795", api);
            }

            // When check.first is true, check.second is serialized and returned, and the api is
            // not called.
            final Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkApiCall(api,"swanAPI/postGameCenterMessage");
            if ( check.first){
                return (( ISwanApiResult ) check.second).toJsonString();
            }
            final ISwanApiResult result = api.postGameCenterMessage(params);
            // A null result gives an empty string.
            final String json = null == result ? "" : result.toJsonString();
            if ( DEBUG ){
                Log.d(TAG,"====================[[GameCenter.postGameCenterMessage[type:Webview, v8 binding:false] result]]" + json);
            }

            return json;
        } catch ( final Throwable t){
            if ( DEBUG ){
                Log.e(TAG,"====================[[GameCenter.postGameCenterMessage[type:Webview, v8 binding:false] with exception]]",t);
                // rethrow the original throwable on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    // Executes on the main thread after this call has returned, so the debug
                    // failure shows there.
                    @Override
                    public void run() {
                        throw this.<RuntimeException>rethrow(t);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                // The caller gets an empty string, as for a null result.
                return "";
            }else {
                throw t;
            }
        }

    }

    @JavascriptInterface
    public String postGameCenterMessageSync(final String params){
        try{
            if ( DEBUG ){
                Log.d(TAG,"====================GameCenter.postGameCenterMessageSync[type:Webview, v8 binding:false]====================");
            }

            GameCenterApi api = null;
            // Finds the GameCenterApi created by either method.
            Object obj = mApis.get("2077414795");
            if ( ( null != obj ) && ( obj instanceof GameCenterApi ) ){
                api = ( GameCenterApi ) obj;
            }else {
               api = new GameCenterApi(mSwanApiContext);
                mApis.put("2077414795", api);
            }

            // The Sync variant has its own check path.
            final Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkApiCall(api,"swanAPI/postGameCenterMessageSync");
            if ( check.first){
                return (( ISwanApiResult ) check.second).toJsonString();
            }
            final ISwanApiResult result = api.postGameCenterMessageSync(params);
            // Null becomes an empty string here too.
            final String json = null == result ? "" : result.toJsonString();
            if ( DEBUG ){
                Log.d(TAG,"====================[[GameCenter.postGameCenterMessageSync[type:Webview, v8 binding:false] result]]" + json);
            }

            return json;
        } catch ( final Throwable t){
            if ( DEBUG ){
                Log.e(TAG,"====================[[GameCenter.postGameCenterMessageSync[type:Webview, v8 binding:false] with exception]]",t);
                // rethrow the original throwable on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        throw this.<RuntimeException>rethrow(t);
                    }

                    // The cast to T, inferred as RuntimeException, throws a possibly checked
                    // Throwable from run undeclared.
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                return "";
            }else {
                // Non-debug builds pass the throwable on to the caller.
                throw t;
            }
        }

    }

}
