/*
 * Exposes three location calls as @JavascriptInterface methods that take a parameter string (or
 * nothing) and return a JSON string. Every call takes the same path: it fetches or creates the
 * LocationApi held in mApis, runs ApiCallChecker.preCheck under the call's "swanAPI/..." name, and
 * only if that check does not answer first does it forward to the matching LocationApi method and
 * serialize the result. All three methods look up the same key, so getLocation,
 * startLocationUpdate and stopLocationUpdate on one module reach one shared LocationApi object. In
 * debug builds a failure is logged, reposted to the main thread and answered with "", while other
 * builds rethrow it to the caller.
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

public class SwanApi$$LocationServiceV8Module {
    private static final String TAG = "Api-Base";
    /**
     * Read once from SwanBaseApi.DEBUG when the class loads; besides logging, it decides whether a
     * failure becomes "" plus a main-thread throw or is rethrown to the caller.
     */
    private static final boolean DEBUG = SwanBaseApi.DEBUG;
    /**
     * Set once in the constructor and passed to every LocationApi this module creates.
     */
    private ISwanApiContext mSwanApiContext;
    /**
     * In this class only one key is ever stored, so the map holds at most the single LocationApi
     * that all three methods share.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();

    public SwanApi$$LocationServiceV8Module(ISwanApiContext swanApiContext) {
        this.mSwanApiContext = swanApiContext;
    }

    @JavascriptInterface
    public String getLocation(String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================LocationService.getLocation[type:V8, v8 binding:" + "false]====================");
            }
            // Whichever of the three methods runs first on this module creates the LocationApi
            // here, and later calls with the same key get that object back.
            Object obj = this.mApis.get("-397373095");
            LocationApi api;
            // An entry that is missing or is not a LocationApi is replaced by a new instance built
            // from the module's context.
            if (obj != null && (obj instanceof LocationApi)) {
                api = (LocationApi) obj;
            } else {
                api = new LocationApi(this.mSwanApiContext);
                this.mApis.put("-397373095", api);
            }
            // When the pair's first value is true, the check has produced its own reply in the
            // second value and LocationApi is not called at all; when it is false the call goes
            // ahead.
            Pair<Boolean, ISwanApiResult> checkResult = ApiCallChecker.preCheck(api, "swanAPI/getLocation");
            if (checkResult.first) {
                return ((ISwanApiResult) checkResult.second).toJsonString();
            }
            ISwanApiResult result = api.getLocation(params);
            // A null ISwanApiResult becomes an empty string, so the script side gets "" rather
            // than the text "null" or an exception.
            String resultJsonString = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[LocationService.getLocation[type:V8, v8 binding:" + "false] result]]" + resultJsonString);
            }
            return resultJsonString;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG, "====================[[LocationService.getLocation[type:V8, v8 binding:" + "false] with exception]]", t);
                // Rethrow on the main thread so the failure surfaces in debug builds.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            throw t;
                        } catch (Throwable undeclared) {
                            // Since run() cannot declare checked exceptions, the Throwable goes
                            // through rethrow, where T is inferred as RuntimeException, so the
                            // compiler accepts it and the original object is thrown as is.
                            throw rethrow(undeclared);
                        }
                    }

                    // The cast to T is erased at runtime, so any Throwable leaves unchanged; the
                    // RuntimeException return type only lets callers write throw rethrow(...), and
                    // the method never returns.
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                // The script caller gets "" at once, while the posted task throws later on the
                // main looper.
                return "";
            }
            // In non-debug builds the Throwable goes to whatever invoked this interface method.
            throw t;
        }
    }

    @JavascriptInterface
    public String startLocationUpdate(String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================LocationService.startLocationUpdate[type:V8, v8 binding:" + "false]====================");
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
            ISwanApiResult result = api.startLocationUpdate(params);
            String resultJsonString = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[LocationService.startLocationUpdate[type:V8, v8 binding:" + "false] result]]" + resultJsonString);
            }
            return resultJsonString;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG, "====================[[LocationService.startLocationUpdate[type:V8, v8 binding:" + "false] with exception]]", t);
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
                Log.d(TAG, "====================LocationService.stopLocationUpdate[type:V8, v8 binding:" + "false]====================");
            }
            Object obj = this.mApis.get("-397373095");
            LocationApi api;
            if (obj != null && (obj instanceof LocationApi)) {
                api = (LocationApi) obj;
            } else {
                // If stopLocationUpdate is the first call on this module, a new LocationApi is
                // created just to handle it.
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
                Log.d(TAG, "====================[[LocationService.stopLocationUpdate[type:V8, v8 binding:" + "false] result]]" + resultJsonString);
            }
            return resultJsonString;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG, "====================[[LocationService.stopLocationUpdate[type:V8, v8 binding:" + "false] with exception]]", t);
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
