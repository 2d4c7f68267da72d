package com.baidu.netdisk.main.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.Button;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.ui.album.utils.YikeDownloadActivity;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.ui.localfile.upload.UploadFileSelectActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.PermissionDialogActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The upload file picker, opened as the file list's upload menu opens it, checks the storage
 * permission through the privilege provider: without it the picker asks for it on the permission
 * screen and closes, and a refusal there ends in the guide to the settings page (with it the
 * picker stays open: LocalFileUploadTest). The album app's download asks with the storage type,
 * whose permission screen explains the request before the system asks.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private final String[] storage = IPermission.STORAGE_PERMISSIONS;

    @Before
    public void signIn() {
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
    }

    /** Opens the picker; one that closes itself while created is not started on by the system. */
    private Activity openPicker() {
        Intent intent = new Intent(app, UploadFileSelectActivity.class)
                .putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", new CloudFile("/"))
                .putExtra(UploadFileSelectActivity.FITER_TYPE, FilterType.EDocument.ordinal());
        Activity picker = Robolectric.buildActivity(UploadFileSelectActivity.class, intent).create().get();
        return picker.isFinishing() ? picker : Robolectric.buildActivity(UploadFileSelectActivity.class, intent).setup().get();
    }

    @Test
    public void refusedStorageEndsInTheSettingsGuide() {
        Activity picker = openPicker();

        assertTrue(picker.isFinishing());
        Intent asked = shadowOf(picker).getNextStartedActivity();
        assertEquals(PermissionDialogActivity.class.getName(), asked.getComponent().getClassName());
        assertArrayEquals(storage, asked.getStringArrayExtra("key_permission_array"));

        PermissionDialogActivity screen = Robolectric.buildActivity(PermissionDialogActivity.class, asked).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        screen.onRequestPermissionsResult(1, storage,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok)).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void albumAppDownloadAsksWithTheStorageType() {
        Intent intent = new Intent(app, YikeDownloadActivity.class)
                .putExtra(YikeDownloadActivity.DOWNLOAD_URL, "https://downloads.example/album/setup.apk");
        Activity download = Robolectric.buildActivity(YikeDownloadActivity.class, intent).setup().get();

        Intent asked = shadowOf(download).getNextStartedActivity();
        assertEquals(11, asked.getIntExtra("key_request_permission_type", 0));
        Robolectric.buildActivity(PermissionDialogActivity.class, asked).setup();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok));
    }
}
