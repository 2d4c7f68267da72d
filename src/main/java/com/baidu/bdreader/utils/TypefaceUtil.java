package com.baidu.bdreader.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface of the reader's own text views: the system's default one.
 */
public class TypefaceUtil {

    private static final TypefaceUtil INSTANCE = new TypefaceUtil();

    public static TypefaceUtil getInstance() {
        return INSTANCE;
    }

    public Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }
}
