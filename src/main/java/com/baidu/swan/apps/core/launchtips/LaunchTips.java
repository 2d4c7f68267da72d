/*
 * Collects launch-time diagnostics for a mini-app and turns them into toasts, a diagnostic dialog
 * and a report. The static `LaunchTips` methods do nothing while the config switch is off, and
 * otherwise forward to one `TipsTracker`, which `start()` replaces for every launch. Log lines
 * that arrive before any tracker exists are kept in `pendingLogs` and replayed into the next
 * tracker. Each tracker records request start, cost and error calls until its end timer expires.
 * Its FCP timer and request queries combine those records with a network-quality check to pick a
 * toast, and a dialog shows the gathered log text.
 */
package com.baidu.swan.apps.core.launchtips;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.swan.apps.R;
import com.baidu.swan.apps.SwanAppActivity;
import com.baidu.swan.apps.SwanAppBuildConfig;
import com.baidu.swan.apps.console.SwanAppConsole;
import com.baidu.swan.apps.event.messages.SkeletonStatusEvent;
import com.baidu.swan.apps.framework.SwanAppActivityCallbackAdapter;
import com.baidu.swan.apps.ioc.AppContextProvider;
import com.baidu.swan.apps.lifecycle.SwanAppLifecycleManager;
import com.baidu.swan.apps.monitor.SwanAppMonitor;
import com.baidu.swan.apps.network.SwanAppNetworkUtils;
import com.baidu.swan.apps.res.widget.dialog.SwanAppAlertDialog;
import com.baidu.swan.apps.runtime.SwanAppInfo;
import com.baidu.swan.apps.runtime.SwanAppRuntimeHolder;
import com.baidu.swan.apps.util.BitmapUtils2;
import com.baidu.swan.apps.util.DateFormatUtils;
import com.baidu.swan.apps.view.behavior.DialogBehavior;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public final class LaunchTips {
    private static final boolean DEBUG = SwanAppBuildConfig.DEBUG;
    private static final String TAG = "SwanAppLaunchTips";
    private static final long defaultTime = 0;
    /**
     * Replaced on each `start()` and null until the first one, so every forwarding method checks
     * it for null first.
     */
    private static TipsTracker tracker;
    /**
     * Keyed by log text, so a repeated line keeps its first position but takes the newest
     * timestamp.
     */
    private static LinkedHashMap<String, String> pendingLogs;

    public static final class LaunchTipsConfig {

        /**
         * Every config value is read once, when this nested class is first initialised, so later
         * changes in the provider are not seen.
         */
        static final int endTimeout = AppContextProvider.get().getLaunchTipsEndTime();
        static final int networkCostThreshold = AppContextProvider.get().getLaunchTipsNetworkCost();
        static final double fatalRate = AppContextProvider.get().getLaunchTipsFatalRate();
        static final boolean tipsSwitcher = AppContextProvider.get().isLaunchTipsEnabled();
        public static final double whiteScreenL3Rate = AppContextProvider.get().getWhiteScreenL3Rate();
        public static final double whiteScreenL2Rate = AppContextProvider.get().getWhiteScreenL2Rate();
        static final int fcpTimeout = AppContextProvider.get().getFcpTimeout();

        /**
         * Reading the fields here forces the class, and so every provider lookup, to run now
         * rather than on first use; in debug builds it also logs the values.
         */
        public static void init() {
            int endTimeout = LaunchTipsConfig.endTimeout;
            int networkCostThreshold = LaunchTipsConfig.networkCostThreshold;
            double fatalRate = LaunchTipsConfig.fatalRate;
            boolean tipsSwitcher = LaunchTipsConfig.tipsSwitcher;
            double whiteScreenL3Rate = LaunchTipsConfig.whiteScreenL3Rate;
            double whiteScreenL2Rate = LaunchTipsConfig.whiteScreenL2Rate;
            if (LaunchTips.DEBUG) {
                Log.d(TAG, "init: endTime = " + endTimeout + " ; networkCost = " + networkCostThreshold + " ; fatalRate = "
                        + fatalRate + " ; tipsSwitcher = " + tipsSwitcher + " ; whiteScreenL3 = " + whiteScreenL3Rate + " ; whiteScreenL2 = " + whiteScreenL2Rate);
            }
        }
    }

    private LaunchTips() {
    }

    public static void start() {
        if (!LaunchTipsConfig.tipsSwitcher) {
            return;
        }
        int frameType = SwanAppRuntimeHolder.get().getFrameType();
        // Frame type 1 gets no tracker, so every later forwarding call is a no-op for it unless an
        // older tracker still exists.
        if (frameType == 1) {
            return;
        }
        // The tracker must be reset first, because both timers are started on the new tracker.
        resetTracker();
        startEndTimer();
        startFcpTimer();
    }

    private static synchronized void startEndTimer() {
        if (tracker != null) {
            tracker.startEndTimer();
        }
    }

    private static void startFcpTimer() {
        if (tracker != null) {
            tracker.startFcpTimer();
        }
    }

    /**
     * Log text and reported label by status: 1 normal ("good"), 2 weak ("bad"), 3 offline,
     * anything else unknown. Only status 2 shows the network-unavailable toast; every other status
     * shows the loading-slow toast.
     */
    public static void logNetworkQuality(final String key, final String prefix) {
        checkNetworkQuality(new SwanAppNetworkUtils.NetworkQualityCallback() {
            @Override
            public void onResult(int status) {
                switch (status) {
                    case 1:
                        log(prefix + "; 网络：正常");
                        PathHelper.reportNetworkStatus(key, "good");
                        NovelStatistics.showToast(R.string.swanapp_tip_loading_slow);
                        break;
                    case 2:
                        log(prefix + "; 网络：弱网");
                        PathHelper.reportNetworkStatus(key, "bad");
                        NovelStatistics.showToast(R.string.swanapp_tip_net_unavailable);
                        break;
                    case 3:
                        log(prefix + "; 网络：离线");
                        PathHelper.reportNetworkStatus(key, "offline");
                        NovelStatistics.showToast(R.string.swanapp_tip_loading_slow);
                        break;
                    default:
                        log(prefix + "; 网络：未知");
                        PathHelper.reportNetworkStatus(key, "unknown");
                        NovelStatistics.showToast(R.string.swanapp_tip_loading_slow);
                }
            }
        });
    }

    public static void checkNetworkQuality(final SwanAppNetworkUtils.NetworkQualityCallback callback) {
        if (!LaunchTipsConfig.tipsSwitcher) {
            return;
        }
        if (tracker != null) {
            tracker.checkNetworkQuality(callback);
        }
    }

    /**
     * Runs the tracker's query and then picks a toast from its result. Request status 4 gives the
     * failure text. Status 8 gives the bad-network text when network status is 1 and the slow text
     * otherwise. Any other status gives the default text. The caller's callback runs before that
     * toast is shown.
     */
    public static void checkRequestStatus(final RequestAndNetworkStatus.Callback callback) {
        if (!LaunchTipsConfig.tipsSwitcher) {
            return;
        }
        if (tracker == null) {
            return;
        }
        tracker.queryRequestStatus(new RequestAndNetworkStatus.Callback() {
            @Override
            public void onStatusChecked(RequestAndNetworkStatus status) {
                int requestCode = status.getRequestStatus();
                int networkStatus = status.getNetworkStatus();
                // 根据请求状态显示toast提示
                int reason = R.string.swanapp_tip_request_default;
                if (requestCode == 4) {
                    reason = R.string.swanapp_tip_request_fail;
                } else if (requestCode == 8) {
                    if (networkStatus == 1) {
                        reason = R.string.swanapp_tip_request_bad_network;
                    } else {
                        reason = R.string.swanapp_tip_request_slow;
                    }
                }
                callback.onStatusChecked(status);
                NovelStatistics.showToast(reason);
            }
        });
    }

    public static void queryRequestStatus(final RequestAndNetworkStatus.Callback callback) {
        if (!LaunchTipsConfig.tipsSwitcher) {
            return;
        }
        if (tracker != null) {
            tracker.queryRequestStatus(callback);
        }
    }

    /**
     * Without a tracker, lines are buffered, so text logged before the first `start()` is still
     * reported for that launch.
     */
    private static void appendLog(String fullText, String log) {
        if (tracker != null) {
            tracker.appendLog(fullText, log);
        } else {
            if (pendingLogs == null) {
                pendingLogs = new LinkedHashMap<>();
            }
            pendingLogs.put(fullText, log);
        }
    }

    public static void log(String fullText) {
        if (!LaunchTipsConfig.tipsSwitcher) {
            return;
        }
        // The timestamp is stored apart from the text and placed before it when the tracker joins
        // them.
        appendLog(fullText, DateFormatUtils.formatTime(System.currentTimeMillis(), "【HH:mm:ss】"));
    }

    /**
     * Synchronized so that two concurrent starts cannot each install a tracker.
     */
    private static synchronized void resetTracker() {
        if (tracker != null) {
            NovelStatistics.reset();
            // Cancels both timers, so the old tracker cannot disable tips or run an FCP check
            // after it has been replaced.
            tracker.cancel();  // 取消上一个启动的计时器
        }
        tracker = new TipsTracker();
        if (pendingLogs != null) {
            for (Map.Entry<String, String> entry : pendingLogs.entrySet()) {
                tracker.appendLog(entry.getKey(), entry.getValue());
            }
            // Buffered lines count as a problem to report, so the new tracker will send them on
            // the next activity stop.
            tracker.setErrorDialogPending(true);
            pendingLogs = null;
        }
    }

    public static void showErrorDialog() {
        if (!LaunchTipsConfig.tipsSwitcher) {
            return;
        }
        if (tracker != null) {
            tracker.showErrorDialog();
        }
    }

    public static void markFirstPaint(long fcp) {
        if (!LaunchTipsConfig.tipsSwitcher) {
            return;
        }
        if (tracker != null) {
            tracker.markFirstPaint(fcp);
        }
    }

    public static void recordRequestStart(String requestUrl) {
        if (!LaunchTipsConfig.tipsSwitcher) {
            return;
        }
        if (tracker != null) {
            tracker.recordRequestStart(requestUrl);
        }
    }

    public static void recordRequestError(String requestUrl, int statusCode) {
        if (!LaunchTipsConfig.tipsSwitcher) {
            return;
        }
        if (tracker != null) {
            tracker.recordRequestError(requestUrl, statusCode);
        }
    }

    public static void recordRequestCost(String requestUrl, long cost) {
        if (!LaunchTipsConfig.tipsSwitcher) {
            return;
        }
        if (tracker != null) {
            tracker.recordRequestCost(requestUrl, cost);
        }
    }

    public static void setPageType(int pageType) {
        if (!LaunchTipsConfig.tipsSwitcher) {
            return;
        }
        if (tracker != null) {
            tracker.setPageType(pageType);
        }
    }

    public static void checkSkeletonStatus() {
        if (!LaunchTipsConfig.tipsSwitcher) {
            return;
        }
        if (tracker != null) {
            tracker.checkSkeletonStatus();
        }
    }

    /**
     * Request start and error records store 0 for the fields they do not use. The three-argument
     * constructor assumes status 200.
     */
    private static final class RequestRecord {
        String mUrl;
        long mStartTime;
        long cost;
        int statusCode;

        RequestRecord(String url, long startTime, long cost) {
            this(url, startTime, cost, 200);
        }

        RequestRecord(String url, long startTime, long cost, int statusCode) {
            this.mUrl = url;
            this.mStartTime = startTime;
            this.cost = cost;
            this.statusCode = statusCode;
        }
    }

    /**
     * All state belongs to one launch. The request lists and log text are guarded by the tracker's
     * monitor. `tipsEnabled` is volatile because the end timer's thread clears it.
     */
    private static final class TipsTracker {
        private List<RequestRecord> pendingRequests;
        private List<RequestRecord> completedRequests;
        private List<RequestRecord> failedRequests;
        private volatile boolean tipsEnabled = LaunchTipsConfig.tipsSwitcher;
        private Timer endTimer;
        private Timer fcpTimer;
        /**
         * A query made within 3000 ms of `startTime` is treated as too early to judge the
         * requests.
         */
        private static final long requestCheckDelay = 3000;
        private long firstPaintTime = defaultTime;
        private String logText = "";
        private boolean errorDialogPending = false;
        private long startTime = defaultTime;
        private int pageType = 0;

        void setPageType(int pageType) {
            this.pageType = pageType;
        }

        /**
         * Only for page type 1, and only when the current page is the skeleton error first page
         * and a slave webview id exists, is a check-skeleton-status event sent to that webview;
         * otherwise this does nothing.
         */
        void checkSkeletonStatus() {
            if (pageType == 1) {
                SwanAppLifecycleManager lifecycleManager = SwanAppLifecycleManager.get();
                if (!TextUtils.equals(lifecycleManager.getCurrentPage(), SkeletonPages.getSkeletonErrorFirstPage())) {
                    if (DEBUG) {
                        Log.d(TAG, "current page is not skeleton error first page");
                        String page = lifecycleManager.getCurrentPage();
                        Log.d(TAG, "current page: " + page);
                        page = SkeletonPages.getSkeletonErrorFirstPage();
                        Log.d(TAG, "skeleton error first page: " + (page == null ? "" : page));
                    }
                    return;
                }
                String slaveId = lifecycleManager.getSlaveWebViewId();
                if (TextUtils.isEmpty(slaveId)) {
                    return;
                }
                lifecycleManager.sendMessage(slaveId, new SkeletonStatusEvent("check-skeleton-status"));
            }
        }

        public TipsTracker() {
            pendingRequests = new ArrayList<>();
            completedRequests = new ArrayList<>();
            failedRequests = new ArrayList<>();
        }

        /**
         * With a timeout of 0 or less, no timer is set and `startTime` stays 0. Every later query
         * then counts as past the 3000 ms delay.
         */
        void startEndTimer() {
            if (!tipsEnabled) {
                return;
            }
            int timeout = LaunchTipsConfig.endTimeout;
            if (timeout <= 0) {
                return;
            }
            startTime = System.currentTimeMillis();
            endTimer = new Timer();
            endTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Once this runs, the record calls stop adding entries, so later requests do
                    // not count toward this launch's ratios.
                    tipsEnabled = false;
                    cancelEndTimer();
                }
            }, timeout);

            // Each stop of the activity tries to report. The listener stays registered until a
            // report is actually sent.
            final SwanAppActivity activity = SwanAppLifecycleManager.get().getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.registerCallback(new SwanAppActivityCallbackAdapter() {
                    @Override
                    public void onActivityStop() {
                        if (reportPendingLogs()) {
                            activity.unregisterCallback(this);
                        }
                    }
                });
            }
        }

        /**
         * Sends at most once per pending flag. It returns false when nothing is pending or no text
         * has been logged.
         */
        private boolean reportPendingLogs() {
            if (errorDialogPending && !TextUtils.isEmpty(logText)) {
                LaunchTipsReporter.report(getLaunchTime(), logText);
                errorDialogPending = false;
                return true;
            }
            return false;
        }

        void showErrorDialog() {
            SwanAppActivity activity = SwanAppLifecycleManager.get().getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The message is the current-state heading followed by the log text, or a "no anomaly
            // detected" line when nothing was logged, plus any reporter status text.
            String title = activity.getText(R.string.swanapp_tip_cur_title) +
                    (TextUtils.isEmpty(logText) ? "未检测到异常\n" : logText);
            String tipText = LaunchTipsReporter.getStatusText();
            if (!TextUtils.isEmpty(tipText)) {
                title += tipText;
            }
            SwanAppAlertDialog.Builder builder = new SwanAppAlertDialog.Builder(activity);
            builder.setTitle(R.string.swanapp_tip_title)
                    .setMessage(title)
                    .useDefaultStyle()
                    .setDialogBehavior(new DialogBehavior())
                    .setCancelable(false);
            builder.setPositiveButton(R.string.swanapp_tip_dialog_close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }

        private void cancelEndTimer() {
            if (endTimer != null) {
                endTimer.cancel();
                endTimer = null;
            }
        }

        private long getLaunchTime() {
            SwanAppInfo info = SwanAppInfo.get();
            // Gives 0 when no app info is available or the launch bundle has no `launch_time`.
            return info != null ? info.getLaunchInfo().getLong("launch_time", 0) : 0;
        }

        /**
         * Request status 12 means too few data: at most two completed requests, or under 3000 ms
         * since start. In that case only the network is checked, and network status is set to 1
         * only on weak network (result 2). Otherwise status 4 is returned at once when the failure
         * ratio is reached, status 8 when requests are slow, and no request status is set when
         * neither applies.
         */
        void queryRequestStatus(final RequestAndNetworkStatus.Callback callback) {
            RequestAndNetworkStatus status = new RequestAndNetworkStatus();
            if (completedRequests == null || completedRequests.size() <= 2 ||
                    (System.currentTimeMillis() - startTime < requestCheckDelay)) {
                status.setRequestStatus(12);
                checkNetworkQuality(new SwanAppNetworkUtils.NetworkQualityCallback() {
                    @Override
                    public void onResult(int rst) {
                        if (rst == 2) {
                            NovelStatistics.showToast(R.string.swanapp_tip_request_bad_network);
                            status.setNetworkStatus(1);
                        }
                        callback.onStatusChecked(status);
                    }
                });
                return;
            }
            // This branch is only reached with more than two completed requests, so the
            // denominator in `checkFailedRequests` is at least 3.
            if (checkFailedRequests(status)) {
                NovelStatistics.showToast(R.string.swanapp_tip_request_fail);
                status.setRequestStatus(4);
                callback.onStatusChecked(status);
                return;
            }
            // For slow requests, network result 2 sets status 1 (bad network), result 1 sets 0
            // (normal), and any other result sets 3.
            if (checkSlowRequests(status)) {
                status.setRequestStatus(8);
                checkNetworkQuality(new SwanAppNetworkUtils.NetworkQualityCallback() {
                    @Override
                    public void onResult(int rst) {
                        if (rst == 2) {
                            NovelStatistics.showToast(R.string.swanapp_tip_request_bad_network);
                            status.setNetworkStatus(1);
                        } else if (rst == 1) {
                            NovelStatistics.showToast(R.string.swanapp_tip_request_slow);
                            status.setNetworkStatus(0);
                        } else {
                            status.setNetworkStatus(3);
                            NovelStatistics.showToast(R.string.swanapp_tip_request_slow);
                        }
                        callback.onStatusChecked(status);
                    }
                });
            } else {
                checkNetworkQuality(new SwanAppNetworkUtils.NetworkQualityCallback() {
                    @Override
                    public void onResult(int rst) {
                        if (rst == 2) {
                            NovelStatistics.showToast(R.string.swanapp_tip_request_bad_network);
                            status.setNetworkStatus(1);
                        }
                        callback.onStatusChecked(status);
                    }
                });
            }
        }

        /**
         * Counts completed requests whose cost is strictly above the threshold and flags two or
         * more. For example, with a threshold of 1000 and costs 1200, 800 and 1500, two count as
         * slow, so the result is true. The URL map is sorted by URL and keeps only the last cost
         * per URL, while the count includes repeats.
         */
        private synchronized boolean checkSlowRequests(RequestAndNetworkStatus status) {
            int slow = 0;
            Map<String, Integer> map = new TreeMap<>();
            for (int i = 0; i < completedRequests.size(); i++) {
                RequestRecord record = completedRequests.get(i);
                if (record.cost > LaunchTipsConfig.networkCostThreshold) {
                    slow = slow + 1;
                    map.put(record.mUrl, (int) record.cost);
                }
            }
            status.slowRequests = map;
            return slow >= 2;
        }

        /**
         * Only HTTP 400–599 codes count as failures. The ratio is failures over completed, failed
         * and pending requests. For example, 3 completed, 1 failed with 404 and 0 pending gives
         * 1/4 = 0.25, which is then compared with `fatalRate`.
         */
        private synchronized boolean checkFailedRequests(RequestAndNetworkStatus status) {
            int failedCount = 0;
            List<String> list = new ArrayList<>();
            for (int i = 0; i < failedRequests.size(); i++) {
                RequestRecord record = failedRequests.get(i);
                if (record != null && record.statusCode >= 400 && record.statusCode < 600) {
                    failedCount = failedCount + 1;
                    list.add(record.mUrl);
                }
            }
            int max = completedRequests.size() + failedCount + pendingRequests.size();
            status.failedUrls = list;
            status.requestCount = max;
            return ((double) failedCount / max) >= LaunchTipsConfig.fatalRate;
        }

        synchronized void recordRequestStart(String requestUrl) {
            if (tipsEnabled) {
                // Start time is stored, but removal goes by URL alone, so concurrent requests to
                // one URL cannot be told apart.
                pendingRequests.add(new RequestRecord(requestUrl, System.currentTimeMillis(), defaultTime));
            }
        }

        synchronized void recordRequestError(String requestUrl, int statusCode) {
            if (tipsEnabled) {
                failedRequests.add(new RequestRecord(requestUrl, defaultTime, defaultTime, statusCode));
                removeRequestStart(requestUrl);
            }
        }

        synchronized void recordRequestCost(String requestUrl, long cost) {
            if (tipsEnabled) {
                completedRequests.add(new RequestRecord(requestUrl, defaultTime, cost));
                removeRequestStart(requestUrl);
            }
        }

        /**
         * Removes only the first pending record with a matching URL, so each completion or error
         * clears one start.
         */
        private void removeRequestStart(String requestUrl) {
            for (int i = 0; i < pendingRequests.size(); i++) {
                RequestRecord r = pendingRequests.get(i);
                if (TextUtils.equals(r.mUrl, requestUrl)) {
                    pendingRequests.remove(pendingRequests.get(i));
                    return;
                }
            }
        }

        void checkNetworkQuality(SwanAppNetworkUtils.NetworkQualityCallback callback) {
            // Any network check marks the log as worth reporting on the next activity stop, even
            // when the result is good.
            errorDialogPending = true;
            SwanAppNetworkUtils.getNetworkQuality(callback);
        }

        synchronized void appendLog(String rawText, String tipText) {
            // Each entry becomes the timestamp, then the text, then a newline. The text only grows
            // for the tracker's lifetime.
            logText += tipText + rawText + "\n";
            if (DEBUG) {
                Log.d(TAG, rawText);
            }
            SwanAppConsole.log(TAG, tipText + rawText);
        }

        void setErrorDialogPending(boolean tag) {
            errorDialogPending = tag;
        }

        public void cancel() {
            cancelEndTimer();
            cancelFcpTimer();
        }

        /**
         * Also resets the first-paint mark, so a paint recorded before a restarted timer does not
         * count for the new one.
         */
        void cancelFcpTimer() {
            if (fcpTimer != null) {
                fcpTimer.cancel();
                fcpTimer = null;
            }
            firstPaintTime = defaultTime;
        }

        /**
         * Cancelling first ensures that only one FCP timer runs per tracker.
         */
        void startFcpTimer() {
            cancelFcpTimer();
            fcpTimer = new Timer();
            fcpTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // 超时仍未首次渲染时检测网络质量
                    if ((firstPaintTime == defaultTime)
                            && (SwanAppMonitor.get().getStatus() == 0)) {
                        checkNetworkQuality(new SwanAppNetworkUtils.NetworkQualityCallback() {
                            @Override
                            public void onResult(int status) {
                                // The probe result is dropped entirely, not even logged or
                                // reported, when tips cannot be shown.
                                if (!BitmapUtils2.canShowTips()) {
                                    return;
                                }
                                PathHelper.reportNetworkQuality("fcp_timeout", status);
                                switch (status) {
                                    case 1:
                                        log(LaunchTipsConstants.FCP_TIMEOUT_TIP + "; 网络：正常");
                                        break;
                                    case 2:
                                        log(LaunchTipsConstants.FCP_TIMEOUT_TIP + "; 网络：弱网");
                                        NovelStatistics.showToast(R.string.swanapp_tip_net_unavailable);
                                        break;
                                    case 3:
                                        log(LaunchTipsConstants.FCP_TIMEOUT_TIP + "; 网络：离线");
                                        break;
                                    default:
                                        log(LaunchTipsConstants.FCP_TIMEOUT_TIP + "; 网络：未知");
                                }
                            }
                        });
                    }
                    // Clears the timer and the first-paint mark after one run, since the check
                    // fires only once.
                    cancelFcpTimer();
                }
            }, LaunchTipsConfig.fcpTimeout);
        }

        /**
         * Only the first paint is kept. A value equal to `defaultTime` (0) would look as if no
         * paint happened.
         */
        void markFirstPaint(long fcp) {
            if (firstPaintTime == defaultTime) {
                firstPaintTime = fcp;
            }
        }
    }
}
