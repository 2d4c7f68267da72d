/*
 * Keeps the spacing ratios that PaintContext.resetLineSpace applies for user-chosen spacing. It
 * also maps the stored page-background index to a text colour and a header colour.
 */
package com.baidu.bdreader.bdnetdisk.txt.util;

import android.graphics.Color;

import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;

public class ReaderConfig {

    // 背景
    public static final int STYLE_BACKGROUND_CLIP_1 = 0;// 普通

    /********** 行间距、段间距、字间距 **********/
    public static final float tight_line_space = 0.28f;
    /**
     * The line and paragraph values are multipliers of one line's height; for example 0.85 of a
     * 50px line gives about 42px between paragraphs.
     */
    public static final float tight_para_space = 0.85f;
    /**
     * Word-space values are used as pixel amounts, not ratios; the negative tight value pulls
     * characters closer.
     */
    public static final float tight_wordspace = -1.0f;

    public static final float loose_line_space = 0.62f;
    public static final float loose_para_space = 1.75f;
    public static final float loose_wordspace = 3.0f;

    public static final float normal_line_space = 0.42f;
    public static final float nomal_para_space = 1.15f;
    public static final float nomal_wordspace = 1.0f;
    public static final float nomal_titlespace = 1.0f;

    /**
     * Both colour arrays are indexed in the order of MenuConstant's STYLE_BACKGROUND_CLIP_1 to
     * STYLE_BACKGROUND_CLIP_5, values 0 to 4.
     */
    private static final int[] STYLE_TXT_COLORS = {
            Color.parseColor("#2c2928"), // 普通
            Color.parseColor("#2c2928"), // 流沙
            Color.parseColor("#96667c"), // 护眼
            Color.parseColor("#422b1a"), // 昨日
            Color.parseColor("#422b1a"), // 漫寻
    };

    private static final int[] STYLE_HEADER_COLORS = {
            Color.parseColor("#aba9a8"), // 普通
            Color.parseColor("#aba9a8"), // 流沙
            Color.parseColor("#aba9a8"), // 护眼
            Color.parseColor("#7f4a18"), // 昨日
            Color.parseColor("#7f4a18"), // 漫寻
    };

    public static int getCustomizedTextColor() {
        int bgClipIndex;
        bgClipIndex = BDReaderPreferenceHelper.getInstance().getInt("bdreader_page_background", STYLE_BACKGROUND_CLIP_1);
        // A stored index outside 0 to 4 falls back to entry 0, so a bad preference never throws.
        if (bgClipIndex >= 0 && bgClipIndex < STYLE_TXT_COLORS.length) {
            return STYLE_TXT_COLORS[bgClipIndex];
        }
        return STYLE_TXT_COLORS[STYLE_BACKGROUND_CLIP_1];
    }

    public static int getCustomizedHeaderColor() {
        int bgClipIndex = BDReaderPreferenceHelper.getInstance().getInt("bdreader_page_background", STYLE_BACKGROUND_CLIP_1);
        if (bgClipIndex >= 0 && bgClipIndex < STYLE_HEADER_COLORS.length) {
            return STYLE_HEADER_COLORS[bgClipIndex];
        }
        return STYLE_HEADER_COLORS[STYLE_BACKGROUND_CLIP_1];
    }
}
