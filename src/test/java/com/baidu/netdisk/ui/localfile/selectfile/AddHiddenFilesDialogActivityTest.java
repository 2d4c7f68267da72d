package com.baidu.netdisk.ui.localfile.selectfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The hidden-files picker lists the cloud files to hide, adds none until one is picked, closes, and
 * shows one list after it is re-created.
 */
@RunWith(RobolectricTestRunner.class)
public class AddHiddenFilesDialogActivityTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    @Before
    public void signIn() {
        NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-hide";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
    }

    @Test
    public void pickerListsTheFilesToHideAndCloses() {
        AddHiddenFilesDialogActivity picker = Robolectric.buildActivity(AddHiddenFilesDialogActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = picker.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(list instanceof SelectFileFragment);
        assertTrue(list.getArguments().getBoolean("hidden_smart_files"));
        assertFalse(picker.findViewById(R.id.tv_add_files_to_hidden).isEnabled());

        View close = picker.findViewById(R.id.close_btn);
        close.performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aRecreatedPickerShowsOneList() {
        ActivityController<AddHiddenFilesDialogActivity> controller =
                Robolectric.buildActivity(AddHiddenFilesDialogActivity.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
