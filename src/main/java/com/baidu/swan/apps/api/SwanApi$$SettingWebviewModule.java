/*
 * Exposes five settings queries to JavaScript in a WebView through @JavascriptInterface methods,
 * each returning a JSON string. Every method follows the same path. It fetches or lazily creates
 * one SettingApi cached in mApis under a single fixed key, then asks ApiCallChecker whether the
 * call should be answered early. Otherwise it delegates to the matching SettingApi method and
 * serializes the result. In release builds, failures propagate to the bridge caller; in debug
 * builds they are logged and rethrown on the main thread while the caller gets an empty string.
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
import com.baidu.swan.apps.api.module.setting.SettingApi;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

public class SwanApi$$SettingWebviewModule {
    private static final String TAG = "Api-Base";
    /**
     * Mirrors SwanBaseApi's flag and decides both whether to log and how a caught throwable is
     * handled in each bridge method.
     */
    private static final boolean DEBUG = SwanBaseApi.DEBUG;

    private ISwanApiContext mSwanApiContext;
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();

    /**
     * The context is kept only to build the SettingApi the first time a bridge method runs.
     */
    public SwanApi$$SettingWebviewModule(ISwanApiContext context) {
        mSwanApiContext = context;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the throw,
        // while the erased cast lets the original checked or unchecked throwable pass through
        // unchanged; the RuntimeException return type lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }

    @JavascriptInterface
    public String getAppInfoSync() {
        try {
            if (DEBUG) Log.d(TAG, "====================Setting.getAppInfoSync" + "[type:Webview, v8 binding:false]" + "====================");

            // All five methods read and write this same key, so they share one SettingApi per
            // module instance.
            Object apiObj = mApis.get("-594895721");
            SettingApi api;
            // The instanceof test already rejects null; anything else stored under the key is
            // replaced by a fresh SettingApi.
            if (apiObj != null && apiObj instanceof SettingApi) {
                api = (SettingApi)apiObj;
            } else {
                api = new SettingApi(mSwanApiContext);
                mApis.put("-594895721", api);
            }

            // When the pair's first value is true, the checker has produced the answer itself, and
            // the SettingApi method is never called.
            Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkApi(api, "swanAPI/getAppInfoSync");
            if (check.first) {
                return check.second.toJsonString();
            }

            ISwanApiResult result = api.getAppInfoSync();
            // A null result from SettingApi reaches JavaScript as an empty string rather than
            // JSON.
            String retValue = result == null ? "" : result.toJsonString();

            if (DEBUG) Log.d(TAG, "====================" + "[[Setting.getAppInfoSync" + "[type:Webview, v8 binding:false] result]]" + retValue);
            return retValue;
        } catch(final Throwable t) {
            // In release builds the throwable is rethrown as is; precise rethrow lets this compile
            // without a throws clause because the try body declares no checked exceptions.
            if (!DEBUG) throw t;
            Log.e(TAG, "====================" + "[[Setting.getAppInfoSync" + "[type:Webview, v8 binding:false] with exception]]", t);
            // In debug builds, crash on the main thread so the failure is visible
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(t);
                }
            });
        }

        // Reached only in debug builds after an exception: posting to the main looper does not
        // block, so the JavaScript caller still receives an empty string while the crash happens
        // later on the main thread.
        return "";
    }

    @JavascriptInterface
    public String getSetting(String params) {
        try {
            if (DEBUG) Log.d(TAG, "====================Setting.getSetting" + "[type:Webview, v8 binding:false]" + "====================");

            Object apiObj = mApis.get("-594895721");
            SettingApi api;
            if (apiObj != null && apiObj instanceof SettingApi) {
                api = (SettingApi)apiObj;
            } else {
                api = new SettingApi(mSwanApiContext);
                mApis.put("-594895721", api);
            }

            // Same early-answer check as the other methods, with the API path naming this call.
            Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkApi(api, "swanAPI/getSetting");
            if (check.first) {
                return check.second.toJsonString();
            }

            // The raw params string from JavaScript is passed on unparsed; any validation belongs
            // to SettingApi.
            ISwanApiResult result = api.getSetting(params);
            String retValue = result == null ? "" : result.toJsonString();

            if (DEBUG) Log.d(TAG, "====================" + "[[Setting.getSetting" + "[type:Webview, v8 binding:false] result]]" + retValue);
            return retValue;
        } catch(final Throwable t) {
            // Release builds propagate the failure to the WebView bridge thread; the rest of this
            // block runs only when DEBUG is set.
            if (!DEBUG) throw t;
            Log.e(TAG, "====================" + "[[Setting.getSetting" + "[type:Webview, v8 binding:false] with exception]]", t);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(t);
                }
            });
        }

        return "";
    }

    @JavascriptInterface
    public String getSlaveIdSync() {
        try {
            if (DEBUG) Log.d(TAG, "====================Setting.getSlaveIdSync" + "[type:Webview, v8 binding:false]" + "====================");

            Object apiObj = mApis.get("-594895721");
            SettingApi api;
            if (apiObj != null && apiObj instanceof SettingApi) {
                api = (SettingApi)apiObj;
            } else {
                api = new SettingApi(mSwanApiContext);
                mApis.put("-594895721", api);
            }

            // A true first value short-circuits with the checker's JSON, exactly as in the other
            // methods.
            Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkApi(api, "swanAPI/getSlaveIdSync");
            if (check.first) {
                return check.second.toJsonString();
            }

            // Takes no arguments, like getAppInfoSync, and the null result is again mapped to an
            // empty string.
            ISwanApiResult result = api.getSlaveIdSync();
            String retValue = result == null ? "" : result.toJsonString();

            if (DEBUG) Log.d(TAG, "====================" + "[[Setting.getSlaveIdSync" + "[type:Webview, v8 binding:false] result]]" + retValue);
            return retValue;
        } catch(final Throwable t) {
            if (!DEBUG) throw t;
            Log.e(TAG, "====================" + "[[Setting.getSlaveIdSync" + "[type:Webview, v8 binding:false] with exception]]", t);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(t);
                }
            });
        }

        return "";
    }

    @JavascriptInterface
    public String getSwanId(String params) {
        try {
            if (DEBUG) Log.d(TAG, "====================Setting.getSwanId" + "[type:Webview, v8 binding:false]" + "====================");

            Object apiObj = mApis.get("-594895721");
            SettingApi api;
            if (apiObj != null && apiObj instanceof SettingApi) {
                api = (SettingApi)apiObj;
            } else {
                api = new SettingApi(mSwanApiContext);
                mApis.put("-594895721", api);
            }

            // The checker is keyed by this method's API path, so a block on one call does not
            // affect the others.
            Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkApi(api, "swanAPI/getSwanId");
            if (check.first) {
                return check.second.toJsonString();
            }

            // Params go through to SettingApi unchanged, as in getSetting and getUserInfo.
            ISwanApiResult result = api.getSwanId(params);
            String retValue = result == null ? "" : result.toJsonString();

            if (DEBUG) Log.d(TAG, "====================" + "[[Setting.getSwanId" + "[type:Webview, v8 binding:false] result]]" + retValue);
            return retValue;
        } catch(final Throwable t) {
            if (!DEBUG) throw t;
            Log.e(TAG, "====================" + "[[Setting.getSwanId" + "[type:Webview, v8 binding:false] with exception]]", t);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(t);
                }
            });
        }

        return "";
    }

    @JavascriptInterface
    public String getUserInfo(String params) {
        try {
            if (DEBUG) Log.d(TAG, "====================Setting.getUserInfo" + "[type:Webview, v8 binding:false]" + "====================");

            Object apiObj = mApis.get("-594895721");
            SettingApi api;
            if (apiObj != null && apiObj instanceof SettingApi) {
                api = (SettingApi)apiObj;
            } else {
                api = new SettingApi(mSwanApiContext);
                mApis.put("-594895721", api);
            }

            // The early answer from the checker skips SettingApi entirely for this call.
            Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkApi(api, "swanAPI/getUserInfo");
            if (check.first) {
                return check.second.toJsonString();
            }

            // Whatever SettingApi returns is serialized on this thread, so the JavaScript caller
            // waits until it completes.
            ISwanApiResult result = api.getUserInfo(params);
            String retValue = result == null ? "" : result.toJsonString();

            if (DEBUG) Log.d(TAG, "====================" + "[[Setting.getUserInfo" + "[type:Webview, v8 binding:false] result]]" + retValue);
            return retValue;
        } catch(final Throwable t) {
            // As in the other methods, only debug builds continue past this line to log and crash
            // on the main thread.
            if (!DEBUG) throw t;
            Log.e(TAG, "====================" + "[[Setting.getUserInfo" + "[type:Webview, v8 binding:false] with exception]]", t);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(t);
                }
            });
        }

        // Debug-only fallback after a caught exception, matching the empty value used for a null
        // result.
        return "";
    }
}
