/*
 * Exposes a JavaScript-callable shareFile that hands the raw parameter string to a cached
 * ShareFileApi and returns its JSON result. The api is built once with the module's context and
 * kept in mApis. ApiCallChecker may answer in its place, and in debug builds errors are logged,
 * rethrown on the main thread and answered with an empty string.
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
import com.baidu.swan.apps.api.module.file.ShareFileApi;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

public class SwanApi$$FileV8Module {
    /**
     * Holds the ShareFileApi created on the first call, reused afterwards.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();
    private static final boolean DEBUG = SwanBaseApi.DEBUG;
    private static final String TAG = "Api-Base";
    private ISwanApiContext mSwanApiContext;

    public SwanApi$$FileV8Module(ISwanApiContext swanApiContext){
        mSwanApiContext = swanApiContext;
    }

    @JavascriptInterface
    public String shareFile(final String params){
        try{
            if ( DEBUG ){
                Log.d(TAG,"====================File.shareFile[type:V8, v8 binding:false]====================");
            }

            ShareFileApi api = null;
            // Any entry that is absent or not a ShareFileApi leads to a new instance being stored.
            Object obj = mApis.get("-2057135077");
            if ( ( null != obj ) && ( obj instanceof ShareFileApi ) ){
                api = ( ShareFileApi ) obj;
            }else {
               api = new ShareFileApi(mSwanApiContext);
                mApis.put("-2057135077", api);
            }

            // The path string is passed to the checker, and on true the checker's result answers
            // the call.
            final Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkApiCall(api,"swanAPI/shareFile");
            if ( check.first){
                return (( ISwanApiResult ) check.second).toJsonString();
            }
            final ISwanApiResult result = api.shareFile(params);
            // An api returning null yields an empty string.
            final String json = null == result ? "" : result.toJsonString();
            if ( DEBUG ){
                Log.d(TAG,"====================[[File.shareFile[type:V8, v8 binding:false] result]]" + json);
            }

            return json;
        } catch ( final Throwable t){
            if ( DEBUG ){
                Log.e(TAG,"====================[[File.shareFile[type:V8, v8 binding:false] with exception]]",t);
                // rethrow the original throwable on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    // Deferred to the main looper, so the debug failure shows up there without
                    // escaping this call.
                    @Override
                    public void run() {
                        throw this.<RuntimeException>rethrow(t);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                // The caller sees an empty string, the same as for a null result.
                return "";
            }else {
                throw t;
            }
        }

    }

}
