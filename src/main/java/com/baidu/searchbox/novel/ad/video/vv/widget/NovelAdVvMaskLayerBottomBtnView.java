/*
 * A download-style button on the video ad mask layer that gives its day and night background
 * drawables the same starting color. It can then animate each drawable from that color to its own
 * target color.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.common.utils.GradientDrawableColorChangeAnimUtils;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;

public class NovelAdVvMaskLayerBottomBtnView extends NovelDownloadBtnDefaultView {

    /**
     * Shared by both the day and the night color animations.
     */
    private static final int COLOR_CHANGE_ANIM_DURATION = 300;

    public NovelAdVvMaskLayerBottomBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both the day and the night drawables get the same color here, and a missing drawable is
     * skipped rather than failing.
     */
    @Override
    public void initBgColor() {
        GradientDrawable dayGradientDrawable = getGradientDrawable(false);
        if (dayGradientDrawable != null) {
            dayGradientDrawable.setColor(0x99000000);
        }
        GradientDrawable nightGradientDrawable = getGradientDrawable(true);
        if (nightGradientDrawable != null) {
            nightGradientDrawable.setColor(0x99000000);
        }
    }

    /**
     * Animates from the base color set in initBgColor to one target for the day drawable and
     * another for the night drawable. Any exception is only logged, so a failed animation leaves
     * the button drawn with its current colors.
     */
    public void startBtnColorChangeAnim() {
        try {
            GradientDrawableColorChangeAnimUtils.startColorChangeAnim(getGradientDrawable(false), 0x99000000, 0xff06a7ff, COLOR_CHANGE_ANIM_DURATION);
            GradientDrawableColorChangeAnimUtils.startColorChangeAnim(getGradientDrawable(true), 0x99000000, 0xff773214, COLOR_CHANGE_ANIM_DURATION);
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
    }
}
