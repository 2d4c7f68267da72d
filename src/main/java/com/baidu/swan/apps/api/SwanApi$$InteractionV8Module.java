/*
 * Bridges JavaScript calls for user-interaction features (tab bar, loading, navigation bar, toast,
 * picker, modal, page scroll, pull-down refresh) to Java API objects and returns each result as a
 * JSON string. Each exposed method looks up its API object in the shared mApis map by a fixed key
 * and creates it with the stored context on first use, so methods backed by the same API class
 * share one instance. The call then goes through ApiCallChecker.checkApi. When the returned pair's
 * first value is true, the checker's own result is returned and the API method is never invoked.
 * Otherwise the API method's result is serialized, and a null result becomes an empty string. When
 * DEBUG is off, exceptions are rethrown to the caller; when it is on, they are logged and rethrown
 * later on the main thread, and the caller gets an empty string.
 */
package com.baidu.swan.apps.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.webkit.JavascriptInterface;

import com.baidu.swan.apps.api.checker.ApiCallChecker;
import com.baidu.swan.apps.api.base.ISwanApiContext;
import com.baidu.swan.apps.api.base.SwanBaseApi;
import com.baidu.swan.apps.api.module.interaction.LoadingApi;
import com.baidu.swan.apps.api.module.interaction.ModalApi;
import com.baidu.swan.apps.api.module.interaction.NavigationBarApi;
import com.baidu.swan.apps.api.module.interaction.PageScrollApi;
import com.baidu.swan.apps.api.module.interaction.PickerApi;
import com.baidu.swan.apps.api.module.interaction.PullDownRefreshApi;
import com.baidu.swan.apps.api.module.interaction.TabBarApi;
import com.baidu.swan.apps.api.module.interaction.ToastApi;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 基础模块
 * 用户交互
 */
public class SwanApi$$InteractionV8Module {
    /**
     * Log tag shared by every trace and error message in this class, so filtering on it captures
     * all interaction calls.
     */
    private static final String TAG = "Api-Base";
    /**
     * Its value is fixed once this class is initialized. It gates every Log.d trace, and in every
     * catch block it chooses between rethrowing at once and logging plus a deferred rethrow on the
     * main thread.
     */
    private static final boolean DEBUG = SwanBaseApi.DEBUG;

    /**
     * Api实例列表
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();

    /**
     * SwanApi上下文
     */
    private ISwanApiContext mSwanApiContext;

    /**
     * 构造器
     */
    public SwanApi$$InteractionV8Module(ISwanApiContext swanApiContext) {
        // Every API object is built lazily from this one context and cached in mApis. The shown
        // code never reassigns this field, so all cached instances for this module share the same
        // context.
        mSwanApiContext = swanApiContext;
    }

