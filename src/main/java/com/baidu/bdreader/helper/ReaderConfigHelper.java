package com.baidu.bdreader.helper;

import android.content.Context;
import android.graphics.Color;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.txt.util.ReaderConfig;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;

/**
 * The reader's colours for the page background the user chose, as "#RRGGBB" strings.
 */
public class ReaderConfigHelper {

    /** The page backgrounds in the order of MenuConstant.STYLE_BACKGROUND_CLIP_1..5. */
    private static final String[] BACKGROUNDS = {"#F7F7F2", "#EFE6D2", "#F6E5EC", "#E8D5B5", "#DCCBA6"};

    /**
     * The colour of the page background at the index; an unknown index gives the first.
     */
    public static String getCustomizedBackground(int index) {
        return index >= 0 && index < BACKGROUNDS.length ? BACKGROUNDS[index] : BACKGROUNDS[0];
    }

    /**
     * The colour of the page background the user chose.
     */
    public static String getCustomizedBackground(Context context) {
        return getCustomizedBackground(BDReaderPreferenceHelper.getInstance().getInt("bdreader_page_background", 0));
    }

    /**
     * The background of a code block: that of the page.
     */
    public static int getCodeReaderBackgroundColor(Context context) {
        return Color.parseColor(getCustomizedBackground(context));
    }

    /**
     * The text colour of the chosen page background.
     */
    public static String getCustomizedText(Context context) {
        return String.format("#%06X", 0xFFFFFF & ReaderConfig.getCustomizedTextColor());
    }

    /**
     * The veil over the bottom edge of a code block that scrolls vertically.
     */
    public static int getCustomizedCodeTransparentVertical(Context context) {
        return R.drawable.bdreader_code_transparent_vertical;
    }

    /**
     * The veil over the right edge of a code block that scrolls horizontally.
     */
    public static int getCustomizedCodeTransparentHorizontal(Context context) {
        return R.drawable.bdreader_code_transparent_horizontal;
    }
}
