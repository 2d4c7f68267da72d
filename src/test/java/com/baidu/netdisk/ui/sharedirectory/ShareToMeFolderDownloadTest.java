package com.baidu.netdisk.ui.sharedirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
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
 * A folder shared with the account, selected on the Shared with me screen (once opened, so its
 * files are in the share-directory table), downloads from the selection bar: its files go on the
 * account's download list and are fetched from the cloud stand-in with their bytes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceContentResolver.class)
public class ShareToMeFolderDownloadTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String BDUSS = "bduss-joined";
    private static final String TEXT = "a crisp apple";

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
    public void downloadOfAJoinedFolderFetchesItsFiles() throws Exception {
        // the account joined uk 8's folder 2 (another account's invitation, written by hand), which holds apple.txt
        cloud = LocalCloudServer.startStandIn(app);
        File state = new File(cloud.drive.folder(), ".cloud");
        new File(state, "joined/8-2").mkdirs();
        Files.write(new File(state, "sharedir.json").toPath(),
                "{\"joined\":{\"8-2\":{\"server_filename\":\"Orchard\",\"uk\":8,\"uname\":\"ines\"}}}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(state, "joined/8-2/apple.txt").toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = BDUSS;
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        ShareToMeDirectoryActivity page = Robolectric.buildActivity(ShareToMeDirectoryActivity.class).setup().get();

        // Orchard opened (its list fetched) and back, then long-pressed, then Download
        await(() -> shown(page, "Orchard") != null);
        View orchard = shown(page, "Orchard");
        AdapterView<?> list = (AdapterView<?>) orchard.getParent();
        list.performItemClick(orchard, list.getPositionForView(orchard), 0);
        await(() -> shown(page, "apple.txt") != null);
        page.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        await(() -> shown(page, "Orchard") != null);
        View row = shown(page, "Orchard");
        list = (AdapterView<?>) row.getParent();
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getPositionForView(row), 0);
        shadowOf(Looper.getMainLooper()).idle();
        View download = shown(page, "Download");
        while (!download.isClickable()) {
            download = (View) download.getParent();
        }
        download.performClick();

        await(() -> "110".equals(column("state")));
        assertEquals(TEXT, new String(Files.readAllBytes(new File(column("local_url")).toPath()), StandardCharsets.UTF_8));
    }

    /** The shown view holding that text, its list row where it is in a list, null when none. */
    private static View shown(ShareToMeDirectoryActivity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            for (View row = view; view.isShown() && row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row.getParent() instanceof AdapterView) {
                    return row;
                }
            }
            if (view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** The column of the account's download of the folder's apple.txt, null while there is none. */
    private String column(String name) {
        try (Cursor cursor = app.getContentResolver().query(TransferContract.DownloadTasks.getTasksUri(BDUSS),
                new String[]{name}, "remote_url=?", new String[]{"/<share>8-2/apple.txt"}, null)) {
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
        assertTrue(done.getAsBoolean());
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
