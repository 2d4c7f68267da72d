/*
 * Compound input row for a password. It inflates password_edittext_layout into itself and wraps a
 * LengthLimitedEditText with an eye toggle that switches between masked and plain text. showPasswd
 * holds the toggle state, and changePasswordMode applies it to the field, the cursor and the icon.
 * The keyboard is shown through a 200 ms delayed message to ShowInputMethodHandler and is hidden
 * directly. The IME Done action hides the keyboard and then notifies an optional
 * ActionDoneListener.
 */
package com.baidu.netdisk.secondpwd;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;
import com.baidu.netdisk.widget.LengthLimitedEditText;

public class PasswordEditText extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "PasswordEditText";

    private TextView mPasswdInfo;
    private LengthLimitedEditText mEditText;
    private LinearLayout mPasswdEyeLayout;
    private ImageView mPasswdEye;

    /**
     * Starts false, so the field is masked when first shown; each tap on the eye layout flips it.
     */
    private boolean showPasswd = false;

    private Context mContext;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added, so the layout's root becomes a child of this
        // LinearLayout.
        View view = layoutInflater.inflate(R.layout.password_edittext_layout, null);
        addView(view);

        mPasswdInfo = (TextView) view.findViewById(R.id.passwd_info);
        mEditText = (LengthLimitedEditText) view.findViewById(R.id.input_edittext);
        mEditText.setOnClickListener(this);
        mEditText.setSelection(mEditText.getText().length());
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        setActionListener();
        mPasswdEyeLayout = (LinearLayout) view.findViewById(R.id.show_password_layout);
        mPasswdEyeLayout.setOnClickListener(this);
        mPasswdEye = (ImageView) view.findViewById(R.id.show_password_icon);
        // Must run after mPasswdEye is looked up, because it sets the eye icon; here it applies
        // the initial masked state.
        changePasswordMode();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.show_password_layout) {
            showPasswd = !showPasswd;
            changePasswordMode();
        }
    }

    public LengthLimitedEditText getEditText() {
        return mEditText;
    }

    public void setEditContent(String content) {
        mEditText.setText(content);
        // Places the cursor after the last character; for example, content "abc" leaves the
        // selection at 3.
        mEditText.setSelection(mEditText.getText().length());
    }

    public String getPassWord() {
        return mEditText.getText().toString();
    }

    public void showKeyBoard() {
        // Deferred by 200 ms through mHandler instead of shown at once. The handler does not check
        // the message code; it asks for soft input on mEditText with SHOW_IMPLICIT.
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_INPUTMETHOD, 200);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyBoard() {
        InputMethodManager manager =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
    private static final int MSG_SHOW_INPUTMETHOD = 0;

    /**
     * Field initialisers run before the constructor body, so this handler already exists by the
     * time initView and any later showKeyBoard call run.
     */
    private Handler mHandler = new ShowInputMethodHandler(this);
    /**
     * 弹出软键盘
     */
    private static class ShowInputMethodHandler extends WeakFragmentHandler<PasswordEditText> {

        public ShowInputMethodHandler(PasswordEditText passwordEditText) {
            super(passwordEditText);
        }

        @Override
        protected void handleReferencedMessage(PasswordEditText reference, Message msg) {
            InputMethodManager manager =
                    (InputMethodManager) reference.mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(reference.mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    private void changePasswordMode(){
        if (showPasswd) {
            // HideReturnsTransformationMethod shows characters as typed, while
            // PasswordTransformationMethod masks them.
            mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        String content = mEditText.getText().toString();
        if (content != null) {
            // Keeps the cursor at the end after the switch; for example, six typed characters put
            // it at 6.
            mEditText.setSelection(content.length());
        }
        mPasswdEye.setImageResource(showPasswd ? R.drawable.password_eye_pressed:R.drawable.password_eye_normal);
    }

    public void switch2LoadingMode() {
        // Disables only the text field; the eye toggle layout stays clickable. switch2NormalMode
        // restores both flags.
        mEditText.setEnabled(false);
        mEditText.setClickable(false);
    }

    public void switch2NormalMode() {
        mEditText.setEnabled(true);
        mEditText.setClickable(true);
    }

    public void setEditTextWatcher(LengthLimitedEditText.EditTextWatcher editTextWatcher) {
        mEditText.setEditTextWatcher(editTextWatcher);
    }

    public void setTextHint(int id) {
        mEditText.setHint(id);
    }

    public void showPasswdInfo(int id) {
        // Nothing in this class hides the info text again once it is shown.
        mPasswdInfo.setText(id);
        mPasswdInfo.setVisibility(View.VISIBLE);
    }

    private void setActionListener() {
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the Done action is consumed, and the keyboard hides before the listener
                // runs. Returning false for any other action leaves it to the default editor
                // handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyBoard();
                    if (mActionDoneListener != null) {
                        mActionDoneListener.onActionDone();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Optional; when it is null, Done still hides the keyboard.
     */
    private ActionDoneListener mActionDoneListener;

    public void setActionDoneListener(ActionDoneListener listener) {
        this.mActionDoneListener = listener;
    }

    public interface ActionDoneListener {
        void onActionDone();
    }
}
