/*
 * Bridges JavaScript calls from a WebView page to system API objects and returns each outcome as a
 * JSON string. Every exposed method takes the same path: it looks up its API object in a shared
 * cache under a fixed key, creating and storing it on first use. It then runs ApiCallChecker
 * against a "swanAPI/..." name, and either returns the checker's result or calls the API method
 * and serializes what it returns. Three pairs of methods share one cached object under one key:
 * getClipboardData and setClipboardData, startAccelerometer and stopAccelerometer, and
 * startCompass and stopCompass, so a start call and its stop call reach the same instance. When
 * DEBUG is false, failures propagate at once; when it is true, they are logged, the call returns
 * an empty string, and the throwable is thrown again later on the main thread.
 */
package com.baidu.swan.apps.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.webkit.JavascriptInterface;

import com.baidu.swan.apps.api.check.ApiCallChecker;
import com.baidu.swan.apps.api.base.ISwanApiContext;
import com.baidu.swan.apps.api.base.SwanBaseApi;
import com.baidu.swan.apps.api.module.system.BrightnessApi;
import com.baidu.swan.apps.api.module.system.DbTransactionTask;
import com.baidu.swan.apps.api.module.system.PathHelper;
import com.baidu.swan.apps.api.module.system.NovelStatistics;
import com.baidu.swan.apps.api.module.system.BrowserManager;
import com.baidu.swan.apps.api.module.system.VideoAdInfoPanel;
import com.baidu.swan.apps.api.module.system.PhoneContactsApi;
import com.baidu.swan.apps.api.module.system.SmsPanelApi;
import com.baidu.swan.apps.api.module.system.FullScreenApi;
import com.baidu.swan.apps.api.module.system.AccelerometerApi;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Swan API: System module for webview type
 */
public class SwanApi$$SystemWebviewModule {
    /**
     * Log tag used by every entry, result and exception message in this module.
     */
    private static final String TAG = "Api-Base";
    /**
     * Read once when the class initializes; it decides both whether calls are logged and which
     * exception path every method takes, so changing it changes whether errors reach the caller at
     * once or are deferred to the main thread.
     */
    private static final boolean DEBUG = SwanBaseApi.DEBUG;

    /**
     * Context handed to every API object this module creates; it is assigned only in the
     * constructor and never replaced afterwards.
     */
    private ISwanApiContext mSwanApiContext;
    /**
     * Cache of API objects keyed by fixed strings, holding the instance that later calls reuse.
     * Entries are added lazily and never removed here. A concurrent map fits because WebView calls
     * JavaScript interface methods on a background thread rather than the main thread.
     */
    private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();

    /**
     * 构造函数
     *
     * @param context API 上下文环境
     */
    public SwanApi$$SystemWebviewModule(ISwanApiContext context) {
        // No API object is built here; each is created the first time a method that needs it runs,
        // so APIs the page never calls are never constructed.
        mSwanApiContext = context;
    }

    /**
     * Rethrows the given throwable without declaring it, so it surfaces on the posting thread.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable, checked or
        // not, is thrown unchanged. At the call site the compiler infers T as RuntimeException and
        // asks for no throws clause. The RuntimeException return type never produces a value; it
        // only lets callers write "throw rethrow(t)" so the statement is known to end abruptly.
        throw (T) thrown;
    }

    /**
     * Visible to page JavaScript through the annotation. The params string is passed unchanged to
     * PhoneContactsApi.getPhoneContacts. The return is the checker's JSON, the API result's JSON,
     * or "" when the API returns null or, with DEBUG on, when it throws.
     */
    @JavascriptInterface
    public String checkPhoneContactsAuthorization(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================System.checkPhoneContactsAuthorization[type:Webview, v8 binding:false]====================");
            }
            // The key is the same on each call, so the first call creates the PhoneContactsApi and
            // later calls reuse it. The instanceof test is false for null, and any object of
            // another type stored under this key would be replaced by a fresh instance.
            Object instance = mApis.get("-1112806039");
            PhoneContactsApi api;
            if (instance != null && instance instanceof PhoneContactsApi) {
                api = (PhoneContactsApi) instance;
            } else {
                api = new PhoneContactsApi(mSwanApiContext);
                mApis.put("-1112806039", api);
            }

