/*
 * Wraps the reader's title-bar layout in a RelativeLayout. Every constructor inflates
 * bdreader_action_bar into this view and caches its child views, so all other methods depend on
 * that inflation having run first. Callers then control the bar only through these methods:
 * visibility, drawables, backgrounds, enabled state and click listeners for the left and right
 * buttons, and text and styling for the title. The title TextView also serves as the clickable
 * "left zone", whose selected state and right-hand compound drawable are set through the LeftZone
 * methods.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.R;

/**
 * Reader ActionBar
 */

public class ReaderActionBar extends RelativeLayout {

    /**
     * Inner root of the inflated layout; setActionBarBackground colors this view, not the outer
     * ReaderActionBar.
     */
    private RelativeLayout actionBarLayout;

    private TextView titleText;

    private ImageView rightImgBtn;
    private ImageView leftTextBtn1;

    private ImageView rightTextBtn1;
    private ImageView rightTextBtn2;
    private ImageView rightTextBtn3;
    /**
     * Container for the right-hand buttons, exposed so callers can reach or extend the right menu
     * directly.
     */
    private LinearLayout rightMenuLayout;

    public ReaderActionBar(Context context) {
        super(context);
        initViews();
    }

    public ReaderActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ReaderActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Passing this as the root attaches the inflated layout as a child. Each cast must match the
     * view type in the layout, or construction fails with a ClassCastException.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.bdreader_action_bar, this);

        actionBarLayout = (RelativeLayout) findViewById(R.id.reader_action_bar);

        titleText = (TextView) findViewById(R.id.title_text);
        leftTextBtn1 = (ImageView) findViewById(R.id.left_text_btn1);

        rightMenuLayout = (LinearLayout) findViewById(R.id.layout_right_menu);
        rightTextBtn1 = (ImageView) findViewById(R.id.right_text_btn1);
        rightTextBtn2 = (ImageView) findViewById(R.id.right_text_btn2);
        rightTextBtn3 = (ImageView) findViewById(R.id.right_text_btn3);
        rightImgBtn = (ImageView) findViewById(R.id.right_img_btn);
    }

    /**
     * Returned as a plain View, so callers can position or listen on it without depending on its
     * ImageView type.
     */
    public View getRightImageView() {
        return rightImgBtn;
    }

    public LinearLayout getRightMenuLayout() {
        return rightMenuLayout;
    }

    /**
     * GONE, unlike INVISIBLE, also frees the buttons' layout space, so the remaining views can
     * reflow.
     */
    public void hideAllRightBtns() {
        rightImgBtn.setVisibility(GONE);
        rightTextBtn1.setVisibility(GONE);
        rightTextBtn2.setVisibility(GONE);
        rightTextBtn3.setVisibility(GONE);
    }

    public void hideRightImgBtn() {
        rightImgBtn.setVisibility(GONE);
    }

    public void hideRightTextBtn2() {
        rightTextBtn2.setVisibility(GONE);
    }

    public void hideRightTextBtn3() {
        rightTextBtn3.setVisibility(GONE);
    }

    /**
     * The "left zone" is the title TextView, so this reports the title's selected state.
     */
    public boolean isLeftZoneImageSelected() {
        return titleText.isSelected();
    }

    public void setActionBarBackground(int color) {
        actionBarLayout.setBackgroundColor(color);
    }

    public void setBadgeColor(boolean isNightMode) {
    }

    public void setCommentCount(String count) {
    }

    /**
     * A null drawable skips the bounds step and clears the button image. Non-null drawables are
     * sized to their intrinsic width and height first.
     */
    public void setLeftTextBtn1Drawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        leftTextBtn1.setImageDrawable(drawable);
    }

    public void setLeftTextBtn1Image(int resourceId) {
        leftTextBtn1.setImageResource(resourceId);
    }

    public void setLeftTextBtn1Listener(View.OnClickListener listener) {
        leftTextBtn1.setOnClickListener(listener);
    }

    public void setLeftZoneImageBackgroundSrc(int resourceId) {
        titleText.setBackgroundResource(resourceId);
    }

    public void setLeftZoneImageSelected(boolean isSelected) {
        titleText.setSelected(isSelected);
    }

    /**
     * A resourceId of 0 loads nothing and clears the title's right drawable. Bounds must be set by
     * hand because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the
     * drawable's existing bounds. Every call also resets the selected state to false.
     */
    public void setLeftZoneImageSrc(int resourceId) {
        Drawable drawable = null;
        if (resourceId != 0) {
            drawable = getResources().getDrawable(resourceId);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        titleText.setCompoundDrawables(null, null, drawable, null);
        titleText.setSelected(false);
    }

    public void setLeftZoneOnClickListener(View.OnClickListener listener) {
        titleText.setOnClickListener(listener);
    }

    public void setRightImgBtnBg(int resourceId) {
        rightImgBtn.setBackgroundResource(resourceId);
    }

    public void setRightImgBtnBg(Drawable drawable) {
        // setBackground exists only from API 16 (Jelly Bean); older devices fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rightImgBtn.setBackground(drawable);
        } else {
            rightImgBtn.setBackgroundDrawable(drawable);
        }
    }

    public void setRightImgBtnListener(View.OnClickListener listener) {
        rightImgBtn.setOnClickListener(listener);
    }

    public void setRightImgBtnSrc(int resourceId) {
        rightImgBtn.setImageResource(resourceId);
    }

    public void setRightImgBtnSrc(Drawable icon) {
        rightImgBtn.setImageDrawable(icon);
    }

    /**
     * paddingID is a dimension resource id. getDimension returns pixels as a float that is
     * truncated, e.g. 12.6 becomes 12, and the same value is applied to all four sides.
     */
    public void setRightImgPadding(int paddingID) {
        int padding = (int) getResources().getDimension(paddingID);
        rightImgBtn.setPadding(padding, padding, padding, padding);
    }

    public void setRightTextBtn1Bg(int resourceId) {
        rightTextBtn1.setBackgroundResource(resourceId);
    }

    public void setRightTextBtn1Drawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        rightTextBtn1.setImageDrawable(drawable);
    }

    public void setRightTextBtn1Enable(boolean isEnable) {
        // A disabled button is also dimmed to 20% opacity. For example, false gives alpha 0.2 and
        // true restores 1.0.
        float alpha = isEnable ? 1.0f : 0.2f;
        rightTextBtn1.setEnabled(isEnable);
        rightTextBtn1.setAlpha(alpha);
    }

    public void setRightTextBtn1Listener(View.OnClickListener listener) {
        rightTextBtn1.setOnClickListener(listener);
    }

    public void setRightTextBtn1Visibility(int visibility) {
        rightTextBtn1.setVisibility(visibility);
    }

    public void setRightTextBtn2Bg(int resourceId) {
        rightTextBtn2.setBackgroundResource(resourceId);
    }

    public void setRightTextBtn2Drawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        rightTextBtn2.setImageDrawable(drawable);
    }

    /**
     * Unlike button 1, this changes only the enabled flag; the alpha stays as it is.
     */
    public void setRightTextBtn2Enable(boolean isEnable) {
        rightTextBtn2.setEnabled(isEnable);
    }

    public void setRightTextBtn2Listener(View.OnClickListener listener) {
        rightTextBtn2.setOnClickListener(listener);
    }

    public void setRightTextBtn3Drawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        rightTextBtn3.setImageDrawable(drawable);
    }

    public void setRightTextBtn3Listener(View.OnClickListener listener) {
        rightTextBtn3.setOnClickListener(listener);
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setTitleEnable(boolean isEnable) {
        (isEnable ? titleText : titleText).setVisibility(isEnable ? VISIBLE : GONE);
    }

    public void setTitleShadowLayer(float shadowRadius, float shadowDx, float shadowDy, int shadowColor) {
        titleText.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    /**
     * Bolds by setting fake-bold on the TextView's own paint, so the typeface stays unchanged.
     */
    public void setTitleTextBold() {
        if (titleText != null) {
            titleText.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * These show methods are the counterparts of the hide methods above and set each view back to
     * VISIBLE.
     */
    public void showRightImgBtn() {
        rightImgBtn.setVisibility(VISIBLE);
    }

    public void showRightTextBtn1() {
        rightTextBtn1.setVisibility(VISIBLE);
    }

    public void showRightTextBtn2() {
        rightTextBtn2.setVisibility(VISIBLE);
    }

    public void showRightTextBtn3() {
        rightTextBtn3.setVisibility(VISIBLE);
    }

}
