/*
 * Runs the overlay for a video ad: a cover and play icon while paused, a mute toggle, a
 * remaining-time label, a bottom button, and a card filled in after a delay. The base layer calls
 * the control, player and system hooks below; initLayer inflates the views, and the hooks
 * null-check them. On each start, initViewData reads the suffix ad info, sets the button to
 * download or plain mode, schedules the delayed button animation and card fill, and shows the
 * container. Stop cancels those delayed tasks and resets the card and button. Clicks and state
 * changes go out through Listener and PlayerStateCallback, which callers supply through
 * setListener and setCallback.
 */
package com.baidu.searchbox.novel.ad.video.vv;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.video.NovelAdVideoUtils;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvMaskLayerBottomBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvMaskLayerCardView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvVoiceView;
import com.baidu.searchbox.novel.common.download.NovelAdDownloadAbility;
import com.baidu.searchbox.novel.common.utils.LayoutTransitionUtils;
import com.baidu.searchbox.novel.common.widget.NovelAdVideoRemainTimeView;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.novel.videoplayeradapter.PlayerEventCodes;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.PlayerExtraData;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.SuffixAdInfo;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.data.StoryItemData;

public class NovelAdVvMaskLayer extends BasePlayerLayer implements View.OnClickListener {

    private Listener listener;
    private PlayerStateCallback callback;
    private NovelAdVvMaskLayerCardView.Listener cardListener;
    
    /**
     * Set by initViewData and read by the card runnable when it fires, so the card shows the ad
     * info from the most recent start.
     */
    private SuffixAdInfo suffixAdInfo;
    
    private View containerLayout;
    
    private NovelAdVvVoiceView voiceView;
    private NovelAdVideoRemainTimeView videoRemainTimeView;
    private RelativeLayout maskBottomCardLayout;
    private NovelAdVvMaskLayerCardView maskBottomCard;
    private NovelAdVvMaskLayerBottomBtnView maskBottomBtn;

    /**
     * Both handlers are replaced on each setHandlerEvent and set to null by resetHandlerEvent; the
     * runnables are kept so a later call can still remove them.
     */
    private Handler btnHandler;
    private Handler cardHandler;
    private Runnable btnRunnable;
    private Runnable cardRunnable;
    private ImageView coverImage;
    private ImageView ivPlayIcon;

    public NovelAdVvMaskLayer(Context context) {
        super(context);
    }

    @Override
    public int[] getSubscribeEvent() {
        // The three event groups match the three hook families overridden below: control, player
        // and system.
        return new int[]{PlayerEventCodes.CONTROL_EVENT,
                PlayerEventCodes.PLAYER_EVENT,
                PlayerEventCodes.SYSTEM_EVENT,
        };
    }

    public void setListener(Listener listener, NovelAdVvMaskLayerCardView.Listener cardListener) {
        this.listener = listener;
        this.cardListener = cardListener;
    }

