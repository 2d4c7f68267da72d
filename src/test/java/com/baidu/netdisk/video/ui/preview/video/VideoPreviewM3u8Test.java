package com.baidu.netdisk.video.ui.preview.video;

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
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.preload.video.VideoCacheManager;
import com.baidu.netdisk.preview.image.component.caller.VideoRouterCaller;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoPreviewViewModel;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The player's seek-bar preview as the player screen asks for it (its preview view model's
 * postVideoInfo): InitVideoPreviewUseCase sends the m3u8 download (service type 48) to the service
 * host, whose M3u8DownloadService fetches the preview playlist (from a local server here) into the
 * preview cache; the parsed playlist then has its sprite downloaded and cut into pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewM3u8Test {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void thePreviewPlaylistAndItsSpriteAreDownloadedIntoThePreviewCache() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        server.start(app);
        String playlist = "#EXTM3U\n#EXTINF:20,10:4,10:6\n" + NetworkConfig.getDomain() + "/sprite?fid=1\n#EXT-X-ENDLIST\n";
        server.answer = playlist;
        try (FileWriter writer = new FileWriter(new File(app.getExternalFilesDir(""), "netdiskdebugset"), true)) {
            writer.write("m3u8_download_domain=" + NetworkConfig.getDomain().substring("http://".length()) + "\n");
        }
        Field config = DebugSetConfig.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null); // re-read with the m3u8 host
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

        assertEquals(playlist, new String(Files.readAllBytes(new File(VideoCacheManager.getInstance().getTsMd5("md5m")).toPath())));
        assertEquals(Integer.valueOf(10), model.getVideoPreview().getSmallImageInterval());
        server.answer = "0123456789";
        for (Intent sprite : spriteJobs(jobs)) {
            Robolectric.buildService(NetdiskService.class, sprite).create().startCommand(0, 1);
        }
        File second = new File(VideoCacheManager.getInstance().getPreviewPathByRange(0, 10, "md5m"));
        waitFor(() -> second.length() == 6);
        assertEquals("456789", new String(Files.readAllBytes(second.toPath())));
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
