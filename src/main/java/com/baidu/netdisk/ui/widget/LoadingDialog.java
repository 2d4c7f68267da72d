package com.baidu.netdisk.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

/**
 * The waiting dialog with a message: the same loading view as LoadingDialogHelper's.
 * show(...) builds and shows it, build(...) only builds it.
 */
public class LoadingDialog {

    public static Dialog build(Context context, CharSequence message) {
        Dialog dialog = new Dialog(context, R.style.BaiduNetDiskDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_novel_add, null);
        ((TextView) view.findViewById(R.id.dialog_tips)).setText(message);
        dialog.setContentView(view);
        return dialog;
    }

    public static Dialog show(Context context, CharSequence message) {
        Dialog dialog = build(context, message);
        dialog.show();
        return dialog;
    }

    public static Dialog show(Context context, int messageId) {
        return show(context, context.getText(messageId));
    }

    public static Dialog show(Context context) {
        return show(context, null);
    }
}
