package com.baidu.netdisk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.widget.LengthLimitedEditText;

/**
 * The one-line input dialog that sits above the keyboard: a title, the input with its length and a
 * button that clears it, an error line, the cancel and confirm buttons, and a loading state that
 * replaces the input while a request runs.
 */
public class AboveInputDialog extends Dialog {

    private final TextView mTitle;

    private final LengthLimitedEditText mEditText;

    private final TextView mErrorInfo;

    private final ProgressBar mLoading;

    private final Button mOk;

    private final TextView mInputNum;

    private final View mDelete;

    private final Button mCancel;

    private int mMinLength;

    public AboveInputDialog(Context context, Activity activity) {
        super(context);
        setOwnerActivity(activity);
        setContentView(R.layout.dialog_above_input_edit_layout);
        mTitle = findViewById(R.id.above_input_title);
        mEditText = findViewById(R.id.above_input_edit);
        mErrorInfo = findViewById(R.id.above_input_error);
        mLoading = findViewById(R.id.above_input_loading);
        mOk = findViewById(R.id.above_input_ok);
        mInputNum = findViewById(R.id.above_input_num);
        mDelete = findViewById(R.id.above_input_delete);
        mCancel = findViewById(R.id.above_input_cancel);
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public TextView getErrorInfoView() {
        return mErrorInfo;
    }

    public TextView getInputNumTextView() {
        return mInputNum;
    }

    public View getDeleteView() {
        return mDelete;
    }

    public Button getOk() {
        return mOk;
    }

    public void setCanCancelOutsideTouch(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /** What the cancel button does instead of closing the dialog. */
    public void setCancelButtonClickListener(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
    }

    public void setDialogTitle(int titleRes) {
        mTitle.setText(titleRes);
    }

    public void setRightBtnText(int textRes) {
        mOk.setText(textRes);
    }

    public void setRightBtnOnClickListener(View.OnClickListener listener) {
        mOk.setOnClickListener(listener);
    }

    /**
     * The input takes at most maxLength characters; the confirm button is enabled only while it
     * holds at least minLength.
     */
    public void setEditMaxLength(int maxLength, int minLength) {
        mMinLength = minLength;
        mEditText.setMaxCharacterLength(maxLength);
        mEditText.setEditTextWatcher(new LengthLimitedEditText.EditTextWatcher() {
            @Override
            public void afterTextChanged(int length) {
                mErrorInfo.setVisibility(View.GONE);
                mOk.setEnabled(mEditText.length() >= mMinLength);
            }

            @Override
            public void onTextOverLength() {
            }
        });
        mOk.setEnabled(mEditText.length() >= minLength);
    }

    public void setEditContent(String content) {
        mEditText.setText(content);
        mEditText.setSelection(mEditText.length());
    }

    public LengthLimitedEditText getEditText() {
        return mEditText;
    }

    public void setErrorInfo(int textRes) {
        mErrorInfo.setText(textRes);
        mErrorInfo.setVisibility(View.VISIBLE);
    }

    public void hideSoftKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /** The request runs: the input and the button give way to the loading bar. */
    public void switch2LoadingMode() {
        mEditText.setEnabled(false);
        mOk.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
    }

    public void switch2NormalMode() {
        mEditText.setEnabled(true);
        mOk.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.GONE);
    }
}
