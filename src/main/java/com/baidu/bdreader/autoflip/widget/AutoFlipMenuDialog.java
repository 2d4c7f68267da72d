package com.baidu.bdreader.autoflip.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.baidu.bdreader.R;
import com.baidu.bdreader.autoflip.AutoFlipManager;

/**
 * The auto-flip panel above the reader's bottom bar: slower, faster, and stop. A speed change is
 * kept and handed on as the time a page stays; closing the panel says whether auto-flip stopped.
 */
public class AutoFlipMenuDialog {

    public interface OnChangeFlipSpeed {
        void onChangeFlip(int timeLong);

        void onExitFlip();

        void onDismiss(boolean isExit);
    }

    private final PopupWindow mPopupWindow;
    private boolean mExit;

    public AutoFlipMenuDialog(final Context context, final OnChangeFlipSpeed listener, boolean nightMode) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setBackgroundColor(context.getResources().getColor(nightMode ? R.color.color_1d1d1f : R.color.color_f7f7f2));
        panel.addView(button(context, R.string.auto_flip_slower, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onChangeFlip(AutoFlipManager.convertLevel2Time(AutoFlipManager.decreaseLevel(context)));
            }
        }));
        panel.addView(button(context, R.string.auto_flip_faster, new View.OnClickListener() {
            public void onClick(View v) {
                listener.onChangeFlip(AutoFlipManager.convertLevel2Time(AutoFlipManager.increaseLevel()));
            }
        }));
        panel.addView(button(context, R.string.auto_flip_stop, new View.OnClickListener() {
            public void onClick(View v) {
                mExit = true;
                listener.onExitFlip();
                dismissPopupWindow();
            }
        }));
        mPopupWindow = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                listener.onDismiss(mExit);
            }
        });
    }

    private static Button button(Context context, int text, View.OnClickListener click) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(click);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void showPopupWindow(View anchor) {
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismissPopupWindow() {
        mPopupWindow.dismiss();
    }
}
