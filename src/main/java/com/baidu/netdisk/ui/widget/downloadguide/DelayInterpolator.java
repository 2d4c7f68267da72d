/*
 * Holds an animation at its start for the first part of its run, then plays the rest linearly up
 * to the end. For example, with a delay of 0.5, input 0.75 gives (0.75 − 0.5) / 0.5 = 0.5.
 */
package com.baidu.netdisk.ui.widget.downloadguide;

import android.view.animation.Interpolator;

public class DelayInterpolator implements Interpolator {

    private float mDelayPercent;

    public DelayInterpolator(float delayPercent) {
        // Clamped to 0..1, so out-of-range delays act as no delay or as a full delay.
        mDelayPercent = Math.min(1, Math.max(0, delayPercent));
    }

    @Override
    public float getInterpolation(float input) {
        if (input < mDelayPercent) {
            return 0;
        } else {
            float result = (input - mDelayPercent) / (1 - mDelayPercent);
            // Clamped so that inputs outside 0..1 still give 0..1.
            return Math.min(1, Math.max(0, result));
        }
    }

}
