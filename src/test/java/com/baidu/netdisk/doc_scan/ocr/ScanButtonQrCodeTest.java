package com.baidu.netdisk.doc_scan.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.doc_scan.R;
import com.baidu.netdisk.localfile.UploadLocalPhotoTest;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.ui.localfile.upload.UploadLocalPhotoActivity;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.baidu.netdisk.youth.UserTap;
import com.baidu.netdisk.youth.web.WebPreviewActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The home screen's scan button opens the scan screen on its QR code tab; a QR picture picked from
 * the phone's pictures with the gallery button there is decoded, and the web address it holds opens
 * in the app's web page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanButtonQrCodeTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();

    @Test
    public void theScanButtonOpensTheQrTabAndAPickedQrPictureOpensItsAddress() throws Exception {
        // ARouter keeps the first test's application in statics shared by the test classes
        java.lang.reflect.Field hasInit = ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.setBoolean(null, false);
        app.onPrivacyAgreed();
        shadowOf(app).grantPermissions(IPermission.STORAGE_PERMISSIONS);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();

        UserTap.on(home.findViewById(R.id.iv_scan));
        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (OCRTakePhotoActivity.class.getName().equals(next.getComponent().getClassName())) opened = next;
            }
        }
        assertNotNull("the scan screen opened", opened);
        OCRTakePhotoActivity scan = Robolectric.buildActivity(OCRTakePhotoActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, scan.findViewById(R.id.scan_qr_code_container).getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.to_certificatesd_container).getVisibility());

        // the gallery button opens the local picture picker, which lists the phone's pictures
        String picture = qrPicture("https://pan.example/s/1abc");
        Robolectric.setupContentProvider(UploadLocalPhotoTest.MediaStoreFiles.class, "media");
        ContentValues row = new ContentValues();
        row.put("_data", picture);
        row.put("_size", new File(picture).length());
        row.put("date_added", 1700000000L);
        row.put("bucket_id", "cam");
        row.put("bucket_display_name", "Camera");
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        scan.findViewById(R.id.qr_code_gallery).performClick();
        ShadowActivity.IntentForResult pick = null;
        for (int i = 0; i < 100 && pick == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            pick = shadowOf(scan).getNextStartedActivityForResult();
        }
        assertNotNull("the picker opened", pick);
        UploadLocalPhotoActivity picker = Robolectric.buildActivity(UploadLocalPhotoActivity.class, pick.intent).setup().get();
        RecyclerView grid = picker.findViewById(com.baidu.netdisk.youth.R.id.drag_recycleview_local);
        for (int i = 0; i < 100 && grid.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        grid.getChildAt(1).performClick(); // the day's header is row 0, the picture row 1
        picker.findViewById(com.baidu.netdisk.youth.R.id.button_select_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent page = null;
        for (int i = 0; i < 100 && page == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(scan).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && WebPreviewActivity.class.getName().equals(next.getComponent().getClassName())) page = next;
            }
        }
        assertNotNull("the address is opened", page);
        assertEquals("https://pan.example/s/1abc", page.getStringExtra("extra_url"));
    }

    private String qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap code = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/qr.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            code.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }
}
