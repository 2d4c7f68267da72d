/*
 * Shows a confirm-style dialog whose body is HTML with tappable links. showHtmlDialog builds the
 * dialog through the inherited buildDialog, then sets up the cancel button and the sub_content
 * text. Both the cancel button and a tap on plain body text call the inherited dialogListener's
 * onCancelBtnClick before dismissing.
 */
package com.baidu.netdisk.video.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder;
import com.baidu.netdisk.video.R;

/**
 * 扩展Dialog
 *
 */
public class DialogBuilderExpand extends ConfirmDialogBuilder {
    private static final String TAG = "DialogBuilderExpand";

    /**
     * Returns the dialog already shown. When showNegBtn is false the cancel button is hidden, so
     * dismissal is left to buildDialog's positive button or to a tap on non-link body text.
     */
    public Dialog showHtmlDialog(Activity context, String title, String msg, String posBtnText,
                                 String negBtnText, boolean showNegBtn) {
        final Dialog dialog = buildDialog(context, posBtnText, null, title, null, false, -1, -1, true);

        Button negBtn = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        if (showNegBtn) {
            // A null or empty negBtnText falls back to the platform's localized Cancel string.
            negBtnText = TextUtils.isEmpty(negBtnText) ? context.getString(android.R.string.cancel)
                    : negBtnText;
            negBtn.setText(negBtnText);
            negBtn.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    if (dialogListener != null) {
                        dialogListener.onCancelBtnClick();
                    }
                    dialog.dismiss();
                }
            });
        } else {
            negBtn.setVisibility(View.GONE);
        }
        TextView tv = (TextView) dialog.findViewById(R.id.sub_content);
        // msg is parsed as HTML, and LinkMovementMethod lets its anchors respond to taps.
        tv.setText(Html.fromHtml(msg));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // A tap on plain body text behaves like the cancel button: it notifies the listener first,
        // then dismisses.
        tv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // A selection here means the tap landed on a link, which the movement method handles.
                if (((TextView) view).getSelectionStart() != -1) {
                    return;
                }
                if (dialogListener != null) {
                    dialogListener.onCancelBtnClick();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

}
