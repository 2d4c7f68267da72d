package com.baidu.bdreader.helper;

import android.content.Context;

import com.baidu.bdreader.bdnetdisk.txt.util.ReaderConfig;

/**
 * The reader's colours for the page background the user chose, as "#RRGGBB" strings.
 */
public class ReaderConfigHelper {

    /**
     * The text colour of the chosen page background.
     */
    public static String getCustomizedText(Context context) {
        return String.format("#%06X", 0xFFFFFF & ReaderConfig.getCustomizedTextColor());
    }
}
