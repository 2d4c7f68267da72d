/*
 * Serves loadSubPackage to JavaScript in the same way as the V8 basic module, with only the log
 * labels differing. The first call builds a BasicSubPackageApi from the stored context and caches
 * it in mApis. Each call then passes through ApiCallChecker, and the handler's result goes back as
 * a JSON string, with an empty string for a null result. DEBUG decides whether an exception is
 * turned into an empty reply plus a deferred main-thread throw, or is rethrown to the caller.
 */
package com.baidu.swan.apps.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.webkit.JavascriptInterface;

import com.baidu.swan.apps.api.base.ISwanApiContext;
import com.baidu.swan.apps.api.base.SwanBaseApi;
import com.baidu.swan.apps.api.check.ApiCallChecker;
import com.baidu.swan.apps.api.module.basic.BasicSubPackageApi;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

public class SwanApi$$BasicWebviewModule {
    private static final boolean DEBUG = SwanBaseApi.DEBUG;

    private ISwanApiContext mSwanApiContext;
    private static final String TAG = "Api-Base";
    /**
     * Caches the one BasicSubPackageApi this module creates, so repeated calls share it.
     */
    private ConcurrentHashMap<String, Object> mApis;

    public SwanApi$$BasicWebviewModule(ISwanApiContext context) {
        mApis = new ConcurrentHashMap<>();
        mSwanApiContext = context;
    }

    @JavascriptInterface
    public String loadSubPackage(String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Basic.loadSubPackage[type:Webview, v8 binding:false]====================");
            }

            // Serves only as the map key for the handler.
            String apiTag = "-1249666566";

            Object object = mApis.get(apiTag);
            BasicSubPackageApi api;
            // On a miss, or if the stored value has a different type, a fresh handler replaces it.
            if (object != null && object instanceof BasicSubPackageApi) {
                api = (BasicSubPackageApi) object;
            } else {
                api = new BasicSubPackageApi(mSwanApiContext);
                mApis.put(apiTag, api);
            }


            // check
            Pair<Boolean, ISwanApiResult> checkResult = ApiCallChecker.checkApiCall(api, "swanAPI/loadSubPackage");
            // A stopping verdict from the checker returns its own JSON and skips the handler.
            if (checkResult.first) {
                return checkResult.second.toJsonString();
            }

            ISwanApiResult apiResult = api.loadSubPackage(params);
            // A null handler result is sent back as an empty string.
            String ret = apiResult == null ? "" : apiResult.toJsonString();

            if (DEBUG) {
                Log.d(TAG, "====================[[" + "Basic.loadSubPackage[type:Webview, v8 binding:false]" + " result]]" + ret);
            }

            return ret;
        } catch (final Throwable throwable) {
            // Debug builds swallow the failure here: it is logged, rethrown later on the main
            // thread, and the caller gets an empty string.
            if (DEBUG) {
                Log.e(TAG, "====================[[Basic.loadSubPackage[type:Webview, v8 binding:false]" + " with exception]]", throwable);
                // Rethrow on the main thread so the failure crashes visibly while debugging.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        this.<RuntimeException>rethrow(throwable);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> void rethrow(Throwable thrown) throws T {
                        // Throws the given Throwable unchanged; because the cast is erased,
                        // checked types pass too.
                        throw (T) thrown;
                    }
                });
                return "";
            }

            // Outside debug builds, the exception propagates to the JavaScript caller.
            throw throwable;
        }
    }

}
