package com.baidu.netdisk.localfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.transfer.storage.db.UploadContract;
import com.baidu.netdisk.ui.localfile.upload.UploadFileSelectActivity;
import com.baidu.netdisk.utils.FileSpaceUtils;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.R;

import java.io.File;
import java.io.FileWriter;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The upload picker's phone browser (all files): it lists the phone's storage, opens a folder, and
 * a file picked there and confirmed is queued for upload into the cloud folder the picker was
 * opened for (through the upload start toast that MCreateObjectApi hands the picker).
 */
@RunWith(RobolectricTestRunner.class)
public class LocalFileUploadTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();
    private UploadFileSelectActivity picker;
    private ListView list;

    @Test
    public void aFilePickedInAPhoneFolderIsQueuedForTheCloudFolder() throws Exception {
        openThePhoneBrowser();
        tap(list, position(list, "Reports"));
        await(() -> list.getCount() == 1 && position(list, "march.txt") == 0);
        tap(list, 0);
        picker.findViewById(R.id.button_select_ok).performClick();
        await(picker::isFinishing);

        BooleanSupplier queued = () -> {
            try (Cursor c = app.getContentResolver().query(UploadContract.UploadTasks.uriForBduss("bduss-sd"),
                    new String[]{"local_url"}, "remote_url=?", new String[]{"/docs/march.txt"}, null)) {
                return c != null && c.getCount() == 1;
            }
        };
        await(queued);
        assertTrue(queued.getAsBoolean());
        assertEquals("Reports", picker.<TextView>findViewById(R.id.tv_back).getText().toString());
    }

    /**
     * Picked over the home screen, an empty file is left out of the upload and the rest is queued;
     * the home screen's toast says the files were added to the transfer list.
     */
    @Test
    public void anEmptyFileIsLeftOutAndTheToastSaysTheRestWasAdded() throws Exception {
        signInWithAPhoneFolder();
        new File(Environment.getExternalStorageDirectory(), "Reports/empty.txt").createNewFile();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        Robolectric.buildActivity(HomeActivity.class).setup().pause();
        openThePicker();
        tap(list, position(list, "Reports"));
        await(() -> list.getCount() == 2);
        tap(list, position(list, "empty.txt"));
        tap(list, position(list, "march.txt"));
        picker.findViewById(R.id.button_select_ok).performClick();

        await(() -> picker.findViewById(R.id.ui_id_toast_text) != null);
        assertEquals(app.getString(R.string.toast_added_to_transfer_list),
                picker.<TextView>findViewById(R.id.ui_id_toast_text).getText().toString());
        try (Cursor c = app.getContentResolver().query(UploadContract.UploadTasks.uriForBduss("bduss-sd"),
                new String[]{"remote_url"}, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("/docs/march.txt", c.getString(0));
        }
    }

    /** Back leaves an opened folder for the storage list it came from; back there closes the picker. */
    @Test
    public void backLeavesTheFolderThenClosesThePicker() throws Exception {
        openThePhoneBrowser();
        tap(list, position(list, "Reports"));
        await(() -> position(list, "march.txt") == 0);

        picker.onBackPressed();
        await(() -> position(list, "Reports") >= 0);
        assertEquals(View.GONE, picker.findViewById(R.id.tv_back).getVisibility());
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    /** A folder the path bar jumped back over is listed afresh when it is opened again. */
    @Test
    public void aFolderThePathBarJumpedOverIsListedAfreshWhenOpenedAgain() throws Exception {
        openThePhoneBrowser();
        File reports = new File(Environment.getExternalStorageDirectory(), "Reports");
        new File(reports, "old").mkdirs();
        tap(list, position(list, "Reports"));
        await(() -> position(list, "old") >= 0);
        tap(list, position(list, "old"));
        await(() -> list.getCount() == 0);
        picker.findViewById(R.id.local_folder_path).findViewById(R.id.item_text).performClick(); // "My phone"
        await(() -> position(list, "Reports") >= 0);

        new File(reports, "april.txt").createNewFile();
        tap(list, position(list, "Reports"));
        await(() -> position(list, "april.txt") >= 0);
        assertTrue("Reports shows its earlier listing", position(list, "april.txt") >= 0);
    }

    private void openThePhoneBrowser() throws Exception {
        signInWithAPhoneFolder();
        openThePicker();
    }

    private void signInWithAPhoneFolder() throws Exception {
        app.onPrivacyAgreed();
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-sd";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        NetConfigUtil.setWiFiOnlyChecked(false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Reports");
        folder.mkdirs();
        try (FileWriter out = new FileWriter(new File(folder, "march.txt"))) {
            out.write("numbers");
        }
        FileSpaceUtils.DeviceStorageManager.refreshInstance(app);
    }

    private void openThePicker() throws Exception {
        Intent intent = new Intent(app, UploadFileSelectActivity.class)
                .putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", new CloudFile("/docs"))
                .putExtra(UploadFileSelectActivity.FITER_TYPE, FilterType.EAllFiles.ordinal());
        picker = Robolectric.buildActivity(UploadFileSelectActivity.class, intent).setup().get();
        list = picker.findViewById(R.id.file_list);
        await(() -> position(list, "Reports") >= 0);
    }

    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            Cursor row = (Cursor) list.getItemAtPosition(i);
            if (name.equals(row.getString(row.getColumnIndex("FILE_NAME")))) {
                return i;
            }
        }
        return -1;
    }

    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Runs the main looper and lets the loaders' background threads work until the condition holds (5 s at most). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
