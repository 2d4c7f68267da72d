/*
 * A row in a settings screen that inflates its layout into itself and fills the base class's
 * child-view fields, plus a bottom divider and a single-check marker of its own. Setters change
 * the checkbox look, the info text, the divider, the marker and text sizes. Padding calls go to
 * the inner root layout rather than to this view. The base class's statistics hooks are sent to
 * the logging classes, and empty names are skipped.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.widget.BaseSettingsItemView;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

public class SettingsItemView extends BaseSettingsItemView {
    private static final String TAG = "SettingsItemView";
    private LinearLayout mBottomLine;
    private ImageView mSingleCheck;

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsItemView(Context context) {
        super(context);
    }

    @Override
    protected void netdiskStatisticsLogCountByMobileCount(String countName) {
        if (!TextUtils.isEmpty(countName)) {
            NetdiskStatisticsLog.logEventOnly(countName);
        }
    }
    
    @Override
    protected void netdiskStatisticsLogForMutilFieldsUpdateCount(String countName){
        if (!TextUtils.isEmpty(countName)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(countName);
        }
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getLayoutId(), this);
        mRootView = (RelativeLayout)findViewById(R.id.view_common_setting_item_root);
        mIcon = (ImageView) findViewById(R.id.item_icon);
        mTitle = (TextView) findViewById(R.id.item_title);
        mHint = findViewById(R.id.item__hint);
        mInfo = (TextView) findViewById(R.id.item_info);
        mGuideArrow = (ImageView) findViewById(R.id.item_guide_arrow);
        mStatusText = (TextView) findViewById(R.id.item_status_text);
        mStatusImage = (ImageView) findViewById(R.id.item_status_image);
        mCheckBox = (CheckBox) findViewById(R.id.item_check_box);
        mCheckBoxLoading = (ProgressBar) findViewById(R.id.item_check_box_loading);
        mBottomLine = (LinearLayout) findViewById(R.id.setting_item_bottom_line);
        mSingleCheck = (ImageView) findViewById(R.id.item_single_check_box);
    }

    /**
     * 改变info的样式
     */
    public void changeInfoStyle() {
        // One line with a middle ellipsis keeps both the start and the end of a long info text.
        mInfo.setSingleLine(true);
        mInfo.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    public void setCheckBoxEnable(boolean isEnble) {
        // When disabled, the checkbox shows the gray selector as well as refusing input.
        mCheckBox.setButtonDrawable(isEnble ? R.drawable.chb_on_off_selector
                : R.drawable.chb_on_off_selector_gray);
        mCheckBox.setEnabled(isEnble);
    }

    public void setCheckBoxClickEnable(boolean isClickable) {
        mCheckBox.setClickable(isClickable);
    }

    /**
     * Same as the other overload, but the caller chooses the drawable shown while disabled.
     */
    public void setCheckBoxEnable(boolean isEnble, int unEnableResId) {
        mCheckBox.setButtonDrawable(isEnble ? R.drawable.chb_on_off_selector
                : unEnableResId);
        mCheckBox.setEnabled(isEnble);
    }

    @Override
    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    protected int getLayoutId() {
        return R.layout.view_common_setting_item;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding goes to the inner root layout; while mRootView is still null the call does
        // nothing.
        if (mRootView != null) {
            mRootView.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public int getPaddingTop() {
        // Returns -1 while the root layout has not been found, which callers can tell apart from a
        // real padding.
        return mRootView != null ? mRootView.getPaddingTop() : -1;
    }

    @Override
    public int getPaddingBottom() {
        return mRootView != null ? mRootView.getPaddingBottom() : -1;
    }

    public void setTitleBold() {
        mTitle.getPaint().setFakeBoldText(true);
    }

    public void setmBottomLineGone() {
        mBottomLine.setVisibility(View.GONE);
    }

    public void setmBottomLineShow() {
        mBottomLine.setVisibility(View.VISIBLE);
    }

    public void setSingleChecked(boolean checked) {
        mSingleCheck.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    public boolean isSingleChecked() {
        // The single-check state is read back from the marker's visibility, so no separate flag is
        // kept.
        return mSingleCheck.getVisibility() == View.VISIBLE;
    }

    public void setCheckButtonSwitch() {
        // Loads the switch drawable through the theme skin loader, so it follows the current skin,
        // while setCheckBoxEnable uses the resource id directly.
        mCheckBox.setButtonDrawable(ThemeSkinLoader.getInstance()
                .getDrawable(R.drawable.chb_on_off_selector));
    }

    public void setBackgroundDark() {
        setBackground(ThemeSkinLoader.getInstance()
                .getDrawable(R.drawable.common_quick_setting_item_background));
    }

    public void setInfoVisible(boolean isVisible) {
        mInfo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setInfo(CharSequence info) {
        mInfo.setText(info);
    }

    public void setStatusTextRightDrawable(int drawableId, int padding) {
        // A 0 for the other sides means no drawable there, so any earlier left, top or bottom
        // drawable is cleared.
        mStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
        mStatusText.setCompoundDrawablePadding(padding);
    }

    /**
     * 设置整个RootView的Padding
     */
    private void setRootViewPadding(int left, int top, int right, int bottom) {
        if (mRootView == null) {
            return;
        }
        mRootView.setPadding(left, top, right, bottom);
    }

    public void setTitleSize(float size) {
        if (mTitle == null) {
            return;
        }
        // The one-argument TextView.setTextSize treats the value as scaled pixels (sp).
        mTitle.setTextSize(size);
    }

    public void setInfoSize(float size) {
        if (mInfo == null) {
            return;
        }
        mInfo.setTextSize(size);
    }
}
