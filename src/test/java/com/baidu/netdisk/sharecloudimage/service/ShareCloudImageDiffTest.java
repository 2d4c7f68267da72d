package com.baidu.netdisk.sharecloudimage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.biz.register.CloudFileRegistrar;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.sharecloudimage.provider.ShareImageUris;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The photos of a shared directory are fetched the way the share album asks for them: the diff
 * action handed by the app's service host (type 27) to the share-image service, whose job asks the
 * cloud stand-in for the directory's changes (the pictures of the drive's folder it shares) and
 * stores them in the share-image provider.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareCloudImageDiffTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String BDUSS = "bduss-share-photos";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private CloudServer cloud;
    private final CountDownLatch done = new CountDownLatch(1);
    private int code;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        cloud.log = requests::add;
        // What the application registers at start: the cloud-file hooks (the share path's parts).
        CloudFileRegistrar.Companion.init();

        AuthBean account = new AuthBean();
        account.bduss = BDUSS;
        account.bduid = "uid-share-photos";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    @Test
    public void theDirectorysPhotosAreStoredFromTheServersDiff() throws Exception {
        Files.createDirectories(cloud.drive.file("/trip/notes").toPath());
        for (String path : new String[]{"/trip/a.jpg", "/trip/notes/b.jpg", "/trip/notes/c.txt", "/home.jpg"}) {
            Files.write(cloud.drive.file(path).toPath(), path.getBytes("UTF-8"));
        }
        long fid = cloud.drive.meta("/trip").getLong("fs_id");
        String sharePath = "/<share>123-" + fid;
        Intent intent = new Intent(Actions.ACTION_DIFF)
                .putExtra("com.torsavio.extra.BDUSS", BDUSS)
                .putExtra("com.torsavio.extra.UID", "uid-share-photos")
                .putExtra("com.baidu.netdisk.extra.PATH", sharePath)
                .putExtra("com.torsavio.extra.RESULT_RECEIVER", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        code = resultCode;
                        done.countDown();
                    }
                });
        intent.setClass(app, NetdiskService.class).putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 27);
        Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1);

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(1, code);
        assertTrue(requests.toString(), requests.toString().contains("/api/imagediff"));
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(ShareImageUris.buildCloudImagesUri(BDUSS),
                new String[]{"server_path"}, null, null, "server_path")) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        assertEquals(List.of(sharePath + "/a.jpg", sharePath + "/notes/b.jpg"), paths);
    }
}
