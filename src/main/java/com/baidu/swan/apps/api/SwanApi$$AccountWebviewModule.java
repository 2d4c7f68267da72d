/*
 * Gives JavaScript the same five Account calls as the V8 module, through the same cache, check and
 * JSON conversion steps; only the log labels differ, reading type:Webview. One instance caches one
 * handler per tag in mApis, all built from the context given at construction. login, getLoginCode
 * and isLoginSync share a tag and so share one AccountLoginApi. Results go back as JSON strings,
 * or as empty strings for a null result or a debug-mode exception.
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
import com.baidu.swan.apps.api.module.account.AccountLoginApi;
import com.baidu.swan.apps.api.module.account.AccountOpenIdApi;
import com.baidu.swan.apps.api.module.account.AccountSessionApi;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

public class SwanApi$$AccountWebviewModule {
    /**
     * Copied from SwanBaseApi when the class is initialized, and tested both for logging and in
     * every catch block.
     */
    private static final boolean DEBUG = SwanBaseApi.DEBUG;

    /**
     * Context used for each lazily created handler; this class never reassigns it.
     */
    private ISwanApiContext mSwanApiContext;
    private static final String TAG = "Api-Base";
    /**
     * Maps a tag to its handler. Object values let handlers of three classes share one map.
     * Concurrency support lets separate calls read and fill it without corrupting it.
     */
    private ConcurrentHashMap<String, Object> mApis;

    public SwanApi$$AccountWebviewModule(ISwanApiContext context) {
        mApis = new ConcurrentHashMap<>();
        mSwanApiContext = context;
    }

    /**
     * Result order: the checker's JSON if it stops the call, else the handler's JSON, else an
     * empty string for a null result.
     */
    @JavascriptInterface
    public String checkSession(String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Account.checkSession[type:Webview, v8 binding:false]====================");
            }

            // Tag reserved for AccountSessionApi. Reusing it for another handler class would make
            // the instanceof test below replace the entry on every alternating call.
            String apiTag = "1930258908";

            Object object = mApis.get(apiTag);
            AccountSessionApi api;
            // A miss or an entry of the wrong type leads to a new handler, which is stored and
            // then reused by later calls.
            if (object != null && object instanceof AccountSessionApi) {
                api = (AccountSessionApi) object;
            } else {
                api = new AccountSessionApi(mSwanApiContext);
                mApis.put(apiTag, api);
            }


            // check
            Pair<Boolean, ISwanApiResult> checkResult = ApiCallChecker.checkApiCall(api, "swanAPI/checkSession");
            // A true first value short-circuits the call and returns the checker's result instead
            // of running the handler.
            if (checkResult.first) {
                return checkResult.second.toJsonString();
            }

            ISwanApiResult apiResult = api.checkSession(params);
            // Converts a null handler result into an empty string instead of passing null back.
            String ret = apiResult == null ? "" : apiResult.toJsonString();

            if (DEBUG) {
                Log.d(TAG, "====================[[" + "Account.checkSession[type:Webview, v8 binding:false]" + " result]]" + ret);
            }

            return ret;
        } catch (final Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG, "====================[[Account.checkSession[type:Webview, v8 binding:false]" + " with exception]]", throwable);
                // Rethrow on the main thread so the failure crashes visibly while debugging.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Executes after the bridge call has already returned, so the crash shows
                        // on the main thread.
                        this.<RuntimeException>rethrow(throwable);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> void rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                return "";
            }

            // The non-debug path. The try body declares no checked exceptions, so this rethrow
            // needs no throws clause.
            throw throwable;
        }
    }

    /**
     * Same sequence as checkSession, with AccountLoginApi and the checker name
     * swanAPI/getLoginCode.
     */
    @JavascriptInterface
    public String getLoginCode(String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Account.getLoginCode[type:Webview, v8 binding:false]====================");
            }

            // Shared by getLoginCode, isLoginSync and login, so the first of them to run creates
            // the one AccountLoginApi they all use.
            String apiTag = "-1017914143";

            Object object = mApis.get(apiTag);
            AccountLoginApi api;
            if (object != null && object instanceof AccountLoginApi) {
                api = (AccountLoginApi) object;
            } else {
                api = new AccountLoginApi(mSwanApiContext);
                mApis.put(apiTag, api);
            }


            // check
            Pair<Boolean, ISwanApiResult> checkResult = ApiCallChecker.checkApiCall(api, "swanAPI/getLoginCode");
            if (checkResult.first) {
                return checkResult.second.toJsonString();
            }

            ISwanApiResult apiResult = api.getLoginCode(params);
            String ret = apiResult == null ? "" : apiResult.toJsonString();

            if (DEBUG) {
                Log.d(TAG, "====================[[" + "Account.getLoginCode[type:Webview, v8 binding:false]" + " result]]" + ret);
            }

            return ret;
        } catch (final Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG, "====================[[Account.getLoginCode[type:Webview, v8 binding:false]" + " with exception]]", throwable);
                // Rethrow on the main thread so the failure crashes visibly while debugging.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        this.<RuntimeException>rethrow(throwable);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> void rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                return "";
            }

            throw throwable;
        }
    }

    /**
     * Same sequence as the other calls, served by an AccountOpenIdApi kept under its own tag.
     */
    @JavascriptInterface
    public String getOpenId(String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Account.getOpenId[type:Webview, v8 binding:false]====================");
            }

            String apiTag = "1754780133";

            Object object = mApis.get(apiTag);
            AccountOpenIdApi api;
            if (object != null && object instanceof AccountOpenIdApi) {
                api = (AccountOpenIdApi) object;
            } else {
                api = new AccountOpenIdApi(mSwanApiContext);
                mApis.put(apiTag, api);
            }


            // check
            Pair<Boolean, ISwanApiResult> checkResult = ApiCallChecker.checkApiCall(api, "swanAPI/getOpenId");
            if (checkResult.first) {
                return checkResult.second.toJsonString();
            }

            // Reached only after the checker lets the call through.
            ISwanApiResult apiResult = api.getOpenId(params);
            String ret = apiResult == null ? "" : apiResult.toJsonString();

            if (DEBUG) {
                Log.d(TAG, "====================[[" + "Account.getOpenId[type:Webview, v8 binding:false]" + " result]]" + ret);
            }

            return ret;
        } catch (final Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG, "====================[[Account.getOpenId[type:Webview, v8 binding:false]" + " with exception]]", throwable);
                // Rethrow on the main thread so the failure crashes visibly while debugging.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        this.<RuntimeException>rethrow(throwable);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> void rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                return "";
            }

            throw throwable;
        }
    }

    /**
     * The only call here without a params argument. It still goes through the shared
     * AccountLoginApi and its own checker name.
     */
    @JavascriptInterface
    public String isLoginSync() {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Account.isLoginSync[type:Webview, v8 binding:false]====================");
            }

            String apiTag = "-1017914143";

            Object object = mApis.get(apiTag);
            AccountLoginApi api;
            if (object != null && object instanceof AccountLoginApi) {
                api = (AccountLoginApi) object;
            } else {
                api = new AccountLoginApi(mSwanApiContext);
                mApis.put(apiTag, api);
            }


            // check
            Pair<Boolean, ISwanApiResult> checkResult = ApiCallChecker.checkApiCall(api, "swanAPI/isLoginSync");
            // Checked as swanAPI/isLoginSync, a name separate from login's, although the handler
            // object is shared.
            if (checkResult.first) {
                return checkResult.second.toJsonString();
            }

            ISwanApiResult apiResult = api.isLoginSync();
            String ret = apiResult == null ? "" : apiResult.toJsonString();

            if (DEBUG) {
                Log.d(TAG, "====================[[" + "Account.isLoginSync[type:Webview, v8 binding:false]" + " result]]" + ret);
            }

            return ret;
        } catch (final Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG, "====================[[Account.isLoginSync[type:Webview, v8 binding:false]" + " with exception]]", throwable);
                // Rethrow on the main thread so the failure crashes visibly while debugging.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        this.<RuntimeException>rethrow(throwable);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> void rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                return "";
            }

            throw throwable;
        }
    }

    /**
     * Sends params to AccountLoginApi.login once the check passes, using the handler shared with
     * getLoginCode and isLoginSync.
     */
    @JavascriptInterface
    public String login(String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Account.login[type:Webview, v8 binding:false]====================");
            }

            String apiTag = "-1017914143";

            Object object = mApis.get(apiTag);
            AccountLoginApi api;
            if (object != null && object instanceof AccountLoginApi) {
                api = (AccountLoginApi) object;
            } else {
                api = new AccountLoginApi(mSwanApiContext);
                mApis.put(apiTag, api);
            }


            // check
            Pair<Boolean, ISwanApiResult> checkResult = ApiCallChecker.checkApiCall(api, "swanAPI/login");
            if (checkResult.first) {
                return checkResult.second.toJsonString();
            }

            // params is forwarded as the raw string; no parsing takes place in this method.
            ISwanApiResult apiResult = api.login(params);
            String ret = apiResult == null ? "" : apiResult.toJsonString();

            if (DEBUG) {
                Log.d(TAG, "====================[[" + "Account.login[type:Webview, v8 binding:false]" + " result]]" + ret);
            }

            return ret;
        } catch (final Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG, "====================[[Account.login[type:Webview, v8 binding:false]" + " with exception]]", throwable);
                // Rethrow on the main thread so the failure crashes visibly while debugging.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        this.<RuntimeException>rethrow(throwable);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> void rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                // In debug builds the JavaScript side only ever sees this empty string; the
                // failure itself appears through the log and the later main-thread throw.
                return "";
            }

            throw throwable;
        }
    }

}
