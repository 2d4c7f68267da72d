package com.baidu.netdisk.ui.manager;

import android.app.Activity;
import android.app.Dialog;

/**
 * The two-button and one-button dialogs of {@link CommonDialog2} under the names the transfer
 * alerts and lists call: each builds the dialog, shows it (unless the activity is finishing) and
 * returns it; the buttons go to the listener set with setOnDialogCtrListener.
 */
public class DialogBuilder extends CommonDialog2 {

    public Dialog showDialog(Activity activity, int title, int content, int ok, int cancel) {
        return createDialog(activity, activity.getText(title), activity.getText(content), activity.getText(ok),
                activity.getText(cancel), true, null);
    }

    public Dialog setupTwoButtonDialog(Activity activity, int title, int content, int ok, int cancel) {
        return showDialog(activity, title, content, ok, cancel);
    }

    public Dialog buildOneButtonDialog(Activity activity, int title, int content, int button) {
        return createDialog(activity, activity.getText(title), activity.getText(content), activity.getText(button),
                null, false, null);
    }

    public Dialog showConfirmDialog(Activity activity, String title, String content, String ok, String cancel) {
        return createDialog(activity, title, content, ok, cancel, true, null);
    }

    public Dialog showDialog(Activity activity, String title, String content, String ok, String cancel) {
        return showConfirmDialog(activity, title, content, ok, cancel);
    }

    public Dialog showConfirm(Activity activity, String title, String content, String ok, String cancel) {
        return showConfirmDialog(activity, title, content, ok, cancel);
    }

    public Dialog createWithTitle(Activity activity, String title, String content, String button) {
        return createDialog(activity, title, content, button, null, false, null);
    }

    public Dialog buildShareDialog(Activity activity, String title, String content, String button) {
        return createWithTitle(activity, title, content, button);
    }

    public Dialog buildDialog(Activity activity, String title, String content, String ok, String cancel) {
        return showConfirmDialog(activity, title, content, ok, cancel);
    }

    public Dialog buildTipsDialog(Activity activity, String title, String content, String ok, String cancel) {
        return showConfirmDialog(activity, title, content, ok, cancel);
    }

    /** A two-button dialog whose content is the given layout (its buttons are the dialog's own). */
    public Dialog createWithLayout(Activity activity, int title, int ok, int cancel, int layout) {
        return createSimpleDialog(activity, title, ok, cancel, layout);
    }

    /**
     * The upload list's backup tip: as createWithLayout; here the fifth argument is the layout,
     * not a cancel text as in {@link CommonDialog2#create}.
     */
    @Override
    public Dialog create(Activity activity, int title, int ok, int cancel, int layout) {
        return createWithLayout(activity, title, ok, cancel, layout);
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismissDialog() {
        if (isShowing()) {
            mDialog.dismiss();
        }
    }
}
