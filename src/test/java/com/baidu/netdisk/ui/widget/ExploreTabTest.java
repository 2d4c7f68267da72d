package com.baidu.netdisk.ui.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTabTest {
    @Test
    public void explore() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).get(); a.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        EnhanceTabLayout tabs = new EnhanceTabLayout(a);
        a.setContentView(tabs);
        tabs.addTab("A");
        tabs.addTab("B");
        tabs.setAllTabClickable(false);
        TabLayout.Tab tab = tabs.getTabLayout().getTabAt(1);
        System.out.println("TABCLASS " + tab.getClass() + " loader " + tab.getClass().getProtectionDomain().getCodeSource());
        for (java.lang.reflect.Field f : tab.getClass().getDeclaredFields()) System.out.println("FIELD " + f);
        View v = tab.view;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("SELECTED " + tabs.getTabLayout().getSelectedTabPosition());
    }
}
