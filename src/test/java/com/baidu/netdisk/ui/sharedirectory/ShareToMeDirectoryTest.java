package com.baidu.netdisk.ui.sharedirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.main.HomeEntryActivity;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.personinfo.ShadowUtilPinyin;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.ui.cloudfile.SubShareDirectorOrFileInfoDialog;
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
 * The Shared with me screen of an account that joined ines's Orchard (uk 8's folder 2, holding
 * apple.txt and pear.txt): inside Orchard the list's add button shows and opens the new / upload
 * entry for the folder, whose New folder makes the folder in the shared folder, where Orchard lists
 * it; Orchard, once opened, downloads from the selection bar, its files fetched with their bytes; a
 * row's More sheet opens its details, a file's with its owner and last editor, the folder's with
 * the size of its files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowDeviceContentResolver.class, ShadowUtilPinyin.class})
public class ShareToMeDirectoryTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String BDUSS = "bduss-joined";

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private CloudServer cloud;
    private ServiceController<NetdiskService> host;
    private ShareToMeDirectoryActivity page;
    private File joined;

    @Before
    public void start() throws Exception {
        cloud = LocalCloudServer.startStandIn(app);
        File state = new File(cloud.drive.folder(), ".cloud");
        joined = new File(state, "joined/8-2");
        joined.mkdirs();
        Files.write(new File(state, "sharedir.json").toPath(),
                "{\"joined\":{\"8-2\":{\"server_filename\":\"Orchard\",\"uk\":8,\"uname\":\"ines\"}}}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(joined, "apple.txt").toPath(), "crisp apples".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(joined, "pear.txt").toPath(), "ripe pears here".getBytes(StandardCharsets.UTF_8));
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
        page = Robolectric.buildActivity(ShareToMeDirectoryActivity.class).setup().get();
        assertTrue(await(() -> shown("Orchard") != null));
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
    public void theAddButtonShowsAndOpensTheEntryForTheFolder() throws Exception {
        openOrchard();
        View add = page.findViewById(R.id.add_new_upload);
        assertTrue("the add button is shown with a size", add.isShown() && add.getWidth() > 0 && add.getHeight() > 0);

        Intent entry = tapAdd();
        assertEquals(HomeEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("/<share>8-2", ((CloudFile) entry.getParcelableExtra("create_folder_path")).getFilePath());
    }

    @Test
    public void newFolderFromTheEntryLandsInTheSharedFolder() throws Exception {
        openOrchard();
        Robolectric.buildActivity(HomeEntryActivity.class, tapAdd()).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.new_file_folder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.input_edit_text).setText("Seeds");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();

        assertTrue("Orchard lists Seeds", await(() -> shown("Seeds") != null));
        assertTrue("Seeds is made in the shared folder", new File(joined, "Seeds").isDirectory());
    }

    @Test
    public void downloadOfAJoinedFolderFetchesItsFiles() throws Exception {
        // Orchard opened (its list fetched) and back, then long-pressed, then Download
        openOrchard();
        page.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(await(() -> shown("Orchard") != null));
        tap(longPress("Orchard"), "Download");

        assertTrue(await(() -> "110".equals(download("state"))));
        assertEquals("crisp apples", new String(Files.readAllBytes(new File(download("local_url")).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFilesDetailsShowItsOwnerAndEditorAndTheLoadingEnds() throws Exception {
        openOrchard();
        Dialog details = details("apple.txt");

        assertEquals("apple.txt", text(details, R.id.info_name).trim());
        assertEquals("0.01KB", text(details, R.id.info_size));
        assertTrue(await(() -> "ines".equals(text(details, R.id.info_owner))));
        assertEquals("ines", text(details, R.id.info_editor));
    }

    @Test
    public void aJoinedFoldersDetailsShowItsFilesSize() throws Exception {
        Dialog details = details("Orchard");

        assertTrue(await(() -> "0.03KB".equals(text(details, R.id.info_size))));
    }

    /** Opens Orchard from the Shared with me list, until it lists apple.txt. */
    private void openOrchard() throws InterruptedException {
        View orchard = shown("Orchard");
        AdapterView<?> list = (AdapterView<?>) orchard.getParent();
        list.performItemClick(orchard, list.getPositionForView(orchard), 0);
        assertTrue(await(() -> shown("apple.txt") != null));
    }

    /** Taps the add button shown over Orchard's list: the screen it starts. */
    private Intent tapAdd() {
        page.findViewById(R.id.add_new_upload).performClick();
        return shadowOf(page).getNextStartedActivityForResult().intent;
    }

    /** Long-presses the listed row named name: the window, with the selection bar shown. */
    private View longPress(String name) {
        View row = shown(name);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        list.getOnItemLongClickListener().onItemLongClick(list, row, list.getPositionForView(row), 0);
        shadowOf(Looper.getMainLooper()).idle();
        return page.getWindow().getDecorView();
    }

    /** Taps the shown control labelled label in window. */
    private static void tap(View window, String label) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        window.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        View control = found.stream().filter(View::isShown).findFirst().orElseThrow();
        while (!control.isClickable()) {
            control = (View) control.getParent();
        }
        UserTap.on(control);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The details dialog of the listed row named name, from its More sheet, once its loading ended. */
    private Dialog details(String name) throws Exception {
        tap(longPress(name), "More");
        UserTap.on(ShadowDialog.getLatestDialog().findViewById(R.id.doc_info_more_details));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(await(() -> !loading.isShowing()));
        Dialog details = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof SubShareDirectorOrFileInfoDialog).findFirst().orElse(null);
        assertNotNull(details);
        assertTrue(details.isShowing());
        return details;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The column of the account's download of Orchard's apple.txt, null while there is none. */
    private String download(String column) {
        try (Cursor cursor = app.getContentResolver().query(TransferContract.DownloadTasks.getTasksUri(BDUSS),
                new String[]{column}, "remote_url=?", new String[]{"/<share>8-2/apple.txt"}, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The shown list row holding that text on the Shared with me screen, null when none. */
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