    /**
     * Rethrows the given throwable unchanged without declaring it, so the original
     * exception surfaces on the main thread in debug builds.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so it never fails. At the call site
        // inside run(), T is inferred as RuntimeException, which lets a checked Throwable escape a
        // method that declares no checked exceptions.
        throw (T) thrown;
    }

    /**
     * Exposed to JavaScript through the bridge annotation. It forwards the raw param string
     * unchanged to TabBarApi.closeTabBar and returns that result's JSON. It returns an empty
     * string if the API returns null, or in debug builds if anything throws.
     */
    @JavascriptInterface
    public String closeTabBar(String param) {
        // The try covers the map lookup, the TabBarApi constructor, the checker and the call
        // itself, so a failure in any of these reaches the catch below.
        try {
            // Tracing is skipped entirely when DEBUG is false, so release calls pay only for the
            // boolean test.
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.closeTabBar[type:V8, v8 binding:false]====================");
            }
            // This key is shared with closeTabBarRedDot, openTabBar and setTabBarItem, so all four
            // methods reuse a single TabBarApi and any state it keeps between calls.
            Object apiObj = mApis.get("-1871435471");
            TabBarApi api;

            // The cached object is reused only when it is a TabBarApi; an absent key or an entry
            // of another type leads to a fresh instance that overwrites the entry. Example: the
            // first closeTabBar call finds null, creates a TabBarApi and stores it, and a later
            // openTabBar call gets that same object back.
            if (apiObj != null && (apiObj instanceof TabBarApi)) {
                api = (TabBarApi) apiObj;
            } else {
                api = new TabBarApi(mSwanApiContext);
                mApis.put("-1871435471", api);
            }
            // The checker receives both the API object and the name swanAPI/closeTabBar, and its
            // pair decides whether the real call happens.
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/closeTabBar");

            // When first is true, the checker's second value is serialized and returned, and
            // closeTabBar is never invoked. In that case second must be non-null, or toJsonString
            // throws into the catch.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.closeTabBar(param);
            // A null result maps to an empty string, which is the same value the debug catch path
            // returns. Callers therefore cannot tell these two cases apart by the return value
            // alone.
            String resultStr = result == null ? "" : result.toJsonString();

            // The result is logged only after a normal return, so an exception skips this trace
            // and produces the error log instead.
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.closeTabBar[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // In release builds the original throwable propagates unchanged to whatever
                // invoked this bridge method. The precise-rethrow rule lets Throwable be rethrown
                // here without a throws clause.
                throw e;
            }
            // The stack trace is logged before the deferred rethrow, so it is recorded even if the
            // posted Runnable never runs.
            Log.e(
                TAG,
                "====================[[Interaction.closeTabBar[type:V8, v8 binding:false] with exception]]",
                e);
            // The throwable is queued on the main looper and thrown from run(), so it surfaces on
            // the main thread rather than the calling thread. This method still returns normally.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            // Handler.post only queues the Runnable, so this return does not wait for the rethrow,
            // and the caller receives an empty string first.
            return "";
        }
    }

    /**
     * Same flow as closeTabBar, but it checks under swanAPI/closeTabBarRedDot and calls
     * closeTabBarRedDot on the shared TabBarApi with the param string unchanged.
     */
    @JavascriptInterface
    public String closeTabBarRedDot(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.closeTabBarRedDot[type:V8, v8 binding:false]====================");
            }
            // If this method is the first tab bar call made, it is the one that creates and stores
            // the TabBarApi that closeTabBar, openTabBar and setTabBarItem later reuse.
            Object apiObj = mApis.get("-1871435471");
            TabBarApi api;

            if (apiObj != null && (apiObj instanceof TabBarApi)) {
                api = (TabBarApi) apiObj;
            } else {
                api = new TabBarApi(mSwanApiContext);
                mApis.put("-1871435471", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/closeTabBarRedDot");

            // A true first value means closeTabBarRedDot is skipped and the checker's result goes
            // back instead.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.closeTabBarRedDot(param);
            // Example: a null return from closeTabBarRedDot yields "", not a JSON object.
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.closeTabBarRedDot[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // In release builds the exception leaves this method, so the caller sees the
                // failure directly rather than an empty string.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.closeTabBarRedDot[type:V8, v8 binding:false] with exception]]",
                e);
            // In debug builds the rethrow is deferred to the main thread, as in closeTabBar.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Takes no argument from JavaScript, so nothing is forwarded and LoadingApi.hideLoading is
     * called with no parameters.
     */
    @JavascriptInterface
    public String hideLoading() {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.hideLoading[type:V8, v8 binding:false]====================");
            }
            // This key is shared only with showLoading, so one LoadingApi instance serves both
            // showing and hiding.
            Object apiObj = mApis.get("5236036");
            LoadingApi api;

            // The cached entry is replaced only if it is missing or not a LoadingApi. Otherwise
            // showLoading and hideLoading keep operating on the same object.
            if (apiObj != null && (apiObj instanceof LoadingApi)) {
                api = (LoadingApi) apiObj;
            } else {
                api = new LoadingApi(mSwanApiContext);
                mApis.put("5236036", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/hideLoading");

            // When the checker short-circuits, the API is still created and cached before the
            // check, but hideLoading itself does not run.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.hideLoading();
            // Example: a null return from hideLoading produces "" for the caller.
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.hideLoading[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release path: rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.hideLoading[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug path: the failure is deferred to the main thread, and this call returns ""
            // below.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Forwards param to NavigationBarApi.hideNavigationBarLoading after the check under
     * swanAPI/hideNavigationBarLoading.
     */
    @JavascriptInterface
    public String hideNavigationBarLoading(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.hideNavigationBarLoading[type:V8, v8 binding:false]====================");
            }
            // This key is shared with setNavigationBarColor, setNavigationBarTitle and
            // showNavigationBarLoading, so these four navigation bar methods use one
            // NavigationBarApi.
            Object apiObj = mApis.get("-246386074");
            NavigationBarApi api;

            // An entry of another type under this key is discarded and replaced by a new
            // NavigationBarApi.
            if (apiObj != null && (apiObj instanceof NavigationBarApi)) {
                api = (NavigationBarApi) apiObj;
            } else {
                api = new NavigationBarApi(mSwanApiContext);
                mApis.put("-246386074", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/hideNavigationBarLoading");

            // When the checker short-circuits, its result is returned in place of the navigation
            // bar call.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.hideNavigationBarLoading(param);
            // Null results become "", which matches the debug error return.
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.hideNavigationBarLoading[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.hideNavigationBarLoading[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds defer the rethrow to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Takes no argument from JavaScript, and ToastApi.hideToast is called without parameters.
     */
    @JavascriptInterface
    public String hideToast() {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.hideToast[type:V8, v8 binding:false]====================");
            }
            // This key is shared only with showToast, so hiding acts on the same ToastApi instance
            // that showToast created or reused.
            Object apiObj = mApis.get("1159492510");
            ToastApi api;

            // A missing or mistyped entry is replaced by a new ToastApi built from the module
            // context.
            if (apiObj != null && (apiObj instanceof ToastApi)) {
                api = (ToastApi) apiObj;
            } else {
                api = new ToastApi(mSwanApiContext);
                mApis.put("1159492510", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/hideToast");

            // When the checker short-circuits, hideToast is not called.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.hideToast();
            // Example: a null return from hideToast yields "".
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.hideToast[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.hideToast[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds rethrow later on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Forwards param unchanged to PickerApi.openMultiPicker after the check under
     * swanAPI/openMultiPicker.
     */
    @JavascriptInterface
    public String openMultiPicker(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.openMultiPicker[type:V8, v8 binding:false]====================");
            }
            // This key is shared with openPicker, showDatePickerView and updateMultiPicker.
            // Because of that, updateMultiPicker acts on the same PickerApi that openMultiPicker
            // used.
            Object apiObj = mApis.get("-108978463");
            PickerApi api;

            // A new PickerApi is built and stored only when the key holds no PickerApi.
            if (apiObj != null && (apiObj instanceof PickerApi)) {
                api = (PickerApi) apiObj;
            } else {
                api = new PickerApi(mSwanApiContext);
                mApis.put("-108978463", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/openMultiPicker");

            // When the checker short-circuits, the picker is not opened and the checker's result
            // is returned.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.openMultiPicker(param);
            // A null return from openMultiPicker becomes "".
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.openMultiPicker[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.openMultiPicker[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds defer the rethrow to the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Forwards param unchanged to PickerApi.openPicker after the check under swanAPI/openPicker.
     */
    @JavascriptInterface
    public String openPicker(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.openPicker[type:V8, v8 binding:false]====================");
            }
            // This is the same key as the other picker methods, so openPicker shares its PickerApi
            // with openMultiPicker, showDatePickerView and updateMultiPicker.
            Object apiObj = mApis.get("-108978463");
            PickerApi api;

            if (apiObj != null && (apiObj instanceof PickerApi)) {
                api = (PickerApi) apiObj;
            } else {
                api = new PickerApi(mSwanApiContext);
                mApis.put("-108978463", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/openPicker");

            // When the checker short-circuits, openPicker is skipped.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.openPicker(param);
            // A null result is reported as "".
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.openPicker[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.openPicker[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds post the rethrow to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Forwards param unchanged to TabBarApi.openTabBar after the check under swanAPI/openTabBar.
     */
    @JavascriptInterface
    public String openTabBar(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.openTabBar[type:V8, v8 binding:false]====================");
            }
            // This is the tab bar key, so openTabBar and closeTabBar act on the same TabBarApi
            // once either has created it.
            Object apiObj = mApis.get("-1871435471");
            TabBarApi api;

            if (apiObj != null && (apiObj instanceof TabBarApi)) {
                api = (TabBarApi) apiObj;
            } else {
                api = new TabBarApi(mSwanApiContext);
                mApis.put("-1871435471", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/openTabBar");

            // When the checker short-circuits, openTabBar is not called.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.openTabBar(param);
            // A null return from openTabBar becomes "".
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.openTabBar[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.openTabBar[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds rethrow later on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Forwards param unchanged to PageScrollApi.pageScrollTo after the check under
     * swanAPI/pageScrollTo.
     */
    @JavascriptInterface
    public String pageScrollTo(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.pageScrollTo[type:V8, v8 binding:false]====================");
            }
            // No other method in this class uses this key, so the PageScrollApi instance is used
            // only by pageScrollTo.
            Object apiObj = mApis.get("-1750613704");
            PageScrollApi api;

            // The instance is created on the first pageScrollTo call and reused afterwards, unless
            // the entry holds another type.
            if (apiObj != null && (apiObj instanceof PageScrollApi)) {
                api = (PageScrollApi) apiObj;
            } else {
                api = new PageScrollApi(mSwanApiContext);
                mApis.put("-1750613704", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/pageScrollTo");

            // When the checker short-circuits, no scroll call is made.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.pageScrollTo(param);
            // A null return from pageScrollTo becomes "".
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.pageScrollTo[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.pageScrollTo[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds defer the rethrow to the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Forwards param unchanged to NavigationBarApi.setNavigationBarColor after the check under
     * swanAPI/setNavigationBarColor.
     */
    @JavascriptInterface
    public String setNavigationBarColor(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.setNavigationBarColor[type:V8, v8 binding:false]====================");
            }
            // This is the navigation bar key, so color, title and loading changes all go through
            // one NavigationBarApi.
            Object apiObj = mApis.get("-246386074");
            NavigationBarApi api;

            if (apiObj != null && (apiObj instanceof NavigationBarApi)) {
                api = (NavigationBarApi) apiObj;
            } else {
                api = new NavigationBarApi(mSwanApiContext);
                mApis.put("-246386074", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/setNavigationBarColor");

            // When the checker short-circuits, setNavigationBarColor is skipped.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.setNavigationBarColor(param);
            // A null result is reported as "".
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.setNavigationBarColor[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.setNavigationBarColor[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds post the rethrow to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Forwards param unchanged to NavigationBarApi.setNavigationBarTitle after the check under
     * swanAPI/setNavigationBarTitle.
     */
    @JavascriptInterface
    public String setNavigationBarTitle(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.setNavigationBarTitle[type:V8, v8 binding:false]====================");
            }
            // This key is shared with the other three navigation bar methods, so whichever of them
            // runs first creates the instance.
            Object apiObj = mApis.get("-246386074");
            NavigationBarApi api;

            if (apiObj != null && (apiObj instanceof NavigationBarApi)) {
                api = (NavigationBarApi) apiObj;
            } else {
                api = new NavigationBarApi(mSwanApiContext);
                mApis.put("-246386074", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/setNavigationBarTitle");

            // When the checker short-circuits, the title call is skipped.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.setNavigationBarTitle(param);
            // A null return from setNavigationBarTitle becomes "".
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.setNavigationBarTitle[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.setNavigationBarTitle[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds rethrow later on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Forwards param unchanged to TabBarApi.setTabBarItem after the check under
     * swanAPI/setTabBarItem.
     */
    @JavascriptInterface
    public String setTabBarItem(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.setTabBarItem[type:V8, v8 binding:false]====================");
            }
            // This is the tab bar key shared with closeTabBar, closeTabBarRedDot and openTabBar.
            Object apiObj = mApis.get("-1871435471");
            TabBarApi api;

            if (apiObj != null && (apiObj instanceof TabBarApi)) {
                api = (TabBarApi) apiObj;
            } else {
                api = new TabBarApi(mSwanApiContext);
                mApis.put("-1871435471", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/setTabBarItem");

            // When the checker short-circuits, setTabBarItem is not called.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.setTabBarItem(param);
            // A null result becomes "".
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.setTabBarItem[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.setTabBarItem[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds defer the rethrow to the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Forwards param unchanged to PickerApi.showDatePickerView after the check under
     * swanAPI/showDatePickerView.
     */
    @JavascriptInterface
    public String showDatePickerView(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.showDatePickerView[type:V8, v8 binding:false]====================");
            }
            // This is the picker key, so the date picker shares its PickerApi with the other three
            // picker methods.
            Object apiObj = mApis.get("-108978463");
            PickerApi api;

            if (apiObj != null && (apiObj instanceof PickerApi)) {
                api = (PickerApi) apiObj;
            } else {
                api = new PickerApi(mSwanApiContext);
                mApis.put("-108978463", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/showDatePickerView");

            // When the checker short-circuits, showDatePickerView is skipped.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.showDatePickerView(param);
            // A null return becomes "".
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.showDatePickerView[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.showDatePickerView[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds post the rethrow to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Forwards param unchanged to LoadingApi.showLoading after the check under
     * swanAPI/showLoading.
     */
    @JavascriptInterface
    public String showLoading(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.showLoading[type:V8, v8 binding:false]====================");
            }
            // This is the same key as hideLoading, so a later hideLoading reaches this LoadingApi
            // instance.
            Object apiObj = mApis.get("5236036");
            LoadingApi api;

            if (apiObj != null && (apiObj instanceof LoadingApi)) {
                api = (LoadingApi) apiObj;
            } else {
                api = new LoadingApi(mSwanApiContext);
                mApis.put("5236036", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/showLoading");

            // When the checker short-circuits, showLoading is not called.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.showLoading(param);
            // A null result becomes "".
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.showLoading[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.showLoading[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds rethrow later on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Forwards param unchanged to ModalApi.showModal after the check under swanAPI/showModal.
     */
    @JavascriptInterface
    public String showModal(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.showModal[type:V8, v8 binding:false]====================");
            }
            // No other method here uses this key, so the cached ModalApi serves only showModal.
            Object apiObj = mApis.get("1913747800");
            ModalApi api;

            if (apiObj != null && (apiObj instanceof ModalApi)) {
                api = (ModalApi) apiObj;
            } else {
                api = new ModalApi(mSwanApiContext);
                mApis.put("1913747800", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/showModal");

            // When the checker short-circuits, no modal call is made.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.showModal(param);
            // A null return from showModal becomes "".
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.showModal[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.showModal[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds defer the rethrow to the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Forwards param unchanged to NavigationBarApi.showNavigationBarLoading after the check under
     * swanAPI/showNavigationBarLoading.
     */
    @JavascriptInterface
    public String showNavigationBarLoading(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.showNavigationBarLoading[type:V8, v8 binding:false]====================");
            }
            // This is the same key as hideNavigationBarLoading, so showing and hiding act on one
            // NavigationBarApi.
            Object apiObj = mApis.get("-246386074");
            NavigationBarApi api;

            if (apiObj != null && (apiObj instanceof NavigationBarApi)) {
                api = (NavigationBarApi) apiObj;
            } else {
                api = new NavigationBarApi(mSwanApiContext);
                mApis.put("-246386074", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/showNavigationBarLoading");

            // When the checker short-circuits, showNavigationBarLoading is skipped.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.showNavigationBarLoading(param);
            // A null result becomes "".
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.showNavigationBarLoading[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.showNavigationBarLoading[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds post the rethrow to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Forwards param unchanged to ToastApi.showToast after the check under swanAPI/showToast.
     */
    @JavascriptInterface
    public String showToast(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.showToast[type:V8, v8 binding:false]====================");
            }
            // This is the same key as hideToast, so both use one ToastApi instance.
            Object apiObj = mApis.get("1159492510");
            ToastApi api;

            if (apiObj != null && (apiObj instanceof ToastApi)) {
                api = (ToastApi) apiObj;
            } else {
                api = new ToastApi(mSwanApiContext);
                mApis.put("1159492510", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/showToast");

            // When the checker short-circuits, showToast is not called.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.showToast(param);
            // Example: a null return from showToast gives the caller "".
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.showToast[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.showToast[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds rethrow later on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Forwards param unchanged to PullDownRefreshApi.stopPullDownRefresh after the check under
     * swanAPI/stopPullDownRefresh.
     */
    @JavascriptInterface
    public String stopPullDownRefresh(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.stopPullDownRefresh[type:V8, v8 binding:false]====================");
            }
            // No other method here uses this key, so the PullDownRefreshApi instance serves only
            // this call.
            Object apiObj = mApis.get("1165118609");
            PullDownRefreshApi api;

            if (apiObj != null && (apiObj instanceof PullDownRefreshApi)) {
                api = (PullDownRefreshApi) apiObj;
            } else {
                api = new PullDownRefreshApi(mSwanApiContext);
                mApis.put("1165118609", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/stopPullDownRefresh");

            // When the checker short-circuits, stopPullDownRefresh is skipped.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.stopPullDownRefresh(param);
            // A null result becomes "".
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.stopPullDownRefresh[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.stopPullDownRefresh[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds defer the rethrow to the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }

    /**
     * Forwards param unchanged to PickerApi.updateMultiPicker after the check under
     * swanAPI/updateMultiPicker.
     */
    @JavascriptInterface
    public String updateMultiPicker(String param) {
        try {
            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================Interaction.updateMultiPicker[type:V8, v8 binding:false]====================");
            }
            // This is the picker key. If updateMultiPicker runs before any other picker method, it
            // creates a fresh PickerApi rather than reaching one used earlier.
            Object apiObj = mApis.get("-108978463");
            PickerApi api;

            if (apiObj != null && (apiObj instanceof PickerApi)) {
                api = (PickerApi) apiObj;
            } else {
                api = new PickerApi(mSwanApiContext);
                mApis.put("-108978463", api);
            }
            Pair<Boolean, ISwanApiResult> check =
                ApiCallChecker.checkApi(api, "swanAPI/updateMultiPicker");

            // When the checker short-circuits, updateMultiPicker is not called.
            if (check.first) {
                return check.second.toJsonString();
            }
            ISwanApiResult result = api.updateMultiPicker(param);
            // A null return becomes "".
            String resultStr = result == null ? "" : result.toJsonString();

            if (DEBUG) {
                Log.d(
                    TAG,
                    "====================[[Interaction.updateMultiPicker[type:V8, v8 binding:false] result]]"
                        + resultStr);
            }
            return resultStr;
        } catch (final Throwable e) {
            if (!DEBUG) {
                // Release builds rethrow unchanged.
                throw e;
            }
            Log.e(
                TAG,
                "====================[[Interaction.updateMultiPicker[type:V8, v8 binding:false] with exception]]",
                e);
            // Debug builds post the rethrow to the main looper, and the method then returns "".
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throwUnchecked(e);
                }
            });
            return "";
        }
    }
}
