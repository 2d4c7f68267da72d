package com.baidu.netdisk.share.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.EditText;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.share.io.model.QueryMagnetInfoResponse;
import com.baidu.netdisk.share.io.model.RestTaskInfo;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.ui.transfer.OfflineDownloadDialogActivity;
import com.baidu.netdisk.ui.transfer.TransferListTabActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * An offline download added the way the offline-download dialog asks: the helper's intent, handed by the
 * service host to the offline-download handler, whose job posts the task to the cloud download
 * service and gives the caller the new task's id, or the server's refusal. The cloud stand-in
 * fetches an address served on this machine into the drive (the dialog then opens the offline tab; an
 * empty address it refuses, and the dialog stays with its failure), answers the task and deletes it; the
 * calls it does not serve (the refusal, the privilege, magnet links, cancel) are answered by a
 * local server.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadServiceTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();
    private CountDownLatch done = new CountDownLatch(1);
    private int code;
    private Bundle result;

    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            code = resultCode;
            result = resultData;
            done.countDown();
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start(app);
        AuthBean account = new AuthBean();
        account.bduss = "bduss-dl";
        account.bduid = "uid-dl";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void add(String url) throws Exception {
        RestTaskInfo info = RestTaskInfo.obtainHttpRestTaskInfo();
        info.sourceUrl = url;
        info.savePath = "/downloads";
        OfflineDownloadServiceHelper.addRestTask(app, receiver, info);
        runService();
    }

    private void runService() throws Exception {
        Intent sent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(NetdiskService.class, sent).create().startCommand(0, 1).destroy();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        done = new CountDownLatch(1);
    }

    @Test
    public void aTaskFetchesTheAddressIntoTheDriveIsQueriedAndDeleted() throws Exception {
        HttpServer site = LocalCloudServer.site("/a.zip", "zip!\n");
        CloudServer cloud = LocalCloudServer.startStandIn(app);
        try {
            add("http://127.0.0.1:" + site.getAddress().getPort() + "/a.zip");
            assertEquals(1, code);
            String id = OfflineDownloadServiceHelper.getAddRestTaskResponse(result).taskId;
            assertEquals("zip!\n", new String(Files.readAllBytes(cloud.drive.file("/downloads/a.zip").toPath()), StandardCharsets.UTF_8));

            OfflineDownloadServiceHelper.queryRestTaskInfo(app, receiver, new ArrayList<>(Arrays.asList(id)));
            runService();
            result.setClassLoader(RestTaskInfo.class.getClassLoader());
            assertEquals("/downloads/a.zip", OfflineDownloadServiceHelper.getQueryRestTaskListResponse(result).restTaskList.get(id).savePath);

            OfflineDownloadServiceHelper.deleteRestTask(app, receiver, new ArrayList<>(Arrays.asList(id)));
            runService();
            assertEquals("[" + id + "]", result.getStringArrayList("com.torsavio.RESULT").toString());
            OfflineDownloadServiceHelper.queryRestTaskInfo(app, receiver, new ArrayList<>(Arrays.asList(id)));
            runService();
            result.setClassLoader(RestTaskInfo.class.getClassLoader());
            assertTrue(OfflineDownloadServiceHelper.getQueryRestTaskListResponse(result).restTaskList.isEmpty());
        } finally {
            LocalCloudServer.stopStandIn(cloud);
            site.stop(0);
        }
    }

    @Test
    public void refusedTaskTellsTheCallerTheServersError() throws Exception {
        server.answer = "{\"error_code\":36100,\"error_msg\":\"quota\"}";
        add("http://example.com/b.zip");

        assertEquals(2, code);
        assertEquals(36100, result.getInt("com.torsavio.ERROR"));
    }

    @Test
    public void privilegeTheServerSaysIsHeldCountsAsClaimedAndIsNotAskedForAgain() throws Exception {
        server.answer = "{\"errno\":36023}";

        OfflineDownloadServiceHelper.presentOfflineDownloadPrivilege(app, receiver);
        runService();

        assertEquals(1, code);
        assertTrue(server.seen, server.seen.contains("2.0/membership/product"));
        OfflineDownloadServiceHelper.presentOfflineDownloadPrivilege(app, receiver);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void magnetLinkComesBackWithItsFiles() throws Exception {
        server.answer = "{\"total\":1,\"magnet_info\":[{\"file_name\":\"film.mkv\",\"size\":700}]}";

        OfflineDownloadServiceHelper.queryMagnetInfo(app, "magnet:?xt=urn:btih:abc", receiver);
        runService();

        assertEquals(1, code);
        result.setClassLoader(QueryMagnetInfoResponse.class.getClassLoader());
        QueryMagnetInfoResponse response = result.getParcelable(OfflineDownloadService.EXTRA_QUERY_MAGNET_INFO_RESPONSE);
        assertEquals("film.mkv 700", response.magnetInfos.get(0).fileName + " " + response.magnetInfos.get(0).size);
        assertTrue(server.seen, server.seen.contains("method=query_magnetinfo") && server.seen.contains("type=4"));
    }

    @Test
    public void cancelledTaskComesBackByItsId() throws Exception {
        server.answer = "{\"request_id\":2}";

        OfflineDownloadServiceHelper.cancelRestTask(app, receiver, "88");
        runService();

        assertEquals(1, code);
        assertEquals("88", result.getString(OfflineDownloadService.EXTRA_REST_TASK_ID));
        assertTrue(server.seen, server.seen.contains("method=cancel_task") && server.seen.contains("task_id=88"));
    }

    @Test
    public void anAddressTypedInTheOfflineDownloadDialogLandsInTheDriveAndOpensTheOfflineTab() throws Exception {
        HttpServer site = LocalCloudServer.site("/trip.txt", "ferry\n");
        CloudServer cloud = LocalCloudServer.startStandIn(app);
        try {
            OfflineDownloadDialogActivity dialog = okInDialog("http://127.0.0.1:" + site.getAddress().getPort() + "/trip.txt");

            assertTrue(dialog.isFinishing());
            assertEquals("ferry\n", new String(Files.readAllBytes(cloud.drive.file("/trip.txt").toPath()), StandardCharsets.UTF_8));
            Intent tab = shadowOf(dialog).getNextStartedActivity();
            assertEquals(TransferListTabActivity.class.getName(), tab.getComponent().getClassName());
            assertEquals(TransferListTabActivity.INDEX_OFFLINE_TAB, tab.getIntExtra(TransferListTabActivity.EXTRA_TAB_INDEX_KEY, -1));
        } finally {
            LocalCloudServer.stopStandIn(cloud);
            site.stop(0);
        }
    }

    @Test
    public void anEmptyAddressIsRefusedAndTheDialogStaysWithTheFailureToast() throws Exception {
        CloudServer cloud = LocalCloudServer.startStandIn(app);
        try {
            OfflineDownloadDialogActivity dialog = okInDialog("");

            assertEquals(app.getString(R.string.bt_offline_task_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(dialog.isFinishing());
            assertFalse(new File(cloud.drive.folder(), ".cloud/offline.json").exists());
        } finally {
            LocalCloudServer.stopStandIn(cloud);
        }
    }

    /**
     * OK on the offline-download dialog with the address typed, its task sent, until the dialog
     * answers: a toast, and then it finishes or gives OK back. The answer comes on the service's
     * thread, which posts the toast before it finishes the dialog.
     */
    private OfflineDownloadDialogActivity okInDialog(String address) throws Exception {
        OfflineDownloadDialogActivity dialog = Robolectric.buildActivity(OfflineDownloadDialogActivity.class).setup().get();
        ((EditText) dialog.findViewById(R.id.offline_download_address)).setText(address);
        View ok = dialog.findViewById(R.id.offline_download_ok);
        ok.performClick();
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(OfflineDownloadService.WISE_ADD_REST_TASK, sent.getAction());
        Robolectric.buildService(NetdiskService.class, sent).create().startCommand(0, 1).destroy();
        for (int i = 0; i < 400 && (ShadowToast.getTextOfLatestToast() == null || !dialog.isFinishing() && !ok.isEnabled()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dialog;
    }
}
