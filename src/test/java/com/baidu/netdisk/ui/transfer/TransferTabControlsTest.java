package com.baidu.netdisk.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import android.widget.ExpandableListView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.UserTap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The home screen's transfer tab as a user works its download list: the title bar's select button
 * and then its select-all button pick every download; a tapped finished picture opens the image
 * pager on that picture; the finished group's clear button, confirmed, clears the finished
 * downloads and leaves the others.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTabControlsTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String BDUSS = "bduss-1";

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();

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
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class)).setup();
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
