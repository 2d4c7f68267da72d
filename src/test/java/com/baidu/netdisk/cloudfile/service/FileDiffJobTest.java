package com.baidu.netdisk.cloudfile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.biz.register.CloudFileRegistrar;
import com.baidu.netdisk.biz.register.DbRegistrar;
import com.baidu.netdisk.cloudfile.service.diff.DiffJob;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The file-list diff the cloud-file service submits for ACTION_DIFF: it asks a server (a local one
 * here, which the app's debug host override points at) for the changes since the stored cursor and
 * lands them in CloudFileProvider. A reset page of the diff DiffJob runs (ACTION_DIFF_TV) replaces
 * the stored files.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDiffJobTest {

    private static final String BDUSS = "bduss-diff";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final BlockingQueue<Integer> codes = new LinkedBlockingQueue<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            byte[] bytes = answers.remove(0).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();

        AppInfo.init(app);
        // What the application registers at start: the cloud-file hooks and the database's.
        CloudFileRegistrar.Companion.init();
        DbRegistrar.Companion.init();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileWriter writer = new FileWriter(new File(app.getExternalFilesDir(""), "netdiskdebugset"))) {
            writer.write("pan.baidu.com=127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        Logger2.setDebug(true);
        resetDebugSetConfig();

        AuthBean account = new AuthBean();
        account.bduss = BDUSS;
        account.bduid = "uid-diff";
        AccountUtils.getInstance().saveAuthBean(account);
        // The settings store outlives a test: start each from no diff yet.
        AppConfig4.getInstance().putBoolean("diff_result", false);
        AppConfig4.getInstance().putString("diff_cursor", "");
    }

    @After
    public void tearDown() throws Exception {
        // A deleted entry's index clean-up (SearchFtsUtils.deleteFtsAsync) runs on BackgroundTask's
        // scheduler: let it end here, or it reopens the file list after this test's application is gone.
        JobScheduler background = ReflectionHelpers.getStaticField(BackgroundTask.class, "SCHEDULER");
        for (int i = 0; i < 2000 && background.has("delete-fts"); i++) {
            Thread.sleep(10);
        }
        server.stop(0);
        Logger2.setDebug(false);
        resetDebugSetConfig();
    }

    private static void resetDebugSetConfig() throws Exception {
        Field instance = DebugSetConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static String page(String cursor, boolean hasMore, String entries) {
        return "{\"errno\":0,\"cursor\":\"" + cursor + "\",\"reset\":false,\"has_more\":" + hasMore
                + ",\"entries\":{" + entries + "}}";
    }

    private static String entry(long fsId, String path, int isDelete) {
        return "\"" + fsId + "\":{\"fs_id\":" + fsId + ",\"path\":\"" + path + "\",\"server_filename\":\""
                + path.substring(path.lastIndexOf('/') + 1) + "\",\"isdir\":0,\"size\":10,\"category\":6,"
                + "\"isdelete\":" + isDelete + "}";
    }

    /** Runs the job the way CloudFileService does for ACTION_DIFF and waits for its result. */
    private int diff() throws Exception {
        JobScheduler scheduler = new JobScheduler();
        scheduler.submit(new FileDiffJob(app, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                codes.add(resultCode);
            }
        }, BDUSS, "uid-diff", null, scheduler));
        Integer code = codes.poll(20, TimeUnit.SECONDS);
        assertTrue(requests.toString(), code != null);
        return code;
    }

    private List<String> storedPaths() {
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(CloudFileUris.getUriWithBduss(BDUSS),
                new String[]{"server_path"}, null, null, "server_path")) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        return paths;
    }

    @Test
    public void theServersChangesLandInTheFileList() throws Exception {
        answers.add(page("c1", false, entry(11, "/docs/a.txt", 0) + "," + entry(12, "/docs/b.txt", 0)));

        assertEquals(1, diff());

        assertTrue(requests.get(0), requests.get(0).startsWith("/api/filediff ") && requests.get(0).contains("cursor=null"));
        assertEquals(List.of("/docs/a.txt", "/docs/b.txt"), storedPaths());
    }

    @Test
    public void eachPageIsAskedFromTheCursorTheLastOneLeftAndTheCursorIsKept() throws Exception {
        answers.add(page("c1", true, entry(11, "/docs/a.txt", 0)));
        answers.add(page("c2", false, entry(12, "/docs/b.txt", 0)));

        assertEquals(1, diff());

        assertEquals(2, requests.size());
        assertTrue(requests.get(1), requests.get(1).contains("cursor=c1"));
        assertEquals("c2", AppConfig4.getInstance().getString("diff_cursor"));
        assertEquals(List.of("/docs/a.txt", "/docs/b.txt"), storedPaths());
    }

    @Test
    public void anEntryTheServerMarksDeletedIsRemoved() throws Exception {
        answers.add(page("c1", true, entry(11, "/docs/a.txt", 0) + "," + entry(12, "/docs/b.txt", 0)));
        answers.add(page("c2", false, entry(11, "/docs/a.txt", 1)));

        assertEquals(1, diff());

        assertEquals(List.of("/docs/b.txt"), storedPaths());
    }

    @Test
    public void aResetPageOfTheListsDiffReplacesTheStoredFiles() throws Exception {
        answers.add(page("c1", false, entry(12, "/docs/old.txt", 0)));
        assertEquals(1, diff());
        answers.add(page("c2", false, entry(11, "/docs/a.txt", 0) + "," + entry(13, "/docs/b.txt", 0))
                .replace("\"reset\":false", "\"reset\":true"));

        // The diff FrequencyLimitedDiffJob runs for ACTION_DIFF_TV.
        BlockingQueue<Integer> tvCodes = new LinkedBlockingQueue<>();
        new DiffJob(app, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                tvCodes.add(resultCode);
            }
        }, BDUSS, "uid-diff").call();

        assertEquals(Integer.valueOf(1), tvCodes.poll(20, TimeUnit.SECONDS));
        assertEquals(List.of("/docs/a.txt", "/docs/b.txt"), storedPaths());
    }
}
