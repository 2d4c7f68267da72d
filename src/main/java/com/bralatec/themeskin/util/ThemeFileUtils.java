package com.bralatec.themeskin.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Where skin packages live and which one is current.
 */
public class ThemeFileUtils {
    public static final String KEY_SKIN_NAME = "skin_name";

    private ThemeFileUtils() {
    }

    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * The skin folder, made when missing.
     */
    public static String getSkinDir(Context context) {
        File dir = new File(getCacheDir(context), "skin");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getCurrentSkinName(Context context) {
        return SkinPreferences.getString(context, KEY_SKIN_NAME);
    }

    public static boolean isSameSkin(String skin, String other) {
        return !TextUtils.isEmpty(skin) && skin.equals(other);
    }
}
