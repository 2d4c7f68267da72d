package com.baidu.netdisk.file.download.component.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filelist.view.FileListWrapperAdapter;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.ui.preview.OpenFileDialog;
import com.baidu.netdisk.utils.path.PathConfig;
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
import org.robolectric.shadows.ShadowStatFs;

/**
 * A file tapped in the file tab opens the open page, which puts its download on the account's
 * preview list through the download module's common provider (FDCommonApi); the running preview
 * scheduler fetches its stored bytes from the cloud stand-in, and the page opens the fetched copy
 * in the app's own reader. A file tapped in the list of a folder shared with the account is
 * fetched the same way, by its path in that folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceContentResolver.class)
public class OpenFileDownloadTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String BDUSS = "bduss-open";
    private static final String TEXT = "the minutes of the board";

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private CloudServer server;
    private ServiceController<NetdiskService> host;

    @After
    public void stop() throws Exception {
        if (host != null) {
            host.destroy();
        }
        if (server != null) {
            LocalCloudServer.stopStandIn(server);
        }
        ShadowDeviceContentResolver.clear();
    }

    @Test
    public void aFileTappedInTheFileTabIsFetchedForTheOpenPage() throws Exception {
        // The settings outlive a test here: an earlier diff's success would hold the list back as too soon.
        AppConfig4.getInstance().putBoolean("diff_result", false);
        server = LocalCloudServer.startStandIn(app);
        Files.write(new File(server.drive.folder(), "minutes.txt").toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        signInOnWifi();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        UserTap.on(home.findViewById(R.id.rb_filelist));
        RecyclerView list = home.findViewById(R.id.main_list_container).findViewById(R.id.list_recycler_view);
        await(() -> list.getAdapter() != null && ((FileListWrapperAdapter) list.getAdapter()).getInner().getItemCount() == 1);

        list.getChildAt(0).performClick();
        OpenFileDialog page = Robolectric.buildActivity(OpenFileDialog.class, openPage()).setup().get();

        await(() -> "110".equals(column("/minutes.txt", "state")));
        assertEquals(TEXT, new String(Files.readAllBytes(new File(column("/minutes.txt", "local_url")).toPath()),
                StandardCharsets.UTF_8));
        await(page::isFinishing);
        // the app's own reader takes the copy: with no default app chosen for txt, no outside app is asked
        boolean reader = false;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(started.toString(), Intent.ACTION_VIEW, started.getAction());
            reader |= started.getComponent() != null
                    && "com.baidu.bdreader.ui.BDReaderActivity".equals(started.getComponent().getClassName());
        }
        assertTrue(reader);
    }

    @Test
    public void aFileOfAFolderSharedWithTheAccountIsFetchedForTheOpenPage() throws Exception {
        // the account joined uk 8's folder 2 (another account's invitation, written by hand), which holds apple.txt
        server = LocalCloudServer.startStandIn(app);
        File state = new File(server.drive.folder(), ".cloud");
        new File(state, "joined/8-2").mkdirs();
        Files.write(new File(state, "sharedir.json").toPath(),
                "{\"joined\":{\"8-2\":{\"server_filename\":\"Orchard\",\"uk\":8}}}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(state, "joined/8-2/apple.txt").toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        signInOnWifi();
        // the service host runs the account's transfers, as it does from the app's start
        host = Robolectric.buildService(NetdiskService.class).create();
        CloudFile file = new CloudFile("/<share>8-2/apple.txt");
        file.filename = "apple.txt";
        file.size = TEXT.length();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.path);

        // as the folder's list (BaseNetdiskFragment) opens a tapped file
        UiRouterHelper.startOpenFileHelperOpenActivityWithFiles(file, Robolectric.buildActivity(Activity.class).setup().get(), paths);
        Robolectric.buildActivity(OpenFileDialog.class, openPage()).setup();

        await(() -> "110".equals(column(file.path, "state")));
        assertEquals(TEXT, new String(Files.readAllBytes(new File(column(file.path, "local_url")).toPath()),
                StandardCharsets.UTF_8));
    }

    /** The account signed in, the app's storage permission granted, and the device on Wi-Fi with room for a copy. */
    private void signInOnWifi() {
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = BDUSS;
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        // The device's storage has room for the copy (the page keeps 4 MB beside the file).
        ShadowStatFs.registerStats(PathConfig.getPreviewDefaultSaveDir(), 10_000, 10_000, 10_000);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
    }

    /** The open page's intent, once a tapped file has started it. */
    private Intent openPage() throws InterruptedException {
        Intent[] opened = new Intent[1];
        await(() -> {
            for (Intent started; opened[0] == null && (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                opened[0] = started.getComponent() != null
                        && OpenFileDialog.class.getName().equals(started.getComponent().getClassName()) ? started : null;
            }
            return opened[0] != null;
        });
        return opened[0];
    }

    /** The column of the account's preview download of the remote path, null while there is none. */
    private String column(String remote, String name) {
        try (Cursor cursor = app.getContentResolver().query(PreviewContract.PreviewTasks.buildTasksUri(BDUSS),
                new String[]{name}, "remote_url=?", new String[]{remote}, null)) {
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
