package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.document.ui.view.logic.DocumentCollectLogic;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.UserTap;
import com.baidu.netdisk.youth.allfiles.ShadowDeviceContentResolver;
import com.baidu.netdisk.youth.service.NetdiskService;
import com.torsavio.kotlin.service.Result;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Favourites on the folder screen (OpenNetdiskActivity, as action_open_file opens the drive's
 * root) over the cloud stand-in: a row's More sheet adds the file to the favourites or takes it
 * off them, the row's title carries the favourite's mark, and the document preview asks the
 * service host whether a file is a favourite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceContentResolver.class)
public class FavouritesTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private CloudServer cloud;
    private OpenNetdiskActivity folder;
    private ListView list;
    private long notes;

    @After
    public void stopServer() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
        ShadowDeviceContentResolver.clear();
    }

    @Test
    public void addingFromTheMoreSheetMarksTheRowAndOffersItsRemoval() throws Exception {
        openRoot(false);

        moreSheetOf("notes.txt");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Add to favourites");

        await(() -> ShadowToast.showedToast("Added to favourites.") && marked("notes.txt"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("Added to favourites."));
        assertTrue(favourites().contains("\"" + notes + "\""));
        assertTrue(marked("notes.txt"));
        moreSheetOf("notes.txt");
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove from favourites"));
    }

    @Test
    public void aFavouriteTheServerListsIsMarkedAndTheMoreSheetRemovesIt() throws Exception {
        openRoot(true);
        await(() -> marked("notes.txt"));
        assertTrue(marked("notes.txt"));
        assertFalse(marked("plan.txt"));

        moreSheetOf("notes.txt");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove from favourites");

        await(() -> ShadowToast.showedToast("Removed from favourites.") && !marked("notes.txt"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("Removed from favourites."));
        assertFalse(marked("notes.txt"));
        assertFalse(favourites().contains("\"" + notes + "\""));
    }

    @Test
    public void theDocumentPreviewHearsWhetherAFileIsAFavourite() throws Exception {
        openRoot(true);
        await(() -> marked("notes.txt"));

        assertEquals(Integer.valueOf(1), favouriteState(notes));
        assertEquals(Integer.valueOf(0), favouriteState(cloud.drive.meta("/plan.txt").getLong("fs_id")));
    }

    /** Asks as the document preview does (DocumentCollectLogic), the service host running the job it schedules. */
    private Integer favouriteState(long fsid) throws Exception {
        LiveData<Result<Integer>> state = new DocumentCollectLogic(app)
                .getFileCollectState(new Evidence(AccountUtils.getInstance().getUid(), AccountUtils.getInstance().getBduss()), fsid);
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            Intent request = job.getTransientExtras().getParcelable("");
            onMainThread(request, "android.os.ResultReceiverresultReceiver");
            Robolectric.buildService(NetdiskService.class, request).create().startCommand(0, 1);
        }
        scheduler.cancelAll();
        await(() -> state.getValue() != null);
        assertTrue(String.valueOf(state.getValue()), state.getValue() instanceof Result.Success);
        return state.getValue().getData();
    }

    /**
     * Signs in and opens the root of a drive holding notes.txt and plan.txt, notes.txt among the
     * account's favourites on the server when favourite is true, until the list shows both.
     */
    private void openRoot(boolean favourite) throws Exception {
        // An earlier test's diff success would hold the list's refresh back as too soon.
        AppConfig4.getInstance().putBoolean("diff_result", false);
        cloud = LocalCloudServer.startStandIn(app);
        File drive = cloud.drive.folder();
        Files.writeString(new File(drive, "notes.txt").toPath(), "notes");
        Files.writeString(new File(drive, "plan.txt").toPath(), "plan");
        notes = cloud.drive.meta("/notes.txt").getLong("fs_id");
        if (favourite) {
            Files.writeString(new File(drive, ".cloud/favourites.json").toPath(), "{\"" + notes + "\":0}");
        }
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-fav";
        auth.bduid = "47";
        AccountUtils.getInstance().saveAuthBean(auth);
        app.onPrivacyAgreed();
        folder = Robolectric.buildActivity(OpenNetdiskActivity.class,
                new Intent(OpenNetdiskActivity.ACTION_OPEN_FILE).setClass(app, OpenNetdiskActivity.class)).setup().get();
        list = ((MyNetdiskFragment) folder.getSupportFragmentManager().findFragmentByTag("OpenNetdiskDirFragment")).mListView;
        await(() -> row("notes.txt") != null && row("plan.txt") != null);
    }

    /** Long-presses the row, as a user selects it, and taps the selection bar's More. */
    private void moreSheetOf(String name) throws Exception {
        View row = row(name);
        int position = list.getPositionForView(row);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
        tap(folder.getWindow().getDecorView(), "More");
    }

    /** The shown row whose title reads name (and the favourite's mark after it), or null. */
    private View row(String name) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(com.baidu.netdisk.filesystemcommon.R.id.text1);
            if (title != null && title.isShown() && name.equals(title.getText().toString().trim())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the row's title carries the favourite's mark. */
    private boolean marked(String name) {
        View row = row(name);
        CharSequence title = row == null ? null
                : ((TextView) row.findViewById(com.baidu.netdisk.filesystemcommon.R.id.text1)).getText();
        return title instanceof Spanned && ((Spanned) title).getSpans(0, title.length(), ImageSpan.class).length > 0;
    }

    private static boolean shows(View window, String label) {
        ArrayList<View> found = new ArrayList<>();
        window.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    /** Taps the shown view reading label as a finger does: the nearest view that takes the tap. */
    private static void tap(View window, String label) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        window.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && label.equals(((TextView) view).getText().toString().trim())) {
                View target = view;
                while (!target.isClickable() && !(target.getParent() instanceof AdapterView)) {
                    target = (View) target.getParent();
                }
                if (target.getParent() instanceof AdapterView) {
                    AdapterView<?> items = (AdapterView<?>) target.getParent();
                    int position = items.getPositionForView(target);
                    items.performItemClick(target, position, items.getItemIdAtPosition(position));
                } else {
                    UserTap.on(target);
                }
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no shown " + label);
    }

    private String favourites() throws Exception {
        File file = new File(cloud.drive.folder(), ".cloud/favourites.json");
        return file.isFile() ? Files.readString(file.toPath()) : "";
    }

    /** Runs the services the screen starts and its main-thread work until done holds (30 s at most). */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                if (NetdiskService.class.getName().equals(started.getComponent().getClassName())) {
                    onMainThread(started, BaseExtras.RESULT_RECEIVER);
                    Robolectric.buildService(NetdiskService.class, started).create().startCommand(0, 1);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * A result the service sends reaches its receiver's handler, the main thread, as the system
     * delivers it (Robolectric's ResultReceiver answers on the sending thread).
     */
    private static void onMainThread(Intent request, String key) {
        ResultReceiver receiver = request.getParcelableExtra(key);
        if (receiver != null) {
            request.putExtra(key, new ResultReceiver(null) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    new Handler(Looper.getMainLooper()).post(() -> receiver.send(resultCode, resultData));
                }
            });
        }
    }
}
