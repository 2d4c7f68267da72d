/*
 * A text line with a help icon. The text is set with an underline through HtmlUtils, and clicks go
 * to a Listener: icon clicks call onIconClick and any other click on the view calls onTextClick.
 * The icon image follows night mode, while the text color stays fixed.
 */
package com.baidu.searchbox.novel.ad.inner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.utils.HtmlUtils;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;

public class NovelAdInnerJiliTextView extends BaseNovelCustomView {

    private TextView tvJiliText;
    private ImageView ivJiliRuleIcon;
    private Listener listener;

    /**
     * Does nothing if initView has not yet found the text view.
     */
    public NovelAdInnerJiliTextView setJiliText(String jiliText) {
        if (null != tvJiliText) {
            HtmlUtils.setTextUnderline(tvJiliText, jiliText);
        }
        return this;
    }

    public NovelAdInnerJiliTextView setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public NovelAdInnerJiliTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_inner_jili_text;
    }

    @Override
    protected void initAttrs(AttributeSet attributeSet) {

    }

    @Override
    protected void initView() {
        tvJiliText = findViewById(R.id.tv_jili_text);
        ivJiliRuleIcon = findViewById(R.id.iv_jili_rule_icon);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNightModeChanged() {
        boolean isNightMode = isNightMode();

        if (null != tvJiliText) {
            // Uses the same color in day and night mode; only the icon changes below.
            tvJiliText.setTextColor(0xff06a7ff);
        }

        if (null != ivJiliRuleIcon) {
            ivJiliRuleIcon.setImageResource(isNightMode ? R.drawable.novel_ic_help_circle_night : R.drawable.novel_ic_help_circle);
        }
    }

    @Override
    protected void initListener() {
        if (null != ivJiliRuleIcon) {
            ivJiliRuleIcon.setOnClickListener(this);
        }
        // The view itself is a click target, so taps on the text or the background fall into the
        // else branch of onClick.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener has been set.
        if (v == ivJiliRuleIcon) {
            if (null != listener) {
                listener.onIconClick();
            }
        } else {
            if (null != listener) {
                listener.onTextClick();
            }
        }
    }

    public interface Listener {
        void onIconClick();
        void onTextClick();
    }
}
