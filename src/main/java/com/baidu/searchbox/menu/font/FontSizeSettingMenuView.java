/*
 * Shows a font-size slider bar as a menu panel, with the thumb first placed at the size stored in
 * FontSizeConfig. The panel is attached either to a CommonMenu, which registers it as a sub-menu,
 * or to a popup window. The cancel click dismisses the menu if one is set, and otherwise the
 * popup. Callers supply the slider listener, switch between a dark atlas color scheme and the
 * normal one, and push stored font-size changes back to the thumb. Toast-origin flags set before
 * the click decide which click logs are written.
 */
package com.baidu.searchbox.menu.font;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.android.common.menu.BaseMenuView;
import com.baidu.android.common.menu.CommonMenu;
import com.baidu.android.common.menu.CommonMenuMode;
import com.baidu.android.common.menu.base.BaseCommonMenuPopupWindow;
import com.baidu.searchbox.common.menu.font.R;
import com.baidu.searchbox.config.FontSizeConfig;

public class FontSizeSettingMenuView extends BaseMenuView implements View.OnClickListener {

    private Context mContext;

    private SliderBar mFontSliderBar;

    private CommonMenu mCommonMenu;

    private BaseCommonMenuPopupWindow mMenuPopupWindow;

    /**
     * Set by their setters and read only in onClick to choose which cancel logs to write.
     */
    private boolean mIsFromeToast;
    private boolean mIsFromeAgeToast;

    private View mContentView;

    private SliderBar.OnSliderBarChangeListener mOnSliderBarChangeListener;

    /**
     * The -1 start value makes the first onFontSizeChanged call always move the thumb. For
     * example, a stored size of 2 differs from -1, so the thumb goes to 2 and 2 is cached, and a
     * second call with 2 does nothing.
     */
    private int mCurFontSize = -1;

    public FontSizeSettingMenuView(Context context) {
        this(context, null);
    }

    public FontSizeSettingMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizeSettingMenuView(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation, resource lookups and FontSizeConfig reads all use this application context.
        mContext = context.getApplicationContext();
        init();
    }

    @Override
    public boolean isHighMenu() {
        return false;
    }

    private void init() {
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Inflating with a null root returns the layout's root view itself, so the cast needs that
        // root to be a SliderBar.
        mFontSliderBar = (SliderBar) inflate(mContext, R.layout.font_size_setting_munu_layout, null);
        mFontSliderBar.setThumbIndex(FontSizeConfig.getFontSize(mContext));
        // Clicks reach onClick, which acts only on the cancel id.
        setClickListener(this);
        // The slider gets a fixed height from a dimension resource, while the panel itself wraps
        // its content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) mContext.getResources().getDimension(R.dimen.font_setting_font_slider_bar_height_pop));
        setContentView(mFontSliderBar, params);
    }

    public void setCommonMenu(CommonMenu menu) {
        mCommonMenu = menu;
        // The menu must not be null, since it is used without a check, and the mode is reset to
        // NORMAL after each attach.
        mCommonMenu.addSubMenu(this);
        setMode(CommonMenuMode.NORMAL);
    }

    public void setFontMenuMode(CommonMenuMode mode) {
        setMode(mode);
    }

    public void setMenuShowPopupWindow(BaseCommonMenuPopupWindow menuPopupWindow) {
        mMenuPopupWindow = menuPopupWindow;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            if (mCommonMenu != null) {
                mCommonMenu.dismiss(true);
                // The plain toast log is written only on the CommonMenu path.
                if (mIsFromeToast) {
                    FontSizeLog.logToastClick("cancel");
                }
            } else if (mMenuPopupWindow != null) {
                mMenuPopupWindow.dismissView(true);
            }
            // The age-toast log is written even when neither a menu nor a popup was set to
            // dismiss.
            if (mIsFromeAgeToast) {
                FontSizeLog.logAgeToastClick("cancel");
            }
        }
    }

    public void setIsFromeToast(boolean isFromeToast) {
        mIsFromeToast = isFromeToast;
    }

    public void setIsFromAgeToast(boolean isFromeToast) {
        mIsFromeAgeToast = isFromeToast;
    }

    public void setOnSliderBarChangeListener(SliderBar.OnSliderBarChangeListener listener) {
        this.mOnSliderBarChangeListener = listener;
        // The listener is passed straight to the slider, so it receives the slider's change
        // events.
        mFontSliderBar.setOnSliderBarChangeListener(listener);
    }

    public void nightModeSwitch(boolean isDiyPendantOpen, boolean isAtlasFrame) {
        Resources resources = mContext.getResources();
        // The dark atlas scheme needs both flags, so any other combination falls back to the
        // normal scheme. The chained setters take effect through the final apply().
        if (isDiyPendantOpen && isAtlasFrame) {
            setMode(CommonMenuMode.DARK);
            mFontSliderBar.setBackground(resources.getDrawable(R.drawable.font_menu_bg_night_atlas));
            mFontSliderBar.setBarLineColor(resources.getColor(R.color.font_setting_slider_bar_line_color_pop_atlas))
                    .setShadowColor(resources.getColor(R.color.font_setting_slider_thumb_shadow_color_pop_atlas))
                    .setTextColor(resources.getColor(R.color.font_setting_slider_bar_text_color_pop_atlas))
                    .setChosenTextColor(resources.getColor(R.color.font_setting_slider_bar_text_color_pop))
                    .setThumbCircleColor(resources.getColor(R.color.font_setting_slider_thumb_edge_color_pop_atlas))
                    .setThumbColorNormal(resources.getColor(R.color.font_setting_slider_thumb_color_pop_atlas))
                    .setThumbColorPressed(resources.getColor(R.color.font_setting_slider_thumb_color_pop_atlas))
                    .apply();
        } else {
            setMode(CommonMenuMode.NORMAL);
            mFontSliderBar.setBackground(resources.getDrawable(R.drawable.font_menu_bg));
            mFontSliderBar.setBarLineColor(resources.getColor(R.color.font_setting_slider_bar_line_color_pop))
                    .setShadowColor(resources.getColor(R.color.font_setting_slider_thumb_shadow_color_pop))
                    .setTextColor(resources.getColor(R.color.font_setting_slider_bar_text_color_pop))
                    .setChosenTextColor(resources.getColor(R.color.font_setting_slider_bar_chosen_text_color_pop))
                    .setThumbCircleColor(resources.getColor(R.color.font_setting_slider_thumb_edge_color_pop))
                    .setThumbColorNormal(resources.getColor(R.color.font_setting_slider_thumb_color_pop))
                    .setThumbColorPressed(resources.getColor(R.color.font_setting_slider_thumb_color_pop))
                    .apply();
        }
    }

    /**
     * Changes the thumb only when the stored size differs from the last size cached here.
     */
    public void onFontSizeChanged() {
        int curFontSize = FontSizeConfig.getFontSize(mContext);
        if (mCurFontSize != curFontSize) {
            mCurFontSize = curFontSize;
            mFontSliderBar.setThumbIndex(curFontSize);
        }
    }

    /**
     * Does not touch the cached size. If the cache holds 2 and this moves the thumb to 4, a later
     * onFontSizeChanged that reads 2 leaves the thumb at 4.
     */
    public void setFontSize(int index) {
        if (mFontSliderBar != null) {
            mFontSliderBar.setThumbIndex(index);
        }
    }
}
