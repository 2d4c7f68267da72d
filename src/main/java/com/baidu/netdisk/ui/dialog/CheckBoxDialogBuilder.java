package com.baidu.netdisk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The check-box confirm dialog of {@link CheckDialogBuilder} under the names the finished-transfer
 * list calls: the multi-choice listener hears the box's state when the positive button is tapped.
 */
public class CheckBoxDialogBuilder {

    private final CheckDialogBuilder mBuilder;

    public CheckBoxDialogBuilder(Context context) {
        mBuilder = new CheckDialogBuilder(context);
    }

    public CheckBoxDialogBuilder setTitle(int titleId) {
        mBuilder.setTitle(titleId);
        return this;
    }

    public CheckBoxDialogBuilder setMessage(int messageId) {
        mBuilder.setContent(messageId);
        return this;
    }

    public CheckBoxDialogBuilder setChecked(boolean checked) {
        mBuilder.setChecked(checked);
        return this;
    }

    public CheckBoxDialogBuilder setPositiveButton(int textId) {
        mBuilder.setConfirmButton(textId);
        return this;
    }

    public CheckBoxDialogBuilder setOnMultiChoiceClickListener(DialogInterface.OnMultiChoiceClickListener listener) {
        mBuilder.setOnConfirmListener(listener::onClick);
        return this;
    }

    public CheckBoxDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        mBuilder.setCancelButton(textId, listener);
        return this;
    }

    public Dialog create() {
        return mBuilder.create();
    }
}
