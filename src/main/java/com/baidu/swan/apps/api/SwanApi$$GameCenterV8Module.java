/*
 * Exposes two JavaScript-callable methods, postGameCenterMessage and postGameCenterMessageSync,
 * that forward their parameter string to the matching method of one GameCenterApi and return the
 * result as JSON. Both methods read and fill the same mApis entry, so whichever runs first creates
 * the instance and the other reuses it. Each call goes through ApiCallChecker under its own path
 * before the api is used. In debug builds failures are logged, rethrown on the main thread and
 * answered with an empty string; otherwise they reach the caller.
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

public class SwanApi$$GameCenterV8Module {
    /**
     * Shared by both methods, which use the same key, so one GameCenterApi serves both.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();
    private static final boolean DEBUG = SwanBaseApi.DEBUG;
    private static final String TAG = "Api-Base";
    /**
     * Context given to the GameCenterApi when it is first built.
     */
    private ISwanApiContext mSwanApiContext;

    public SwanApi$$GameCenterV8Module(ISwanApiContext swanApiContext){
        mSwanApiContext = swanApiContext;
    }

    @JavascriptInterface
    public String postGameCenterMessage(final String params){
        try{
            if ( DEBUG ){
                Log.d(TAG,"====================GameCenter.postGameCenterMessage[type:V8, v8 binding:false]====================");
            }

            GameCenterApi api = null;
            // Same key as in postGameCenterMessageSync, so a GameCenterApi made by either method
            // is found here.
            Object obj = mApis.get("2077414795");
            if ( ( null != obj ) && ( obj instanceof GameCenterApi ) ){
                api = ( GameCenterApi ) obj;
            }else {
               api = new GameCenterApi(mSwanApiContext);
                mApis.put("2077414795", api);
            }

            // Checked under this method's own path; on true the checker's result is serialized and
            // returned unchanged.
            final Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkApiCall(api,"swanAPI/postGameCenterMessage");
            if ( check.first){
                return (( ISwanApiResult ) check.second).toJsonString();
            }
            final ISwanApiResult result = api.postGameCenterMessage(params);
            // A null result is reported as an empty string.
            final String json = null == result ? "" : result.toJsonString();
            if ( DEBUG ){
                Log.d(TAG,"====================[[GameCenter.postGameCenterMessage[type:V8, v8 binding:false] result]]" + json);
            }

            return json;
        } catch ( final Throwable t){
            if ( DEBUG ){
                Log.e(TAG,"====================[[GameCenter.postGameCenterMessage[type:V8, v8 binding:false] with exception]]",t);
                // rethrow the original throwable on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    // Runs later on the main looper, surfacing the failure there while this call
                    // returns an empty string.
                    @Override
                    public void run() {
                        throw this.<RuntimeException>rethrow(t);
                    }

                    // The unchecked cast to T, inferred as RuntimeException, lets any Throwable
                    // leave run undeclared.
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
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
                Log.d(TAG,"====================GameCenter.postGameCenterMessageSync[type:V8, v8 binding:false]====================");
            }

            GameCenterApi api = null;
            // Looks up the instance that postGameCenterMessage may already have created.
            Object obj = mApis.get("2077414795");
            if ( ( null != obj ) && ( obj instanceof GameCenterApi ) ){
                api = ( GameCenterApi ) obj;
            }else {
               api = new GameCenterApi(mSwanApiContext);
                mApis.put("2077414795", api);
            }

            // Checked under its own path, distinct from the one postGameCenterMessage uses.
            final Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkApiCall(api,"swanAPI/postGameCenterMessageSync");
            if ( check.first){
                return (( ISwanApiResult ) check.second).toJsonString();
            }
            final ISwanApiResult result = api.postGameCenterMessageSync(params);
            // Same null-to-empty rule as the other method.
            final String json = null == result ? "" : result.toJsonString();
            if ( DEBUG ){
                Log.d(TAG,"====================[[GameCenter.postGameCenterMessageSync[type:V8, v8 binding:false] result]]" + json);
            }

            return json;
        } catch ( final Throwable t){
            if ( DEBUG ){
                Log.e(TAG,"====================[[GameCenter.postGameCenterMessageSync[type:V8, v8 binding:false] with exception]]",t);
                // rethrow the original throwable on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        throw this.<RuntimeException>rethrow(t);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                return "";
            }else {
                // Outside debug the throwable goes back to the caller.
                throw t;
            }
        }

    }

}