    public void setCallback(PlayerStateCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void initLayer() {
        // The container starts hidden and becomes visible only in initViewData, after suffix ad
        // info is found, so a video without that info never shows the mask.
        containerLayout = View.inflate(getContext(), R.layout.novel_ad_vv_mask_layer_layout, null);
        containerLayout.setVisibility(View.GONE);
        coverImage = containerLayout.findViewById(R.id.cover_image);
        ivPlayIcon = containerLayout.findViewById(R.id.iv_play_icon);
        voiceView = containerLayout.findViewById(R.id.voice_view);
        // The voice view is bound to the player here, so getBindPlayer must already return the
        // player by the time initLayer runs.
        voiceView.setVideoPlayer(getBindPlayer());
        videoRemainTimeView = containerLayout.findViewById(R.id.video_remain_time_view);
        maskBottomBtn = containerLayout.findViewById(R.id.mask_bottom_btn);
        maskBottomCard = containerLayout.findViewById(R.id.mask_bottom_card);
        maskBottomCardLayout = containerLayout.findViewById(R.id.mask_bottom_card_layout);
        // Gives the card layout a layout transition, so the card's later appearance inside it goes
        // through that transition.
        LayoutTransitionUtils.setLayoutTransition(maskBottomCardLayout);
        initListener();
    }

    @Override
    public View getContentView() {
        return containerLayout;
    }

    @Override
    public void controlEventOnStart() {
        /* 静音规则-play */
        NovelAdVideoUtils.applyAutoMute(getBindPlayer());
        // The auto-mute rule above may have changed the mute state, so the icon is redrawn to
        // match.
        refreshVoiceIcon();
        if (ivPlayIcon != null) {
            ivPlayIcon.setVisibility(View.GONE);
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        // Runs on every start, so a restart sets the button mode again and reschedules both
        // delayed tasks.
        initViewData();
    }

    @Override
    public void controlEventOnSyncProcess(int currentTime, int totalTime, PlayerExtraData obj) {
        refreshVideoRemainTime(currentTime, totalTime);
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        // A sync at time 0 is skipped, so onProgressChanged fires only once playback has advanced;
        // for example, a first report of 0 of 15000 does not count.
        if (currentTime != 0 && callback != null) {
            callback.onProgressChanged();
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
        // Cancels the pending button animation and card fill so they cannot run after playback
        // stops.
        resetHandlerEvent();
        if (maskBottomCard != null) {
            maskBottomCard.setVisibility(View.GONE);
        }
        if (videoRemainTimeView != null) {
            // Passing false hides the remaining-time label.
            videoRemainTimeView.setRemainTimeTextDesc(false, null);
        }
        if (maskBottomBtn != null) {
            maskBottomBtn.initBgColor();
        }
        if (callback != null) {
            callback.onStopped();
        }
    }

    @Override
    public void playerEventOnComplete() {
        // Unlike stop, completion hides the whole container as well as the card.
        if (containerLayout != null) {
            containerLayout.setVisibility(View.GONE);
        }
        if (maskBottomCard != null) {
            maskBottomCard.setVisibility(View.GONE);
        }
        if (maskBottomBtn != null) {
            maskBottomBtn.initBgColor();
        }
    }


    @Override
    public void playerEventBackOfForeground(boolean isForeground, PlayerExtraData obj) {
        if (isForeground) {
            /* 静音规则-后台切前台 */
            NovelAdVideoUtils.applyAutoMute(getBindPlayer());
            refreshVoiceIcon();
        }
    }

    @Override
    public void systemEventVolumeChange(int streamVolume) {
        // While stopped or complete, volume key changes leave the mute state alone.
        if (getBindPlayer().isStop() || getBindPlayer().isComplete()) {
            // 停止/完成状态，不支持调节音频
        } else {
            boolean isMute = getBindPlayer().isMute(); /* 启动静音 */
            /* 音频开、静音关、检测音量改变 */
            if ((isMute && streamVolume > 0) || (!isMute && streamVolume == 0)) {
                NovelAdVideoUtils.toggleMute(getBindPlayer()); /* 若正在播放，且音量改变，则切换静音按钮状态 */
                refreshVoiceIcon();
            }
        }
    }


    @Override
    public void systemEventConnectChange() {
        // Wifi变为4G情况，播放器自动暂停，并给出toast提示
        if (!NetWorkUtils.isWifiNetworkConnected() && NetWorkUtils.isMobileNetworkConnected()) {
            if (getBindPlayer().isPlaying()) {
                getBindPlayer().pause();
                UniversalToast.makeText(NovelAppContext.getAppContext(), R.string.novel_video_pause_tips).showToast();
            }
        }
    }


    private void initViewData() {
        // If the player, its video data or the suffix ad info is missing, it returns with the
        // container still hidden and onAdDataReady not called.
        if (getBindPlayer() == null || getBindPlayer().getVideoData() == null || getBindPlayer().getVideoData().getSuffixAdInfo() == null) {
            return;
        }

        suffixAdInfo = getBindPlayer().getVideoData().getSuffixAdInfo();
        NovelAdDownloadAbility ddDownloadAbility = getDdDownloadAbility();
        // A download ability in the video data's tag turns the bottom button into a download
        // button whose clicks go to onDownloadButtonClick. Without one, button clicks go to
        // onBottomButtonClick.
        if (ddDownloadAbility != null) {
            // 下载广告样式

            if (maskBottomBtn != null) {
                maskBottomBtn.setDownloadMode(true, true, ddDownloadAbility);
                ddDownloadAbility.preCheckDownloadState();
                maskBottomBtn.setListener(new NovelDownloadBtnDefaultView.Listener() {
                    @Override
                    public void onDownloadBtnClick() {
                        if (listener != null) {
                            listener.onDownloadButtonClick();
                        }
                    }
                });
            }


        } else {
            // 常规广告样式

            if (maskBottomBtn != null) {
                maskBottomBtn.setDownloadMode(false, true, null);
                maskBottomBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onBottomButtonClick();
                        }
                    }
                });
            }

        }

        // Scheduled after the button is configured, because the card runnable passes the same
        // download ability on to the card.
        setHandlerEvent(ddDownloadAbility);

        // Applies the day or night icons before the container becomes visible.
        onNightModeChanged();

        if (containerLayout != null) {
            containerLayout.setVisibility(View.VISIBLE);
        }
        
