/*
 * Toolbar with a title between optional left and right buttons. Each button has a separator, a
 * text view and a compound icon. Every constructor inflates the layout and looks up the child
 * views once, and the public setters forward straight to those children. Each time either button
 * is shown or hidden, the title's gravity is recomputed from the visibility of both buttons.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;

public class ExploreToolBar extends RelativeLayout {
    View mLeftSeparater;
    View mLeftButton;
    View mRightSeparater;
    View mRightButton;
    TextView mTitle;
    TextView mLeftButtonText;
    TextView mRightButtonText;

    public ExploreToolBar(Context context) {
        super(context);
        init();
    }

    public ExploreToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExploreToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's views to the toolbar, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.novel_explore_toolbar, this);
        mLeftSeparater = findViewById(R.id.left_separater);
        mLeftButton = findViewById(R.id.left_button);
        mRightSeparater = findViewById(R.id.right_separater);
        mRightButton = findViewById(R.id.right_button);
        mTitle = (TextView) findViewById(R.id.title);
        mLeftButtonText = (TextView) findViewById(R.id.left_button_text);
        mRightButtonText = (TextView) findViewById(R.id.right_button_text);
    }

    public void setLeftButtonText(CharSequence resid) {
        mLeftButtonText.setText(resid);
    }

    public void setLeftButtonText(int resid) {
        mLeftButtonText.setText(resid);
    }

    public void setLeftButtonIcon(Drawable leftIcon) {
        // The icon goes on the left of the text, and the other three compound drawables are
        // cleared.
        mLeftButtonText.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
    }

    public void setLeftButtonIcon(int resid) {
        mLeftButtonText.setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0);
    }

    public void setLeftButtonVisible(boolean visible) {
        // GONE, not INVISIBLE, so the button and its separator take no space in the layout.
        int visibility = visible ? View.VISIBLE : View.GONE;
        mLeftButton.setVisibility(visibility);
        mLeftSeparater.setVisibility(visibility);
        boolean left = visible;
        boolean right = mRightButton.getVisibility() == View.VISIBLE;
        // The title is centered when both sides match. Left shown and right hidden gives
        // CENTER_VERTICAL; both shown or both hidden gives CENTER.
        updateTitleGravity(left == right);
    }

    public void setLeftButtonOnClickListener(OnClickListener onClickListener) {
        mLeftButton.setOnClickListener(onClickListener);
    }

    public void setRightButtonText(CharSequence resid) {
        mRightButtonText.setText(resid);
    }

    public void setRightButtonText(int resid) {
        mRightButtonText.setText(resid);
    }

    public void setRightButtonTextColor(int resid) {
        // The int reaches TextView.setTextColor(int), so it is treated as a color value, not a
        // resource id.
        mRightButtonText.setTextColor(resid);
    }

    public void setRightButtonTextColor(ColorStateList colorStateList) {
        mRightButtonText.setTextColor(colorStateList);
    }

    public void setRightButtonIcon(Drawable rightIcon) {
        // The right button's icon is also placed on the left side of its own text.
        mRightButtonText.setCompoundDrawablesWithIntrinsicBounds(rightIcon, null, null, null);
    }

    public void setRightButtonIcon(int resid) {
        mRightButtonText.setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0);
    }

    public void setRightButtonVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        mRightButton.setVisibility(visibility);
        mRightSeparater.setVisibility(visibility);
        // Here left holds the right button's new state and right holds the left button's. Only
        // their equality is used, so the result is the same as in setLeftButtonVisible.
        boolean left = visible;
        boolean right = mLeftButton.getVisibility() == View.VISIBLE;
        updateTitleGravity(left == right);
    }

    public void setRightButtonOnClickListener(OnClickListener onClickListener) {
        mRightButton.setOnClickListener(onClickListener);
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitle(int titleRes) {
        mTitle.setText(titleRes);
    }

    private void updateTitleGravity(boolean center) {
        int gravity = center ? Gravity.CENTER : Gravity.CENTER_VERTICAL;
        mTitle.setGravity(gravity);
    }

    @Override
    public void setEnabled(boolean enable) {
        // The null checks let this run before init has assigned the children. The separators are
        // not enabled or disabled.
        if (mLeftButton != null) {
            mLeftButton.setEnabled(enable);
        }
        if (mLeftButtonText != null) {
            mLeftButtonText.setEnabled(enable);
        }
        if (mRightButton != null) {
            mRightButton.setEnabled(enable);
        }
        if (mRightButtonText != null) {
            mRightButtonText.setEnabled(enable);
        }
        if (mTitle != null) {
            mTitle.setEnabled(enable);
        }
        super.setEnabled(enable);
    }

    /**
     * 设置右边的按钮控件是否可操作
     * @param enable boolean
     */
    public void setRightButtonEnabled(boolean enable) {
        // Unlike setEnabled, this touches only the right button and its text. The toolbar, title
        // and left button keep their state.
        if (mRightButton != null) {
            mRightButton.setEnabled(enable);
        }
        if (mRightButtonText != null) {
            mRightButtonText.setEnabled(enable);
        }
    }
}
