/*
 * A player layer drawn over the ad video that shows the cover, play icon, remaining-time countdown
 * and mute button, and reacts to control, player and system events. On start it applies auto mute,
 * hides the cover and play icon, and shows itself when suffix ad info exists. For large video ads
 * it may also run a forced-play countdown coordinated through NovelAdHvPlayerManager. Progress
 * updates refresh the remaining time and report preparation to a callback, pause and resume toggle
 * the cover, and completion hides the layer. System volume and network changes toggle mute or
 * pause playback on mobile data.
 */
package com.baidu.searchbox.novel.ad.video.hv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.video.NovelAdVideoUtils;
import com.baidu.searchbox.novel.ad.video.hv.widget.NovelAdHvRemainTimeView;
import com.baidu.searchbox.novel.ad.video.hv.widget.NovelAdHvVoiceView;
import com.baidu.searchbox.novel.common.utils.LayoutTransitionUtils;
import com.baidu.searchbox.novel.videoplayeradapter.PlayerEventCodes;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.PlayerExtraData;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.ad.AdDataHelper;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 
 * 视频播放器广告逻辑层面相关组件（口播按钮、视频剩余时间、点击事件）
 *
 */
public class NovelAdHvMaskLayer extends BasePlayerLayer implements View.OnClickListener {

    /**
     * Hidden until initViewData finds suffix ad info, and hidden again on completion.
     */
    private View containerLayout;
    private ImageView coverImage;
    private ImageView ivPlayIcon;
    private RelativeLayout maskBottomCardLayout;
    private NovelAdHvVoiceView voiceView;
    private NovelAdHvRemainTimeView videoRemainTimeView;
    
    private Listener listener;
    /**
     * Optional. It is told of preparation on each progress update with a non-zero duration, and of
     * stops.
     */
    private PlayerStateCallback callback;
    
    /**
     * Keeps a repeated start from beginning a second force countdown while one is running. It is
     * reset in the countdown's onFinish.
     */
    private AtomicBoolean isForceTimeShowing;

    public static interface Listener {

        /**
         * 点击视频区域事件
         */
        void onVideoAreaClick();

        /**
         * 口播控制事件
         */
        void onMuteChanged(boolean isMute);

        /**
         * 视频图层展示事件
         */
        void onMaskShow();

    }

    public static interface PlayerStateCallback {
        /**
         * May be called many times, once per progress update with a known duration, not only on
         * the first.
         */
        void onPlayerPrepared();

        void onPlayerStop();
    }

    public NovelAdHvMaskLayer(Context context) {
        super(context);
        
        isForceTimeShowing = new AtomicBoolean(false);
    }

