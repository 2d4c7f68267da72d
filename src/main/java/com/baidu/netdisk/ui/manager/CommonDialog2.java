package com.baidu.netdisk.ui.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.Button;

import com.baidu.netdisk.component.base.R;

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
        return showWithButtons(activity, builder, listener);
    }

    /**
     * A dialog showing the layout layoutId under its title; cancelId -1 leaves the cancel button
     * out. Shown at once (showWithButtons), so the layout's views can be looked up in it.
     */
    public Dialog createSimpleDialog(Activity activity, int titleId, int okId, int cancelId, int layoutId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setView(LayoutInflater.from(activity).inflate(layoutId, null))
                .setPositiveButton(okId, null);
        if (cancelId != -1) {
            builder.setNegativeButton(cancelId, null);
        }
        return showWithButtons(activity, builder, null);
    }

    /**
     * The same dialog (createSimpleDialog) for a task's progress, its layout showing the progress.
     */
    public Dialog createProgressDialog(Activity activity, int titleId, int okId, int cancelId, int layoutId) {
        return createSimpleDialog(activity, titleId, okId, cancelId, layoutId);
    }

    /**
     * A two-button dialog from strings, shown at once (createDialog).
     */
    public Dialog createDialog(Activity activity, CharSequence title, CharSequence content,
                               CharSequence okStr, CharSequence cancelStr) {
        return createDialog(activity, title, content, okStr, cancelStr, true, null);
    }

    /**
     * A dialog with the layout layoutId under its title and the text contentId (-1: none); cancelId
     * -1 hides the cancel button. Shown at once; the cancel button is found as dialog_button_cancel.
     */
    public Dialog createDialog(Activity activity, int titleId, int okId, int cancelId, int contentId, int layoutId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setView(LayoutInflater.from(activity).inflate(layoutId, null))
                .setPositiveButton(okId, null);
        if (contentId != -1) {
            builder.setMessage(contentId);
        }
        if (cancelId != -1) {
            builder.setNegativeButton(cancelId, null);
        }
        AlertDialog dialog = (AlertDialog) showWithButtons(activity, builder, null);
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancel != null) {
            cancel.setId(R.id.dialog_button_cancel);
        }
        return dialog;
    }

    private Dialog showWithButtons(Activity activity, AlertDialog.Builder builder,
                                   DialogInterface.OnShowListener listener) {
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
     * A two-button dialog from strings, shown at once (createDialog).
     */
    public Dialog showTwoButtonDialog(Activity activity, String title, String content, String okStr, String cancelStr) {
        return createDialog(activity, title, content, okStr, cancelStr);
    }

    /**
     * A dialog from strings with the OK button only, shown at once (createDialog).
     */
    public Dialog showSingleButtonDialog(Activity activity, String title, String content, String okStr) {
        return createDialog(activity, title, content, okStr, null, false, null);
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
