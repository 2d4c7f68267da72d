package com.baidu.netdisk.recent.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.biz.register.DbRegistrar;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris;
import com.baidu.netdisk.cloudfile.io.CloudFileApiClient;
import com.baidu.netdisk.recent.common.contract.RecentContract2;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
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
 * The recent records synced the way the recent module asks: the launcher's intent, handed by the
 * service host to the recent handler, whose jobs fetch the record changes from the cloud (the
 * stand-in, which records a file as viewed when its link is asked for) and store them, or delete
 * records on the cloud and then locally.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentSyncTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer server;
    private int code;

    @Before
    public void setUp() throws Exception {
        server = LocalCloudServer.startStandIn(app);
        for (String name : new String[]{"a.txt", "b.pdf"}) {
            Files.write(new File(server.drive.folder(), name).toPath(), name.getBytes("UTF-8"));
        }
        // What the application registers at start: the database's account.
        DbRegistrar.Companion.init();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-recent";
        account.bduid = "uid-recent";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(server);
    }

    /** Asks the cloud for the file's link, as opening it does; answers its fs id. */
    private long open(String path) throws Exception {
        return new CloudFileApiClient("bduss-recent", "uid-recent").getMetas(List.of(path), true).info[0].id;
    }

    private ResultReceiver receiver(CountDownLatch done) {
        return new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code = resultCode;
                done.countDown();
            }
        };
    }

    private void diff() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        RecentSyncLauncher.Companion.startDiff(app, receiver(done));
        runService(done);
    }

    private void clear(String... ids) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        RecentSyncLauncher.Companion.startClearOperation(app, receiver(done), ids);
        runService(done);
    }

    private void runService(CountDownLatch done) throws Exception {
        Robolectric.buildService(NetdiskService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).destroy();
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** The stored records' ids, as the recent list's operation table holds them. */
    private List<String> records() {
        List<String> ids = new ArrayList<>();
        Uri all = RecentContract2.getOperationUri().buildUpon().appendPath("All").build();
        try (Cursor cursor = app.getContentResolver().query(all, new String[]{RecentContract2.OP_ID}, null, null,
                RecentContract2.OP_ID)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    @Test
    public void diffStoresTheAddedRecordsAndTheNextDiffBringsOnlyWhatChanged() throws Exception {
        long a = open("/a.txt");
        diff();

        assertEquals(1, code);
        assertEquals("[android_" + a + "]", records().toString());

        long b = open("/b.pdf");
        clear("android_" + a);
        diff();

        assertEquals(1, code);
        assertEquals("[android_" + b + "]", records().toString());
    }

    @Test
    public void clearingRecordsTheCloudDoesNotHoldIsRefusedAndKeepsTheList() throws Exception {
        long a = open("/a.txt");
        diff();

        clear("android_999");

        assertEquals(2, code);
        assertEquals("[android_" + a + "]", records().toString());
    }

    @Test
    public void theDocumentListHoldsOnlyDocumentsAmongViewedFiles() {
        // A viewed text file (category 4) and a viewed picture (category 3), both in the file list.
        String[][] files = {{"11", "a.txt", "4"}, {"12", "c.jpg", "3"}};
        for (String[] f : files) {
            ContentValues file = new ContentValues();
            file.put("fid", f[0]);
            file.put("server_path", "/" + f[1]);
            file.put("file_name", f[1]);
            file.put("parent_path", "/");
            file.put("isdir", 0);
            file.put("server_mtime", 100L);
            app.getContentResolver().insert(CloudFileUris.getUriWithBduss("bduss-recent"), file);
            ContentValues op = new ContentValues();
            op.put(RecentContract2.OP_ID, "android_" + f[0]);
            op.put(RecentContract2.OP_TYPE, 3);
            op.put(RecentContract2.CLIENT_TYPE, "android");
            op.put(RecentContract2.FSID, Long.parseLong(f[0]));
            op.put(RecentContract2.FILE_CATEGORY, Integer.parseInt(f[2]));
            app.getContentResolver().insert(RecentContract2.getOperationDocumentUri(), op);
        }

        List<String> names = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(RecentContract2.getOperationDocumentUri(),
                new String[]{"file_name"}, null, null, null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        assertEquals("[a.txt]", names.toString());
    }
}
