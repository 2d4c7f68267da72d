/*
 * Selects a typeface from the app's assets, saves its asset path in the skin preferences so it can
 * be rebuilt later, and keeps the last selection in a static field.
 */
package com.bralatec.themeskin.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.io.File;

public class FontUtils {

    public static Typeface currentTypeface = null;

    public static Typeface setTypeface(Context ctx, String fontName) {
        Typeface typeface;
        // A name such as "a.ttf" loads "fonts/a.ttf"; an empty or null name falls back to the
        // default typeface and stores an empty path.
        if (!TextUtils.isEmpty(fontName)) {
            typeface = Typeface.createFromAsset(ctx.getAssets(), getFontPath(fontName));
            SkinPreferences.putString(ctx, "skin_font_path", getFontPath(fontName));
        } else {
            typeface = Typeface.DEFAULT;
            SkinPreferences.putString(ctx, "skin_font_path", "");
        }
        currentTypeface = typeface;
        return typeface;
    }

    public static Typeface getTypeface(Context ctx) {
        String typeName = SkinPreferences.getString(ctx, "skin_font_path");
        // Builds a fresh typeface from the stored path; currentTypeface is not updated here.
        if (!TextUtils.isEmpty(typeName)) {
            return Typeface.createFromAsset(ctx.getAssets(), typeName);
        } else {
            Typeface typeface = Typeface.DEFAULT;
            SkinPreferences.putString(ctx, "skin_font_path", "");
            return typeface;
        }
    }

    private static String getFontPath(String fontName) {
        return "fonts" + File.separator + fontName;
    }
}
