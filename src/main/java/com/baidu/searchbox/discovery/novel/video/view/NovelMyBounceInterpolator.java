/*
 * Remaps animation time into a bounce profile: the output fraction rises slowly, pauses, moves a
 * little, then jumps ahead and holds at the end.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.view.animation.Interpolator;

public class NovelMyBounceInterpolator implements Interpolator {

    public static final int X_SCALE_STYLE = 1;
    public static final int Y_SCALE_STYLE = 2;

    public @interface ScaleTyle {
    }

    private int mScaleType;

    public NovelMyBounceInterpolator(int scaleTyle) {
        mScaleType = scaleTyle;
    }

    public void setScaleType(int scaleType) {
        this.mScaleType = scaleType;
    }

    @Override
    public float getInterpolation(float input) {
        // For the X style, input 0.3 gives about 0.1, which holds until 0.5. From 0.5 to 0.7 the
        // output climbs from 0.1 to 0.2, and from 0.7 to 0.8 it climbs from 0.2 to 0.8. From 0.8
        // on the result is 1. The Y style uses the same breakpoints.
        if (mScaleType == X_SCALE_STYLE) {
            double d = input;
            if (d < 0.3) {
                return input * 0.33f;
            } else if (d < 0.5) {
                return 0.1f;
            } else if (d < 0.7) {
                return input * 1.0f / 2 - 6.0f / 40;
            } else if (d < 0.8) {
                return input * 6.0f - 4.0f;
            }
            return 1;
        } else if (mScaleType == Y_SCALE_STYLE) {
            double d = input;
            if (d < 0.3) {
                return input * 0.33f;
            } else if (d < 0.5) {
                return 0.1f;
            } else if (d < 0.7) {
                return input * 1.0f / 2 - 6.0f / 40;
            } else if (d < 0.8) {
                return input * 6.0f - 4.0f;
            }
            return 1;
        }
        // Any other style passes time through unchanged.
        return input;
    }
}
