/*
 * Shows a mobile-data warning over the video player and reacts to network changes. On a
 * "control_event_show_tip" control event, unless the bound player disables tips, it builds a
 * NetTipView once, places it as the container's only child, fills it from the current series and
 * raises the layer to the front. The tip's continue button calls onTipConfirmed, which hides the
 * container and allows mobile playback through VideoPlayerManager. Player completion, leaving
 * PLAYING and some info events hide the container again. Connectivity events are compared with
 * lastNetStatus: switching onto mobile data shows a size toast, and switching onto Wi-Fi restarts
 * or resumes playback.
 */
package com.baidu.searchbox.novel.player.layer;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.math.BdMathUtils;
import com.baidu.android.util.sp.PreferenceUtils;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.ClarityUrlList;
import com.baidu.searchbox.novel.video.videoplayer.VideoPlayerManager;
import com.baidu.searchbox.novel.video.videoplayer.model.VideoStatistics;
import com.baidu.searchbox.novel.video.videoplayer.utils.BdNetUtils;
import com.baidu.searchbox.novel.video.videoplayer.utils.ContinueBarUtils;
import com.baidu.searchbox.novelplayer.constants.PlayerStatus;
import com.baidu.searchbox.novelplayer.event.ComponentEventFactory;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.videoplayer.ui.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NetTipLayer extends Layer {

    protected static final String toastShowKey = "toast_show";
    protected static final int typeSecond = 2;
    protected static final int typeThird = 3;
    /**
     * 本周内播放不再提醒
     */
    private static final String oneWeekTipKey = "net_tips_one_week";

    private static final String toastClickKey = "toast_clk";
    private static final String freeShowKey = "free_show";
    private static final String freeClickKey = "free_clk";
    private static final int stateIdle = 0;
    /**
     * Created on the first show-tip event and reused after that; onLayerRelease clears it so the
     * next show inflates a fresh view.
     */
    public NetTipView embeddedTip;
    /**
     * 大神视频流量提醒
     */
    public DashengNetTip dashengTip;

    /**
     * The layer's content view. It holds at most the current tip view as child 0, and its
     * visibility is what shows or hides the tip.
     */
    public FrameLayout container;

    /**
     * Network status seen at the previous connectivity event. It starts at NET_DOWN, so the first
     * switch to mobile or Wi-Fi counts as a change.
     */
    protected BdNetUtils.NetStatus lastNetStatus = BdNetUtils.NetStatus.NET_DOWN;

    /**
     * 当前提醒窗
     */
    private INetTip currentTip;

    public NetTipLayer() {
        // The container starts hidden and only becomes visible once a tip is bound and shown.
        container = new FrameLayout(mContext);
        container.setVisibility(View.GONE);
    }

    @Override
    public View getContentView() {
        return container;
    }

    @Override
    public void onControlEventNotify(VideoEvent event) {
        String action = event.getAction();
        if ("control_event_show_tip".equals(action)) {
            // A player that disables network tips makes this event a no-op, and the container
            // keeps its current state.
            if (!getBindPlayer().isNetTipDisabled()) {
                BdVideoSeries series = getBindPlayer().getVideoSeries();
                // Without a series there is nothing to bind, so the layer returns before touching
                // the container.
                if (series == null) {
                    return;
                }

                if (embeddedTip == null) {
                    embeddedTip = new NetTipView(mContext, this);
                }
                currentTip = embeddedTip;

                if (currentTip == null) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    return;
                }
                // The view is only swapped when child 0 differs. Repeated shows keep the same
                // child, and the container never holds more than one view.
                if (container.getChildAt(0) != currentTip.getView()) {
                    container.removeAllViews();
                    container.addView(currentTip.getView());
                }

                // The tip view is made visible and rebound before the container is shown, so a
                // reused tip reappears with fresh text.
                currentTip.getView().setVisibility(View.VISIBLE);
                currentTip.bindSeries(series);
                container.setVisibility(View.VISIBLE);

                // Marks the layer container as showing a tip and brings this layer above the
                // others so the tip is not covered. The cache-loading indicator is then hidden
                // through a layer event.
                getBindPlayer().getLayerContainer().setTipShowing(true);
                getBindPlayer().getLayerContainer().bringLayerToFront(this);
                hideCacheLoading();
            }
        }
    }

    /**
     * 确认继续播放的行为
     */
    public void onTipConfirmed() {
        // The click event goes out first. The tip is then hidden and mobile playback is allowed
        // through setNetPlayAllowed, which stores the flag on the shared VideoPlayerManager
        // instance.
        sendEvent(ComponentEventFactory.createLayerEvent("layer_event_click_net_tip"));
        container.setVisibility(View.GONE);
        setNetPlayAllowed(true);
    }

    /**
     * Set whether to allow playing the video in non-Wifi environment.
     * @param isAllowed The param indicates whether to play the video in non-Wifi
     *                  environment.
     */
    protected void setNetPlayAllowed(boolean isAllowed ) {
        VideoPlayerManager.getInstance().setNetPlayAllowed(isAllowed);
    }

    private void confirmFreePlay() {
        getBindPlayer().continuePlay();
        VideoPlayerManager.getInstance().setNetPlayAllowed(true);
        showNetToast(mContext.getString(R.string.video_net_tip_size_toast));
    }

    public void openLink(String url) {
        VideoPlayerManager.getInstance().openUrl(mContext, url);
    }

    public void hideCacheLoading() {
        // This layer does not own the loading view; it only sends a layer event asking others to
        // hide it.
        sendEvent(ComponentEventFactory.createLayerEvent("layer_event_hide_cache_loading"));
    }

    @Override
    public void onPlayerStatusChanged(PlayerStatus from, PlayerStatus to) {
        super.onPlayerStatusChanged(from, to);
        // Any transition out of PLAYING hides the tip, whatever the new status is. Transitions
        // into PLAYING leave visibility unchanged.
        if (from == PlayerStatus.PLAYING) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerEventNotify(VideoEvent event) {
        // Null actions are skipped because a switch on a null String throws NullPointerException.
        if (event.getAction() != null) {
            switch (event.getAction()) {
                case "player_event_on_complete":
                    container.setVisibility(View.GONE);
                    break;
                case "player_event_on_info":
                    // The info code is read from extra key 1 and unboxed. Codes 904 and 956 hide
                    // the tip; every other code is ignored.
                    int extra = (Integer) event.getExtra(1);
                    switch (extra) {
                        case 904:
                        case 956:
                            container.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
            }
        }
    }

    @Override
    public void onLayerEventNotify(VideoEvent event) {
        // Before any tip has been shown there is nothing to resize, so full/half switch events are
        // dropped.
        if (currentTip != null) {
            if ("layer_event_switch_full".equals(event.getAction())) {
                currentTip.setFullScreen(true);
            } else if ("layer_event_switch_half".equals(event.getAction())) {
                currentTip.setFullScreen(false);
            }
        }
    }

    @Override
    public int[] getSubscribeEvent() {
        int[] handleEvents = {2, 4, 1, 3};
        return handleEvents;
    }

    @Override
    public void onSystemEventNotify(VideoEvent event) {
        if ("system_event_connect_changed".equals(event.getAction())) {
            // The status is read fresh at each connectivity event and compared with lastNetStatus,
            // so a repeated event on the same network runs neither branch.
            BdNetUtils.NetStatus netStatus = BdNetUtils.getNetStatus();
            // Mobile branch: only on a new switch to mobile data without a free-flow plan. The
            // toast appears only while playing, with a duration above 0 and in the foreground. The
            // tip view itself is not shown here.
            if (netStatus == BdNetUtils.NetStatus.NET_MOBILE && !BdNetUtils.isFreeFlow()
                    && lastNetStatus != BdNetUtils.NetStatus.NET_MOBILE) {
                if (getBindPlayer().isPlaying() &&
                        getBindPlayer().getDuration() > 0 &&
                        getBindPlayer().isForeground()) {
                    showNetToast(mContext.getString(R.string.video_net_tip_rest_size));
                }
            } else if (netStatus == BdNetUtils.NetStatus.NET_WIFI &&
                    lastNetStatus != BdNetUtils.NetStatus.NET_WIFI) {
                container.setVisibility(View.GONE);
                if (getBindPlayer().isForeground() && !getBindPlayer().isStop()) {
                    if (getBindPlayer().getPosition() == 0) {
                        getBindPlayer().start();
                    } else {
                        getBindPlayer().resume();
                    }
                    UniversalToast.makeText(getAppContext(), R.string.player_message_network_wifi)
                            .showToastBottom();
                }
            }
            // Stored after every connectivity event, including statuses such as NET_DOWN. For
            // example, WIFI then NET_DOWN then WIFI runs the Wi-Fi branch again on the second
            // WIFI.
            lastNetStatus = netStatus;
        }
    }

    /**
     * The contract for a tip this layer can host. getView supplies the container's child,
     * bindSeries refills it each time it is shown, and setFullScreen adapts it to the player mode.
     */
    public interface INetTip {
        void bindSeries(BdVideoSeries series);

        View getView();

        void setFullScreen(boolean full);
    }

    private void showNetToast(String head) {
        // The base text is the mobile-network message. When the player reports a size, the method
        // appends a full-width comma and line break, then head, the size and "MB". For example,
        // size "12.5" gives message + "，\n" + head + "12.5MB". An empty size leaves only the base
        // message.
        String size = getBindPlayer().getVideoSize();
        StringBuilder builder = new StringBuilder(
                getAppContext().getString(R.string.player_message_network_3g));
        if (!size.isEmpty()) {
            builder.append("，\n");
            builder.append(head);
            builder.append(size);
            builder.append("MB");
        }
        UniversalToast.makeText(getAppContext(), builder)
                .showToastBottom();
    }

    /**
     * 移动网络
     */
    public static class NetTipView implements INetTip{
        private ViewGroup rootView;
        private TextView durationText;
        private TextView tipText;
        private Button continueButton;

        private TextView sizeText;
        private TextView divideText;

        private Context mContext;
        private NetTipLayer netTipLayer;

        /**
         * Views are inflated at construction, so they exist before the first bindSeries.
         * netTipLayer receives the continue click.
         */
        public NetTipView(Context context, NetTipLayer netTip) {
            mContext = context;
            netTipLayer = netTip;
            initViews();
        }

        private void initViews() {
            // Inflated with a null parent, so the root's layout_ attributes are not applied; the
            // container adds it with default FrameLayout params.
            rootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.bd_embeded_net_tips_layout,
                    null);
            durationText= (TextView) rootView.findViewById(R.id.tv_net_duration);
            sizeText = (TextView) rootView.findViewById(R.id.tv_net_size);
            divideText = (TextView) rootView.findViewById(R.id.tv_net_divide);
            tipText = (TextView) rootView.findViewById(R.id.tv_net_tips);
            continueButton = (Button) rootView.findViewById(R.id.bt_continue_play);
        }

        @Override
        public View getView() {
            return rootView;
        }

        @Override
        public void bindSeries(BdVideoSeries series) {
            //底部提示文字
            String tip = mContext.getResources().getString(R.string.not_wifi_tips);
            // 是否需要显示时长和内存信息
            int duration = VideoStatistics.getDuration(series);
            List<ClarityUrlList.ClarityItem> urlList = series.getClarityList();
            // The duration, divider and size rows are hidden together when the duration is
            // negative or there are no clarity entries. Otherwise all three are shown. The size
            // comes from the first clarity entry only, for example size 8 fills the size string
            // with "8.0".
            if (duration < 0 || urlList == null || urlList.size() <= 0) {
                divideText.setVisibility(View.GONE);
                sizeText.setVisibility(View.GONE);
                durationText.setVisibility(View.GONE);
            } else {
                String durationStr = mContext.getResources().
                        getString(R.string.video_net_tip_duration);
                durationStr += BdMathUtils.getTextWithSecond(duration, false);
                String sizeStr = mContext.getResources().
                        getString(R.string.video_net_tip_size,
                                String.valueOf(urlList.get(0).getSize()));
                durationText.setText(durationStr);
                sizeText.setText(sizeStr);
                divideText.setVisibility(View.VISIBLE);
                sizeText.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.VISIBLE);
            }

            tipText.setText(tip);

            // Each bind replaces the previous listener, so one click always calls onTipConfirmed
            // exactly once.
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    netTipLayer.onTipConfirmed();
                }
            });
        }

        @Override
        public void setFullScreen(boolean full) {
            // do nothing
        }
    }

    /**
     * 大神用户视频流量提醒View
     */
    public static class DashengNetTip implements INetTip{
        private ViewGroup rootView;
        private TextView tipText;
        private Button continueButton;
        @Override
        public void setFullScreen(boolean full) {
            Resources res = mContext.getResources();
            int textSize;
            int btnWidth;
            int btnHeight;
            int btnLeft;
            int flowTopMargin;

            LinearLayout.LayoutParams continueBtnParams = (LinearLayout.LayoutParams) continueButton
                    .getLayoutParams();
            LinearLayout.LayoutParams flowBtnParams = (LinearLayout.LayoutParams) freeButton
                    .getLayoutParams();
            LinearLayout.LayoutParams btnContainerParams = (LinearLayout.LayoutParams) buttonContainer
                    .getLayoutParams();
            if (full) {
                textSize = res.getDimensionPixelOffset(R.dimen.dimens_14dp);
                btnWidth = res.getDimensionPixelOffset(R.dimen.dimens_103dp);
                btnHeight = res.getDimensionPixelOffset(R.dimen.dimens_33dp);
                btnLeft = res.getDimensionPixelOffset(R.dimen.dimens_31_5dp);
                flowTopMargin = res.getDimensionPixelOffset(R.dimen.dimens_24dp);
            } else {
                textSize = res.getDimensionPixelOffset(R.dimen.dimens_12dp);
                btnWidth = res.getDimensionPixelOffset(R.dimen.dimens_78dp);
                btnHeight = res.getDimensionPixelOffset(R.dimen.dimens_24dp);
                btnLeft = res.getDimensionPixelOffset(R.dimen.dimens_23dp);
                flowTopMargin = res.getDimensionPixelOffset(R.dimen.dimens_16dp);
            }
            // getDimensionPixelOffset already returns pixels, so COMPLEX_UNIT_PX stops setTextSize
            // from scaling the value again as SP.
            tipText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            freeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            continueBtnParams.width = btnWidth;
            continueBtnParams.height = btnHeight;
            // Setting the params back makes the view request a layout with the new size; changing
            // the fields alone does not.
            continueButton.setLayoutParams(continueBtnParams);
            flowBtnParams.width = btnWidth;
            flowBtnParams.height = btnHeight;
            flowBtnParams.leftMargin = btnLeft;
            freeButton.setLayoutParams(flowBtnParams);

            btnContainerParams.topMargin = flowTopMargin;
            buttonContainer.setLayoutParams(btnContainerParams);

            updateCheckSize(full);
        }

        private Button freeButton;
        public TextView durationText;

        private LinearLayout buttonContainer;

        /**
         * "一周内不再提醒"的选框
         */
        private LinearLayout dayCheckLayout;
        // 一周内不再提醒文案旁边的勾选图标
        private ImageView dayCheckIcon;
        // 一周内不再提醒的文案
        private TextView dayCheckText;
        // 一周内不再提醒"勾选状态"
        private boolean dayChecked = false;
        // 一周内不再提醒模式是否开启
        private boolean showPeriodOption;

        private Context mContext;
        private NetTipLayer netTipLayer;
        /**
         * showPeriodOption ends up as the config value, false when absent. It must be settled
         * before initViews, which decides from it whether to inflate the check row.
         */
        public DashengNetTip(Context context, NetTipLayer netTipLayer) {
            mContext = context;
            this.netTipLayer = netTipLayer;
            this.showPeriodOption = true;
            showPeriodOption = ContinueBarUtils.getConfig().getBoolean(
                        "video_net_tip_period_is_show", false);
            initViews();
        }

        private void initViews() {
            rootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.bd_layout_video_net_dasheng_tip,
                    null);
            freeButton = (Button) rootView.findViewById(R.id.bt_free);
            durationText= (TextView) rootView.findViewById(R.id.tv_net_duration);
            tipText = (TextView) rootView.findViewById(R.id.tv_net_tips);
            continueButton = (Button) rootView.findViewById(R.id.bt_continue_play);
            buttonContainer = (LinearLayout) rootView.findViewById(R.id.layout_video_btn_container);

            // The check row sits in a ViewStub and is inflated only when the option is on.
            // Otherwise dayCheckLayout, dayCheckIcon and dayCheckText stay null, which
            // updateCheckSize guards against.
            if (showPeriodOption) {
                ViewStub stub = (ViewStub) rootView.findViewById(R.id.view_stub_day_check);
                dayCheckLayout = (LinearLayout) stub.inflate();
                dayCheckIcon = (ImageView) dayCheckLayout.findViewById(R.id.iv_one_week);
                dayCheckText = (TextView) dayCheckLayout.findViewById(R.id.tv_one_week);
                // The label comes from the config, falling back to the string resource when the
                // key is absent.
                dayCheckText.setText(ContinueBarUtils.getConfig().getString("video_net_tip_period_text",
                        mContext.getString(R.string.video_net_tip_one_week)));
                dayCheckLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click flips dayChecked and swaps the icon to match. The state only
                        // takes effect when continue is pressed.
                        if (dayChecked) {
                            dayCheckIcon.setImageResource(R.drawable.net_tip_layer_one_week_unselected);
                        } else {
                            dayCheckIcon.setImageResource(R.drawable.net_tip_layer_one_week_selected);
                        }
                        dayChecked = !dayChecked;
                    }
                });
            }
        }

        @Override
        public View getView() {
            return rootView;
        }

        @Override
        public void bindSeries(BdVideoSeries series) {
            // 顶部提示文字
            String tip = mContext.getResources().getString(R.string.not_wifi_tips);
            List<ClarityUrlList.ClarityItem> urlList = series.getClarityList();
            // The size text replaces the default tip only when the first clarity entry has a
            // positive size. As a float it prints with a decimal point, for example 8 gives
            // video_size + "8.0" + try_free_play.
            if (urlList != null && urlList.size() > 0 && urlList.get(0).getSize() > 0) {
                float size = urlList.get(0).getSize();
                tip = mContext.getResources().getString(R.string.video_size)
                        + size + mContext.getResources().getString(R.string.try_free_play);
            }

            tipText.setText(tip);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    netTipLayer.onTipConfirmed();
                    // Suppression runs after onTipConfirmed and only if the box is ticked at click
                    // time.
                    if (dayChecked) {
                        netTipLayer.suppressTipForPeriod();
                    }
                }
            });
        }

        public void updateCheckSize(boolean isFullScreen) {
            // There is nothing to resize when the option is off or the row was never inflated.
            if (!showPeriodOption || dayCheckLayout == null) {
                return;
            }
            LinearLayout.LayoutParams checkIconParams = (LinearLayout.LayoutParams) dayCheckIcon
                    .getLayoutParams();
            int dimseniosn;
            if (isFullScreen) {
                // Full screen uses a larger label and a larger square icon than half screen; width
                // and height always get the same value.
                dayCheckText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                        .getDimensionPixelOffset(R.dimen.dimens_12dp));
                dimseniosn = mContext.getResources().getDimensionPixelOffset(R.dimen.dimens_13dp);
            } else {
                dayCheckText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                        .getDimensionPixelOffset(R.dimen.dimens_11dp));
                dimseniosn = mContext.getResources().getDimensionPixelOffset(R.dimen.dimens_12dp);
            }
            checkIconParams.width = dimseniosn;
            checkIconParams.height = dimseniosn;
            dayCheckIcon.setLayoutParams(checkIconParams);
        }
    }

    @Override
    public  void onLayerRelease() {
        super.onLayerRelease();
        dashengTip = null;
        embeddedTip = null;
        currentTip = null;
    }

    private boolean isTipExpired() {
        // Returns true once the current time passes the stored end time. With nothing stored, the
        // default 0 makes it true.
        long expire = PreferenceUtils.getLong(getPrefKey(), 0);
        return (System.currentTimeMillis() > expire);
    }

    /**
     * 设置一周内不再提醒
     */
    private void suppressTipForPeriod() {
        // The period in days comes from the config string, default "7". Unparsable text leaves
        // period at 7.
        String periodText = ContinueBarUtils.getConfig().getString(
                    "video_net_tip_period_days", "7");
        int period = 7;
        try {
            period = Integer.parseInt(periodText);
        } catch (Exception e) {

        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Moves period-1 days ahead and then to 23:59:59 local time, so today counts as day one.
        // For example, a period of 7 on a Monday ends Sunday 23:59:59. Zero or a negative period
        // ends today.
        cal.add(Calendar.DAY_OF_MONTH, (period > 0 ? period - 1 : 0));
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        PreferenceUtils.setLong(getPrefKey(), cal.getTimeInMillis());
    }

    /**
     * The same key is used by suppressTipForPeriod to write and by isTipExpired to read, so
     * overriding it moves both together.
     */
    protected String getPrefKey() {
        return oneWeekTipKey;
    }
}
