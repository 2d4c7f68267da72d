package com.baidu.netdisk.video.ui.preview.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.video.ui.preview.video.facade.VideoMarkRepository;
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.ServiceHostRequests;
import com.torsavio.kotlin.service.Result;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The video player's marks as the player joins them (VideoMarkRepository, over VideoMarkServiceImpl):
 * each request goes to the service host, whose VideoMarkService runs its job against the cloud
 * stand-in and answers the player's LiveData.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMarkTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer cloud;
    private String fsid;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        AuthBean account = new AuthBean();
        account.bduss = "bduss-m";
        account.bduid = "uid-m";
        AccountUtils.getInstance().saveAuthBean(account);
        Files.write(new File(cloud.drive.folder(), "clip.mp4").toPath(), new byte[64]);
        fsid = cloud.drive.meta("/clip.mp4").getString("fs_id");
    }

    @After
    public void tearDown() throws Exception {
        AccountUtils.getInstance().logout(app);
        LocalCloudServer.stopStandIn(cloud);
    }

    private <T> Result<T> served(LiveData<Result<T>> answer) throws InterruptedException {
        ServiceHostRequests.INSTANCE.serve(app, "VideoMarkService");
        for (int i = 0; i < 200 && answer.getValue() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.getValue();
    }

    @Test
    public void aSavedMarkListsAgainWithItsThumbnailOnTheNextOpen() throws Exception {
        byte[] frame = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The edit dialog's save: the frame is kept where the player keeps it, then the new mark is sent.
        String thumb = new VideoMark("01:05", "", "").getThumbPath(frame, app, "01:05", fsid);
        VideoMarkRepository repository = new VideoMarkRepository(app);
        assertTrue(served(repository.renameMark(new VideoMark("01:05", "Goal", thumb), fsid, "clip.mp4")) instanceof Result.Success);
        new File(thumb).delete();

        Result<List<VideoMark>> listed = served(repository.loadMarks(fsid));

        List<VideoMark> marks = ((Result.Success<List<VideoMark>>) listed).getData();
        assertEquals(1, marks.size());
        assertEquals("01:05", marks.get(0).getMarkTime());
        assertEquals("Goal", marks.get(0).getDesc());
        assertArrayEquals(frame, Files.readAllBytes(new File(marks.get(0).getThumb()).toPath()));
    }
}
