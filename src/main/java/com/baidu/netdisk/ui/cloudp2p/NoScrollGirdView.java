/*
 * Makes a grid view report the full height of all its rows, so it can sit inside a scrolling
 * parent.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NoScrollGirdView extends GridView {
    private static final String TAG = "NoScrollGuidView";

    public NoScrollGirdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 以最大高度测量，使所有条目都能显示而无需滚动
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits the spec's size bits, because
        // MeasureSpec keeps the mode in the top two bits.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
            MeasureSpec.AT_MOST));
    }
}
