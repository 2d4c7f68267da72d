package com.baidu.netdisk.sharecloudimage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.biz.register.CloudFileRegistrar;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.sharecloudimage.provider.ShareImageUris;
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
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The photos of a shared directory are fetched the way the share album asks for them: the diff
 * action handed by the app's service host (type 27) to the share-image service, whose job asks the
 * server (a local one here) for the directory's changes and stores them in the share-image provider.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareCloudImageDiffTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String BDUSS = "bduss-share-photos";
    private static final String SHARE_PATH = "/<share>123-456";

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String seen;
    private final CountDownLatch done = new CountDownLatch(1);
    private int code;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen = exchange.getRequestURI().getPath() + " "
                    + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            byte[] bytes = ("{errno:0,cursor:'c1',has_more:false,list:["
                    + "{fs_id:11,path:'" + SHARE_PATH + "/trip/a.jpg',server_filename:'a.jpg',category:3,isdir:0},"
                    + "{fs_id:12,path:'" + SHARE_PATH + "/trip/b.jpg',server_filename:'b.jpg',category:3,isdir:0}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();

        AppInfo.init(app);
        // What the application registers at start: the cloud-file hooks (the share path's parts).
        CloudFileRegistrar.Companion.init();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileWriter writer = new FileWriter(new File(app.getExternalFilesDir(""), "netdiskdebugset"))) {
            writer.write("pan.baidu.com=127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        Logger2.setDebug(true);
        resetDebugSetConfig();

        AuthBean account = new AuthBean();
        account.bduss = BDUSS;
        account.bduid = "uid-share-photos";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        Logger2.setDebug(false);
        resetDebugSetConfig();
    }

    private static void resetDebugSetConfig() throws Exception {
        Field instance = DebugSetConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theDirectorysPhotosAreStoredFromTheServersDiff() throws Exception {
        Intent intent = new Intent(Actions.ACTION_DIFF)
                .putExtra("com.torsavio.extra.BDUSS", BDUSS)
                .putExtra("com.torsavio.extra.UID", "uid-share-photos")
                .putExtra("com.baidu.netdisk.extra.PATH", SHARE_PATH)
                .putExtra("com.torsavio.extra.RESULT_RECEIVER", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        code = resultCode;
                        done.countDown();
                    }
                });
        intent.setClass(app, NetdiskService.class).putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 27);
        Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1);

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(1, code);
        assertTrue(seen, seen.startsWith("/api/imagediff ") && seen.contains("uk=123") && seen.contains("fid=456"));
        List<String> paths = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(ShareImageUris.buildCloudImagesUri(BDUSS),
                new String[]{"server_path"}, null, null, "server_path")) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        assertEquals(List.of(SHARE_PATH + "/trip/a.jpg", SHARE_PATH + "/trip/b.jpg"), paths);
    }
}
