/*
 * Pairs a drawing Canvas with an offset Point. The offset is returned either raw or converted to
 * pixels through DeviceUtils.dip2px, using the caller's Context. getOffset hands back the stored
 * Point itself.
 */
package com.baidu.bdreader.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;

import com.baidu.bdreader.utils.DeviceUtils;

public class WKGContext {

    private Canvas mCanvas;

    private Point mOffset;


    public Canvas getCanvas() {
        return mCanvas;
    }


    public Point getOffset() {
        return mOffset;
    }

    public int getLeftOffset() {
        return mOffset.x;
    }

    public int getTopOffset() {
        return mOffset.y;
    }

    public int getLeftOffsetPx(Context context) {
        // The int cast drops any fractional part of the converted value. The same holds for the
        // top offset below.
        return (int) DeviceUtils.dip2px(context, mOffset.x);
    }

    public int getTopOffsetPx(Context context) {
        return (int) DeviceUtils.dip2px(context, mOffset.y);
    }

    public WKGContext(Canvas canvas, Point offset) {
        mCanvas = canvas;
        mOffset = offset;
    }

}
