/*
 * Base lifecycle controller for a mini-app host activity: it forwards activity start and stop to a
 * collection policy, reports foreground and background changes through SwanAppMessenger, and
 * clears shared singletons in release2. Most lookups keep no state of their own and read from
 * process-wide singletons: SwanAppInfo, SwanAppRuntimeHolder, and PathHelper, which routes web
 * view managers, intents and events. The console manager, float view and property window are
 * created on first request and then cached in fields. Methods that call checkActivityRef expect
 * SwanAppRuntimeHolder to already hold an activity, but only DEBUG builds enforce this by
 * throwing.
 */
package com.baidu.swan.apps.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.AbsoluteLayout;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.swan.apps.R;
import com.baidu.swan.apps.SwanAppActivity;
import com.baidu.swan.apps.SwanAppBuildConfig;
import com.baidu.swan.apps.adaptation.webview.ISwanAppConsoleManager;
import com.baidu.swan.apps.adaptation.webview.ISwanAppWebView;
import com.baidu.swan.apps.adaptation.webview.ISwanAppWebViewManager;
import com.baidu.swan.apps.console.SwanAppConsole;
import com.baidu.swan.apps.console.property.SwanAppPropertyWindow;
import com.baidu.swan.apps.core.fragment.SwanAppFragment;
import com.baidu.swan.apps.core.fragment.SwanAppFragmentManager;
import com.baidu.swan.apps.core.fragment.SwanGameFragment;
import com.baidu.swan.apps.core.turbo.PathHelper;
import com.baidu.swan.apps.event.model.NovelStatistics;
import com.baidu.swan.apps.event.model.VideoAdInfoPanel;
import com.baidu.swan.apps.install.BundleLoadCallback;
import com.baidu.swan.apps.ioc.AppContextProvider;
import com.baidu.swan.apps.launch.model.LaunchInfo;
import com.baidu.swan.apps.performance.LrcConstants;
import com.baidu.swan.apps.process.messaging.MessageBuilder;
import com.baidu.swan.apps.process.messaging.SwanAppMessenger;
import com.baidu.swan.apps.res.ui.FullScreenFloatView;
import com.baidu.swan.apps.runtime.SwanAppInfo;
import com.baidu.swan.apps.runtime.SwanAppRuntimeHolder;
import com.baidu.swan.apps.runtime.config.SwanAppConfigData;
import com.baidu.swan.apps.scheme.actions.SwanAppDownloadAction;
import com.baidu.swan.apps.storage.filesystem.ISwanFilePaths;
import com.baidu.swan.apps.swancore.model.SwanCoreVersion;
import com.baidu.swan.apps.util.BitmapUtils2;
import com.baidu.swan.apps.util.DisplayUtils;
import com.baidu.swan.apps.util.SelectionItem;
import com.baidu.swan.apps.util.TaskIdHelper;

/**
 * Subclasses inherit every IAiController callback with a default body here; preloadBundle,
 * loadBundle, getGameEngine and getCoreVersion do almost nothing, so subclasses provide the real
 * behaviour.
 */
public abstract class AiBaseController implements IAiController {
    private static final String TAG = "AiBaseController";
    /**
     * Set only through setActivity and cleared in release2. exit, onExitRequest, getConsoleManager
     * and getSwanAppFragmentManager read this field, while getActivity and checkActivityRef read
     * SwanAppRuntimeHolder, so the two sources can disagree.
     */
    @Deprecated
    protected SwanAppActivity activity;
    protected String appId;
    /**
     * Created in the constructor and set to null in release2, which is why every use below checks
     * it for null first.
     */
    protected SwanAppCollectionPolicy collectionPolicy;
    protected com.baidu.swan.games.gamemodule.core.GameModule gameModule;
    /**
     * Lazily created by getConsoleManager and destroyed by removeFloatView during release2.
     */
    protected ISwanAppConsoleManager consoleManager = null;
    protected FullScreenFloatView floatView = null;
    protected SwanAppPropertyWindow propertyWindow = null;
    /**
     * Resolves the window configuration for a page path from the app id and the app-level window
     * config; getAppConfig, getAppConfigOrDefault and getConfig all go through it.
     */
    protected com.baidu.swan.apps.runtime.config.WindowConfigManager configManager = new com.baidu.swan.apps.runtime.config.WindowConfigManager();
    /**
     * Only set here, by release2; nothing in this class reads it.
     */
    protected boolean released = false;
    /**
     * Set by onForeground (only when an app id exists) and activate, cleared by deactivate.
     */
    protected boolean running = false;
    private static final boolean DEBUG = SwanAppBuildConfig.DEBUG;

