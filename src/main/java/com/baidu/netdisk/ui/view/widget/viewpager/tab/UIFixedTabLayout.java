package com.baidu.netdisk.ui.view.widget.viewpager.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.widget.pagertabstrip.PagerTabProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide tabs, one per page of a ViewPager: tapping a tab shows its page, the tab
 * of the shown page is selected, and a tab can carry a red dot.
 */
public class UIFixedTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final List<View> mTabs = new ArrayList<>();

    private final List<View> mBadges = new ArrayList<>();

    private ViewPager mViewPager;

    public UIFixedTabLayout(Context context) {
        this(context, null);
    }

    public UIFixedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        removeAllViews();
        mTabs.clear();
        mBadges.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab;
            if (adapter instanceof PagerTabProvider) {
                tab = ((PagerTabProvider) adapter).getTabView(i);
            } else {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setText(adapter.getPageTitle(i));
                tab = text;
            }
            final int index = i;
            FrameLayout holder = new FrameLayout(getContext());
            holder.addView(tab);
            View badge = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            badge.setBackground(dot);
            badge.setVisibility(GONE);
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            holder.addView(badge, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            holder.setOnClickListener(v -> mViewPager.setCurrentItem(index));
            addView(holder, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mTabs.add(tab);
            mBadges.add(badge);
        }
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        onPageSelected(viewPager.getCurrentItem());
    }

    public void showRedPointBadge(int index) {
        if (index >= 0 && index < mBadges.size()) {
            mBadges.get(index).setVisibility(VISIBLE);
        }
    }

    public void hideBadge(int index) {
        if (index >= 0 && index < mBadges.size()) {
            mBadges.get(index).setVisibility(GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
