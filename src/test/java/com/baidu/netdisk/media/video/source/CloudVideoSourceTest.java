package com.baidu.netdisk.media.video.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.model.SubtitleLocalInfo;
import com.baidu.netdisk.preview.video.source.IVideoSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A cloud video's source streams it by its cloud path: the smooth (480) stream of the file's path
 * and id, named by the type parameter the player swaps for another resolution. A source with no
 * path has no stream, and its media-info request fails at once as "no server path".
 */
@RunWith(RobolectricTestRunner.class)
public class CloudVideoSourceTest {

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
