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
    private final List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8), "UTF-8");
            seen.add(exchange.getRequestURI().getPath() + " " + body);
            // The first page holds two albums and says more follow; the second one holds the last.
            String page;
            if (exchange.getRequestURI().getPath().endsWith("listphoto")) {
                page = "{errno:0,has_more:false,cursor:'c1',list:["
                        + "{fs_id:71,path:'/trip/a.jpg',server_filename:'a.jpg',year:2020,month:5,day:1},"
                        + "{fs_id:72,path:'/trip/b.jpg',server_filename:'b.jpg',year:2020,month:5,day:2}]}";
            } else if (body.contains("start=0")) {
                page = "{errno:0,has_more:true,list:[{album_id:7,name:'Trip',image_count:3},"
                        + "{album_id:8,name:'Family',image_count:5}]}";
            } else {
                page = "{errno:0,has_more:false,list:[{album_id:9,name:'Pets',image_count:1}]}";
            }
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

    /** Hands the action to the album service and returns the first result code it sends. */
    private int handle(Intent intent) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        int[] code = new int[1];
        intent.putExtra("com.torsavio.extra.BDUSS", BDUSS)
                .putExtra("com.torsavio.extra.UID", UID)
                .putExtra("com.torsavio.extra.RESULT_RECEIVER", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        code[0] = resultCode;
                        done.countDown();
                    }
                });
        new AlbumService(new JobScheduler()).onHandleIntent(intent, app);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return code[0];
    }

    /** Reads one column of the rows behind uri, waiting a little for rows a job is still writing. */
    private List<String> read(android.net.Uri uri, String column, int expected) throws Exception {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < 100 && values.size() < expected; i++) {
            values.clear();
            try (Cursor cursor = app.getContentResolver().query(uri, new String[]{column}, null, null, "_id")) {
                while (cursor.moveToNext()) {
                    values.add(cursor.getString(0));
                }
            }
            Thread.sleep(100);
        }
        return values;
    }

    @Test
    public void theAlbumListIsStoredPageByPage() throws Exception {
        assertEquals(1, handle(new Intent(AlbumActions.LIST_ALBUMS_ACTION)));
        assertEquals(List.of("Trip", "Family", "Pets"),
                read(AlbumContract.AlbumTableContract.Companion.buildAlbumsUri(BDUSS), "name", 3));
        assertEquals(2, seen.size());
        assertTrue(seen.get(0), seen.get(0).startsWith("/aipic/album/listalbum ")
                && seen.get(0).contains("start=0") && seen.get(0).contains("limit=10"));
        assertTrue(seen.get(1), seen.get(1).contains("start=2"));
    }

    @Test
    public void anAlbumsPhotosAreStoredUnderIt() throws Exception {
        assertEquals(1, handle(new Intent(AlbumActions.LIST_ALBUMS_ACTION)));
        read(AlbumContract.AlbumTableContract.Companion.buildAlbumsUri(BDUSS), "name", 3);

        assertEquals(1, handle(new Intent(AlbumActions.LIST_PHOTO_ACTION)
                .putExtra("com.baidu.netdisk.album.ALBUM_ID", 7L)));
        assertEquals(List.of("/trip/a.jpg", "/trip/b.jpg"),
                read(AlbumContract.AlbumColumns.INSTANCE.buildAlbumImagesUri(7L, BDUSS), "server_path", 2));
        assertTrue(seen.get(seen.size() - 1), seen.get(seen.size() - 1).startsWith("/aipic/album/listphoto ")
                && seen.get(seen.size() - 1).contains("album_id=7"));
    }
}
