/*
 * Receives ViewPager page-change callbacks and ignores all of them, since its three handlers have
 * empty bodies.
 */
package com.baidu.searchbox.reader.view;

import androidx.viewpager.widget.ViewPager;

public class OnPCListenerImpl implements ViewPager.OnPageChangeListener {

    public void onPageScrollStateChanged(final int state) {
    }

    public void onPageScrolled(final int position, final float positionOffset,
            final int positionOffsetPixels) {
    }

    public void onPageSelected(final int position) {

    }
}
