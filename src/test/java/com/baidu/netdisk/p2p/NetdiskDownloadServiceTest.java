package com.baidu.netdisk.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class NetdiskDownloadServiceTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private ServiceController<NetdiskDownloadGuardService> guard;

    /** The guard's receiver stays in the process-wide LocalBroadcastManager until the guard is destroyed. */
    @After
    public void destroyTheGuard() {
        if (guard != null) {
            guard.destroy();
        }
    }

    /**
     * The guard service binds the download service; an active download puts it in the foreground
     * with the download's notification, and the end of all downloads releases it.
     */
    @Test
    public void anActiveDownloadKeepsTheDownloadServiceInTheForegroundUntilAllComplete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The agreed start registers the download service that the guard service binds.
        ((NetDiskApplication) app).onPrivacyAgreed();
        NetdiskDownloadService download = Robolectric.buildService(NetdiskDownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, NetdiskDownloadService.class), download.onBind(null));
        guard = Robolectric.buildService(NetdiskDownloadGuardService.class).create();
        idle();

        Notification notification = new NotificationCompat.Builder(app, "100001")
                .setSmallIcon(android.R.drawable.stat_sys_download).build();
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(P2PNotificationCenter.ACTION_DOWNLOAD_ACTIVE)
                .putExtra(P2PNotificationCenter.EXTRA_DOWNLOAD_NOTIFICATION, notification)
                .putExtra(P2PNotificationCenter.EXTRA_DOWNLOAD_ID, 7));
        idle();
        ShadowService service = shadowOf(download);
        assertEquals(7, service.getLastForegroundNotificationId());
        assertFalse(service.isForegroundStopped());

        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(P2PNotificationCenter.ACTION_DOWNLOAD_ALL_COMPLETE));
        idle();
        assertTrue(service.isForegroundStopped());
    }

    /** Runs the main looper while the proxy's delayed bind comes back from its timer thread. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
