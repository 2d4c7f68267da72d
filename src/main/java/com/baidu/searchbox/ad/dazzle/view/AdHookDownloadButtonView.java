/*
 * A download button whose view-tag calls use the standard View tag instead of discarding it, so a
 * value passed to setViewTag comes back from getViewTag. Drawing and progress work as in the
 * parent.
 */
package com.baidu.searchbox.ad.dazzle.view;

import android.content.Context;
import android.util.AttributeSet;

public class AdHookDownloadButtonView extends AdDownloadButtonView {

    public AdHookDownloadButtonView(Context context) {
        super(context);
    }

    public AdHookDownloadButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdHookDownloadButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewTag(Object tag) {
        setTag(tag);
    }

    @Override
    public Object getViewTag() {
        return getTag();
    }

    @Override
    public AdHookDownloadButtonView getRealView() {
        return this;
    }
}
