/*
 * Exposes a set of utility calls to a JavaScript engine as @JavascriptInterface methods that take
 * and return JSON strings. Each method creates its handler on first use, passing in the shared
 * ISwanApiContext, and caches it in a map under a fixed string key. It then asks ApiCallChecker
 * whether the call may proceed, and otherwise forwards the arguments and serializes the handler's
 * result. The three system-info methods share one key, so they reuse a single SystemInfoApi
 * instance. In debug builds a failure is logged and re-raised on the main thread while the script
 * gets an empty string; otherwise it is rethrown to the caller.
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
import com.baidu.swan.apps.api.module.utils.AddToDesktopApi;
import com.baidu.swan.apps.api.module.utils.CheckAppInstalledApi;
import com.baidu.swan.apps.api.module.utils.HandleExceptionApi;
import com.baidu.swan.apps.api.module.utils.SystemInfoApi;
import com.baidu.swan.apps.api.module.utils.PreviewImageApi;
import com.baidu.swan.apps.api.module.utils.UbcFlowJarApi;
import com.baidu.swan.apps.api.result.ISwanApiResult;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The handler cache is an instance field, so each bridge object keeps its own handlers and shares
 * none of them with other instances.
 */
public class SwanApi$$UtilsV8Module {
  private static final String TAG = "Api-Base";
          /**
           * Read once when the class is initialized. It decides whether calls are logged and which
           * failure path the catch blocks take.
           */
          private static final boolean DEBUG = SwanBaseApi.DEBUG;
          /**
           * Set once in the constructor and passed to every handler built here.
           */
          private ISwanApiContext mSwanApiContext;
          /**
           * Values are typed as Object, so each lookup checks the type with instanceof. An entry
           * of the wrong type is treated as absent and is overwritten with a fresh handler.
           */
          private ConcurrentHashMap<String, Object> mApis = new ConcurrentHashMap<>();

      /**
       * The context is only stored here. Handlers are built later, on the first call that needs
       * them.
       */
      public SwanApi$$UtilsV8Module(ISwanApiContext context) {
      this.mSwanApiContext = context;
    }

