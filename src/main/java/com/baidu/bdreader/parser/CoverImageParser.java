package com.baidu.bdreader.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

/**
 * How a book's cover is fitted to the screen: stretched when its shape is near the screen's,
 * else shown whole.
 */
public class CoverImageParser {

    public static ImageView.ScaleType gerScaleType(Context context, Bitmap cover) {
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        float screenRatio = screen.widthPixels / (float) screen.heightPixels;
        float coverRatio = cover.getWidth() / (float) cover.getHeight();
        return Math.abs(coverRatio - screenRatio) <= screenRatio * 0.1f
                ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER;
    }
}
