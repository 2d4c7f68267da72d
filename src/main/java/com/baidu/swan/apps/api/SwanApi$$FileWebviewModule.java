/*
 * Gives JavaScript a shareFile entry point backed by one lazily built ShareFileApi, returning the
 * api's result serialized to JSON. Each call consults ApiCallChecker before the api runs. Debug
 * builds log failures, rethrow them on the main thread and answer with an empty string, while
 * other builds let them propagate.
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

public class SwanApi$$FileWebviewModule {
    /**
     * Cache of api instances keyed by a fixed string, shared by every call on this module.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();
    private static final boolean DEBUG = SwanBaseApi.DEBUG;
    private static final String TAG = "Api-Base";
    /**
     * Passed to the ShareFileApi constructor and set once, in this class's constructor.
     */
    private ISwanApiContext mSwanApiContext;

    public SwanApi$$FileWebviewModule(ISwanApiContext swanApiContext){
        mSwanApiContext = swanApiContext;
    }

    @JavascriptInterface
    public String shareFile(final String params){
        try{
            if ( DEBUG ){
                Log.d(TAG,"====================File.shareFile[type:Webview, v8 binding:false]====================");
            }

            ShareFileApi api = null;
            Object obj = mApis.get("-2057135077");
            if ( ( null != obj ) && ( obj instanceof ShareFileApi ) ){
                api = ( ShareFileApi ) obj;
            }else {
               // Built with the module context and stored so later calls skip construction.
               api = new ShareFileApi(mSwanApiContext);
                mApis.put("-2057135077", api);
            }

            final Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkApiCall(api,"swanAPI/shareFile");
            // If the checker flags the call, its result is returned and shareFile is not invoked.
            if ( check.first){
                return (( ISwanApiResult ) check.second).toJsonString();
            }
            final ISwanApiResult result = api.shareFile(params);
            // Null from the api maps to an empty string.
            final String json = null == result ? "" : result.toJsonString();
            if ( DEBUG ){
                Log.d(TAG,"====================[[File.shareFile[type:Webview, v8 binding:false] result]]" + json);
            }

            return json;
        } catch ( final Throwable t){
            if ( DEBUG ){
                Log.e(TAG,"====================[[File.shareFile[type:Webview, v8 binding:false] with exception]]",t);
                // rethrow the original throwable on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        throw this.<RuntimeException>rethrow(t);
                    }

                    // Generic rethrow: because T is inferred as RuntimeException, a checked
                    // Throwable can leave run without a throws clause.
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                return "";
            }else {
                // Non-debug builds propagate the throwable to whoever invoked the bridge method.
                throw t;
            }
        }

    }

}
