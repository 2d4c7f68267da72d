package com.baidu.netdisk.cloudfile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.biz.register.CloudFileRegistrar;
import com.baidu.netdisk.biz.register.DbRegistrar;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A file of a folder shared with the account deleted as the file list's Delete asks for it: the
 * delete job checks the shared folder is not busy, then the cloud stand-in takes the file out of it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDirectoryDeleteTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final BlockingQueue<Integer> results = new LinkedBlockingQueue<>();
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        cloud.log = requests::add;
        // What the application registers at start: the cloud-file hooks and the database's.
        CloudFileRegistrar.Companion.init();
        DbRegistrar.Companion.init();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-joined";
        account.bduid = "uid-joined";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    @Test
    public void aJoinedFoldersFileIsDeletedOnTheServer() throws Exception {
        File apple = cloud.drive.file("/<share>8-2/apple.txt");
        Files.createDirectories(apple.getParentFile().toPath());
        Files.write(apple.toPath(), "apple".getBytes("UTF-8"));
        ArrayList<String> paths = new ArrayList<>(List.of("/<share>8-2/apple.txt"));

        CloudFileServiceHelper.deleteFileListInRoot(app, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                results.add(resultCode);
            }
        }, paths, "/<share>8-2", 1, "fail");

        Integer code = results.poll(20, TimeUnit.SECONDS);
        assertNotNull(requests.toString(), code);
        assertEquals(1, (int) code);
        assertTrue(requests.toString(), requests.toString().contains("/api/filemanager?opera=delete"));
        assertFalse(apple.exists());
    }
}
