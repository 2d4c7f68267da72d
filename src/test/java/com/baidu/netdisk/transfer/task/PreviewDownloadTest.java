package com.baidu.netdisk.transfer.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.service.PreviewSchedulerFactory;
import com.baidu.netdisk.transfer.storage.DownloadTaskProviderHelper;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.utils.path.PathConfig;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A preview download as the preview page stores it (a preview task row for the file's cloud path
 * under the preview folder), run the way the scheduler runs a row: fetched from the file
 * service's download of that path into the local file, the row ending finished; a server that
 * answers with an error leaves the row failed.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewDownloadTest {

    private static final String BDUSS = "bduss-preview";
    private static final String TEXT = "the notes of the meeting";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private HttpServer server;
    private volatile String seenCookie;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rest/2.0/pcs/file", exchange -> {
            seenCookie = exchange.getRequestHeaders().getFirst("Cookie");
            boolean known = exchange.getRequestURI().getQuery().contains("path=/docs/notes.txt");
            byte[] bytes = (known ? TEXT : "{\"error_code\":31023}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(known ? 200 : 500, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ((NetDiskApplication) app).onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = BDUSS;
        account.bduid = "uid-preview";
        AccountUtils.getInstance().saveAuthBean(account);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        try (FileWriter writer = new FileWriter(new File(app.getExternalFilesDir(""), "netdiskdebugset"))) {
            writer.write("pcs_domain=127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        Logger2.setDebug(true);
        resetDebugSetConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        Logger2.setDebug(false);
        resetDebugSetConfig();
    }

    @Test
    public void aPreviewTaskFetchesTheCloudFileIntoThePreviewFolder() throws Exception {
        File local = new File(PathConfig.getPreviewDefaultSaveDir() + "/docs/notes.txt");
        long id = store(local, "/docs/notes.txt");

        run(id);

        assertEquals(110, state(id));
        assertEquals(TEXT, new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
        assertEquals("BDUSS=" + BDUSS, seenCookie);
    }

    @Test
    public void aServerErrorLeavesThePreviewTaskFailed() throws Exception {
        File local = new File(PathConfig.getPreviewDefaultSaveDir() + "/docs/broken.txt");
        long id = store(local, "/docs/broken.txt");

        run(id);

        assertEquals(106, state(id));
        assertFalse(local.length() > 0);
    }

    /** The preview page's step: a preview task for the cloud file, added to the preview tasks. */
    private long store(File local, String serverPath) {
        VideoDownloadTask task = new VideoDownloadTask(local.getPath(), serverPath, TEXT.length(), "md5", BDUSS,
                "uid-preview");
        task.setTransmitterTag("1");
        task.setPreviewMode(true);
        Uri uri = new DownloadTaskProviderHelper(BDUSS).insertDownloadTask(resolver, task, true, true);
        return Long.parseLong(uri.getLastPathSegment());
    }

    /** The scheduler's step: the preview scheduler's factory makes the row's task, which runs. */
    private void run(long id) {
        try (Cursor cursor = query(id, "_id", "local_url", "remote_url", "size", "file_md5", "transmitter_type")) {
            cursor.moveToFirst();
            new PreviewSchedulerFactory(resolver, BDUSS, "uid-preview").createTask(app, cursor, null, null)
                    .transfer(resolver, null);
        }
    }

    private int state(long id) {
        try (Cursor cursor = query(id, "state")) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private Cursor query(long id, String... columns) {
        return resolver.query(PreviewContract.PreviewTasks.buildTasksUri(BDUSS), columns, "_id=?",
                new String[]{String.valueOf(id)}, null);
    }

    private static void resetDebugSetConfig() throws Exception {
        Field instance = DebugSetConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
