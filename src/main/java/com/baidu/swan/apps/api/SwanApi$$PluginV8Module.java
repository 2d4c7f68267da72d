/*
 * Exposes three plugin functions to the V8 JavaScript context, each taking and returning a string.
 * All three resolve the same PluginFunctionApi from mApis, creating and storing it on first use.
 * Any state it holds is therefore shared among address choice, login with user info, and payment.
 * A call first goes through ApiCallChecker, and the checker's result is returned instead when it
 * flags the call. Otherwise the raw argument string goes to the matching PluginFunctionApi method,
 * and the result is serialized to JSON, or to an empty string if null. Release builds propagate
 * exceptions; debug builds log them, rethrow them on the main thread and return an empty string.
 */
package com.baidu.swan.apps.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.webkit.JavascriptInterface;

import com.baidu.swan.apps.api.base.ISwanApiContext;
import com.baidu.swan.apps.api.base.SwanBaseApi;
import com.baidu.swan.apps.api.checker.ApiCallChecker;
import com.baidu.swan.apps.api.result.ISwanApiResult;
import com.baidu.swan.apps.plugin.function.api.PluginFunctionApi;

import java.util.concurrent.ConcurrentHashMap;

public class SwanApi$$PluginV8Module {
    /**
     * Read once from the base API when the class loads, so release or debug behavior cannot change
     * afterwards.
     */
    private static final boolean DEBUG = SwanBaseApi.DEBUG;
    private static final String TAG = "Api-Base";
    /**
     * This class only ever stores one key here, the one holding the shared PluginFunctionApi.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();
    private ISwanApiContext mSwanApiContext;

    public SwanApi$$PluginV8Module(ISwanApiContext swanApiContext) {
        mSwanApiContext = swanApiContext;
    }

    @JavascriptInterface
    public String invokePluginChooseAddress(String value) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Plugin.invokePluginChooseAddress[type:V8, v8 binding:false]====================");
            }
            PluginFunctionApi api = null;
            // Every plugin method reads this one key, so the first call of any of them creates the
            // instance the others reuse.
            Object objapi = mApis.get("-254510461");
            if (objapi != null && objapi instanceof PluginFunctionApi) {
                api = (PluginFunctionApi) objapi;
            } else {
                api = new PluginFunctionApi(mSwanApiContext);
                mApis.put("-254510461", api);
            }
            String apiid = "swanAPI/invokePluginChooseAddress";
            // When the checker flags the call, its result is the response and chooseAddress never
            // runs.
            Pair<Boolean, ISwanApiResult> checkpair = ApiCallChecker.check(api, apiid);
            if (checkpair.first) {
                return checkpair.second.toJsonString();
            }
            // The JavaScript name invokePluginChooseAddress maps to chooseAddress, and the value
            // string is passed through without parsing.
            ISwanApiResult result = api.chooseAddress(value);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Plugin.invokePluginChooseAddress[type:V8, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            final Throwable finalt = t;
            // Release builds rethrow the caught throwable to the caller as is.
            if (!DEBUG) {
                throw t;
            }
            Log.e(TAG, "====================[[Plugin.invokePluginChooseAddress[type:V8, v8 binding:false] with exception]]", t);
            // Rethrow on the main thread so the failure surfaces in debug builds
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(finalt);
                }

                // T is inferred as RuntimeException where the method is called, so any throwable,
                // checked ones included, can escape run without a throws clause.
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            // Debug only: the caller receives an empty string before the posted runnable raises
            // the error on the main thread.
            return "";
        }
    }

    @JavascriptInterface
    public String invokePluginLoginAndGetUserInfo(String value) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Plugin.invokePluginLoginAndGetUserInfo[type:V8, v8 binding:false]====================");
            }
            // Resolves the same instance the other plugin methods use.
            PluginFunctionApi api = null;
            Object objapi = mApis.get("-254510461");
            if (objapi != null && objapi instanceof PluginFunctionApi) {
                api = (PluginFunctionApi) objapi;
            } else {
                api = new PluginFunctionApi(mSwanApiContext);
                mApis.put("-254510461", api);
            }
            String apiid = "swanAPI/invokePluginLoginAndGetUserInfo";
            Pair<Boolean, ISwanApiResult> checkpair = ApiCallChecker.check(api, apiid);
            if (checkpair.first) {
                return checkpair.second.toJsonString();
            }
            // Maps to loginAndGetUserInfo with the raw value string.
            ISwanApiResult result = api.loginAndGetUserInfo(value);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Plugin.invokePluginLoginAndGetUserInfo[type:V8, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            final Throwable finalt = t;
            if (!DEBUG) {
                throw t;
            }
            Log.e(TAG, "====================[[Plugin.invokePluginLoginAndGetUserInfo[type:V8, v8 binding:false] with exception]]", t);
            // Rethrow on the main thread so the failure surfaces in debug builds
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(finalt);
                }

                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            return "";
        }
    }

    @JavascriptInterface
    public String invokePluginPayment(String value) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Plugin.invokePluginPayment[type:V8, v8 binding:false]====================");
            }
            PluginFunctionApi api = null;
            Object objapi = mApis.get("-254510461");
            if (objapi != null && objapi instanceof PluginFunctionApi) {
                api = (PluginFunctionApi) objapi;
            } else {
                api = new PluginFunctionApi(mSwanApiContext);
                mApis.put("-254510461", api);
            }
            String apiid = "swanAPI/invokePluginPayment";
            Pair<Boolean, ISwanApiResult> checkpair = ApiCallChecker.check(api, apiid);
            if (checkpair.first) {
                return checkpair.second.toJsonString();
            }
            // invokePluginPayment maps to payment; here too a null result yields an empty string.
            ISwanApiResult result = api.payment(value);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Plugin.invokePluginPayment[type:V8, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            final Throwable finalt = t;
            if (!DEBUG) {
                throw t;
            }
            Log.e(TAG, "====================[[Plugin.invokePluginPayment[type:V8, v8 binding:false] with exception]]", t);
            // Rethrow on the main thread so the failure surfaces in debug builds
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(finalt);
                }

                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            // As in the other plugin methods, this empty string is the debug-build answer after a
            // failure.
            return "";
        }
    }

}
