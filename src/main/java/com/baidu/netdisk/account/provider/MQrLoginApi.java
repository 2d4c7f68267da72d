package com.baidu.netdisk.account.provider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.R;
import com.baidu.netdisk.youth.web.WebLauncher;
import com.baidu.searchbox.services.scancode.CodeResult;

/**
 * The QR scan provider that the scanner's caller (ocrcamera.caller MQrLoginApiGen) reaches: a
 * decoded code leads where it points. A sign-in code, an address on the sign-in service's web host
 * (the host of the app's own passport pages, PassportConfig), goes to the sign-in SDK's QR sign-in
 * (LoginRegister.loadQrLogin) and its outcome is shown; any other web address opens in the app's
 * web page; other text is shown as it is. The scanner hears the dismissal of what is shown (at
 * once for a web page, which it leaves) and scans again.
 */
public class MQrLoginApi {

    private static final String PASSPORT_HOST = "wappass.baidu.com";

    /** Leads the code where it points (see the class); true once it is handled. */
    public boolean decodeResult(final Activity activity, CodeResult result, int from,
                                final DialogInterface.OnDismissListener dismissListener) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        String text = result == null || result.getText() == null ? "" : result.getText().trim();
        Uri address = Uri.parse(text);
        boolean web = ("http".equalsIgnoreCase(address.getScheme()) || "https".equalsIgnoreCase(address.getScheme()))
                && !TextUtils.isEmpty(address.getHost());
        if (web && PASSPORT_HOST.equalsIgnoreCase(address.getHost())) {
            new LoginRegister().loadQrLogin(new QrCallback() {
                @Override
                public void onfinish(boolean signedIn, int resultCode) {
                    if (!activity.isFinishing()) {
                        show(activity, signedIn ? activity.getString(R.string.qr_login_signed_in)
                                : activity.getString(R.string.qr_login_failed, resultCode), dismissListener);
                    }
                }
            }, text);
        } else if (web) {
            new WebLauncher().openUrl(activity, text);
            if (dismissListener != null) {
                dismissListener.onDismiss(null);
            }
        } else {
            show(activity, TextUtils.isEmpty(text) ? activity.getString(R.string.qr_scan_result_none) : text, dismissListener);
        }
        return true;
    }

    private static void show(Activity activity, String message, DialogInterface.OnDismissListener dismissListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.qr_scan_result_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }
}
