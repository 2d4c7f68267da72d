/*
 * Bridges JavaScript's compressImage call to a CompressImageApi that is created once with the
 * module context and kept in mApis, returning the api's result serialized to JSON. Before the api
 * runs, ApiCallChecker is consulted, and its result is returned when it flags the call. Debug
 * builds log failures, rethrow them on the main thread and return an empty string; other builds
 * propagate them.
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
import com.baidu.swan.apps.api.module.image.CompressImageApi;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

public class SwanApi$$ImageWebviewModule {
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();
    private static final boolean DEBUG = SwanBaseApi.DEBUG;
    private static final String TAG = "Api-Base";
    /**
     * Given to the CompressImageApi on construction.
     */
    private ISwanApiContext mSwanApiContext;

    public SwanApi$$ImageWebviewModule(ISwanApiContext swanApiContext){
        mSwanApiContext = swanApiContext;
    }

    @JavascriptInterface
    public String compressImage(final String params){
        try{
            if ( DEBUG ){
                Log.d(TAG,"====================Image.compressImage[type:Webview, v8 binding:false]====================");
            }

            CompressImageApi api = null;
            Object obj = mApis.get("-1252730367");
            if ( ( null != obj ) && ( obj instanceof CompressImageApi ) ){
                api = ( CompressImageApi ) obj;
            }else {
               api = new CompressImageApi(mSwanApiContext);
                // Stored so later calls reuse this instance.
                mApis.put("-1252730367", api);
            }

            final Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkApiCall(api,"swanAPI/compressImage");
            // On true the api is bypassed and the checker's result answers the call.
            if ( check.first){
                return (( ISwanApiResult ) check.second).toJsonString();
            }
            final ISwanApiResult result = api.compressImage(params);
            // Null from the api maps to an empty string.
            final String json = null == result ? "" : result.toJsonString();
            if ( DEBUG ){
                Log.d(TAG,"====================[[Image.compressImage[type:Webview, v8 binding:false] result]]" + json);
            }

            return json;
        } catch ( final Throwable t){
            if ( DEBUG ){
                Log.e(TAG,"====================[[Image.compressImage[type:Webview, v8 binding:false] with exception]]",t);
                // rethrow the original throwable on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    // Executing on the main thread makes the debug failure surface there, after
                    // this call returns.
                    @Override
                    public void run() {
                        throw this.<RuntimeException>rethrow(t);
                    }

                    // T is inferred as RuntimeException, so the cast lets any Throwable escape run
                    // undeclared.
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