            //检测当前api的可用性
            Pair<Boolean, ISwanApiResult> resultWithApi = ApiCallChecker.checkApi(api, "swanAPI/checkPhoneContactsAuthorization");
            // The check runs before the API method. When the pair's first value is true, the API
            // is not invoked and the checker's own result is serialized and returned, so
            // getPhoneContacts runs only when that value is false.
            if (resultWithApi.first) {
                return resultWithApi.second.toJsonString();
            }

            ISwanApiResult result = api.getPhoneContacts(params);
            // A null result yields "" rather than a JSON body, so page code must expect either an
            // empty string or JSON.
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[System.checkPhoneContactsAuthorization[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            // With DEBUG off, the throwable is rethrown at once to the thread that made the
            // JavaScript call. With DEBUG on, it is logged with its stack trace and this method
            // goes on to defer it.
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[System.checkPhoneContactsAuthorization[type:Webview, v8 binding:false] with exception]]",
                        t);
            } else {
                throw t;
            }
            // The Handler is bound to the main Looper, so the runnable runs on the main thread
            // after this call has already returned "". Throwing there makes the captured throwable
            // an uncaught exception on that thread instead of on the calling thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
            });
            // Reached only when DEBUG is on; the page receives the same empty string as for a null
            // API result, so the two cases look alike from the return value alone.
            return "";
        }
    }

    /**
     * Passes params to BrowserManager.exitFullScreen. Its cache key differs from the one
     * requestFullScreen uses for FullScreenApi, so entering and leaving full screen go through two
     * separate objects.
     */
    @JavascriptInterface
    public String exitFullScreen(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================System.exitFullScreen[type:Webview, v8 binding:false]====================");
            }
            Object instance = mApis.get("1936205521");
            BrowserManager api;
            if (instance != null && instance instanceof BrowserManager) {
                api = (BrowserManager) instance;
            } else {
                api = new BrowserManager(mSwanApiContext);
                mApis.put("1936205521", api);
            }

            //检测当前api的可用性
            Pair<Boolean, ISwanApiResult> resultWithApi = ApiCallChecker.checkApi(api, "swanAPI/exitFullScreen");
            // A true first value from the checker for "swanAPI/exitFullScreen" means
            // exitFullScreen is never called for this request.
            if (resultWithApi.first) {
                return resultWithApi.second.toJsonString();
            }

            ISwanApiResult result = api.exitFullScreen(params);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[System.exitFullScreen[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            // Same split as the other methods: throw at once without DEBUG, or log, return "" and
            // rethrow on the main thread with it.
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[System.exitFullScreen[type:Webview, v8 binding:false] with exception]]",
                        t);
            } else {
                throw t;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
            });
            return "";
        }
    }

    /**
     * Takes nothing from the page, so BrightnessApi.getBrightness is called with no arguments once
     * the "swanAPI/getBrightness" check lets it through.
     */
    @JavascriptInterface
    public String getBrightness() {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================System.getBrightness[type:Webview, v8 binding:false]====================");
            }
            // BrightnessApi has its own key, which no other method in this module uses.
            Object instance = mApis.get("99997465");
            BrightnessApi api;
            if (instance != null && instance instanceof BrightnessApi) {
                api = (BrightnessApi) instance;
            } else {
                api = new BrightnessApi(mSwanApiContext);
                mApis.put("99997465", api);
            }

            //检测当前api的可用性
            Pair<Boolean, ISwanApiResult> resultWithApi = ApiCallChecker.checkApi(api, "swanAPI/getBrightness");
            if (resultWithApi.first) {
                return resultWithApi.second.toJsonString();
            }

            ISwanApiResult result = api.getBrightness();
            // Null becomes "", otherwise the result's JSON is returned as the brightness answer.
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[System.getBrightness[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[System.getBrightness[type:Webview, v8 binding:false] with exception]]",
                        t);
            } else {
                throw t;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
            });
            return "";
        }
    }

    /**
     * Takes no params. Its key is also used by setClipboardData, so both methods reach one
     * DbTransactionTask, and whichever of the two runs first creates it.
     */
    @JavascriptInterface
    public String getClipboardData() {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================System.getClipboardData[type:Webview, v8 binding:false]====================");
            }
            // The lookup uses the same key as setClipboardData and the same instanceof test, so an
            // object stored by either method is reused here.
            Object instance = mApis.get("-518757484");
            DbTransactionTask api;
            if (instance != null && instance instanceof DbTransactionTask) {
                api = (DbTransactionTask) instance;
            } else {
                api = new DbTransactionTask(mSwanApiContext);
                mApis.put("-518757484", api);
            }

            //检测当前api的可用性
            Pair<Boolean, ISwanApiResult> resultWithApi = ApiCallChecker.checkApi(api, "swanAPI/getClipboardData");
            if (resultWithApi.first) {
                return resultWithApi.second.toJsonString();
            }

            // Reads through the shared object with no arguments; the checker has already passed
            // "swanAPI/getClipboardData", a name separate from the one the write path checks.
            ISwanApiResult result = api.getClipboardData();
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[System.getClipboardData[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[System.getClipboardData[type:Webview, v8 binding:false] with exception]]",
                        t);
            } else {
                throw t;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
            });
            return "";
        }
    }

    /**
     * Passes params unchanged to PathHelper.getDeviceInfo and returns its JSON, or "" on a null
     * result.
     */
    @JavascriptInterface
    public String getDeviceInfo(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================System.getDeviceInfo[type:Webview, v8 binding:false]====================");
            }
            // PathHelper is cached under a key used only by this method.
            Object instance = mApis.get("1694151270");
            PathHelper api;
            if (instance != null && instance instanceof PathHelper) {
                api = (PathHelper) instance;
            } else {
                api = new PathHelper(mSwanApiContext);
                mApis.put("1694151270", api);
            }

            //检测当前api的可用性
            Pair<Boolean, ISwanApiResult> resultWithApi = ApiCallChecker.checkApi(api, "swanAPI/getDeviceInfo");
            // When the first value is true for "swanAPI/getDeviceInfo", the checker's result is
            // returned in place of any device data.
            if (resultWithApi.first) {
                return resultWithApi.second.toJsonString();
            }

            ISwanApiResult result = api.getDeviceInfo(params);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[System.getDeviceInfo[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[System.getDeviceInfo[type:Webview, v8 binding:false] with exception]]",
                        t);
            } else {
                throw t;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
            });
            return "";
        }
    }

    /**
     * Routes params to VideoAdInfoPanel.makePhoneCall through the usual cache, check and serialize
     * sequence.
     */
    @JavascriptInterface
    public String makePhoneCall(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================System.makePhoneCall[type:Webview, v8 binding:false]====================");
            }
            // The VideoAdInfoPanel key is used only here, so this object is created on the first
            // makePhoneCall and kept for later ones.
            Object instance = mApis.get("-1569246082");
            VideoAdInfoPanel api;
            if (instance != null && instance instanceof VideoAdInfoPanel) {
                api = (VideoAdInfoPanel) instance;
            } else {
                api = new VideoAdInfoPanel(mSwanApiContext);
                mApis.put("-1569246082", api);
            }

            //检测当前api的可用性
            Pair<Boolean, ISwanApiResult> resultWithApi = ApiCallChecker.checkApi(api, "swanAPI/makePhoneCall");
            // The phone call method runs only when the checker returns false for
            // "swanAPI/makePhoneCall".
            if (resultWithApi.first) {
                return resultWithApi.second.toJsonString();
            }

            ISwanApiResult result = api.makePhoneCall(params);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[System.makePhoneCall[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[System.makePhoneCall[type:Webview, v8 binding:false] with exception]]",
                        t);
            } else {
                throw t;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
            });
            return "";
        }
    }

    /**
     * Hands params to SmsPanelApi.openSMSPanel; the returned JSON, or "", is whatever that call
     * reports.
     */
    @JavascriptInterface
    public String openSMSPanel(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================System.openSMSPanel[type:Webview, v8 binding:false]====================");
            }
            // SmsPanelApi is cached under a key used by no other method here.
            Object instance = mApis.get("1099851202");
            SmsPanelApi api;
            if (instance != null && instance instanceof SmsPanelApi) {
                api = (SmsPanelApi) instance;
            } else {
                api = new SmsPanelApi(mSwanApiContext);
                mApis.put("1099851202", api);
            }

            //检测当前api的可用性
            Pair<Boolean, ISwanApiResult> resultWithApi = ApiCallChecker.checkApi(api, "swanAPI/openSMSPanel");
            if (resultWithApi.first) {
                return resultWithApi.second.toJsonString();
            }

            ISwanApiResult result = api.openSMSPanel(params);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[System.openSMSPanel[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[System.openSMSPanel[type:Webview, v8 binding:false] with exception]]",
                        t);
            } else {
                throw t;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
            });
            return "";
        }
    }

    /**
     * Passes params to FullScreenApi.requestFullScreen. This instance is separate from the
     * BrowserManager used by exitFullScreen, so state kept by one is not visible to the other
     * through this module.
     */
    @JavascriptInterface
    public String requestFullScreen(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================System.requestFullScreen[type:Webview, v8 binding:false]====================");
            }
            // The first requestFullScreen call creates the FullScreenApi and stores it; later
            // calls reuse it.
            Object instance = mApis.get("-1707203360");
            FullScreenApi api;
            if (instance != null && instance instanceof FullScreenApi) {
                api = (FullScreenApi) instance;
            } else {
                api = new FullScreenApi(mSwanApiContext);
                mApis.put("-1707203360", api);
            }

            //检测当前api的可用性
            Pair<Boolean, ISwanApiResult> resultWithApi = ApiCallChecker.checkApi(api, "swanAPI/requestFullScreen");
            if (resultWithApi.first) {
                return resultWithApi.second.toJsonString();
            }

            ISwanApiResult result = api.requestFullScreen(params);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[System.requestFullScreen[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[System.requestFullScreen[type:Webview, v8 binding:false] with exception]]",
                        t);
            } else {
                throw t;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
            });
            return "";
        }
    }

    /**
     * Reuses the DbTransactionTask created by getClipboardData if that ran first; otherwise it
     * creates the object and stores it under the shared key, where the read path will find it.
     */
    @JavascriptInterface
    public String setClipboardData(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================System.setClipboardData[type:Webview, v8 binding:false]====================");
            }
            Object instance = mApis.get("-518757484");
            DbTransactionTask api;
            if (instance != null && instance instanceof DbTransactionTask) {
                api = (DbTransactionTask) instance;
            } else {
                api = new DbTransactionTask(mSwanApiContext);
                mApis.put("-518757484", api);
            }

            //检测当前api的可用性
            Pair<Boolean, ISwanApiResult> resultWithApi = ApiCallChecker.checkApi(api, "swanAPI/setClipboardData");
            if (resultWithApi.first) {
                return resultWithApi.second.toJsonString();
            }

            // The params string carrying the data to write is passed through without being parsed
            // here.
            ISwanApiResult result = api.setClipboardData(params);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[System.setClipboardData[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[System.setClipboardData[type:Webview, v8 binding:false] with exception]]",
                        t);
            } else {
                throw t;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
            });
            return "";
        }
    }

    /**
     * Its key is shared with stopAccelerometer, so a later stop call reaches the same
     * AccelerometerApi that this call started, for as long as this module lives.
     */
    @JavascriptInterface
    public String startAccelerometer(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================System.startAccelerometer[type:Webview, v8 binding:false]====================");
            }
            Object instance = mApis.get("1372680763");
            AccelerometerApi api;
            if (instance != null && instance instanceof AccelerometerApi) {
                api = (AccelerometerApi) instance;
            } else {
                api = new AccelerometerApi(mSwanApiContext);
                mApis.put("1372680763", api);
            }

            //检测当前api的可用性
            Pair<Boolean, ISwanApiResult> resultWithApi = ApiCallChecker.checkApi(api, "swanAPI/startAccelerometer");
            if (resultWithApi.first) {
                return resultWithApi.second.toJsonString();
            }

            // Params go to startAccelerometer unchanged; the object stays in the cache after this
            // call returns.
            ISwanApiResult result = api.startAccelerometer(params);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[System.startAccelerometer[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[System.startAccelerometer[type:Webview, v8 binding:false] with exception]]",
                        t);
            } else {
                throw t;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
            });
            return "";
        }
    }

    /**
     * Calls startCompass on a NovelStatistics object whose key is shared with stopCompass, so the
     * stop call reaches the object this call started.
     */
    @JavascriptInterface
    public String startCompass(final String params) {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================System.startCompass[type:Webview, v8 binding:false]====================");
            }
            Object instance = mApis.get("1689255576");
            NovelStatistics api;
            if (instance != null && instance instanceof NovelStatistics) {
                api = (NovelStatistics) instance;
            } else {
                // Created on the first of startCompass or stopCompass, whichever comes first, then
                // kept under the shared key.
                api = new NovelStatistics(mSwanApiContext);
                mApis.put("1689255576", api);
            }

            //检测当前api的可用性
            Pair<Boolean, ISwanApiResult> resultWithApi = ApiCallChecker.checkApi(api, "swanAPI/startCompass");
            if (resultWithApi.first) {
                return resultWithApi.second.toJsonString();
            }

            ISwanApiResult result = api.startCompass(params);
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[System.startCompass[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[System.startCompass[type:Webview, v8 binding:false] with exception]]",
                        t);
            } else {
                throw t;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
            });
            return "";
        }
    }

    /**
     * Takes no params. If no start call has run yet, a new AccelerometerApi is created here and
     * stopAccelerometer is called on that fresh instance.
     */
    @JavascriptInterface
    public String stopAccelerometer() {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================System.stopAccelerometer[type:Webview, v8 binding:false]====================");
            }
            Object instance = mApis.get("1372680763");
            AccelerometerApi api;
            if (instance != null && instance instanceof AccelerometerApi) {
                api = (AccelerometerApi) instance;
            } else {
                api = new AccelerometerApi(mSwanApiContext);
                mApis.put("1372680763", api);
            }

            //检测当前api的可用性
            Pair<Boolean, ISwanApiResult> resultWithApi = ApiCallChecker.checkApi(api, "swanAPI/stopAccelerometer");
            // The stop call is checked under its own "swanAPI/stopAccelerometer" name; a true
            // first value leaves the object untouched.
            if (resultWithApi.first) {
                return resultWithApi.second.toJsonString();
            }

            ISwanApiResult result = api.stopAccelerometer();
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[System.stopAccelerometer[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[System.stopAccelerometer[type:Webview, v8 binding:false] with exception]]",
                        t);
            } else {
                throw t;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
            });
            return "";
        }
    }

    /**
     * Takes no params and reaches the cached NovelStatistics from startCompass when it exists;
     * otherwise it creates one just to call stopCompass on it.
     */
    @JavascriptInterface
    public String stopCompass() {
        try {
            if (DEBUG) {
                Log.d(TAG,
                        "====================System.stopCompass[type:Webview, v8 binding:false]====================");
            }
            Object instance = mApis.get("1689255576");
            NovelStatistics api;
            if (instance != null && instance instanceof NovelStatistics) {
                api = (NovelStatistics) instance;
            } else {
                api = new NovelStatistics(mSwanApiContext);
                mApis.put("1689255576", api);
            }

            //检测当前api的可用性
            Pair<Boolean, ISwanApiResult> resultWithApi = ApiCallChecker.checkApi(api, "swanAPI/stopCompass");
            // As with the other stop call, a true first value from the checker for
            // "swanAPI/stopCompass" returns the checker's JSON without calling stopCompass.
            if (resultWithApi.first) {
                return resultWithApi.second.toJsonString();
            }

            ISwanApiResult result = api.stopCompass();
            String resultStr = result == null ? "" : result.toJsonString();
            if (DEBUG) {
                Log.d(TAG,
                        "====================[[System.stopCompass[type:Webview, v8 binding:false] result]]" + resultStr);
            }
            return resultStr;
        } catch (Throwable t) {
            if (DEBUG) {
                Log.e(TAG,
                        "====================[[System.stopCompass[type:Webview, v8 binding:false] with exception]]",
                        t);
            } else {
                throw t;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
            });
            // Returned only on the DEBUG path, after the throwable has been queued for the main
            // thread.
            return "";
        }
    }

}
