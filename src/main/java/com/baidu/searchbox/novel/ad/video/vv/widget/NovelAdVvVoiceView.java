/*
 * A speaker icon that shows whether a video player is muted. setVideoPlayer stores the player and
 * refreshes the icon at once. refreshView asks NovelAdVideoUtils.isMuted for the state and picks
 * the mute or voice drawable for the current night mode. The same method runs on theme changes,
 * and nothing here watches the player, so callers must call refreshView after they change the mute
 * state.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.video.NovelAdVideoUtils;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.NovelBaseVideoPlayerWrapper;
import com.baidu.searchbox.skin.SkinManager;

public class NovelAdVvVoiceView extends BaseNovelCustomView {

    /**
     * This field is public, so assigning it directly skips the refresh that setVideoPlayer
     * performs.
     */
    public NovelBaseVideoPlayerWrapper videoPlayer;

    private ImageView ivVoiceIcon;

    public void setVideoPlayer(NovelBaseVideoPlayerWrapper videoPlayer) {
        this.videoPlayer = videoPlayer;
        refreshView();
    }

    public void refreshView() {
        // The drawable is picked from isNightMode(), while the alpha is picked from
        // SkinManager.isNightSkin(); these two checks are separate.
        boolean isMuted = NovelAdVideoUtils.isMuted(videoPlayer);
        boolean isNightMode = isNightMode();
        if (isMuted) {
            if (ivVoiceIcon != null) {
                ivVoiceIcon.setImageResource(isNightMode ? R.drawable.novel_ic_video_mute_icon_night : R.drawable.novel_ic_video_mute_icon_day);
                // Under the night skin the icon is drawn at half opacity, and otherwise at full
                // opacity; the same rule holds for the voice icon below.
                if (SkinManager.isNightSkin()) {
                    ivVoiceIcon.setAlpha(0.5f);
                } else {
                    ivVoiceIcon.setAlpha(1f);
                }
            }
        } else {
            if (ivVoiceIcon != null) {
                ivVoiceIcon.setImageResource(isNightMode ? R.drawable.novel_ic_video_voice_icon_night : R.drawable.novel_ic_video_voice_icon_day);
                if (SkinManager.isNightSkin()) {
                    ivVoiceIcon.setAlpha(0.5f);
                } else {
                    ivVoiceIcon.setAlpha(1f);
                }
            }
        }
    }

    public NovelAdVvVoiceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_vv_voice;
    }

    @Override
    protected void initView() {
        ivVoiceIcon = (ImageView) findViewById(R.id.iv_voice_icon);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    @Override
    protected void onNightModeChanged() {
        // A theme switch reuses the same state read and drawable choice as a player change.
        refreshView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

}
