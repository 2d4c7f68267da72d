/*
 * Replaces RotateProgressBar's 30-degree steps with more, smaller steps: 36 per turn on API levels
 * above 15 and 25 otherwise, writing the drawable level directly. Each constructor rescales the
 * inherited frame interval after the parent has computed it, and onDraw replaces the parent's
 * drawing loop.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;

public class SmoothProgressBar extends RotateProgressBar {

    private final static int steps = Build.VERSION.SDK_INT > 15 ? 36 : 25;
    private long elapsed;

    public SmoothProgressBar(Context context) {
        super(context);
        adjustFrameDelay();
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        adjustFrameDelay();
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adjustFrameDelay();
    }

    private void adjustFrameDelay() {
        // For example, a base interval of 292 ms with 36 steps gives 292 * 12 / 36 / 2 = 48.67,
        // plus 0.5, truncated to 49 ms per step.
        frameInterval = (int) (frameInterval * 12.0f / steps / 2.0f + 0.5f);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        Drawable drawable = animDrawable;
        if (drawable != null) {
            drawable.draw(canvas);
            long now = SystemClock.uptimeMillis();
            elapsed = now - lastDrawTime;
            // Unlike the parent, nothing is posted when the interval has not yet passed. The loop
            // goes on only through the delayed invalidate posted at the previous step or through
            // another invalidation.
            if (elapsed >= frameInterval) {
                lastDrawTime = SystemClock.uptimeMillis();
                // The level grows by 10000 / 36 = 277 with integer division. Subtracting 10000 on
                // wrap keeps the remainder, so the level never leaves 0 to 9999.
                rotationAngle += 10000 / steps;
                if (rotationAngle >= 10000) {
                    rotationAngle -= 10000;
                }
                drawable.setLevel(rotationAngle);
                postInvalidateDelayed(frameInterval);
            }
        }
    }
}
