package com.baidu.netdisk.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.youth.LeftoverWork;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The enterprise share code dialog: the public page offers the default code; a system code picked
 * is four characters, kept for the next share and handed to the share panel.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterprisePasswordSettingDialogTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @After
    public void forgetTheCode() {
        AppConfig4.getInstance().remove("key_enter_prise_public_password_mode");
        AppConfig4.getInstance().remove("key_enter_prise_public_password_number");
    }

    @Test
    public void pickedSystemCodeIsKeptAndHandedOn() {
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        EnterprisePasswordSettingDialog dialog = new EnterprisePasswordSettingDialog(panel, 1);
        final List<String> heard = new ArrayList<>();
        dialog.setRefreshListener((mode, password) -> heard.add(mode + ":" + password));
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.password_default_setting).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.password_default_chose).getVisibility());

        dialog.findViewById(R.id.password_system_setting).performClick();
        dialog.findViewById(R.id.finish).performClick();
        assertEquals(1, heard.size());
        assertTrue(heard.get(0), heard.get(0).matches("1:[0-9a-z]{4}"));
        assertEquals(heard.get(0).substring(2), AppConfig4.getInstance().getString("key_enter_prise_public_password_number"));
        assertFalse(dialog.isShowing());
    }
}
