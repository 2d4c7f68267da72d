/*
 * Scales the drawable uniformly so it covers the padded view area, pinned to the top-left corner
 * so that any overflow is cut off on the right or bottom. The matrix is recomputed whenever the
 * frame is set or layout runs.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 等比缩放图片填满视图，从顶部开始裁剪
 *
 */
public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context) {
        super(context);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the base layout, so the width and height read here are those of the new
        // frame.
        recomputeImgMatrix();
    }

    @Override
    protected boolean setFrame(int frameLeft, int frameTop, int frameRight, int frameBottom) {
        recomputeImgMatrix();
        return super.setFrame(frameLeft, frameTop, frameRight, frameBottom);
    }

    private void init() {
        // The MATRIX scale type makes the view draw with the matrix set in recomputeImgMatrix.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    private void recomputeImgMatrix() {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        final Matrix matrix = getImageMatrix();
        float scale;
        final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();

        // Just scale both sides by the same scale such that VIEW_WIDTH and VIEW_HEIGHT are satisfied
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = (float) viewHeight / (float) drawableHeight;
        } else {
            scale = (float) viewWidth / (float) drawableWidth;
        }

        // No translation, so the image stays aligned to the top-left
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }
}
