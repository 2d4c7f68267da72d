package com.baidu.netdisk.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A horizontal bar: the background across the bounds and, from the left, the part that progress
 * of max fills in the progress colour, with corners of the given radius. Each change of progress
 * is told to the listener.
 */
public class ProgressDrawable extends Drawable {

    public interface OnProgressChangedListener {
        void onProgressChanged(int max, int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int max;
    private final int backgroundColor;
    private final int radius;
    private int progressColor;
    private int progress;
    private int alpha = 255;
    private OnProgressChangedListener listener;

    public ProgressDrawable(int max, int backgroundColor, int progressColor, int progress, int radius) {
        this.max = max;
        this.backgroundColor = backgroundColor;
        this.progressColor = progressColor;
        this.progress = progress;
        this.radius = radius;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        progress = Math.max(0, Math.min(progress, max));
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        invalidateSelf();
        if (listener != null) {
            listener.onProgressChanged(max, this.progress);
        }
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        rect.set(bounds);
        paint.setColor(backgroundColor);
        paint.setAlpha(Color.alpha(backgroundColor) * alpha / 255);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (max > 0 && progress > 0) {
            rect.right = bounds.left + bounds.width() * (float) progress / max;
            paint.setColor(progressColor);
            paint.setAlpha(Color.alpha(progressColor) * alpha / 255);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
