package com.baidu.netdisk.audio.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The audio player's speed panel: a dialog at the bottom of the screen, as wide as the screen,
 * around the panel view it is given.
 */
public class SpeedUpDialog extends Dialog {

    private View mRootView;

    public SpeedUpDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mRootView = view;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The panel view set as content. */
    public View getRootView() {
        return mRootView;
    }

    public void close() {
        dismiss();
    }
}
