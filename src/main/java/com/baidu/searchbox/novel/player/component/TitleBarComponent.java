/*
 * Runs the top title bar used in full screen and forwards its button clicks. Player events and
 * panel toggles decide when the bar shows or hides, and whether it animates. The set-data and
 * download-update events refresh the download button, title and share button from the selected
 * video. Clicks on back, download, share and barrage go to the player, to the download helper, or
 * out as events to the parent control layer.
 */
package com.baidu.searchbox.novel.player.component;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.player.helper.VideoDownloadHelper;
import com.baidu.searchbox.novel.player.layer.AbsControlLayer;
import com.baidu.searchbox.novel.player.layer.Layer;
import com.baidu.searchbox.novel.player.ui.BdLayerTitleBarView;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideo;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novel.video.videoplayer.share.ShareHelper;
import com.baidu.searchbox.novelplayer.constants.PlayerStatus;
import com.baidu.searchbox.novelplayer.event.ComponentEventFactory;
import com.baidu.searchbox.novelplayer.event.VideoEvent;

import java.lang.ref.WeakReference;

/**
 * 头部标题
 */
public class TitleBarComponent extends ComponentBase implements BdLayerTitleBarView.ITitleBarClick {

    protected BdLayerTitleBarView titleBar;

    protected AbsControlLayer mAbsControlLayer;

    /**
     * Created on the first download click and reused afterwards; it holds the activity weakly so
     * the pending query does not keep it alive.
     */
    protected WeakReference<Activity> activityRef;

    @Override
    public void initComponent() {
        titleBar = new BdLayerTitleBarView(getContext());
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        titleBar.setLayoutParams(topParams);
        // The bar starts INVISIBLE; togglePanelVisible checks for that state before hiding.
        titleBar.setVisibility(View.INVISIBLE);
        titleBar.setListener(this);
    }

    @Override
    public View getContentView() {
        return titleBar;
    }

    @Override
    public void onEventNotify(VideoEvent event) {
        if ("player_event_on_complete".equals(event.getAction())
                || "player_event_on_error".equals(event.getAction())
                || "layer_event_net_error_show".equals(event.getAction())) {
            // End of playback, errors and network error screens show the bar only in full mode.
            if (getVideoPlayer().isFullMode()) {
                titleBar.show(false, true);
            }
        } else if ("player_event_set_data".equals(event.getAction())) {
            updateDownLoadStatus();
        } else if ("layer_event_switch_half".equals(event.getAction())) {
            titleBar.hide(false);
        } else if ("layer_event_switch_full".equals(event.getAction())) {
            // Entering full screen while paused or stopped shows the bar at once instead of
            // waiting for a tap.
            if (!getVideoPlayer().isPlaying()) {//当前视频不在播放状态则直接显示头部
                togglePanelVisible(true, false);
            }
        } else if ("control_event_update_download".equals(event.getAction())) {
            updateDownLoadStatus();
        }
    }
    
    protected void updateDownLoadStatus() {
        BdVideoSeries series = getVideoPlayer().getVideoSeries();
        if (series != null) {
            titleBar.updateDownloadBtn(series);
            // The download button is updated even when no video is selected; title and share are
            // refreshed only when there is one.
            if (series.getSelectedVideo() != null) {
                titleBar.setVideoTitle(series.getSelectedVideo().getTitle(), series.getTitleSizePx());
                updateShareButton(series.getSelectedVideo().getShowShare());
            }
        }
    }

    private void updateShareButton(boolean show) {
        titleBar.changeShareBtnVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setParent(Layer parent) {
        super.setParent(parent);
        // The cast requires the parent to be an AbsControlLayer; the barrage click relies on this
        // field.
        mAbsControlLayer = (AbsControlLayer) parent;
    }

    @Override
    public void onBack() {
        getVideoPlayer().handleBack(2);
    }

    @Override
    public void onDownLoad() {
        final BdVideoSeries series = getVideoPlayer().getVideoSeries();
        if (series != null && series.getSelectedVideo() != null) {
            if (activityRef == null) {
                activityRef = new WeakReference<>(getVideoPlayer().getActivity());
            }

            String url = "";
            // The query key is the series vid when it is non-empty, otherwise the selected video's
            // play URL. For example, an empty vid makes the key the selected video's play URL.
            if (TextUtils.isEmpty(series.getVid())) {
                BdVideo selectVideo = series.getSelectedVideo();
                url = selectVideo != null ? selectVideo.getPlayUrl() : "";
            } else {
                url = series.getVid();
            }

            VideoDownloadHelper.queryDownloadStatus(url, new VideoDownloadHelper.IQueryDownloadStatusListener() {
                @Override
                public void onQueryResult(int status) {
                    // The result is dropped if the activity has been collected by the time the
                    // query answers.
                    if (activityRef.get() != null) {
                        VideoDownloadHelper.handleDownloadStatus(activityRef.get(), series, status);
                    }
                }
            });
        }
    }

    @Override
    public void onShareClick() {
        getVideoPlayer().getPlayerCallback()
                .onShare(ShareHelper.createShareParams("all", "light_feedvideo_player_top"));

        sendEvent(ComponentEventFactory.obtainEvent("layer_event_click_share"));
    }

    @Override
    public void onBarrageClick(boolean hasOpenBarrage) {
        // Extra key 11 holds the barrage flag. The event is broadcast and also delivered straight
        // to the control layer.
        VideoEvent event = ComponentEventFactory.obtainEvent("layer_event_barrage_click");
        event.putExtra(11, hasOpenBarrage);
        sendEvent(event);
        mAbsControlLayer.onLayerEventNotify(event);
    }

    /**
     * 面板显示状态变化时同步显示或隐藏标题栏
     *
     * @param isShow      显示隐藏标志
     */
    @Override
    public void togglePanelVisible(boolean isShow, boolean isImmersive) {
        super.togglePanelVisible(isShow, isImmersive);
        if (isShow) {
            // The bar appears only in full mode with display mode 0; the second argument is true
            // when the player is not playing.
            if (getVideoPlayer().isFullMode() && getVideoPlayer().getDisplayMode() == 0) {
                titleBar.show(true, !getVideoPlayer().isPlaying());
            }
        } else {
            // It hides only while playing and not already INVISIBLE, so a paused player keeps its
            // title bar when the panel hides.
            if (getVideoPlayer().isFullMode() && getVideoPlayer().getDisplayMode() == 0
                    && titleBar.getVisibility() != View.INVISIBLE && getVideoPlayer().isPlaying()) {
                titleBar.hide(true);
            }
        }
    }

    @Override
    public void onPlayerStatusChanged(PlayerStatus oldStatus, PlayerStatus newStatus) {
        super.onPlayerStatusChanged(oldStatus, newStatus);
        // Leaving PLAYING in full screen while the control layer is hidden also hides the bar.
        if (oldStatus == PlayerStatus.PLAYING && getVideoPlayer().isFullMode() && mParent instanceof AbsControlLayer
                && !((AbsControlLayer) mParent).isShow()) {
            titleBar.hide(true);
        }
    }

    public void setDownloadBtnVisible(boolean visible) {
        // Before initComponent the bar does not exist yet, and the call is ignored.
        if (titleBar != null) {
            titleBar.setDownloadBtnVisible(visible);
        }
    }
}
