/*
 * A remaining-time text next to an optional close button and a divider, with text recoloured for
 * night mode. A click on close is passed to the Listener given through setListener.
 * setCloseBtnState always shows or hides the close button and its divider together.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;

/**
 * Video ad universal remain time view
 */

public class NovelAdJvRemainTimeView extends BaseNovelCustomView {
    private TextView tvAdRemainTime;
    private TextView tvAdClose;
    private View tvAdCloseSplitLine;
    /**
     * Read when the click happens, so it may be set before or after initListener runs.
     */
    private Listener listener;

    public NovelAdJvRemainTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_jv_remain_time;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initView() {
        tvAdRemainTime = (TextView) findViewById(R.id.tv_ad_remain_time);
        tvAdClose = (TextView) findViewById(R.id.tv_ad_close);
        tvAdCloseSplitLine = findViewById(R.id.tv_ad_close_split_line);
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    @Override
    protected void onNightModeChanged() {
        final boolean isNightMode = isNightMode();
        if (tvAdRemainTime != null) {
            tvAdRemainTime.setTextColor(isNightMode ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
        if (tvAdClose != null) {
            tvAdClose.setTextColor(isNightMode ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * The click handler checks the listener on every click, so clicks before setListener is called
     * are simply ignored.
     */
    @Override
    protected void initListener() {
        if (tvAdClose != null) {
            tvAdClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdCloseBtnClick();
                    }
                }
            });
        }
    }

    public void setRemainTimeTextDesc(final String content) {
        if (tvAdRemainTime != null) {
            tvAdRemainTime.setText(content);
        }
    }

    /**
     * Changes visibility only when both views were found, which keeps the button and divider in
     * step; otherwise nothing changes.
     */
    public void setCloseBtnState(boolean isVisible) {
        if (tvAdClose != null && tvAdCloseSplitLine != null) {
            tvAdClose.setVisibility(isVisible ? VISIBLE : GONE);
            tvAdCloseSplitLine.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * INVISIBLE and GONE both count as not shown.
     */
    public boolean isShowTvAdClose() {
        return tvAdClose.getVisibility() == View.VISIBLE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onAdCloseBtnClick();
    }
}
