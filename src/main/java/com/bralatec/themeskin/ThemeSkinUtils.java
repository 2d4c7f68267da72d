package com.bralatec.themeskin;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Colours the current theme gives the system bars.
 */
public class ThemeSkinUtils {

    private ThemeSkinUtils() {
    }

    /**
     * The status bar colour of the context's theme (android:statusBarColor), black when it sets none.
     */
    public static int getStatusBarColor(Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.statusBarColor});
        int color = array.getColor(0, 0xff000000);
        array.recycle();
        return color;
    }
}
