package com.baidu.netdisk.ui.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Builds the app's two-button dialogs and reports the buttons to a DialogCtrListener, which is read
 * at click time, so it can be set after the dialog is built. With autoDismiss on (the default), a
 * button also closes the dialog.
 */
public class CommonDialog2 {

    protected Dialog mDialog;

    protected Button mLeftBtn;

    protected Button mRightBtn;

    protected DialogCtrListener dialogListener;

    private boolean autoDismiss = true;

    /**
     * Shows the dialog unless the activity is finishing, and returns it either way. The OK button
     * is the right one, the cancel button (hidden when showCancel is false) the left one.
     */
    public Dialog createDialog(Activity activity, CharSequence title, CharSequence content,
                               CharSequence okStr, CharSequence cancelStr, boolean showCancel,
                               DialogInterface.OnShowListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(okStr, null);
        if (showCancel) {
            builder.setNegativeButton(cancelStr != null ? cancelStr : activity.getString(android.R.string.cancel), null);
        }
        final AlertDialog dialog = builder.create();
        mDialog = dialog;
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shown) {
                mRightBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                mLeftBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                mRightBtn.setOnClickListener(v -> {
                    if (dialogListener != null) {
                        dialogListener.onOkBtnClick();
                    }
                    if (autoDismiss) {
                        dialog.dismiss();
                    }
                });
                if (mLeftBtn != null) {
                    mLeftBtn.setOnClickListener(v -> {
                        if (dialogListener != null) {
                            dialogListener.onCancelBtnClick();
                        }
                        if (autoDismiss) {
                            dialog.dismiss();
                        }
                    });
                }
                if (listener != null) {
                    listener.onShow(shown);
                }
            }
        });
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * A two-button dialog from string resources, shown at once (createDialog).
     */
    public Dialog create(Activity activity, int titleId, int contentId, int okId, int cancelId) {
        return createDialog(activity, activity.getString(titleId), activity.getString(contentId),
                activity.getString(okId), activity.getString(cancelId), true, null);
    }

    /**
     * A loading dialog: a spinner with the text; -1 leaves title and icon out. Shown at once.
     */
    public Dialog createLoadingDialog(Activity activity, int titleId, int textId, int iconId) {
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(activity);
        if (titleId != -1) {
            dialog.setTitle(titleId);
        }
        if (iconId != -1) {
            dialog.setIcon(iconId);
        }
        dialog.setMessage(activity.getString(textId));
        mDialog = dialog;
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public void setOnDialogCtrListener(DialogCtrListener listener) {
        dialogListener = listener;
    }

    public CommonDialog2 setCancelable(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
        return this;
    }

    public CommonDialog2 setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }
}
