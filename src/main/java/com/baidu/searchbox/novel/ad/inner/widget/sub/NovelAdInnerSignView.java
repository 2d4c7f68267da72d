/*
 * A small label row for an ad that shows a name text and a sign text and recolors both for day or
 * night. Both views use the view itself as their click handler, and onClick passes each tap to the
 * one Listener. setAdName and setListener return this so callers can chain them. setAdName only
 * works after initView has found the name view.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;

@SuppressWarnings("PMD")
public class NovelAdInnerSignView extends BaseNovelCustomView {
    private TextView tvName;
    private TextView tvSign;
    private Listener listener;

    /**
     * Does nothing if called before initView, and returns this for chaining.
     */
    public NovelAdInnerSignView setAdName(String name) {
        if (tvName != null) {
            tvName.setText(name);
        }
        return this;
    }

    public NovelAdInnerSignView setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public interface Listener {
        void onNameClick();
        void onSignClick();
    }

    public NovelAdInnerSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_inner_sign;
    }

    @Override
    protected void initView() {
        tvName = findViewById(R.id.tv_name);
        tvSign = findViewById(R.id.tv_sign);
    }

    @Override
    protected void initData() {
    }

    /**
     * Both texts use the same color in each theme.
     */
    @Override
    protected void onNightModeChanged() {
        boolean nightMode = isNightMode();
        if (tvName != null) {
            tvName.setTextColor(nightMode ? 0xff737378 : 0x8a000000);
        }
        if (tvSign != null) {
            tvSign.setTextColor(nightMode ? 0xff737378 : 0x8a000000);
        }
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    /**
     * Registers this view as the click handler for both texts, and onClick tells them apart by
     * identity.
     */
    @Override
    protected void initListener() {
        if (tvName != null) tvName.setOnClickListener(this);
        if (tvSign != null) tvSign.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view, and all clicks while no listener is set, are ignored.
        if (v == tvName) {
            if (listener != null) listener.onNameClick();
        } else if (v == tvSign) {
            if (listener != null) listener.onSignClick();
        }
    }

}
