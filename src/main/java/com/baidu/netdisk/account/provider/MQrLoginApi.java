package com.baidu.netdisk.account.provider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.baidu.netdisk.account.R;
import com.baidu.searchbox.services.scancode.CodeResult;

/**
 * The QR scan provider that the scanner's caller (ocrcamera.caller MQrLoginApiGen) reaches: a
 * decoded code is shown to the user, and the scanner hears the dialog's dismissal.
 */
public class MQrLoginApi {

    /**
     * Shows the code's text (or that none was found, when the picture held none) and hands the
     * dismiss listener to that dialog; true once the result is shown.
     */
    public boolean decodeResult(Activity activity, CodeResult result, int from,
                                DialogInterface.OnDismissListener dismissListener) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        String text = result == null ? null : result.getText();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.qr_scan_result_title)
                .setMessage(TextUtils.isEmpty(text) ? activity.getString(R.string.qr_scan_result_none) : text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        return true;
    }
}
