package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

/**
 * The footer of a pulled list: offers to load more, and shows that it loads once tapped.
 */
public class PullDownFooterView extends TextView {

    private OnFooterViewClickListener mListener;

    public PullDownFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight(getResources().getDimensionPixelSize(android.R.dimen.app_icon_size));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFooterClick();
                }
            }
        });
        showFooterRefreshMore();
    }

    public void setOnFooterViewClickListener(OnFooterViewClickListener listener) {
        mListener = listener;
    }

    /** Shows that more items are loading; taps are ignored meanwhile. */
    public void showFooterRefreshing() {
        setText(R.string.loading);
        setClickable(false);
    }

    /** Whether it shows that more items are loading. */
    public boolean isRefreshing() {
        return !isClickable();
    }

    /** Offers to load more with a tap. */
    public void showFooterRefreshMore() {
        setText(R.string.pull_down_footer_more);
        setClickable(true);
    }

    public interface OnFooterViewClickListener {
        void onFooterClick();

        void onFooterHide();
    }
}
