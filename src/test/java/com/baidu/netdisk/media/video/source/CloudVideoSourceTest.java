package com.baidu.netdisk.media.video.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.model.SubtitleLocalInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import localcloud.CloudServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A cloud video's source streams it by its cloud path: the smooth (480) stream of the file's path
 * and id, named by the type parameter the player swaps for another resolution. A source with no
 * path has no stream, and its media-info request fails at once as "no server path". Its media info
 * (asked over https, through the service host) gives the stored file's link, size, time and
 * duration; a file no longer on the drive fails with the server's errno.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudVideoSourceTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theSmoothStreamIsBuiltFromTheServerPath() {
        CloudFile file = new CloudFile();
        file.path = "/movies/the trip.mp4";
        file.filename = "the trip.mp4";
        file.id = 7788;
        NormalVideoSource source = new NormalVideoSource(file);

        Uri stream = Uri.parse(source.getOnlineSmoothPath(app));

        assertEquals("/movies/the trip.mp4", stream.getQueryParameter("path"));
        assertEquals("7788", stream.getQueryParameter("fsid"));
        assertEquals("M3U8_AUTO_480", stream.getQueryParameter(source.getTypeParam()));
        assertTrue(stream.getPath().endsWith("/api/streaming"));
    }

    @Test
    public void withoutAServerPathThereIsNoStreamAndTheInfoRequestFails() {
        NormalVideoSource source = new NormalVideoSource(new CloudFile());
        List<String> errors = new ArrayList<>();

        assertNull(source.getOnlineSmoothPath(app));
        source.getOnlineVideoInfo(app, IVideoSource.MediaType.VIDOE, new Callbacks() {
            @Override
            public void onOnlineInfoError(VideoPlayerConstants.VideoType type,
                    VideoPlayerConstants.VideoInfoError error, int errorCode, String message) {
                errors.add(error + " " + errorCode);
            }
        });

        assertEquals("[NO_SERVER_PATH -100001]", errors.toString());
    }

    @Test
    public void theMediaInfoOfTheStoredFileGivesItsLinkSizeTimeAndDuration() throws Exception {
        ((NetDiskApplication) app).onPrivacyAgreed();
        CloudServer server = LocalCloudServer.startStandIn(app);
        SSLSocketFactory platform = LocalCloudServer.trustStandIn(server);
        byte[] song = new byte[48000]; // one MPEG-1 Layer III frame header at 128 kbit/s: 3 seconds
        song[0] = (byte) 0xff;
        song[1] = (byte) 0xfb;
        song[2] = (byte) 0x90;
        Files.write(new File(server.drive.folder(), "song.mp3").toPath(), song);
        try {
            AuthBean account = new AuthBean();
            account.bduss = "bduss-v";
            account.bduid = "uid-v";
            AccountUtils.getInstance().saveAuthBean(account);
            CloudFile file = new CloudFile();
            file.path = "/song.mp3";
            NormalVideoSource source = new NormalVideoSource(file);
            List<String> answers = new ArrayList<>();
            Callbacks callbacks = new Callbacks() {
                @Override
                public void onOnlineVideoInfoFinish(String url) {
                    answers.add(url);
                }

                @Override
                public void onOnlineInfoError(VideoPlayerConstants.VideoType type,
                        VideoPlayerConstants.VideoInfoError error, int errorCode, String message) {
                    answers.add(error + " " + errorCode);
                }
            };

            askMediaInfo(source, callbacks, answers);
            assertEquals("[http://127.0.0.1:" + server.port() + "/rest/2.0/pcs/file?method=download&path=%2Fsong.mp3]",
                    answers.toString());
            assertEquals(48000, source.getSize());
            assertEquals(server.drive.meta("/song.mp3").getLong("server_ctime"), source.getCTime());
            assertEquals(3, source.getDuration());

            new File(server.drive.folder(), "song.mp3").delete();
            answers.clear();
            askMediaInfo(source, callbacks, answers);
            assertEquals("[GET_ONLINE_PLAY_INFO_ERROR -9]", answers.toString());
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(platform);
            LocalCloudServer.stopStandIn(server);
        }
    }

    /** Asks the source's media info, and runs the service start it sends until an answer comes. */
    private void askMediaInfo(NormalVideoSource source, Callbacks callbacks, List<String> answers) throws Exception {
        source.getOnlineVideoInfo(app, IVideoSource.MediaType.AUDIO, callbacks);
        Intent sent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(NetdiskService.class, sent).create().startCommand(0, 1);
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static class Callbacks implements IVideoAsynTaskFinishCallbacker {
        public void onOfflineVideoInfoFinish(String offlinePath) { }
        public void onOnlineVideoInfoFinish(String url) { }
        public void onVideoTitleFinish(String title) { }
        public void onVideoHistoryFinish(int lastPosition, SubtitleLocalInfo lastSubtitle) { }
        public void onTitleAndHistoryFinish(String title, int lastPosition, SubtitleLocalInfo lastSubtitle) { }
        public void onOnlineInfoError(VideoPlayerConstants.VideoType type,
                VideoPlayerConstants.VideoInfoError error, int errorCode, String message) { }
        public void onAdvertiseInfoFinish(int resultCode, long time, String token) { }
        public void onStepStarted(long time, String mDebugStep) { }
        public void onStepFinished(long time, String mDebugStep) { }
        public void onClientTimeMark(String mClientTimeMark) { }
    }
}
