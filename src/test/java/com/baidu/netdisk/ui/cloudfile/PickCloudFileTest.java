package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.recent.main.caller.ApiConstantLookup;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.allfiles.ShadowDeviceContentResolver;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The cloud-file pickers, opened as their callers open them (the file module's constants hand out
 * their classes and keys through the component proxy): the plugin picker titles itself by the
 * category it is asked for and hosts its pick list; the one-file picker hands its fragment the
 * caller's limit and shows its pick-mode title bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceContentResolver.class)
public class PickCloudFileTest {

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();

    @After
    public void stopServer() throws Exception {
        server.stop();
        ShadowDeviceContentResolver.clear();
    }

    @Test
    public void theFilePickerOpensWithItsCategoryTitleAndPickList() throws Exception {
        signInWithFiles();
        Class<?> screen = ApiConstantLookup.getPickCloudFileActivity();
        Intent intent = new Intent(app, screen).putExtra("category_extra", 4);
        BaseActivity picker = Robolectric.buildActivity(screen.asSubclass(BaseActivity.class), intent).setup().get();

        assertEquals("Documents", picker.getTitleBar().getTitleTextView().getText().toString());
        assertTrue(picker.getSupportFragmentManager().findFragmentByTag("PickCloudFileFragment") instanceof PickCloudFileFragment);
        assertEquals(View.GONE, picker.findViewById(R.id.floating_layout).getVisibility());
    }

    @Test
    public void theOneFilePickerOpensInItsPickMode() throws Exception {
        signInWithFiles();
        Class<?> screen = ApiConstantLookup.getPickOneNetdiskFileActivity();
        Intent intent = new Intent(app, screen).putExtra(ApiConstantLookup.getPickOneNetdiskFileActivity2ExtraSelectMaxCount(), 3);
        BaseActivity picker = Robolectric.buildActivity(screen.asSubclass(BaseActivity.class), intent).setup().get();

        assertEquals(3, picker.getSupportFragmentManager().findFragmentByTag("BaseNetdiskFragment").getArguments()
                .getInt(ApiConstantLookup.getPickOneNetdiskFileActivity2ExtraSelectMaxCount()));
        Button add = picker.getTitleBar().generalRootView.findViewById(R.id.edit_right_button);
        assertEquals(app.getString(R.string.add_file), add.getText().toString());
    }

    /** Signs in with the cloud server holding a folder and two files in the root folder. */
    private void signInWithFiles() throws Exception {
        AppConfig4.getInstance().putBoolean("diff_result", false);
        server.start(app);
        server.serveFiles("/photos/", "/notes.txt", "/a.pdf");
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        app.onPrivacyAgreed();
    }

}
