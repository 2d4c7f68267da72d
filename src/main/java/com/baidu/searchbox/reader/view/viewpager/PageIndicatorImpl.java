/*
 * Implements every PageIndicator method as empty, so binding, selecting an item or scroll events
 * do nothing and never throw, unlike DrawablePageIndicator, which throws when setCurrentItem is
 * called before a pager is bound.
 */
package com.baidu.searchbox.reader.view.viewpager;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorImpl implements PageIndicator {
    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void setCurrentItem(int item) {
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    }

    @Override
    public void setViewPager(ViewPager view) {
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {    }
}
