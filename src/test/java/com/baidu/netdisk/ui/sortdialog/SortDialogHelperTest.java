package com.baidu.netdisk.ui.sortdialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.youth.LeftoverWork;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SortDialogHelperTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private Activity activity;
    private int[] sorted;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeSkinLoader.getInstance().init(activity);
    }

    private SortDialog open(int lastRule, int lastOrder) {
        ISortableView list = (rule, order) -> sorted = new int[] {rule, order};
        SortDialog dialog = new SortDialogHelper(activity, lastRule, lastOrder, list)
                .bindSortTimeClick().bindSortNameClick().bindSortFileSizeClick().getDialog();
        dialog.show();
        return dialog;
    }

    @Test
    public void lastRuleIsMarkedAndItsClickTogglesTheOrder() {
        SortDialog dialog = open(1, 2);
        View time = dialog.findViewById(R.id.sort_time);
        assertEquals(View.VISIBLE, time.findViewById(R.id.select_icon).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.sort_name).findViewById(R.id.select_icon).getVisibility());

        time.performClick();
        assertArrayEquals(new int[] {1, 1}, sorted);
    }

    @Test
    public void anotherRuleStartsInItsDefaultOrder() {
        open(1, 2).findViewById(R.id.sort_name).performClick();
        assertArrayEquals(new int[] {0, 1}, sorted);

        open(1, 2).findViewById(R.id.sort_file_size).performClick();
        assertArrayEquals(new int[] {3, 2}, sorted);
    }
}
