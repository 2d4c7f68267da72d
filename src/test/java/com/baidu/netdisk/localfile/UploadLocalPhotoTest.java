package com.baidu.netdisk.localfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.binaryapi.caller.LocalFileCaller;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.transfer.storage.db.UploadContract;
import com.baidu.netdisk.ui.localfile.upload.UploadLocalPhotoActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.R;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The upload sheet's photo and video entries: the page lists the device's pictures (or videos) by
 * day, and one picked there and confirmed is queued for upload into the cloud folder it was
 * opened for.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadLocalPhotoTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();

    @Test
    public void aPicturePickedOnThePhotoPageIsQueuedForTheCloudFolder() throws Exception {
        pickAndUpload(FilterType.EImage, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "sea.jpg");
    }

    @Test
    public void aVideoPickedOnTheVideoPageIsQueuedForTheCloudFolder() throws Exception {
        pickAndUpload(FilterType.EVideo, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "surf.mp4");
    }

    private void pickAndUpload(FilterType type, Uri store, String name) throws Exception {
        app.onPrivacyAgreed();
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-photo";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        NetConfigUtil.setWiFiOnlyChecked(false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        Robolectric.setupContentProvider(MediaStoreFiles.class, "media");
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("_size", file.length());
        row.put("date_added", 1700000000L);
        row.put("bucket_id", "cam");
        row.put("bucket_display_name", "Camera");
        app.getContentResolver().insert(store, row);

        // The sheet's entry asks the local-file caller for the page, as the sheet does.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = LocalFileCaller.startUploadLocalPhotoActivity(host, new CloudFile("/photos"), type.ordinal());
        assertEquals(UploadLocalPhotoActivity.class.getName(), intent.getComponent().getClassName());
        UploadLocalPhotoActivity page = Robolectric.buildActivity(UploadLocalPhotoActivity.class, intent).setup().get();
        RecyclerView grid = page.findViewById(R.id.drag_recycleview_local);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);
        // the title bar's select-all is on the screen from the start
        View selectAll = page.findViewById(R.id.tv_select_all);
        int[] at = new int[2];
        selectAll.getLocationOnScreen(at);
        Rect shown = new Rect(at[0], at[1], at[0] + selectAll.getWidth(), at[1] + selectAll.getHeight());
        assertTrue("not on the screen: " + shown, selectAll.isShown() && !shown.isEmpty() && new Rect(0, 0,
                app.getResources().getDisplayMetrics().widthPixels, app.getResources().getDisplayMetrics().heightPixels).contains(shown));
        // the day's header takes the whole row of the four-column grid
        assertEquals(4, ((GridLayoutManager.LayoutParams) grid.getChildAt(0).getLayoutParams()).getSpanSize());

        grid.getChildAt(1).performClick(); // the day's header is row 0, the file row 1
        page.findViewById(R.id.button_select_ok).performClick();
        BooleanSupplier queued = () -> {
            try (Cursor c = app.getContentResolver().query(UploadContract.UploadTasks.uriForBduss("bduss-photo"),
                    new String[]{"local_url"}, "remote_url=?", new String[]{"/photos/" + name}, null)) {
                return c != null && c.getCount() == 1;
            }
        };
        await(queued);
        assertTrue(queued.getAsBoolean());
        assertTrue(page.isFinishing());
    }

    /** Runs the main looper and lets the loaders' background threads work until the condition holds (5 s at most). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The media store's pictures and videos (content://media/external/{images,video}/media), queried the
     * way the platform's provider does (the selection in parentheses).
     */
    public static class MediaStoreFiles extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            for (String table : new String[]{"images", "video"}) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER,"
                        + " date_added INTEGER, date_modified INTEGER, datetaken INTEGER, duration INTEGER,"
                        + " bucket_id TEXT, bucket_display_name TEXT)");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String sql = "SELECT " + TextUtils.join(",", projection) + " FROM " + uri.getPathSegments().get(1)
                    + (selection == null ? "" : " WHERE (" + selection + ")") + (sort == null ? "" : " ORDER BY " + sort);
            return db.rawQuery(sql, args);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert(uri.getPathSegments().get(1), null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
