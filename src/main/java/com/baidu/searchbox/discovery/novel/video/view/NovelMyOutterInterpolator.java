/*
 * Animation curve rising 3.3 times faster than linear for the first 30% of time, then holding at
 * 1.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.view.animation.Interpolator;

public class NovelMyOutterInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        if (input < 0.3) {
            return input * 3.3f;
        } else {
            return 1;
        }
    }
}
