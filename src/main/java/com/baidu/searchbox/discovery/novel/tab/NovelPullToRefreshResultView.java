/*
 * Text view that reports the outcome of a refresh, either a count of new updates or a no-update
 * message. The constructor sets padding, background, text style and a small leading icon.
 * setRefreshNum replaces the text, and startAnim slides the view up into place from one view
 * height below.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.util.TypedValue;
import android.view.animation.TranslateAnimation;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novelui.DrawableCenterTextView;

public class NovelPullToRefreshResultView extends DrawableCenterTextView {
    /**
     * Total duration in ms, separate from the 280 ms slide used by startAnim.
     */
    public static  final long ANIMATION_TOTAL_DURATION = 700;
    private static final long ANIMATION_DURATION_MS = 280;
    private static final int DEFAULT_REFRESH_RESULT = -1;
    private int mRefreshResult = DEFAULT_REFRESH_RESULT;

    public NovelPullToRefreshResultView(Context context) {
        super(context);
        int vPadding = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_5dp);
        int hPadding = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_15dp);
        setPadding(hPadding, vPadding, hPadding, vPadding);
        setBackground(getResources().getDrawable(R.drawable.feed_refresh_indicator_bg));
        // The initial text formats the update string with the default -1 until setRefreshNum is
        // called.
        setText(String.format(getResources().getString(R.string.novel_have_update), mRefreshResult));
        setTextColor(getResources().getColor(R.color.feed_header_refresh_result_text_color));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        initDrawable(getResources().getDrawable(R.drawable.feed_header_refresh_result), 0,
                DeviceUtil.ScreenInfo.dp2px(getContext(), 11f), DeviceUtil.ScreenInfo.dp2px(getContext(), 11f));
        setCompoundDrawablePadding(DeviceUtil.ScreenInfo.dp2px(getContext(), 5f));
        initCornerRadius(0);
    }

    public void startAnim() {
        // The start offset comes from getHeight, so if this runs before layout the height is 0 and
        // the view does not visibly move.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,getHeight(),0);
        translateAnimation.setDuration(ANIMATION_DURATION_MS);
        this.setAnimation(translateAnimation);
        translateAnimation.startNow();
    }

    public void setRefreshNum(int count) {
        mRefreshResult = count;
        // Zero or negative counts show the no-update message instead of a number.
        if (mRefreshResult > 0) {
            setText(String.format(getResources().getString(R.string.novel_have_update), mRefreshResult));
        } else {
            setText(getResources().getString(R.string.novel_no_update));
        }
    }
}
