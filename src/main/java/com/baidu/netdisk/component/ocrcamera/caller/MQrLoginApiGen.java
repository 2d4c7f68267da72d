/*
 * Declares QR-code handling: decoding a scan result, checking whether a given Activity is a
 * certain screen, giving the QR command screen's class, a personal QR decode step, starting a QR
 * login scan and pulling a scheme from a scan string.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.userguide.IUserGuide;
import com.baidu.searchbox.services.scancode.CodeResult;

@Caller(value = "com.baidu.netdisk.account.provider.MQrLoginApi")
public interface MQrLoginApiGen {

    boolean decodeResult(Activity activity, CodeResult result,
                         DialogInterface.OnDismissListener dismissListener);

    /**
     * Same as the form above plus an int from value. Both return a boolean, and the listener fires
     * when the shown dialog is dismissed.
     */
    boolean decodeResult(Activity activity, CodeResult result, int from,
                         DialogInterface.OnDismissListener dismissListener);

    boolean isNewQuickSettingsActivity(Activity activity);

    boolean isNavigateActivity(Activity activity);

    /**
     * Returns a Class rather than an Intent, so the caller builds the Intent itself.
     */
    Class<?> getMyQrcodeCommandActivityClass();

    void toMyPanCommondPresenterDecodeQR(final Activity activity,
                                         long uk, IUserGuide iUserGuide);

    void destroyChainDialog();

    void startQRLoginScan(Activity activity);

    String extraScheme(String scanResult);
}
