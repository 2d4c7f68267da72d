package com.baidu.netdisk.youth.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.permission.Permissions;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.transfer.storage.DownloadTaskProviderHelper;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.VideoDownloadTask;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The service host runs the signed-in account's transfer schedulers: at sign-in the account
 * listener asks it to make them, and a download waiting on the account's list is fetched from the
 * file service (the cloud stand-in) without anything else starting it.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferSchedulersTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String BDUSS = "bduss-host";
    private static final String TEXT = "the minutes of the board";

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        new File(cloud.drive.folder(), "docs").mkdirs();
        Files.write(new File(cloud.drive.folder(), "docs/minutes.txt").toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        app.onPrivacyAgreed();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    @Test
    public void aWaitingDownloadRunsOnceTheUserSignsIn() throws Exception {
        AuthBean auth = new AuthBean();
        auth.bduss = BDUSS;
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        File local = new File(app.getExternalFilesDir(null), "BaiduNetdisk/minutes.txt");
        VideoDownloadTask task = new VideoDownloadTask(local.getPath(), "/docs/minutes.txt", TEXT.length(), "md5",
                BDUSS, "42");
        task.setTransmitterTag("1");
        Uri row = new DownloadTaskProviderHelper(BDUSS).insertDownloadTask(app.getContentResolver(), task, true, false);

        app.sendBroadcast(new Intent("com.baidu.netdisk.ACTION_LOGIN").setPackage(app.getPackageName()),
                Permissions.BROADCAST_PERMISSION);
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("com.baidu.netdisk.ACTION_INITIAL_SCHEDULERS", sent.getAction());

        ServiceController<NetdiskService> host = Robolectric.buildService(NetdiskService.class, sent).create()
                .startCommand(0, 1);
        try {
            assertEquals(110, waitForEnd(row.getLastPathSegment()));
        } finally {
            host.destroy();
        }
        assertEquals(TEXT, new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
    }

    /** The row's state once it is finished (110) or failed (106). */
    private int waitForEnd(String id) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try (Cursor cursor = app.getContentResolver().query(TransferContract.DownloadTasks.getTasksUri(BDUSS),
                    new String[]{"state"}, "_id=?", new String[]{id}, null)) {
                if (cursor.moveToFirst() && (cursor.getInt(0) == 110 || cursor.getInt(0) == 106)) {
                    return cursor.getInt(0);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("download " + id + " did not end");
    }
}
