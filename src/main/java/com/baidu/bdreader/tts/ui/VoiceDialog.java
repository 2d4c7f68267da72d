package com.baidu.bdreader.tts.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A bottom sheet of the read-aloud menu: its content view is handed to initView once set.
 */
public abstract class VoiceDialog extends Dialog {

    public VoiceDialog(Context context, int theme) {
        super(context, theme);
    }

    protected abstract void initView(View view);

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initView(view);
    }

    public void showDialog() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
