/*
 * Exposes the same five bookshelf calls as the V8 module, differing only in the text of its log
 * lines. Each entry point finds or creates one BookshelfApiAction in its own mApis and runs
 * ApiCallChecker on it. If the checker does not answer, it forwards params to the action and
 * returns the result as JSON. Because the cache is an instance field, this module and the V8
 * module each build their own action rather than sharing one. Failures propagate to the caller in
 * release builds; in debug builds they are logged, rethrown on the main thread and replaced with
 * an empty return.
 */
package com.baidu.swan.apps.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.webkit.JavascriptInterface;

import com.baidu.swan.apps.action.bookshelf.BookshelfApiAction;
import com.baidu.swan.apps.api.checker.ApiCallChecker;
import com.baidu.swan.apps.api.base.ISwanApiContext;
import com.baidu.swan.apps.api.base.SwanBaseApi;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

public class SwanApi$$BookshelfWebviewModule {
    /**
     * Identifiers the checker receives; they match the V8 module's strings, so both modules are
     * checked under the same names.
     */
    private static final String SWAN_API_METHOD_DELETE_BOOKSHELF = "swanAPI/bookshelf/deleteBookshelf";
    private static final String SWAN_API_METHOD_INSERT_BOOKSHELF = "swanAPI/bookshelf/insertBookshelf";
    private static final String SWAN_API_METHOD_NAVIGATE_TO_BOOKSHELF = "swanAPI/bookshelf/navigateToBookshelf";
    private static final String SWAN_API_METHOD_QUERY_BOOKSHELF = "swanAPI/bookshelf/queryBookshelf";
    private static final String SWAN_API_METHOD_UPDATE_BOOKSHELF_READTIME = "swanAPI/bookshelf/updateBookshelfReadTime";
    // All bookshelf methods share one cached action instance under this key.
    private static final String BOOKSHELF_API_KEY = "1460300387";
    private static final String TAG = "Api-Base";
    /**
     * Fixed at class load; besides logging, it decides whether a caught throwable is rethrown
     * directly or deferred to the main thread.
     */
    private static final boolean DEBUG = SwanBaseApi.DEBUG;
    /**
     * Per-instance cache of actions stored as Object; a concurrent map, so calls arriving on
     * separate threads can use it without extra locking.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();
    /**
     * Context given to the action on its first creation; nothing here changes it after the
     * constructor.
     */
    private ISwanApiContext mSwanApiContext = null;

    public SwanApi$$BookshelfWebviewModule(ISwanApiContext swanApiContext) {
        this.mSwanApiContext = swanApiContext;
    }

