package com.baidu.netdisk.widget.pagertabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of fixed (not scrolling) tabs above a view pager.
 */
public class PagerFixedTabStrip extends LinearLayout {

    public PagerFixedTabStrip(Context context) {
        super(context);
    }

    public PagerFixedTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
