package com.baidu.netdisk.sharedirectory.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.biz.register.CloudFileRegistrar;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shared directories the user has received (kept by the cloud stand-in), listed from it by
 * the root-list job and kept in the share-directory provider the manifest registers: the listed
 * ones replace the rows of an earlier list, and another account's bduss reads nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ListRootJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer cloud;
    private int code;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        CloudFileRegistrar.Companion.init();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-dir";
        account.bduid = "uid-dir";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    @Test
    public void listedDirectoriesReplaceTheEarlierOnesForTheSignedInAccountOnly() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        Uri directories = ShareDirectoryContract.Directories.buildDirectoriesUri("bduss-dir");
        ContentValues earlier = new ContentValues();
        earlier.put("fid", "1");
        earlier.put("server_path", "/<share>/7/1");
        earlier.put("file_name", "Old");
        earlier.put("owner_uk", 7L);
        earlier.put("group_id", 1L);
        earlier.put("update_timestamp", 1L);
        resolver.insert(directories, earlier);
        // The account joined uk 8's folder 2 (another account's invitation, written by hand).
        File joined = new File(cloud.drive.folder(), ".cloud/sharedir.json");
        joined.getParentFile().mkdirs();
        Files.write(joined.toPath(), ("{\"joined\":{\"8-2\":{\"path\":\"/<share>/8/2\",\"server_filename\":\"Trip\","
                + "\"uk\":8,\"uname\":\"u8\",\"remark\":\"Mum\",\"group_id\":5}}}").getBytes(StandardCharsets.UTF_8));

        new ListRootJob(app, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code = resultCode;
            }
        }, "bduss-dir", "uid-dir").call();

        assertEquals(1, code);
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = resolver.query(directories, new String[] {"server_path", "file_name", "owner_remark"},
                null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2));
            }
        }
        assertEquals("[/<share>/8/2 Trip Mum]", rows.toString());
        assertNull(resolver.query(ShareDirectoryContract.Directories.buildDirectoriesUri("other"), null, null, null, null));
    }
}
