/*
 * Exposes four page-routing operations to JavaScript as WebView bridge methods, each taking a raw
 * data string and returning a JSON string. Every call follows the same path: fetch or lazily
 * create its handler in the mApis cache, let ApiCallChecker veto it, then delegate and serialize
 * the handler's result. Handlers are built from the single context given at construction and
 * reused on later calls. In debug mode a failure is logged, answered with an empty string and
 * rethrown on the main thread; otherwise it is thrown straight back to the caller.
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
import com.baidu.swan.apps.api.module.router.NavigateBackApi;
import com.baidu.swan.apps.api.module.router.NavigateToApi;
import com.baidu.swan.apps.api.module.router.ReLaunchApi;
import com.baidu.swan.apps.api.module.router.RedirectToApi;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

public class SwanApi$$RouterWebviewModule {

    private static final String TAG = "Api-Base";
    /**
     * Copied from SwanBaseApi at class initialization; besides the trace logging, it decides which
     * failure path each catch block takes.
     */
    private static final boolean DEBUG = SwanBaseApi.DEBUG;

    /**
     * Handler cache keyed by fixed strings, one distinct key per routing operation, so each
     * operation builds its handler on first use and reuses it afterwards.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();
    /**
     * Only assigned in the constructor and passed to every handler created, so all cached handlers
     * share this context.
     */
    private ISwanApiContext mSwanApiContext;

    public SwanApi$$RouterWebviewModule(ISwanApiContext swanApiContext) {
        this.mSwanApiContext = swanApiContext;
    }

    /**
     * Result is the handler's JSON, the checker's JSON when the check refuses the call, or an
     * empty string when the handler returns null or a failure is caught in debug mode.
     */
    @JavascriptInterface
    public String navigateBack(String data) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================Router.navigateBack[type:Webview, v8 binding:false]====================");
            }
            NavigateBackApi api;
            // A missing entry, or one of another type, is replaced by a fresh handler that later
            // navigateBack calls then reuse.
            Object object = mApis.get("-1495163604");
            if (object != null && object instanceof NavigateBackApi) {
                api = (NavigateBackApi) object;
            } else {
                api = new NavigateBackApi(mSwanApiContext);
                mApis.put("-1495163604", api);
            }
            // When checkResult.first is true the call is refused and checkResult.second is the
            // answer: a pair (true, r) returns r.toJsonString() and navigateBack(data) never runs,
            // while a pair with false falls through to the handler.
            Pair checkResult = ApiCallChecker.check(api, "swanAPI/navigateBack");
            if (((Boolean) checkResult.first).booleanValue()) {
                return ((ISwanApiResult) checkResult.second).toJsonString();
            }
            ISwanApiResult result = api.navigateBack(data);
            // Maps a null handler result to an empty string, so JavaScript receives a string
            // instead of null.
            String r = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[Router.navigateBack[type:Webview, v8 binding:false] result]]" + r);
            }
            return r;
        } catch (Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[Router.navigateBack[type:Webview, v8 binding:false] with exception]]",
                        throwable);
                // rethrow on the main thread so the failure surfaces there
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // sneakyThrow never returns; its RuntimeException return type only lets
                        // the call sit after throw so run() compiles, and T is inferred as
                        // RuntimeException, so any Throwable, checked or not, passes without a
                        // throws clause.
                        throw sneakyThrow(throwable);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        // The cast to T is unchecked and erased, so no cast happens at run time
                        // and the original throwable is thrown unchanged.
                        throw (T) thrown;
                    }
                });
                // The bridge call itself still completes with an empty string; the failure reaches
                // the main thread separately through the posted Runnable.
                return "";
            }
            // Outside debug mode the caught throwable propagates to the bridge caller; Java's
            // precise rethrow limits it to what the try block can throw, so no throws clause is
            // needed.
            throw throwable;
        }
    }

    /**
     * Same flow as navigateBack, but with its own cache key, its own check name and NavigateToApi
     * as the handler.
     */
    @JavascriptInterface
    public String navigateTo(String data) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================Router.navigateTo[type:Webview, v8 binding:false]====================");
            }
            NavigateToApi api;
            Object object = mApis.get("1968522584");
            if (object != null && object instanceof NavigateToApi) {
                api = (NavigateToApi) object;
            } else {
                api = new NavigateToApi(mSwanApiContext);
                mApis.put("1968522584", api);
            }
            Pair checkResult = ApiCallChecker.check(api, "swanAPI/navigateTo");
            if (((Boolean) checkResult.first).booleanValue()) {
                return ((ISwanApiResult) checkResult.second).toJsonString();
            }
            // Reached only when the checker allowed the call; the raw data string is passed
            // through unparsed.
            ISwanApiResult result = api.navigateTo(data);
            String r = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[Router.navigateTo[type:Webview, v8 binding:false] result]]" + r);
            }
            return r;
        } catch (Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[Router.navigateTo[type:Webview, v8 binding:false] with exception]]",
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
     * Same flow as navigateBack for reLaunch; a failure here in debug mode also yields an empty
     * string plus a main-thread rethrow.
     */
    @JavascriptInterface
    public String reLaunch(String data) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================Router.reLaunch[type:Webview, v8 binding:false]====================");
            }
            ReLaunchApi api;
            Object object = mApis.get("1317280190");
            if (object != null && object instanceof ReLaunchApi) {
                api = (ReLaunchApi) object;
            } else {
                api = new ReLaunchApi(mSwanApiContext);
                mApis.put("1317280190", api);
            }
            // The check runs on every call, not only when the handler is first created, so each
            // call is vetted even when the cached handler is reused.
            Pair checkResult = ApiCallChecker.check(api, "swanAPI/reLaunch");
            if (((Boolean) checkResult.first).booleanValue()) {
                return ((ISwanApiResult) checkResult.second).toJsonString();
            }
            ISwanApiResult result = api.reLaunch(data);
            String r = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[Router.reLaunch[type:Webview, v8 binding:false] result]]" + r);
            }
            return r;
        } catch (Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[Router.reLaunch[type:Webview, v8 binding:false] with exception]]",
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
     * Same flow as navigateBack for redirectTo, with RedirectToApi cached under its own key.
     */
    @JavascriptInterface
    public String redirectTo(String data) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================Router.redirectTo[type:Webview, v8 binding:false]====================");
            }
            RedirectToApi api;
            Object object = mApis.get("1792515533");
            if (object != null && object instanceof RedirectToApi) {
                api = (RedirectToApi) object;
            } else {
                api = new RedirectToApi(mSwanApiContext);
                mApis.put("1792515533", api);
            }
            Pair checkResult = ApiCallChecker.check(api, "swanAPI/redirectTo");
            if (((Boolean) checkResult.first).booleanValue()) {
                return ((ISwanApiResult) checkResult.second).toJsonString();
            }
            ISwanApiResult result = api.redirectTo(data);
            String r = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[Router.redirectTo[type:Webview, v8 binding:false] result]]" + r);
            }
            return r;
        } catch (Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[Router.redirectTo[type:Webview, v8 binding:false] with exception]]",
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
                // As in the other three methods, the empty string returned here cannot be told
                // apart from a handler that returned null.
                return "";
            }
            throw throwable;
        }
    }

}
