package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.personinfo.ShadowUtilPinyin;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.ui.sharedirectory.ShareToMeDirectoryActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.UserTap;
import com.baidu.netdisk.youth.allfiles.ShadowDeviceContentResolver;
import com.baidu.netdisk.youth.service.NetdiskService;

import java.io.File;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The details of a file in a folder shared with the account: its row's More sheet opens the
 * details dialog (SubShareDirectorOrFileInfoDialog), which shows the file and asks the app's
 * service, through the share-directory proxy and the provider, for the file's meta from the cloud
 * stand-in; the answer ends its loading, and the folder's members from it give the names of its
 * owner and of the file's last editor. A joined folder's details show the size of its files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowDeviceContentResolver.class, ShadowUtilPinyin.class})
public class JoinedFileDetailsTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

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
    public void theMoreSheetsDetailsShowTheFileItsOwnerAndEditorAndTheLoadingEnds() throws Exception {
        ShareToMeDirectoryActivity page = start();
        View orchard = shown(page.getWindow().getDecorView(), "Orchard");
        AdapterView<?> list = (AdapterView<?>) orchard.getParent();
        list.performItemClick(orchard, list.getPositionForView(orchard), 0);
        await(() -> shown(page.getWindow().getDecorView(), "apple.txt") != null);
        Dialog details = details(page, "apple.txt");

        assertEquals("apple.txt", text(details, R.id.info_name).trim());
        assertEquals("0.01KB", text(details, R.id.info_size));
        await(() -> "ines".equals(text(details, R.id.info_owner)));
        assertEquals("ines", text(details, R.id.info_editor));
    }

    @Test
    public void aJoinedFoldersDetailsShowItsFilesSize() throws Exception {
        ShareToMeDirectoryActivity page = start();
        Dialog details = details(page, "Orchard");

        await(() -> "0.03KB".equals(text(details, R.id.info_size)));
    }

    /** The Shared with me screen of a signed-in account that joined ines's Orchard (apple.txt, pear.txt), listed. */
    private ShareToMeDirectoryActivity start() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        File state = new File(cloud.drive.folder(), ".cloud");
        new File(state, "joined/8-2").mkdirs();
        Files.writeString(new File(state, "sharedir.json").toPath(),
                "{\"joined\":{\"8-2\":{\"server_filename\":\"Orchard\",\"uk\":8,\"uname\":\"ines\"}}}");
        Files.writeString(new File(state, "joined/8-2/apple.txt").toPath(), "crisp apples");
        Files.writeString(new File(state, "joined/8-2/pear.txt").toPath(), "ripe pears here");
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-info";
        auth.bduid = "48";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        ShareToMeDirectoryActivity page = Robolectric.buildActivity(ShareToMeDirectoryActivity.class).setup().get();
        await(() -> shown(page.getWindow().getDecorView(), "Orchard") != null);
        return page;
    }

    /** The details dialog of the listed row named name, from its More sheet, once its loading ended. */
    private Dialog details(ShareToMeDirectoryActivity page, String name) throws Exception {
        View row = shown(page.getWindow().getDecorView(), name);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getPositionForView(row), 0);
        shadowOf(Looper.getMainLooper()).idle();
        View more = shown(page.getWindow().getDecorView(), "More");
        while (!more.isClickable()) {
            more = (View) more.getParent();
        }
        UserTap.on(more);
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.on(ShadowDialog.getLatestDialog().findViewById(R.id.doc_info_more_details));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        Dialog details = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof SubShareDirectorOrFileInfoDialog).findFirst().orElse(null);
        assertNotNull(details);
        assertEquals(true, details.isShowing());
        return details;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The shown view holding that text, its list row where it is in a list, null when none. */
    private static View shown(View window, String text) {
        ArrayList<View> found = new ArrayList<>();
        window.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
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

    /**
     * Runs the service host the screens start and the main-thread work until done holds (30 s at
     * most), each result reaching its receiver on the main thread, as the system delivers it.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                if (NetdiskService.class.getName().equals(started.getComponent().getClassName())) {
                    ResultReceiver receiver = started.getParcelableExtra(BaseExtras.RESULT_RECEIVER);
                    if (receiver != null) {
                        started.putExtra(BaseExtras.RESULT_RECEIVER, new ResultReceiver(null) {
                            @Override
                            protected void onReceiveResult(int resultCode, Bundle resultData) {
                                new Handler(Looper.getMainLooper()).post(() -> receiver.send(resultCode, resultData));
                            }
                        });
                    }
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
}
