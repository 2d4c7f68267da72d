package com.baidu.netdisk.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.youth.LeftoverWork;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnhanceTabLayoutTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void choosingATabTurnsThePagerAndMarksOnlyThatTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeSkinLoader.getInstance().init(activity);
        ContextThemeWrapper themed = new ContextThemeWrapper(activity, R.style.Theme_AppCompat_Light);
        ViewPager pager = new ViewPager(themed);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        EnhanceTabLayout tabs = new EnhanceTabLayout(themed);
        tabs.addTab("Files");
        tabs.addTab("Photos");
        tabs.addTab("Videos");
        tabs.setupWithViewPager(pager);

        tabs.getTabLayout().getTabAt(2).select();

        assertEquals(2, pager.getCurrentItem());
        assertNotNull(text(tabs, 2).getBackground());
        assertNull(text(tabs, 0).getBackground());
        assertEquals("Videos", text(tabs, 2).getText().toString());
    }

    private static TextView text(EnhanceTabLayout tabs, int position) {
        return tabs.getCustomViewList().get(position).findViewById(R.id.tab_item_text);
    }
}
