package com.baidu.netdisk.transfer.task.dispatch.transmit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.transfer.storage.DownloadTaskProviderHelper;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A download the transfer layer hands the download list (transmitter type 6: a file at an address),
 * stored as the list stores it and run the way the scheduler runs its row: the file is fetched
 * from its address into the local file and the row ends finished; an address the server does
 * not have leaves the row failed, marked as a file that is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTransmitTaskTest {

    private static final String BDUSS = "bduss-dispatch";
    private static final String TEXT = "the quarterly report";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", exchange -> {
            boolean known = exchange.getRequestURI().getPath().equals("/files/report.txt");
            byte[] bytes = (known ? TEXT : "not found").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ((NetDiskApplication) app).onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = BDUSS;
        account.bduid = "uid-dispatch";
        AccountUtils.getInstance().saveAuthBean(account);
        // the user's setting: transfers may use mobile data too
        NetConfigUtil.setWifiOnlyConfig(false);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aDispatchedDownloadFetchesTheFileAndFinishes() throws Exception {
        File local = new File(app.getExternalFilesDir(null), "BaiduNetdisk/report.txt");
        long id = store(local, "/files/report.txt");

        run(id);

        assertEquals(110, intColumn(id, "state"));
        assertEquals(TEXT, new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void anAddressTheServerLacksLeavesTheTaskFailedAsGone() throws Exception {
        File local = new File(app.getExternalFilesDir(null), "BaiduNetdisk/missing.txt");
        long id = store(local, "/files/missing.txt");

        run(id);

        assertEquals(106, intColumn(id, "state"));
        assertEquals(1, intColumn(id, "extra_info_num"));
        assertFalse(local.length() > 0);
    }

    /** The download list's step: a new task of transmitter type 6 in its processing rows. */
    private long store(File local, String path) {
        String address = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        DownloadTransmitTask task = new DownloadTransmitTask(local.getPath(), address, TEXT.length(), null, BDUSS,
                "uid-dispatch");
        task.setTransmitterTag("6");
        Uri uri = new DownloadTaskProviderHelper(BDUSS).insertDownloadTask(resolver, task, true, false);
        return Long.parseLong(uri.getLastPathSegment());
    }

    /** The scheduler's step: the row's task, made from the row, runs its transmitter. */
    private void run(long id) {
        try (Cursor cursor = query(id, "_id", "local_url", "remote_url", "size", "file_md5")) {
            cursor.moveToFirst();
            new DownloadTransmitTask(cursor, null, BDUSS, "uid-dispatch", null).transfer(resolver, null);
        }
    }

    private int intColumn(long id, String column) {
        try (Cursor cursor = query(id, column)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private Cursor query(long id, String... columns) {
        return resolver.query(TransferContract.DownloadTasks.getTasksUri(BDUSS), columns, "_id=?",
                new String[]{String.valueOf(id)}, null);
    }
}
