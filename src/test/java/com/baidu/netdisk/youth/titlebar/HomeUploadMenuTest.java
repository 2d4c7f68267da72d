package com.baidu.netdisk.youth.titlebar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.ui.localfile.upload.UploadFileSelectActivity;
import com.baidu.netdisk.utils.FileSpaceUtils;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The home title bar's "+" menu: its document entry opens the upload picker's document page, which
 * lists the documents on the phone's storage.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeUploadMenuTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();

    @Test
    public void theDocumentEntryOpensThePageListingThePhonesDocuments() throws Exception {
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-plus";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "report.doc"))) {
            out.write("text".getBytes());
        }
        FileSpaceUtils.DeviceStorageManager.refreshInstance(app);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();

        tap(home.findViewById(R.id.iv_topbar_upload));
        DialogFragment menu = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("AddAndUploadDialogFragment");
        tap(menu.getDialog().findViewById(R.id.upload_documents));

        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(UploadFileSelectActivity.class.getName(), opened.intent.getComponent().getClassName());
        UploadFileSelectActivity page = Robolectric.buildActivity(UploadFileSelectActivity.class, opened.intent).setup().get();
        // The document loader reads the storage on its own thread; its page shows the rows when it ends.
        for (long end = System.currentTimeMillis() + 10_000; rows(page) == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        ListView list = page.findViewById(R.id.document_pager).findViewById(R.id.list);
        Cursor first = (Cursor) list.getItemAtPosition(0);
        assertEquals("report.doc", first.getString(first.getColumnIndex("FILE_NAME")));
    }

    /** Taps the view past the app's double-tap guard, half a second of the wall clock. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int rows(UploadFileSelectActivity page) {
        ListView list = page.findViewById(R.id.document_pager).findViewById(R.id.list);
        return list == null ? 0 : list.getCount();
    }
}
