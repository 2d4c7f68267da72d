/*
 * Exposes settings queries to JavaScript as bridge methods, each returning a JSON string; two take
 * no arguments and three take a raw data string. All of them share one SettingApi handler, stored
 * in mApis under a single fixed key, created lazily from the context given at construction by
 * whichever method runs first and reused by every later call. Each call runs ApiCallChecker under
 * its own swanAPI name before delegating. In debug mode a failure is logged, answered with an
 * empty string and rethrown on the main thread; otherwise it propagates to the caller.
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
import com.baidu.swan.apps.api.module.setting.SettingApi;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

public class SwanApi$$SettingV8Module {

    private static final String TAG = "Api-Base";
    /**
     * Fixed at class initialization; it also selects between the debug failure path and a plain
     * rethrow.
     */
    private static final boolean DEBUG = SwanBaseApi.DEBUG;

    /**
     * Every method here reads and writes the same key, so at most one SettingApi sits in this map,
     * and its state, if any, is seen by all five queries.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();
    /**
     * Given to the SettingApi when it is first created; later calls reuse that handler and do not
     * consult this field again.
     */
    private ISwanApiContext mSwanApiContext;

    public SwanApi$$SettingV8Module(ISwanApiContext swanApiContext) {
        this.mSwanApiContext = swanApiContext;
    }

    /**
     * Takes no input; returns the checker's JSON if the call is refused, the handler's JSON, or an
     * empty string for a null result or a debug-mode failure.
     */
    @JavascriptInterface
    public String getAppInfoSync() {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================Setting.getAppInfoSync[type:V8, v8 binding:false]====================");
            }
            SettingApi api;
            // Same key as the other four methods: if getSetting ran first, its SettingApi is found
            // here and reused instead of building a second one.
            Object object = mApis.get("-594895721");
            if (object != null && object instanceof SettingApi) {
                api = (SettingApi) object;
            } else {
                api = new SettingApi(mSwanApiContext);
                mApis.put("-594895721", api);
            }
            // The check is made per call and per name, so the shared handler is vetted again each
            // time under the name of the query being made.
            Pair checkResult = ApiCallChecker.check(api, "swanAPI/getAppInfoSync");
            if (((Boolean) checkResult.first).booleanValue()) {
                return ((ISwanApiResult) checkResult.second).toJsonString();
            }
            // Reached only when checkResult.first was false.
            ISwanApiResult result = api.getAppInfoSync();
            String r = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[Setting.getAppInfoSync[type:V8, v8 binding:false] result]]" + r);
            }
            return r;
        } catch (Throwable throwable) {
            // Throwable is caught, so Errors from the handler follow the same debug or rethrow
            // path as exceptions.
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[Setting.getAppInfoSync[type:V8, v8 binding:false] with exception]]",
                        throwable);
                // rethrow on the main thread so the failure surfaces there
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // sneakyThrow never returns; its RuntimeException return type exists so
                        // the call can follow throw, and with T inferred as RuntimeException a
                        // checked throwable needs no throws clause on run().
                        throw sneakyThrow(throwable);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        // This is an unchecked, erased cast: nothing is converted at run time, and
                        // the original throwable is thrown unchanged.
                        throw (T) thrown;
                    }
                });
                // The JavaScript caller gets an empty string, the same value a null handler result
                // gives, while the throwable is rethrown later on the main thread.
                return "";
            }
            // On the non-debug path, precise rethrow passes the throwable to the bridge caller
            // without a throws clause, since the try block throws nothing checked.
            throw throwable;
        }
    }

    /**
     * Passes the raw data string to the shared handler, with the same check-then-delegate flow as
     * getAppInfoSync.
     */
    @JavascriptInterface
    public String getSetting(String data) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================Setting.getSetting[type:V8, v8 binding:false]====================");
            }
            SettingApi api;
            Object object = mApis.get("-594895721");
            if (object != null && object instanceof SettingApi) {
                api = (SettingApi) object;
            } else {
                api = new SettingApi(mSwanApiContext);
                mApis.put("-594895721", api);
            }
            // A (true, r) pair returns r.toJsonString() and skips getSetting(data) entirely; with
            // false the handler runs.
            Pair checkResult = ApiCallChecker.check(api, "swanAPI/getSetting");
            if (((Boolean) checkResult.first).booleanValue()) {
                return ((ISwanApiResult) checkResult.second).toJsonString();
            }
            ISwanApiResult result = api.getSetting(data);
            // For example, a null result from getSetting yields "" here, and that empty string is
            // what JavaScript receives.
            String r = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[Setting.getSetting[type:V8, v8 binding:false] result]]" + r);
            }
            return r;
        } catch (Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[Setting.getSetting[type:V8, v8 binding:false] with exception]]",
                        throwable);
                // rethrow on the main thread so the failure surfaces there
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        throw sneakyThrow(throwable);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                return "";
            }
            throw throwable;
        }
    }

    /**
     * This is the second argument-free query; it shares the cached SettingApi and otherwise
     * mirrors getAppInfoSync.
     */
    @JavascriptInterface
    public String getSlaveIdSync() {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================Setting.getSlaveIdSync[type:V8, v8 binding:false]====================");
            }
            SettingApi api;
            Object object = mApis.get("-594895721");
            if (object != null && object instanceof SettingApi) {
                api = (SettingApi) object;
            } else {
                api = new SettingApi(mSwanApiContext);
                mApis.put("-594895721", api);
            }
            Pair checkResult = ApiCallChecker.check(api, "swanAPI/getSlaveIdSync");
            if (((Boolean) checkResult.first).booleanValue()) {
                return ((ISwanApiResult) checkResult.second).toJsonString();
            }
            // The handler result is serialized here, on the thread that invoked the bridge method.
            ISwanApiResult result = api.getSlaveIdSync();
            String r = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[Setting.getSlaveIdSync[type:V8, v8 binding:false] result]]" + r);
            }
            return r;
        } catch (Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[Setting.getSlaveIdSync[type:V8, v8 binding:false] with exception]]",
                        throwable);
                // rethrow on the main thread so the failure surfaces there
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        throw sneakyThrow(throwable);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                return "";
            }
            throw throwable;
        }
    }

    /**
     * Takes a raw data string and follows the same flow under the check name swanAPI/getSwanId.
     */
    @JavascriptInterface
    public String getSwanId(String data) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================Setting.getSwanId[type:V8, v8 binding:false]====================");
            }
            SettingApi api;
            Object object = mApis.get("-594895721");
            if (object != null && object instanceof SettingApi) {
                api = (SettingApi) object;
            } else {
                api = new SettingApi(mSwanApiContext);
                mApis.put("-594895721", api);
            }
            Pair checkResult = ApiCallChecker.check(api, "swanAPI/getSwanId");
            if (((Boolean) checkResult.first).booleanValue()) {
                return ((ISwanApiResult) checkResult.second).toJsonString();
            }
            ISwanApiResult result = api.getSwanId(data);
            String r = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[Setting.getSwanId[type:V8, v8 binding:false] result]]" + r);
            }
            return r;
        } catch (Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[Setting.getSwanId[type:V8, v8 binding:false] with exception]]",
                        throwable);
                // rethrow on the main thread so the failure surfaces there
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        throw sneakyThrow(throwable);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                // Posting only queues the Runnable, so this method returns its empty string
                // without waiting for the main-thread rethrow.
                return "";
            }
            throw throwable;
        }
    }

    /**
     * This is the last of the data-taking queries, and the same shared SettingApi answers it.
     */
    @JavascriptInterface
    public String getUserInfo(String data) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================Setting.getUserInfo[type:V8, v8 binding:false]====================");
            }
            SettingApi api;
            Object object = mApis.get("-594895721");
            if (object != null && object instanceof SettingApi) {
                api = (SettingApi) object;
            } else {
                api = new SettingApi(mSwanApiContext);
                mApis.put("-594895721", api);
            }
            // Checked under swanAPI/getUserInfo even when the handler was already created and
            // checked by another query.
            Pair checkResult = ApiCallChecker.check(api, "swanAPI/getUserInfo");
            if (((Boolean) checkResult.first).booleanValue()) {
                return ((ISwanApiResult) checkResult.second).toJsonString();
            }
            ISwanApiResult result = api.getUserInfo(data);
            String r = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[Setting.getUserInfo[type:V8, v8 binding:false] result]]" + r);
            }
            // Debug logging shows the same string that is returned, including an empty one for a
            // null result.
            return r;
        } catch (Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[Setting.getUserInfo[type:V8, v8 binding:false] with exception]]",
                        throwable);
                // rethrow on the main thread so the failure surfaces there
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        throw sneakyThrow(throwable);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                return "";
            }
            // Outside debug mode nothing is logged here; the throwable reaches the bridge caller
            // unchanged.
            throw throwable;
        }
    }

}