        // Fires only after the container is shown, and only when ad info exists.
        if (listener != null) {
            listener.onAdDataReady();
        }

    }

    private void refreshVideoRemainTime(int currentTime, int totalTime) {
        if (videoRemainTimeView == null) {
            return;
        }
        // A positive remainder shows the formatted time. At the end, or with an unusable total,
        // the remainder is not positive and the label is hidden.
        int leftTime = NovelAdVideoUtils.calcRemainSeconds(currentTime, totalTime);
        if (leftTime > 0) {
            videoRemainTimeView.setRemainTimeTextDesc(true, NovelAdVideoUtils.formatVideoRemainTime(leftTime));
        } else {
            videoRemainTimeView.setRemainTimeTextDesc(false, null);
        }
    }


    private void refreshVoiceIcon() {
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
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == containerLayout) {
            if (listener != null) {
                listener.onContainerClick();
            }
        } else if (v == voiceView) {
            // Toggles first, then reports the state read back from the player, so the listener
            // gets the new mute value rather than the old one.
            NovelAdVideoUtils.toggleMute(getBindPlayer());
            refreshVoiceIcon();
            if (listener != null) {
                listener.onVoiceStateChanged(NovelAdVideoUtils.isMuted(getBindPlayer()));
            }
        } else if (v == maskBottomBtn) {
            if (listener != null) {
                listener.onBottomButtonClick();
            }
        }
    }


    private NovelAdDownloadAbility getDdDownloadAbility() {
        if (getBindPlayer() == null || getBindPlayer().getVideoData() == null) {
            return null;
        }

        Object tag = getBindPlayer().getVideoData().getTag();

        // The instanceof test alone already rejects null; any other tag type yields null, which
        // selects plain mode.
        if (tag != null && tag instanceof NovelAdDownloadAbility) {
            return (NovelAdDownloadAbility) tag;
        }

        return null;
    }

    /**
     * Public so the host can call it when the skin changes; it picks the play icon for the current
     * mode and redraws the voice icon.
     */
    public void onNightModeChanged() {
        boolean isNightMode = SkinManager.isNightMode();

        if (ivPlayIcon != null) {
            ivPlayIcon.setImageResource(isNightMode? R.drawable.novel_ic_video_play_icon_night : R.drawable.novel_ic_video_play_icon_day);
        }

        if (voiceView != null) {
            voiceView.refreshView();
        }
    }

    private void setHandlerEvent(final NovelAdDownloadAbility downloadAbility) {
        try {

            // Removes the previous pending animation, so repeated starts do not stack color
            // animations.
            if (btnHandler != null && btnRunnable != null) {
                btnHandler.removeCallbacks(btnRunnable);
            }

            btnRunnable = new Runnable() {
                @Override
                public void run() {
                    if (maskBottomBtn != null) {
                        maskBottomBtn.startBtnColorChangeAnim();
                    }
                }
            };

            // new Handler() binds to the calling thread's Looper and throws if the thread has
            // none; the catch below logs that failure.
            btnHandler = new Handler();
            // The button color animation starts 1500 ms after start, and the card is filled at
            // 3300 ms, which is 1.8 s later.
            btnHandler.postDelayed(btnRunnable, 1500);


            if (cardHandler != null && cardRunnable != null) {
                cardHandler.removeCallbacks(cardRunnable);
            }

            cardRunnable = new Runnable() {
                @Override
                public void run() {
                    // Reads suffixAdInfo when it runs, but the download ability is the one
                    // captured when the task was scheduled.
                    if (suffixAdInfo != null && maskBottomCard != null) {
                        maskBottomCard.setData(suffixAdInfo.getImage(),
                                suffixAdInfo.getTitle(),
                                suffixAdInfo.getDescription(),
                                downloadAbility,
                                cardListener);
                    }
                }
            };
            cardHandler = new Handler();
            cardHandler.postDelayed(cardRunnable, 3300);

        } catch (Exception e) {
            NovelLog.e(e.toString());
        }

    }

    /**
     * After the removals both handlers are set to null, so the next setHandlerEvent skips its
     * removal steps and creates fresh handlers.
     */
    private void resetHandlerEvent() {
        
        if (btnHandler != null && btnRunnable != null) {
            btnHandler.removeCallbacks(btnRunnable);
        }

        if (cardHandler != null && cardRunnable != null) {
            cardHandler.removeCallbacks(cardRunnable);
        }

        btnHandler = null;
        cardHandler = null;
        
    }

    /**
     * Implemented by the host to receive clicks on the container, voice icon and bottom or
     * download button, the new mute state, and notice that the ad data is shown.
     */
    public interface Listener {

        StoryItemData getStoryItemData();

        void onAdDataReady();

        void onContainerClick();

        void onVoiceStateChanged(boolean isMute);

        void onBottomButtonClick();

        void onDownloadButtonClick();
    }

    /**
     * onProgressChanged is called on each sync whose current time is not zero; onStopped is called
     * last in the stop handling.
     */
    public interface PlayerStateCallback {

        void onProgressChanged();

        void onStopped();
    }

}
