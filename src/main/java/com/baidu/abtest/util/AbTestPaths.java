/*
 * Builds File handles for the statistic and debug directories inside the app's internal files
 * directory; the handles are not created on disk, so callers must create the directories
 * themselves.
 */
package com.baidu.abtest.util;

import android.content.Context;

import java.io.File;

public class AbTestPaths {

    private static final String STATISTIC_DIR_NAME = "abstatistic";
    private static final String DEBUG_DIR_NAME = "abdebug";

    public static final Long ZERO_LONG = 0L;

    private AbTestPaths() {
        // do nothing here.
    }

    public static File getStatisticDir(Context context) {
        return new File(context.getFilesDir(), STATISTIC_DIR_NAME);
    }

    public static File getDebugDir(Context context) {
        return new File(context.getFilesDir(), DEBUG_DIR_NAME);
    }

    public static String getDefaultCode() {
        return "1234";
    }

}
