package com.baidu.netdisk.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.Gravity;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.youth.LeftoverWork;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextGuidePopMenuTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final List<String> answers = new ArrayList<>();

    private final IGuideClickListener listener = new IGuideClickListener() {
        @Override
        public void onClickClose() {
            answers.add("close");
        }

        @Override
        public void onClickConfirm() {
            answers.add("confirm");
        }
    };

    private TextGuidePopMenu show(Activity activity) {
        TextGuidePopMenu menu = new TextGuidePopMenu(activity, false, listener);
        menu.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        return menu;
    }

    @Test
    public void confirmReportsOnlyConfirmAndCloseReportsClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TextGuidePopMenu confirmed = show(activity);
        confirmed.mMenul.findViewById(R.id.sure_view).performClick();
        TextGuidePopMenu closed = show(activity);
        closed.mMenul.findViewById(R.id.close_view).performClick();

        assertEquals(List.of("confirm", "close"), answers);
        assertFalse(confirmed.isShowing() || closed.isShowing());
    }
}
