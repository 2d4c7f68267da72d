package com.baidu.netdisk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

import com.baidu.netdisk.ui.manager.CommonDialog2;

/**
 * Builds confirm dialogs: the two-button ones of CommonDialog2, and a one-button notice.
 */
public class ConfirmDialogBuilder extends CommonDialog2 {

    /**
     * A notice with only the OK button, shown at once (showing it again changes nothing).
     */
    public Dialog buildOneButtonDialog(Activity activity, int titleId, int contentId, int okId) {
        return createDialog(activity, activity.getString(titleId), activity.getString(contentId),
                activity.getString(okId), null, false, null);
    }

    /**
     * A notice with a picture (imageRes; -1 leaves it out), a title, a sub text and two buttons:
     * OK reports onOkBtnClick, cancel onCancelBtnClick to the listener read at click time, and both
     * close the dialog when autoDismiss. backgroundRes -1 keeps the layout's background. The
     * caller shows the dialog; showCancelOnly is the callers' flag that this layout has no view for.
     */
    public Dialog buildDialog(Activity activity, String okStr, String cancelStr, String title,
                              String subContent, boolean showCancelOnly, int imageRes,
                              int backgroundRes, boolean autoDismiss) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_confirm_image, null);
        if (backgroundRes != -1) {
            view.setBackgroundResource(backgroundRes);
        }
        ImageView image = view.findViewById(R.id.dialog_content_image);
        if (imageRes != -1) {
            image.setImageResource(imageRes);
        } else {
            image.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.txt_confirmdialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.sub_content)).setText(subContent);
        mRightBtn = view.findViewById(R.id.dialog_button_ok);
        mLeftBtn = view.findViewById(R.id.dialog_button_cancel);
        mRightBtn.setText(okStr);
        mLeftBtn.setText(cancelStr);
        final Dialog dialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);
        dialog.setContentView(view);
        mDialog = dialog;
        mRightBtn.setOnClickListener(v -> {
            if (dialogListener != null) {
                dialogListener.onOkBtnClick();
            }
            if (autoDismiss) {
                dialog.dismiss();
            }
        });
        mLeftBtn.setOnClickListener(v -> {
            if (dialogListener != null) {
                dialogListener.onCancelBtnClick();
            }
            if (autoDismiss) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * A two-button dialog from string resources, shown at once; titleId -1 leaves the title out.
     */
    public Dialog buildDialog(Activity activity, int titleId, int contentId, int okId, int cancelId) {
        return createDialog(activity, titleId == -1 ? null : activity.getString(titleId),
                activity.getString(contentId), activity.getString(okId), activity.getString(cancelId), true, null);
    }

    /**
     * A file to confirm: its type icon, its name as the title, its size below and two buttons (see
     * buildDialog); the caller shows the dialog.
     */
    public Dialog buildFileConfirmDialog(Activity activity, String okStr, String cancelStr, String fileName,
                                         String size, int imageRes) {
        return buildDialog(activity, okStr, cancelStr, fileName, size, false, imageRes, -1, true);
    }
}
