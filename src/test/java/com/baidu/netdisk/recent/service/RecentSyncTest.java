package com.baidu.netdisk.recent.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.biz.register.DbRegistrar;
import com.baidu.netdisk.recent.common.contract.RecentContract2;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;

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

/**
 * The recent records synced the way the recent module asks: the launcher's intent, handed by the
 * service host to the recent handler, whose jobs fetch the record changes from the cloud (a local
 * server here) and store them, or delete records on the cloud and then locally.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentSyncTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String RECORD = "{\"op_id\":\"%s\",\"fsid\":%d,\"type\":1,\"category\":4,"
            + "\"clienttype\":\"android\",\"ctime\":1700000000,\"mtime\":1700000000,\"extra_info\":\"\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();
    private int code;

    @Before
    public void setUp() throws Exception {
        server.start(app);
        // What the application registers at start: the database's account.
        DbRegistrar.Companion.init();
        AuthBean account = new AuthBean();
        account.bduss = "bduss-recent";
        account.bduid = "uid-recent";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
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

    private void diff(String answer) throws Exception {
        server.answer = answer;
        CountDownLatch done = new CountDownLatch(1);
        RecentSyncLauncher.Companion.startDiff(app, receiver(done));
        runService(done);
    }

    private void clear(String answer, String... ids) throws Exception {
        server.answer = answer;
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
    public void diffStoresTheAddedRecordsAndTheNextDiffAsksFromItsCursor() throws Exception {
        diff("{\"errno\":0,\"cursor\":\"c2\",\"hasmore\":0,\"dbcount\":2,\"displaycount\":2,\"addlist\":["
                + String.format(RECORD, "op1", 11) + "," + String.format(RECORD, "op2", 12) + "],\"dellist\":[]}");

        assertEquals(1, code);
        assertTrue(server.seen, server.seen.contains("/recent/timeline/diff"));
        assertEquals("[op1, op2]", records().toString());

        diff("{\"errno\":0,\"cursor\":\"c3\",\"hasmore\":0,\"addlist\":[],\"dellist\":[\"op1\"]}");

        assertEquals(1, code);
        assertTrue(server.seen, server.seen.contains("cursor=c2"));
        assertEquals("[op2]", records().toString());
    }

    @Test
    public void clearingRecordsAsksTheServerAndEmptiesTheList() throws Exception {
        diff("{\"errno\":0,\"cursor\":\"c2\",\"hasmore\":0,\"addlist\":["
                + String.format(RECORD, "op1", 11) + "," + String.format(RECORD, "op2", 12) + "],\"dellist\":[]}");

        clear("{\"errno\":0}", "op1", "op2");

        assertEquals(1, code);
        assertTrue(server.seen, server.seen.contains("/recent/timeline/delete")
                && server.seen.contains("id_list=[\"op1\",\"op2\"]"));
        assertEquals("[]", records().toString());
    }

    @Test
    public void clearingRefusedByTheServerKeepsTheRecords() throws Exception {
        diff("{\"errno\":0,\"cursor\":\"c2\",\"hasmore\":0,\"addlist\":[" + String.format(RECORD, "op1", 11) + "]}");

        clear("{\"errno\":2}", "op1");

        assertEquals(2, code);
        assertEquals("[op1]", records().toString());
    }
}
