/*
 * Shows a video ad's cover image with a play icon on top, and redraws both when the theme changes.
 * setCoverImageUrl keeps the URL and legality flag in fields so that onNightModeChanged can reload
 * the cover with the same arguments. It also swaps the play icon between its day and night
 * drawables.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.story.ad.VideoAdInfoPanel;

public class NovelAdVvCoverView extends BaseNovelCustomView {

    /**
     * Kept together with coverImageUrl so that a later theme change can repeat the exact cover
     * load done in setCoverImageUrl.
     */
    private boolean isLegal;
    private String coverImageUrl;
    private BaseNovelImageView coverImage;
    private ImageView ivPlayIcon;

    public NovelAdVvCoverView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_vv_cover;
    }

    @Override
    protected void initView() {
        coverImage = (BaseNovelImageView) findViewById(R.id.cover_image);
        ivPlayIcon = (ImageView) findViewById(R.id.iv_play_icon);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNightModeChanged() {
        // The icon drawable follows the current night mode, and the cover is reloaded from the
        // stored URL and flag rather than left as it was.
        boolean isNightMode = isNightMode();
        if (ivPlayIcon != null) {
            ivPlayIcon.setImageResource(isNightMode ? R.drawable.novel_ic_video_play_icon_night : R.drawable.novel_ic_video_play_icon_day);
        }
        if (coverImage != null) {
            // Passes the inverse of isLegal, as setCoverImageUrl does, so both paths load the
            // cover the same way.
            VideoAdInfoPanel.loadCoverImage(coverImage, coverImageUrl, !isLegal);
        }
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    /**
     * Stores the values first and only loads when the image view exists; if coverImage is still
     * null, the stored values are used by the next onNightModeChanged.
     */
    public void setCoverImageUrl(boolean isLegal, String coverImageUrl) {
        this.isLegal = isLegal;
        this.coverImageUrl = coverImageUrl;
        if (coverImage != null) {
            VideoAdInfoPanel.loadCoverImage(coverImage, coverImageUrl, !isLegal);
        }
    }

}
