package com.baidu.netdisk.ui.manager;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The two-button and one-button dialogs of {@link CommonDialog2} under the names the transfer
 * alerts and lists call: each builds the dialog, shows it (unless the activity is finishing) and
 * returns it; the buttons go to the listener set with setOnDialogCtrListener.
 */
public class DialogBuilder extends CommonDialog2 {

    /**
     * A dialog of the layout alone, whose own views hold its texts and buttons (title, content, ok
     * and cancel -1: none of the common ones; a title is set when given). Not shown yet, so that the
     * caller can wire the layout's views first.
     */
    public Dialog buildCustomDialog(Activity activity, int title, int content, int ok, int cancel, int layout,
                                    boolean cancelable) {
        Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);
        dialog.setContentView(layout);
        if (title != -1) {
            dialog.setTitle(title);
        }
        dialog.setCancelable(cancelable);
        return dialog;
    }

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

    /** A list dialog of items (title -1: none), shown at once; a tap on an item goes to listener. */
    public Dialog buildListDialog(Activity activity, int title, int message, int ok, int cancel, String[] items,
                                  int selected, AdapterView.OnItemClickListener listener) {
        return buildListDialog(activity, title, message, ok, cancel, items, null, null, selected, listener);
    }

    /**
     * As above; each item is followed by its text in texts, and with no items the list is the keys
     * of texts, each with its text (icons are not drawn).
     */
    public Dialog buildListDialog(Activity activity, int title, int message, int ok, int cancel, String[] items,
                                  Map<String, Integer> icons, Map<String, String> texts, int selected,
                                  AdapterView.OnItemClickListener listener) {
        List<String> rows = new ArrayList<>();
        for (String item : items != null ? Arrays.asList(items) : texts.keySet()) {
            String text = texts == null ? null : texts.get(item);
            rows.add(text == null ? item : item + "  " + text);
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(listener);
        Dialog dialog = new Dialog(activity);
        if (title != -1) {
            dialog.setTitle(title);
        }
        dialog.setContentView(list);
        mDialog = dialog;
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The waiting dialog (LoadingDialog) with the message, shown at once (title and cancel -1:
     * none).
     */
    public Dialog buildProgressDialog(Activity activity, int title, int message, int cancel) {
        Dialog dialog = LoadingDialog.build(activity, activity.getText(message));
        if (title != -1) {
            dialog.setTitle(title);
        }
        mDialog = dialog;
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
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
