package com.baidu.netdisk.youth.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The youth transfer tab's title row: setViewPager called again with new titles shows them in
 * the row it built first.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideIndicatorTest {

    @Test
    public void aSecondSetViewPagerShowsTheNewTitles() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        SlideIndicator indicator = new SlideIndicator(context);

        indicator.setViewPager(pager, Arrays.asList("Downloads", "Uploads"));
        indicator.setViewPager(pager, Arrays.asList("Down", "Up"));

        assertEquals(1, indicator.getChildCount());
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) indicator.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals(2, row.getChildCount());
        assertEquals("Up", ((PagerTabView) row.getChildAt(1)).getTitleTextView().getText().toString());
    }
}
