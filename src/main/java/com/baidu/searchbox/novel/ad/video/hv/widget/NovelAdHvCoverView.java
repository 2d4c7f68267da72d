/*
 * A video ad cover image with a play icon on top, both redrawn when the theme switches between
 * night and day. setCoverImageUrl stores the URL and legality flag before loading, so
 * onNightModeChanged can reload the cover with the same inputs later. Each load goes through
 * VideoAdInfoPanel.loadCoverImage, and its third argument is always the inverse of the legality
 * flag.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.story.ad.VideoAdInfoPanel;

/**
 * Video ad cover view with play button.
 */

public class NovelAdHvCoverView extends BaseNovelCustomView {
    private ImageView ivPlayIcon;
    private BaseNovelImageView coverImage;
    /**
     * Kept only so a theme change can repeat the cover load with the same flag that
     * setCoverImageUrl received.
     */
    private boolean isLegal;
    private String coverImageUrl;

    public NovelAdHvCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_hv_cover;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initView() {
        coverImage = (BaseNovelImageView) findViewById(R.id.cover_image);
        ivPlayIcon = (ImageView) findViewById(R.id.iv_play_icon);
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    @Override
    protected void onNightModeChanged() {
        final boolean isNightMode = isNightMode();
        if (ivPlayIcon != null) {
            ivPlayIcon.setImageResource(isNightMode ?
                R.drawable.novel_ic_video_play_icon_night
                : R.drawable.novel_ic_video_play_icon_day);
        }
        // Reloads the cover only if a non-empty URL was stored earlier.
        if (coverImage != null && !TextUtils.isEmpty(coverImageUrl)) {
            VideoAdInfoPanel.loadCoverImage(coverImage, coverImageUrl, isLegal ? false : true);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Both values are stored even when coverImage is still null or the URL is empty, but nothing
     * is loaded in those cases. A later theme change then still has the stored values to use.
     */
    public void setCoverImageUrl(boolean isAdLegal, String url) {
        isLegal = isAdLegal;
        coverImageUrl = url;
        if (coverImage != null && !TextUtils.isEmpty(url)) {
            VideoAdInfoPanel.loadCoverImage(coverImage, url, isAdLegal ? false : true);
        }
    }
}
