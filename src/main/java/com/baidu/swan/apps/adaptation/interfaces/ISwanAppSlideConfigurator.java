/*
 * Slide interceptor that also supplies a slide ratio; its constants give the bounds 0.1 and 1.0.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import com.baidu.searchbox.widget.SlideInterceptor;

public interface ISwanAppSlideConfigurator extends SlideInterceptor {

    /**
     * @return slide ratio
     */
    double getSlideRatio();
    double SLIDE_RATIO_MAX = 1.0;
    double SLIDE_RATIO_MIN = 0.1;

}
