package com.baidu.netdisk.ui.localfile.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.ui.preview.OpenFileDialog;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.R;
import com.baidu.netdisk.youth.UserTap;
import com.baidu.netdisk.youth.account.ui.AgreementDialog;
import com.baidu.netdisk.youth.allfiles.ShadowDeviceContentResolver;
import com.baidu.netdisk.youth.service.NetdiskService;
import com.baidu.netdisk.youth.welcome.WelcomeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A torrent tapped in the home screen's file tab: the preview page reads the torrent's files from
 * the cloud's offline-download service and opens the torrent's page, which lists them; the files
 * left chosen there are added as an offline (BT) download of the torrent, saved beside it. A torrent
 * the service cannot find is reported on the preview page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceContentResolver.class)
public class TorrentFileListTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private final LocalCloudServer server = new LocalCloudServer();

    @After
    public void stopServer() throws Exception {
        server.stop();
        ShadowDeviceContentResolver.clear();
    }

    @Test
    public void aTorrentsChosenFilesAreDownloadedOffline() throws Exception {
        Activity preview = tapTorrent("{\"request_id\":1,\"total\":2,\"torrent_info\":{\"sha1\":\"5a1b\",\"file_count\":2,"
                + "\"real_file_count\":2,\"file_info\":[{\"file_name\":\"movie.mkv\",\"size\":2048},"
                + "{\"file_name\":\"readme.txt\",\"size\":5120}]}}");
        await(preview::isFinishing);
        Activity torrent = Robolectric.buildActivity(BTFileListActivity.class, shadowOf(preview).getNextStartedActivity())
                .setup().get();
        ListView files = torrent.findViewById(R.id.bt_file_list);
        assertEquals("movie.torrent", ((TextView) torrent.findViewById(R.id.bt_file_list_title)).getText().toString());
        assertEquals("movie.mkv  2.00KB", files.getItemAtPosition(0));
        assertEquals("readme.txt  5.00KB", files.getItemAtPosition(1));

        files.performItemClick(null, 1, 1);
        assertEquals("Download offline (1)", ((TextView) torrent.findViewById(R.id.bt_file_list_download)).getText().toString());
        server.answer = "{\"request_id\":2,\"task_id\":\"777\",\"rapid_download\":0}";
        torrent.findViewById(R.id.bt_file_list_download).performClick();
        await(torrent::isFinishing);

        assertTrue(server.seen, server.seen.startsWith("/api/2.0/services/cloud_dl "));
        for (String param : new String[]{"method=add_task", "type=2", "source_path=/movie.torrent",
                "save_path=/&", "file_sha1=5a1b", "selected_idx=1&"}) {
            assertTrue(server.seen, server.seen.contains(param));
        }
        assertEquals("Added to offline downloads", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTorrentTheServiceCannotFindIsReported() throws Exception {
        Activity preview = tapTorrent("{\"request_id\":1,\"error_code\":36010,\"error_msg\":\"file does not exist\"}");
        await(() -> "The torrent file does not exist".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(preview.isFinishing());
    }

    /**
     * Starts the app as the launcher does, signed in, with a torrent in the file tab's root, taps it
     * and opens the preview page the tap starts; the offline-download service answers torrentInfo.
     */
    private Activity tapTorrent(String torrentInfo) throws Exception {
        // Loads that an earlier test class left running end here (their cursors are on that test's resolver).
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (ClassCastException leftOver) {
                // a cursor of an earlier test
            }
        }
        AppConfig4.getInstance().putBoolean("diff_result", false);
        new SortConfig("sort_config_file_list").setSortRule(1);
        new SortConfig("sort_config_file_list").setSortOrder(1);
        server.start(app);
        server.serveFiles("/movie.torrent");
        server.files.get(0).put("category", 7);
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        Activity agreement = Robolectric.buildActivity(AgreementDialog.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        UserTap.on(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_confirm));
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                shadowOf(agreement).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        UserTap.on(home.findViewById(R.id.rb_filelist));
        RecyclerView list = home.findViewById(R.id.main_list_container).findViewById(R.id.list_recycler_view);
        await(() -> list.getChildCount() == 1);

        server.answer = torrentInfo;
        list.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        await(() -> started[0] != null || (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(OpenFileDialog.class, started[0]).setup().get();
    }

    /** A result the service sends reaches the screen on the main thread, as the system delivers it. */
    private static void onMainThread(Intent request) {
        ResultReceiver receiver = request.getParcelableExtra(BaseExtras.RESULT_RECEIVER);
        if (receiver != null) {
            request.putExtra(BaseExtras.RESULT_RECEIVER, new ResultReceiver(null) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    new Handler(Looper.getMainLooper()).post(() -> receiver.send(resultCode, resultData));
                }
            });
        }
    }

    /** Runs the services the screens start and their main-thread work until done holds (30 s at most). */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                if (NetdiskService.class.getName().equals(started.getComponent().getClassName())) {
                    onMainThread(started);
                    Robolectric.buildService(NetdiskService.class, started).create().startCommand(0, 1);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
