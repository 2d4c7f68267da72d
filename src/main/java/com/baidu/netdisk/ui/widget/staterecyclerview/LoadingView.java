package com.baidu.netdisk.ui.widget.staterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.ui.widget.RotateImageView;

/**
 * A list's first load: a turning icon over a loading text, turning only while it shows.
 */
public class LoadingView extends LinearLayout {

    private final RotateImageView mIcon;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIcon = new RotateImageView(context);
        mIcon.setImageResource(R.drawable.loading_view_icon);
        addView(mIcon);
        TextView text = new TextView(context);
        text.setText(R.string.loading_view_text);
        addView(text);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown()) {
            mIcon.startRotate();
        } else {
            mIcon.stopRotate();
        }
    }
}
