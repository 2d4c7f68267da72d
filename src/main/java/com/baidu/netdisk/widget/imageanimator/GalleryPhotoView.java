package com.baidu.netdisk.widget.imageanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The picture of an image preview page: zoomable and draggable through its {@link PhotoViewAttacher},
 * and able to grow out of (enter) or shrink back into (exit) the rect of the thumbnail it was opened
 * from.
 */
public class GalleryPhotoView extends ImageView {

    public interface OnExitAnimateEndListener {
        void onExitAnimateEnd();
    }

    public interface OnEnterAnimateEndListener {
        void onEnterAnimateEnd();
    }

    private static final long ANIMATE_DURATION = 250L;

    private final PhotoViewAttacher attacher;

    public GalleryPhotoView(Context context) {
        this(context, null);
    }

    public GalleryPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    public PhotoViewAttacher getIPhotoViewImplementation() {
        return attacher;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.resetSuppMatrix();
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        attacher.update();
    }

    public float getScale() {
        return attacher.getScale();
    }

    public void setScale(float scale, boolean animate) {
        attacher.setScale(scale, animate);
    }

    public void setZoomable(boolean zoomable) {
        attacher.setZoomable(zoomable);
    }

    public void setOnScaleChangeListener(PhotoViewAttacher.OnScaleChangeListener listener) {
        attacher.setOnScaleChangeListener(listener);
    }

    public void setOnSingleFlingListener(PhotoViewAttacher.OnSingleFlingListener listener) {
        attacher.setOnSingleFlingListener(listener);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    public void setOnViewMoveListener(PhotoViewAttacher.OnViewMoveListener listener) {
        attacher.setOnViewMoveListener(listener);
    }

    /** Back to the fitted picture at 1x. */
    public void resetImageView() {
        attacher.resetSuppMatrix();
        attacher.update();
    }

    public void resetSuppMatrix() {
        attacher.resetSuppMatrix();
    }

    public void applyMatrix() {
        attacher.applyMatrix();
    }

    /** Moves the picture by dx, dy and zooms it by scale about its centre (a drag to dismiss). */
    public void scaleAndTranslateAnimate(float dx, float dy, float scale, float degree) {
        attacher.suppMatrix.postTranslate(dx, dy);
        attacher.suppMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        attacher.suppMatrix.postRotate(degree, getWidth() / 2f, getHeight() / 2f);
        attacher.applyMatrix();
    }

    /** Where drawable is drawn, in this view's coordinates; null without one. */
    public Rect getDrawableBounds(Drawable drawable) {
        RectF rect = drawable == null ? null : attacher.getDisplayRect();
        if (rect == null) {
            return null;
        }
        Rect bounds = new Rect();
        rect.round(bounds);
        return bounds;
    }

    /** This view's rect on the screen. */
    public Rect getViewBounds() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
    }

    /** Grows the view out of fromRect (screen coordinates) to its own place. */
    public void playEnterAnimate(Rect fromRect, final OnEnterAnimateEndListener listener) {
        Rect bounds = getViewBounds();
        if (fromRect == null || bounds.width() == 0 || bounds.height() == 0) {
            if (listener != null) {
                listener.onEnterAnimateEnd();
            }
            return;
        }
        setPivotX(0);
        setPivotY(0);
        setTranslationX(fromRect.left - bounds.left);
        setTranslationY(fromRect.top - bounds.top);
        setScaleX(fromRect.width() / (float) bounds.width());
        setScaleY(fromRect.height() / (float) bounds.height());
        animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(ANIMATE_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.onEnterAnimateEnd();
                        }
                    }
                });
    }

    /** Shrinks the view into toRect (screen coordinates), fading background out, then tells listener. */
    public void playExitAnimate(Rect toRect, View background, final OnExitAnimateEndListener listener) {
        Rect bounds = getViewBounds();
        if (background != null) {
            background.animate().alpha(0f).setDuration(ANIMATE_DURATION);
        }
        setPivotX(0);
        setPivotY(0);
        float scaleX = bounds.width() == 0 ? 1f : toRect.width() / (float) bounds.width();
        float scaleY = bounds.height() == 0 ? 1f : toRect.height() / (float) bounds.height();
        animate().translationX(toRect.left - bounds.left).translationY(toRect.top - bounds.top)
                .scaleX(scaleX).scaleY(scaleY).setDuration(ANIMATE_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.onExitAnimateEnd();
                        }
                    }
                });
    }
}
