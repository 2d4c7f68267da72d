package com.bralatec.themeskin;

import android.content.Context;

import com.bralatec.themeskin.loader.ThemeSkinLoader;
import com.bralatec.themeskin.util.SkinPreferences;

/**
 * Whether the dark theme is on.
 */
public class ThemeUtil {
    private static final String KEY_DARK_THEME = "dark_theme_enabled";

    private ThemeUtil() {
    }

    public static boolean isDarkThemeEnabled(Context context) {
        return SkinPreferences.getBoolean(context, KEY_DARK_THEME);
    }

    /**
     * Turning it off also drops the loaded skin.
     */
    public static void setDarkThemeEnabled(Context context, boolean enabled) {
        SkinPreferences.putBoolean(context, KEY_DARK_THEME, enabled);
        if (!enabled) {
            ThemeSkinLoader.getInstance().restoreDefaultTheme();
        }
    }

    public static boolean isNightMode(Context context) {
        return isDarkThemeEnabled(context);
    }

    public static boolean isDayMode(Context context) {
        return !isNightMode(context);
    }
}
