/*
 * Ad tag label that inflates its layout, finds the tag text and sets its text color from the night
 * mode. Because it opts in to theme events, the color is re-applied on each event while attached.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;

public class NovelAdVideoAdTagView extends BaseNovelCustomView {

    private TextView tvAdTag;

    public NovelAdVideoAdTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_video_ad_tag;
    }

    @Override
    protected void initView() {
        tvAdTag = findViewById(R.id.tv_ad_tag);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNightModeChanged() {
        boolean isNightMode = isNightMode();

        // Guards against a layout without tv_ad_tag.
        if (tvAdTag != null) {
            // ARGB values: night mode gives white at alpha 0x7f, about 50% opacity; day mode gives
            // opaque white.
            tvAdTag.setTextColor(isNightMode ? 0x7fffffff : 0xffffffff);
        }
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
