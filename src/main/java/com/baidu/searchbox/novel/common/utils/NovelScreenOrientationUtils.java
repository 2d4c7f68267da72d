/*
 * Reads the reader's screen mode from ReaderManager and compares it with the values the code
 * treats as portrait (2) and landscape (1). Any other mode makes both checks return false.
 */
package com.baidu.searchbox.novel.common.utils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.reader.ReaderManager;

public class NovelScreenOrientationUtils {

    public static boolean isPortrait() { // return true竖屏
        if (ReaderManager.getInstance(NovelAppContext.getAppContext()).getReaderScreenMode() ==
                2) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isLandscape() {// return true横屏
        if (ReaderManager.getInstance(NovelAppContext.getAppContext()).getReaderScreenMode() ==
                1) {
            return true;
        } else {
            return false;
        }
    }
}
