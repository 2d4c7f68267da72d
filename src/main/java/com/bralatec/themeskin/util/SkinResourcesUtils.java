package com.bralatec.themeskin.util;

import android.graphics.drawable.Drawable;

import com.bralatec.themeskin.loader.ThemeSkinLoader;

/**
 * The current skin's resources by the app's ids.
 */
public class SkinResourcesUtils {

    private SkinResourcesUtils() {
    }

    public static int getColor(int resId) {
        return ThemeSkinLoader.getInstance().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ThemeSkinLoader.getInstance().getDrawable(resId);
    }

    /**
     * The dimension in dp, as callers hand it to dp2px.
     */
    public static float getDimens(int resId) {
        return ThemeSkinLoader.getInstance().getDimension(resId) / ThemeSkinLoader.getSkinResources().getDisplayMetrics().density;
    }
}
