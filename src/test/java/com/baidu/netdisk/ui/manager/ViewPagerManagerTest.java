package com.baidu.netdisk.ui.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.ui.bean.ItemView;
import com.baidu.netdisk.ui.widget.CustomViewPager;
import com.baidu.netdisk.widget.PageIndexView;
import com.baidu.netdisk.youth.LeftoverWork;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerManagerTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> selected = new ArrayList<>();

    private List<ItemView> pages(int count) {
        List<ItemView> pages = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            pages.add(new ItemView() {
                @Override
                public View createView() {
                    return new TextView(activity);
                }

                @Override
                public void clear() {
                }
            });
        }
        return pages;
    }

    @Test
    public void pagesMoveTheIndexDotAndTwoPagesHideIt() {
        PageIndexView index = new PageIndexView(activity);
        ViewPagerManager manager = new ViewPagerManager(new CustomViewPager(activity), index, pages(3));
        manager.setPagerSelectedListener(new ViewPagerManager.OnPagerSelectedListenner() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        assertEquals(3, index.getChildCount());
        assertTrue(index.getChildAt(0).isSelected());

        manager.scrollToPage(2);
        assertEquals(2, manager.getCurrentPosition());
        assertTrue(index.getChildAt(2).isSelected());
        assertFalse(index.getChildAt(0).isSelected());
        assertEquals(View.VISIBLE, index.getVisibility());
        assertEquals(List.of(2), selected);

        PageIndexView twoIndex = new PageIndexView(activity);
        CustomViewPager twoPager = new CustomViewPager(activity);
        new ViewPagerManager(twoPager, twoIndex, pages(2));
        twoPager.setCurrentItem(1);
        assertEquals(View.GONE, twoIndex.getVisibility());
    }
}
