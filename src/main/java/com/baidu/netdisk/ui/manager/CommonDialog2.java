package com.baidu.netdisk.ui.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

/**
 * Builds the app's two-button dialogs (layout common_dialog_layout: title, a close mark
 * dialog_top_cancel that callers show, message content_info, the caller's layout, cancel button
 * dialog_button_cancel and OK button dialog_button_ok) and reports the buttons to a
 * DialogCtrListener, which is read at click time, so it can be set after the dialog is built. With
 * autoDismiss on (the default), a button also closes the dialog.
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
        if (showCancel && cancelStr == null) {
            cancelStr = activity.getString(android.R.string.cancel);
        }
        Dialog dialog = build(activity, title, content, okStr, showCancel ? cancelStr : null, -1);
        if (listener != null) {
            dialog.setOnShowListener(listener);
        }
        return show(activity, dialog);
    }

    /**
     * A dialog showing the layout layoutId under its title; cancelId -1 leaves the cancel button
     * out. Shown at once, so the layout's views can be looked up in it.
     */
    public Dialog createSimpleDialog(Activity activity, int titleId, int okId, int cancelId, int layoutId) {
        return createDialog(activity, titleId, okId, cancelId, -1, layoutId);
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
     * -1 hides the cancel button. Shown at once.
     */
    public Dialog createDialog(Activity activity, int titleId, int okId, int cancelId, int contentId, int layoutId) {
        return show(activity, build(activity, activity.getText(titleId),
                contentId != -1 ? activity.getText(contentId) : null, activity.getText(okId),
                cancelId != -1 ? activity.getText(cancelId) : null, layoutId));
    }

    /**
     * The dialog's views filled in: an empty title and a null content are hidden, layoutId (-1:
     * none) is inflated under the content, a null cancelStr hides the cancel button.
     */
    private Dialog build(Activity activity, CharSequence title, CharSequence content, CharSequence okStr,
                         CharSequence cancelStr, int layoutId) {
        final Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);
        dialog.setContentView(R.layout.common_dialog_layout);
        mDialog = dialog;
        TextView titleView = dialog.findViewById(R.id.txt_confirmdialog_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        TextView contentView = dialog.findViewById(R.id.content_info);
        contentView.setText(content);
        contentView.setVisibility(content == null ? View.GONE : View.VISIBLE);
        if (layoutId != -1) {
            LayoutInflater.from(activity).inflate(layoutId, (ViewGroup) dialog.findViewById(R.id.dialog_content_layout));
        }
        mRightBtn = dialog.findViewById(R.id.dialog_button_ok);
        mLeftBtn = dialog.findViewById(R.id.dialog_button_cancel);
        mRightBtn.setText(okStr);
        mRightBtn.setOnClickListener(v -> {
            if (dialogListener != null) {
                dialogListener.onOkBtnClick();
            }
            if (autoDismiss) {
                dialog.dismiss();
            }
        });
        if (cancelStr == null) {
            mLeftBtn.setVisibility(View.GONE);
        } else {
            mLeftBtn.setText(cancelStr);
            mLeftBtn.setOnClickListener(v -> {
                if (dialogListener != null) {
                    dialogListener.onCancelBtnClick();
                }
                if (autoDismiss) {
                    dialog.dismiss();
                }
            });
        }
        return dialog;
    }

    private static Dialog show(Activity activity, Dialog dialog) {
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * A two-button dialog from string resources with a check box (checkBoxTextId) under the
     * content, which tells the listener each change. Shown at once.
     */
    public Dialog showCheckBoxDialog(Activity activity, int titleId, int contentId, int okId, int cancelId,
                                     int checkBoxTextId, android.widget.CompoundButton.OnCheckedChangeListener listener) {
        Dialog dialog = build(activity, activity.getText(titleId), activity.getText(contentId), activity.getText(okId),
                activity.getText(cancelId), -1);
        android.widget.CheckBox checkBox = new android.widget.CheckBox(activity);
        checkBox.setText(checkBoxTextId);
        checkBox.setOnCheckedChangeListener(listener);
        ((ViewGroup) dialog.findViewById(R.id.dialog_content_layout)).addView(checkBox);
        return show(activity, dialog);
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

    /**
     * A notice from strings, not yet shown; a null cancelStr leaves the cancel button out.
     */
    public Dialog buildTipsDialog(Activity activity, String title, String content, String cancelStr, String okStr) {
        return build(activity, title, content, okStr, cancelStr, -1);
    }

    /**
     * The two-button dialog from string resources (create), shown at once.
     */
    public Dialog createDialog(Activity activity, int titleId, int contentId, int okId, int cancelId) {
        return create(activity, titleId, contentId, okId, cancelId);
    }

    public Dialog showTwoButtonDialog(Activity activity, int titleId, int contentId, int okId, int cancelId) {
        return create(activity, titleId, contentId, okId, cancelId);
    }

    /**
     * Sets the dialog up from string resources and shows it (create), for a caller that keeps only
     * the listener.
     */
    public void setup(Activity activity, int titleId, int contentId, int okId, int cancelId) {
        create(activity, titleId, contentId, okId, cancelId);
    }

    /**
     * A two-button dialog with the layout layoutId under its title, not yet shown: the caller fills
     * the layout's views and shows it.
     */
    public Dialog createDialogWithLayout(Activity activity, int titleId, int okId, int cancelId, int layoutId) {
        return build(activity, activity.getText(titleId), null, activity.getText(okId), activity.getText(cancelId), layoutId);
    }

    /**
     * A dialog from strings with the OK button only, not yet shown.
     */
    public Dialog buildOneButtonDialog(Activity activity, String title, String content, String okStr) {
        return build(activity, title, content, okStr, null, -1);
    }

    /**
     * A two-button dialog from strings, not yet shown.
     */
    public Dialog buildTwoButtonDialog(Activity activity, String title, String content, String okStr, String cancelStr) {
        return build(activity, title, content, okStr, cancelStr, -1);
    }

    /**
     * Makes dialog the one this builder stands for (the one its callers show and close).
     */
    public void bindDialog(Dialog dialog) {
        mDialog = dialog;
    }

    /**
     * The OK button started a request: the buttons take no more presses and the dialog stays up
     * until its caller closes it when the request ends.
     */
    public void switch2LoadingMode() {
        autoDismiss = false;
        if (mRightBtn != null) {
            mRightBtn.setEnabled(false);
        }
        if (mLeftBtn != null) {
            mLeftBtn.setEnabled(false);
        }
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
