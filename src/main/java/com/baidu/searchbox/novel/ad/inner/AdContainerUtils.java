/*
 * Forwards show and close notifications from an ad container to the ad view it holds. Both methods
 * act only when the container has exactly one child and that child is a
 * BaseNovelAdInnerCustomView.
 */
package com.baidu.searchbox.novel.ad.inner;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.ad.inner.widget.BaseNovelAdInnerCustomView;

public class AdContainerUtils {
    public static void dispatchViewShow(ViewGroup adContainer) {
        // An empty container, or one with several children, is ignored, so no view is notified.
        if (adContainer == null || adContainer.getChildCount() != 1) {
            return;
        }

        View view = adContainer.getChildAt(0);
        if (view == null || !(view instanceof BaseNovelAdInnerCustomView)) {
            return;
        }
        ((BaseNovelAdInnerCustomView) view).onViewShow();
    }

    public static void dispatchViewClose(ViewGroup adContainer) {
        if (adContainer == null || adContainer.getChildCount() != 1) {
            return;
        }

        View view = adContainer.getChildAt(0);
        if (view == null || !(view instanceof BaseNovelAdInnerCustomView)) {
            return;
        }
        ((BaseNovelAdInnerCustomView) view).onViewClose();
    }
}
