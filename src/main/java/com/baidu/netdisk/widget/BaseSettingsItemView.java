/*
 * Provides the shared behaviour of one row in a settings screen, built on RelativeLayout. A
 * subclass fills in the child views in initView and supplies the two statistics hooks. The
 * two-argument constructor then styles those views from the CommonSettingsItemView XML attributes.
 * When a checkbox key is given, the checkbox state is stored in AppConfig4 under that key. A click
 * first passes the double-click guard and is reported to the statistics hooks. It then either
 * launches the Activity named in XML or is handed to an external listener. Finally it consumes the
 * "new" badge stored in AppConfig4 under its own key.
 */
package com.baidu.netdisk.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.SizeUtils;
import com.bralatec.themeskin.loader.ThemeSkinLoader;
import com.bralatec.themeskin.util.SkinResourcesUtils;

/**
 * 自定义设置项
 *
 */
public abstract class BaseSettingsItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * debug TAG
     */
    private static final String TAG = "BaseSettingsItemView";
    /**
     * 默认最小高度
     */
    private static final int DEFAULT_MIN_HEIGHT = 112;
    
    /**
     * 一些默认值
     */
    private static final int DEFAULT_RESOURCE = -1;

    /**
     * All of these are assigned by the subclass in initView. initParmsAndStatus uses mRootView,
     * mIcon, mTitle, mStatusImage, mStatusText, mInfo, mGuideArrow and mCheckBox straight away, so
     * those must be set before it runs.
     */
    protected RelativeLayout mRootView;
    protected ImageView mIcon;
    protected TextView mTitle;
    protected ImageView mStatusImage;
    protected TextView mStatusText;
    protected TextView mInfo;
    protected ImageView mGuideArrow;
    protected View mHint;
    /**
     * 外部设定的点击监听，当点击事件由外部处理时，将事件分发到该处
     */
    private View.OnClickListener mManualClickListener;
    /**
     * 在使用{@link BaseSettingsItemView#refreshNewTag()}，用于判断新标签角标是否显示
     */
    protected String mKeyOfNewTag;
    /**
     * 新标签角标的图标资源id
     */
    protected int mNewTagResourceId;
    /**
     * 与checkbox配置相关
     */
    private String mKeyOfCheckBox;
    /**
     * When true, onClick passes the click to mManualClickListener and does not open
     * mEntryClassName.
     */
    protected boolean mIsManualClick = false; // 外部是否手动处理点击事件
    /**
     * checkbox
     */
    protected CheckBox mCheckBox;
    /**
     * A loading indicator that switchCheckboxLoadingMode and switchCheckboxNormalMode swap in and
     * out in place of mCheckBox.
     */
    protected ProgressBar mCheckBoxLoading;
    /**
     * A fully qualified class name that onClickEvent passes to Class.forName; it stays null when
     * the entry_class attribute is absent.
     */
    protected String mEntryClassName;
    /**
     * checkbox state change for statistics
     */
    private String mCheckboxStatisticsString;
    /**
     * 点击统计
     */
    protected String mItemStatisticsString;

    /**
     * The point id sent to netdiskStatisticsLogCountByMobileCount on every accepted click; it may
     * be null.
     */
    protected String mItemMTJStatisticsString;
    /**
     * 状态图标动画
     */
    private Animation mStatusAnimation;
    /**
     * 按钮双击控制
     */
    private DoubleClickGuard mButtonClickCtrl = new DoubleClickGuard();

    /**
     * Called first inside the checkbox's own click handler, before the checkbox statistics are
     * logged.
     */
    private View.OnClickListener mCheckBoxClickListener;
    /**
     * The value used when AppConfig4 holds no entry for mKeyOfCheckBox yet.
     */
    private boolean mCheckBoxDefaultValue = false;

    /**
     * 新标签角标开关
     */
    private boolean mNewTagCloudSwitch = true;

    /**
     * CheckBox监听器
     */
    public interface OnCheckBoxChanged {
        /**
         * 数据发生改变
         * 
         * @param item
         *            BaseSettingsItemView
         * @param isChecked
         *            CheckBox的值
         */
        void onCheckBoxChanged(BaseSettingsItemView item, boolean isChecked);
    }
    
    /**
     * 选框的值的监听器
     */
    private OnCheckBoxChanged mCheckBoxChangedListener;

    /**
     * This constructor does not call initView or initParmsAndStatus, and it does not register the
     * click listener, so the view fields stay unassigned.
     */
    public BaseSettingsItemView(Context context) {
        super(context);
    }

    /**
     * The order of these calls matters: initView must create the child views before
     * initParmsAndStatus styles them. Registering this as the click listener last sends row clicks
     * to onClick.
     */
    public BaseSettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initParmsAndStatus(attrs);
        this.setOnClickListener(this);
    }
    
    /**
     * 初始化视图
     * 
     * @param context
     *            上下文
     */
    abstract protected void initView(Context context);
    
    /**
     * 使用属性 初始化view
     * 
     * @param attrs
     *            属性
     */
    private void initParmsAndStatus(AttributeSet attrs) {
        // The TypedArray is recycled at the end of this method, so nothing may read from it after
        // that point.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CommonSettingsItemView);
        // min height
        if (ta.hasValue(R.styleable.CommonSettingsItemView_min_height)) {
            int height = ta.getDimensionPixelSize(R.styleable.CommonSettingsItemView_min_height, DEFAULT_MIN_HEIGHT);
            mRootView.setMinimumHeight(height);
        } else if (ta.hasValue(R.styleable.CommonSettingsItemView_item_icon)) {
            //什么都不做
        } else {
            // In this branch min_height is absent, so the height is always DEFAULT_MIN_HEIGHT, 112
            // px.
            int height = ta.getDimensionPixelSize(R.styleable.CommonSettingsItemView_min_height, DEFAULT_MIN_HEIGHT);
            // At density 1.0 the minimum height becomes 112/2 = 56 px; at any other density it
            // stays 112 px.
            if (DimensionUtils.getDensity() == 1.0f) {
                mRootView.setMinimumHeight(height/2);
            } else {
                mRootView.setMinimumHeight(height);
            }

        }
        // need manual click event
        mIsManualClick = ta.getBoolean(R.styleable.CommonSettingsItemView_outer_click_event, false);
        // icon
        if (ta.hasValue(R.styleable.CommonSettingsItemView_item_icon)) {
            mIcon.setVisibility(View.VISIBLE);
            // The icon is loaded through ThemeSkinLoader, so the active skin can replace the
            // drawable.
            mIcon.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(
                    ta.getResourceId(R.styleable.CommonSettingsItemView_item_icon,
                            DEFAULT_RESOURCE)));
        } else {
            mIcon.setVisibility(View.GONE);
        }
        // title
        if (ta.hasValue(R.styleable.CommonSettingsItemView_item_title)) {
            mTitle.setText(ta.getText(R.styleable.CommonSettingsItemView_item_title));
        }
        // title color
        if (ta.hasValue(R.styleable.CommonSettingsItemView_item_title_color)) {
            mTitle.setTextColor(ta.getColor(R.styleable.CommonSettingsItemView_item_title_color, 0xFF000000));
        }
        // info
        if (ta.hasValue(R.styleable.CommonSettingsItemView_item_info)) {
            mInfo.setText(ta.getText(R.styleable.CommonSettingsItemView_item_info));
            mInfo.setVisibility(View.VISIBLE);
        } else {
            mInfo.setVisibility(View.GONE);
        }
        // In checkbox mode the status image, status text and arrow are hidden, and the checkbox
        // takes their place.
        if (ta.getBoolean(R.styleable.CommonSettingsItemView_show_checkbox, false)) {
            mStatusImage.setVisibility(View.GONE);
            mStatusText.setVisibility(View.GONE);
            mGuideArrow.setVisibility(View.GONE);
            mCheckBox.setVisibility(View.VISIBLE);
            if (ta.hasValue(R.styleable.CommonSettingsItemView_key_checkbox)) {
                mKeyOfCheckBox = ta.getString(R.styleable.CommonSettingsItemView_key_checkbox);
                mCheckBoxDefaultValue = ta.getBoolean(R.styleable.CommonSettingsItemView_key_checkbox_default_value,
                        false);
                // This runs before the change listener is attached at the next step. As a result,
                // loading the stored value does not write it back or notify
                // mCheckBoxChangedListener.
                refreshCheckboxStatus();
            }
            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The new state is stored only when a key is configured; asyncCommit writes it
                    // out without waiting.
                    if (!TextUtils.isEmpty(mKeyOfCheckBox)) {
                        AppConfig4.getInstance().putBoolean(mKeyOfCheckBox, isChecked);
                        AppConfig4.getInstance().asyncCommit();
                    }
                    if (mCheckBoxChangedListener != null) {
                        mCheckBoxChangedListener.onCheckBoxChanged(BaseSettingsItemView.this, isChecked);
                    }
                }
                
            });
            if (ta.hasValue(R.styleable.CommonSettingsItemView_key_checkbox_statistics)) {
                mCheckboxStatisticsString = ta.getString(R.styleable.CommonSettingsItemView_key_checkbox_statistics);
            }
            // A click listener separate from the change listener above. It runs for user taps, and
            // not for setChecked calls made in code.
            mCheckBox.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mCheckBoxClickListener != null) {
                        mCheckBoxClickListener.onClick(v);
                    }
                    if (!TextUtils.isEmpty(mCheckboxStatisticsString)) {
                        netdiskStatisticsLogCountByMobileCount(mCheckboxStatisticsString);
                    }
                }

            });
        } else {
            // status icon
            mStatusImage.setVisibility(View.VISIBLE);
            mStatusText.setVisibility(View.VISIBLE);
            mGuideArrow.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the checkbox's layout space, whereas GONE would remove it.
            mCheckBox.setVisibility(View.INVISIBLE);
            // This overrides the VISIBLE set two lines earlier; show_guide_arrow defaults to true.
            mGuideArrow.setVisibility((ta.getBoolean(R.styleable.CommonSettingsItemView_show_guide_arrow, true)) ? View.VISIBLE: View.GONE);
            // status text
            if (ta.hasValue(R.styleable.CommonSettingsItemView_item_status_text)) {
                mStatusText.setVisibility(View.VISIBLE);
                mStatusText.setText(ta.getText(R.styleable.CommonSettingsItemView_item_status_text));
            } else {
                mStatusText.setVisibility(View.GONE);
            }
            // text style
            if (ta.hasValue(R.styleable.CommonSettingsItemView_item_status_text_style)) {
                mStatusText.setTextAppearance(getContext(),
                        ta.getResourceId(R.styleable.CommonSettingsItemView_item_status_text_style, 0));
            }
            if (ta.hasValue(R.styleable.CommonSettingsItemView_item_status_icon)) {
                mStatusImage.setVisibility(View.VISIBLE);
                mStatusImage.setImageResource(ta.getResourceId(R.styleable.CommonSettingsItemView_item_status_icon,
                        DEFAULT_RESOURCE));
            } else {
                mStatusImage.setVisibility(View.GONE);
            }
        }
        
      
        // 点击之后跳转到相应的页面
        if (ta.hasValue(R.styleable.CommonSettingsItemView_entry_class)) {
            mEntryClassName = ta.getString(R.styleable.CommonSettingsItemView_entry_class);
        }
        // 点击统计
        if (ta.hasValue(R.styleable.CommonSettingsItemView_key_click_statistics)) {
            mItemStatisticsString = ta.getString(R.styleable.CommonSettingsItemView_key_click_statistics);
        }

        if (ta.hasValue(R.styleable.CommonSettingsItemView_key_click_mtj_statistics)) {
            mItemMTJStatisticsString = ta.getString(R.styleable.CommonSettingsItemView_key_click_mtj_statistics);
        }
        // 设置状态图标动画
        if (ta.hasValue(R.styleable.CommonSettingsItemView_item_status_icon_anim)) {
            mStatusAnimation = AnimationUtils.loadAnimation(getContext(),
                    ta.getResourceId(R.styleable.CommonSettingsItemView_item_status_icon_anim, DEFAULT_RESOURCE));
        }
        // new-tag
        if (mNewTagCloudSwitch && ta.hasValue(R.styleable.CommonSettingsItemView_key_tag_new)) {
            // 只有同时满足了给key与tag图标，且开关开就显示角标
            if (TextUtils.isEmpty(mKeyOfNewTag = ta.getString(R.styleable.CommonSettingsItemView_key_tag_new))
                    || !isInEditMode() && !AppConfig4.getInstance().getBoolean(mKeyOfNewTag, true)
                    || !ta.hasValue(R.styleable.CommonSettingsItemView_tag_new_icon)) {
                // On this path mNewTagResourceId keeps its default of 0.
                setIsShowNewTag(false);
            } else {
                mNewTagResourceId = ta.getResourceId(R.styleable.CommonSettingsItemView_tag_new_icon, DEFAULT_RESOURCE);
                setIsShowNewTag(true);
            }
        } else {
            setIsShowNewTag(false);
        }
        ta.recycle();
    }
    
    /**
     * 使用 CheckBox 的key刷新CheckBox的值
     */
    public void refreshCheckboxStatus() {
        // In edit mode the checkbox simply shows as checked, without reading AppConfig4. At run
        // time, if the value changes, setChecked fires the change listener, which writes the value
        // back and notifies mCheckBoxChangedListener.
        if (!TextUtils.isEmpty(mKeyOfCheckBox)) {
            mCheckBox.setChecked(isInEditMode() ? true : AppConfig4.getInstance().getBoolean(mKeyOfCheckBox, mCheckBoxDefaultValue));
        }
    }

    @Override
    public void onClick(View v) {
        // A fast repeat click returns here, so it produces no statistics, no navigation and no
        // badge consumption.
        if (mButtonClickCtrl.isFastDoubleClick()) {
            return;
        }
        // Both point ids may be null when their attributes are absent, so the subclass hooks must
        // accept null.
        netdiskStatisticsLogForMutilFieldsUpdateCount(mItemStatisticsString);
        netdiskStatisticsLogCountByMobileCount(mItemMTJStatisticsString);
        // In manual mode with no listener set, the click does nothing further, but the statistics
        // above are still logged and the badge below is still consumed.
        if (!mIsManualClick) {
            onClickEvent(mEntryClassName);
        } else if (mManualClickListener != null) {
            mManualClickListener.onClick(v);
        }
        // 消耗掉该由该条数据带来的新标签角标的配置
        if (!TextUtils.isEmpty(mKeyOfNewTag)) {
            AppConfig4.getInstance().putBoolean(mKeyOfNewTag, false);
            AppConfig4.getInstance().asyncCommit();
            setIsShowNewTag(false);
        }
    }

    protected void onClickEvent(String className) {
        // The guard tests the field and not the parameter, so the name passed in is used only when
        // mEntryClassName is non-empty.
        if (TextUtils.isEmpty(mEntryClassName)) {
            return;
        }
        Context context = getContext();
        Intent intent = null;
        try {
            // The name must be fully qualified. If the class cannot be found, the error is logged
            // and nothing is launched.
            intent = new Intent(context, Class.forName(className));
        } catch (ClassNotFoundException e) {
            KernelLog.e(TAG, "类名无法解析", e);
            return;
        }
        if (context != null) {
            context.startActivity(intent);
        }
    }
    
    /**
     * 初始化或配置新标签角标的显示配置
     * 
     * @param withNewTag 角标是否可见
     */
    protected void setIsShowNewTag(boolean withNewTag) {
        // The badge sits in the title's right compound drawable slot; a resource id of 0 clears
        // that slot.
        mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, withNewTag ? mNewTagResourceId : 0, 0);
    }
    
    /**
     * 当前按钮禁用掉 新标签角标
     */
    public void disableNewTag() {
        // Only affects refreshNewTag, plus the constructor check when it runs before that check
        // (for example from initView).
        mNewTagCloudSwitch = false;
    }
    
    /**
     * 刷新新标签角标
     */
    public void refreshNewTag() {
        // Example: the key is set, nothing has been stored yet and the icon was read, so
        // getBoolean returns true and the badge shows. If the icon was never read, the id is 0,
        // which passes the check against -1 but draws nothing.
        boolean isNewTagShow = mNewTagCloudSwitch && !TextUtils.isEmpty(mKeyOfNewTag) && AppConfig4.getInstance().getBoolean(mKeyOfNewTag, true) && mNewTagResourceId != -1;
        mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, isNewTagShow ? mNewTagResourceId : 0, 0);
    }

    /**
     * 设置选框监听器
     * 
     * @param listener
     *            监听器
     */
    public void setOnCheckBoxChangedListener(OnCheckBoxChanged listener) {
        mCheckBoxChangedListener = listener;
    }

    /**
     * 设置状态图标
     * 
     * @param resid
     *            图标资源id
     */
    public void setStatusIcon(int resid) {
        // The status icon and the status text act as alternatives, so showing the icon hides the
        // text.
        mStatusText.setVisibility(View.GONE);
        mStatusImage.setImageDrawable(SkinResourcesUtils.getDrawable(resid));
        mStatusImage.setVisibility(View.VISIBLE);
    }

    /**
     * 显示或者隐藏mStatusImage
     */
    public void setStatusIconShow(boolean show) {
        if (!show) {
            // Stops any running animation before the image is hidden.
            stopStatusAnimation();
        }
        mStatusImage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置状态内容的样式
     * 
     * @param resid
     *            样式资源id
     */
    public void setStatusTextStyle(int resid) {
        mStatusText.setTextAppearance(getContext(), resid);
    }

    /**
     * 显示状态内容（字串）
     * 
     * @param resid
     *            要显示的字串
     */
    public void showStatusText(int resid) {
        mStatusText.setVisibility(View.VISIBLE);
        mStatusText.setText(resid);
    }
    
    /**
     * 显示状态内容（字串）
     * 
     * @param s
     *            要显示的字串
     */
    public void showStatusText(CharSequence s) {
        mStatusText.setVisibility(View.VISIBLE);
        mStatusText.setText(s);
    }
    
    /**
     * 隐藏状态内容
     */
    public void hideStatusText() {
        mStatusText.setVisibility(View.GONE);
        // The text is cleared as well, so getStatusText then returns an empty string.
        mStatusText.setText("");
    }

    /**
     * 设置红点
     */
    public void showStatusTextRedPoint() {
        Drawable redPointIcon = SkinResourcesUtils.getDrawable(R.drawable.setting_item_red_point);
        // setCompoundDrawables draws nothing unless bounds are set, so they are set here from the
        // drawable's minimum size.
        redPointIcon.setBounds(0, 0, redPointIcon.getMinimumWidth(), redPointIcon.getMinimumHeight());
        mStatusText.setCompoundDrawables(null, null, redPointIcon, null);
        mStatusText.setCompoundDrawablePadding(SizeUtils.dp2px(SkinResourcesUtils.getDimens(R.dimen.dimen_4dp)));
    }

    /**
     * 去除状态内容的红点
     */
    public void hideStatusTextRedPoint() {
        mStatusText.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 显示info标签内容（字串）
     *
     * @param resid
     *            要显示的字串
     */
    public void showInfoText(int resid, int colorValue) {
        mInfo.setVisibility(View.VISIBLE);
        mInfo.setText(resid);
        // 0 means "keep the current colour", so fully transparent black can never be requested
        // through this method.
        if (colorValue != 0) {
            mInfo.setTextColor(colorValue);
        }
    }

    /**
     * 显示info标签内容（字串）
     *
     * @param s
     *            要显示的字串
     */
    public void showInfoText(CharSequence s, int colorValue) {
        mInfo.setVisibility(View.VISIBLE);
        mInfo.setText(s);
        if (colorValue != 0) {
            mInfo.setTextColor(colorValue);
        }
    }

    /**
     * 隐藏info内容
     */
    public void hideInfoText() {
        mInfo.setVisibility(View.GONE);
        mInfo.setText("");
    }

    /**
     * 设置状态图标动画
     * 
     * @param resid
     *            图标动画id
     */
    public void setStatusIconAnimation(int resid) {
        // This replaces the stored animation but does not start it; call startStatusAnimation for
        // that.
        mStatusAnimation = AnimationUtils.loadAnimation(getContext(), resid);
    }
    
    /**
     * 返回该View的Icon状态图标是否显示
     * 
     * @return Icon状态图标是否显示
     */
    public boolean isStatusIconVisible() {
        return mStatusImage.getVisibility() == View.VISIBLE;
    }
    
    /**
     * 启动动画
     */
    public void startStatusAnimation() {
        if (mStatusAnimation != null) {
            mStatusImage.startAnimation(mStatusAnimation);
        }
    }
    
    /**
     * 停止动画
     */
    public void stopStatusAnimation() {
        if (mStatusAnimation != null) {
            // clearAnimation is called only when an animation has been loaded; otherwise the call
            // does nothing.
            mStatusImage.clearAnimation();
        }
    }

    /**
     * 设置图标
     * 
     * @param resid
     *            图标资源id
     */
    public void setIcon(int resid) {
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setImageResource(resid);
    }

    /**
     * 设置主标题
     * 
     * @param resid
     *            主标题字串资源id
     */
    public void setTitle(int resid) {
        mTitle.setText(resid);
        mTitle.setVisibility(View.VISIBLE);
    }
    
    /**
     * 设置主标题
     * 
     * @param s
     *            主标题字串
     */
    public void setTitle(String s) {
        mTitle.setText(s);
        mTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 设置红点背景
     * 
     * @param resid
     *            红点资源id
     */
    public void setHintBackground(int resid) {
        mHint.setBackgroundResource(resid);
    }
    
    /**
     * 显示红点
     * @param show 是否显示
     */
    public void showHint(boolean show) {
        if (show) {
            mHint.setVisibility(View.VISIBLE);
        } else {
            mHint.setVisibility(View.GONE);
        }
    }

    /**
     * 设置主标题字体大小
     * 
     * @param size
     *            主标题字体大小 -1代表不设置字体大小
     */
    public void setTitleSize(int size) {
        // -1 means "leave the size unchanged". Any other value goes to TextView.setTextSize, which
        // reads it in scaled pixels (sp).
        if (size != -1) {
            mTitle.setTextSize(size);
        }
    }

    /**
     * 设置将主标题是否设置为粗体
     * 
     * @param isBold
     *            是否为粗体
     */
    public void setTitleBold(boolean isBold) {
        // Passing false does not restore a normal typeface; it leaves the current one in place.
        if (isBold) {
            mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * 设置新功能提示标记
     * 
     * @param resId Drawable资源ID
     * @param isShowMessageTag true表示在主标题后面显示新功能提示标记，false 反之。
     */
	public void showMessageTag(int resId, boolean isShowMessageTag) {
		// This uses the same right drawable slot as the "new" badge, so this call and
		// setIsShowNewTag or refreshNewTag overwrite each other.
		mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, (isShowMessageTag) ? resId : 0, 0);
	}

	/**
	 * 设置外部的点击事件.
	 */
	public void setOnItemClickListener(View.OnClickListener listener) {
		mManualClickListener = listener;
	}

    /**
     * 设置外部Checkbox的点击监听器
     * 
     * @param clickListener
     *            监听器
     */
    public void setOnCheckBoxClickListener(View.OnClickListener clickListener) {
        mCheckBoxClickListener = clickListener;
    }

    /**
     * 切换 复选框状态图标为 加载中模式
     */
    public void switchCheckboxLoadingMode() {
        // INVISIBLE keeps the checkbox's space, so the row layout does not shift while loading.
        mCheckBox.setVisibility(View.INVISIBLE);
        mCheckBoxLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 切换 复选框状态图标为 普通模式
     */
    public void switchCheckboxNormalMode() {
        mCheckBox.setVisibility(View.VISIBLE);
        mCheckBoxLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置 CheckBox 的状态.
     *
     * @param checked
     */
    public void setChecked(boolean checked) {
        // If the state changes, the change listener persists it under mKeyOfCheckBox and notifies
        // mCheckBoxChangedListener, just as a user tap would.
        mCheckBox.setChecked(checked);
    }

    /**
     * 显示 指示箭头
     */
    public void showGuideArrow() {
        mGuideArrow.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏 指示箭头
     */
    public void hideGuideArrow() {
        mGuideArrow.setVisibility(View.GONE);
    }
    
    /**
     * 设置 指示箭头不可见
     */
    public void invisibleGuideArrow() {
        mGuideArrow.setVisibility(View.INVISIBLE);
    }

    /**
     * 返回状态描述文字
     */
    public CharSequence getStatusText() {
        return mStatusText.getText();
    }

    /**
     * 设置状态描述文字颜色
     */
    public void setStatusTextColor(int colorId) {
        // The colour comes from the plain Resources, not the skin loader used by
        // setTitleTextColor, so a skin does not affect it.
        mStatusText.setTextColor(mStatusText.getResources().getColor(colorId));
    }

    public void setTitleTextColor(int colorId) {
        mTitle.setTextColor(ThemeSkinLoader.getInstance().getColor(colorId));
    }

    /**
     * 是否选中
     * 
     * @return 是否check
     */
    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    /**
     * 设置 CheckBox的背景图
     * 
     * @param resId
     *            背景图资源id
     */
    public void setCheckBoxDrawable(int resId) {
        mCheckBox.setButtonDrawable(resId);
    }
    
    /**
     * 设置 CheckBox 的是否显示
     * 
     * @param isVisible
     */
    public void showCheckBox(boolean isVisible) {
        // GONE frees the checkbox's layout space, unlike the INVISIBLE used when the row is set up
        // without a checkbox.
        mCheckBox.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 网盘内统计：数量更新
     * 
     * @param pointId
     *            pointId
     */
    abstract protected void netdiskStatisticsLogForMutilFieldsUpdateCount(String pointId);

    /**
     * 手机统计：计数
     * 
     * @param pointId
     *            pointId
     */
    abstract protected void netdiskStatisticsLogCountByMobileCount(String pointId);

}
