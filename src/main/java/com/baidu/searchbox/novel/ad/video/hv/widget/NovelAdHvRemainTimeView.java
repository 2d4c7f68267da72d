/*
 * Shows two timing texts for a video ad. The first is an overall remaining-time description
 * supplied by the caller. The second is a forced-viewing countdown driven by a CountDownTimer.
 * setAllRemainTimeTextDesc shows or hides the whole view depending on whether it gets text.
 * startForceTimeCountDown ticks once a second, shows the forced-time layout with the seconds left,
 * then hides it and notifies its listener. Text colour and alpha follow night mode.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.utils.LayoutTransitionUtils;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.skin.SkinManager;

/**
 * Video ad universal remain time view
 */

public class NovelAdHvRemainTimeView extends BaseNovelCustomView {
    private ViewGroup rootLayout;
    private TextView tvAdAllRemainTime;
    private TextView tvAdForceRemainTime;
    private View adForceRemainTimeLayout;
    /**
     * Only the latest timer is held; starting a new countdown cancels the previous one.
     */
    private CountDownTimer mCountDownTimer;

    public NovelAdHvRemainTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_hv_remain_time;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initView() {
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        tvAdAllRemainTime = (TextView) findViewById(R.id.tv_ad_all_remain_time);
        tvAdForceRemainTime = (TextView) findViewById(R.id.tv_ad_force_remain_time);
        adForceRemainTimeLayout = findViewById(R.id.ad_force_remain_time_layout);
        LayoutTransitionUtils.setLayoutTransition(rootLayout);
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    @Override
    protected void onNightModeChanged() {
        final boolean isNightMode = isNightMode();
        if (tvAdAllRemainTime != null) {
            // At night the overall text gets both half-transparent white and 0.5 alpha, so it ends
            // up dimmer than the forced-time text, which only changes colour.
            tvAdAllRemainTime.setTextColor(isNightMode ? 0x7FFFFFFF : 0xFFFFFFFF);
            tvAdAllRemainTime.setAlpha(isNightMode ? 0.5f : 1);
        }
        if (tvAdForceRemainTime != null) {
            tvAdForceRemainTime.setTextColor(isNightMode ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Null or empty content hides the whole view, not just the text. Non-empty content sets the
     * text, reapplies the night-mode alpha and shows the view. Nothing happens while
     * tvAdAllRemainTime is null.
     */
    public void setAllRemainTimeTextDesc(String content) {
        if (tvAdAllRemainTime != null) {
            if (!TextUtils.isEmpty(content)) {
                tvAdAllRemainTime.setText(content);
                // Keeps the alpha the same as onNightModeChanged would set it, since setting new
                // text does not reapply the theme.
                if (SkinManager.isNightSkin()) {
                    tvAdAllRemainTime.setAlpha(0.5f);
                } else {
                    tvAdAllRemainTime.setAlpha(1);
                }
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * A second value of 0 returns early: no timer starts and the listener is never called.
     */
    public void startForceTimeCountDown(int second, ForcePlayTimeListener listener) {
        if (second == 0) {
            return;
        }
        // Cancelling first means an earlier countdown can no longer tick or fire its listener
        // after being replaced.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // The timer takes milliseconds, so 5 seconds becomes 5000 ms with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(second * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 4300 ms left is shown as 4.
                final long second = millisUntilFinished / 1000;
                if (tvAdForceRemainTime != null) {
                    tvAdForceRemainTime.setText(second + "s后可继续阅读");
                }
                // The forced-time layout becomes visible on the first tick, not when the timer
                // starts.
                adForceRemainTimeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    // The listener is notified before the layout is hidden.
                    listener.onFinish();
                }
                if (adForceRemainTimeLayout != null) {
                    adForceRemainTimeLayout.setVisibility(View.GONE);
                }
            }

        }.start();
    }

    /**
     * Called once, when a forced countdown runs to the end.
     */
    public interface ForcePlayTimeListener {
        void onFinish();
    }
}
