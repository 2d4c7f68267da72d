/*
 * Abstract base for inner ad views that adds show and close hooks and the shared fields for a
 * delayed button animation, which subclasses schedule on show and cancel on close.
 */
package com.baidu.searchbox.novel.ad.inner.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.ad.BaseNovelAdCustomView;

public abstract class BaseNovelAdInnerCustomView extends BaseNovelAdCustomView {
    /**
     * Subclasses set this on show and clear it on close, so repeated show calls schedule work only
     * once.
     */
    protected boolean isShowing;
    protected Handler btnHandler;
    protected Runnable btnRunnable;

    public BaseNovelAdInnerCustomView(Context context, AttributeSet attrs, boolean isLegal) {
        super(context, attrs, isLegal);
    }

    public abstract void onViewShow();

    public abstract void onViewClose();
}
