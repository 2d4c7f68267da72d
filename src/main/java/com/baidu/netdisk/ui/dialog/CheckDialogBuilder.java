package com.baidu.netdisk.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

/**
 * A confirm dialog whose content is a check box; the confirm listener hears whether it is ticked.
 */
public class CheckDialogBuilder {

    /**
     * Hears the confirm button with the check box's state.
     */
    public interface OnConfirmListener {
        void onConfirm(DialogInterface dialog, int which, boolean checked);
    }

    private final Context mContext;
    private final AlertDialog.Builder mBuilder;
    private final CheckBox mCheckBox;
    private int mConfirmText = android.R.string.ok;
    private OnConfirmListener mOnConfirmListener;

    public CheckDialogBuilder(Context context) {
        mContext = context;
        mBuilder = new AlertDialog.Builder(context);
        mCheckBox = new CheckBox(context);
    }

    public CheckDialogBuilder setTitle(int titleId) {
        mBuilder.setTitle(titleId);
        return this;
    }

    public CheckDialogBuilder setContent(int contentId) {
        mCheckBox.setText(contentId);
        return this;
    }

    public CheckDialogBuilder setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
        return this;
    }

    public CheckDialogBuilder setConfirmButton(int textId) {
        mConfirmText = textId;
        return this;
    }

    public CheckDialogBuilder setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
        return this;
    }

    public CheckDialogBuilder setCancelButton(int textId, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(textId, listener);
        return this;
    }

    public Dialog create() {
        mBuilder.setView(mCheckBox);
        mBuilder.setPositiveButton(mConfirmText, (dialog, which) -> {
            if (mOnConfirmListener != null) {
                mOnConfirmListener.onConfirm(dialog, which, mCheckBox.isChecked());
            }
        });
        return mBuilder.create();
    }
}
