/*
 * A thin divider view for the composed ad layout whose color follows the theme. The base class
 * inflates the layout returned by loadViewLayout, and initView locates the divider line. On each
 * theme change onNightModeChanged picks one of two fixed background colors.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;

public class NovelAdInnerComposeDivider extends BaseNovelCustomView {

    private View vDivider;

    public NovelAdInnerComposeDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        // Opts into theme handling, so the divider color is refreshed when the theme changes.
        return true;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_inner_compose_style_divider;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
    }

    @Override
    protected void initView() {
        vDivider = findViewById(R.id.v_divider);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onNightModeChanged() {
        if (vDivider != null) {
            // Picks between two fixed ARGB color values, the first in night mode and the second
            // otherwise. It is skipped when the layout has no divider view.
            vDivider.setBackgroundColor(isNightMode() ? 436207615 : 251658240);
        }
    }

    @Override
    protected void initListener() {
    }
}
