package com.baidu.netdisk.video.ui.preview.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.preload.video.VideoCacheManager;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.video.ui.preview.video.model.VideoPreview;
import com.baidu.netdisk.video.ui.preview.video.model.VideoPreviewData;
import com.baidu.netdisk.video.ui.preview.video.model.VideoPreviewImage;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.nio.file.Files;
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
 * A video's preview pictures fetched the way the player's preview use case asks
 * (VideoPreview.downloadImages): the intent scheduled for the job service is handed by the service
 * host to VideoPreviewService, whose job downloads each sprite (from a local server here) and cuts
 * it into the small pictures the seek bar shows.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewImagesTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();

    @Before
    public void setUp() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        server.start(app);
        account("bduss-p");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void account(String bduss) {
        AuthBean account = new AuthBean();
        account.bduss = bduss;
        account.bduid = "uid-p";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    private VideoPreview preview() {
        List<VideoPreviewImage> slices = List.of(new VideoPreviewImage(0, 3, 0, 9), new VideoPreviewImage(4, 9, 10, 19));
        return new VideoPreview("md5v", List.of(new VideoPreviewData(0, 19, NetworkConfig.getDomain() + "/sprite?fid=1", slices)), 10, 10);
    }

    /** Runs the scheduled intent through the service host, as the job service does, with the test's receiver. */
    private void runHost(ResultReceiver reply) {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            Intent intent = job.getTransientExtras().getParcelable("");
            if (reply != null) {
                intent.putExtra("android.os.ResultReceiverresultReceiver", reply);
            }
            Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1).destroy();
        }
        scheduler.cancelAll();
    }

    @Test
    public void theSpriteIsDownloadedAndCutIntoThePreviewPictures() throws Exception {
        server.answer = "0123456789";
        preview().downloadImages(app);
        runHost(null);
        File second = new File(VideoCacheManager.getInstance().getPreviewPathByRange(0, 10, "md5v"));
        for (int i = 0; i < 100 && second.length() != 6; i++) {
            Thread.sleep(100);
        }
        assertEquals("0123", new String(Files.readAllBytes(new File(VideoCacheManager.getInstance().getPreviewPathByRange(0, 0, "md5v")).toPath())));
        assertEquals("456789", new String(Files.readAllBytes(second.toPath())));
    }

    @Test
    public void aRequestOfAnotherAccountIsRefused() throws Exception {
        preview().downloadImages(app);
        account("bduss-other");
        CountDownLatch done = new CountDownLatch(1);
        int[] code = new int[1];
        runHost(new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(2, code[0]);
    }
}
