/*
 * A ScrollView that forwards every change in scroll offset to one optional listener, which is set
 * through setOnScrollListener or the public field.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 实时监听滚动列表
 */
public class ObservableScrollView extends ScrollView {
    public ScrollViewListener mScrollViewListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public interface ScrollViewListener {

        void onScrollChanged(int x, int y, int oldX, int oldY);

    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnScrollListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y,int oldX, int oldY) {

        // The ScrollView updates its own state first; the listener then gets the new offsets
        // before the old ones, e.g. (0, 120, 0, 80) after scrolling down 40 pixels.
        super.onScrollChanged(x, y, oldX, oldY);

        if (mScrollViewListener != null) {

            mScrollViewListener.onScrollChanged(x, y, oldX, oldY);

        }

    }

}
