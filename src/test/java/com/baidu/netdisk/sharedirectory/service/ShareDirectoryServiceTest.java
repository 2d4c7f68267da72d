package com.baidu.netdisk.sharedirectory.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.biz.register.CloudFileRegistrar;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A shared directory opened the way its screen asks: the sub-directory listing intent, handed by
 * the service host to the share-directory handler (type 25), whose job lists the directory's
 * files from the server (a local one here) into the share-directory provider.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDirectoryServiceTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();

    @Before
    public void setUp() throws Exception {
        server.start(app);
        CloudFileRegistrar.Companion.init();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-sub";
        account.bduid = "uid-sub";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void listedSubDirectoryFilesLandInTheProvider() throws Exception {
        String directory = "/<share>8-2";
        server.answer = "{\"errno\":0,\"cursor\":\"c1\",\"has_more\":false,\"entries\":{\"31\":{\"path\":\""
                + directory + "/a.txt\",\"fs_id\":31,\"server_filename\":\"a.txt\",\"isdir\":0,\"size\":5}}}";
        CountDownLatch done = new CountDownLatch(1);
        int[] code = new int[1];
        Intent intent = ServiceErrorHandler.createIntent(app, "bduss-sub", "uid-sub", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                done.countDown();
            }
        }).putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 25)
                .putExtra("com.baidu.netdisk.EXTRA_FILE_NAME", directory)
                .setAction("com.baidu.netdisk.share_directory.ACTION_LIST_SUB_DIRECTORY");

        Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1).destroy();

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(1, code[0]);
        assertTrue(server.seen, server.seen.startsWith("/api/sharedir/diff ") && server.seen.contains("uk=8"));
        try (Cursor cursor = app.getContentResolver().query(
                ShareDirectoryContract.Directories.buildServerPathUri(directory, "bduss-sub"),
                new String[] {"file_name", "file_size"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("a.txt 5", cursor.getString(0) + " " + cursor.getLong(1));
        }
    }
}
