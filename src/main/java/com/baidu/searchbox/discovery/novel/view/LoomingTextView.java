/*
 * Draws text through a horizontal gradient shader that slides sideways and loops, giving a moving
 * highlight. onSizeChanged builds the gradient and its matrix once a width is known. After that,
 * each onDraw advances the shader offset and schedules another redraw 20 ms later, so the
 * animation keeps going while the view is drawn. The colors are static fields shared by all
 * instances.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * 自定义TextView，提供标题的flowing text效果
 */
public class LoomingTextView extends TextView {

    private static final int DEFAULT_COLOR_START = 0xfdacac;

    private static final int DEFAULT_COLOR_MID = 0xfffdacac;

    private static final int DEFAULT_COLOR_END = 0xfdacac;

    /**
     * Static and shared by every instance. setLoomingColor affects an instance only when its
     * gradient is next rebuilt in onSizeChanged.
     */
    private static int mColorStart = 0xfdacac;

    private static int mColorEnd = mColorStart;

    private static int mColorMiddle = 0xfffdacac;

    private int mWidth;

    private int mHeight;

    private Matrix mShaderMatrix;

    private float mTranslate;

    private LinearGradient mLinearGradient;

    private long mLastLoomingTime;

    private int mStepPX = 5;

    private static final int STEP = 1;

    private static final float DIVIDER = 0.2f;

    private static final long CYCLE_REFRESH = 20;

    private static final int MIN_REFRESH_INTERVAL = 30;

    public LoomingTextView(Context context) {
        super(context);
        mWidth = 0;
        mHeight = 0;
        mTranslate = 0f;
        mStepPX = 5;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The step is one density-independent pixel converted to pixels, so density 3.0 gives
        // mStepPX 3. The two-argument constructor skips this and keeps the field default of 5.
        mStepPX = (int) (STEP * metrics.density);
    }

    public LoomingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Restarts the sweep at offset 0 and stamps the time, so frames within the next 30 ms do not
     * advance.
     */
    public void resetLoomingParams() {
        mTranslate = 0f;
        mLastLoomingTime = System.currentTimeMillis();
    }

    public void setLoomingColor(int color) {
        mColorStart = color;
        mColorEnd = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShaderMatrix != null) {
            // If 30 ms or less has passed since the last step, divider stays 0 and the frame
            // redraws without moving.
            double divider = 0.0f;

            // 频率限制, 定时间隔
            if (System.currentTimeMillis() - mLastLoomingTime > MIN_REFRESH_INTERVAL) {
                // The step is (sin(pi*t/(1.5w)) + 1) * mStepPX. With w=200, t=150 and a step of 3:
                // sin(pi/2)=1, so the offset grows by 6. At t=0 it grows by 3. Because t stays
                // within [0, 1.5w), the sine is non-negative, so each step lies between one and
                // two mStepPX.
                divider = ((float) Math.sin(mTranslate * Math.PI / (mWidth * 1.5))
                        + 1.0f) * mStepPX;
                mLastLoomingTime = System.currentTimeMillis();
            }
            // 按照时间间隔进行增长
            mTranslate += divider;
            // Once the offset reaches one and a half widths, it wraps to 0 and the sweep starts
            // over from the left.
            if (mTranslate >= mWidth * 1.5) {
                mTranslate = 0.0f;
            }

            mShaderMatrix.setTranslate(mTranslate, 0);
            mLinearGradient.setLocalMatrix(mShaderMatrix);
            // This self-scheduled redraw keeps the loop running. It starts only after
            // onSizeChanged has created the matrix.
            postInvalidateDelayed(CYCLE_REFRESH);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width comes from the measured width rather than w. mHeight is never set from the
        // size, so it stays 0 and the gradient runs horizontally from -width/2 to 0. The middle
        // color sits at 20% of that span, and CLAMP extends the end colors beyond it.
        if ((mWidth = getMeasuredWidth()) > 0) {
            mLinearGradient = new LinearGradient(-mWidth / 2, -mHeight,
                    0, 0, new int[]{mColorStart, mColorMiddle, mColorEnd},
                    new float[]{0.0f, DIVIDER, 1.0f}, Shader.TileMode.CLAMP);
            getPaint().setShader(mLinearGradient);
            mShaderMatrix = new Matrix();
        }
    }
}
