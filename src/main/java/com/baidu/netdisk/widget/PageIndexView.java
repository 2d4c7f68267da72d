package com.baidu.netdisk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.utils.SizeUtils;

/**
 * A row of dots, one a page, the current page's dot selected.
 */
public class PageIndexView extends LinearLayout {

    private int mPagerCount;

    public PageIndexView(Context context) {
        this(context, null);
    }

    public PageIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** One dot a page; the first is selected. */
    public void initIndexView(int count) {
        removeAllViews();
        mPagerCount = count;
        int size = SizeUtils.dp2px(6f);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.page_index_dot);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            addView(dot, params);
        }
        selectedIndexView(0);
    }

    /** Selects the dot of the page at position; a position without a dot selects none. */
    public void selectedIndexView(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public int getPagerCount() {
        return mPagerCount;
    }
}
