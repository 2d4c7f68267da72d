/*
 * Shows an ad title in one TextView from the novel_view_ad_inner_title layout and recolors that
 * text when the night-mode theme changes; setAdTitle returns the view so calls can be chained.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;

public class NovelAdInnerTitleView extends BaseNovelCustomView {
    private TextView tvTitle;

    /**
     * Does nothing while tvTitle is still null, before initView has looked it up, and the title is
     * not kept for a later lookup.
     */
    public NovelAdInnerTitleView setAdTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        return this;
    }

    public NovelAdInnerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_inner_title;
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onNightModeChanged() {
        if (tvTitle != null) {
            // Night text is opaque gray; day text is black with alpha 0xd6, about 84% opaque (214
            // of 255).
            tvTitle.setTextColor(isNightMode() ? 0xff999999 : 0xd6000000);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
