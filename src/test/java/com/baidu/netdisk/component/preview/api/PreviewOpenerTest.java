package com.baidu.netdisk.component.preview.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.ui.preview.OpenFileDialog;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The preview module's outside entry (the young.preview route's openByPath): a cloud file the
 * app knows is refreshed from the server through the cloud-file service, then opened the way the
 * file list opens it; a path the app does not know is refused at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewOpenerTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        server.start(app);
        AuthBean account = new AuthBean();
        account.bduss = "bduss-open";
        account.bduid = "uid-open";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AccountUtils.getInstance().logout(app);
    }

    @Test
    public void aKnownCloudFileIsRefreshedAndOpensThePreviewPage() throws Exception {
        ContentValues row = new ContentValues();
        row.put("fid", "42");
        row.put("server_path", "/docs/notes.txt");
        row.put("file_name", "notes.txt");
        row.put("parent_path", "/docs/");
        row.put("isdir", 0);
        row.put("file_size", 2048L);
        app.getContentResolver().insert(CloudFileUris.getUriWithBduss("bduss-open"), row);
        server.answer = "{\"errno\":0,\"info\":[{\"fs_id\":42,\"path\":\"/docs/notes.txt\","
                + "\"server_filename\":\"notes.txt\",\"size\":2048,\"isdir\":0,\"category\":4}]}";
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();

        PreviewOpener.openByPath(list, "/docs/notes.txt", ok -> {
            results.add(ok);
            return null;
        });

        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(NetdiskService.class.getName(), request.getComponent().getClassName());
        Robolectric.buildService(NetdiskService.class, request).create().startCommand(0, 1);
        Intent opened = nextStarted();
        assertEquals(OpenFileDialog.class.getName(), opened.getComponent().getClassName());
        assertEquals("notes.txt", opened.getStringExtra("file_name"));
        assertEquals(true, results.get(0));
        assertTrue(server.seen, server.seen.startsWith("/api/filemetas ") && server.seen.contains("notes.txt"));
    }

    @Test
    public void aPathTheAppDoesNotKnowIsRefusedAtOnce() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();

        PreviewOpener.openByPath(list, "/docs/missing.jpg", ok -> {
            results.add(ok);
            return null;
        });

        assertEquals(false, results.get(0));
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** The service answers on its own thread; the receiver and the open-type lookup answer on the main one. */
    private Intent nextStarted() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        assertNotNull("nothing was started: " + server.seen, null);
        return null;
    }
}
