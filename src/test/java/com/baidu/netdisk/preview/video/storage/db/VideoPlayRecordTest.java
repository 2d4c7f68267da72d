package com.baidu.netdisk.preview.video.storage.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.preview.video.callback.VideoRecorderCallBack;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.video.ui.preview.video.helper.VideoPlayRecordHelper;
import com.baidu.netdisk.youth.NetDiskApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The player keeps a video's play position the way it saves it when it stops
 * (VideoPlayerPresenter.savePlayHistory through VideoPlayRecordHelper): the record goes to the
 * video record provider that the manifest registers for the records' authority, and the player's
 * video source reads it back when the video is opened again (NormalVideoSource.getVideoPlayHistory);
 * a video with no record starts from the beginning.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayRecordTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aSavedPositionIsWhereTheVideoResumesAndALaterSaveMovesIt() throws Exception {
        signIn("bduss-video-a");
        CloudFile movie = video("movie.mp4", "md5-movie");

        assertTrue(save(movie, 4200));
        assertEquals(4200, resumePosition(movie));

        assertTrue(save(movie, 9000));
        assertEquals(9000, resumePosition(movie));
        assertEquals(0, resumePosition(video("other.mp4", "md5-other")));
    }

    private void signIn(String bduss) {
        ((NetDiskApplication) app).onPrivacyAgreed();
        AuthBean account = new AuthBean();
        account.bduss = bduss;
        account.bduid = "uid-" + bduss;
        AccountUtils.getInstance().saveAuthBean(account);
    }

    private static CloudFile video(String name, String md5) {
        CloudFile file = new CloudFile();
        file.filename = name;
        file.path = "/videos/" + name;
        file.md5 = md5;
        return file;
    }

    /** As savePlayHistory saves it: the title, the md5 and the position, on the helper's thread. */
    private boolean save(CloudFile file, long position) throws InterruptedException {
        final boolean[] saved = new boolean[1];
        final CountDownLatch done = new CountDownLatch(1);
        VideoPlayRecordHelper.getInstance().recordPlayWithMd5(app, file.filename, file.md5, position,
                new VideoRecorderCallBack() {
                    @Override
                    public void setRecording(boolean isOpen) {
                        saved[0] = isOpen;
                        done.countDown();
                    }

                    @Override
                    public void setMuted(boolean isOpen) {
                    }

                    @Override
                    public void onRecordSaved(String a, String b, String c, String d, int e, String f, String g,
                            String h) {
                    }

                    @Override
                    public void onStatusChanged(int status) {
                    }
                });
        assertTrue("not saved in time", done.await(10, TimeUnit.SECONDS));
        return saved[0];
    }

    /** The position the player's source hands back when the video opens. */
    private int resumePosition(CloudFile file) throws InterruptedException {
        final int[] position = {-1};
        IVideoAsynTaskFinishCallbacker callbacker = (IVideoAsynTaskFinishCallbacker) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IVideoAsynTaskFinishCallbacker.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onVideoHistoryFinish")) {
                        position[0] = (Integer) args[0];
                    }
                    return null;
                });
        new NormalVideoSource(file).getVideoPlayHistory(app, file.filename, callbacker);
        for (int i = 0; i < 500 && position[0] < 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return position[0];
    }
}
