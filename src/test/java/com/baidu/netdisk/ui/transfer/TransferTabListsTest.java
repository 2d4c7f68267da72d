package com.baidu.netdisk.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.transfer.storage.TransferStorageOperator;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.storage.db.UploadContract;
import com.baidu.netdisk.transfer.task.UploadTask;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.ufosdk.FeedbackPageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The home screen's transfer tab, opened the way the app opens it (the home intent's tab extras),
 * lists the account's transfer tasks: uploads in groups by state, downloads with their state;
 * clearing the finished uploads leaves the others.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferTabListsTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private static final String BDUSS = "bduss-1";

    private NetDiskApplication app;

    private HomeActivity home;

    @Before
    public void signIn() {
        app = (NetDiskApplication) RuntimeEnvironment.getApplication();
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = BDUSS;
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
    }

    @Test
    public void anUploadTaskIsShownInTheUploadList() throws IOException {
        File file = new File(app.getFilesDir(), "report.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello".getBytes());
        }
        new TransferStorageOperator(BDUSS).insertTask(app.getContentResolver(),
                new UploadTask(app, file.getPath(), "/docs/report.txt", BDUSS, "42", 0, 0), false);

        View list = openTransferTab(1).findViewById(com.baidu.netdisk.transfer.R.id.upload_task_list_view);
        TransferTaskAdapter adapter = (TransferTaskAdapter) ((ExpandableListView) list).getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        assertEquals(1, adapter.getChildrenCount(0));
        View row = adapter.getChildView(0, 0, true, null, (ExpandableListView) list);
        assertEquals("report.txt", ((TextView) row.findViewById(com.baidu.netdisk.transfer.R.id.title)).getText().toString());
    }

    @Test
    public void uploadsAreGroupedByStateAndFinishedOnesCanBeCleared() {
        TransferStorageOperator operator = new TransferStorageOperator(BDUSS);
        int[] states = {100, 106, 110};
        for (int i = 0; i < states.length; i++) {
            File file = new File(app.getFilesDir(), "f" + i + ".txt");
            Uri uri = operator.insertTask(app.getContentResolver(),
                    new UploadTask(app, file.getPath(), "/docs/f" + i + ".txt", BDUSS, "42", 0, 0), false);
            operator.updateTaskState(app.getContentResolver(), ContentUris.parseId(uri), states[i], 0);
        }

        View list = openTransferTab(1).findViewById(com.baidu.netdisk.transfer.R.id.upload_task_list_view);
        TransferTaskAdapter adapter = (TransferTaskAdapter) ((ExpandableListView) list).getExpandableListAdapter();
        // Waiting (100) under processing (109), failed (106) and finished (110) in groups of their own.
        assertEquals(Arrays.asList(106, 109, 110), groupTypes(adapter));

        uploadList().operateTask(107);
        // Only the finished upload is gone; the waiting and the failed ones stay.
        assertEquals(0, count(UploadContract.UploadTasks.finishedUri(BDUSS, false)));
        assertEquals(1, count(UploadContract.UploadTasks.failedUri(BDUSS)));
        assertEquals(1, count(UploadContract.UploadTasks.processingUri(BDUSS)));
    }

    @Test
    public void aPausedDownloadShowsItsState() {
        ContentValues task = new ContentValues();
        task.put("local_url", new File(app.getFilesDir(), "movie.mp4").getPath());
        task.put("remote_url", "/movies/movie.mp4");
        task.put("size", 1000L);
        task.put("offset_size", 250L);
        task.put("state", 105);
        task.put("type", 0);
        task.put("date", System.currentTimeMillis());
        app.getContentResolver().insert(TransferContract.DownloadTasks.getTasksUri(BDUSS), task);

        View list = openTransferTab(0).findViewById(com.baidu.netdisk.transfer.R.id.download_task_list_view);
        TransferTaskAdapter adapter = (TransferTaskAdapter) ((ExpandableListView) list).getExpandableListAdapter();
        assertEquals(1, adapter.getChildrenCount(0));
        View row = adapter.getChildView(0, 0, true, null, (ExpandableListView) list);
        assertEquals(app.getString(com.baidu.netdisk.transfer.R.string.download_pause),
                ((TextView) row.findViewById(com.baidu.netdisk.transfer.R.id.task_status)).getText().toString());
    }

    @Test
    public void theBackupTipsQuestionButtonOpensTheFeedbackSdksHelpPage() {
        openTransferTab(1);
        UploadListFragment uploads = uploadList();
        uploads.showTipsDialog();
        uploads.mBackupGroupTipDialog.findViewById(com.baidu.netdisk.transfer.R.id.question_button).performClick();
        // Through FeedbackAndAccountCaller to the feedback provider (ufo/provider UfoApi) and the SDK.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedbackPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://feedback.example/ufosdk/helpCenter/HELP_CENTER_ID", page.getStringExtra("help_center_url"));
    }

    private UploadListFragment uploadList() {
        UploadListFragment uploads = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof UploadListFragment) {
                    uploads = (UploadListFragment) child;
                }
            }
        }
        assertNotNull(uploads);
        return uploads;
    }

    /** Opens home on its transfer tab at the given inner tab (0 download, 1 upload). */
    private View openTransferTab(int transferTab) {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class)).setup();
        controller.newIntent(new Intent(app, HomeActivity.class).putExtra("home_tab_index_extra", 1)
                .putExtra("transfer_tab_index_extra", transferTab));
        settle();
        home = controller.get();
        View content = home.findViewById(android.R.id.content);
        assertNotNull(content);
        return content;
    }

    /** Lets the lists' loaders query on their threads and deliver to the screen. */
    private static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int count(Uri uri) {
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{"_id"}, null, null, null)) {
            return cursor.getCount();
        }
    }

    private List<Integer> groupTypes(TransferTaskAdapter adapter) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            assertEquals(1, adapter.getChildrenCount(i));
            types.add(adapter.getGroup(i).first);
        }
        Collections.sort(types);
        return types;
    }
}
