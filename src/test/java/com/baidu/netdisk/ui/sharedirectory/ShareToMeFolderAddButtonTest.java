package com.baidu.netdisk.ui.sharedirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.main.HomeEntryActivity;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.R;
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
import org.junit.Before;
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
 * Inside a folder shared with the account (Orchard, uk 8's folder 2, opened on the Shared with me
 * screen) the list's add button shows and opens the new / upload entry for the folder, whose New
 * folder makes the folder in the shared folder, where Orchard lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceContentResolver.class)
public class ShareToMeFolderAddButtonTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private CloudServer cloud;
    private ServiceController<NetdiskService> host;
    private ShareToMeDirectoryActivity page;
    private File joined;

    @Before
    public void openOrchard() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        File state = new File(cloud.drive.folder(), ".cloud");
        joined = new File(state, "joined/8-2");
        joined.mkdirs();
        Files.write(new File(state, "sharedir.json").toPath(),
                "{\"joined\":{\"8-2\":{\"server_filename\":\"Orchard\",\"uk\":8,\"uname\":\"ines\"}}}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(joined, "apple.txt").toPath(), "apple".getBytes(StandardCharsets.UTF_8));
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-joined";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        page = Robolectric.buildActivity(ShareToMeDirectoryActivity.class).setup().get();
        assertTrue(await(() -> shown("Orchard") != null));
        View orchard = shown("Orchard");
        AdapterView<?> list = (AdapterView<?>) orchard.getParent();
        list.performItemClick(orchard, list.getPositionForView(orchard), 0);
        assertTrue(await(() -> shown("apple.txt") != null));
    }

    @After
    public void stop() throws Exception {
        if (host != null) {
            host.destroy();
        }
        LocalCloudServer.stopStandIn(cloud);
        ShadowDeviceContentResolver.clear();
    }

    @Test
    public void theAddButtonShowsAndOpensTheEntryForTheFolder() {
        View add = page.findViewById(R.id.add_new_upload);
        assertTrue("the add button is shown with a size", add.isShown() && add.getWidth() > 0 && add.getHeight() > 0);

        Intent entry = tapAdd();
        assertEquals(HomeEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("/<share>8-2", ((CloudFile) entry.getParcelableExtra("create_folder_path")).getFilePath());
    }

    @Test
    public void newFolderFromTheEntryLandsInTheSharedFolder() throws Exception {
        Robolectric.buildActivity(HomeEntryActivity.class, tapAdd()).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.new_file_folder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.input_edit_text).setText("Seeds");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();

        assertTrue("Orchard lists Seeds", await(() -> shown("Seeds") != null));
        assertTrue("Seeds is made in the shared folder", new File(joined, "Seeds").isDirectory());
    }

    /** Taps the add button shown over Orchard's list: the screen it starts. */
    private Intent tapAdd() {
        page.findViewById(R.id.add_new_upload).performClick();
        return shadowOf(page).getNextStartedActivityForResult().intent;
    }

    /** The shown view holding that text on the Shared with me screen, its list row in a list, null when none. */
    private View shown(String text) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            for (View row = view; view.isShown() && row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row.getParent() instanceof AdapterView) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * Runs the service host the screens start (one instance, as on a device; its results reach the
     * screens on the main thread, as the system hands them) and the main-thread work until done
     * holds (30 s at most): whether it does.
     */
    private boolean await(BooleanSupplier done) throws InterruptedException {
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
        return done.getAsBoolean();
    }
}
