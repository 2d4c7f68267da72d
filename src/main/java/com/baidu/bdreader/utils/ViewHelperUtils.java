package com.baidu.bdreader.utils;

import android.view.View;

/**
 * Places a view at a position of its parent.
 */
public class ViewHelperUtils {

    public static void setX(View view, float x) {
        view.setX(x);
    }

    public static void setY(View view, float y) {
        view.setY(y);
    }
}
