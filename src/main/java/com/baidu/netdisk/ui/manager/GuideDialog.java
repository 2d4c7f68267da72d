/*
 * Wraps a dialog that shows an animated image, a title, a description, a close icon and an OK
 * button, and reports clicks and cancels to the listener. createDialog must run before any other
 * method, since it builds the dialog and looks up the views and the first animation that the rest
 * use. The show, loading and update methods switch the same dialog between states, with loading
 * hiding the close icon and swallowing the back key. Animations loop until dismissAnimation stops
 * them and drops the references.
 */
package com.baidu.netdisk.ui.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

/**
 * note: 带动画图片和确认按钮的引导窗口
 */

public class GuideDialog {
    protected final GuideDialogCtrListener callback;
    private Dialog mDialog;
    private ImageView babyImage;
    private ImageView contentImage;
    private TextView mContentView;
    private TextView descView;
    private TextView mConfirmView;
    private View mCloseView;

    private AnimationDrawable contentAnimation;
    private AnimationDrawable loadingAnimation;

    /**
     * True until the first OK click after createDialog; that click reports true and later ones
     * report false.
     */
    private boolean confirmPending;
    /**
     * While true, the back key is consumed so the dialog cannot be cancelled.
     */
    private boolean loading = false;

    public GuideDialog(final GuideDialogCtrListener callback) {
        this.callback = callback;
    }

    /**
     * Resets both flags so each call starts a fresh dialog state.
     */
    public void createDialog(final Activity activity) {
        confirmPending = true;
        loading = false;
        mDialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);

        LayoutInflater factory = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        View view = factory.inflate(R.layout.dialog_alert_guide_normal_layout, null);
        mDialog.setContentView(view);
        mCloseView = mDialog.findViewById(R.id.close_guide_dialog);
        mCloseView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.onCancelBtnClick();
                mDialog.dismiss();
            }
        });
        babyImage = (ImageView) mDialog.findViewById(R.id.dialog_guide_content_baby_image);
        contentImage = (ImageView) mDialog.findViewById(R.id.dialog_guide_content_image);
        // The layout's image background must be an AnimationDrawable, or this cast throws.
        contentAnimation = (AnimationDrawable) contentImage.getBackground();
        contentImage.setVisibility(View.VISIBLE);
        babyImage.setVisibility(View.GONE);
        mContentView = (TextView) mDialog.findViewById(R.id.content_guide_text);
        descView = (TextView) mDialog.findViewById(R.id.content_guide_text_desc);
        mConfirmView = (TextView) mDialog.findViewById(R.id.dialog_guide_button_ok_text);
        View btnOkView = mDialog.findViewById(R.id.dialog_button_ok);
        btnOkView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fires on every click without dismissing the dialog; closing is left to the
                // listener or to dismiss.
                callback.onCheckedChanged(confirmPending);
                confirmPending = false;
            }
        });
        // Back-key cancel reports onCancelBtnClick, the same as the close icon.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onCancelBtnClick();
                mDialog.dismiss();
            }
        });

        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the cancel listener never runs while
                // loading.
                if (loading && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void showWithText(int content, int desc, int buttonText) {
        loading = false;
        mContentView.setText(content);
        descView.setText(desc);
        mConfirmView.setText(buttonText);
        mCloseView.setVisibility(View.VISIBLE);
        show();
        showAnimation();
    }

    public void showLoading(int buttonText) {
        loading = true;
        // Stops and clears the content animation before the background is replaced, so
        // showAnimation then starts only the loading one.
        dismissAnimation();
        contentImage.setBackgroundResource(R.drawable.guide_normal_album_loading_anim);
        loadingAnimation = (AnimationDrawable) contentImage.getBackground();
        mCloseView.setVisibility(View.INVISIBLE);
        mConfirmView.setText(buttonText);
        showAnimation();
    }

    public void updateText(String title, int content, int buttonText) {
        loading = false;
        // Both animation fields become null, so showAnimation has nothing to start until
        // createDialog runs again.
        dismissAnimation();
        mContentView.setText(title);
        descView.setText(content);
        mConfirmView.setText(buttonText);
        mCloseView.setVisibility(View.VISIBLE);
    }

    private void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
        dismissAnimation();
    }

    private void showAnimation() {
        if (contentAnimation != null) {
            // Loops the frames instead of stopping on the last one.
            contentAnimation.setOneShot(false);
            if (!contentAnimation.isRunning()) {
                contentAnimation.start();
            }
        }
        if (loadingAnimation != null) {
            loadingAnimation.setOneShot(false);
            if (!loadingAnimation.isRunning()) {
                loadingAnimation.start();
            }
        }
    }

    /**
     * Clearing the fields after stopping means a later showAnimation only starts animations set up
     * again afterwards.
     */
    private void dismissAnimation() {
        if (contentAnimation != null) {
            if (contentAnimation.isRunning()) {
                contentAnimation.stop();
            }
            contentAnimation = null;
        }
        if (loadingAnimation != null) {
            if (loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
            loadingAnimation = null;
        }
    }
}
