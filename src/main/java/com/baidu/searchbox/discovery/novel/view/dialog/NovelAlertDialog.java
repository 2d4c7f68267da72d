/*
 * Builds a three-button alert dialog from constructor arguments and shows it sized to the screen
 * width. The constructor stores texts, colors and callbacks and sets the content view, so show()
 * can find the views. show() fills in texts, matches dividers to button visibility and wires the
 * click handlers. It then sets the window width and calls updateDialogUI() for background and
 * colors before the base show(). A button with no listener dismisses the dialog itself, and
 * dismiss() logs exceptions from the base class instead of throwing them.
 */
package com.baidu.searchbox.discovery.novel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novelui.ext.widget.dialog.BaseDialog;

/**
 * AlertDialog for novel
 */

public class NovelAlertDialog extends BaseDialog {

    private String title;
    private String msg;
    private final String positiveText;
    private final String neutralText;
    private String negativeText;
    /**
     * Each button color uses -1 to mean "use the default resource color", which updateDialogUI()
     * resolves.
     */
    private int positiveBtnTextColor;
    private final int neutralBtnTextColor;
    private int negativeBtnTextColor;
    /**
     * A null listener makes its button simply dismiss the dialog; a non-null one takes over, and
     * the dialog stays open unless that listener dismisses it.
     */
    private final DialogOnClickListener onPositiveClick;
    private final DialogOnClickListener onNeutralClick;
    private DialogOnClickListener onNegativeClick;

    public NovelAlertDialog(Context context, String title, String msg, String positiveText, int positiveBtnTextColor,
                            String neutralText, int neutralBtnTextColor,
                            String negativeText, int negativeBtnTextColor, DialogOnClickListener onPositiveClickListener,
                            DialogOnClickListener onNeutralClickListener, DialogOnClickListener onNegativeClickListener) {
        // The Material no-action-bar dialog theme gives a dialog window without a title bar; the
        // window width is set later in show().
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.title = title;
        this.msg = msg;
        this.positiveText = positiveText;
        this.positiveBtnTextColor = positiveBtnTextColor;
        this.neutralText = neutralText;
        this.neutralBtnTextColor = neutralBtnTextColor;
        this.negativeText = negativeText;
        this.negativeBtnTextColor = negativeBtnTextColor;
        this.onPositiveClick = onPositiveClickListener;
        this.onNeutralClick = onNeutralClickListener;
        this.onNegativeClick = onNegativeClickListener;

        // The layout is inflated here rather than in show(), so the findViewById calls in show()
        // and updateDialogUI() can find the views.
        setContentView(R.layout.novel_alert_dialog);
        // Tapping outside the dialog cancels it without calling any of the button listeners.
        setCanceledOnTouchOutside(true);
    }


    @Override
    public void show() {
        TextView titleTv = (TextView) findViewById(R.id.dialog_title);
        TextView msgTv = (TextView) findViewById(R.id.dialog_message);
        TextView positiveBtn = (TextView) findViewById(R.id.positive_button);
        TextView neutralBtn = (TextView) findViewById(R.id.neutral_button);
        TextView negativeBtn = (TextView) findViewById(R.id.negative_button);

        titleTv.setText(title);
        msgTv.setText(msg);

        // Only non-empty text makes a button visible; for null or empty text the button keeps the
        // visibility the layout gives it, and its text is left unchanged.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveBtn.setText(positiveText);
            positiveBtn.setVisibility(View.VISIBLE);
        }
        // divider3 copies the positive button's current visibility, so it appears only when that
        // button does.
        View divider1 = findViewById(R.id.divider3);
        divider1.setVisibility(positiveBtn.getVisibility());

        if (!TextUtils.isEmpty(neutralText)) {
            neutralBtn.setText(neutralText);
            neutralBtn.setVisibility(View.VISIBLE);
        }
        // divider4 likewise follows the neutral button; the negative button has no divider tied to
        // it here.
        View divider2 = findViewById(R.id.divider4);
        divider2.setVisibility(neutralBtn.getVisibility());


        if (!TextUtils.isEmpty(negativeText)) {
            negativeBtn.setText(negativeText);
            negativeBtn.setVisibility(View.VISIBLE);
        }


        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives this dialog so it can dismiss it, or keep it open, as it
                // needs.
                if (onPositiveClick != null) {
                    onPositiveClick.onButtonClick(NovelAlertDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });

        neutralBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNeutralClick != null) {
                    onNeutralClick.onButtonClick(NovelAlertDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });

        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNegativeClick != null) {
                    onNegativeClick.onButtonClick(NovelAlertDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });

        // The width is the display width minus the padding on each side; if the dimension resolves
        // to 108 px on a 1080 px display, the width is 1080 - 216 = 864 px.
        final Resources res = getContext().getResources();
        int padding = res.getDimensionPixelSize(R.dimen.novel_dimens_36dp);
        final Window window = getWindow();
        // With no window there is nothing to size, and the dialog shows at its default width.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DeviceUtil.ScreenInfo.getDisplayWidth(getContext()) - (padding * 2);
            window.setAttributes(layoutParams);
        }
        // Colors and backgrounds are applied before super.show(), so the dialog first appears
        // already styled.
        updateDialogUI();
        super.show();
    }


    private void updateDialogUI() {
        // Colors and drawables come from the application context's resources, not from the
        // dialog's themed context.
        Context appContext = NovelAppContext.getAppContext();
        Resources res = appContext.getResources();

        Drawable mBackground = res.getDrawable(com.baidu.android.common.ui.R.drawable.dialog_bg_white);

        // Only the day-style resources are loaded here; this method has no night-mode branch.
        int mTitleColor;
        int negtivecolor;
        int neutraltivecolor;
        int mMessageColor;
        int mDividerColor;

        mTitleColor = res.getColor(com.baidu.android.common.ui.R.color.dialog_title_text_color);
        neutraltivecolor =  res.getColor(R.color.novel_color_EE6420_download);
        negtivecolor = res.getColor(com.baidu.android.common.ui.R.color.dialog_btn_text_color);
        mMessageColor = res.getColor(com.baidu.android.common.ui.R.color.box_dialog_message_text_color);
        mDividerColor = res.getColor(com.baidu.android.common.ui.R.color.dialog_gray);

        Drawable mButtonPositiveBg;
        Drawable mButtonNegativeNeutralLeftBg;
        mButtonPositiveBg = res.getDrawable(com.baidu.android.common.ui.R.drawable.alertdialog_button_day_bg_right_selector);
        mButtonNegativeNeutralLeftBg = res.getDrawable(com.baidu.android.common.ui.R.drawable.alertdialog_button_day_bg_left_selector);

        final View dialogRoot = findViewById(R.id.dialog_root);
        dialogRoot.setBackground(mBackground);

        final TextView titleTv = (TextView) findViewById(R.id.dialog_title);
        titleTv.setTextColor(mTitleColor);

        final TextView messageTV= (TextView) findViewById(R.id.dialog_message);
        messageTV.setTextColor(mMessageColor);

        final TextView positiveBtn = (TextView) findViewById(R.id.positive_button);
        // -1 selects the orange-named resource for both the positive and neutral buttons, so both
        // share one default; -1 is also the ARGB value of opaque white, so passing white selects
        // this default instead.
        int colorPositive = this.positiveBtnTextColor == -1 ? neutraltivecolor : positiveBtnTextColor;
        positiveBtn.setTextColor(colorPositive);

        final TextView neutralBtn = (TextView) findViewById(R.id.neutral_button);
        int colorNeutral = this.neutralBtnTextColor == -1 ? neutraltivecolor : neutralBtnTextColor;
        neutralBtn.setTextColor(colorNeutral);

        final TextView negativeBtn = (TextView) findViewById(R.id.negative_button);
        // The negative button's default is the common dialog button text color, unlike the other
        // two.
        int colorNegative = this.negativeBtnTextColor == -1 ? negtivecolor : negativeBtnTextColor;
        negativeBtn.setTextColor(colorNegative);

        // rightButton is the same view as positiveBtn; the positive button gets the right-edge
        // selector and the negative the left one, while the neutral button keeps its layout
        // background.
        final View rightButton = findViewById(R.id.positive_button);
        rightButton.setBackground(mButtonPositiveBg);
        final View leftButton = findViewById(R.id.negative_button);
        leftButton.setBackground(mButtonNegativeNeutralLeftBg);

        // All three dividers get the gray color whether or not they are visible; show() sets
        // visibility only for divider3 and divider4.
        View divider2 = findViewById(R.id.divider2);
        divider2.setBackgroundColor(mDividerColor);
        View divider3 = findViewById(R.id.divider3);
        divider3.setBackgroundColor(mDividerColor);
        View divider4 = findViewById(R.id.divider4);
        divider4.setBackgroundColor(mDividerColor);
    }

    /**
     * Dismisses the dialog, logging any exception instead of throwing it.
     */
    @Override
    public void dismiss() {
        // An exception from the base dismiss, whether from a button with no listener or from a
        // listener, is logged and not thrown to the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
    }


    /**
     * Implemented by callers to handle a button tap; the clicked view lets one listener tell the
     * buttons apart.
     */
    public interface DialogOnClickListener {
        void onButtonClick(Dialog dialog, View v);
    }

}
