package com.baidu.netdisk.similarity.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.similarity.io.model.UploadSimilarityResponse;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;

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
 * A similarity report (service type 47) goes through the service host to its handler, whose job
 * posts the type and the data to the image report endpoint and answers the sender's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadSimilarityTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();
    private final CountDownLatch answered = new CountDownLatch(1);
    private final int[] code = new int[1];
    private final Bundle[] data = new Bundle[1];

    @Before
    public void setUp() throws Exception {
        server.start(app);
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AccountUtils.getInstance().logout(app);
    }

    private void report(String json) throws Exception {
        UploadSimilarityStarter.startUpload(app, 2, json, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                data[0] = resultData;
                answered.countDown();
            }
        });
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1).destroy();
        assertTrue(answered.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void reportReachesTheServerAndAnswersTheSender() throws Exception {
        server.answer = "{\"errno\":0,\"request_id\":5,\"succ_fsids\":[11,12]}";

        report("[{\"fsid\":11}]");

        assertTrue(server.seen, server.seen.startsWith("/aipic/image/report"));
        assertTrue(server.seen, server.seen.contains("type=2") && server.seen.contains("params=[{\"fsid\":11}]"));
        assertEquals(1, code[0]);
        UploadSimilarityResponse response = data[0].getParcelable("com.torsavio.RESULT");
        assertEquals(2, response.succFsids.size());
    }

    @Test
    public void refusedReportIsAnsweredAsFailed() throws Exception {
        server.answer = "{\"errno\":2}";

        report("[{\"fsid\":11}]");

        assertEquals(2, code[0]);
    }

    @Test
    public void emptyReportIsAnsweredAsFailed() throws Exception {
        report("");

        assertEquals(2, code[0]);
    }
}
