package com.baidu.netdisk.youth.allfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filelist.view.FileListAdapter;
import com.baidu.netdisk.filelist.view.FileListWrapperAdapter;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.share.LocalCloudServer;
import com.baidu.netdisk.sort.config.SortConfig;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderActivity;
import com.baidu.netdisk.ui.localfile.selectpath.SelectFolderDialogActivity;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.R;
import com.baidu.netdisk.youth.UserTap;
import com.baidu.netdisk.youth.account.ui.AgreementDialog;
import com.baidu.netdisk.youth.service.NetdiskService;
import com.baidu.netdisk.youth.welcome.WelcomeActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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
 * The home screen's file tab, reached as a user reaches it (the launcher's agreement, welcome,
 * home, a tap on the file tab): the youth list shows the root folder's rows that the cloud server
 * holds (the cloud stand-in over a drive folder made here); a row selected there shows the
 * selection count in the title bar, and is deleted (into the recycle bin), renamed, moved into a
 * folder picked in the move's folder picker, or copied into a folder picked in the copy's picker
 * dialog, on the drive and in the list; a pick in the title bar's sort menu orders the list again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceContentResolver.class)
public class FileTabTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private CloudServer cloud;
    private File drive;
    private HomeActivity home;

    @After
    public void stopServer() throws Exception {
        LocalCloudServer.stopStandIn(cloud);
        ShadowDeviceContentResolver.clear();
    }

    @Test
    public void theFileTabListsTheRootFolderTheServerHolds() throws Exception {
        RecyclerView list = openFileTab();

        // Folders first, then files by time, the list's default order.
        assertEquals(List.of("photos", "a.pdf", "notes.txt"), awaitRows(list, 3));
        assertEquals(List.of("photos", "a.pdf", "notes.txt"), shownNames(list));
    }

    @Test
    public void theDrawersCapacityBarShowsTheDrivesUse() throws Exception {
        RecyclerView list = openFileTab();
        awaitRows(list, 3);

        UserTap.on(home.findViewById(R.id.topbar_avatar));
        TextView storage = home.findViewById(R.id.left_side_storage);
        await(() -> storage.getText().toString().contains("/2048.00GB"));

        assertTrue(storage.getText().toString(), storage.getText().toString().startsWith("3.00KB/2048.00GB"));
    }

    @Test
    public void newFolderFromTheUploadMenuMakesTheFolderOnTheDrive() throws Exception {
        RecyclerView list = openFileTab();
        awaitRows(list, 3);

        UserTap.on(home.findViewById(R.id.iv_topbar_upload));
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.on(ShadowDialog.getLatestDialog().findViewById(R.id.new_file_folder));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog create = ShadowDialog.getLatestDialog();
        assertOnScreenClearOf(create.findViewById(R.id.input_edit_text), create.findViewById(R.id.dialog_button_ok));
        ((EditText) create.findViewById(R.id.input_edit_text)).setText("trips");
        create.findViewById(R.id.dialog_button_ok).performClick();

        awaitRows(list, rows -> rows.contains("trips"));
        assertTrue(new File(drive, "trips").isDirectory());
    }

    @Test
    public void tappingAFolderRowListsTheFolderTheServerHolds() throws Exception {
        RecyclerView list = openFileTab();
        awaitRows(list, 3);

        list.getChildAt(0).performClick();

        assertEquals(List.of("cat.jpg"), awaitRows(list, 1));
        assertEquals(List.of("cat.jpg"), shownNames(list));
    }

    @Test
    public void renamingARowFromTheSelectionBarRenamesItOnTheServer() throws Exception {
        RecyclerView list = openFileTab();
        awaitRows(list, 3);

        list.getChildAt(2).performLongClick();
        tapBarItem(R.string.quick_action_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        assertOnScreenClearOf(rename.findViewById(R.id.input_edit_text), rename.findViewById(R.id.dialog_button_ok));
        ((EditText) rename.findViewById(R.id.input_edit_text)).setText("todo.txt");
        rename.findViewById(R.id.dialog_button_ok).performClick();

        assertEquals(List.of("photos", "a.pdf", "todo.txt"), awaitRows(list, rows -> rows.contains("todo.txt")));
        assertTrue(new File(drive, "todo.txt").isFile());
        assertFalse(new File(drive, "notes.txt").exists());
    }

    @Test
    public void deletingARowFromTheSelectionBarDeletesItOnTheServer() throws Exception {
        RecyclerView list = openFileTab();
        awaitRows(list, 3);

        list.getChildAt(2).performLongClick();
        tapBarItem(R.string.quick_action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();

        assertEquals(List.of("photos", "a.pdf"), awaitRows(list, 2));
        assertFalse(new File(drive, "notes.txt").exists());
        assertEquals("/notes.txt", cloud.drive.recycled().get(0).getString("path"));
        await(() -> ShadowToast.showedToast(home.getString(R.string.file_delete_success)));
        assertTrue(ShadowToast.showedToast(home.getString(R.string.file_delete_success)));
        assertFalse(ShadowToast.showedToast(home.getString(R.string.network_exception_message)));
    }

    @Test
    public void movingARowIntoAPickedFolderMovesItOnTheServer() throws Exception {
        RecyclerView list = openFileTab();
        awaitRows(list, 3);

        list.getChildAt(2).performLongClick();
        tapBarItem(R.string.quick_action_move);
        Intent pick = shadowOf(home).getNextStartedActivity();
        SelectFolderActivity picker = Robolectric.buildActivity(SelectFolderActivity.class, pick).setup().get();
        ListView folders = picker.findViewById(android.R.id.list);
        await(() -> folders.getCount() > 0);
        folders.performItemClick(null, 0, 0);
        picker.findViewById(R.id.tv_confirm).performClick();
        await(picker::isFinishing);
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals(List.of("photos", "a.pdf"), awaitRows(list, 2));
        assertTrue(new File(drive, "photos/notes.txt").isFile());
        assertFalse(new File(drive, "notes.txt").exists());
    }

    @Test
    public void copyingARowIntoAPickedFolderCopiesItOnTheServer() throws Exception {
        RecyclerView list = openFileTab();
        awaitRows(list, 3);

        list.getChildAt(2).performLongClick();
        tapBarItem(R.string.quick_action_copy);
        // The route passes the app's route interceptor on ARouter's thread before the picker starts.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        Intent pick = started[0];
        SelectFolderDialogActivity picker = Robolectric.buildActivity(SelectFolderDialogActivity.class, pick).setup().get();
        TextView title = picker.findViewById(R.id.middle_title_text);
        await(() -> picker.findViewById(R.id.file_list) != null
                && ((RecyclerView) picker.findViewById(R.id.file_list)).getChildCount() == 1);
        ((RecyclerView) picker.findViewById(R.id.file_list)).getChildAt(0).performClick();
        await(() -> title.getText().toString().endsWith("photos"));
        picker.findViewById(R.id.button).performClick();
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        await(() -> new File(drive, "photos/notes.txt").isFile());
        assertEquals("notes", Files.readString(new File(drive, "photos/notes.txt").toPath()));
        assertTrue(new File(drive, "notes.txt").isFile());
    }

    @Test
    public void sortingFromTheTitleBarMenuReordersTheList() throws Exception {
        RecyclerView list = openFileTab();
        awaitRows(list, 3);

        UserTap.on(home.findViewById(R.id.iv_topbar_sort));
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        // "by modification time", the rule in use: picking it again flips the order
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();

        List<String> sorted = List.of("photos", "notes.txt", "a.pdf");
        assertEquals(sorted, awaitRows(list, sorted::equals));
    }

    @Test
    public void aLongPressedRowShowsTheSelectionCountInTheTitleBar() throws Exception {
        RecyclerView list = openFileTab();
        awaitRows(list, 3);

        list.getChildAt(2).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView count = home.findViewById(R.id.edit_title);
        assertEquals(home.getString(R.string.selected_file_to_edit, 1), count.getText().toString());
        assertTrue(count.isShown());
        // The select-all circle the title bar draws before its words stands clear of them.
        Button all = home.findViewById(R.id.edit_right_button);
        assertTrue("the circle runs into Select all", all.getPaddingLeft()
                + all.getCompoundDrawables()[0].getBounds().right < all.getCompoundPaddingLeft());
        // Select mode shows the selection bar, with no loading dialog over the list and the bar.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("a loading dialog shows", shown.isShowing() && shown.findViewById(R.id.loading_lottie) != null);
        }
    }

    /** Taps the file tab's selection bar item that shows the text, which lies clear of the screen's bars. */
    private void tapBarItem(int text) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, home.getString(text), View.FIND_VIEWS_WITH_TEXT);
        assertOnScreenClearOf((View) found.get(0).getParent(), home.findViewById(R.id.home_improt_container),
                home.findViewById(R.id.cl_bottombar), home.findViewById(R.id.home_title_bar_layout_view));
        ((View) found.get(0).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The control is shown whole on the screen, and none of the shown bars lies over it. */
    private static void assertOnScreenClearOf(View control, View... bars) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect at = onScreen(control);
        DisplayMetrics screen = control.getResources().getDisplayMetrics();
        assertTrue("not on the screen: " + at, control.isShown() && !at.isEmpty()
                && new Rect(0, 0, screen.widthPixels, screen.heightPixels).contains(at));
        for (View bar : bars) {
            if (bar != null && bar.isShown() && bar != control) {
                assertFalse("under a bar " + onScreen(bar) + ": " + at, Rect.intersects(at, onScreen(bar)));
            }
        }
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Starts the app as the launcher does, signed in, and taps the home screen's file tab. */
    private RecyclerView openFileTab() throws Exception {
        // The settings outlive a test here: an earlier diff's success would hold this list back as too soon.
        AppConfig4.getInstance().putBoolean("diff_result", false);
        // So is the list's sort choice: each test starts from the default (by modification time, order 1).
        new SortConfig("sort_config_file_list").setSortRule(1);
        new SortConfig("sort_config_file_list").setSortOrder(1);
        cloud = LocalCloudServer.startStandIn(app);
        drive = cloud.drive.folder();
        new File(drive, "photos").mkdirs();
        // 3 KiB on the drive in all
        Files.write(new File(drive, "photos/cat.jpg").toPath(), new byte[3064]);
        Files.writeString(new File(drive, "notes.txt").toPath(), "notes");
        Files.writeString(new File(drive, "a.pdf").toPath(), "pdf");
        new File(drive, "notes.txt").setLastModified(1_700_000_000_000L);
        new File(drive, "a.pdf").setLastModified(1_699_999_000_000L);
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
        home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        UserTap.on(home.findViewById(R.id.rb_filelist));
        return home.findViewById(R.id.main_list_container).findViewById(R.id.list_recycler_view);
    }

    /** Runs the services the list starts and lets its loader (400 ms throttle) deliver, until the list holds count rows. */
    private List<String> awaitRows(RecyclerView list, int count) throws InterruptedException {
        return awaitRows(list, rows -> rows.size() == count);
    }

    private List<String> awaitRows(RecyclerView list, Predicate<List<String>> done) throws InterruptedException {
        await(() -> done.test(names(list)));
        return names(list);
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

    /** The file names of the list's rows, in order. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter(list).getDataCursor() != null && i < adapter(list).getItemCount(); i++) {
            names.add(row(list, i).filename);
        }
        return names;
    }

    /** The names the rows on screen show. */
    private static List<String> shownNames(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null && title.isShown()) {
                names.add(title.getText().toString());
            }
        }
        return names;
    }

    private static CloudFile row(RecyclerView list, int position) {
        adapter(list).getDataCursor().moveToPosition(position);
        return adapter(list).getDataCursor().createObject();
    }

    @SuppressWarnings("unchecked")
    private static FileListAdapter<CloudFile> adapter(RecyclerView list) {
        return (FileListAdapter<CloudFile>) ((FileListWrapperAdapter) list.getAdapter()).getInner();
    }
}
