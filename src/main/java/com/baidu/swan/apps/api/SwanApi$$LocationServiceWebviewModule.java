/*
 * Serves the same three location calls as the V8 location module, for the Webview runtime, through
 * the same @JavascriptInterface signatures. Each method gets or creates the one LocationApi cached
 * in mApis and asks ApiCallChecker.preCheck whether to answer early. Otherwise it calls the
 * matching LocationApi method and turns its result into a JSON string, with "" for null. This
 * module keeps its own cache, so its LocationApi is a separate object from the one the V8 module
 * holds, and only the "type:Webview" log label sets the two apart.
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
import com.baidu.swan.apps.api.module.location.LocationApi;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

public class SwanApi$$LocationServiceWebviewModule {
    private static final String TAG = "Api-Base";
    /**
     * Taken from SwanBaseApi.DEBUG; when true, failures are logged and turned into "" plus a
     * main-thread throw, and when false they are rethrown.
     */
    private static final boolean DEBUG = SwanBaseApi.DEBUG;
    /**
     * Stored once by the constructor; used only to build the LocationApi on first use.
     */
    private ISwanApiContext mSwanApiContext;
    /**
     * Keyed by one fixed string shared by all three methods, so this map never holds more than one
     * LocationApi.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();

    public SwanApi$$LocationServiceWebviewModule(ISwanApiContext swanApiContext) {
        this.mSwanApiContext = swanApiContext;
    }

    @JavascriptInterface
    public String getLocation(String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================LocationService.getLocation[type:Webview, v8 binding:" + "false]====================");
            }
            Object obj = this.mApis.get("-397373095");
            LocationApi api;
            // A missing entry or one of another type is replaced, so the cast below only runs on a
            // real LocationApi.
            if (obj != null && (obj instanceof LocationApi)) {
                api = (LocationApi) obj;
            } else {
                api = new LocationApi(this.mSwanApiContext);
                this.mApis.put("-397373095", api);
            }
            // A true first value means the second value is returned as the reply and the location
            // API is skipped.
            Pair<Boolean, ISwanApiResult> checkResult = ApiCallChecker.preCheck(api, "swanAPI/getLocation");
            if (checkResult.first) {
                return ((ISwanApiResult) checkResult.second).toJsonString();
            }
            ISwanApiResult result = api.getLocation(params);
            // A null result is sent back as an empty string.
            String resultJsonString = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[LocationService.getLocation[type:Webview, v8 binding:" + "false] result]]" + resultJsonString);
            }
            return resultJsonString;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG, "====================[[LocationService.getLocation[type:Webview, v8 binding:" + "false] with exception]]", t);
                // Rethrow on the main thread so the failure surfaces in debug builds.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            throw t;
                        } catch (Throwable undeclared) {
                            // The Throwable is rethrown on the main looper through the generic
                            // helper, which lets run() throw checked types it cannot declare.
                            throw rethrow(undeclared);
                        }
                    }

                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        // Because of erasure the cast does nothing at runtime and the original
                        // Throwable is thrown; the method never returns a value.
                        throw (T) thrown;
                    }
                });
                // In debug builds the Webview caller receives "" instead of an exception.
                return "";
            }
            // In non-debug builds the Throwable goes back to the code that called the interface
            // method.
            throw t;
        }
    }

    @JavascriptInterface
    public String startLocationUpdate(String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================LocationService.startLocationUpdate[type:Webview, v8 binding:" + "false]====================");
            }
            Object obj = this.mApis.get("-397373095");
            LocationApi api;
            if (obj != null && (obj instanceof LocationApi)) {
                api = (LocationApi) obj;
            } else {
                api = new LocationApi(this.mSwanApiContext);
                this.mApis.put("-397373095", api);
            }
            Pair<Boolean, ISwanApiResult> checkResult = ApiCallChecker.preCheck(api, "swanAPI/startLocationUpdate");
            if (checkResult.first) {
                return ((ISwanApiResult) checkResult.second).toJsonString();
            }
            // Runs on the shared instance, so a later stopLocationUpdate on this module reaches
            // the same LocationApi.
            ISwanApiResult result = api.startLocationUpdate(params);
            String resultJsonString = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[LocationService.startLocationUpdate[type:Webview, v8 binding:" + "false] result]]" + resultJsonString);
            }
            return resultJsonString;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG, "====================[[LocationService.startLocationUpdate[type:Webview, v8 binding:" + "false] with exception]]", t);
                // Rethrow on the main thread so the failure surfaces in debug builds.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            throw t;
                        } catch (Throwable undeclared) {
                            throw rethrow(undeclared);
                        }
                    }

                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                return "";
            }
            throw t;
        }
    }

    @JavascriptInterface
    public String stopLocationUpdate() {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================LocationService.stopLocationUpdate[type:Webview, v8 binding:" + "false]====================");
            }
            Object obj = this.mApis.get("-397373095");
            LocationApi api;
            if (obj != null && (obj instanceof LocationApi)) {
                api = (LocationApi) obj;
            } else {
                // A stop that arrives before any other call still builds a LocationApi here and
                // keeps it for later calls.
                api = new LocationApi(this.mSwanApiContext);
                this.mApis.put("-397373095", api);
            }
            Pair<Boolean, ISwanApiResult> checkResult = ApiCallChecker.preCheck(api, "swanAPI/stopLocationUpdate");
            if (checkResult.first) {
                return ((ISwanApiResult) checkResult.second).toJsonString();
            }
            ISwanApiResult result = api.stopLocationUpdate();
            String resultJsonString = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[LocationService.stopLocationUpdate[type:Webview, v8 binding:" + "false] result]]" + resultJsonString);
            }
            return resultJsonString;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG, "====================[[LocationService.stopLocationUpdate[type:Webview, v8 binding:" + "false] with exception]]", t);
                // Rethrow on the main thread so the failure surfaces in debug builds.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            throw t;
                        } catch (Throwable undeclared) {
                            throw rethrow(undeclared);
                        }
                    }

                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                return "";
            }
            throw t;
        }
    }
}
