/*
 * Places two child views into the two containers of its layout and passes show and close events to
 * each container through AdContainerUtils. The setters return this, so they can be chained after
 * construction.
 */
package com.baidu.searchbox.novel.ad.inner.widget;

import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.inner.AdContainerUtils;

public class NovelAdInnerComposeView extends BaseNovelAdInnerCustomView {

    private RelativeLayout subViewGroup1;
    private RelativeLayout subViewGroup2;

    public NovelAdInnerComposeView(boolean isLegal) {
        super(NovelAppContext.getAppContext(), null, isLegal);
    }

    /**
     * Adds the view as a child of the first container. A null view, or a container that initView
     * has not found yet, is ignored. Each call adds another child, so calling this twice stacks
     * two views.
     */
    public NovelAdInnerComposeView setSubView1(View subView1) {
        if (null != subViewGroup1 && null != subView1) {
            subViewGroup1.addView(subView1);
        }
        return this;
    }

    public NovelAdInnerComposeView setSubView2(View subView2) {
        if (null != subViewGroup2 && null != subView2) {
            subViewGroup2.addView(subView2);
        }
        return this;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_inner_compose;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initView() {
        subViewGroup1 = findViewById(R.id.ad_view_container_1);
        subViewGroup2 = findViewById(R.id.ad_view_container_2);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNightModeChanged() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Each container is notified on its own, so a missing container does not stop the other from
     * being notified.
     */
    @Override
    public void onViewShow() {
        if (null != subViewGroup1) {
            AdContainerUtils.onShow(subViewGroup1);
        }

        if (null != subViewGroup2) {
            AdContainerUtils.onShow(subViewGroup2);
        }
    }

    @Override
    public void onViewClose() {
        if (null != subViewGroup1) {
            AdContainerUtils.onClose(subViewGroup1);
        }

        if (null != subViewGroup2) {
            AdContainerUtils.onClose(subViewGroup2);
        }
    }
}
