/*
 * A themed divider line for ad list views that inflates its layout and recolors its single line
 * view on each theme change.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;

@SuppressWarnings("PMD")
public class NovelAdInnerListViewDivider extends BaseNovelCustomView {
    private View vDivider;

    public NovelAdInnerListViewDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_inner_list_view_divider;
    }

    @Override
    protected void initView() {
        vDivider = findViewById(R.id.v_divider);
    }

    @Override
    protected void initData() {
    }

    /**
     * The line color is picked by the current theme, and the call is skipped if the layout lacks
     * the view.
     */
    @Override
    protected void onNightModeChanged() {
        if (vDivider != null) {
            vDivider.setBackgroundColor(isNightMode() ? 0x19ffffff : 0x0f000000);
        }
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    @Override
    protected void initListener() {
    }

}
