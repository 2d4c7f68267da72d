package com.baidu.netdisk.ui.view.widget.dialog;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.baidu.netdisk.youth.LeftoverWork;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UIBottomSheetDialogTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Test
    public void showsFromAnActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UIBottomSheetDialog dialog = new UIBottomSheetDialog(activity);
        dialog.show();
        assertNotNull(dialog.getWindow().getAttributes().token);
    }
}
