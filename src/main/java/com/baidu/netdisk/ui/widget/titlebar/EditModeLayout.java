package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

/**
 * The title bar's edit mode: cancel on the left, the selection count in the middle, select all on
 * the right, shown over the container the title bar gives it.
 */
public class EditModeLayout implements View.OnClickListener {

    private final View mRootView;
    private final Button mLeftButton;
    private final TextView mTitle;
    private final Button mRightButton;
    private final View mBottomLayout;
    private ITitleBarSelectedModeListener mListener;

    public EditModeLayout(Activity activity, ViewGroup container, Boolean checkBoxVisible) {
        this(activity, container, R.layout.title_bar_edit_mode_layout);
    }

    public EditModeLayout(Activity activity, ViewGroup container, int layoutId) {
        mRootView = LayoutInflater.from(activity).inflate(layoutId, container, false);
        mRootView.setVisibility(View.GONE);
        if (container != null) {
            container.addView(mRootView);
        }
        mLeftButton = mRootView.findViewById(R.id.edit_left_button);
        mTitle = mRootView.findViewById(R.id.edit_title);
        mRightButton = mRootView.findViewById(R.id.edit_right_button);
        mBottomLayout = mRootView.findViewById(R.id.edit_bottom_layout);
        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
    }

    public View getRootView() {
        return mRootView;
    }

    public void show(EditModeLayoutVisibleListener listener) {
        mRootView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onChange(true);
        }
    }

    public void hide() {
        mRootView.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setSelectAllText(int resId) {
        mRightButton.setText(resId);
    }

    public void setRightButtonTextRes(int resId) {
        mRightButton.setText(resId);
    }

    public void setRightButtonColorRes(int colorRes) {
        mRightButton.setTextColor(mRootView.getResources().getColor(colorRes));
    }

    public void setBottomLayoutVisible(boolean visible) {
        mBottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setListener(ITitleBarSelectedModeListener listener) {
        mListener = listener;
    }

    public void setBackgroundResource(int resId) {
        mRootView.setBackgroundResource(resId);
    }

    public void setBackgroundColor(int color) {
        mRootView.setBackgroundColor(color);
    }

    /** The text colour of the title and both buttons. */
    public void setTextResource(int colorRes) {
        int color = mRootView.getResources().getColor(colorRes);
        mTitle.setTextColor(color);
        mLeftButton.setTextColor(color);
        mRightButton.setTextColor(color);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        if (params != null) {
            params.height = height;
            mRootView.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftButton) {
            mListener.onCancelClick();
        } else if (v == mRightButton) {
            mListener.onSelectAllClick();
        }
    }

    public interface EditModeLayoutVisibleListener {
        void onChange(boolean isShow);
    }
}