    /**
     * Yields the checker's JSON, the action's JSON, or an empty string if the action returns null
     * or debug handling swallows a throwable.
     */
    @JavascriptInterface
    public String insertBookshelf(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Bookshelf.insertBookshelf[type:Webview, v8 binding:false]====================");
            }
            BookshelfApiAction result = null;
            Object apiFlag = this.mApis.get(BOOKSHELF_API_KEY);
            // A value of another type under the key counts as absent and is replaced below.
            if (apiFlag != null && (apiFlag instanceof BookshelfApiAction)) {
                result = (BookshelfApiAction) apiFlag;
            }
            // Lazily built on the first bookshelf call of any kind; all later calls share it.
            if (result == null) {
                result = new BookshelfApiAction(this.mSwanApiContext);
                this.mApis.put(BOOKSHELF_API_KEY, result);
            }
            // The checker gets the action plus this call's identifier and may return a ready
            // result in place of running the action.
            Pair<Boolean, ISwanApiResult> ret = ApiCallChecker.check(result, SWAN_API_METHOD_INSERT_BOOKSHELF);
            if (((Boolean) ret.first).booleanValue()) {
                return ((ISwanApiResult) ret.second).toJsonString();
            }
            ISwanApiResult apiResult = result.insertBookshelf(params);
            // An empty string stands in for a null action result.
            String ret2 = apiResult == null ? "" : apiResult.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Bookshelf.insertBookshelf[type:Webview, v8 binding:false] result]]" + ret2);
            }
            return ret2;
        } catch (Throwable th) {
            // Release builds skip the log and the fallback and hand the throwable back to the
            // caller.
            if (!DEBUG) {
                throw th;
            }
            Log.e(TAG, "====================[[Bookshelf.insertBookshelf[type:Webview, v8 binding:false] with exception]]", th);
            // Debug builds return an empty string now and rethrow the same throwable on the main
            // thread afterwards, so the error is not lost.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(th);
                }

                // Rethrows any throwable without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                    // Erasure turns the cast into a no-op, and with T inferred as RuntimeException
                    // the compiler accepts throwing any throwable from run().
                    throw (T) t;
                }
            });
            return "";
        }
    }

    /**
     * Same steps as insertBookshelf, but checked as a read-time update and forwarded to the
     * action's updateBookshelfReadTime.
     */
    @JavascriptInterface
    public String updateBookshelfReadTime(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Bookshelf.updateBookshelfReadTime[type:Webview, v8 binding:false]====================");
            }
            BookshelfApiAction result = null;
            Object apiFlag = this.mApis.get(BOOKSHELF_API_KEY);
            if (apiFlag != null && (apiFlag instanceof BookshelfApiAction)) {
                result = (BookshelfApiAction) apiFlag;
            }
            // May find the action already created by an earlier bookshelf call on this module.
            if (result == null) {
                result = new BookshelfApiAction(this.mSwanApiContext);
                this.mApis.put(BOOKSHELF_API_KEY, result);
            }
            Pair<Boolean, ISwanApiResult> ret = ApiCallChecker.check(result, SWAN_API_METHOD_UPDATE_BOOKSHELF_READTIME);
            if (((Boolean) ret.first).booleanValue()) {
                return ((ISwanApiResult) ret.second).toJsonString();
            }
            // params reaches the action unchanged; this method does not inspect it.
            ISwanApiResult apiResult = result.updateBookshelfReadTime(params);
            String ret2 = apiResult == null ? "" : apiResult.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Bookshelf.updateBookshelfReadTime[type:Webview, v8 binding:false] result]]" + ret2);
            }
            return ret2;
        } catch (Throwable th) {
            if (!DEBUG) {
                throw th;
            }
            Log.e(TAG, "====================[[Bookshelf.updateBookshelfReadTime[type:Webview, v8 binding:false] with exception]]", th);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(th);
                }

                // Rethrows any throwable without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                    throw (T) t;
                }
            });
            return "";
        }
    }

    /**
     * Navigation entry point, gated by the checker under the navigate identifier before the shared
     * action runs.
     */
    @JavascriptInterface
    public String navigateToBookshelf(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Bookshelf.navigateToBookshelf[type:Webview, v8 binding:false]====================");
            }
            BookshelfApiAction result = null;
            Object apiFlag = this.mApis.get(BOOKSHELF_API_KEY);
            if (apiFlag != null && (apiFlag instanceof BookshelfApiAction)) {
                result = (BookshelfApiAction) apiFlag;
            }
            if (result == null) {
                result = new BookshelfApiAction(this.mSwanApiContext);
                this.mApis.put(BOOKSHELF_API_KEY, result);
            }
            Pair<Boolean, ISwanApiResult> ret = ApiCallChecker.check(result, SWAN_API_METHOD_NAVIGATE_TO_BOOKSHELF);
            // A true first value skips navigation entirely and returns the checker's result.
            if (((Boolean) ret.first).booleanValue()) {
                return ((ISwanApiResult) ret.second).toJsonString();
            }
            ISwanApiResult apiResult = result.navigateToBookshelf(params);
            String ret2 = apiResult == null ? "" : apiResult.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Bookshelf.navigateToBookshelf[type:Webview, v8 binding:false] result]]" + ret2);
            }
            return ret2;
        } catch (Throwable th) {
            if (!DEBUG) {
                throw th;
            }
            Log.e(TAG, "====================[[Bookshelf.navigateToBookshelf[type:Webview, v8 binding:false] with exception]]", th);
            // The posted task keeps a reference to th and throws it once the main looper runs it,
            // after this call has returned.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(th);
                }

                // Rethrows any throwable without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                    throw (T) t;
                }
            });
            return "";
        }
    }

    /**
     * Query entry point; the JSON comes from the action's queryBookshelf unless the checker
     * answers first.
     */
    @JavascriptInterface
    public String queryBookshelf(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Bookshelf.queryBookshelf[type:Webview, v8 binding:false]====================");
            }
            BookshelfApiAction result = null;
            Object apiFlag = this.mApis.get(BOOKSHELF_API_KEY);
            if (apiFlag != null && (apiFlag instanceof BookshelfApiAction)) {
                result = (BookshelfApiAction) apiFlag;
            }
            if (result == null) {
                result = new BookshelfApiAction(this.mSwanApiContext);
                this.mApis.put(BOOKSHELF_API_KEY, result);
            }
            Pair<Boolean, ISwanApiResult> ret = ApiCallChecker.check(result, SWAN_API_METHOD_QUERY_BOOKSHELF);
            if (((Boolean) ret.first).booleanValue()) {
                return ((ISwanApiResult) ret.second).toJsonString();
            }
            // Runs only after the checker's first value came back false.
            ISwanApiResult apiResult = result.queryBookshelf(params);
            String ret2 = apiResult == null ? "" : apiResult.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Bookshelf.queryBookshelf[type:Webview, v8 binding:false] result]]" + ret2);
            }
            return ret2;
        } catch (Throwable th) {
            if (!DEBUG) {
                throw th;
            }
            Log.e(TAG, "====================[[Bookshelf.queryBookshelf[type:Webview, v8 binding:false] with exception]]", th);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(th);
                }

                // Rethrows any throwable without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                    throw (T) t;
                }
            });
            return "";
        }
    }

    /**
     * Delete entry point, following the same lookup, check, call and serialize order as the
     * others.
     */
    @JavascriptInterface
    public String deleteBookshelf(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Bookshelf.deleteBookshelf[type:Webview, v8 binding:false]====================");
            }
            BookshelfApiAction result = null;
            Object apiFlag = this.mApis.get(BOOKSHELF_API_KEY);
            if (apiFlag != null && (apiFlag instanceof BookshelfApiAction)) {
                result = (BookshelfApiAction) apiFlag;
            }
            if (result == null) {
                result = new BookshelfApiAction(this.mSwanApiContext);
                this.mApis.put(BOOKSHELF_API_KEY, result);
            }
            Pair<Boolean, ISwanApiResult> ret = ApiCallChecker.check(result, SWAN_API_METHOD_DELETE_BOOKSHELF);
            if (((Boolean) ret.first).booleanValue()) {
                return ((ISwanApiResult) ret.second).toJsonString();
            }
            // The action's deleteBookshelf result decides the returned JSON; null maps to an empty
            // string below.
            ISwanApiResult apiResult = result.deleteBookshelf(params);
            String ret2 = apiResult == null ? "" : apiResult.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Bookshelf.deleteBookshelf[type:Webview, v8 binding:false] result]]" + ret2);
            }
            return ret2;
        } catch (Throwable th) {
            if (!DEBUG) {
                throw th;
            }
            Log.e(TAG, "====================[[Bookshelf.deleteBookshelf[type:Webview, v8 binding:false] with exception]]", th);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(th);
                }

                // Rethrows any throwable without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                    throw (T) t;
                }
            });
            // The JavaScript side receives an empty response in debug even though the failure is
            // rethrown on the main thread.
            return "";
        }
    }
}
