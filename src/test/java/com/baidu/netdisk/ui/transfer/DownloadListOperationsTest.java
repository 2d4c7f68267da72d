package com.baidu.netdisk.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.transfer.R;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The transfer tab's download list drives its downloads through the download module's manager
 * (FDDownloadManagerApi, reached through its @Caller facade, and the account's DownloadTaskManager):
 * a waiting download's button pauses it; the list's "start all" lets the paused ones wait again and
 * its "download again" restarts the failed ones from the beginning.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadListOperationsTest {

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
    public void aWaitingDownloadsButtonPausesIt() throws InterruptedException {
        long id = insert("movie.mp4", 100);

        ExpandableListView list = openDownloadList().findViewById(R.id.download_task_list_view);
        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        row.findViewById(R.id.btn_box).performClick();

        await(() -> column(id, "state") == 105);
    }

    @Test
    public void startAllResumesPausedDownloadsAndDownloadAgainRestartsFailedOnes() throws InterruptedException {
        long paused = insert("paused.mp4", 105);
        long failed = insert("failed.mp4", 106);
        openDownloadList();
        DownloadListFragment downloads = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof DownloadListFragment) {
                    downloads = (DownloadListFragment) child;
                }
            }
        }
        assertNotNull(downloads);

        downloads.operateTask(102);
        await(() -> column(paused, "state") == 100);
        assertEquals(106, column(failed, "state"));

        downloads.operateTask(101);
        await(() -> column(failed, "state") == 100);
        assertEquals(0, column(failed, "offset_size"));
    }

    /** A download of the account's list in the state given, a quarter done. */
    private long insert(String name, int state) {
        ContentValues task = new ContentValues();
        task.put("local_url", new File(app.getFilesDir(), name).getPath());
        task.put("remote_url", "/movies/" + name);
        task.put("size", 1000L);
        task.put("offset_size", 250L);
        task.put("state", state);
        task.put("type", 0);
        task.put("date", System.currentTimeMillis());
        return ContentUris.parseId(app.getContentResolver().insert(TransferContract.DownloadTasks.getTasksUri(BDUSS), task));
    }

    /** Opens home on its transfer tab's download list, as the home intent's tab extras do. */
    private View openDownloadList() throws InterruptedException {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class)).setup();
        controller.newIntent(new Intent(app, HomeActivity.class).putExtra("home_tab_index_extra", 1)
                .putExtra("transfer_tab_index_extra", 0));
        home = controller.get();
        View content = home.findViewById(android.R.id.content);
        await(() -> {
            ExpandableListView list = content.findViewById(R.id.download_task_list_view);
            return list != null && list.getExpandableListAdapter() != null
                    && list.getExpandableListAdapter().getGroupCount() > 0;
        });
        return content;
    }

    private int column(long id, String column) {
        try (Cursor cursor = app.getContentResolver().query(TransferContract.DownloadTasks.getTasksUri(BDUSS),
                new String[]{column}, "_id=?", new String[]{String.valueOf(id)}, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** Lets the screen's loaders and the manager's thread work until done holds (10 s at most). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(true, done.getAsBoolean());
    }
}
