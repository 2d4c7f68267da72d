/*
 * Detects a slow network while a page loads and overlays a text tip, optionally with a shimmer
 * animation, on a parent ViewGroup. startDetectForUrl posts MSG_DETECT to a main-thread Handler
 * after a configured delay. If quality is already weak at that point, the weak tip is shown and
 * MSG_SECONDARY_DETECT is scheduled; it later hides the tip and calls the listener's
 * onDetectTimeout. Otherwise a quality monitor starts, a loading tip is shown and the URL's host
 * is pinged in the background; a later weak-quality callback or a failed ping changes the tip
 * text. Being busy means a pending message, a running monitor or a visible tip. This guards both
 * starting and stopping, and the delay, timeout and switch values are cached statically for the
 * process.
 */
package com.baidu.searchbox.ng.browser.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.browser.core.util.ViewUtils;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfigManager;
import com.baidu.searchbox.elasticthread.ElasticTaskExecutor;
import com.baidu.searchbox.network.netcheck.NetCheckHelper;
import com.baidu.searchbox.ng.browser.R;
import com.baidu.searchbox.novel.network.HttpClient;
import com.baidu.searchbox.novel.network.core.ActivityCallback;
import com.baidu.searchbox.novelui.BdShimmerView;
import com.baidu.searchbox.skin.SkinManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弱网检测逻辑
 *
 * <p>
 * 1. 调用startDetect() 方法启动弱网检测；
 * 2. 延迟一段时间后检测，当前网络是弱网时显示弱网提示并开始超时计时；
 * 3. 否则显示加载提示、监听网络质量并 ping 当前host，ping 失败时更新提示；
 * 4. 超时后回调 {@link WeakNetworkManager.WeakNetworListner#onDetectTimeout()} 方法；
 * 5. 调用 {@link WeakNetworkManager#stopDetect()} 取消检测，或调用 {@link WeakNetworkManager#release()} 释放。
 */

public class WeakNetworkManager {

    private static final String TAG = "WeakNetworkManager";

    /**
     * `what` code for the first check, sent after the detect delay.
     */
    public static final int MSG_DETECT = 1010;
    /**默认延迟3秒检测*/
    public static final int DEFAULT_DETECT_DELAY = 3;

    /**
     * `what` code for the timeout step, sent after the timeout duration; its handling hides the
     * tip and notifies the listener.
     */
    public static final int MSG_SECONDARY_DETECT = 1011;
    /**默认超时时长，单位：秒*/
    public static final int DEFAULT_TIMEOUT_DURATION = 14;

    /**是否支持弱网检测*/
    public static final String KEY_WEAK_NETWORK_SWITCH = "weak_network_switch";
    /**超时时长的配置键，默认14秒*/
    public static final String KEY_TIMEOUT_DURATION = "timeout_duration";
    /**检测延迟时间的配置键，默认3秒*/
    public static final String KEY_DETECT_DELAY = "detect_delay";

    /**
     * Task name passed to ElasticTaskExecutor for the background host check.
     */
    private static final String PING_TAG = "pingHostAsync";

    /**
     * Both fields are read from the JSON that NetCheckHelper returns, and the ping counts as
     * successful only when both are 0.
     */
    private static final String KEY_DNS_ERROR_CODE = "dnsErrorCode";
    private static final String KEY_PING_ERROR_CODE = "pingErrorCode";

    // 提示容器的日间/夜间背景色
    private int lightBgColor = AppRuntime.getAppContext().getResources().getColor(R.color.weak_network_tip_bg_color_normal);
    /**
     * Both colors are read once from the app context at construction; setBackgroundColors can
     * replace them.
     */
    private int mNightBgColor = AppRuntime.getAppContext().getResources().getColor(R.color.weak_network_tip_bg_color_night);

    /**
     * Evaluated once when the class loads, so every instance shares the same answer for the life
     * of the process.
     */
    private static final Boolean weakNetworkSupported = new ActivityCallback().checkSupported();
    /**
     * These three stay null until first read. They are then loaded from preferences once, cached
     * for all instances, and not re-read if the preference changes later.
     */
    private static Integer detectDelay = null;
    private static Integer timeoutDuration = null;
    private static Boolean weakNetworkSwitch = null;

    /**是否 inline 模式；inline 模式下开始检测时即展示带动画的提示视图。*/
    private boolean inlineMode = false;

    /**
     * The views are created lazily by the ensure* methods and kept for reuse across detections.
     */
    private TextView tipText;
    private FrameLayout tipContainer;
    private BdShimmerView shimmerView;

    private Context mContext;
    private ViewGroup mParent;
    private String mUrl;
    /**
     * The detector and its executor are created together in initDetector and dropped together in
     * release.
     */
    private HttpClient.QualityDetector qualityDetector;
    private ExecutorService detectExecutor;

    private WeakNetworListner listener;
    /**
     * True from startNetworkMonitor until stopNetworkMonitor; it is one of the conditions that
     * makes isBusy true.
     */
    private boolean monitoring;


    /**
     * Bound to the main looper, so every view change runs on the UI thread; the background ping
     * and the quality callbacks post their UI work here.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case MSG_DETECT:
                    // 弱网检测，如果模块disable了则启动二次检测
                    if (!isSupported()) {
                        // When unsupported, no tip is shown, but the timeout is still scheduled,
                        // so the listener still gets onDetectTimeout.
                        scheduleSecondaryDetect();
                        return;
                    }
                    // Quality is already weak when the delay ends, so the tip goes straight to the
                    // weak text and the timeout countdown starts.
                    if (isWeakNetwork()) {
                        showWeakNetworkTip();
                        scheduleSecondaryDetect();
                    } else {
                        // Quality is not weak yet: the monitor watches for a later drop, the
                        // loading text is shown, and the ping checks whether the host is reachable
                        // at all.
                        startNetworkMonitor();
                        showLoadingTip();
                        pingHost();
                    }
                    break;
                case MSG_SECONDARY_DETECT:
                    // Reached only after the timeout with no stopDetect call in between, because
                    // cancelDetect removes this message.
                    hideTip();
                    notifyDetectTimeout();
                    break;
                default:
                    break;
            }
        }
    };

    private void notifyDetectTimeout() {
        // With no listener set, the timeout only hides the tip.
        if (listener != null) {
            listener.onDetectTimeout();
        }
    }

    public WeakNetworkManager(Context context, ViewGroup parent) {
        // The two-argument form uses non-inline mode, so nothing is shown until the delayed check
        // runs.
        this(context, parent, false);
    }

    public WeakNetworkManager(Context context, ViewGroup parent, boolean inline) {
        this.mContext = context;
        this.mParent = parent;
        this.inlineMode = inline;
    }

    public void setInlineMode(boolean inline) {
        this.inlineMode = inline;
    }

    /**
     * 开始检测弱网
     */
    public void startDetect() {
        startDetectForUrl(null);
    }

    /**
     * 开始检测弱网
     * @param url 需要检测的 URL 链接。
     */
    public void startDetectForUrl(String url) {
        // A second start while one detection is pending, monitoring or showing a tip is ignored,
        // so mUrl and the queued messages stay as they are.
        if (isBusy()) {
            return;
        }
        mUrl = url;
        // The delay is in milliseconds; with the default of 3 seconds, MSG_DETECT runs 3000 ms
        // later.
        mHandler.sendEmptyMessageDelayed(MSG_DETECT, getDetectDelay());
        if (inlineMode) {
            // Inline mode attaches the shimmer and the text right away; the text stays invisible
            // until setTipText is called.
            showTipView();
        }
        recordEvent("weakNetworkDetectBeginCount");
    }


    private void scheduleSecondaryDetect() {
        // With the default of 14 seconds, MSG_SECONDARY_DETECT runs 14000 ms after the tip changes
        // to the weak text.
        mHandler.sendEmptyMessageDelayed(MSG_SECONDARY_DETECT, getTimeoutDuration());
        recordEvent("weakNetworkDetectSecondaryCount");
    }

    private boolean hasPendingMessages() {
        return mHandler.hasMessages(MSG_DETECT) || mHandler.hasMessages(MSG_SECONDARY_DETECT);
    }

    private boolean isBusy() {
        return hasPendingMessages() || isMonitoring() || isTipShowing();
    }

    private void cancelDetect() {
        // A null token removes both message types and any Runnables still queued from
        // onQualityChanged or handlePingResult.
        mHandler.removeCallbacksAndMessages(null);
        recordEvent("cancelWeakNetworkDetectCount");
    }

    private void startNetworkMonitor() {
        // Reuses the existing detector and executor if an earlier detection created them.
        initDetector();
        HttpClient.startQualityDetect(qualityDetector);
        monitoring = true;
        recordEvent("detectNetWork");
    }

    private void stopNetworkMonitor() {
        HttpClient.stopQualityDetect(qualityDetector);
        monitoring = false;
        recordEvent("stopDetectNetWork");
    }

    private boolean isMonitoring() {
        return monitoring;
    }

    private void initDetector() {
        // 防止重复调用
        if (qualityDetector != null) {
            return;
        }

        // A single worker thread is handed to the QualityDetector.
        detectExecutor = Executors.newFixedThreadPool(1);
        qualityDetector = new HttpClient.QualityDetector(detectExecutor) {

            @Override
            public void onNetworkQualityChanged(int quality) {
                // This callback makes no view changes directly; onQualityChanged posts them to
                // mHandler.
                WeakNetworkManager.this.onQualityChanged(quality);
            }
        };
    }

    private void onQualityChanged(final int quality) {
        // The tip changes only when quality is weak now, the loading text is visible and the weak
        // text is not shown yet. The monitor is then stopped, so one detection switches the tip at
        // most once.
        if (isWeakNetwork() && isLoadingTextShown() && !isWeakTextShown()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because stopDetect or the timeout may have hidden the tip
                    // between the post and this run.
                    if (!isTipShowing()) {
                        return;
                    }
                    showWeakNetworkTip();
                    scheduleSecondaryDetect();
                }
            });
            stopNetworkMonitor();
        }
        // Every quality change is recorded, whether or not the tip changed.
        recordEvent("quality changed:" + quality);
    }


    private void pingHost() {
        // With startDetect the URL is null, so only the quality monitor can change the tip.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        final String host = Uri.parse(mUrl).getHost();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        ElasticTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on an ElasticTaskExecutor thread, so the blocking check stays off the main
                // thread.
                String content = NetCheckHelper.checkShortLink(host).getResult();
                handlePingResult(content);
            }
        }, PING_TAG, 2);
    }

    private void handlePingResult(String result) {
        try {
            JSONObject resultJSON = new JSONObject(result);
            // getInt throws JSONException when a key is missing or the result is not JSON; that
            // case is ignored and the tip is left unchanged.
            boolean pingSuccess = resultJSON.getInt(KEY_DNS_ERROR_CODE) == 0
                    && resultJSON.getInt(KEY_PING_ERROR_CODE) == 0;
            if (pingSuccess) {
                return;
            }
            // Posted because this runs on the ping thread; the Runnable switches the text and
            // stops the monitor on the main thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showCantPingTip();
                    stopNetworkMonitor();
                }
            });
            recordEvent("ping result:" + result);
        } catch (JSONException ignored) {
        }

    }

    private void showLoadingTip() {
        // In inline mode the views were attached when detection started, so only the text changes.
        if (inlineMode) {
            setTipText(R.string.weak_network_tip_text_loading);
        } else {
            // In non-inline mode, ensureContainer clears and detaches any earlier container, so
            // the text and container are re-added fresh, both filling the parent and centered.
            ensureContainer();
            ensureTipText();
            setTipText(R.string.weak_network_tip_text_loading);
            addViewSafely(tipContainer, tipText, createCenterParams());
            addViewSafely(mParent, tipContainer, createCenterParams());
        }
    }

    private void showWeakNetworkTip() {
        if (inlineMode) {
            setTipText(R.string.weak_network_tip_text_weak_network);
        } else {
            ensureContainer();
            ensureTipText();
            setTipText(R.string.weak_network_tip_text_weak_network);
            addViewSafely(tipContainer, tipText, createCenterParams());
            addViewSafely(mParent, tipContainer, createCenterParams());
        }
    }

    private void showCantPingTip() {
        // The failed-ping text is used only while a detection is active and quality is not weak; a
        // weak reading keeps the weak text, which takes precedence.
        if (tipText == null || !isBusy() || isWeakNetwork()) {
            return;
        }
        setTipText(R.string.weak_network_tip_text_loading_cant_ping);
    }

    private void setTipText(int strId) {
        if (tipText == null) {
            return;
        }
        // When unsupported, the text is still set but the view stays invisible, so no tip appears
        // to the user.
        if (isSupported()) {
            tipText.setVisibility(View.VISIBLE);
        }
        tipText.setText(strId);
    }

    private void showTipView() {
        ensureContainer();

        ensureTipText();

        ensureShimmer();

        // Passing no params lets the container use its default layout params.
        addView(tipContainer, buildTipLayout());

        addViewSafely(mParent, tipContainer, createCenterParams());

    }

    // 创建提示容器，已存在时清空并从父布局移除
    private void ensureContainer() {
        // On first use the container is built; later calls empty it and detach it so rebuilding
        // does not duplicate children.
        if (tipContainer == null) {
            tipContainer = new FrameLayout(mContext);
            // 16 dp of top padding is converted to pixels for the current screen.
            tipContainer.setPadding(0, DeviceUtil.ScreenInfo.dp2px(mContext, 16f), 0, 0);
            // 点击时消耗事件，不让下面的按钮响应
            tipContainer.setClickable(true);
            applyBackground();
        } else {
            tipContainer.removeAllViews();
            ViewUtils.removeFromParent(tipContainer);
        }
    }

    public void setMargins(int left, int top, int right, int bottom){
        if (tipContainer == null){
            ensureContainer();
        }
        // Requires the container to already have FrameLayout layout params, such as those from
        // createCenterParams when it was attached.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tipContainer.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        tipContainer.setLayoutParams(params);
    }

    public void setParent(ViewGroup new_parent){
        // Only changes where the next tip is added; a container already attached stays in its old
        // parent.
        mParent = new_parent;
    }

    // 竖向排列的动画和提示文字
    private View buildTipLayout() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The shimmer goes on top and the text below it, with a 20 dp top margin between them.
        addViewSafely(layout, shimmerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llParams.topMargin = DeviceUtil.ScreenInfo.dp2px(mContext, 20f);
        addViewSafely(layout, tipText, llParams);
        // The animation starts whenever this layout is built, and hideTip stops it.
        shimmerView.startShimmerAnimation();
        return layout;
    }

    protected void ensureShimmer() {
        if (shimmerView == null) {
            shimmerView = new BdShimmerView(mContext);
            shimmerView.setType(1);
            // 放大一点
            shimmerView.setScaleX(1.2f);
            shimmerView.setScaleY(1.2f);
        }
    }

    private void ensureTipText() {
        if (tipText != null) {
            // A reused text view is hidden again, so stale text does not show before setTipText
            // sets the new string.
            tipText.setVisibility(View.INVISIBLE);
        } else {
            tipText = new TextView(mContext);
            // 设置资源的原始大小，避免跟随系统字号改变大小
            tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.weak_network_tip_text_size));
            tipText.setTextColor(mContext.getResources().getColor(R.color.weak_network_tip_color));
            tipText.setGravity(Gravity.CENTER);
            // 默认隐藏，需要的时机再显示
            tipText.setVisibility(View.INVISIBLE);
        }
    }

    private FrameLayout.LayoutParams createCenterParams() {
        // Match-parent size with center gravity, so the tip covers the whole parent and its
        // content is centered.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    private void hideTip() {
        // Removes the text and the shimmer from their layout before removing the container, and
        // keeps all three for reuse.
        ViewUtils.removeFromParent(tipText);
        ViewUtils.removeFromParent(shimmerView);
        ViewUtils.removeFromParent(tipContainer);
        if (shimmerView != null) {
            shimmerView.stopShimmerAnimation();
        }
    }

    public void hideTipText() {
        // Hides only the text; isTipShowing then returns false, but the container stays attached.
        tipText.setVisibility(View.INVISIBLE);
    }
    /**
     * 停止网络检测并隐藏弱网的提示
     */
    public void stopDetect() {
        // Does nothing when idle, so calling it twice has no further effect.
        if (!isBusy()) {
            return;
        }
        // Messages are cancelled first so the timeout cannot fire after the tip is hidden; the
        // monitor is stopped last.
        cancelDetect();
        hideTip();
        stopNetworkMonitor();
    }

    private boolean isLoadingTextShown() {
        // Identifies the current state by comparing the shown text with the resource string.
        return tipText != null
                && tipText.getVisibility() == View.VISIBLE
                && TextUtils.equals(tipText.getText(), mContext.getString(R.string.weak_network_tip_text_loading));
    }

    private boolean isWeakTextShown() {
        return tipText != null
                && tipText.getVisibility() == View.VISIBLE
                && TextUtils.equals(tipText.getText(), mContext.getString(R.string.weak_network_tip_text_weak_network));
    }

    /**
     * 检查弱网提示view是否正在显示
     */
    public boolean isTipShowing() {
        // Requires the text to be both visible and attached; hideTip detaches it and hideTipText
        // hides it, and either makes this false.
        return tipText != null && tipText.getVisibility() == View.VISIBLE
                && tipText.getParent() != null;
    }

    public static boolean isWeakNetwork() {
        // Compares against the quality value 2 returned by HttpClient.
        return getNetworkQuality() == 2;
    }

    private static int getNetworkQuality() {
        return HttpClient.getNetworkQuality();
    }

    /**
     * 设置回调
     */
    public void setListener(WeakNetworListner listener) {
        this.listener = listener;
    }

    /**
     * 更新明暗模式UI
     */
    public void updateUIForNight(boolean nightMode) {
        if (tipText != null) {
            // Re-reads the color resource and reapplies the container background from the current
            // skin state.
            tipText.setTextColor(mContext.getResources().getColor(R.color.weak_network_tip_color));
        }

        if (tipContainer != null) {
            applyBackground();
        }

    }

    public void release() {
        // Tears down in the same way as stopDetect, but without the isBusy check.
        hideTip();
        stopNetworkMonitor();
        cancelDetect();
        if (detectExecutor != null) {
            // Shuts down the executor and drops the detector, so the next monitoring creates new
            // ones through initDetector.
            detectExecutor.shutdown();
            detectExecutor = null;
            qualityDetector = null;
        }
    }


    private void addView(ViewGroup parent, View view) {
        addViewSafely(parent, view, null);
    }

    private void addViewSafely(ViewGroup parent, View view, final ViewGroup.LayoutParams layoutParams) {
        // A null parent or view is skipped, for example when mParent was never set.
        if (parent == null || view == null) {
            return;
        }
        // Android refuses to add a view that already has a parent, so the view is detached first;
        // this lets the same views be moved between layouts.
        if (view.getParent() != null) {
            ViewUtils.removeFromParent(view);
        }
        if (layoutParams == null) {
            parent.addView(view);
        } else {
            parent.addView(view, layoutParams);
        }
    }


    public static boolean isSupported() {
        // The Boolean is unboxed and was computed once when the class loaded.
        return weakNetworkSupported;
    }

    public static boolean isSwitchEnabled() {
        if (weakNetworkSwitch == null) {
            // Defaults to true when the preference has never been written.
            weakNetworkSwitch = AppConfigManager.getPreferences().getBoolean(KEY_WEAK_NETWORK_SWITCH, true);
        }
        return weakNetworkSwitch;
    }

    /**
     * 返回检测延迟时间。单位：毫秒
     */
    private int getDetectDelay() {
        if (detectDelay == null) {
            // Stored in seconds and converted to milliseconds; a stored value of 5 gives 5000 ms.
            detectDelay = AppConfigManager.getPreferences().getInt(
                    KEY_DETECT_DELAY,
                    DEFAULT_DETECT_DELAY) * 1000;
        }
        return detectDelay;
    }

    /**
     * 返回超时时间。单位：毫秒
     */
    private int getTimeoutDuration() {
        if (timeoutDuration == null) {
            // Stored in seconds and converted to milliseconds; with the default of 14 this gives
            // 14000 ms.
            timeoutDuration = AppConfigManager.getPreferences().getInt(
                    KEY_TIMEOUT_DURATION,
                    DEFAULT_TIMEOUT_DURATION) * 1000;
        }
        return timeoutDuration;
    }


    public void setBackgroundColors(int bgColor, int bgNightColor) {
        this.lightBgColor = bgColor;
        this.mNightBgColor = bgNightColor;
        // Takes effect at once if the container exists; otherwise the colors are applied when
        // ensureContainer creates it.
        applyBackground();
    }

    // 根据夜间模式设置容器背景色
    private void applyBackground() {
        if (tipContainer != null) {
            boolean nightMode = SkinManager.isNightModeEnabled();
            // The color is chosen from the skin's night-mode state at call time, so
            // updateUIForNight must be called again after the mode changes.
            tipContainer.setBackgroundColor(nightMode ? mNightBgColor : lightBgColor);
        }
    }

    public interface WeakNetworListner {
        void onDetectTimeout();
    }

    /**
     * 记录检测事件，当前为空实现
     */
    public void recordEvent(String eventId) {
    }
}
