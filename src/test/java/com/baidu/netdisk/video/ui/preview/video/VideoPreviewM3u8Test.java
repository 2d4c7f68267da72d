package com.baidu.netdisk.video.ui.preview.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.preload.video.VideoCacheManager;
import com.baidu.netdisk.preview.image.component.caller.VideoRouterCaller;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoPreviewViewModel;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import localcloud.CloudServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The player's seek-bar preview as the player screen asks for it (its preview view model's
 * postVideoInfo): InitVideoPreviewUseCase sends the m3u8 download (service type 48) to the service
 * host, whose M3u8DownloadService fetches the preview playlist (the cloud stand-in's, computed from
 * the stored video) into the preview cache; the parsed playlist then has its sprite downloaded and
 * cut into pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewM3u8Test {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    /** The stand-in's bytes of the video per preview strip. */
    private static final int MEDIA_PIECE = 65536;

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePreviewPlaylistAndItsPicturesComeFromTheStoredVideo() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        CloudServer server = LocalCloudServer.startStandIn(app);
        byte[] video = new byte[MEDIA_PIECE + 6];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) i;
        }
        new File(server.drive.folder(), "movies").mkdirs();
        Files.write(new File(server.drive.folder(), "movies/long.mp4").toPath(), video);
        try {
            AuthBean account = new AuthBean();
            account.bduss = "bduss-m";
            account.bduid = "uid-m";
            AccountUtils.getInstance().saveAuthBean(account);
            shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
            CloudFile file = new CloudFile();
            file.path = "/movies/long.mp4";
            file.filename = "long.mp4";
            VideoRouterCaller.playVideo(app, Collections.singletonList(file), null, true, 0);
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            VideoPreviewViewModel model = new ViewModelProvider(screen.getViewModelStore(),
                    new ViewModelProvider.NewInstanceFactory()).get(VideoPreviewViewModel.class);

            model.postVideoInfo("md5m", file.path);
            Intent[] sent = new Intent[1];
            waitFor(() -> sent[0] != null || (sent[0] = m3u8Start()) != null);
            Robolectric.buildService(NetdiskService.class, sent[0]).create().startCommand(0, 1);
            JobScheduler jobs = app.getSystemService(JobScheduler.class);
            waitFor(() -> !spriteJobs(jobs).isEmpty()); // the sprite's download, the parse's last step

            // two strips: the video's first 64 KiB and its last 6 bytes, ten seconds each
            assertTrue(new String(Files.readAllBytes(new File(VideoCacheManager.getInstance().getTsMd5("md5m")).toPath()))
                    .startsWith("#EXTM3U\n#EXTINF:20,10:" + MEDIA_PIECE + ",10:6\n"));
            assertEquals(Integer.valueOf(10), model.getVideoPreview().getSmallImageInterval());
            for (Intent sprite : spriteJobs(jobs)) {
                Robolectric.buildService(NetdiskService.class, sprite).create().startCommand(0, 1);
            }
            File second = new File(VideoCacheManager.getInstance().getPreviewPathByRange(0, 10, "md5m"));
            waitFor(() -> second.length() == 6);
            assertArrayEquals(Arrays.copyOfRange(video, MEDIA_PIECE, video.length), Files.readAllBytes(second.toPath()));
        } finally {
            LocalCloudServer.stopStandIn(server);
        }
    }

    /** The m3u8 download's service start (type 48) among those the screen made. */
    private Intent m3u8Start() {
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            if (sent.getIntExtra("com.torsavio.EXTRA_SERVICE_TYPE", -1) == 48) {
                return sent;
            }
        }
        return null;
    }

    /** The sprite downloads that the parsed playlist schedules. */
    private static List<Intent> spriteJobs(JobScheduler jobs) {
        List<Intent> found = new ArrayList<>();
        for (JobInfo job : jobs.getAllPendingJobs()) {
            Intent intent = job.getTransientExtras().getParcelable("");
            if (intent != null && intent.hasCategory("VideoPreviewService")) {
                found.add(intent);
            }
        }
        return found;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
