package com.baidu.searchbox.novel.player.component;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.video.videoplayer.utils.BdNetUtils;
import com.baidu.searchbox.novel.video.videoplayer.utils.ContinueBarUtils;
import com.baidu.searchbox.novel.video.videoplayer.utils.MuteUtils;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.novelui.bubble.BubbleManager;
import com.baidu.searchbox.novelui.bubble.BubblePosition;
import com.baidu.searchbox.videoplayer.ui.R;

/**
 * 频道流自动播放静音 按钮component
 */
public class ChannelMuteBtnComponent extends MuteBtnComponent {

    private BubbleManager mBubbleManager;

    @Override
    protected boolean getMuteSwitch(boolean isMute) {
        // && binds tighter than ||, so this is true when mute and auto-play are both enabled, or
        // whenever isMute is true.
        return MuteUtils.isMuteEnabled()
                && MuteUtils.isAutoPlayEnabled() || isMute;
    }

    @Override
    protected void syncMuteAutoPlayState(boolean isMute) {
        // Muting while the mute feature is enabled clears the auto-play mute flag.
        if (isMute && MuteUtils.isMuteEnabled()) {
            MuteUtils.setAutoPlayMute(false);
        }
    }

    @Override
    public void onEventNotify(VideoEvent event) {
        super.onEventNotify(event);
        // After every event the bubble is closed if the mute button is no longer visible, so it
        // never points at a hidden view.
        if (mMuteButton != null && mMuteButton.getVisibility() != View.VISIBLE) {
            dismissMuteBubble();
        }
    }

    @Override
    public void showMuteBubble() {
        if (MuteUtils.isMuteEnabled()
                && MuteUtils.isAutoPlayEnabled() && !BdNetUtils.isOffline()) {
            // The bubble is shown at most once, because the flag is saved right after the first
            // show.
            boolean hasShown = ContinueBarUtils.getPrefs().getBoolean(
                    "key_video_mute_btn_bubble", false);
            if (hasShown) return;
            // The bubble is anchored in the layer container's root view, which must be a
            // ViewGroup.
            if (mMuteButton != null && mMuteButton.getVisibility() == View.VISIBLE
                    && isMute()
                    && getVideoPlayer() != null
                    && getVideoPlayer().getLayerContainer() != null
                    && getVideoPlayer().getLayerContainer().getRootView() instanceof ViewGroup) {
                // The bubble sits below the button, lasts 5000 ms and can be cancelled.
                mBubbleManager = BubbleManager.getBuilder()
                        .setAnchor(mMuteButton,
                                (ViewGroup) getVideoPlayer().getLayerContainer().getRootView())
                        .setText(getContext().getResources().getString(R.string.bd_video_mute_btn_tip))
                        .setMaxWidth(-1.0F)
                        .setPosition(BubblePosition.DOWN)
                        .setDuration(5000)
                        .setCancelable(true)
                        .build();
                mBubbleManager.showBubble();
                ContinueBarUtils.getPrefs().putBoolean("key_video_mute_btn_bubble", true);
            }
        }
    }

    @Override
    public void dismissMuteBubble() {
        if (mBubbleManager != null && !mBubbleManager.isDismissed()) {
            mBubbleManager.dismissBubble();
        }
    }

    @Override
    public void onLayerRelease() {
        super.onLayerRelease();
        dismissMuteBubble();
    }
}
