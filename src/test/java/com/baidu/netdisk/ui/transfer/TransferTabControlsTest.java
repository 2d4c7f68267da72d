package com.baidu.netdisk.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.DownloadPathConfig;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.ui.localfile.selectpath.DownloadPathPickActivity;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.utils.FileSpaceUtils.DeviceStorageManager;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.UserTap;
import com.baidu.ufosdk.FeedbackPageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The home screen's transfer tab as a user works its download list: the title bar's select button
 * and then its select-all button pick every download; a tapped finished picture opens the image
 * pager on that picture; the finished group's clear button, confirmed, clears the finished
 * downloads and leaves the others; a failed download's feedback is sent through the feedback SDK
 * with the task's path and error; a folder picked from the download path line becomes the download
 * folder.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTabControlsTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String BDUSS = "bduss-1";

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();

    private ActivityController<HomeActivity> controller;

    private HomeActivity home;

    @Before
    public void signIn() {
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = BDUSS;
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
    }

    @Test
    public void theTitleBarsSelectAllPicksEveryDownload() throws Exception {
        insert("a.txt", 110, 1);
        insert("b.txt", 110, 2);
        ExpandableListView list = openDownloadList();
        UserTap.on(home.findViewById(com.baidu.netdisk.youth.main.R.id.iv_topbar_select));
        View selectAll = home.findViewById(com.baidu.netdisk.youth.main.R.id.edit_right_button);
        assertTrue(selectAll.isShown());
        selectAll.performClick();

        assertEquals(2, ((TransferTaskAdapter) list.getExpandableListAdapter()).getCheckedListSize());
    }

    @Test
    public void aTappedFinishedPictureOpensTheImagePagerOnIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50);
        insert("cat.jpg", 110, 1);
        insert("notes.txt", 110, 2);
        ExpandableListView list = openDownloadList();

        // The newer download (the text) is listed first, the picture second.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        View row = list.getExpandableListAdapter().getChildView(0, 1, true, null, list);
        list.performItemClick(row, flat, list.getExpandableListAdapter().getChildId(0, 1));

        Intent[] opened = new Intent[1];
        await(() -> opened[0] != null || (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ImagePagerActivity.class.getName(), opened[0].getComponent().getClassName());
        // The pager reads the finished downloads newest first: the picture is the second.
        assertEquals(1, opened[0].<PreviewBeanLoaderParams>getParcelableExtra("loader_params").position);
    }

    @Test
    public void theFinishedGroupsClearButtonClearsTheFinishedDownloads() throws Exception {
        long finished = insert("done.txt", 110, 1);
        long paused = insert("paused.mp4", 105, 2);
        ExpandableListView list = openDownloadList();
        TransferTaskAdapter adapter = (TransferTaskAdapter) list.getExpandableListAdapter();
        int group = 0;
        while (adapter.getGroupId(group) != 110) {
            group++;
        }

        adapter.getGroupView(group, true, null, list).findViewById(R.id.transfer_right_btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> state(finished) == -1);
        assertEquals(105, state(paused));
    }

    @Test
    public void aFailedDownloadsFeedbackIsSentWithItsPathAndError() throws Exception {
        ContentValues errno = new ContentValues();
        errno.put("extra_info_num", 31045);
        app.getContentResolver().update(TransferContract.DownloadTasks.getTasksUri(BDUSS), errno, "_id=?",
                new String[]{String.valueOf(insert("movie.mp4", 106, 1))});
        ExpandableListView list = openDownloadList();
        UserTap.on(home.findViewById(com.baidu.netdisk.youth.main.R.id.iv_topbar_select));
        home.findViewById(com.baidu.netdisk.youth.main.R.id.edit_right_button).performClick();
        ((View) list.getParent()).findViewById(R.id.edit_tools_feed_back_youth).performClick();

        Activity feedback = Robolectric.buildActivity(TransferFeedActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        assertEquals("/downloads/movie.mp4", ((TextView) feedback.findViewById(R.id.transfer_feed_path)).getText().toString());
        assertEquals("Error 31045 (original error 0)", ((TextView) feedback.findViewById(R.id.transfer_feed_errno)).getText().toString());
        feedback.findViewById(R.id.transfer_feed_send).performClick();
        assertTrue(feedback.isFinishing());

        // the feedback SDK's page: the user writes what happened and sends it
        Activity sdkPage = Robolectric.buildActivity(FeedbackPageActivity.class, shadowOf(feedback).getNextStartedActivity())
                .setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) sdkPage.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("The download stops at once");
        form.getChildAt(1).performClick();

        assertTrue(sdkPage.isFinishing());
        List<String> sent = Files.readAllLines(new File(app.getFilesDir(), "ufosdk_feedback").toPath());
        assertEquals(1, sent.size());
        JSONObject kept = new JSONObject(sent.get(0));
        assertEquals("The download stops at once", kept.getString("content"));
        assertEquals(1, kept.getInt("category"));
        JSONObject task = new JSONObject(kept.getString("extra"));
        assertEquals("/downloads/movie.mp4", task.getString("path"));
        assertEquals(31045, task.getInt("errno"));
    }

    @Test
    public void aFolderPickedFromThePathLineBecomesTheDownloadFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        assertTrue(movies.mkdirs());
        // the storage volumes as this test's phone has them (an earlier test's phone had others)
        DeviceStorageManager.refreshInstance(app);
        insert("a.txt", 110, 1);
        openDownloadList();
        home.findViewById(R.id.transfer_download_path).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DownloadPathPickActivity.class.getName(), pick.intent.getComponent().getClassName());
        controller.pause();

        // the picker lists the phone's storage; the user picks its Movies folder
        Activity picker = Robolectric.buildActivity(DownloadPathPickActivity.class, pick.intent).setup().get();
        ListView folders = picker.findViewById(R.id.file_list);
        await(() -> row(folders, "Movies") >= 0);
        folders.getAdapter().getView(row(folders, "Movies"), null, folders).findViewById(R.id.coverClickArea).performClick();
        picker.findViewById(R.id.bottom_btn).performClick();
        assertTrue(picker.isFinishing());

        shadowOf(home).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        controller.resume();
        assertEquals(movies.getPath(), DownloadPathConfig.getDefaultDirectory(app));
        assertEquals("Saved to: " + movies.getPath(),
                ((TextView) home.findViewById(R.id.transfer_download_path)).getText().toString());
    }

    /** The row of the folder list showing the name, -1 when none does. */
    private static int row(ListView folders, String name) {
        for (int i = 0; i < folders.getCount(); i++) {
            TextView shown = folders.getAdapter().getView(i, null, folders).findViewById(R.id.file_name_text);
            if (name.equals(shown.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** A download of the account's list in the state given, made at the given time. */
    private long insert(String name, int state, long date) throws IOException {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        ContentValues task = new ContentValues();
        task.put("local_url", file.getPath());
        task.put("remote_url", "/downloads/" + name);
        task.put("size", file.length());
        task.put("offset_size", state == 110 ? file.length() : 0);
        task.put("state", state);
        task.put("type", 0);
        task.put("date", date);
        return ContentUris.parseId(app.getContentResolver().insert(TransferContract.DownloadTasks.getTasksUri(BDUSS), task));
    }

    /** The state of a download, -1 once it is gone. */
    private int state(long id) {
        try (Cursor cursor = app.getContentResolver().query(TransferContract.DownloadTasks.getTasksUri(BDUSS),
                new String[]{"state"}, "_id=?", new String[]{String.valueOf(id)}, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    /** Opens home on its transfer tab's download list, as the home intent's tab extras do. */
    private ExpandableListView openDownloadList() throws InterruptedException {
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        controller.newIntent(new Intent(app, HomeActivity.class).putExtra("home_tab_index_extra", 1)
                .putExtra("transfer_tab_index_extra", 0));
        home = controller.get();
        await(() -> {
            ExpandableListView list = home.findViewById(R.id.download_task_list_view);
            return list != null && list.getExpandableListAdapter() != null
                    && list.getExpandableListAdapter().getGroupCount() > 0;
        });
        return home.findViewById(R.id.download_task_list_view);
    }

    /** Lets the screen's loaders and background work run until done holds (10 s at most). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