    protected AiBaseController() {
        // Calls PathHelper.getInstance() so the singleton exists before any later method routes
        // through it.
        PathHelper.getInstance();
        this.collectionPolicy = new SwanAppCollectionPolicy();
        // The policy keeps a reference back to this controller; release2 stops it and drops the
        // field.
        this.collectionPolicy.attach(this);
    }

    protected void checkActivityRef() {
        // The check is a no-op in release builds, so callers still have to cope with a null
        // activity when DEBUG is false.
        if (getActivity() == null && DEBUG) {
            throw new IllegalStateException("AiBaseController: This method should be called after setActivityRef");
        }
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void onStart(Context context) {
        checkActivityRef();
        if (this.collectionPolicy != null) {
            this.collectionPolicy.onActivityStart(context);
        }
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void onStop(Context context) {
        if (this.collectionPolicy != null) {
            this.collectionPolicy.onActivityStop(context);
        }
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void release2() {
        // The flag is set first; the cleanup below then resets process-wide singletons, so other
        // controllers or activities that share them see them empty afterwards.
        this.released = true;
        if (this.collectionPolicy != null) {
            // stopCollect runs before the field is cleared so no collection keeps running with no
            // owner left to stop it.
            this.collectionPolicy.stopCollect();
            this.collectionPolicy = null;
        }
        LifecycleStateHolder.getInstance().clear();
        com.baidu.swan.apps.process.delegate.observe.observable.ProcessObservableManager.getInstance().release();
        removeFloatView();
        com.baidu.swan.apps.launch.cache.LaunchCacheManager.getInstance().clear();
        com.baidu.swan.apps.performance.monitor.core.PerformanceMonitor.getInstance().reset();
        com.baidu.swan.apps.performance.template.TemplateMonitor.getInstance().reset();
        com.baidu.swan.apps.network.update.core.UpdateStateHolder.reset();
        // Cleared last, so removeFloatView and the resets above run while the field may still be
        // set; exit tasks already posted check it again when they run.
        this.activity = null;
    }

    /**
     * Detaches the float view from whatever parent it has and destroys the console manager; the
     * fields themselves keep their references.
     */
    private void removeFloatView() {
        if (this.floatView != null) {
            ViewParent parent = this.floatView.getParent();
            // The float view may never have been attached, or may have been detached already, so
            // it is removed only when its parent is a ViewGroup.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.floatView);
            }
        }
        if (this.consoleManager != null) {
            this.consoleManager.destroy();
        }
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void onForeground() {
        checkActivityRef();
        String currentAppId = SwanAppInfo.getCurrentAppId();
        // With no current app, this returns before anything changes, so running stays as it was
        // and no message is sent.
        if (TextUtils.isEmpty(currentAppId)) {
            return;
        }
        this.running = true;
        if (this.collectionPolicy != null) {
            // Collection stops while the app is visible; onBackground restarts it through
            // flushPolicy.
            this.collectionPolicy.stopCollect();
        }
        Bundle bundle = new Bundle();
        bundle.putString("app_id", currentAppId);
        // getActivity() must be non-null here; checkActivityRef only guarantees that in DEBUG
        // builds.
        bundle.putInt("task_id", getActivity().getTaskId());
        // Sends message 9 with the app id and the host task id; onBackground sends the matching
        // message 10.
        SwanAppMessenger.getInstance().send(new MessageBuilder(9, bundle));
        AppContextProvider.getLifecycleCallback().onForeground();
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void onBackground() {
        // Unlike onForeground, this does not call checkActivityRef and takes the task id from
        // TaskIdHelper, so it does not read the activity at all.
        String currentAppId = SwanAppInfo.getCurrentAppId();
        if (TextUtils.isEmpty(currentAppId)) {
            return;
        }
        // Restarts collection before the background message is sent, provided collection is
        // enabled and release2 has not run.
        flushPolicy();
        Bundle bundle = new Bundle();
        bundle.putString("app_id", currentAppId);
        bundle.putInt("task_id", TaskIdHelper.getInstance().getTaskId());
        SwanAppMessenger.getInstance().send(new MessageBuilder(10, bundle));
        AppContextProvider.getLifecycleCallback().onBackground();
        Context appContext = AppRuntime.getAppContext();
        // Uses the download handler to stop the download service with null arguments, passing only
        // the application context and the stop type.
        AppContextProvider.getDownloadHandler().handleDownload(appContext, null, SwanAppDownloadAction.SwanAppDownloadType.TYPE_STOP_SERVICE, null);
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void flushPolicy() {
        // isCollectionEnabled must be true and the policy must still exist (it does not after
        // release2), otherwise this does nothing.
        if (isCollectionEnabled() && this.collectionPolicy != null) {
            this.collectionPolicy.startCollect();
        }
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void exit() {
        // The public exit always plays the slide-out animation; onExitRequest calls the private
        // form with false.
        exit(true);
    }

    /**
     * Does nothing if no activity is set when called. Otherwise it finishes the activity on the UI
     * thread and tells ActivityTaskManager that its task has ended.
     */
    private void exit(final boolean finishAnimation) {
        if (this.activity != null) {
            BitmapUtils2.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Checked again inside the runnable because release2 may null the field
                    // between posting and running.
                    if (AiBaseController.this.activity != null) {
                        // The task id is read before finish() so it is captured from the live
                        // activity and then passed to onTaskFinished.
                        int taskId = AiBaseController.this.activity.getTaskId();
                        AiBaseController.this.activity.finish();
                        if (finishAnimation) {
                            // A zero enter animation with the slide-out exit animation; it must
                            // follow finish() to override that transition.
                            AiBaseController.this.activity.overridePendingTransition(0, R.anim.aiapps_slide_out_to_right_zadjustment_top);
                        }
                        com.baidu.swan.apps.util.ActivityTaskManager.getInstance().onTaskFinished(taskId);
                    }
                }
            });
        }
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void deactivate() {
        this.running = false;
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void activate() {
        this.running = true;
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public SwanAppInfo getSwanApp() {
        return SwanAppInfo.getInstance();
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void preloadBundle(LaunchInfo launchInfo, BundleLoadCallback callback) {
        // Only enforces the activity precondition; subclasses provide the loading.
        checkActivityRef();
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public com.baidu.swan.games.gamemodule.core.GameModule getGameModule() {
        return this.gameModule;
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void loadBundle(LaunchInfo launchInfo, BundleLoadCallback callback) {
        checkActivityRef();
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public com.baidu.swan.games.engine.GameEngine getGameEngine() {
        return null;
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public ISwanAppConsoleManager getConsoleManager() {
        checkActivityRef();
        // Created once from the web view factory using the application context, and SwanAppConsole
        // is marked active at that same moment.
        if (this.consoleManager == null) {
            this.consoleManager = PathHelper.getInstance().getWebViewFactory().createConsoleManager(AppRuntime.getAppContext());
            SwanAppConsole.setActive(true);
        }
        // The root view is re-attached on every call, so a console created under one activity
        // moves to the current activity's root; with no activity, the cached manager is returned
        // unattached.
        if (this.activity != null) {
            ViewGroup viewGroup = (ViewGroup) this.activity.findViewById(R.id.ai_apps_activity_root);
            this.consoleManager.attachRootView(viewGroup);
        }
        return this.consoleManager;
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public FullScreenFloatView getOrCreateFloatView(final Activity activity) {
        checkActivityRef();
        if (activity == null) {
            return null;
        }
        if (this.floatView == null) {
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(16908290);
            this.floatView = com.baidu.swan.apps.res.ui.FloatViewFactory.create(activity, viewGroup, 2);
            this.floatView.setFloatButtonText(activity.getString(R.string.aiapps_sconsole));
            this.floatView.setFloatImageBackground(R.drawable.aiapps_float_view_button_shape);
            this.floatView.setVisibility(8);
            this.floatView.setDragImageListener(new FullScreenFloatView.DragImageClickListener() {
                // Looked up on the first click through SwanAppLifecycleManager rather than taken
                // from this controller, then reused for later clicks.
                ISwanAppConsoleManager consoleManager;

                @Override // com.baidu.swan.apps.res.ui.FullScreenFloatView.DragImageClickListener
                public void onClick() {
                    if (this.consoleManager == null) {
                        this.consoleManager = SwanAppLifecycleManager.getInstance().getConsoleManager();
                    }
                    this.consoleManager.toggleConsole();
                }

                @Override // com.baidu.swan.apps.res.ui.FullScreenFloatView.DragImageClickListener
                public void onDrag() {
                }
            });
            return this.floatView;
        }
        return this.floatView;
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public SwanAppPropertyWindow getOrCreatePropertyWindow(Activity activity) {
        checkActivityRef();
        if (activity == null) {
            return null;
        }
        if (this.propertyWindow == null) {
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(R.id.ai_apps_activity_root);
            // Without the root view, nothing is created and null is returned, so a later call
            // tries again.
            if (viewGroup != null) {
                this.propertyWindow = new SwanAppPropertyWindow(activity);
                this.propertyWindow.setVisibility(8);
                viewGroup.addView(this.propertyWindow);
            }
            return this.propertyWindow;
        }
        return this.propertyWindow;
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public boolean isDebuggable() {
        checkActivityRef();
        LaunchInfo launchInfo = null;
        SwanAppInfo swanApp = SwanAppInfo.getInstance();
        if (swanApp != null) {
            launchInfo = swanApp.getLaunchInfo();
        }
        // The launch info's own debug flag counts only in DEBUG builds, while remote or local
        // debug mode counts in any build. For example, a release build launched in remote debug
        // returns true, and a missing launch info always returns false.
        return launchInfo != null && ((DEBUG && launchInfo.isDebug()) || com.baidu.swan.apps.debug.DebugModeChecker.isRemoteDebug(launchInfo) || com.baidu.swan.apps.debug.DebugModeChecker.isLocalDebug(launchInfo));
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void dispatchIntent(Intent intent) {
        // Intents go straight to PathHelper; this controller keeps no state about them.
        PathHelper.getInstance().handleIntent(intent);
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void setActivity(SwanAppActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public SwanAppConfigData getConfigData() {
        SwanAppRuntimeHolder runtimeHolder = SwanAppRuntimeHolder.getInstance();
        // Null when SwanAppRuntimeHolder has no app, which callers below treat as "no
        // configuration yet".
        if (runtimeHolder.hasApp()) {
            return runtimeHolder.getAppRuntime().getConfigData();
        }
        return null;
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public com.baidu.swan.apps.runtime.config.WindowConfig getAppConfig(String path) {
        SwanAppConfigData configData = getConfigData();
        if (configData == null) {
            // The stack trace is logged in DEBUG builds only, to show who asked for config before
            // any app was loaded; in every build a default config is returned instead of null.
            if (DEBUG) {
                Log.e(TAG, "mConfigData is null." + Log.getStackTraceString(new Exception()));
            }
            return com.baidu.swan.apps.runtime.config.WindowConfig.createDefault();
        }
        // Looks the path up against the app-level window config for the current app id;
        // getAppConfigOrDefault does the same through getConfigOrDefault.
        return this.configManager.getConfig(getAppId(), path, configData.windowConfig);
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public com.baidu.swan.apps.runtime.config.WindowConfig getAppConfigOrDefault(String path) {
        SwanAppConfigData configData = getConfigData();
        if (configData == null) {
            if (DEBUG) {
                Log.e(TAG, "mConfigData is null." + Log.getStackTraceString(new Exception()));
            }
            return com.baidu.swan.apps.runtime.config.WindowConfig.createDefault();
        }
        return this.configManager.getConfigOrDefault(getAppId(), path, configData.windowConfig);
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public com.baidu.swan.apps.runtime.config.WindowConfig getConfig(String path, SwanAppConfigData configData, String appId) {
        // A missing config or an empty app id falls back to the running app, so getConfig(path,
        // null, "x") behaves like getAppConfig(path).
        if (configData == null || TextUtils.isEmpty(appId)) {
            return getAppConfig(path);
        }
        return this.configManager.getConfig(appId, path, configData.windowConfig);
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public SwanCoreVersion getCoreVersion() {
        return null;
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public final ISwanFilePaths getFilePaths() {
        SwanAppInfo swanApp = SwanAppInfo.getInstanceOrNull();
        if (swanApp == null) {
            // When no app exists, each call returns a fresh DefaultSwanFilePaths instance rather
            // than a shared one.
            return new com.baidu.swan.apps.storage.filesystem.DefaultSwanFilePaths();
        }
        return swanApp.getFilePaths();
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public String getAppId() {
        // Turns both null and empty into "", so callers never get null.
        if (TextUtils.isEmpty(this.appId)) {
            return "";
        }
        return this.appId;
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public String getLaunchParams() {
        SwanAppInfo swanApp = SwanAppInfo.getInstanceOrNull();
        if (swanApp != null && swanApp.getLaunchInfo() != null) {
            // Combines the launch info with the config data from SwanAppLifecycleManager; returns
            // null when there is no app or no launch info.
            return LaunchInfo.buildLaunchParams(swanApp.getLaunchInfo(), SwanAppLifecycleManager.getInstance().getConfigData());
        }
        return null;
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public String getVersionName() {
        SwanAppConfigData configData = getConfigData();
        // Returns an empty string rather than null when no app config is loaded.
        if (configData == null) {
            return "";
        }
        return configData.getVersionName();
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public SwanAppFragmentManager getSwanAppFragmentManager() {
        // Uses the field set by setActivity, so this returns null after release2 even if the
        // runtime holder still has an activity.
        if (this.activity == null) {
            return null;
        }
        return this.activity.getSwanAppFragmentManager();
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public SwanAppActivity getActivity() {
        // Reads the runtime holder, not the activity field, so it can return non-null after
        // release2 has cleared that field.
        return SwanAppRuntimeHolder.getInstance().getActivity();
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public com.baidu.swan.apps.view.narootview.SwanAppNARootViewManager getSwanAppNARootViewManager() {
        // Walks from the fragment manager to its current fragment, returning null as soon as
        // either is missing.
        SwanAppFragmentManager swanAppFragmentManager = getSwanAppFragmentManager();
        if (swanAppFragmentManager == null) {
            return null;
        }
        SwanAppFragment currentFragment = swanAppFragmentManager.getCurrentFragment();
        if (currentFragment == null) {
            return null;
        }
        return currentFragment.getSwanAppNARootViewManager();
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public com.baidu.swan.games.view.SwanGameViewManager getSwanGameNAViewManager() {
        SwanAppFragmentManager swanAppFragmentManager = getSwanAppFragmentManager();
        if (swanAppFragmentManager == null) {
            return null;
        }
        // Looks for a SwanGameFragment anywhere in the manager, not just the current fragment, so
        // it still works when another fragment is on top.
        SwanGameFragment fragment = swanAppFragmentManager.findFragment(SwanGameFragment.class);
        if (fragment == null) {
            return null;
        }
        return fragment.getSwanGameNAViewManager();
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public com.baidu.swan.games.view.SwanGameViewManager getSwanGameAdViewManager() {
        SwanAppFragmentManager swanAppFragmentManager = getSwanAppFragmentManager();
        if (swanAppFragmentManager == null) {
            return null;
        }
        SwanGameFragment fragment = swanAppFragmentManager.findFragment(SwanGameFragment.class);
        if (fragment == null) {
            return null;
        }
        return fragment.getSwanGameAdViewManager();
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public ISwanAppWebViewManager getWebViewManager(String id) {
        return PathHelper.getInstance().getWebViewManager(id);
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public AbsoluteLayout getCurrentWebView(String id) {
        // Each link in the chain (manager, web view, current web view) may be missing, and any
        // missing link gives null.
        ISwanAppWebViewManager webViewManager = getWebViewManager(id);
        if (webViewManager == null) {
            return null;
        }
        ISwanAppWebView webView = webViewManager.getWebView();
        if (webView == null) {
            return null;
        }
        return webView.getCurrentWebView();
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void handleNativeMessage(NovelStatistics event, boolean needEncode) {
        LrcConstants.trace("postMessage", "handleNativeMessage start.");
        // A null event returns before the end trace, so a trace holding only a start marks a
        // dropped event.
        if (event == null) {
            return;
        }
        // Only the payload and the needEncode flag are copied into a new event object; it is
        // dispatched under the original event's name.
        VideoAdInfoPanel eventAction = new VideoAdInfoPanel<>();
        eventAction.mData = event.mData;
        eventAction.needEncode = needEncode;
        if (DEBUG) {
            Log.d(TAG, "handleNativeMessage data: " + event.mData + " ; needEncode = " + needEncode);
        }
        sendEvent(event.eventName, eventAction);
        LrcConstants.trace("postMessage", "handleNativeMessage end.");
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void registerEventHandler(com.baidu.swan.apps.event.model.BaseEvent typedHandler) {
        PathHelper.getInstance().registerEventHandler(typedHandler);
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void sendEvent(String eventName, com.baidu.swan.apps.event.model.BaseEvent typedHandler) {
        PathHelper.getInstance().sendEvent(eventName, typedHandler);
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public SwanAppFragment getCurrentFragment() {
        SwanAppFragmentManager swanAppFragmentManager = getSwanAppFragmentManager();
        if (swanAppFragmentManager == null) {
            return null;
        }
        return swanAppFragmentManager.getCurrentFragment();
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public String getSlaveWebViewId() {
        SwanAppFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            return currentFragment.getSlaveWebViewId();
        }
        // Returns "" when there is no fragment, so getSlaveWebView passes "" to getWebViewManager.
        return "";
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public ISwanAppWebView getSlaveWebView() {
        ISwanAppWebViewManager webViewManager = getWebViewManager(getSlaveWebViewId());
        return webViewManager == null ? null : webViewManager.getWebView();
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public Pair<Integer, Integer> getWindowSize() {
        // Each zero dimension is replaced independently: with no fragment, (0, 0) becomes (display
        // width, available height), and a fragment reporting (1080, 0) keeps 1080 and only fills
        // in the height.
        Pair<Integer, Integer> curWindowSize = getCurWindowSize();
        int intValue = curWindowSize.first.intValue();
        int intValue2 = curWindowSize.second.intValue();
        if (intValue == 0) {
            intValue = DisplayUtils.getDisplayWidth(AppRuntime.getAppContext());
        }
        if (intValue2 == 0) {
            intValue2 = DisplayUtils.getAvailableHeight(AppRuntime.getAppContext());
        }
        return new Pair<>(Integer.valueOf(intValue), Integer.valueOf(intValue2));
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public Pair<Integer, Integer> getCurWindowSize() {
        SwanAppFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            // Zero means unknown here; getWindowSize uses it as its signal to fall back to display
            // metrics.
            return new Pair<>(0, 0);
        }
        return currentFragment.getCurWindowSize();
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public Pair<Integer, Integer> getFullWindowSize() {
        // Holds the content view height, which stays 0 when there is no activity or window, the
        // view is missing, or it has not been laid out yet.
        int i;
        Context appContext = AppRuntime.getAppContext();
        int displayHeight = DisplayUtils.getDisplayHeight(appContext);
        if (SwanAppRuntimeHolder.getInstance().getActivity() != null) {
            Window window = SwanAppRuntimeHolder.getInstance().getActivity().getWindow();
            if (window != null) {
                ViewGroup viewGroup = (ViewGroup) window.getDecorView().findViewById(16908290);
                // Measured height is meaningful only after layout; before that the method relies
                // on display metrics alone.
                if (viewGroup != null && viewGroup.isLaidOut()) {
                    i = viewGroup.getMeasuredHeight();
                } else {
                    i = 0;
                }
            } else {
                i = 0;
            }
        } else {
            i = 0;
        }
        // A laid-out content view at least as tall as the display wins: with a display height of
        // 2200 and content of 2340, the result height is 2340.
        if (i >= displayHeight) {
            return new Pair<>(Integer.valueOf(DisplayUtils.getDisplayWidth(appContext)), Integer.valueOf(i));
        }
        // From API 28 on, the reported display height leaves out the bar height, so add it back
        if (Build.VERSION.SDK_INT >= 28) {
            // Example: with a display height of 2200, a bar height of 120 and content not yet laid
            // out, API 28 returns 2320 and earlier APIs return 2200.
            int barHeight = SelectionItem.getNavigationBarHeight(appContext);
            displayHeight += barHeight;
        }
        return new Pair<>(Integer.valueOf(DisplayUtils.getDisplayWidth(appContext)), Integer.valueOf(displayHeight));
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void onExitRequest(int visitMode) {
        checkActivityRef();
        // ActivityTaskManager is told about the exit before finishing, then the activity closes
        // without the slide-out animation.
        com.baidu.swan.apps.util.ActivityTaskManager.getInstance().onExit(this.activity);
        exit(false);
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void showLoadingView() {
        SwanAppActivity currentActivity = SwanAppRuntimeHolder.getInstance().getActivity();
        // Skipped when there is no activity or it is finishing, so no loading view is shown on a
        // closing screen; removeLoadingView uses the same guard.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            currentActivity.showLoadingView();
        }
    }

    @Override // com.baidu.swan.apps.lifecycle.IAiController
    public void removeLoadingView() {
        SwanAppActivity currentActivity = SwanAppRuntimeHolder.getInstance().getActivity();
        if (currentActivity != null && !currentActivity.isFinishing()) {
            currentActivity.removeLoadingView();
        }
    }
}
