/*
 * Holds request-code constants and a font size level scale from 0 to 7, and converts between
 * levels and pixel sizes from the app's dimension resources. getFontSize reads one dimension per
 * level, and findLevel maps a pixel size back to a level. The two step methods move one level and
 * clamp at the ends. All methods are static and read resources through the passed Context on each
 * call, caching nothing.
 */
package com.baidu.bdreader.theme;

import android.content.Context;

import com.baidu.bdreader.R;

public class WenkuConstants {
    public static final int REQ_CODE_BAIDU_LOGIN = 5;

    public static final int REQ_CODE_ADD_BOOKMARK = 6;

    public static final int REQ_CODE_BAIDU_LOGIN_FOR_BUY_AD = 23;

    public static final int REQ_CODE_BAIDU_LOGIN_READER_SEARCH = 24;

    public static final int REQ_CODE_LOGIN_FOR_AUTO_BUY = 32;

    public static final int TIMES_IN_BYTES = 1024;

    public static final int Y_FONT_SIZE_O = 0;

    public static final int Y_FONT_SIZE_I = 1;

    public static final int Y_FONT_SIZE_II = 2;

    public static final int Y_FONT_SIZE_III = 3;

    public static final int Y_FONT_SIZE_IV = 4;

    public static final int Y_FONT_SIZE_V = 5;

    public static final int Y_FONT_SIZE_VI = 6;

    public static final int Y_FONT_SIZE_VII = 7;

    /**
     * Resources.getDimension returns pixels for the current display, and the cast truncates toward
     * zero, so 15.75 px gives 15. Levels outside 0 to 7 return -1 without reading resources.
     */
    public static int getFontSize(Context context, int level) {
        float size;

        switch (level) {
            case WenkuConstants.Y_FONT_SIZE_O:
                size = context.getResources().getDimension(R.dimen.font_size_O);
                break;
            case WenkuConstants.Y_FONT_SIZE_I:
                size = context.getResources().getDimension(R.dimen.font_size_I);
                break;
            case WenkuConstants.Y_FONT_SIZE_II:
                size = context.getResources().getDimension(R.dimen.font_size_II);
                break;
            case WenkuConstants.Y_FONT_SIZE_III:
                size = context.getResources().getDimension(R.dimen.font_size_III);
                break;
            case WenkuConstants.Y_FONT_SIZE_IV:
                size = context.getResources().getDimension(R.dimen.font_size_IV);
                break;
            case WenkuConstants.Y_FONT_SIZE_V:
                size = context.getResources().getDimension(R.dimen.font_size_V);
                break;
            case WenkuConstants.Y_FONT_SIZE_VI:
                size = context.getResources().getDimension(R.dimen.font_size_VI);
                break;
            case WenkuConstants.Y_FONT_SIZE_VII:
                size = context.getResources().getDimension(R.dimen.font_size_VII);
                break;
            default:
                return -1;
        }
        return (int) size;
    }

    public static int findLevel(Context context, int size) {
        // Widened to float so it compares directly with getDimension results.
        float fSize = size;

        if (fSize <= context.getResources().getDimension(R.dimen.font_size_III)) {
            if (fSize <= context.getResources().getDimension(R.dimen.font_size_I)) {
                if (fSize <= context.getResources().getDimension(R.dimen.font_size_O)) {
                    return WenkuConstants.Y_FONT_SIZE_O;
                } else {
                    return WenkuConstants.Y_FONT_SIZE_I;
                }
            } else {
                if (fSize <= context.getResources().getDimension(R.dimen.font_size_II)) {
                    return WenkuConstants.Y_FONT_SIZE_II;
                } else {
                    return WenkuConstants.Y_FONT_SIZE_III;
                }
            }
        } else {
            if (fSize <= context.getResources().getDimension(R.dimen.font_size_V)) {
                if (fSize <= context.getResources().getDimension(R.dimen.font_size_IV)) {
                    return WenkuConstants.Y_FONT_SIZE_IV;
                } else {
                    return WenkuConstants.Y_FONT_SIZE_V;
                }
            } else {
                if (fSize <= context.getResources().getDimension(R.dimen.font_size_VI)) {
                    return WenkuConstants.Y_FONT_SIZE_VI;
                } else {
                    return WenkuConstants.Y_FONT_SIZE_VII;
                }
            }
        }
    }

    /**
     * Steps one level down, staying at O for both O and I; any value outside 0 to 7 returns I.
     */
    public static int decreaseFontLevel(int level) {
        switch (level) {
            case WenkuConstants.Y_FONT_SIZE_O:
            case WenkuConstants.Y_FONT_SIZE_I:
                return WenkuConstants.Y_FONT_SIZE_O;
            case WenkuConstants.Y_FONT_SIZE_II:
                return WenkuConstants.Y_FONT_SIZE_I;
            case WenkuConstants.Y_FONT_SIZE_III:
                return WenkuConstants.Y_FONT_SIZE_II;
            case WenkuConstants.Y_FONT_SIZE_IV:
                return WenkuConstants.Y_FONT_SIZE_III;
            case WenkuConstants.Y_FONT_SIZE_V:
                return WenkuConstants.Y_FONT_SIZE_IV;
            case WenkuConstants.Y_FONT_SIZE_VI:
                return WenkuConstants.Y_FONT_SIZE_V;
            case WenkuConstants.Y_FONT_SIZE_VII:
                return WenkuConstants.Y_FONT_SIZE_VI;
            default:
                return WenkuConstants.Y_FONT_SIZE_I;
        }
    }

    public static int increaseFontLevel(int level) {
        switch (level) {
            case WenkuConstants.Y_FONT_SIZE_I:
                return WenkuConstants.Y_FONT_SIZE_II;
            case WenkuConstants.Y_FONT_SIZE_II:
                return WenkuConstants.Y_FONT_SIZE_III;
            case WenkuConstants.Y_FONT_SIZE_III:
                return WenkuConstants.Y_FONT_SIZE_IV;
            case WenkuConstants.Y_FONT_SIZE_IV:
                return WenkuConstants.Y_FONT_SIZE_V;
            case WenkuConstants.Y_FONT_SIZE_V:
                return WenkuConstants.Y_FONT_SIZE_VI;
            case WenkuConstants.Y_FONT_SIZE_VI:
            case WenkuConstants.Y_FONT_SIZE_VII:
                return WenkuConstants.Y_FONT_SIZE_VII;
            default:
                return WenkuConstants.Y_FONT_SIZE_I;
        }
    }
}
