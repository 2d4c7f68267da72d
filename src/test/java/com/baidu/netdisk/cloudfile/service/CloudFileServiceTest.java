package com.baidu.netdisk.cloudfile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.biz.register.CloudFileRegistrar;
import com.baidu.netdisk.biz.register.DbRegistrar;
import com.baidu.netdisk.cloudfile.service.diff.GetDirectoryFileListJob;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.kernel.service.BaseStatus;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;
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
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * CloudFileService (service type 1) on the service host: a CloudFileServiceHelper request reaches
 * its job, which asks a local server and lands the answer in CloudFileProvider and the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudFileServiceTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String BDUSS = "bduss-cf";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final BlockingQueue<Pair<Integer, Bundle>> results = new LinkedBlockingQueue<>();
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            results.add(Pair.create(resultCode, resultData));
        }
    };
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
        account.bduid = "uid-cf";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        AccountUtils.getInstance().logout(app);
        Logger2.setDebug(false);
        resetDebugSetConfig();
    }

    private static void resetDebugSetConfig() throws Exception {
        Field instance = DebugSetConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Hands the request the helper started to the host, as the system would, and waits for its answer. */
    private Pair<Integer, Bundle> throughHost() throws Exception {
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull(intent);
        assertEquals(NetdiskService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1);
        Pair<Integer, Bundle> result = results.poll(20, TimeUnit.SECONDS);
        assertNotNull(requests.toString(), result);
        return result;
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
    public void createdFolderLandsInTheFileListAndTheReceiver() throws Exception {
        answers.add("{\"errno\":0,\"fs_id\":77,\"path\":\"/docs/new\",\"ctime\":1700000000,\"mtime\":1700000000,\"isdir\":1}");

        CloudFileServiceHelper.createDirectory(app, receiver, "/docs/new", false, null, false);
        Pair<Integer, Bundle> result = throughHost();

        assertEquals(1, (int) result.first);
        assertEquals("/docs/new", result.second.getString("com.torsavio.RESULT"));
        assertEquals(77L, result.second.getLong("com.baidu.netdisk.EXTRA_FID"));
        assertTrue(requests.get(0), requests.get(0).startsWith("/api/create ") && requests.get(0).contains("path=/docs/new"));
        assertEquals(List.of("/docs/new"), storedPaths());
    }

    @Test
    public void serverRefusalReachesTheReceiverAsItsErrno() throws Exception {
        answers.add("{\"errno\":-8}");

        CloudFileServiceHelper.createDirectory(app, receiver, "/docs/new", false, null, false);
        Pair<Integer, Bundle> result = throughHost();

        assertEquals(BaseStatus.FAILED, (int) result.first);
        assertEquals(-8, result.second.getInt(BaseExtras.ERROR));
        assertTrue(storedPaths().isEmpty());
    }

    @Test
    public void diffAskedThroughTheServiceLandsTheServersChanges() throws Exception {
        AppConfig4.getInstance().putString("diff_cursor", "");
        answers.add("{\"errno\":0,\"cursor\":\"c1\",\"reset\":false,\"has_more\":false,\"entries\":{\"11\":{\"fs_id\":11,"
                + "\"path\":\"/docs/a.txt\",\"server_filename\":\"a.txt\",\"isdir\":0,\"size\":10,\"category\":6,\"isdelete\":0}}}");

        CloudFileServiceHelper.startDiff(app, receiver);
        Pair<Integer, Bundle> result = throughHost();

        assertEquals(1, (int) result.first);
        assertTrue(requests.get(0), requests.get(0).startsWith("/api/filediff "));
        assertEquals(List.of("/docs/a.txt"), storedPaths());
    }

    @Test
    public void aListedFolderKeepsItsFilesAndAForcedRefreshDropsTheGoneOnes() throws Exception {
        // No finished diff: a second list of the same folder is not held back by the list interval.
        AppConfig4.getInstance().putBoolean("diff_result", false);
        answers.add("{\"errno\":0,\"list\":[" + entry(11, "/docs/a.txt") + "," + entry(12, "/docs/old.txt") + "]}");
        answers.add("{\"errno\":0,\"list\":[" + entry(11, "/docs/a.txt") + "]}");

        // As DirectoryFileListJob runs it: a plain list (isNotForceRefresh true), then a forced one.
        new GetDirectoryFileListJob(app, "/docs", true, receiver, BDUSS, "uid-cf").call();
        assertEquals(List.of("/docs/a.txt", "/docs/old.txt"), storedPaths());
        new GetDirectoryFileListJob(app, "/docs", false, receiver, BDUSS, "uid-cf").call();
        assertEquals(List.of("/docs/a.txt"), storedPaths());
        assertTrue(requests.get(0), requests.get(0).startsWith("/api/list ") && requests.get(0).contains("dir=/docs&"));
    }

    private static String entry(long fsId, String path) {
        return "{\"fs_id\":" + fsId + ",\"path\":\"" + path + "\",\"server_filename\":\"" + path.substring(path.lastIndexOf('/') + 1)
                + "\",\"isdir\":0,\"size\":10,\"category\":6}";
    }
}
