package com.baidu.netdisk.filelist.selectionfunction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filelist.view.FileListWrapperAdapter;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.R;
import com.baidu.netdisk.youth.UserTap;
import com.baidu.netdisk.youth.allfiles.ShadowDeviceContentResolver;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The file tab's selection bar downloads the selected file: Download puts the file on the
 * account's download list, and the running download scheduler fetches it from the cloud stand-in,
 * the phone's copy holding the drive's bytes, and the transfer tab's download list shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceContentResolver.class)
public class DownloadSelectionTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String BDUSS = "bduss-1";
    private static final String TEXT = "the minutes of the board";

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private CloudServer cloud;
    private ServiceController<NetdiskService> host;

    @After
    public void stop() throws Exception {
        if (host != null) {
            host.destroy();
        }
        LocalCloudServer.stopStandIn(cloud);
        ShadowDeviceContentResolver.clear();
    }

    @Test
    public void downloadOnTheSelectionBarFetchesTheSelectedFile() throws Exception {
        // The settings outlive a test here: an earlier diff's success would hold the list back as too soon.
        AppConfig4.getInstance().putBoolean("diff_result", false);
        cloud = LocalCloudServer.startStandIn(app);
        Files.write(new File(cloud.drive.folder(), "notes.txt").toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = BDUSS;
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        // On Wi-Fi (over mobile data the app first asks whether to use it).
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        UserTap.on(home.findViewById(R.id.rb_filelist));
        RecyclerView list = home.findViewById(R.id.main_list_container).findViewById(R.id.list_recycler_view);
        await(() -> list.getAdapter() != null && ((FileListWrapperAdapter) list.getAdapter()).getInner().getItemCount() == 1);

        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, home.getString(R.string.quick_action_download),
                View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();

        await(() -> "110".equals(column("state")));
        assertEquals(TEXT, new String(Files.readAllBytes(new File(column("local_url")).toPath()), StandardCharsets.UTF_8));
        // The transfer tab's download list shows the finished row.
        UserTap.on(home.findViewById(R.id.rb_trans));
        await(() -> {
            ArrayList<View> rows = new ArrayList<>();
            ViewGroup downloads = home.findViewById(R.id.download_task_list_view);
            if (downloads != null) {
                downloads.findViewsWithText(rows, "notes.txt", View.FIND_VIEWS_WITH_TEXT);
            }
            return !rows.isEmpty() && rows.get(0).isShown();
        });
    }

    /** The column of the account's download of /notes.txt, null while there is none. */
    private String column(String name) {
        try (Cursor cursor = app.getContentResolver().query(TransferContract.DownloadTasks.getTasksUri(BDUSS),
                new String[]{name}, "remote_url=?", new String[]{"/notes.txt"}, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Runs the service host the screens start (one instance, as on a device) and the main-thread
     * work until done holds (30 s at most).
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                if (NetdiskService.class.getName().equals(started.getComponent().getClassName())) {
                    onMainThread(started);
                    host = host == null ? Robolectric.buildService(NetdiskService.class, started).create()
                            : host.withIntent(started);
                    host.startCommand(0, 1);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(true, done.getAsBoolean());
    }

    /**
     * A result the service sends reaches the screen on its receiver's handler, the main thread, as
     * the system delivers it (Robolectric's ResultReceiver answers on the sending thread).
     */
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
}
