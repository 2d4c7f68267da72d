/*
 * Holds pixel sizes for a square 90 dp panel, its margin and its offset, each converted from dp
 * once when the class loads, plus a color constant.
 */
package com.baidu.searchbox.novel.video.videoplayer.utils;

import android.view.View;

import com.baidu.searchbox.novel.video.videoplayer.keys.DimenUtils;

/**
 * Video Ad Info Panel
 */
public class VideoAdInfoPanel {
    private static final boolean DEBUG = false;

    public static final int PANEL_WIDTH = DimenUtils.scaledDpToPx(90f); // px
    public static final int PANEL_HEIGHT = DimenUtils.scaledDpToPx(90f); // px
    public static final int PANEL_MARGIN = DimenUtils.scaledDpToPx(15f); // px
    public static final int PANEL_OFFSET = DimenUtils.dpToPxAlt(50f); // px
    public static final int PANEL_COLOR_ID = 0x77FF0000;

    public static void setupView(View root) {

    }

}
