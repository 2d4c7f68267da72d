package com.baidu.bdreader.tts.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.manager.ICallback;
import com.baidu.bdreader.tts.listenr.OnSelectedListener;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;

/**
 * The read-aloud menu's choice of voice: one row a voice, the current one highlighted; a pick is
 * handed to the listener and closes the list.
 */
public class ListenMenuSelectDialog implements View.OnClickListener {

    private final Activity mActivity;
    private final boolean mIsNightMode;
    private final OnSelectedListener mListener;
    private PopupWindow mPopupWindow;

    public ListenMenuSelectDialog(Activity activity, boolean isNightMode, OnSelectedListener listener) {
        mActivity = activity;
        mIsNightMode = isNightMode;
        mListener = listener;
    }

    public void showPopupWindow(View parent) {
        LinearLayout list = new LinearLayout(mActivity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(mActivity.getResources().getColor(mIsNightMode ? R.color.color_252527 : R.color.color_fff));
        ConfigManager.Speaker current = ConfigManager.getInstance().getCurrentSpeak();
        for (ConfigManager.Speaker speaker : ConfigManager.getInstance().getSpeakers()) {
            TextView row = new TextView(mActivity);
            row.setText(speaker.getName());
            row.setTag(speaker);
            row.setPadding(48, 24, 48, 24);
            int color = speaker == current ? (mIsNightMode ? R.color.listen_text_night_high : R.color.listen_text_high)
                    : (mIsNightMode ? R.color.color_727272 : R.color.color_333333);
            row.setTextColor(mActivity.getResources().getColor(color));
            row.setOnClickListener(this);
            list.addView(row);
        }
        mPopupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        if (parent != null && !mActivity.isFinishing()) {
            mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener != null && v.getTag() instanceof ConfigManager.Speaker) {
            mListener.onVoiceChange((ConfigManager.Speaker) v.getTag(), new ICallback() {
                @Override
                public void onSuccess(int id, Object msg) {
                }

                @Override
                public void onFail(int errorCode, Object msg) {
                }
            });
        }
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
