/*
 * Shows the video title above the picture in half screen as a plain text view, separate from the
 * full-screen title bar. getContentView builds the view, so every other method needs it to have
 * run first. Set-data events load the title text, pixel size and bold face from the selected
 * video, or clear it when the video hides its title. Screen switches, panel toggles and wake-up
 * start and end then show or hide the same view.
 */
package com.baidu.searchbox.novel.player.component;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novel.video.videoplayer.utils.DisplayUtils;
import com.baidu.searchbox.novelplayer.event.VideoEvent;

/**
 * 视频标题组件, 与 TitleBarComponent 区别：
 * 独立显示标题在视频上方， TitleBarComponent 作为自定义 title bar 使用
 */
public class VideoTitleComponent extends ComponentBase {

    private TextView mVideoTitle;

    @Override
    public void initComponent() {
    }

    @Override
    public View getContentView() {
        // Each call builds a new view and replaces the field, so later updates reach only the most
        // recently returned view.
        mVideoTitle = new TextView(getContext());
        mVideoTitle.setEllipsize(TextUtils.TruncateAt.END);
        mVideoTitle.setMaxLines(2);
        // Adds 3 dp of extra space between the two lines allowed before ellipsizing.
        mVideoTitle.setLineSpacing(DisplayUtils.dp2px(3.0F), 1);
        mVideoTitle.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DeviceUtil.ScreenInfo.dp2px(getContext(), 9f);
        titleParams.rightMargin = DeviceUtil.ScreenInfo.dp2px(getContext(), 15f);
        titleParams.leftMargin = DeviceUtil.ScreenInfo.dp2px(getContext(), 15f);
        mVideoTitle.setLayoutParams(titleParams);

        return mVideoTitle;
    }

    @Override
    public void onEventNotify(VideoEvent event) {
        if ("player_event_set_data".equals(event.getAction())) {
            //设置视频数据, 刷新标题
            setVideoTitle();
        } else if ("layer_event_switch_full".equals(event.getAction())) {
            //切全屏, 隐藏标题
            hideTitle();
        } else if ("layer_event_switch_half".equals(event.getAction())) {
            // Returning to half screen shows the title only when the selected video asks for one.
            if (hasTitleToShow()) {
                //切半屏, 显示标题
                showTitle();
            }
        } else if ("control_event_wake_up_start".equals(event.getAction())) {
            showTitle();
        }

    }

    @Override
    public void togglePanelVisible(boolean isShow, boolean isImmersive) {
        super.togglePanelVisible(isShow, isImmersive);
        //全屏或面板隐藏时隐藏标题, 否则显示标题
        boolean shouldHide = getVideoPlayer().isFullMode();
        // The title hides unless the player is in half mode and the panel is shown. For example,
        // half mode with isShow true shows it; full mode hides it whatever isShow is.
        shouldHide = !shouldHide && isShow ? false : true;
        if (shouldHide) {
            hideTitle();
        } else {
            showTitle();
        }
    }

    /**
     * 判断当前视频是否有title需要显示
     */
    private boolean hasTitleToShow() {
        BdVideoSeries series = getVideoPlayer().getVideoSeries();
        // A missing series or a missing selected video counts as no title.
        if (series != null && series.getSelectedVideo() != null && series.getSelectedVideo().getShowTitle()) {
            return true;
        }
        return false;
    }

    private void setVideoTitle() {
        BdVideoSeries series = getVideoPlayer().getVideoSeries();
        if (series == null || series.getSelectedVideo() == null) {
            hideTitle();
        } else {
            // The size comes from the series in pixels, hence COMPLEX_UNIT_PX.
            if (series.getSelectedVideo().getShowTitle()) {
                // 显示title
                showTitle();
                mVideoTitle.setText(series.getSelectedVideo().getTitle());
                mVideoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, series.getTitleSizePx());
                mVideoTitle.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                // 清空title
                clearTitle();
            }
        }
    }
    
    public void refreshTitle() {
        BdVideoSeries series = getVideoPlayer().getVideoSeries();
        // Updates the text only; visibility, size and typeface are left as they are.
        if (series != null && series.getSelectedVideo() != null) {
            mVideoTitle.setText(series.getSelectedVideo().getTitle());
        }
    }

    @Override
    public void wakeUpStart() {
        super.wakeUpStart();
        showTitle();
    }

    @Override
    public void wakeUpEnd() {
        super.wakeUpEnd();
        hideTitle();
    }

    private void hideTitle() {
        mVideoTitle.setVisibility(View.GONE);
    }

    private void showTitle() {
        mVideoTitle.setVisibility(View.VISIBLE);
    }

    public void clearTitle() {
        // The view is hidden and its text emptied, so a later show without new data displays
        // nothing.
        hideTitle();
        // 清空title
        mVideoTitle.setText(null);
    }
}
