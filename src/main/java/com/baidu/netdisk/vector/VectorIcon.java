package com.baidu.netdisk.vector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Base of the icons drawn from path code (ui.view.icons): the intrinsic size in px, the icon's alpha,
 * the paths, matrices and paints that the generated draw code reuses between draws, and the colour
 * helpers it calls. A subclass draws in one of draw, drawIcon or onDraw; the others hand on to it.
 */
public abstract class VectorIcon {

    protected final float mDensity;

    protected float mAlpha = 1.0f;
    protected int mWidth;
    protected int mHeight;

    protected final Path mPath = new Path();
    protected final Path mScaledPath = new Path();
    protected final Path scaledPath = new Path();
    protected final Path combinedPath = new Path();
    protected final Path mDrawPath = new Path();
    protected final Path mRenderPath = new Path();
    protected final Path mOutputPath = new Path();
    protected final Path outputPath = new Path();
    protected final Path mOutPath = new Path();
    protected final Path outlinePath = new Path();
    protected final Path fillPath = new Path();
    protected final Path transformedPath = new Path();
    protected final Path resultPath = new Path();

    protected final Matrix mScaleMatrix = new Matrix();
    protected final Matrix scaleMatrix = new Matrix();
    protected final Matrix mMatrix = new Matrix();
    protected final Matrix matrix = new Matrix();
    protected final Matrix transform = new Matrix();
    protected final Matrix transformMatrix = new Matrix();

    protected Paint mFillPaint;
    protected Paint mStrokePaint;
    protected Paint strokePaint;

    public VectorIcon(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /** Draws the icon scaled to width by height px. */
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        drawIcon(canvas, width, height, colorFilter);
    }

    public void drawIcon(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        onDraw(canvas, width, height, colorFilter);
    }

    public void onDraw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
    }

    protected int dip2px(float dp) {
        return (int) (dp * mDensity + 0.5f);
    }

    /** The colour with its alpha channel multiplied by alpha (0..1). */
    protected static int colorWithAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, alpha)));
        return (color & 0x00FFFFFF) | (a << 24);
    }

    protected static int applyAlpha(int color, float alpha) {
        return colorWithAlpha(color, alpha);
    }

    protected static int withAlpha(int color, float alpha) {
        return colorWithAlpha(color, alpha);
    }

    protected static int alphaColor(int color, float alpha) {
        return colorWithAlpha(color, alpha);
    }

    protected static int tintColor(int color, float alpha) {
        return colorWithAlpha(color, alpha);
    }
}
