package com.baidu.netdisk.lib.app;

import android.content.Context;

/**
 * The package checks of PackageChecks.kt under the name their callers also use:
 * {@code LibHelper.isYouthApp} and {@code LibHelper.PackageChecks.isYouthApp}.
 */
public class LibHelper {
    public static boolean isYouthApp(Context context) {
        return com.baidu.netdisk.lib.app.PackageChecks.isYouthApp(context);
    }

    public static class PackageChecks {
        public static boolean isYouthApp(Context context) {
            return com.baidu.netdisk.lib.app.PackageChecks.isYouthApp(context);
        }
    }
}