    @Override
    public int[] getSubscribeEvent() {
        // Control, player and system events are all needed: start, progress and pause come from
        // control, completion and foreground from player, and volume and network from system.
        return new int[] {
                PlayerEventCodes.CONTROL_EVENT,
                PlayerEventCodes.PLAYER_EVENT,
                PlayerEventCodes.SYSTEM_EVENT,
        };
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setCallback(PlayerStateCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void initLayer() {
        containerLayout = View.inflate(getContext(), R.layout.novel_ad_hv_mask_layer_layout, null);
        containerLayout.setVisibility(View.GONE);

        coverImage = (ImageView) containerLayout.findViewById(R.id.cover_image);
        ivPlayIcon = (ImageView) containerLayout.findViewById(R.id.iv_play_icon);

        voiceView = (NovelAdHvVoiceView) containerLayout.findViewById(R.id.voice_view);
        // The voice view receives the player bound at the time the layer is initialised.
        voiceView.setVideoPlayer(getBindPlayer());
        
        videoRemainTimeView = (NovelAdHvRemainTimeView) containerLayout.findViewById(R.id.video_remain_time_view);
        
        maskBottomCardLayout = (RelativeLayout) containerLayout.findViewById(R.id.mask_bottom_card_layout);
        LayoutTransitionUtils.setLayoutTransition(maskBottomCardLayout);

        initListener();
    }

    @Override
    public View getContentView() {
        return containerLayout;
    }

    @Override
    public void controlEventOnStart() {
        // Mute is reapplied on every start from the shared flag and the system volume, and the
        // icon is then redrawn to match.
        NovelAdVideoUtils.applyAutoMute(getBindPlayer());
        refreshVoiceIcon();

        if (ivPlayIcon != null) {
            ivPlayIcon.setVisibility(View.GONE);
        }

        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        
        initViewData();

        // A force time of 0, or a cleared forced-play state, ends forced play at once. Otherwise a
        // countdown starts only if one is not already showing.
        if (AdDataHelper.isCurrentLargeVideo()) {
            // 强制播放倒计时逻辑
            int forceTime = ChapterAdvertHelper.getForcePlayTime(true);
            if (forceTime == 0 || !NovelAdHvPlayerManager.getForcePlayState().get()) {
                NovelAdHvPlayerManager.endForcePlay();
            } else if (!isForceTimeShowing.get()) {
                if (videoRemainTimeView != null) {
                    // Set before the countdown starts, so that a repeated start does not begin
                    // another. It stays false when the view is missing.
                    isForceTimeShowing.set(true);
                    videoRemainTimeView.startForceTimeCountDown(forceTime, new NovelAdHvRemainTimeView.ForcePlayTimeListener() {
                        @Override
                        public void onFinish() {
                            NovelAdHvPlayerManager.endForcePlay();
                            isForceTimeShowing.set(false);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void controlEventOnSyncProcess(int duration, int position, PlayerExtraData playerExtraData) {
        // Runs on every progress update, so the countdown text follows the playback position.
        refreshVideoRemainTime(duration, position);
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        
        // 视频开始加载
        if (duration != 0) {
            // A non-zero duration is taken as prepared, and the callback fires on each such
            // update.
            if (callback != null) {
                callback.onPlayerPrepared();
            }
        }
    }

    @Override
    public void controlEventOnPause() {
        if (ivPlayIcon != null) {
            ivPlayIcon.setVisibility(View.VISIBLE);
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void controlEventOnResume() {
        if (ivPlayIcon != null) {
            ivPlayIcon.setVisibility(View.GONE);
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void controlEventOnStop() {
        if (callback != null) {
            // Stop is only forwarded; the layer's own views are left unchanged.
            callback.onPlayerStop();
        }
    }

    @Override
    public void playerEventOnComplete() {
        // 完全播完后隐藏
        if (containerLayout != null) {
            containerLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void playerEventBackOfForeground(boolean isForeground, PlayerExtraData playerExtraData) {
        if (isForeground) {
            // On return to the foreground, mute is reapplied so that it matches the current system
            // volume, and the icon is redrawn.
            NovelAdVideoUtils.applyAutoMute(getBindPlayer());
            refreshVoiceIcon();
        }
    }

    @Override
    public void systemEventVolumeChange(int systemVolume) {
        // Requires a bound player. Stopped or completed players ignore volume changes.
        if (getBindPlayer().isStop()) {
            return;
        }
        if (getBindPlayer().isComplete()) {
            return;
        }
        boolean mute = getBindPlayer().isMute();
        // Toggles only when the volume and the mute state disagree. For example, muted with volume
        // 3 unmutes, and unmuted with volume 0 mutes. Because the volume is not 0 when unmuting
        // here, toggleMute does not raise it.
        if ((mute && systemVolume > 0) || (!mute && systemVolume == 0)) {
            // 切换声音
            NovelAdVideoUtils.toggleMute(getBindPlayer());
            refreshVoiceIcon();
        }
    }

    @Override
    public void systemEventConnectChange() {
        // On Wi-Fi nothing changes. Playback pauses with a toast only when on mobile data and
        // currently playing.
        boolean isWifi = NetWorkUtils.isWifiNetworkConnected();
        if (isWifi) {
            return;
        }
        if (NetWorkUtils.isMobileNetworkConnected() && getBindPlayer().isPlaying()) {
            getBindPlayer().pause();
            // 蜂窝网提示
            UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.novel_video_pause_tips).showToast();
        }
    }

    private void initViewData() {
        // Without suffix ad info the layer stays hidden and onMaskShow is not sent.
        if (getBindPlayer() == null || getBindPlayer().getPlayerWrapper() == null
                || getBindPlayer().getPlayerWrapper().getSuffixAdInfo() == null) {
            return;
        }

        // The theme is applied before the layer becomes visible.
        onNightModeChanged();
        if (containerLayout != null) {
            containerLayout.setVisibility(View.VISIBLE);
        }

        if (listener != null) {
            listener.onMaskShow();
        }
    }

    public void refreshVideoRemainTime(int duration, int position) {
        if (videoRemainTimeView == null) {
            return;
        }
        // For example, duration 30 and position 22 give 8, shown as "08s". A position at or past
        // the duration gives 0, which clears the text and hides the voice view.
        int videoRemainSeconds = NovelAdVideoUtils.calcRemainSeconds(duration, position);

        if (videoRemainSeconds > 0) {
            videoRemainTimeView.setAllRemainTimeTextDesc(NovelAdVideoUtils.formatVideoRemainTime(videoRemainSeconds));
        } else {
            videoRemainTimeView.setAllRemainTimeTextDesc(null);
        }

        // 当没有倒计时时，静音组件也一起隐藏
        voiceView.setVisibility(videoRemainSeconds > 0 ? View.VISIBLE : View.GONE);
    }

    private void refreshVoiceIcon() {
        // Null before initLayer has run, hence the guard.
        if (voiceView != null) {
            voiceView.refreshView();
        }
    }

    private void initListener() {
        if (containerLayout != null) {
            containerLayout.setOnClickListener(this);
        }
        if (voiceView != null) {
            voiceView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Defensive guard; only containerLayout and voiceView are registered.
        if (view == null) {
            return;
        }
        if (view == containerLayout) {
            if (listener != null) {
                listener.onVideoAreaClick();
            }
            
        } else if (view == voiceView) {
            // Toggles the player and the shared flag and redraws the icon, then reports the
            // resulting state as read back from the player.
            NovelAdVideoUtils.toggleMute(getBindPlayer());
            refreshVoiceIcon();
            if (listener != null) {
                listener.onMuteChanged(NovelAdVideoUtils.isMuted(getBindPlayer()));
            }
        }
    }

    public void onNightModeChanged() {
        // Swaps the play icon for the current theme and redraws the voice icon; the cover and
        // countdown are not themed here.
        boolean isNight = SkinManager.isNightMode();
        
        if (ivPlayIcon != null) {
            ivPlayIcon.setImageResource(isNight ? R.drawable.novel_ic_video_play_icon_night :
                    R.drawable.novel_ic_video_play_icon_day);
        }
        if (voiceView != null) {
            voiceView.refreshView();
        }
    }

}
