package com.baidu.netdisk.doc_scan.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.Looper;
import android.view.View;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.doc_scan.R;
import com.baidu.netdisk.ocr.qrcode.ScannerConstants;
import com.baidu.netdisk.youth.HomeActivity;
import com.baidu.netdisk.youth.NetDiskApplication;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The home screen's scan button opens the scan screen on its QR code tab; a QR picture picked from
 * the album there is decoded and its text shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanButtonQrCodeTest {

    private final NetDiskApplication app = (NetDiskApplication) RuntimeEnvironment.getApplication();

    @Test
    public void theScanButtonOpensTheQrTabAndAPickedQrPictureShowsItsText() throws Exception {
        app.onPrivacyAgreed();
        AuthBean auth = new AuthBean();
        auth.bduss = "bduss-1";
        auth.bduid = "42";
        AccountUtils.getInstance().saveAuthBean(auth);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, "com.baidu.netdisk.p2p.NetdiskDownloadGuardService"), new Binder());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();

        home.findViewById(R.id.iv_scan).performClick();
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

        // the album picker hands back the one picture the user chose
        Intent picked = new Intent().putStringArrayListExtra("extra_result_files",
                new ArrayList<>(Collections.singletonList(qrPicture("https://pan.example/s/1abc"))));
        scan.onActivityResult(ScannerConstants.REQUEST_PICK_IMAGE, Activity.RESULT_OK, picked);
        AlertDialog shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertNotNull("the scan result is shown", shown);
        assertEquals("https://pan.example/s/1abc", shadowOf(shown).getMessage().toString());
    }

    private String qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap code = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = new File(app.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
