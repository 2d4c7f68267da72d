/*
 * Exposes the same network APIs to a WebView's JavaScript bridge, taking and returning strings.
 * Each call looks up or lazily builds its API object in mApis, lets ApiCallChecker short-circuit
 * the call, invokes the API and turns its result into JSON. A null result becomes an empty string.
 * The two status methods share one NetworkStatusApi and the two request methods share one
 * RequestApi, so each pair sees the same instance state. Unlike the V8 module, request receives
 * its arguments as a JSON string and parses it here. Release builds let exceptions propagate;
 * debug builds log them, rethrow them on the main thread and answer with an empty string.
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
import com.baidu.swan.apps.api.module.network.NetworkStatusApi;
import com.baidu.swan.apps.api.module.network.RequestApi;
import com.baidu.swan.apps.api.performance.PerformanceTracker;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class SwanApi$$NetworkWebviewModule {
    /**
     * Fixed at class load from the base API flag; it selects both the logging and the exception
     * path.
     */
    private static final boolean DEBUG = SwanBaseApi.DEBUG;
    private static final String TAG = "Api-Base";
    /**
     * Per-instance cache keyed by constant strings; objects built by this module live only in this
     * map, so a new module starts with none.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();
    private ISwanApiContext mSwanApiContext;

    public SwanApi$$NetworkWebviewModule(ISwanApiContext swanApiContext) {
        mSwanApiContext = swanApiContext;
    }

    @JavascriptInterface
    public String getNetworkType() {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Network.getNetworkType[type:Webview, v8 binding:false]====================");
            }
            NetworkStatusApi api = null;
            // Same key networkStatusChange reads, so both calls reach one NetworkStatusApi.
            Object obj = mApis.get("453220699");
            if (obj != null && obj instanceof NetworkStatusApi) {
                api = (NetworkStatusApi) obj;
            } else {
                api = new NetworkStatusApi(mSwanApiContext);
                mApis.put("453220699", api);
            }
            String apiid = "swanAPI/getNetworkType";
            // A true first element means the checker's result replaces the real call entirely.
            Pair<Boolean, ISwanApiResult> checkpair = ApiCallChecker.check(api, apiid);
            if (checkpair.first) {
                return checkpair.second.toJsonString();
            }
            ISwanApiResult result = api.getNetworkType();
            // Callers must treat an empty string as the null-result case.
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Network.getNetworkType[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            final Throwable finalt = t;
            // Outside debug builds the original throwable goes straight back to the bridge caller.
            if (!DEBUG) {
                throw t;
            }
            Log.e(TAG, "====================[[Network.getNetworkType[type:Webview, v8 binding:false] with exception]]", t);
            // Rethrow on the main thread so the failure surfaces in debug builds
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(finalt);
                }

                // T resolves to RuntimeException where this is called, so the compiler asks for no
                // throws clause even for a checked throwable. The declared return type exists only
                // so the call can follow throw.
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            // Reached only in debug builds: the bridge gets an empty string, and the error
            // surfaces afterwards from the main looper.
            return "";
        }
    }

    @JavascriptInterface
    public String networkStatusChange(String obj) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Network.networkStatusChange[type:Webview, v8 binding:false]====================");
            }
            NetworkStatusApi api = null;
            Object objapi = mApis.get("453220699");
            if (objapi != null && objapi instanceof NetworkStatusApi) {
                api = (NetworkStatusApi) objapi;
            } else {
                api = new NetworkStatusApi(mSwanApiContext);
                mApis.put("453220699", api);
            }
            String apiid = "swanAPI/networkStatusChange";
            Pair<Boolean, ISwanApiResult> checkpair = ApiCallChecker.check(api, apiid);
            if (checkpair.first) {
                return checkpair.second.toJsonString();
            }
            // The status-change argument is forwarded as an unparsed string.
            ISwanApiResult result = api.networkStatusChange(obj);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Network.networkStatusChange[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            final Throwable finalt = t;
            if (!DEBUG) {
                throw t;
            }
            Log.e(TAG, "====================[[Network.networkStatusChange[type:Webview, v8 binding:false] with exception]]", t);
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
    public String cancelRequest(String obj) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Network.cancelRequest[type:Webview, v8 binding:false]====================");
            }
            RequestApi api = null;
            // Shared with request, so both methods reach the same RequestApi instance.
            Object objapi = mApis.get("968563034");
            if (objapi != null && objapi instanceof RequestApi) {
                api = (RequestApi) objapi;
            } else {
                api = new RequestApi(mSwanApiContext);
                mApis.put("968563034", api);
            }
            String apiid = "swanAPI/cancelRequest";
            Pair<Boolean, ISwanApiResult> checkpair = ApiCallChecker.check(api, apiid);
            if (checkpair.first) {
                return checkpair.second.toJsonString();
            }
            // Forwarded unparsed, unlike the argument of request.
            ISwanApiResult result = api.cancelRequest(obj);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Network.cancelRequest[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            final Throwable finalt = t;
            if (!DEBUG) {
                throw t;
            }
            Log.e(TAG, "====================[[Network.cancelRequest[type:Webview, v8 binding:false] with exception]]", t);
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
    public String request(String parms) {
        try {
            // The tracker span opens first, so it also times the lookup, the check and the parse;
            // the finally block closes it.
            PerformanceTracker.getInstance().start("request");
            if (DEBUG) {
                Log.d(TAG, "====================Network.request[type:Webview, v8 binding:true]====================");
            }
            RequestApi api = null;
            Object objapi = mApis.get("968563034");
            if (objapi != null && objapi instanceof RequestApi) {
                api = (RequestApi) objapi;
            } else {
                api = new RequestApi(mSwanApiContext);
                mApis.put("968563034", api);
            }
            String apiid = "swanAPI/request";
            Pair<Boolean, ISwanApiResult> checkpair = ApiCallChecker.check(api, apiid);
            if (checkpair.first) {
                return checkpair.second.toJsonString();
            }
            // Parses the bridge's string into a JSONObject; if parsing reports failure, that
            // result is the response and the API is not called.
            Pair<ISwanApiResult, JSONObject> p = SwanBaseApi.parseJsonString(parms);
            if (!p.first.isSuccess()) {
                return p.first.toJsonString();
            }


            JSONObject obj = p.second;
            // Even when parsing succeeds, a null object stops here and is answered with the shared
            // null-parameter result.
            if (obj == null) {
                return ISwanApiResult.NULL_PARAM_RESULT.toJsonString();
            }

            if (DEBUG) {
                Log.d(TAG, "JsObject->JSONObject: " + obj.toString());
            }

            // Only reached with a parsed, non-null object that passed the checker.
            ISwanApiResult result = api.request(obj);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Network.request[type:Webview, v8 binding:true] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            final Throwable finalt = t;
            if (!DEBUG) {
                throw t;
            }
            Log.e(TAG, "====================[[Network.request[type:Webview, v8 binding:true] with exception]]", t);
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
        } finally {
            // Pairs with the start above on every exit, whether a normal return, an early return
            // or a rethrow.
            PerformanceTracker.getInstance().end("request");
        }
    }
}
