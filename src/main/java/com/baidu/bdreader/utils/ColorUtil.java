/*
 * Turns integer colour codes into Android ARGB ints and picks background and text colours that
 * follow the reader's night-mode and annotation flags. parseColorToInt does the format conversion.
 * parseBgInt and parseInt build on it and fall back to black or the current theme's text colour.
 */
package com.baidu.bdreader.utils;

import android.content.Context;
import android.graphics.Color;

import com.baidu.bdreader.theme.BDBookThemeManager;
import com.baidu.bdreader.ui.BDReaderState;

/**
 * 颜色工具类.
 */
public class ColorUtil {
    /**
     * 将8位或其他位颜色值转成ARGB值
     */
    public static int parseColorToInt(Context context, int color) {
        int colorInt = Color.BLACK;
        // -1 is handled before conversion and maps straight to black.
        if (color == -1) {
            return Color.BLACK;
        }
        try {
            String hex = Integer.toHexString(color);
            // More than six hex digits are padded to eight and read as #AARRGGBB; for example,
            // 0x1ABCDEF gives "#01ABCDEF", with alpha 0x01. Negative values already give eight
            // digits. Shorter values are padded to six and made opaque; for example, 0x1234 gives
            // "#FF001234".
            if (hex.length() > 6) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < 8 - hex.length(); i++) {
                    stringBuilder.append("0");
                }
                String temp = "#" + stringBuilder.toString() + hex;
                colorInt = Color.parseColor(temp);
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < 6 - hex.length(); i++) {
                    stringBuilder.append("0");
                }
                String temp = "#FF" + stringBuilder.toString() + hex;
                colorInt = Color.parseColor(temp);
            }
        } catch (Exception e) {
            // Any parse failure falls back to black.
            colorInt = Color.BLACK;
        }
        return colorInt;
    }

    /**
     * 获取背景颜色
     */
    public static int parseBgInt(Context context, int colorInt) {
        colorInt = parseColorToInt(context, colorInt);
        // In night mode, unless annotations are shown, the background is forced to black whatever
        // the code says.
        if (BDReaderState.isNightMode && !BDReaderState.isShowAnnotation) {
            colorInt = Color.BLACK;
        }
        return colorInt;
    }


    /**
     * 获取文字颜色
     */
    public static int parseInt(Context context, int colorInt) {
        // -1 means use the current theme's text colour.
        if (colorInt == -1) {
            return BDBookThemeManager.getInstance(context).getTheme(context).getTextColor();
        }
        int paderColorInt = parseColorToInt(context, colorInt);
        // Zero, any code that resolves to black, and night mode without annotations all take the
        // theme's text colour, so black text is always swapped for the theme colour.
        if (colorInt == 0 || paderColorInt == Color.BLACK ||
            (BDReaderState.isNightMode && !BDReaderState.isShowAnnotation)) {
            colorInt = BDBookThemeManager.getInstance(context).getTheme(context).getTextColor();
        } else {
            colorInt = paderColorInt;
        }
        return colorInt;
    }

    /**
     * Plain holder for four channel values; no method in this file fills it.
     */
    public static class ArgbColor {
        public int a;
        public int r;
        public int g;
        public int b;
    }
}
