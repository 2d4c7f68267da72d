package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that tells its listener, as it scrolls, whether its left edge is
 * scrolled out of sight (the path bar's first items hidden).
 */
public class CustomHorizontalScrollView extends HorizontalScrollView {

    private OverScrolledListenner mListener;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOverScrolledListenner(OverScrolledListenner listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onLeftEdgeHide(l > 0);
        }
    }

    public interface OverScrolledListenner {
        void onLeftEdgeHide(boolean over);
    }
}
