/*
 * Exposes a JavaScript-callable compressImage that passes its parameter string to a
 * CompressImageApi and returns the result as JSON. The api is built on first use with the module
 * context and cached. ApiCallChecker runs first and may answer instead. Failures are logged and,
 * in debug builds, rethrown on the main thread while the caller gets an empty string.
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

public class SwanApi$$ImageV8Module {
    /**
     * Keeps the CompressImageApi between calls under a fixed key.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();
    private static final boolean DEBUG = SwanBaseApi.DEBUG;
    private static final String TAG = "Api-Base";
    private ISwanApiContext mSwanApiContext;

    public SwanApi$$ImageV8Module(ISwanApiContext swanApiContext){
        mSwanApiContext = swanApiContext;
    }

    @JavascriptInterface
    public String compressImage(final String params){
        try{
            if ( DEBUG ){
                Log.d(TAG,"====================Image.compressImage[type:V8, v8 binding:false]====================");
            }

            CompressImageApi api = null;
            Object obj = mApis.get("-1252730367");
            // An absent or mistyped entry leads to a new instance that overwrites it.
            if ( ( null != obj ) && ( obj instanceof CompressImageApi ) ){
                api = ( CompressImageApi ) obj;
            }else {
               api = new CompressImageApi(mSwanApiContext);
                mApis.put("-1252730367", api);
            }

            final Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkApiCall(api,"swanAPI/compressImage");
            // A true first value means the checker's result is returned and compressImage is
            // skipped.
            if ( check.first){
                return (( ISwanApiResult ) check.second).toJsonString();
            }
            final ISwanApiResult result = api.compressImage(params);
            // A null result is sent back as an empty string.
            final String json = null == result ? "" : result.toJsonString();
            if ( DEBUG ){
                Log.d(TAG,"====================[[Image.compressImage[type:V8, v8 binding:false] result]]" + json);
            }

            return json;
        } catch ( final Throwable t){
            if ( DEBUG ){
                Log.e(TAG,"====================[[Image.compressImage[type:V8, v8 binding:false] with exception]]",t);
                // rethrow the original throwable on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    // Runs later on the main looper, so this call still returns an empty string
                    // first.
                    @Override
                    public void run() {
                        throw this.<RuntimeException>rethrow(t);
                    }

                    // The unchecked cast to T lets a checked Throwable be thrown from run without
                    // a throws clause.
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

}
