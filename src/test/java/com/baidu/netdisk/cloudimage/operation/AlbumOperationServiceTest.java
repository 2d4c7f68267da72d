package com.baidu.netdisk.cloudimage.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
 * The image pager's album-app operations as its view model asks them (CloudImageRepository over
 * NetdiskAlbumOperation): intents scheduled for the job service and handed by the service host to
 * AlbumOperationService, whose jobs ask the server (a local one here) and answer the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumOperationServiceTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String RECEIVER = "android.os.ResultReceiverresultReceiver";
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();
    private final CountDownLatch replied = new CountDownLatch(1);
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
        server.start(app);
        AuthBean account = new AuthBean();
        account.bduss = "bduss-1";
        account.bduid = "uid-1";
        AccountUtils.getInstance().saveAuthBean(account);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Runs the scheduled intents through the service host, as the job service does; the test's receiver takes the reply. */
    private void runHost() throws InterruptedException {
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
    public void picturesImportedToTheAlbumAppAreSentByIdAndCounted() throws Exception {
        AppConfig4.getInstance().putBoolean("key_is_first_imported", true);
        server.answer = "{\"errno\":0,\"succ_num\":2,\"album_id\":7,\"is_first\":1}";

        new CloudImageRepository(new NetdiskAlbumOperation(app)).importFiles(new long[]{11, 12});
        runHost();

        assertEquals(1, code);
        ImportResultResponse result = data.getParcelable("com.torsavio.RESULT");
        assertEquals(2, result.getSuccessNum());
        assertTrue(result.isFirstImport());
        assertTrue(server.seen, server.seen.startsWith("/youai/import/v1/sync") && server.seen.contains("fsid_list=[11,12]"));
        // The job clears the flag just after it answers the receiver, on its own thread.
        for (int i = 0; i < 100 && AppConfig4.getInstance().getBoolean("key_is_first_imported", true); i++) {
            Thread.sleep(50);
        }
        assertFalse(AppConfig4.getInstance().getBoolean("key_is_first_imported", true));
    }

    @Test
    public void whetherTheAccountUsesTheAlbumAppIsAskedAndKept() throws Exception {
        server.answer = "{\"errno\":0,\"is_active\":1}";

        new CloudImageRepository(new NetdiskAlbumOperation(app)).queryHasImportedAlbum();
        runHost();

        assertEquals(1, code);
        assertTrue(data.getBoolean("com.torsavio.RESULT"));
        assertTrue(server.seen, server.seen.startsWith("/youai/user/v1/outer/getuinfo"));
        assertTrue(AppConfig4.getInstance().getBoolean("key_is_yike_user"));
    }

    @Test
    public void anotherAccountsImportIsRefusedWithoutAsking() throws Exception {
        new NetdiskAlbumOperation(app).importImages(new Evidence("uid-2", "bduss-2"), new long[]{11});
        runHost();

        assertEquals(2, code);
        assertNull(server.seen);
    }
}
