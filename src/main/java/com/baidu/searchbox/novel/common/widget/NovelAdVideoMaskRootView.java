/*
 * Mask layer that inflates its layout and only sets its own background from the night mode. It
 * opts in to theme events, so the background is re-evaluated each time one arrives while attached.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.R;

public class NovelAdVideoMaskRootView extends BaseNovelCustomView {

    public NovelAdVideoMaskRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_video_mask_root;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initData() {

    }

    /**
     * 夜间模式下使用半透明黑色背景，否则透明
     */
    @Override
    protected void onNightModeChanged() {
        // Runs once from the base constructor and again on every theme event.
        setBackgroundColor(isNightMode() ? 0x7f000000 : 0x00000000);
    }

    @Override
    protected void initListener() {

    }


    /**
     * 实现了 onNightModeChanged
     */
    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }
}
