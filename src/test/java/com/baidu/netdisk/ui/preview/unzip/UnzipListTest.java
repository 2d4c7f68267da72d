package com.baidu.netdisk.ui.preview.unzip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.recent.RecentConstants;
import com.baidu.netdisk.recent.common.contract.RecentContract2;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.ui.preview.OpenFileDialog;
import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.R;
import com.baidu.netdisk.youth.UserTap;
import com.baidu.netdisk.youth.account.ui.AgreementDialog;
import com.baidu.netdisk.youth.allfiles.ShadowDeviceContentResolver;
import com.baidu.netdisk.youth.service.NetdiskService;
import com.baidu.netdisk.youth.welcome.WelcomeActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import localcloud.CloudServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * An archive tapped in the home screen's file tab opens the archive's page, which lists the
 * entries the cloud stand-in reads from the zip on its drive (the recent list records the archive as
 * viewed); a tapped folder entry lists the entries
 * under it, and a tapped file entry there is unpacked through the preview page's unzip mode and
 * handed to the preview with the link to its bytes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceContentResolver.class)
public class UnzipListTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private CloudServer server;

    @After
    public void stopServer() throws Exception {
        LocalCloudServer.stopStandIn(server);
        ShadowDeviceContentResolver.clear();
    }

    @Test
    public void tappingAZipInTheFileTabListsItsEntriesAndOpensOne() throws Exception {
        Activity page = openArchive();
        try (Cursor recent = app.getContentResolver().query(RecentContract2.getOperationUri().buildUpon().appendPath("All").build(),
                new String[]{RecentContract2.FSID, RecentContract2.OP_TYPE}, null, null, null)) {
            recent.moveToFirst();
            assertEquals(List.of(1L, (long) RecentConstants.OP_TYPE_VIEW), List.of(recent.getLong(0), recent.getLong(1)));
        }
        ListView entries = page.findViewById(R.id.unzip_file_list);

        await(() -> entries.getCount() == 2);
        assertEquals(List.of("docs", "readme.txt  5B"), shown(entries));
        entries.performItemClick(null, 0, 0);
        await(() -> entries.getCount() == 1);
        assertEquals(List.of("a.txt  3B"), shown(entries));

        // the phone has a viewer for text files
        ComponentName viewer = new ComponentName("com.example.viewer", "com.example.viewer.TextViewer");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter text = new IntentFilter(Intent.ACTION_VIEW);
        text.addCategory(Intent.CATEGORY_DEFAULT);
        text.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, text);
        entries.performItemClick(null, 0, 0);
        Intent unzip = shadowOf(page).getNextStartedActivity();
        assertEquals(OpenFileDialog.ACTION_UNZIP_FILE, unzip.getAction());
        OpenFileDialog unpacking = Robolectric.buildActivity(OpenFileDialog.class, unzip).setup().get();
        await(unpacking::isFinishing);
        shadowOf(page).receiveResult(unzip, shadowOf(unpacking).getResultCode(), shadowOf(unpacking).getResultIntent());

        // the link the preview is handed answers the unpacked entry
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(OpenFileDialog.class.getName(), preview.getComponent().getClassName());
        assertEquals("a.txt", preview.getStringExtra(OpenFileDialog.EXTRA_KEY_FILE_NAME));
        URLConnection link = new URL(preview.getStringExtra(OpenFileDialog.EXTRA_KEY_REMOTE_PATH)).openConnection();
        link.setRequestProperty("Cookie", "BDUSS=bduss-1");
        try (InputStream unpacked = link.getInputStream()) {
            assertEquals("abc", new String(unpacked.readAllBytes(), "UTF-8"));
        }
    }

    /** Taps the zip in the file tab and opens the page the tap starts. */
    private Activity openArchive() throws Exception {
        HomeActivity home = openFileTab();
        RecyclerView list = home.findViewById(R.id.main_list_container).findViewById(R.id.list_recycler_view);
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(BusinessUnzipGuideDialogActivity.class, started[0]).setup().get();
    }

    /** Starts the app as the launcher does, signed in, with a zip in the root, and taps the file tab. */
    private HomeActivity openFileTab() throws Exception {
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
        server = LocalCloudServer.startStandIn(app);
        Files.write(new File(server.drive.folder(), "pack.zip").toPath(), zip("docs/a.txt", "abc", "readme.txt", "hello"));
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
        return home;
    }

    /** A zip holding each name with the text after it. */
    private static byte[] zip(String... namesAndTexts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes("UTF-8"));
            }
        }
        return bytes.toByteArray();
    }

    private static List<String> shown(ListView entries) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < entries.getCount(); i++) {
            texts.add(String.valueOf(entries.getItemAtPosition(i)));
        }
        return texts;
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
    }
}
