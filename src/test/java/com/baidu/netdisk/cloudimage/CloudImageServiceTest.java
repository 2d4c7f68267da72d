package com.baidu.netdisk.cloudimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.album.provider.AlbumContract;
import com.baidu.netdisk.cloudimage.model.LocalMediaInfo;
import com.baidu.netdisk.cloudimage.viewmodel.repository.CloudImageRepository;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The album guide's local media summary as the guide asks it (CloudImageRepository over
 * CloudImageService2): the intent scheduled for the job service is handed by the service host to
 * CloudImageService, whose job counts the phone's media that the album provider holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudImageServiceTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Application app = RuntimeEnvironment.getApplication();

    private void media(String path, int category, String suffix, long size, long taken) {
        ContentValues values = new ContentValues();
        values.put("local_url", path);
        values.put("file_category", category);
        values.put("suffix_name", suffix);
        values.put("file_size", size);
        values.put("date_taken", taken);
        values.put("bucket_id", "camera");
        app.getContentResolver().insert(AlbumContract.AlbumLocalMediasTable.buildBdussUri("bduss-media"), values);
    }

    @Test
    public void thePhonesPhotosScreenshotsBurstsAndVideosAreCounted() throws Exception {
        AuthBean account = new AuthBean();
        account.bduss = "bduss-media";
        account.bduid = "uid-media";
        AccountUtils.getInstance().saveAuthBean(account);
        // photos newest first: the second, 5 s before the first, counts as a burst; the third, a
        // minute earlier, does not
        media("/dcim/a.jpg", 3, "jpg", 100, 200_000);
        media("/dcim/b.jpg", 3, "jpg", 50, 195_000);
        media("/dcim/c.jpg", 3, "jpg", 10, 135_000);
        media("/shots/s.png", 4, "screenshot", 7, 0);
        media("/dcim/v.mp4", 1, "mp4", 1000, 0);

        new CloudImageRepository(new CloudImageService2(app)).fetchLocalMediaList();
        Bundle data = runHost();

        List<String> infos = new ArrayList<>();
        for (LocalMediaInfo info : data.<LocalMediaInfo>getParcelableArrayList("com.torsavio.RESULT")) {
            infos.add(info.getCounts() + ":" + info.getSize());
        }
        assertEquals(List.of("3:160", "1:7", "1:50", "1:1000"), infos);
    }

    /** Runs the scheduled intent through the service host, as the job service does; the test's receiver takes the reply. */
    private Bundle runHost() throws InterruptedException {
        CountDownLatch replied = new CountDownLatch(1);
        Bundle[] data = new Bundle[1];
        ResultReceiver reply = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                data[0] = resultCode == 1 ? resultData : null;
                replied.countDown();
            }
        };
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            Intent intent = job.getTransientExtras().getParcelable("");
            intent.putExtra("android.os.ResultReceiverresultReceiver", reply);
            Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1).destroy();
        }
        scheduler.cancelAll();
        assertTrue(replied.await(10, TimeUnit.SECONDS));
        return data[0];
    }
}
