/*
 * Builds the agreement dialogs on top of CommonDialog2, using its mDialog, mLeftBtn, mRightBtn and
 * dialogListener. createDialog inflates one of two layouts: the second-confirmation layout when
 * the OK text equals agreement_youth_dialog_confirm_btn, the tips layout otherwise. It wires the
 * OK, close-icon and cancel clicks to dialogListener, fills in title and content, and shows the
 * dialog unless the activity is finishing. Every click handler reads dialogListener and
 * autoDismiss at click time, so both can still be set after createDialog returns.
 */
package com.baidu.netdisk.youth.account.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.doubleclick.ClickUtils2;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.youth.main.R;

public class DialogBuilder extends CommonDialog2 {

    private static final String TAG = "DialogBuilder";

    /**
     * ALIGN_LEFT and ALIGN_CENTER hold the same values as android.view.Gravity LEFT (3) and CENTER
     * (17).
     */
    public static final int ALIGN_DEFAULT = -1;

    public static final int ALIGN_LEFT = 3;

    public static final int ALIGN_CENTER = 17;

    /**
     * When true, the default, each button click dismisses the dialog after the listener runs;
     * setAutoDismiss(false) leaves dismissing to the listener.
     */
    private boolean autoDismiss = true;

    @Override
    public Dialog createDialog(final Activity activity, CharSequence title, CharSequence content,
                                     CharSequence okStr, CharSequence cancelStr,
                                     boolean showCancel, final DialogInterface.OnShowListener listener) {

        final Dialog dialog = new Dialog(activity, R.style.agreement_dialog);
        mDialog = dialog;
        View contentView =((LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_youth_tips_layout, null);

        // okStr must be non-null because equals is called on it; matching the second-confirmation
        // button text swaps in the second layout.
        if (okStr.equals(dialog.getContext().getString(R.string.agreement_youth_dialog_confirm_btn))) {
            contentView =((LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_youth_second_tips_layout, null);
        }
        mDialog.setContentView(contentView);
        mLeftBtn = (Button) contentView.findViewById(R.id.dialog_button_cancel);
        mRightBtn = (Button) mDialog.findViewById(R.id.dialog_button_confirm);
        ImageView dialogCancel = (ImageView) mDialog.findViewById(R.id.dialog_cancel);


        // An empty OK text hides the confirm button instead of showing a blank one.
        if (TextUtils.isEmpty(okStr)) {
            if (mRightBtn != null) {
                mRightBtn.setVisibility(View.GONE);
            }
        } else {
            if (mRightBtn != null) {
                mRightBtn.setText(okStr);
                mRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fast repeated taps are dropped so the listener runs once per intended
                        // click.
                        if (ClickUtils2.isFastDoubleClick()) {
                            return;
                        }

                        if (dialogListener != null)
                        dialogListener.onOkBtnClick();
                        // Dismissal comes after the listener, so the listener still runs while the
                        // dialog is showing.
                        if (autoDismiss){
                            mDialog.dismiss();
                        }
                    }
                });
            }
        }

        // The close icon may be absent from the inflated layout, in which case it gets no handler;
        // when present it acts like cancel.
        if (dialogCancel != null) {
            dialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils2.isFastDoubleClick()) {
                        return;
                    }

                    if (dialogListener != null) {
                        dialogListener.onCancelBtnClick();
                    }
                    if (autoDismiss) {
                        dialog.dismiss();
                    }
                }
            });
        }



        /* 支持title可空 */
        TextView titleView = (TextView)mDialog.findViewById(R.id.txt_confirmdialog_title);
        // An empty title hides the title's parent container, not only the text view.
        if (TextUtils.isEmpty(title)) {
            View parent = (View) titleView.getParent();
            parent.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        mDialog.setCanceledOnTouchOutside(false);
        Button cancelView = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        if (showCancel) {
            // A missing cancel text falls back to the platform string android.R.string.cancel.
            cancelView.setText(TextUtils.isEmpty(cancelStr) ? activity.getString(android.R.string.cancel) : cancelStr);
            cancelView.setOnClickListener(v -> onCancelClicked(dialog, v));
        } else {
            cancelView.setVisibility(View.GONE);
        }

        TextView contentView2 = (TextView) dialog.findViewById(R.id.content_info);
        // The content scrolls by default; callers that need links replace the movement method
        // after createDialog.
        contentView2.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView2.setText(content);
        // Without a title, the content gets the no-title text style and a 9 dp top padding.
        if (TextUtils.isEmpty(title)) {
            contentView2.setTextAppearance(activity, R.style.NetDisk_TextAppearance_DialogNoTitle);
            contentView2.setPadding(0, activity.getResources().getDimensionPixelSize(R.dimen.dimen_9dp), 0, 0);
        }
        // show is skipped for a finishing activity, and the dialog is still returned unshown; only
        // a NullPointerException from show is caught and logged.
        if (!activity.isFinishing()) {
            if (listener != null) {
                dialog.setOnShowListener(listener);
            }
            try {
                dialog.show();
            } catch (NullPointerException e) {
                Logger2.e(TAG, e.getMessage(), e);
            }
        }
        return dialog;
    }

    /**
     * Cancel-button handler: it runs the listener first, then dismisses only when autoDismiss is
     * on.
     */
    private void onCancelClicked(final Dialog dialog, View v) {
        if (dialogListener != null) {
            dialogListener.onCancelBtnClick();
        }
        if (autoDismiss) {
            dialog.dismiss();
        }

    }


    @Override
    public CommonDialog2 setAutoDismiss(boolean autoDismiss) {
        // Stores the flag and returns this builder for chaining.
        this.autoDismiss = autoDismiss;
        return this;
    }
}
