package com.baidu.netdisk.filenum.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.biz.register.CloudFileRegistrar;
import com.baidu.netdisk.biz.register.DbRegistrar;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The file-number scan: a request through the service host (type 26) counts the signed-in
 * account's cloud files by folder, and the counts land in the file-number provider.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanFileNumberJobTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scanRequestCountsTheCloudFilesOfEachFolder() throws Exception {
        // What the app registers at start, and the signed-in account.
        DbRegistrar.Companion.init();
        CloudFileRegistrar.Companion.init();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-n";
        account.bduid = "uid-n";
        AccountUtils.getInstance().saveAuthBean(account);
        ContentResolver resolver = app.getContentResolver();
        String[][] files = {{"/photos", "6", "1"}, {"/photos/a.jpg", "3", "0"}, {"/photos/b.jpg", "3", "0"},
                {"/photos/notes.txt", "4", "0"}, {"/photos/trip", "6", "1"}, {"/docs/c.txt", "4", "0"}};
        for (String[] file : files) {
            ContentValues values = new ContentValues();
            values.put("fid", String.valueOf(file[0].hashCode()));
            values.put("server_path", file[0]);
            values.put("file_name", file[0].substring(file[0].lastIndexOf('/') + 1));
            values.put("parent_path", file[0].substring(0, file[0].lastIndexOf('/') + 1));
            values.put("file_category", Integer.parseInt(file[1]));
            values.put("isdir", Integer.parseInt(file[2]));
            values.put("server_mtime", 100L);
            resolver.insert(CloudFileUris.getUriWithBduss("bduss-n"), values);
        }

        FileNumServiceHelper.runScanFileNumber(app, null);
        Robolectric.buildService(NetdiskService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).destroy();
        for (int i = 0; i < 100 && !AppConfig4.getPreferences().getBoolean("config_scan_finish"); i++) {
            Thread.sleep(100);
        }

        List<String> rows = new ArrayList<>();
        try (Cursor cursor = resolver.query(FileNumberContract.FileNumber.buildUri("bduss-n"),
                new String[] {"file_path", "picture_sum", "dir_sum", "total_sum"}, null, null, "file_path")) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + " " + cursor.getInt(1) + " " + cursor.getInt(2) + " "
                        + cursor.getInt(3));
            }
        }
        assertEquals("[/docs/ 0 0 1, /photos/ 2 1 3]", rows.toString());
    }
}
