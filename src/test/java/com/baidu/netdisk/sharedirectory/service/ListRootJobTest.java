package com.baidu.netdisk.sharedirectory.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.biz.register.CloudFileRegistrar;
import com.baidu.netdisk.biz.register.DbRegistrar;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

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
 * The shared directories the user has received (kept by the cloud stand-in), listed from it by
 * the root-list job and kept in the share-directory provider the manifest registers: the listed
 * ones replace the rows of an earlier list, and another account's bduss reads nothing. A listed
 * directory's files, asked by its path as its screen asks them (the sub-directory listing, handed
 * by the service host to the share-directory handler), come from the files the stand-in keeps for it.
 * A listed directory renamed as the rename dialog renames a file is listed under its new name, at
 * once and after the next list, and keeps its files.
 * A joined directory added to the favourites (as the More sheet adds one) is listed as a favourite.
 */
@RunWith(RobolectricTestRunner.class)
public class ListRootJobTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer cloud;
    private volatile int code;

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
        assertEquals("[/<share>8-2 Trip Mum]", rows.toString());
        assertNull(resolver.query(ShareDirectoryContract.Directories.buildDirectoriesUri("other"), null, null, null, null));
    }

    @Test
    public void aListedDirectoryListsItsFiles() throws Exception {
        // The account joined uk 8's folder 2, written with a plain path; its files are kept beside the entry.
        File state = new File(cloud.drive.folder(), ".cloud");
        new File(state, "joined/8-2").mkdirs();
        Files.write(new File(state, "sharedir.json").toPath(), ("{\"joined\":{\"8-2\":{\"path\":\"/orchard\","
                + "\"server_filename\":\"Orchard\",\"uk\":8,\"uname\":\"u8\"}}}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(state, "joined/8-2/apple.txt").toPath(), "crisp apples".getBytes(StandardCharsets.UTF_8));
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code = resultCode;
            }
        };
        new ListRootJob(app, receiver, "bduss-dir", "uid-dir").call();
        String folder;
        try (Cursor cursor = app.getContentResolver().query(ShareDirectoryContract.Directories.buildDirectoriesUri("bduss-dir"),
                new String[] {"server_path"}, "file_name=?", new String[] {"Orchard"}, null)) {
            assertTrue(cursor.moveToFirst());
            folder = cursor.getString(0);
        }

        code = 0;
        Intent intent = ServiceErrorHandler.createIntent(app, "bduss-dir", "uid-dir", receiver)
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 25).putExtra("com.baidu.netdisk.EXTRA_FILE_NAME", folder)
                .setAction(Actions.ACTION_LIST_SUB_DIRECTORY);
        Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1).destroy();

        for (long end = System.currentTimeMillis() + 10_000; code == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(1, code);
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(ShareDirectoryContract.Directories.buildServerPathUri(folder, "bduss-dir"),
                new String[] {"server_path", "file_size", "owner_uk"}, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + " " + cursor.getLong(1) + " " + cursor.getLong(2));
            }
        }
        assertEquals("[/<share>8-2/apple.txt 12 8]", rows.toString());
    }

    @Test
    public void aRenamedDirectoryIsListedUnderItsNewNameWithItsFiles() throws Exception {
        DbRegistrar.Companion.init();
        File state = new File(cloud.drive.folder(), ".cloud");
        new File(state, "joined/8-2").mkdirs();
        Files.write(new File(state, "sharedir.json").toPath(), "{\"joined\":{\"8-2\":{\"server_filename\":\"Orchard\",\"uk\":8}}}"
                .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(state, "joined/8-2/apple.txt").toPath(), "crisp apples".getBytes(StandardCharsets.UTF_8));
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code = resultCode;
            }
        };

        new ListRootJob(app, receiver, "bduss-dir", "uid-dir").call();
        code = 0;

        // As CreateFolderHelper sends the rename of a row of the Shared with me list ("/<share>").
        CloudFileServiceHelper.updateFileEntry(app, receiver, "/<share>8-2", "Plums", "/<share>", 2, "fail", true);
        for (long end = System.currentTimeMillis() + 10_000; code == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(1, code);
        // The row the Shared with me list reads has the new name at once, under the folder's path.
        try (Cursor cursor = app.getContentResolver().query(ShareDirectoryContract.Directories.buildSharedToMeDirectoriesUri("bduss-dir"),
                new String[] {"server_path", "file_name"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("/<share>8-2 Plums", cursor.getString(0) + " " + cursor.getString(1));
        }
        new ListRootJob(app, receiver, "bduss-dir", "uid-dir").call();
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(ShareDirectoryContract.Directories.buildDirectoriesUri("bduss-dir"),
                new String[] {"server_path", "file_name"}, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + " " + cursor.getString(1));
            }
        }
        assertEquals("[/<share>8-2 Plums]", rows.toString());
        assertTrue(new File(state, "joined/8-2/apple.txt").isFile());
    }

    @Test
    public void aJoinedDirectoryAddedToTheFavouritesIsListedAsOne() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        new File(cloud.drive.folder(), ".cloud").mkdirs();
        Files.write(new File(cloud.drive.folder(), ".cloud/sharedir.json").toPath(), ("{\"joined\":{\"8-2\":{\"path\":\"/orchard\","
                + "\"server_filename\":\"Orchard\",\"uk\":8,\"uname\":\"u8\"}}}").getBytes(StandardCharsets.UTF_8));
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code = resultCode;
            }
        };

        CloudFileServiceHelper.addCollection(app, receiver, 2);
        for (long end = System.currentTimeMillis() + 10_000; code == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(1, code);
        new ListRootJob(app, receiver, "bduss-dir", "uid-dir").call();
        try (Cursor cursor = app.getContentResolver().query(ShareDirectoryContract.Directories.buildDirectoriesUri("bduss-dir"),
                new String[] {"file_property"}, "file_name=?", new String[] {"Orchard"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(8, cursor.getInt(0) & 8);
        }
    }
}
