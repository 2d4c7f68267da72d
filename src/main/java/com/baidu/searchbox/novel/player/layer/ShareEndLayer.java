/*
 * Abstract end-of-playback layer with a full container on a tinted background. On completion it
 * stores the current video series, prepares centered wrap-content layout params and posts a
 * ShareLayerEvent on the event bus; the endUI it shows and hides is left for subclasses to build
 * and place. It hides again when playback resumes or starts, a tip is shown, the status becomes
 * PLAYING, or a hide-share-panel layer event arrives. Replay and share clicks arriving through
 * OnQuickShareListener are forwarded to the bound player and its callback helper.
 */
package com.baidu.searchbox.novel.player.layer;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.novel.player.interfaces.OnQuickShareListener;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novel.video.videoplayer.event.ShareLayerEvent;
import com.baidu.searchbox.novel.video.videoplayer.model.PlaySource;
import com.baidu.searchbox.novel.video.videoplayer.ui.BaseVideoPlayEndUI;
import com.baidu.searchbox.novelplayer.constants.PlayerStatus;
import com.baidu.searchbox.novelplayer.event.ComponentEventFactory;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.videoplayer.ui.R;

public abstract class ShareEndLayer extends Layer implements OnQuickShareListener {


    /**
     * Share channel names passed as the first argument of PlaySource; every share sends the same
     * second argument.
     */
    public static final String WEIXIN_TIMELINE_TYPE = "weixin_timeline";
    public static final String WEIXIN_FRIEND_TYPE = "weixin_friend";
    public static final String QQ_FRIEND_TYPE = "qqfriend";

    protected FrameLayout mContainer;
    protected BaseVideoPlayEndUI endUI;
    protected boolean visible;
    protected FrameLayout.LayoutParams layoutParams;
    protected BdVideoSeries series;

    public ShareEndLayer() {
        init();
    }

    public ShareEndLayer(Activity activity) {
        super(activity);
        init();
    }

    /**
     * Called from both constructors, so mContainer exists before getContentView can be asked for
     * it.
     */
    private void init() {
        mContainer = new FrameLayout(mContext);
        mContainer.setBackgroundColor(mContext.getResources().getColor(R.color.bd_full_end_bgd));
    }

    @Override
    public View getContentView() {
        return mContainer;
    }

    @Override
    public void onControlEventNotify(VideoEvent event) {
        if ("control_event_resume".equals(event.getAction()) || "control_event_start".equals(event.getAction())
                || "control_event_show_tip".equals(event.getAction())) {
            hideShareView();
        }
    }

    @Override
    public void onPlayerEventNotify(VideoEvent event) {
        if ("player_event_on_complete".equals(event.getAction())) {
            // Series and layout params are replaced on every completion, before the event bus is
            // told.
            prepareSeriesAndLayout();
            EventBusWrapper.post(new ShareLayerEvent("ShareLayer"));
        }
    }

    @Override
    public void onPlayerStatusChanged(PlayerStatus old, PlayerStatus status) {
        super.onPlayerStatusChanged(old, status);
        // Any change into PLAYING hides the view, whatever event caused it.
        if (status == PlayerStatus.PLAYING) {
            hideShareView();
        }
    }

    @Override
    public void onLayerEventNotify(VideoEvent event) {
        super.onLayerEventNotify(event);
        if ("layer_event_hide_share_panel".equals(event.getAction())) {
            hideShareView();
        }
    }

    protected void prepareSeriesAndLayout() {
        series = getBindPlayer().getVideoSeries();
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
    }

    protected void showShareView() {
        // endUI may still be null; the container is shown and the callback told either way.
        if (endUI != null) {
            endUI.setVisibility(View.VISIBLE);
        }
        mContainer.setVisibility(View.VISIBLE);
        getBindPlayer().getCallbackHelper().onShareLayerShow(this);
    }

    protected void hideShareView() {
        if (endUI != null) {
            // INVISIBLE keeps the views' layout space, unlike GONE.
            endUI.setVisibility(View.INVISIBLE);
        }
        mContainer.setVisibility(View.INVISIBLE);
        getBindPlayer().getCallbackHelper().onShareLayerHide(this);
    }

    @Override
    public int[] getSubscribeEvent() {
        return new int[]{4, 3, 5, 2};
    }

    @Override
    public void onReplayClick() {
        // The replay layer event goes out first, which ContinueBarLayer answers by dismissing its
        // bar, and then the player restarts, the callback is told and this view hides.
        sendEvent(ComponentEventFactory.obtainEvent("layer_event_click_replay"));
        getBindPlayer().replay(true);
        getBindPlayer().getCallbackHelper().notifyReplay();
        hideShareView();
    }

    @Override
    public void onShareWeixinTimeline() {
        getBindPlayer().getCallbackHelper().notifyShareClick(PlaySource.of(WEIXIN_TIMELINE_TYPE, "light_feedvideo_player_land"));
    }

    @Override
    public void onShareWeixinFriend() {
        getBindPlayer().getCallbackHelper().notifyShareClick(PlaySource.of(WEIXIN_FRIEND_TYPE, "light_feedvideo_player_land"));
    }

    @Override
    public void onShareQq() {
        getBindPlayer().getCallbackHelper().notifyShareClick(PlaySource.of(QQ_FRIEND_TYPE, "light_feedvideo_player_land"));
    }
}
