package com.baidu.netdisk.ui.widget;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.youth.LeftoverWork;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareGuidePopMenuTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void secondShowLeavesNoListenerCancellingTheAnchorsDraws() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = activity.getWindow().getDecorView();
        ShareGuidePopMenu menu = new ShareGuidePopMenu(activity, R.drawable.cloudp2p_share_select_file_ok_guide);

        menu.showScreenBottom(anchor);
        menu.showScreenBottom(anchor);
        anchor.getViewTreeObserver().dispatchOnPreDraw();

        assertFalse(anchor.getViewTreeObserver().dispatchOnPreDraw());
    }
}
