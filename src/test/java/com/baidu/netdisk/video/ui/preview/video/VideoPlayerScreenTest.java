package com.baidu.netdisk.video.ui.preview.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.baidu.netdisk.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The player screen opened with no video handed over closes at once and says so. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aBlankStartClosesThePageAndSaysSo() {
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(app, VideoPlayerActivity.class)).create().get();

        assertTrue(screen.isFinishing());
        assertEquals(app.getString(R.string.video_play_find_no_source), ShadowToast.getTextOfLatestToast());
    }
}
