package com.baidu.netdisk.cloudimage.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudimage.operation.model.ImportResultResponse;
import com.baidu.netdisk.cloudimage.operation.viewmodel.repository.CloudImageRepository;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
 * The image pager's album-app operations as its view model asks them (CloudImageRepository over
 * NetdiskAlbumOperation): intents scheduled for the job service and handed by the service host to
 * AlbumOperationService, whose jobs ask the cloud stand-in (which keeps the drive's pictures the
 * account imported into the album app) and answer the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumOperationServiceTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String RECEIVER = "android.os.ResultReceiverresultReceiver";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private CloudServer cloud;
    private CountDownLatch replied;
    private int code;
    private Bundle data;
    private final ResultReceiver reply = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            code = resultCode;
            data = resultData;
            replied.countDown();
        }
    };

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        cloud.log = requests::add;
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
    }

    /** Puts pictures on the drive and returns their fs_ids. */
    private long[] pictures(String... paths) throws Exception {
        long[] ids = new long[paths.length];
        for (int i = 0; i < paths.length; i++) {
            Files.createDirectories(cloud.drive.file(paths[i]).getParentFile().toPath());
            Files.write(cloud.drive.file(paths[i]).toPath(), paths[i].getBytes("UTF-8"));
            ids[i] = cloud.drive.meta(paths[i]).getLong("fs_id");
        }
        return ids;
    }

    /** Runs the scheduled intents through the service host, as the job service does; the test's receiver takes the reply. */
    private void runHost() throws InterruptedException {
        replied = new CountDownLatch(1);
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            Intent intent = job.getTransientExtras().getParcelable("");
            intent.putExtra(RECEIVER, reply);
            Robolectric.buildService(NetdiskService.class, intent).create().startCommand(0, 1).destroy();
        }
        scheduler.cancelAll();
        assertTrue(replied.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void theDrivesPicturesImportedToTheAlbumAppAreCounted() throws Exception {
        AppConfig4.getInstance().putBoolean("key_is_first_imported", true);
        long[] ids = pictures("/photos/a.jpg", "/photos/b.jpg");

        new CloudImageRepository(new NetdiskAlbumOperation(app)).importFiles(new long[]{ids[0], ids[1], 999});
        runHost();

        assertEquals(1, code);
        ImportResultResponse result = data.getParcelable("com.torsavio.RESULT");
        assertEquals(2, result.getSuccessNum());
        assertTrue(result.isFirstImport());
        // The job clears the flag just after it answers the receiver, on its own thread.
        for (int i = 0; i < 100 && AppConfig4.getInstance().getBoolean("key_is_first_imported", true); i++) {
            Thread.sleep(50);
        }
        assertFalse(AppConfig4.getInstance().getBoolean("key_is_first_imported", true));
    }

    @Test
    public void anAccountThatImportedUsesTheAlbumApp() throws Exception {
        new CloudImageRepository(new NetdiskAlbumOperation(app)).importFiles(pictures("/photos/a.jpg"));
        runHost();

        new CloudImageRepository(new NetdiskAlbumOperation(app)).queryHasImportedAlbum();
        runHost();

        assertEquals(1, code);
        assertTrue(data.getBoolean("com.torsavio.RESULT"));
        assertTrue(AppConfig4.getInstance().getBoolean("key_is_yike_user"));
    }

    @Test
    public void anotherAccountsImportIsRefusedWithoutAsking() throws Exception {
        new NetdiskAlbumOperation(app).importImages(new Evidence("uid-2", "bduss-2"), new long[]{11});
        runHost();

        assertEquals(2, code);
        assertTrue(requests.toString(), requests.isEmpty());
    }
}
