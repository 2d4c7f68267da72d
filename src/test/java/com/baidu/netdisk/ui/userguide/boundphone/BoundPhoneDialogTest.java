package com.baidu.netdisk.ui.userguide.boundphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The bind-phone dialog that a pushed user flag shows. */
@RunWith(RobolectricTestRunner.class)
public class BoundPhoneDialogTest {

    @Test
    public void theDialogComesBackWithItsTypeWhenTheScreenIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new BoundPhoneCallback(controller.get()).onMessage("{\"userflag\":2}");
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();

        Fragment dialog = controller.get().getSupportFragmentManager()
                .findFragmentByTag(BoundPhoneDialog.class.getName());
        assertEquals("2", dialog.getArguments().getString(BoundPhoneConstants.ARG_BOUND_TYPE));
    }
}
