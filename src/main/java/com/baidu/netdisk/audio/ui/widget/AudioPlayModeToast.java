/*
 * Shows a centered toast with a custom view holding a tip text and a play-mode image. The
 * constructor inflates the layout, applies a 25dp padding on all sides and attaches the view to
 * one Toast instance. The setters then change that view's text, image or padding before show() or
 * cancel() is called on the same toast.
 */
package com.baidu.netdisk.audio.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.netdisk.audio.R;

/**
 * 播放模式Toast
 */
public class AudioPlayModeToast {

    private Toast mToast;
    /**
     * The inflated root view; setCompactPadding changes its padding after construction.
     */
    View view;
    private TextView tipText;
    private ImageView modeImage;

    public AudioPlayModeToast(Context context) {
        mToast = new Toast(context);
        // The layout is inflated with a null parent because the toast owns the view and no
        // container exists yet.
        view = LayoutInflater.from(context).inflate(R.layout.toast_play_mode, null);
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.dimen_25dp);
        view.setPadding(padding, padding, padding, padding);

        tipText = (TextView) view.findViewById(R.id.txt_toast_play_tips);
        modeImage = (ImageView) view.findViewById(R.id.imv_toast_play_mode);

        mToast.setView(view);
        mToast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Replaces the 25dp padding with 15dp on the left, right and bottom and none on top. Call it
     * before show() so the toast is drawn with the new padding.
     */
    public void setCompactPadding(Context context) {
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.dimen_15dp);
        view.setPadding(padding, 0, padding, padding);
    }

    public void hideImage() {
        // Each view setter checks for null because findViewById returns null when the inflated
        // layout lacks that id.
        if (modeImage != null) {
            modeImage.setVisibility(View.GONE);
        }
    }

    public void setTipText(String text) {
        if (tipText != null) {
            tipText.setText(text);
        }
    }

    public void setTipTextRes(int textRes) {
        if (tipText != null) {
            tipText.setText(textRes);
        }
    }

    public void setImageResource(int res) {
        if (modeImage != null) {
            modeImage.setImageResource(res);
        }
    }

    public void show() {
        if (mToast != null) {
            mToast.show();
        }
    }

    public void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
