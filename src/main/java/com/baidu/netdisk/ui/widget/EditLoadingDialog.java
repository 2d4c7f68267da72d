package com.baidu.netdisk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.netdisk.widget.LengthLimitedEditText;

/**
 * The name-editing dialog with a loading state that the folder and rename helpers show: a title,
 * an edit field, an optional check box row (the CHECKBOX form), cancel and confirm buttons, and a
 * progress bar that replaces the field and buttons while the request runs.
 */
public class EditLoadingDialog {

    /**
     * The dialog's form: a plain edit field, or one with a check box.
     */
    public enum Type {
        NORMAL,
        CHECKBOX
    }

    private final Dialog mDialog;

    private final TextView mTitle;

    private final LengthLimitedEditText mEditText;

    private final LinearLayout mShowLayout;

    private final ProgressBar mLoading;

    private final LinearLayout mButtons;

    private final Button mLeftBtn;

    private final Button mRightBtn;

    private EditLoadingDialog(Activity activity, Type type) {
        mDialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(activity);
        root.addView(mTitle);
        mEditText = new LengthLimitedEditText(activity);
        root.addView(mEditText);
        mShowLayout = new LinearLayout(activity);
        mShowLayout.addView(new CheckBox(activity));
        mShowLayout.setVisibility(type == Type.CHECKBOX ? View.VISIBLE : View.GONE);
        root.addView(mShowLayout);
        mLoading = new ProgressBar(activity);
        mLoading.setVisibility(View.GONE);
        root.addView(mLoading);
        mButtons = new LinearLayout(activity);
        mLeftBtn = new Button(activity);
        mLeftBtn.setText(android.R.string.cancel);
        mRightBtn = new Button(activity);
        mRightBtn.setText(android.R.string.ok);
        mButtons.addView(mLeftBtn);
        mButtons.addView(mRightBtn);
        root.addView(mButtons);
        mDialog.setContentView(root);
    }

    public static EditLoadingDialog build(Activity activity, Type type) {
        return new EditLoadingDialog(activity, type);
    }

    public static EditLoadingDialog build(Activity activity) {
        return new EditLoadingDialog(activity, Type.NORMAL);
    }

    public void setTitle(int titleRes) {
        mTitle.setText(titleRes);
    }

    public LengthLimitedEditText getEditText() {
        return mEditText;
    }

    public void setEditContent(String content) {
        mEditText.setText(content);
    }

    public void setMaxLength(int length) {
        mEditText.setMaxCharacterLength(length);
    }

    /** The check box row of the CHECKBOX form. */
    public View getShowLayout() {
        return mShowLayout;
    }

    public Button getRightBtn() {
        return mRightBtn;
    }

    public void setRightBtnText(int textRes) {
        mRightBtn.setText(textRes);
    }

    public void setRightBtnOnClickListener(View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }

    public void setLeftBtnOnClickListener(View.OnClickListener listener) {
        mLeftBtn.setOnClickListener(listener);
    }

    /** Shows the progress bar in place of the field and the buttons while the request runs. */
    public void switch2LoadingMode() {
        mEditText.setVisibility(View.GONE);
        mShowLayout.setVisibility(View.GONE);
        mButtons.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
