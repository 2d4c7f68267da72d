package com.baidu.netdisk.album.service;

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
import com.baidu.netdisk.album.AlbumActions;
import com.baidu.netdisk.album.provider.AlbumContract;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The album list is fetched the way the album service handles its list action: the job asks the
 * server (a local one here) page by page and stores the albums in the album provider.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumServiceTest {

    private static final String BDUSS = "bduss-albums";
    private static final String UID = "uid-albums";

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private final List<String> seen = new ArrayList<>();
    private final CountDownLatch done = new CountDownLatch(1);
    private int code;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8), "UTF-8");
            seen.add(exchange.getRequestURI().getPath() + " " + body);
            // The first page holds two albums and says more follow; the second one holds the last.
            String page = body.contains("start=0")
                    ? "{errno:0,has_more:true,list:[{album_id:7,name:'Trip',image_count:3},"
                            + "{album_id:8,name:'Family',image_count:5}]}"
                    : "{errno:0,has_more:false,list:[{album_id:9,name:'Pets',image_count:1}]}";
            byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();

        AppInfo.init(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileWriter writer = new FileWriter(new File(app.getExternalFilesDir(""), "netdiskdebugset"))) {
            writer.write("pan.baidu.com=127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        Logger2.setDebug(true);
        resetDebugSetConfig();

        AuthBean account = new AuthBean();
        account.bduss = BDUSS;
        account.bduid = UID;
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
    public void theAlbumListIsStoredPageByPage() throws Exception {
        Intent intent = new Intent(AlbumActions.LIST_ALBUMS_ACTION)
                .putExtra("com.torsavio.extra.BDUSS", BDUSS)
                .putExtra("com.torsavio.extra.UID", UID)
                .putExtra("com.torsavio.extra.RESULT_RECEIVER", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        code = resultCode;
                        done.countDown();
                    }
                });
        new AlbumService(new JobScheduler()).onHandleIntent(intent, app);

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(1, code);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 100 && names.size() < 3; i++) {
            names.clear();
            try (Cursor cursor = app.getContentResolver().query(
                    AlbumContract.AlbumTableContract.Companion.buildAlbumsUri(BDUSS),
                    new String[]{"name"}, null, null, "album_id")) {
                while (cursor.moveToNext()) {
                    names.add(cursor.getString(0));
                }
            }
            Thread.sleep(100);
        }
        assertEquals(List.of("Trip", "Family", "Pets"), names);
        assertEquals(2, seen.size());
        assertTrue(seen.get(0), seen.get(0).startsWith("/aipic/album/listalbum ")
                && seen.get(0).contains("start=0") && seen.get(0).contains("limit=10"));
        assertTrue(seen.get(1), seen.get(1).contains("start=2"));
    }
}
