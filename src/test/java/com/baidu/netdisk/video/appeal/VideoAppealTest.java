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

import java.io.File;
import java.nio.file.Files;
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

/**
 * A video appeal as the video player sends it (VideoAppealManager): the service host hands the
 * intent to VideoAppealService, whose job asks the appeal check of the cloud (the stand-in here)
 * about the video's md5 and answers the player's receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAppealTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch done = new CountDownLatch(1);
    private CloudServer cloud;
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
        cloud = LocalCloudServer.startStandIn(app);
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    private AppealInfoResponse appeal(String md5) throws Exception {
        new VideoAppealManager().submitAppeal(app, "video_play", md5, receiver, "bduss-v", "uid-v");
        Intent sent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(NetdiskService.class, sent).create().startCommand(0, 1).destroy();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.getParcelable("com.torsavio.RESULT");
    }

    @Test
    public void aVideoOfTheDriveThatNobodyAppealedMayBeAppealed() throws Exception {
        Files.write(new File(cloud.drive.folder(), "clip.mp4").toPath(), new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'});
        AppealInfoResponse info = appeal(cloud.drive.meta("/clip.mp4").getString("md5"));

        assertEquals(1, code);
        assertEquals(0, info.errno);
        assertEquals(0, info.banned);
    }

    @Test
    public void aVideoNotOnTheDriveIsRefused() throws Exception {
        AppealInfoResponse info = appeal("0123456789abcdef0123456789abcdef");

        assertEquals(2, code);
        assertEquals(-9, info.errno);
    }
}
