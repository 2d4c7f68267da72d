/*
 * Exposes five Account calls to JavaScript: checkSession, getLoginCode, getOpenId, isLoginSync and
 * login. Each one takes the same path: fetch or create a handler from mApis under a fixed tag, let
 * ApiCallChecker decide whether the call may proceed, then call the matching handler method and
 * return its ISwanApiResult as a JSON string. Handlers are built from the ISwanApiContext given to
 * the constructor and kept for the life of this module instance. getLoginCode, isLoginSync and
 * login share one tag and therefore one AccountLoginApi. What happens on an exception depends on
 * DEBUG.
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

public class SwanApi$$AccountV8Module {
    /**
     * Read once when this class is initialized; it controls both the log lines and which branch of
     * each catch block runs.
     */
    private static final boolean DEBUG = SwanBaseApi.DEBUG;

    /**
     * Passed to every handler this module creates; nothing in this class replaces it after
     * construction.
     */
    private ISwanApiContext mSwanApiContext;
    private static final String TAG = "Api-Base";
    /**
     * Handler cache keyed by tag string. Values are typed Object so one map can hold
     * AccountSessionApi, AccountLoginApi and AccountOpenIdApi, and each method casts after an
     * instanceof test. A concurrent map keeps gets and puts from corrupting the table if calls
     * arrive on different threads.
     */
    private ConcurrentHashMap<String, Object> mApis;

    public SwanApi$$AccountV8Module(ISwanApiContext context) {
        mApis = new ConcurrentHashMap<>();
        mSwanApiContext = context;
    }

    /**
     * Returns the checker's JSON when the checker stops the call, otherwise the JSON of
     * AccountSessionApi.checkSession(params), or an empty string if that method returns null.
     */
    @JavascriptInterface
    public String checkSession(String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Account.checkSession[type:V8, v8 binding:false]====================");
            }

            // Used only as a cache key. It must map to a single handler class: if two classes
            // shared a tag, each call would fail the instanceof test and replace the other's
            // handler.
            String apiTag = "1930258908";

            Object object = mApis.get(apiTag);
            AccountSessionApi api;
            // The first call finds nothing and creates the handler; later calls reuse it, so any
            // state the handler keeps carries over between calls. A non-null entry of another type
            // is overwritten.
            if (object != null && object instanceof AccountSessionApi) {
                api = (AccountSessionApi) object;
            } else {
                api = new AccountSessionApi(mSwanApiContext);
                mApis.put(apiTag, api);
            }


            // check
            Pair<Boolean, ISwanApiResult> checkResult = ApiCallChecker.checkApiCall(api, "swanAPI/checkSession");
            // When first is true, the checker's own result is returned and api.checkSession is
            // never reached.
            if (checkResult.first) {
                return checkResult.second.toJsonString();
            }

            ISwanApiResult apiResult = api.checkSession(params);
            // A null result becomes an empty string, so this path never hands null back to
            // JavaScript.
            String ret = apiResult == null ? "" : apiResult.toJsonString();

            if (DEBUG) {
                Log.d(TAG, "====================[[" + "Account.checkSession[type:V8, v8 binding:false]" + " result]]" + ret);
            }

            return ret;
        } catch (final Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG, "====================[[Account.checkSession[type:V8, v8 binding:false]" + " with exception]]", throwable);
                // Rethrow on the main thread so the failure crashes visibly while debugging.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs later on the main thread, after this method has already returned an
                        // empty string, so the crash happens away from the JavaScript call.
                        this.<RuntimeException>rethrow(throwable);
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> void rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                return "";
            }

            // Reached only with DEBUG off. Precise rethrow lets this compile without a throws
            // clause, because the try body throws no checked exceptions.
            throw throwable;
        }
    }

    /**
     * Follows the same steps as checkSession, but uses the shared AccountLoginApi and is checked
     * under swanAPI/getLoginCode.
     */
    @JavascriptInterface
    public String getLoginCode(String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Account.getLoginCode[type:V8, v8 binding:false]====================");
            }

            // Same tag as isLoginSync and login, so all three use one AccountLoginApi; whichever
            // of them runs first creates it.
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
                Log.d(TAG, "====================[[" + "Account.getLoginCode[type:V8, v8 binding:false]" + " result]]" + ret);
            }

            return ret;
        } catch (final Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG, "====================[[Account.getLoginCode[type:V8, v8 binding:false]" + " with exception]]", throwable);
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
     * Follows the same steps, backed by an AccountOpenIdApi under its own tag.
     */
    @JavascriptInterface
    public String getOpenId(String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Account.getOpenId[type:V8, v8 binding:false]====================");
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
            // A call stopped by the checker never creates a result from AccountOpenIdApi, though
            // the handler has already been cached above.
            if (checkResult.first) {
                return checkResult.second.toJsonString();
            }

            ISwanApiResult apiResult = api.getOpenId(params);
            String ret = apiResult == null ? "" : apiResult.toJsonString();

            if (DEBUG) {
                Log.d(TAG, "====================[[" + "Account.getOpenId[type:V8, v8 binding:false]" + " result]]" + ret);
            }

            return ret;
        } catch (final Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG, "====================[[Account.getOpenId[type:V8, v8 binding:false]" + " with exception]]", throwable);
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
     * Takes no arguments and calls api.isLoginSync() with none. It otherwise matches login and
     * getLoginCode, including the shared handler.
     */
    @JavascriptInterface
    public String isLoginSync() {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Account.isLoginSync[type:V8, v8 binding:false]====================");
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
            // The name checked here differs from login's even though the handler object is the
            // same one.
            if (checkResult.first) {
                return checkResult.second.toJsonString();
            }

            ISwanApiResult apiResult = api.isLoginSync();
            String ret = apiResult == null ? "" : apiResult.toJsonString();

            if (DEBUG) {
                Log.d(TAG, "====================[[" + "Account.isLoginSync[type:V8, v8 binding:false]" + " result]]" + ret);
            }

            return ret;
        } catch (final Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG, "====================[[Account.isLoginSync[type:V8, v8 binding:false]" + " with exception]]", throwable);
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
     * Passes params to AccountLoginApi.login after the check, through the handler it shares with
     * getLoginCode and isLoginSync.
     */
    @JavascriptInterface
    public String login(String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Account.login[type:V8, v8 binding:false]====================");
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

            // This method does not parse params; the string reaches AccountLoginApi.login
            // unchanged.
            ISwanApiResult apiResult = api.login(params);
            String ret = apiResult == null ? "" : apiResult.toJsonString();

            if (DEBUG) {
                Log.d(TAG, "====================[[" + "Account.login[type:V8, v8 binding:false]" + " result]]" + ret);
            }

            return ret;
        } catch (final Throwable throwable) {
            if (DEBUG) {
                Log.e(TAG, "====================[[Account.login[type:V8, v8 binding:false]" + " with exception]]", throwable);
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
                // The empty string is what the JavaScript side sees in debug builds; the real
                // failure surfaces only through the log and the main-thread rethrow.
                return "";
            }

            throw throwable;
        }
    }

}
