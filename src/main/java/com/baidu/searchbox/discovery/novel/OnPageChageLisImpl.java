/*
 * Empty bodies for all three ViewPager page-change callbacks, so a subclass can override only the
 * ones it needs.
 */
package com.baidu.searchbox.discovery.novel;

import androidx.viewpager.widget.ViewPager;

public class OnPageChageLisImpl implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
