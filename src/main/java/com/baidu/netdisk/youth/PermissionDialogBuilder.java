package com.baidu.netdisk.youth;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder;

/**
 * The permission screen's dialogs: the picture notice of ConfirmDialogBuilder, and a dialog that
 * lists what each asked permission is for (a layout of rows the caller shows or hides).
 */
public class PermissionDialogBuilder extends ConfirmDialogBuilder {

    /**
     * The picture notice; a null cancelStr leaves the cancel button out, and cancelListener hears
     * the dialog being cancelled.
     */
    public Dialog buildDialog(Activity activity, String okStr, String cancelStr, String title,
                              String subContent, boolean showCancelOnly,
                              DialogInterface.OnCancelListener cancelListener, int imageRes,
                              int backgroundRes, boolean autoDismiss) {
        Dialog dialog = buildDialog(activity, okStr, cancelStr, title, subContent, showCancelOnly,
                imageRes, backgroundRes, autoDismiss);
        if (cancelStr == null) {
            mLeftBtn.setVisibility(View.GONE);
        }
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    /**
     * A dialog under title showing the layout layoutId, with one button (okStr) that reports
     * onOkBtnClick and closes it. Its views are built, so the caller can look them up before
     * showing it.
     */
    public Dialog createSubContextDialog(Activity activity, String okStr, String title, int layoutId) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(LayoutInflater.from(activity).inflate(layoutId, null))
                .setPositiveButton(okStr, (shown, which) -> {
                    if (dialogListener != null) {
                        dialogListener.onOkBtnClick();
                    }
                })
                .create();
        mDialog = dialog;
        dialog.create();
        return dialog;
    }
}
