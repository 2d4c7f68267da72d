/*
 * Exposes the network APIs to the V8 JavaScript context through @JavascriptInterface methods that
 * each return a JSON string. Every call follows one path: fetch or lazily create the backing API
 * object from mApis, let ApiCallChecker veto the call, run the API method, and serialize its
 * result. A null result becomes an empty string. getNetworkType and networkStatusChange share one
 * NetworkStatusApi under one key, and cancelRequest and request share one RequestApi under
 * another, so state held inside those objects carries across calls. In release builds exceptions
 * propagate; in debug builds they are logged, re-raised on the main thread, and the caller
 * receives an empty string.
 */
package com.baidu.swan.apps.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.webkit.JavascriptInterface;

import com.baidu.searchbox.v8engine.JsObject;
import com.baidu.swan.apps.api.base.ISwanApiContext;
import com.baidu.swan.apps.api.base.SwanBaseApi;
import com.baidu.swan.apps.api.checker.ApiCallChecker;
import com.baidu.swan.apps.api.module.network.NetworkStatusApi;
import com.baidu.swan.apps.api.module.network.RequestApi;
import com.baidu.swan.apps.api.performance.PerformanceTracker;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class SwanApi$$NetworkV8Module {
    /**
     * Copied once at class load, so every debug branch and the choice of exception handling follow
     * the base API's flag.
     */
    private static final boolean DEBUG = SwanBaseApi.DEBUG;
    private static final String TAG = "Api-Base";
    /**
     * Cache of API objects keyed by fixed string constants; it lives as long as this module, so
     * each API object is built on first use and reused afterward.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();
    /**
     * Passed unchanged to every API object this module builds.
     */
    private ISwanApiContext mSwanApiContext;

    public SwanApi$$NetworkV8Module(ISwanApiContext swanApiContext) {
        mSwanApiContext = swanApiContext;
    }

    @JavascriptInterface
    public String getNetworkType() {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Network.getNetworkType[type:V8, v8 binding:false]====================");
            }
            NetworkStatusApi api = null;
            // This is the same key networkStatusChange reads, so both methods act on one
            // NetworkStatusApi instance.
            Object obj = mApis.get("453220699");
            if (obj != null && obj instanceof NetworkStatusApi) {
                api = (NetworkStatusApi) obj;
            } else {
                api = new NetworkStatusApi(mSwanApiContext);
                mApis.put("453220699", api);
            }
            String apiid = "swanAPI/getNetworkType";
            // When first is true, the checker's own result is returned as the response and
            // getNetworkType is never called.
            Pair<Boolean, ISwanApiResult> checkpair = ApiCallChecker.check(api, apiid);
            if (checkpair.first) {
                return checkpair.second.toJsonString();
            }
            ISwanApiResult result = api.getNetworkType();
            // A null result reaches JavaScript as an empty string, not as JSON.
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Network.getNetworkType[type:V8, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            final Throwable finalt = t;
            // Release builds rethrow the original throwable to the JavaScript caller unchanged.
            if (!DEBUG) {
                throw t;
            }
            Log.e(TAG, "====================[[Network.getNetworkType[type:V8, v8 binding:false] with exception]]", t);
            // Rethrow on the main thread so the failure surfaces in debug builds
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(finalt);
                }

                // T is inferred as RuntimeException at the call site, which lets a checked
                // throwable be thrown without a throws clause. The RuntimeException return type
                // only lets the call follow throw, since the method never returns.
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            // In debug builds the caller gets an empty string at once, and the posted runnable
            // raises the throwable later on the main thread.
            return "";
        }
    }

    @JavascriptInterface
    public String networkStatusChange(String obj) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Network.networkStatusChange[type:V8, v8 binding:false]====================");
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
            // The JavaScript argument is passed through as the raw string, with no parsing here.
            ISwanApiResult result = api.networkStatusChange(obj);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Network.networkStatusChange[type:V8, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            final Throwable finalt = t;
            if (!DEBUG) {
                throw t;
            }
            Log.e(TAG, "====================[[Network.networkStatusChange[type:V8, v8 binding:false] with exception]]", t);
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
                Log.d(TAG, "====================Network.cancelRequest[type:V8, v8 binding:false]====================");
            }
            RequestApi api = null;
            // Shares the RequestApi key with request, so both methods reach the same instance.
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
            // The raw string goes to cancelRequest unparsed, unlike the argument of request.
            ISwanApiResult result = api.cancelRequest(obj);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Network.cancelRequest[type:V8, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            final Throwable finalt = t;
            if (!DEBUG) {
                throw t;
            }
            Log.e(TAG, "====================[[Network.cancelRequest[type:V8, v8 binding:false] with exception]]", t);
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
    public String request(JsObject jsObject) {
        try {
            // Timing starts before the cache lookup and the checker, so the tracked span covers
            // the whole call.
            PerformanceTracker.getInstance().start("request");
            if (DEBUG) {
                Log.d(TAG, "====================Network.request[type:V8, v8 binding:true]====================");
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
            // Converts the V8 JsObject to a JSONObject; if the conversion reports failure, that
            // result is returned before the API runs.
            Pair<ISwanApiResult, JSONObject> p = SwanBaseApi.parseJsObject(jsObject);
            if (!p.first.isSuccess()) {
                return p.first.toJsonString();
            }


            JSONObject obj = p.second;
            // A conversion that succeeds but yields no object is answered with the shared
            // null-parameter result.
            if (obj == null) {
                return ISwanApiResult.NULL_PARAM_RESULT.toJsonString();
            }

            if (DEBUG) {
                Log.d(TAG, "JsObject->JSONObject: " + obj.toString());
            }

            ISwanApiResult result = api.request(obj);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Network.request[type:V8, v8 binding:true] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            final Throwable finalt = t;
            if (!DEBUG) {
                throw t;
            }
            Log.e(TAG, "====================[[Network.request[type:V8, v8 binding:true] with exception]]", t);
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
            // Runs after any return or rethrow, including the checker and parse early returns, so
            // every start is paired with an end.
            PerformanceTracker.getInstance().end("request");
        }
    }

}
