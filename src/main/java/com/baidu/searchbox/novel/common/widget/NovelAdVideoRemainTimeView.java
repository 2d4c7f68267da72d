/*
 * Ad video overlay with an ad tag and a remaining-time badge. initView finds the views and
 * installs layout transitions on the root through LayoutTransitionUtils. Callers drive the badge
 * through setRemainTimeTextDesc, which sets its text, shows or hides its layout and styles it.
 * onNightModeChanged restyles the tag, the time text and the badge background on construction and
 * on each theme event.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.utils.LayoutTransitionUtils;
import com.baidu.searchbox.skin.SkinManager;

public class NovelAdVideoRemainTimeView extends BaseNovelCustomView {

    private ViewGroup rootLayout;
    private TextView tvAdTag;
    private TextView tvAdRemainTime;
    private View adRemainTimeLayout;
    private View adRemainTimeLayoutBackground;

    public NovelAdVideoRemainTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_video_remain_time;
    }

    @Override
    protected void initView() {
        rootLayout = findViewById(R.id.root_layout);
        tvAdTag = findViewById(R.id.tv_ad_tag);
        tvAdRemainTime = findViewById(R.id.tv_ad_remain_time);
        adRemainTimeLayout = findViewById(R.id.ad_remain_time_layout);
        adRemainTimeLayoutBackground = findViewById(R.id.ad_remain_time_layout_background);
        LayoutTransitionUtils.setLayoutTransition(rootLayout);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNightModeChanged() {
        // Read once so every view below is styled for the same mode.
        boolean isNightMode = isNightMode();

        if (tvAdTag != null) {
            // At night the color's 0x7f alpha and the view alpha of 0.5 combine, so the text shows
            // at about 0x7f/255 × 0.5 ≈ 0.25 opacity.
            tvAdTag.setTextColor(isNightMode ? 0x7fffffff : 0xffffffff);

            if (isNightMode) {
                // 设置半透明混合效果 暗黑主题下
                tvAdTag.setAlpha(0.5f);
            } else {
                tvAdTag.setAlpha(1.0f);
            }
        }

        if (tvAdRemainTime != null) {
            // Both the color and the alpha of tvAdRemainTime follow the theme here.
            tvAdRemainTime.setTextColor(isNightMode ? 0x7fffffff : 0xffffffff);
            tvAdRemainTime.setAlpha(isNightMode ? 0.5f : 1.0f);
        }

        if (adRemainTimeLayoutBackground != null) {
            // Uses resource colors for the badge background, a night and a day variant.
            adRemainTimeLayoutBackground.setBackgroundColor(getResources().getColor(
                    isNightMode ? R.color.novel_color_999999_night : R.color.novel_color_999999));
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * With show false only the badge layout is hidden; its text, alpha and background stay as last
     * set, so showing it again needs new text.
     */
    public void setRemainTimeTextDesc(boolean show, String remainTimeText) {
        Resources resources = getResources();

        if (show) {
            if (tvAdRemainTime != null) {
                tvAdRemainTime.setText(remainTimeText);
                // Reads SkinManager rather than isNightMode(); onNightModeChanged refreshes the
                // result when the theme changes.
                if (SkinManager.isNightSkin()) {
                    // 设置半透明混合效果 暗黑主题下
                    tvAdRemainTime.setAlpha(0.5f);
                } else {
                    tvAdRemainTime.setAlpha(1.0f);
                }
            }

            if (adRemainTimeLayout != null) {
                adRemainTimeLayout.setVisibility(VISIBLE);
            }

            if (adRemainTimeLayoutBackground != null) {
                // Chooses the same night or day background color that onNightModeChanged uses.
                if (SkinManager.isNightSkin()) {
                    adRemainTimeLayoutBackground.setBackgroundColor(resources.getColor(R.color.novel_color_999999_night));
                } else {
                    adRemainTimeLayoutBackground.setBackgroundColor(resources.getColor(R.color.novel_color_999999));
                }
            }
        } else {
            if (adRemainTimeLayout != null) {
                adRemainTimeLayout.setVisibility(GONE);
            }

        }
    }


    /**
     * 实现了 onNightModeChanged
     */
    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }


}
