package com.baidu.netdisk.video.appeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.video.appeal.model.AppealInfoResponse;
import com.baidu.netdisk.video.ui.preview.video.VideoAppealManager;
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
 * A video appeal as the video player sends it (VideoAppealManager): the service host hands the
 * intent to VideoAppealService, whose job asks the appeal check of the cloud (a local server here)
 * and answers the player's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAppealTest {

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
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void appeal() throws Exception {
        new VideoAppealManager().submitAppeal(app, "video_player", "{\"fs_id\":9}", receiver, "bduss-v", "uid-v");
        Intent sent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(NetdiskService.class, sent).create().startCommand(0, 1).destroy();
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void anAppealedVideoComesBackWithTheServersVerdict() throws Exception {
        server.answer = "{\"errno\":0,\"request_id\":7,\"banned\":1,\"result\":\"queued\"}";
        appeal();
        assertTrue(server.seen, server.seen.contains("/api/videoappeal/check"));
        assertTrue(server.seen, server.seen.contains("files_info=[\"{\\\"fs_id\\\":9}\"]"));
        assertEquals(1, code);
        AppealInfoResponse info = result.getParcelable("com.torsavio.RESULT");
        assertEquals(1, info.banned);
        assertEquals("queued", info.result);
    }

    @Test
    public void anAppealTheServerRefusesIsAFailure() throws Exception {
        server.answer = "{\"errno\":31045}";
        appeal();
        assertEquals(2, code);
    }
}
