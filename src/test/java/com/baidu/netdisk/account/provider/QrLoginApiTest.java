package com.baidu.netdisk.account.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.baidu.netdisk.account.R;
import com.baidu.netdisk.component.ocrcamera.caller.QrLoginCaller;
import com.baidu.netdisk.youth.LeftoverWork;
import com.baidu.sapi2.shell.result.WebAuthResult;
import com.baidu.searchbox.services.scancode.CodeResult;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What a scanned code leads to besides a web page (ScanButtonQrCodeTest): a sign-in code goes to
 * the sign-in SDK, whose refusal is shown; other text is shown as it is. The scanner hears the
 * result's dismissal and scans again.
 */
@RunWith(RobolectricTestRunner.class)
public class QrLoginApiTest {

    @Rule
    public final LeftoverWork leftoverWork = new LeftoverWork();

    private final Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aSignInCodeGoesToTheSignInServiceWhichRefusesIt() {
        AlertDialog shown = scan("https://wappass.baidu.com/passport/code?id=1");
        assertEquals(scanner.getString(R.string.qr_login_failed, WebAuthResult.ERROR_CODE_UNAVAILABLE),
                shadowOf(shown).getMessage().toString());
    }

    @Test
    public void plainTextIsShownAndItsDismissalLetsTheScannerGoOn() {
        AtomicBoolean scanAgain = new AtomicBoolean();
        CodeResult code = new CodeResult();
        code.setText("ISBN 978-7-111");
        assertTrue(QrLoginCaller.decodeResult(scanner, code, 3, dialog -> scanAgain.set(true)));
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ISBN 978-7-111", shadowOf(shown).getMessage().toString());
        shown.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanAgain.get());
    }

    private AlertDialog scan(String text) {
        CodeResult code = new CodeResult();
        code.setText(text);
        assertTrue(QrLoginCaller.decodeResult(scanner, code, 3, dialog -> { }));
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
