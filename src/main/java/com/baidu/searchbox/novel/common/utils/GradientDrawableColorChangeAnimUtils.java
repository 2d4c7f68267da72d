/*
 * Animates a GradientDrawable's fill from one ARGB color to another over the given number of
 * milliseconds, setting the blended color on every frame. A null drawable does nothing, and any
 * exception raised while building or starting the animator is logged and swallowed.
 */
package com.baidu.searchbox.novel.common.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

import com.baidu.searchbox.discovery.novel.NovelLog;

public class GradientDrawableColorChangeAnimUtils {
    public static void startColorChangeAnim(final GradientDrawable gradientDrawable, int start, int end, int duration) {
        if (gradientDrawable == null) return;
        try {
            // ArgbEvaluator blends alpha, red, green and blue separately, so intermediate frames
            // are mixed colors rather than integer steps between the two packed values.
            ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animCurrentValue = (int) animation.getAnimatedValue();
                    if (gradientDrawable != null) {
                        gradientDrawable.setColor(animCurrentValue);
                    }
                }
            });
            colorAnim.setDuration(duration);
            colorAnim.start();
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
    }
}
