package com.baidu.netdisk.preview.apprecommend.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A recommended app's download: a row stored through the app-recommend provider is picked up by
 * the scheduler that the preview component service starts when the host service starts, fetched
 * over HTTP into the row's local file, and the row ends finished, or failed when the server lacks
 * the file.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRecommendDownloadTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final int SIZE = 4096;

    private HttpServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[SIZE]);
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        ((NetDiskApplication) app).onPrivacyAgreed();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aStoredDownloadIsFetchedAndMarkedFinished() throws Exception {
        File apk = new File(app.getCacheDir(), "recommend/app.apk");
        long id = store(apk, "/app.apk");
        startInHost();
        assertEquals(110, waitForEnd(id)[0]);
        assertEquals(SIZE, apk.length());
    }

    @Test
    public void aFileTheServerLacksFailsTheDownloadAndLeavesNoFile() throws Exception {
        File apk = new File(app.getCacheDir(), "recommend/missing.apk");
        long id = store(apk, "/missing.apk");
        startInHost();
        int[] end = waitForEnd(id);
        assertEquals(106, end[0]);
        assertEquals(1, end[1]);
        assertFalse(apk.exists());
    }

    private long store(File local, String path) {
        ContentValues values = new ContentValues();
        values.put("package_name", local.getName());
        values.put("local_url", local.getAbsolutePath());
        values.put("remote_url", "http://127.0.0.1:" + server.getAddress().getPort() + path);
        values.put("state", 100);
        Uri uri = app.getContentResolver().insert(AppRecommendContract.Downloads.CONTENT_URI, values);
        return ContentUris.parseId(uri);
    }

    /** The host service hands its start to the component services the modules registered. */
    private static void startInHost() {
        Robolectric.buildService(NetdiskService.class).create();
    }

    /** The row's state and failure reason once it is finished (110) or failed (106). */
    private int[] waitForEnd(long id) throws InterruptedException {
        Uri row = ContentUris.withAppendedId(AppRecommendContract.Downloads.CONTENT_URI, id);
        for (int i = 0; i < 200; i++) {
            try (Cursor cursor = app.getContentResolver().query(row,
                    new String[]{"state", "extra_info_num"}, null, null, null)) {
                if (cursor.moveToFirst() && (cursor.getInt(0) == 110 || cursor.getInt(0) == 106)) {
                    return new int[]{cursor.getInt(0), cursor.getInt(1)};
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("download " + id + " did not end");
    }
}
