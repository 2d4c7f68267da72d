/*
 * Bridges five bookshelf calls from JavaScript to one BookshelfApiAction, and each entry point
 * takes a params string and returns a JSON string. Every call takes the same path: it looks up the
 * action in mApis or creates and caches it, lets ApiCallChecker decide whether to answer early,
 * and otherwise passes params to the action's method of the same name and serializes what comes
 * back. The only shared state is that cached action and the context it is built from. When
 * something throws, release builds propagate it to the caller, while debug builds log it, rethrow
 * it later on the main thread and hand the caller an empty string.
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

public class SwanApi$$BookshelfV8Module {
    /**
     * Call identifiers handed to ApiCallChecker; each entry point passes the one matching its own
     * name.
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
     * Copied when the class loads; it gates the log lines and also decides how caught throwables
     * are surfaced.
     */
    private static final boolean DEBUG = SwanBaseApi.DEBUG;
    /**
     * Values are typed Object, so each lookup checks the type before casting; the concurrent map
     * lets entry points running on different threads read and write it without external locking.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();
    /**
     * Set only by the constructor and given to the action when it is first created.
     */
    private ISwanApiContext mSwanApiContext = null;

    public SwanApi$$BookshelfV8Module(ISwanApiContext swanApiContext) {
        this.mSwanApiContext = swanApiContext;
    }

    /**
     * Returns the action's JSON, the checker's JSON when the checker's first value is true, or an
     * empty string when the action returns null or a caught throwable is swallowed in debug.
     */
    @JavascriptInterface
    public String insertBookshelf(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Bookshelf.insertBookshelf[type:V8, v8 binding:false]====================");
            }
            BookshelfApiAction result = null;
            Object apiFlag = this.mApis.get(BOOKSHELF_API_KEY);
            // Anything other than a BookshelfApiAction under the key is ignored here, so the next
            // step overwrites it with a fresh action.
            if (apiFlag != null && (apiFlag instanceof BookshelfApiAction)) {
                result = (BookshelfApiAction) apiFlag;
            }
            // Only the first bookshelf call on this module builds the action; every later call,
            // whichever of the five it is, reuses that instance and any state it keeps.
            if (result == null) {
                result = new BookshelfApiAction(this.mSwanApiContext);
                this.mApis.put(BOOKSHELF_API_KEY, result);
            }
            Pair<Boolean, ISwanApiResult> ret = ApiCallChecker.check(result, SWAN_API_METHOD_INSERT_BOOKSHELF);
            // A true first value ends the call with the checker's result, and the action method is
            // never reached.
            if (((Boolean) ret.first).booleanValue()) {
                return ((ISwanApiResult) ret.second).toJsonString();
            }
            ISwanApiResult apiResult = result.insertBookshelf(params);
            // A null result from the action becomes an empty string instead of a null return.
            String ret2 = apiResult == null ? "" : apiResult.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Bookshelf.insertBookshelf[type:V8, v8 binding:false] result]]" + ret2);
            }
            return ret2;
        } catch (Throwable th) {
            // Outside debug the throwable goes straight back to whoever invoked the interface
            // method.
            if (!DEBUG) {
                throw th;
            }
            Log.e(TAG, "====================[[Bookshelf.insertBookshelf[type:V8, v8 binding:false] with exception]]", th);
            // In debug the caller gets an empty string at once, and the posted task throws the
            // same throwable again on the main thread, where it surfaces as an uncaught exception.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw sneakyThrow(th);
                }

                // Rethrows any throwable without declaring it.
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
                    // The unchecked cast is erased, so the original object is thrown unchanged; T
                    // is inferred as RuntimeException at the call site, which lets run() throw
                    // checked types too.
                    throw (T) t;
                }
            });
            return "";
        }
    }

    /**
     * Same flow as insertBookshelf, checked under the read-time identifier and forwarded to the
     * action's updateBookshelfReadTime.
     */
    @JavascriptInterface
    public String updateBookshelfReadTime(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Bookshelf.updateBookshelfReadTime[type:V8, v8 binding:false]====================");
            }
            BookshelfApiAction result = null;
            Object apiFlag = this.mApis.get(BOOKSHELF_API_KEY);
            if (apiFlag != null && (apiFlag instanceof BookshelfApiAction)) {
                result = (BookshelfApiAction) apiFlag;
            }
            // Whichever bookshelf method runs first on this module creates the action; this one
            // may simply find it cached.
            if (result == null) {
                result = new BookshelfApiAction(this.mSwanApiContext);
                this.mApis.put(BOOKSHELF_API_KEY, result);
            }
            Pair<Boolean, ISwanApiResult> ret = ApiCallChecker.check(result, SWAN_API_METHOD_UPDATE_BOOKSHELF_READTIME);
            if (((Boolean) ret.first).booleanValue()) {
                return ((ISwanApiResult) ret.second).toJsonString();
            }
            ISwanApiResult apiResult = result.updateBookshelfReadTime(params);
            String ret2 = apiResult == null ? "" : apiResult.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Bookshelf.updateBookshelfReadTime[type:V8, v8 binding:false] result]]" + ret2);
            }
            return ret2;
        } catch (Throwable th) {
            // Release path: no logging and no empty-string fallback.
            if (!DEBUG) {
                throw th;
            }
            Log.e(TAG, "====================[[Bookshelf.updateBookshelfReadTime[type:V8, v8 binding:false] with exception]]", th);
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
     * Routes navigation requests through the shared action once the checker, given the navigate
     * identifier, lets them pass.
     */
    @JavascriptInterface
    public String navigateToBookshelf(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Bookshelf.navigateToBookshelf[type:V8, v8 binding:false]====================");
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
            if (((Boolean) ret.first).booleanValue()) {
                return ((ISwanApiResult) ret.second).toJsonString();
            }
            // Only the action interprets params; this method passes the string through untouched.
            ISwanApiResult apiResult = result.navigateToBookshelf(params);
            String ret2 = apiResult == null ? "" : apiResult.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Bookshelf.navigateToBookshelf[type:V8, v8 binding:false] result]]" + ret2);
            }
            return ret2;
        } catch (Throwable th) {
            if (!DEBUG) {
                throw th;
            }
            Log.e(TAG, "====================[[Bookshelf.navigateToBookshelf[type:V8, v8 binding:false] with exception]]", th);
            // The throwable is captured by the posted task, so the main thread rethrows this exact
            // instance after this method has already returned.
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
     * Query entry point; its JSON comes from the action's queryBookshelf, or from the checker when
     * that answers first.
     */
    @JavascriptInterface
    public String queryBookshelf(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Bookshelf.queryBookshelf[type:V8, v8 binding:false]====================");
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
            // The checker sees the same cached action that every other bookshelf call uses, paired
            // with the query identifier.
            Pair<Boolean, ISwanApiResult> ret = ApiCallChecker.check(result, SWAN_API_METHOD_QUERY_BOOKSHELF);
            if (((Boolean) ret.first).booleanValue()) {
                return ((ISwanApiResult) ret.second).toJsonString();
            }
            ISwanApiResult apiResult = result.queryBookshelf(params);
            String ret2 = apiResult == null ? "" : apiResult.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Bookshelf.queryBookshelf[type:V8, v8 binding:false] result]]" + ret2);
            }
            return ret2;
        } catch (Throwable th) {
            if (!DEBUG) {
                throw th;
            }
            Log.e(TAG, "====================[[Bookshelf.queryBookshelf[type:V8, v8 binding:false] with exception]]", th);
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
     * Delete entry point, identical in flow to the other four apart from its identifier and the
     * action method it calls.
     */
    @JavascriptInterface
    public String deleteBookshelf(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG, "====================Bookshelf.deleteBookshelf[type:V8, v8 binding:false]====================");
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
            // Reached only when the checker's first value is false.
            ISwanApiResult apiResult = result.deleteBookshelf(params);
            String ret2 = apiResult == null ? "" : apiResult.toJsonString();
            if (DEBUG) {
                Log.d(TAG, "====================[[Bookshelf.deleteBookshelf[type:V8, v8 binding:false] result]]" + ret2);
            }
            return ret2;
        } catch (Throwable th) {
            if (!DEBUG) {
                throw th;
            }
            Log.e(TAG, "====================[[Bookshelf.deleteBookshelf[type:V8, v8 binding:false] with exception]]", th);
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
            // Returned in debug even though the failure is rethrown later, so the JavaScript side
            // sees an empty response rather than an error.
            return "";
        }
    }
}
