package com.baidu.netdisk.ui.widget;

import com.baidu.netdisk.youth.LeftoverWork;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class YouthCheckableItemLayoutTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void multipleChoiceShowsACheckMarkThatFollowsTheRowAndLeavingItUnchecks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YouthCheckableItemLayout row = new YouthCheckableItemLayout(activity);
        View left = new View(activity);

        row.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE, left, null);
        assertEquals(View.GONE, left.getVisibility());
        row.setChecked(true);
        int[] markState = row.mCheckMarkDrawable.getState();
        assertTrue(Arrays.stream(markState).anyMatch(s -> s == android.R.attr.state_checked));

        row.setChoiceMode(AbsListView.CHOICE_MODE_NONE, left, null);
        assertFalse(row.isChecked());
        assertNull(row.mCheckMarkDrawable);
        assertEquals(View.VISIBLE, left.getVisibility());
    }
}
