/*
 * Settings row view that inflates its own layout and sends padding, margin and styling calls to
 * the inflated root and child views. initView fills the inherited view fields and the bottom
 * divider from that layout, and the title, divider and padding methods work on those views
 * afterwards. The two statistics hooks pass a key to the logging classes only when it is
 * non-empty.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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

public class DNSettingsItemView extends BaseSettingsItemView {

    private static final String TAG = "SettingsItemView";
    private LinearLayout mBottomLine;
    /**
     * Holds the attributes from the two-argument constructor; stays null when the one-argument
     * constructor is used.
     */
    private android.util.AttributeSet mAttrs;

    public DNSettingsItemView(Context context) {
        super(context);
    }

    public DNSettingsItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mAttrs = attributeSet;
    }

    @Override
    protected void netdiskStatisticsLogCountByMobileCount(String countByMobileCount) {
        // Null or empty keys are skipped, so rows without a statistics key log nothing.
        if (!TextUtils.isEmpty(countByMobileCount)) {
            NetdiskStatisticsLog.logEventOnly(countByMobileCount);
        }
    }

    @Override
    protected void netdiskStatisticsLogForMutilFieldsUpdateCount(String forMutilFieldsUpdateCount) {
        if (!TextUtils.isEmpty(forMutilFieldsUpdateCount)) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(forMutilFieldsUpdateCount);
        }
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's views to this row, so the
        // findViewById calls below search the inflated tree.
        inflater.inflate(R.layout.bg_dn_view_common_setting_item, this);
        mRootView = (RelativeLayout) findViewById(R.id.dn_view_common_setting_item_root);

        mIcon = (ImageView) findViewById(R.id.dn_item_icon);
        mTitle = (TextView) findViewById(R.id.dn_item_title);
        mHint = findViewById(R.id.dn_item_hint);
        mInfo = (TextView) findViewById(R.id.dn_item_info);
        mGuideArrow = (ImageView) findViewById(R.id.dn_item_guide_arrow);
        mStatusText = (TextView) findViewById(R.id.dn_item_status_text);
        mStatusImage = (ImageView) findViewById(R.id.dn_item_status_image);
        mCheckBox = (CheckBox) findViewById(R.id.dn_item_check_box);
        mCheckBoxLoading = (ProgressBar) findViewById(R.id.dn_item_check_box_loading);
        mBottomLine = (LinearLayout) findViewById(R.id.dn_setting_item_bottom_line);
    }

    /**
     * 设置view的padding
     *
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding goes to the inner root instead of this view; before the root exists the call
        // does nothing.
        if (mRootView != null) {
            mRootView.setPadding(left, top, right, bottom);
        }
    }

    /**
     * 设置底部margin
     *
     * @param bottom 间距
     */
    public void setMarginBottom(int bottom) {
        if (mRootView != null) {
            // New params are built from the root's current ones; setMargins then sets the left,
            // top and right margins to 0 and keeps only the given bottom.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mRootView.getLayoutParams());
            params.setMargins(0, 0, 0, bottom);
            mRootView.setLayoutParams(params);
        }
    }

    /**
     * 获取顶部padding
     *
     * @return padding
     */
    @Override
    public int getPaddingTop() {
        if (mRootView != null) {
            return mRootView.getPaddingTop();
        }
        // -1 signals that no inner root exists yet.
        return -1;
    }

    /**
     * 获取底部padding
     *
     * @return padding
     */
    @Override
    public int getPaddingBottom() {
        if (mRootView != null) {
            return mRootView.getPaddingBottom();
        }
        return -1;
    }

    public void setTitleBold() {
        // Fake bold makes the title text look bolder through its paint without switching the
        // typeface.
        mTitle.getPaint().setFakeBoldText(true);
    }

    /**
     * 设置title的颜色
     *
     * @param color 颜色
     */
    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setmBottomLineGone(){
        // mBottomLine is set only in initView, so both divider methods depend on it having run.
        mBottomLine.setVisibility(GONE);
    }

    public void setmBottomLineShow(){
        mBottomLine.setVisibility(VISIBLE);
    }

    public AttributeSet getAttrs() {
        return mAttrs;
    }
}
