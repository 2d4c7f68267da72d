/*
 * Fills a circled question mark in one pass, made of a ring, a dot and the curved glyph body as
 * closed contours in a 60 by 60 design box. The path is built in design units and transformed into
 * mOutputPath by an identity-reset matrix scaled by w/60 and h/60. It is then filled with the
 * lazily created mFillPaint.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class InfoIcon extends VectorIcon {

    public InfoIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(60f);
        mHeight = dip2px(60f);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        mPath.reset();
        mOutputPath.reset();
        mMatrix.setValues(new float[] {
                1.0f,0.0f,0.0f,
                0.0f,1.0f,0.0f,
                0.0f,0.0f,1.0f
        });
        // The axes scale independently, and for w=h=120 each factor is 2, so the 4.5-unit ring
        // comes out 9 pixels thick.
        mMatrix.postScale(w / 60f, h / 60f);
        {
            // The outer circle, radius 25.25 about (30,30), is traced clockwise on screen from the
            // top.
            mPath.moveTo(30f, 4.75f);
            mPath.cubicTo(43.9452f, 4.75f, 55.25f, 16.0548f, 55.25f, 30f);
            mPath.cubicTo(55.25f, 43.9452f, 43.9452f, 55.25f, 30f, 55.25f);
            mPath.cubicTo(16.0548f, 55.25f, 4.75f, 43.9452f, 4.75f, 30f);
            mPath.cubicTo(4.75f, 16.0548f, 16.0548f, 4.75f, 30f, 4.75f);
            mPath.close();
            mPath.moveTo(30f, 4.75f);
            // The inner circle, radius 20.75, is traced counter-clockwise. Under WINDING its
            // opposite direction cancels the outer fill and leaves the ring.
            mPath.moveTo(30f, 9.25f);
            mPath.cubicTo(18.5401f, 9.25f, 9.25f, 18.5401f, 9.25f, 30f);
            mPath.cubicTo(9.25f, 41.4599f, 18.5401f, 50.75f, 30f, 50.75f);
            mPath.cubicTo(41.4599f, 50.75f, 50.75f, 41.4599f, 50.75f, 30f);
            mPath.cubicTo(50.75f, 18.5401f, 41.4599f, 9.25f, 30f, 9.25f);
            mPath.close();
            mPath.moveTo(30f, 9.25f);
            // The dot is about 6 units across, centred near (29.5,42), and traced clockwise so it
            // fills inside the hollow.
            mPath.moveTo(29.477f, 39.111f);
            mPath.cubicTo(30.335f, 39.111f, 31.076f, 39.384f, 31.661f, 39.93f);
            mPath.cubicTo(32.207f, 40.476f, 32.519f, 41.178f, 32.519f, 42.036f);
            mPath.cubicTo(32.519f, 42.894f, 32.207f, 43.635f, 31.622f, 44.181f);
            mPath.cubicTo(31.037f, 44.727f, 30.335f, 45f, 29.477f, 45f);
            mPath.cubicTo(28.619f, 45f, 27.917f, 44.688f, 27.332f, 44.142f);
            mPath.cubicTo(26.747f, 43.596f, 26.474f, 42.894f, 26.474f, 42.036f);
            mPath.cubicTo(26.474f, 41.178f, 26.747f, 40.476f, 27.332f, 39.93f);
            mPath.cubicTo(27.917f, 39.384f, 28.619f, 39.111f, 29.477f, 39.111f);
            mPath.close();
            mPath.moveTo(29.477f, 39.111f);
            // The question mark body goes from its top around the hook and down the stem to y
            // 37.2. It is traced clockwise and lies wholly inside the inner circle, so it fills
            // without touching the ring.
            mPath.moveTo(30.179f, 16.608f);
            mPath.cubicTo(32.714f, 16.608f, 34.781f, 17.271f, 36.341f, 18.675f);
            mPath.cubicTo(37.901f, 20.04f, 38.681f, 21.912f, 38.681f, 24.291f);
            mPath.cubicTo(38.681f, 26.241f, 38.174f, 27.84f, 37.238f, 29.088f);
            mPath.cubicTo(36.887f, 29.478f, 35.756f, 30.531f, 33.884f, 32.169f);
            mPath.cubicTo(33.182f, 32.754f, 32.675f, 33.417f, 32.324f, 34.119f);
            mPath.cubicTo(31.934f, 34.899f, 31.739f, 35.718f, 31.739f, 36.654f);
            mPath.lineTo(31.739f, 36.654f);
            mPath.lineTo(31.739f, 37.2f);
            mPath.lineTo(27.254f, 37.2f);
            mPath.lineTo(27.254f, 36.654f);
            mPath.cubicTo(27.254f, 35.172f, 27.488f, 33.885f, 28.034f, 32.832f);
            mPath.cubicTo(28.541f, 31.779f, 30.062f, 30.141f, 32.597f, 27.879f);
            mPath.lineTo(32.597f, 27.879f);
            mPath.lineTo(33.065f, 27.333f);
            mPath.cubicTo(33.767f, 26.475f, 34.118f, 25.539f, 34.118f, 24.564f);
            mPath.cubicTo(34.118f, 23.277f, 33.728f, 22.263f, 33.026f, 21.522f);
            mPath.cubicTo(32.285f, 20.781f, 31.232f, 20.43f, 29.906f, 20.43f);
            mPath.cubicTo(28.19f, 20.43f, 26.981f, 20.937f, 26.24f, 22.029f);
            mPath.cubicTo(25.577f, 22.926f, 25.265f, 24.213f, 25.265f, 25.851f);
            mPath.lineTo(25.265f, 25.851f);
            mPath.lineTo(20.819f, 25.851f);
            mPath.cubicTo(20.819f, 22.965f, 21.638f, 20.703f, 23.354f, 19.065f);
            mPath.cubicTo(25.031f, 17.427f, 27.293f, 16.608f, 30.179f, 16.608f);
            mPath.close();
            mPath.moveTo(30.179f, 16.608f);
        }
        mOutputPath.addPath(mPath, mMatrix);
        // Set explicitly because Path.reset keeps the previous fill type, and the ring depends on
        // nonzero winding.
        mOutputPath.setFillType(Path.FillType.WINDING);
        // Style and anti-aliasing are fixed at creation, while colour and filter are reapplied on
        // every draw.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(withAlpha(0xff03081a, 1.0f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(mOutputPath, mFillPaint);
    }
}
