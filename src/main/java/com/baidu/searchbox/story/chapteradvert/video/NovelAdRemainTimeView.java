/*
 * Shows the time left of a video in a rounded label. Once a forced watching time has been played,
 * it reveals a next-page area, makes the whole view clickable and flashes the label's background.
 * initTimeViewData must run first: it shows or hides the view, stores the forced time and both
 * listeners, and paints the background. refreshVideoRemainTime is then called with progress and
 * reads those fields. The next-page area's visibility serves as the flag that makes the reveal run
 * once. Colour changes run as short ValueAnimators on the label's GradientDrawable.
 */
package com.baidu.searchbox.story.chapteradvert.video;

import android.animation.ArgbEvaluator;
import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;

/**
 * 激励、视频流视频剩余播放时间视图
 */
@Deprecated
public class NovelAdRemainTimeView extends RelativeLayout {
    /**
     * Milliseconds per second, used in the check on remaining time before restoring the colour.
     */
    private static final int TIME_UNIT = 1000;
    /**
     * Remaining times up to this value are shown with a leading zero.
     */
    private static final int REMAIN_TIME_SECOND_9 = 9;
    /**
     * Seconds the highlight colour is held before it is restored.
     */
    private static final int TIME_SECOND_6 = 6;
    private static final int ANIM_DURATION = 500;
    private static final String REMAIN_TIME_FORMAT_WITH_PREFIX_0 = "%02d s";
    private static final String REMAIN_TIME_FORMAT_DEFAULT = "%d s";

    /**
     * Seconds that must be played before the next-page area appears; 0 means it never appears.
     */
    private int mForcePlayTime;

    private LinearLayout mLlRemainPlayTimeLayout;
    private TextView mTvRemainTime;
    private View mLlGotoNextPageLayout;

    public interface ForcePlayTimeListener {
        void onFinish();
    }

    public interface ViewClickListener {
        void onViewClick();
    }

    private ForcePlayTimeListener mForcePlayTimeListener;
    private ViewClickListener mViewClickListener;

