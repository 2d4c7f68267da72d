package com.baidu.netdisk.widget.pagertabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * The row of fixed (not scrolling) tabs above a view pager: one tab a page, titled by the pager's
 * adapter; a tapped tab shows its page, and the tab of the page shown is selected.
 */
public class PagerFixedTabStrip extends LinearLayout {

    private ViewPager mPager;
    private int mCurrentPosition;
    private OnTabClickListener mOnTabClickListener;
    private ViewPager.OnPageChangeListener mDelegatePageChangeListener;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public PagerFixedTabStrip(Context context) {
        super(context);
    }

    public PagerFixedTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the tabs from the pager's adapter (set before) and follows the pager's page. */
    public void setViewPager(ViewPager pager) {
        if (mPager != null && mPageChangeListener != null) {
            mPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPager = pager;
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onClick(v, position);
                }
                mPager.setCurrentItem(position);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
                if (mDelegatePageChangeListener != null) {
                    mDelegatePageChangeListener.onPageSelected(position);
                }
            }
        };
        pager.addOnPageChangeListener(mPageChangeListener);
        setSelectedTab(pager.getCurrentItem());
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    /** The pager's page changes go through the strip; listener hears the page selected. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegatePageChangeListener = listener;
    }

    /** Shows the page at position and selects its tab. */
    public void initTabPosition(int position) {
        mPager.setCurrentItem(position);
        setSelectedTab(position);
    }

    /** The position of the page shown. */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    private void setSelectedTab(int position) {
        mCurrentPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
