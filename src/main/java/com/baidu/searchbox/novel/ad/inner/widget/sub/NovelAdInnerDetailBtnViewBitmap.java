/*
 * A static version of the call-to-action button that uses the same layout but has no animation and
 * no callback. On each theme change it applies only the starting colors, the same values
 * NovelAdInnerDetailBtnView sets in initBgColor. It does not switch to the highlighted state.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novelui.cardview.RelativeCardView;

public class NovelAdInnerDetailBtnViewBitmap extends BaseNovelCustomView {

    // 根布局
    private RelativeCardView innerDetailBtnRootLayout;

    // 按钮图标
    private ImageView innerDetailBtnIcon;

    // 立即查看文字
    private TextView innerDetailBtnDesc;

    public NovelAdInnerDetailBtnViewBitmap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        // Opts into theme handling, so the starting colors are applied for each theme.
        // needOnNightModeChangedWhenInit is not overridden, so the base default applies.
        return true;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_inner_detail_btn;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
    }

    @Override
    protected void initView() {
        innerDetailBtnRootLayout = (RelativeCardView) findViewById(R.id.inner_detail_btn_root_layout);
        innerDetailBtnIcon = (ImageView) findViewById(R.id.inner_detail_btn_icon);
        innerDetailBtnDesc = (TextView) findViewById(R.id.inner_detail_btn_desc);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onNightModeChanged() {
        boolean isNightMode = isNightMode();
        // Applied directly on the calling thread, unlike initBgColor in the animated button, which
        // posts its work to the UI thread.
        if (innerDetailBtnRootLayout != null) {
            innerDetailBtnRootLayout.setCardBackgroundColor(isNightMode ? 268435455 :
                    251658240);
        }
        if (innerDetailBtnIcon != null) {
            innerDetailBtnIcon.setImageResource(isNightMode ? R.drawable.novel_ic_ad_inner_detail_btn_icon_pre_night :
                    R.drawable.novel_ic_ad_inner_detail_btn_icon_pre_day);
        }
        if (innerDetailBtnDesc != null) {
            // The text keeps one fixed color in both modes, as in the animated button's starting
            // state.
            innerDetailBtnDesc.setTextColor(-16340993);
        }
    }

    /**
     * No click listeners are registered; the view only displays colors.
     */
    @Override
    protected void initListener() {

    }

}
