package com.baidu.netdisk.share.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.share.io.model.OfflineResource;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;
import com.baidu.netdisk.share.io.model.QueryMagnetInfoResponse;
import com.baidu.netdisk.share.io.model.RestTaskInfo;
import com.baidu.netdisk.share.io.model.RestTaskProgressInfo;
import com.baidu.netdisk.share.storage.db.OfflineResourcesProviderHelper;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
 * An offline download added the way the add-link screen asks: the helper's intent, handed by the
 * service host to the offline-download handler, whose job posts the task to the cloud download
 * service (a local server here) and gives the caller the new task's id, or the server's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadServiceTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();
    private final CountDownLatch done = new CountDownLatch(1);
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
    }

    @Test
    public void addedTaskComesBackWithItsId() throws Exception {
        server.answer = "{\"task_id\":\"4242\",\"rapid_download\":0}";
        add("http://example.com/a.zip");

        assertEquals(1, code);
        assertEquals("4242", OfflineDownloadServiceHelper.getAddRestTaskResponse(result).taskId);
        assertTrue(server.seen, server.seen.contains("2.0/services/cloud_dl") && server.seen.contains("method=add_task")
                && server.seen.contains("source_url=http://example.com/a.zip") && server.seen.contains("save_path=/downloads"));
    }

    @Test
    public void refusedTaskTellsTheCallerTheServersError() throws Exception {
        server.answer = "{\"error_code\":36100,\"error_msg\":\"quota\"}";
        add("http://example.com/b.zip");

        assertEquals(2, code);
        assertEquals(36100, result.getInt("com.torsavio.ERROR"));
    }

    @Test
    public void downloadingTaskIsStoredAsFinishedOnceItsProgressSaysSo() throws Exception {
        OfflineResourcesProviderHelper store = new OfflineResourcesProviderHelper("bduss-dl");
        RestTaskProgressInfo downloading = new RestTaskProgressInfo();
        downloading.status = OfflineResourceEnum.DOWNLOADING.valueOf();
        downloading.savePath = "/downloads/a.zip";
        store.insertOfflineResources(app, Collections.singletonList(OfflineResource.changeRestTaskInfo2OfflineResource("77", downloading)));
        server.answer = "{\"task_info\":{\"77\":{\"result\":0,\"status\":0,\"file_size\":10,\"finished_size\":10,"
                + "\"save_path\":\"/downloads/a.zip\"}}}";

        OfflineDownloadServiceHelper.queryRestTaskProgress(app, receiver,
                store.getOfflineResourcesIdByStatus(app, OfflineResourceEnum.DOWNLOADING));
        runService();

        assertEquals(1, code);
        assertTrue(server.seen, server.seen.contains("method=query_task") && server.seen.contains("task_ids=77")
                && server.seen.contains("op_type=1"));
        assertEquals("[]", store.getOfflineResourcesIdByStatus(app, OfflineResourceEnum.DOWNLOADING).toString());
        assertEquals("[77]", store.getOfflineResourcesIdByStatus(app, OfflineResourceEnum.DOWNLOAD_COMPLETE).toString());
    }

    @Test
    public void listedTasksAreStoredUnderTheirStatus() throws Exception {
        server.answer = "{\"total\":1,\"task_info\":[{\"task_id\":\"88\",\"status\":1,\"task_name\":\"b.zip\","
                + "\"save_path\":\"/downloads/b.zip\",\"source_url\":\"http://example.com/b.zip\"}]}";

        OfflineDownloadServiceHelper.listTaskRestProgress(app, receiver, 20, 0, new ArrayList<>(Arrays.asList(0, 1)));
        runService();

        assertEquals(1, code);
        assertTrue(server.seen, server.seen.contains("method=list_task") && server.seen.contains("status=0,1"));
        assertEquals("[88]", new OfflineResourcesProviderHelper("bduss-dl")
                .getOfflineResourcesIdByStatus(app, OfflineResourceEnum.DOWNLOADING).toString());
    }

    @Test
    public void deletedTasksComeBackByTheirIds() throws Exception {
        server.answer = "{\"request_id\":1}";

        OfflineDownloadServiceHelper.deleteRestTask(app, receiver, new ArrayList<>(Arrays.asList("5", "6")));
        runService();

        assertEquals(1, code);
        assertEquals("[5, 6]", result.getStringArrayList("com.torsavio.RESULT").toString());
        assertTrue(server.seen, server.seen.contains("method=delete_task") && server.seen.contains("task_id=6"));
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
    public void videoPageLinkIsAddedAsAWiseHttpTask() throws Exception {
        server.answer = "{\"task_id\":\"4343\"}";
        RestTaskInfo info = RestTaskInfo.obtainHttpRestTaskInfo();
        info.sourceUrl = "http://example.com/v.mp4";
        info.savePath = "/videos";

        OfflineDownloadServiceHelper.addWiseRestTask(app, receiver, info);
        runService();

        assertEquals(1, code);
        assertEquals("4343", OfflineDownloadServiceHelper.getAddRestTaskResponse(result).taskId);
        assertTrue(server.seen, server.seen.contains("http_type=2") && server.seen.contains("task_from=wise"));
    }

    @Test
    public void taskInfoComesBackWithItsSavePath() throws Exception {
        server.answer = "{\"task_info\":{\"77\":{\"status\":0,\"save_path\":\"/downloads/a.zip\"}}}";

        OfflineDownloadServiceHelper.queryRestTaskInfo(app, receiver, new ArrayList<>(Arrays.asList("77")));
        runService();

        assertEquals(1, code);
        result.setClassLoader(RestTaskInfo.class.getClassLoader());
        assertEquals("/downloads/a.zip",
                OfflineDownloadServiceHelper.getQueryRestTaskListResponse(result).restTaskList.get("77").savePath);
        assertTrue(server.seen, server.seen.contains("task_ids=77") && server.seen.contains("op_type=0"));
    }
}
