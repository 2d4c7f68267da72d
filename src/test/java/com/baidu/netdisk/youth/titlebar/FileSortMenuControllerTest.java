package com.baidu.netdisk.youth.titlebar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen's sort menu: a pick saves its rule with the rule's starting order, and picking
 * the rule in use again flips the order.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSortMenuControllerTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void pickSavesTheRuleAndPickingItAgainFlipsTheOrder() {
        ((NetDiskApplication) RuntimeEnvironment.getApplication()).onPrivacyAgreed();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fileList = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fileList).commitNow();
        View anchor = activity.findViewById(android.R.id.content);
        SortConfig config = new SortConfig("sort_config_file_list");

        pick(activity, fileList, anchor, "按文件名");
        assertEquals(0, config.getSortRule());
        assertEquals(1, config.getSortOrder());

        pick(activity, fileList, anchor, "按文件名");
        assertEquals(0, config.getSortRule());
        assertEquals(2, config.getSortOrder());

        pick(activity, fileList, anchor, "按修改时间");
        assertEquals(1, config.getSortRule());
        assertEquals(2, config.getSortOrder());
    }

    private static void pick(FragmentActivity activity, Fragment fileList, View anchor, String title) {
        new FileSortMenuController().showSortMenu(fileList, anchor);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) menu.getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item instanceof TextView && title.equals(((TextView) item).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }
}
