package com.baidu.netdisk.transferlist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.ui.localfile.upload.UploadFileSelectActivity;
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.R;
import com.baidu.netdisk.youth.UserTap;
import com.baidu.netdisk.youth.allfiles.ShadowDeviceContentResolver;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The upload button's document picker, opened as the upload sheet opens it: it lists the phone's
 * document, and the row tapped and uploaded lands in the drive's root (the cloud stand-in) with its
 * bytes, sent by the signed-in account's upload scheduler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceContentResolver.class)
public class UploadPickerTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private CloudServer cloud;
    private File document;

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
        document.delete();
        ShadowDeviceContentResolver.clear();
    }

    @Test
    public void aDocumentPickedInTheUploadPickerLandsOnTheDrive() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-picker";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        app.onPrivacyAgreed();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] bytes = "the plan for the week".getBytes(StandardCharsets.UTF_8);
        document = new File(DeviceStorageManager.refreshInstance(app).getInternalStorageDir(), "plan.txt");
        document.getParentFile().mkdirs();
        Files.write(document.toPath(), bytes);
        ServiceController<NetdiskService> host = Robolectric.buildService(NetdiskService.class).create();
        try {
            UploadFileSelectActivity picker = Robolectric.buildActivity(UploadFileSelectActivity.class,
                    new Intent(app, UploadFileSelectActivity.class)
                            .putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", new CloudFile("/"))
                            .putExtra(UploadFileSelectActivity.FITER_TYPE, FilterType.EDocument.ordinal()))
                    .setup().get();
            // the page's list is made when the pager lays out its first page
            await(() -> picker.findViewById(R.id.list) != null
                    && ((ListView) picker.findViewById(R.id.list)).getChildCount() > 0);
            ListView list = picker.findViewById(R.id.list);
            assertEquals(1, list.getCount());

            list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
            UserTap.on(picker.findViewById(R.id.button_select_ok));
            File uploaded = new File(cloud.drive.folder(), "plan.txt");
            await(() -> uploaded.length() == bytes.length);
            assertArrayEquals(bytes, Files.readAllBytes(uploaded.toPath()));
        } finally {
            host.destroy();
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
