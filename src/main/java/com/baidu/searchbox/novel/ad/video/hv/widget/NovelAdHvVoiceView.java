/*
 * An icon showing whether the bound video player is muted, chosen from four drawables by mute
 * state and night mode. setVideoPlayer and theme changes both redraw through refreshView, which
 * reads the mute state through NovelAdVideoUtils.isMuted. No code in this class changes the mute
 * state, so a caller that toggles sound must call refreshView itself.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.video.NovelAdVideoUtils;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.NovelBaseVideoPlayerWrapper;

/**
 * Video ad voice control view
 */

public class NovelAdHvVoiceView extends BaseNovelCustomView {
    private ImageView ivVoiceIcon;
    /**
     * Public field: assigning it directly skips the redraw that setVideoPlayer does.
     */
    public NovelBaseVideoPlayerWrapper videoPlayer;

    public void setVideoPlayer(NovelBaseVideoPlayerWrapper videoPlayer) {
        this.videoPlayer = videoPlayer;
        refreshView();
    }

    public void refreshView() {
        final boolean isMute = NovelAdVideoUtils.isMuted(videoPlayer);
        final boolean isNightMode = isNightMode();
        // For example, a muted player in night mode gets the night mute icon, and an unmuted
        // player by day gets the day voice icon.
        if (isMute) {
            if (ivVoiceIcon != null) {
                ivVoiceIcon.setImageResource(isNightMode ?
                    R.drawable.novel_ic_video_mute_icon_night
                    : R.drawable.novel_ic_video_mute_icon_day);
            }
        } else {
            if (ivVoiceIcon != null) {
                ivVoiceIcon.setImageResource(isNightMode ?
                    R.drawable.novel_ic_video_voice_icon_night
                    : R.drawable.novel_ic_video_voice_icon_day);
            }
        }
    }

    public NovelAdHvVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_hv_voice;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initView() {
        ivVoiceIcon = (ImageView) findViewById(R.id.iv_voice_icon);
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    @Override
    protected void onNightModeChanged() {
        refreshView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
