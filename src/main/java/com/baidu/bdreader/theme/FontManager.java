/*
 * Hands out one lazily created FontManager through instance() and offers static font lookups;
 * getTypeface returns Typeface.DEFAULT for every face name, and getDefaultFace returns
 * mAppDefaultFace, initially null.
 */
package com.baidu.bdreader.theme;

import android.graphics.Typeface;

import java.util.Map;

public class FontManager {

    private static FontManager instance;

    private Typeface mAppDefaultFace = null;
    public static final String FONT_DEFAULT = "DEFAULT";

    private FontManager() {
    }

    public static FontManager instance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public Typeface getDefaultFace() {
        return mAppDefaultFace;
    }

    public static Typeface getTypeface(String face) {
        return Typeface.DEFAULT;
    }

    public static Map<String, String> getLocalFontMap() {
        return null;
    }

}
