/*
 * Bottom-anchored, full-width dialog for entering a page number, with a total-page label and a
 * confirm button whose text and click handler callers set. When the window gains focus, the soft
 * keyboard is shown after a 100 ms delay and the dialog starts listening to decor view layout
 * changes; losing focus or dismissing hides the keyboard. Touches beyond the window plus the touch
 * slop dismiss the dialog from onTouchEvent, while the standard cancel-on-outside-touch stays off.
 * Dismissing also closes any loading indicator shown through the helper.
 */
package com.baidu.netdisk.document.ui.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.R;
import com.baidu.netdisk.util.LoadingDialogHelper;
import com.baidu.netdisk.widget.LengthLimitedEditText;

/**
 * overlay of the input dialog
 *
 */
public class DocumentInputDialog extends Dialog implements View.OnLayoutChangeListener {

    private static final String TAG = "AboveInputDialog";

    private LengthLimitedEditText mInputPage;

    private TextView mTotalPage;

    private TextView mOk;

    private int dialogMinOffset;

    private int[] decorViewOutLocation = new int[2];

    private LoadingDialogHelper mLoadingDialogHelper;

    private Activity mActivity;

    private InputMethodManager inputMethodManager;

    public DocumentInputDialog(Context context, Activity act) {
        super(context, R.style.BaiduNetDiskDialogTheme);
        mActivity = act;
        // The content view must be set before initDialog looks up its views.
        setContentView(R.layout.document_dialog_above_input_edit_layout);

        initDialog();

        updateWindow();

        setCancelable(true);

        setCanceledOnTouchOutside(false);

        // Kept for the show and hide calls made on focus changes and on dismiss.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        mLoadingDialogHelper = new LoadingDialogHelper(act);
    }

    private void initDialog() {
        mInputPage = findViewById(R.id.input_page);
        mOk = findViewById(R.id.confirm);
        mTotalPage = findViewById(R.id.total_page);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        KernelLog.d(TAG, "onWindowFocusChanged hasFocus = " + hasFocus);
        // Removed on every focus change, so the listener is added again only by the delayed task
        // below.
        clearInputMethodStatusListener();
        if (hasFocus && getWindow() != null) {
            // The keyboard request and the listener registration run 100 ms after focus arrives,
            // posted on the decor view.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInputMethod(getEditText());
                    listenInputMethodStatus();
                }
            }, 100);
        } else {
            hideInputMethod(getEditText());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An outside touch dismisses even though the constructor turned off
        // cancel-on-outside-touch; returning true marks the event handled.
        if (isOutOfBounds(getContext(), event)) {
            dismiss();
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void dismiss() {
        hideInputMethod(getEditText());
        mLoadingDialogHelper.dismissLoading();
        super.dismiss();
    }

    private void listenInputMethodStatus() {
        if (getWindow() != null) {
            View decorView = getWindow().getDecorView();
            decorView.getLocationOnScreen(decorViewOutLocation);
            // Records a third of the decor view's screen y; at y = 1500 this gives 500.
            dialogMinOffset = decorViewOutLocation[1] / 3;
            decorView.addOnLayoutChangeListener(this);
        }
    }

    private void clearInputMethodStatusListener() {
        if (getWindow() != null) {
            getWindow().getDecorView().removeOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        // Keeps the previous y in a local before the shared array is overwritten with the view's
        // current screen location.
        int dialogViewOutLocation = decorViewOutLocation[1];
        v.getLocationOnScreen(decorViewOutLocation);

    }

    private void updateWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Anchors the window at the bottom across the full width, with a slide-from-bottom
            // animation.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.anim_dialog_slide_from_bottom);
        }
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // The touch slop widens the window bounds. With slop 32 and a decor 1080 wide, x = 1100 is
        // still inside and x = 1120 is outside; likewise x below -32 is outside.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final Window window = getWindow();

        if (window == null) {
            // With no window, any touch counts as outside and dismisses the dialog.
            return true;
        }

        final View decorView = window.getDecorView();

        return x < -slop || y < -slop || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop;
    }

    /**
     * show soft input
     *
     * @param editText target view
     */
    private void showInputMethod(EditText editText) {
        KernelLog.d(TAG, "showInputMethod");
        inputMethodManager.showSoftInput(editText, -1);
    }

    /**
     * Hide soft input
     *
     * @param editText target view
     */
    private void hideInputMethod(EditText editText) {
        // Hides by the edit text's window token; flag 0 asks for the keyboard to be hidden without
        // conditions.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void setEditContent(String content) {
        mInputPage.setText(content);
    }

    /**
     * Set right button text
     */
    public void setRightBtnText(int id) {
        mOk.setText(id);
    }

    public LengthLimitedEditText getEditText(){
        return mInputPage;
    }

    public TextView getTotalPageView() {
        return mTotalPage;
    }

    /**
     * set the right button listener
     * @param listener click listener
     */
    public void setRightBtnOnClickListener(View.OnClickListener listener) {
        mOk.setOnClickListener(listener);
    }

    /**
     * Looks the input manager up again instead of using the stored field; the effect matches
     * hideInputMethod on the input field.
     */
    public void hideSoftKeyboard() {
        ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(mInputPage.getWindowToken(), 0);
    }

    public TextView getOk() {
        return mOk;
    }
}