  /** Rethrows any throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as an unchecked type at the call site, so checked throwables pass through
      // without a throws clause. The RuntimeException return type is never produced; it only lets
      // callers write throw rethrow(t), so the statement ends the method for the compiler's flow
      // checks.
      throw (T) thrown;
  }

  /**
   * Flow shared by every bridge method here: get or create the handler, run the call check, invoke
   * the handler, then turn a null result into an empty string.
   */
  @JavascriptInterface
  public String addToDesktop(String params) {
      try {
      if (DEBUG) {
          Log.d(TAG, "====================Utils.addToDesktop[type:V8, v8 binding:false]====================");
      }
      // A missing key and a value of another type both leave api null.
      Object cached = mApis.get("201194468");
      AddToDesktopApi api = cached instanceof AddToDesktopApi ? (AddToDesktopApi) cached : null;
      // Only the first call builds the handler. Later calls reuse the cached instance and any
      // state it holds.
      if (api == null) {
          api = new AddToDesktopApi(mSwanApiContext);
          mApis.put("201194468", api);
      }

      // When check.first is true, check.second is returned in place of a real result and the
      // handler method never runs. For example, a call rejected here never reaches
      // api.addToDesktop.
      Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkCall(api, "swanAPI/addToDesktop");
      if (check.first) {
          return check.second.toJsonString();
      }
      ISwanApiResult result = api.addToDesktop(params);
      // A null handler result reaches the script as "", not as the JSON text null.
      String resultStr = result == null ? "" : result.toJsonString();
      if (DEBUG) {
          Log.d(TAG, "====================[[Utils.addToDesktop[type:V8, v8 binding:false] result]]" + resultStr);
      }
      return resultStr;
      } catch (Throwable t) {
          // Debug path. The throwable is logged with its stack trace before it is re-raised
          // elsewhere.
          if (DEBUG) {
              Log.e(TAG, "====================[[Utils.addToDesktop[type:V8, v8 binding:false] with exception]]", t);
              // The Runnable runs later on the main thread's message loop, so the throwable
              // surfaces there, outside this call, while this method still returns normally.
              new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
              });
            // In debug builds the script therefore sees "" both for a failure and for a null
            // result.
            return "";
        } else {
              // Outside debug builds the throwable propagates unchanged to whatever invoked the
              // bridge method.
              throw(t);
        }
    }
  }

  /**
   * Same pattern as addToDesktop, with its own cache key and handler type. params is forwarded
   * unchanged.
   */
  @JavascriptInterface
  public String checkAppInstalled(String params) {
      try {
      if (DEBUG) {
          Log.d(TAG, "====================Utils.checkAppInstalled[type:V8, v8 binding:false]====================");
      }
      // The key is distinct from the other handlers' keys, so this handler is cached separately.
      Object cached = mApis.get("1626415364");
      CheckAppInstalledApi api = cached instanceof CheckAppInstalledApi ? (CheckAppInstalledApi) cached : null;
      if (api == null) {
          api = new CheckAppInstalledApi(mSwanApiContext);
          mApis.put("1626415364", api);
      }

      Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkCall(api, "swanAPI/checkAppInstalled");
      if (check.first) {
          return check.second.toJsonString();
      }
      ISwanApiResult result = api.checkAppInstalled(params);
      String resultStr = result == null ? "" : result.toJsonString();
      if (DEBUG) {
          Log.d(TAG, "====================[[Utils.checkAppInstalled[type:V8, v8 binding:false] result]]" + resultStr);
      }
      return resultStr;
      } catch (Throwable t) {
          if (DEBUG) {
              Log.e(TAG, "====================[[Utils.checkAppInstalled[type:V8, v8 binding:false] with exception]]", t);
              new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
              });
            return "";
        } else {
              throw(t);
        }
    }
  }

  /**
   * Takes no arguments; the handler's no-argument method supplies the whole result.
   */
  @JavascriptInterface
  public String getCommonSysInfoSync() {
      try {
      if (DEBUG) {
          Log.d(TAG, "====================Utils.getCommonSysInfoSync[type:V8, v8 binding:false]====================");
      }
      // This key is also used by getSystemInfo and getSystemInfoSync. Whichever of the three runs
      // first creates the SystemInfoApi, and the other two reuse it.
      Object cached = mApis.get("-1011537871");
      SystemInfoApi api = cached instanceof SystemInfoApi ? (SystemInfoApi) cached : null;
      if (api == null) {
          api = new SystemInfoApi(mSwanApiContext);
          mApis.put("-1011537871", api);
      }

      // Each of the three system-info methods passes its own name to checkCall, so one can be
      // blocked while another sharing the handler is allowed.
      Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkCall(api, "swanAPI/getCommonSysInfoSync");
      if (check.first) {
          return check.second.toJsonString();
      }
      ISwanApiResult result = api.getCommonSysInfoSync();
      String resultStr = result == null ? "" : result.toJsonString();
      if (DEBUG) {
          Log.d(TAG, "====================[[Utils.getCommonSysInfoSync[type:V8, v8 binding:false] result]]" + resultStr);
      }
      return resultStr;
      } catch (Throwable t) {
          if (DEBUG) {
              Log.e(TAG, "====================[[Utils.getCommonSysInfoSync[type:V8, v8 binding:false] with exception]]", t);
              new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
              });
            return "";
        } else {
              throw(t);
        }
    }
  }

  /**
   * Uses the same cached SystemInfoApi as getCommonSysInfoSync but calls its getSystemInfo method.
   */
  @JavascriptInterface
  public String getSystemInfo() {
      try {
      if (DEBUG) {
          Log.d(TAG, "====================Utils.getSystemInfo[type:V8, v8 binding:false]====================");
      }
      // Shared system-info key; see getCommonSysInfoSync.
      Object cached = mApis.get("-1011537871");
      SystemInfoApi api = cached instanceof SystemInfoApi ? (SystemInfoApi) cached : null;
      if (api == null) {
          api = new SystemInfoApi(mSwanApiContext);
          mApis.put("-1011537871", api);
      }

      Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkCall(api, "swanAPI/getSystemInfo");
      if (check.first) {
          return check.second.toJsonString();
      }
      ISwanApiResult result = api.getSystemInfo();
      String resultStr = result == null ? "" : result.toJsonString();
      if (DEBUG) {
          Log.d(TAG, "====================[[Utils.getSystemInfo[type:V8, v8 binding:false] result]]" + resultStr);
      }
      return resultStr;
      } catch (Throwable t) {
          if (DEBUG) {
              Log.e(TAG, "====================[[Utils.getSystemInfo[type:V8, v8 binding:false] with exception]]", t);
              new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
              });
            return "";
        } else {
              throw(t);
        }
    }
  }

  /**
   * Third entry on the shared SystemInfoApi, calling its getSystemInfoSync method.
   */
  @JavascriptInterface
  public String getSystemInfoSync() {
      try {
      if (DEBUG) {
          Log.d(TAG, "====================Utils.getSystemInfoSync[type:V8, v8 binding:false]====================");
      }
      Object cached = mApis.get("-1011537871");
      SystemInfoApi api = cached instanceof SystemInfoApi ? (SystemInfoApi) cached : null;
      if (api == null) {
          api = new SystemInfoApi(mSwanApiContext);
          mApis.put("-1011537871", api);
      }

      Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkCall(api, "swanAPI/getSystemInfoSync");
      if (check.first) {
          return check.second.toJsonString();
      }
      // Any state SystemInfoApi keeps between calls is seen by all three system-info methods,
      // since they share the instance.
      ISwanApiResult result = api.getSystemInfoSync();
      String resultStr = result == null ? "" : result.toJsonString();
      if (DEBUG) {
          Log.d(TAG, "====================[[Utils.getSystemInfoSync[type:V8, v8 binding:false] result]]" + resultStr);
      }
      return resultStr;
      } catch (Throwable t) {
          if (DEBUG) {
              Log.e(TAG, "====================[[Utils.getSystemInfoSync[type:V8, v8 binding:false] with exception]]", t);
              new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
              });
            return "";
        } else {
              throw(t);
        }
    }
  }

  /**
   * Forwards params to HandleExceptionApi. Its own failures go through the same debug and release
   * paths as the other methods.
   */
  @JavascriptInterface
  public String handleException(String params) {
      try {
      if (DEBUG) {
          Log.d(TAG, "====================Utils.handleException[type:V8, v8 binding:false]====================");
      }
      Object cached = mApis.get("-2097727681");
      HandleExceptionApi api = cached instanceof HandleExceptionApi ? (HandleExceptionApi) cached : null;
      if (api == null) {
          api = new HandleExceptionApi(mSwanApiContext);
          mApis.put("-2097727681", api);
      }

      Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkCall(api, "swanAPI/handleException");
      if (check.first) {
          return check.second.toJsonString();
      }
      ISwanApiResult result = api.handleException(params);
      String resultStr = result == null ? "" : result.toJsonString();
      if (DEBUG) {
          Log.d(TAG, "====================[[Utils.handleException[type:V8, v8 binding:false] result]]" + resultStr);
      }
      return resultStr;
      } catch (Throwable t) {
          // In debug builds a throwable raised while handling a reported exception is re-raised on
          // the main thread as well, not returned to the script.
          if (DEBUG) {
              Log.e(TAG, "====================[[Utils.handleException[type:V8, v8 binding:false] with exception]]", t);
              new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
              });
            return "";
        } else {
              throw(t);
        }
    }
  }

  /**
   * Forwards params to PreviewImageApi through the same cache-check-invoke sequence.
   */
  @JavascriptInterface
  public String previewImage(String params) {
      try {
      if (DEBUG) {
          Log.d(TAG, "====================Utils.previewImage[type:V8, v8 binding:false]====================");
      }
      Object cached = mApis.get("589529211");
      PreviewImageApi api = cached instanceof PreviewImageApi ? (PreviewImageApi) cached : null;
      if (api == null) {
          api = new PreviewImageApi(mSwanApiContext);
          mApis.put("589529211", api);
      }

      Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkCall(api, "swanAPI/previewImage");
      if (check.first) {
          return check.second.toJsonString();
      }
      // The returned string comes only from the handler's result; this method adds nothing to it.
      ISwanApiResult result = api.previewImage(params);
      String resultStr = result == null ? "" : result.toJsonString();
      if (DEBUG) {
          Log.d(TAG, "====================[[Utils.previewImage[type:V8, v8 binding:false] result]]" + resultStr);
      }
      return resultStr;
      } catch (Throwable t) {
          if (DEBUG) {
              Log.e(TAG, "====================[[Utils.previewImage[type:V8, v8 binding:false] with exception]]", t);
              new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
              });
            return "";
        } else {
              throw(t);
        }
    }
  }

  /**
   * Forwards params to UbcFlowJarApi, caching it under its own key.
   */
  @JavascriptInterface
  public String ubcFlowJar(String params) {
      try {
      if (DEBUG) {
          Log.d(TAG, "====================Utils.ubcFlowJar[type:V8, v8 binding:false]====================");
      }
      Object cached = mApis.get("-577481801");
      UbcFlowJarApi api = cached instanceof UbcFlowJarApi ? (UbcFlowJarApi) cached : null;
      if (api == null) {
          api = new UbcFlowJarApi(mSwanApiContext);
          mApis.put("-577481801", api);
      }

      // The name given to the checker is "swanAPI/ubcFlowJar", matching the pattern used by every
      // other method here.
      Pair<Boolean, ISwanApiResult> check = ApiCallChecker.checkCall(api, "swanAPI/ubcFlowJar");
      if (check.first) {
          return check.second.toJsonString();
      }
      ISwanApiResult result = api.ubcFlowJar(params);
      String resultStr = result == null ? "" : result.toJsonString();
      if (DEBUG) {
          Log.d(TAG, "====================[[Utils.ubcFlowJar[type:V8, v8 binding:false] result]]" + resultStr);
      }
      return resultStr;
      } catch (Throwable t) {
          // Same split as the other methods: debug builds post the throwable to the main thread
          // and return "", other builds rethrow it here.
          if (DEBUG) {
              Log.e(TAG, "====================[[Utils.ubcFlowJar[type:V8, v8 binding:false] with exception]]", t);
              new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw rethrow(t);
                }
              });
            return "";
        } else {
              throw(t);
        }
    }
  }

}
