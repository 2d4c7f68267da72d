/*
 * Gives toast layouts dp-to-pixel conversion and display width by passing each call straight to
 * DisplayUtils, with no caching or extra logic.
 */
package com.baidu.swan.apps.res.widget.toast.layout;

import android.content.Context;

import com.baidu.swan.apps.util.DisplayUtils;

/**
 * Expose dimensions
 */
public class ToastDimens {

    /**
     * Util
     */
    public static class DimenHelper {

        public static int dp2px(final Context context, final float dp) {
            return DisplayUtils.dip2px(context, dp);
        }

        public static int getDisplayWidth(final Context context) {
            return DisplayUtils.getDisplayWidth(context);
        }

    }

}
