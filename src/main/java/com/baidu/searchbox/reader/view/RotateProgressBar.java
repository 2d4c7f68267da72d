/*
 * Draws a progress bar's indeterminate drawable as a sequence of discrete rotation steps driven by
 * its own redraw loop. Construction derives the per-step delay from the base ProgressBar's private
 * mDuration field via reflection. setIndeterminate and setIndeterminateDrawable keep animDrawable
 * pointing at the current indeterminate drawable. onDraw draws that drawable, advances its level
 * when the step delay has passed and schedules the next redraw. The fields are protected so a
 * subclass can reuse the same timing state.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.lang.reflect.Field;

public class RotateProgressBar extends ProgressBar {

    protected int rotationAngle = 0;
    protected int frameInterval;
    protected Drawable animDrawable;
    protected long lastDrawTime;

    public RotateProgressBar(Context context) {
        super(context);
        initDuration();
    }

    public RotateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDuration();
    }

    public RotateProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDuration();
    }

    /**
     * Starts at 200 ms and keeps that value if the field lookup or read throws. Otherwise the
     * delay is one twelfth of the duration, rounded; for example 3500 gives 3500 / 12 = 291.67,
     * plus 0.5, truncated to 292.
     */
    private void initDuration() {
        frameInterval = 200;
        try {
            Class<?> clazz = ProgressBar.class;
            Field durationField = clazz.getDeclaredField("mDuration");
            if (durationField != null) {
                durationField.setAccessible(true);
                int duration = durationField.getInt(this);
                frameInterval = (int) ((duration / 12.0f) + 0.5f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty so drawable invalidation requests are ignored. Redraws then come only from the
     * postInvalidateDelayed calls in onDraw.
     */
    @Override
    public void invalidateDrawable(Drawable drawable) {
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        Drawable drawable = animDrawable;
        if (drawable != null) {
            drawable.draw(canvas);
            long now = SystemClock.uptimeMillis();
            final long spent = now - lastDrawTime;
            // If the step delay has not yet passed, the redraw is posted for the remaining time so
            // the loop keeps running.
            if (spent >= frameInterval) {
                lastDrawTime = SystemClock.uptimeMillis();
                rotationAngle += 30;
                if (rotationAngle >= 360) {
                    rotationAngle = 0;
                }
                // Maps the angle onto the drawable level range of 0 to 10000; for example 90
                // degrees gives 90 * 10000 / 360 = 2500. Twelve 30-degree steps make one turn.
                drawable.setLevel((int) ((rotationAngle * 10000) / 360.0f));
                postInvalidateDelayed(frameInterval);
            } else {
                postInvalidateDelayed(frameInterval - spent);
            }
        }
    }

    @Override
    public synchronized void setIndeterminate(boolean indeterminate) {
        super.setIndeterminate(indeterminate);
        if (indeterminate) {
            animDrawable = getIndeterminateDrawable();
        }
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        super.setIndeterminateDrawable(d);
        if (isIndeterminate()) {
            animDrawable = d;
        }
    }
}
