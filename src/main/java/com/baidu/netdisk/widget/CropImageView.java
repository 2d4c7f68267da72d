package com.baidu.netdisk.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a picture under a crop frame (a view laid over it in the same parent): the picture is
 * scaled to cover the frame, and the frame's area is mapped back to the picture's own pixels.
 */
public class CropImageView extends ImageView {

    private View mCropView;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setCropView(View cropView) {
        mCropView = cropView;
    }

    /**
     * Scales the picture so that it covers the crop frame and centres it in this view, across
     * and/or down.
     */
    public void center(boolean horizontal, boolean vertical) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        float frameWidth = mCropView == null ? getWidth() : mCropView.getWidth();
        float frameHeight = mCropView == null ? getHeight() : mCropView.getHeight();
        float scale = Math.max(frameWidth / width, frameHeight / height);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(horizontal ? (getWidth() - width * scale) / 2 : 0,
                vertical ? (getHeight() - height * scale) / 2 : 0);
        setImageMatrix(matrix);
    }

    /**
     * The crop frame's area in the picture's pixels (within the picture); the whole picture
     * without a frame.
     */
    public Rect getMapCropRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return new Rect();
        }
        Rect bounds = new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (mCropView == null) {
            return bounds;
        }
        RectF frame = new RectF(mCropView.getLeft() - getLeft(), mCropView.getTop() - getTop(),
                mCropView.getRight() - getLeft(), mCropView.getBottom() - getTop());
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapRect(frame);
        Rect crop = new Rect();
        frame.round(crop);
        return crop.intersect(bounds) ? crop : new Rect();
    }
}