    public NovelAdRemainTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int layout = loadViewLayout();
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
            initView();
        }
    }

    private int loadViewLayout() {
        return R.layout.novel_layout_ad_video_remain_time;
    }

    private void initView() {
        mLlRemainPlayTimeLayout = findViewById(R.id.ll_remain_play_time_layout);
        mTvRemainTime = findViewById(R.id.tv_remain_time);
        mLlGotoNextPageLayout = findViewById(R.id.ll_goto_next_page_layout);

        // Animates changes among the label layout's children over 500 ms, the same length as the
        // colour animation.
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(ANIM_DURATION);
        mLlRemainPlayTimeLayout.setLayoutTransition(transition);
    }

    public void initTimeViewData(int totalTime, int forcePlayTime, ForcePlayTimeListener forcePlayTimeListener,
                                 ViewClickListener viewClickListener) {
        // A total time of 0 hides the view and keeps the previously stored forced time and
        // listeners.
        if (totalTime == 0) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }

        mForcePlayTime = forcePlayTime;
        mForcePlayTimeListener = forcePlayTimeListener;
        mViewClickListener = viewClickListener;

        if (mLlRemainPlayTimeLayout != null) {
            // The background is reset from the shape resource before it is recoloured. The cast
            // relies on that resource inflating to a GradientDrawable.
            mLlRemainPlayTimeLayout.setBackgroundResource(R.drawable.novel_video_player_count_down_bg_shape);
            GradientDrawable drawable = (GradientDrawable) mLlRemainPlayTimeLayout.getBackground();
            if (drawable != null) {
                drawable.setColor(NovelAppContext.getAppContext().getResources().getColor(R.color.novel_color_66000000));
            }
        }

        if (mTvRemainTime != null) {
            // Shows the full length before playback starts; for example, 15 gives "15 s".
            mTvRemainTime.setText(formatVideoRemainTime(totalTime));
        }
    }

    /**
     * Called with progress in seconds. It updates the label with totalTime minus currentTime, then
     * runs the one-time reveal once playedTime reaches the forced time.
     */
    public void refreshVideoRemainTime(int totalTime, int currentTime, final int playedTime) {
        if (totalTime == 0) {
            return;
        }
        int remainTime = totalTime - currentTime;
        // Clamped so that a position past the end shows "00 s" rather than a negative number.
        if (remainTime <= 0) {
            remainTime = 0;
        }

        if (mTvRemainTime != null) {
            mTvRemainTime.setText(formatVideoRemainTime(remainTime));
        }

        // Returns while no forced time is set or not enough has been played. With a forced time of
        // 5, played 4 returns here and played 5 goes on.
        if (mForcePlayTime == 0 || playedTime < mForcePlayTime) {
            return;
        }

        // A visible next-page area means the reveal already ran, so the click handler, listener
        // call and colour flash are not repeated while it stays visible.
        if (mLlGotoNextPageLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        showGotoNextPageLayout();
        // Only after the reveal does a tap on the whole view reach the click listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewClickListener != null) {
                    mViewClickListener.onViewClick();
                }
            }
        });

        if (mForcePlayTimeListener != null) {
            mForcePlayTimeListener.onFinish();
        }

        // The highlight is restored only when more than 6.5 s are left (remaining × 1000 > 6 ×
        // 1000 + 500), so the 6 s hold plus the 500 ms animation end before the video does. With 7
        // s left it is restored; with 6 s it stays highlighted.
        if (remainTime * TIME_UNIT > TIME_UNIT * TIME_SECOND_6 + ANIM_DURATION) {
            // The restore is posted to the main handler and runs 6 s later.
            UiThreadUtil.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    restorePageLayoutBgColor();
                }
            }, TIME_SECOND_6 * 1000);
        }
    }

    /**
     * Values of 9 and below get two-digit padding: 5 gives "05 s", while 12 gives "12 s".
     */
    private String formatVideoRemainTime(int remainTime) {
        String timeFormatStr = REMAIN_TIME_FORMAT_DEFAULT;
        if (remainTime <= REMAIN_TIME_SECOND_9) {
            timeFormatStr = REMAIN_TIME_FORMAT_WITH_PREFIX_0;
        }
        return String.format(timeFormatStr, remainTime);
    }

    /**
     * Makes the next-page area visible and starts the flash from the dim background to the
     * highlight. The visibility check also guards direct calls.
     */
    private void showGotoNextPageLayout() {
        if (mLlGotoNextPageLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        mLlGotoNextPageLayout.setVisibility(View.VISIBLE);
        changePageLayoutBgColor();
    }

    private void changePageLayoutBgColor() {
        startPageLayoutBgColorChangeAnim(R.color.novel_color_66000000, R.color.novel_color_cc3388ff);
    }

    private void restorePageLayoutBgColor() {
        startPageLayoutBgColorChangeAnim(R.color.novel_color_cc3388ff, R.color.novel_color_66000000);
    }

    /**
     * Animates the fill of the label background between the two colour resources over 500 ms,
     * unboxing the animated Integer on each frame. Any exception, such as a failed cast when the
     * background is not a GradientDrawable, is logged and no animation runs.
     */
    private void startPageLayoutBgColorChangeAnim(int startColor, int endColor) {
        try {
            final GradientDrawable gradientDrawable = (GradientDrawable) mLlRemainPlayTimeLayout.getBackground();

            ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(),
                    NovelAppContext.getAppContext().getResources().getColor(startColor),
                    NovelAppContext.getAppContext().getResources().getColor(endColor));
            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int animValue = (int) valueAnimator.getAnimatedValue();
                    if (gradientDrawable != null) {
                        gradientDrawable.setColor(animValue);
                    }
                }
            });
            colorAnim.setDuration(ANIM_DURATION);
            colorAnim.start();
        } catch (Exception ex) {
            NovelLog.printStackTrace(ex);
        }
    }
}
