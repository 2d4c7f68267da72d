/*
 * Manages a poster image drawn over the player: it inflates the poster layout into the layer
 * container, then shows or hides the image view in response to player, layer and control events
 * and to status changes. showPoster, hidePoster and the detach branch all use the view found in
 * initLayer, so initLayer must run before any event arrives. A detach clears the image instead of
 * hiding the view.
 */
package com.baidu.searchbox.novel.player.layer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novelplayer.constants.PlayerStatus;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.videoplayer.R;

/**
 * 视频封面层
 */
public class LoadingLayer extends Layer {
    private ImageView posterView;

    @Override
    public void initLayer() {
        super.initLayer();
        // Inflating with the layer container as root attaches the layout to it and returns that
        // container, so the lookup on the next line searches inside it.
        View loadingView = LayoutInflater.from(mContext).inflate(R.layout.bd_layer_poster_layout, getLayerContainer());
        posterView = (ImageView) loadingView.findViewById(R.id.image_poster);

    }

    @Override
    public View getContentView() {
        // The container returned here already holds the inflated poster layout, so the player adds
        // both together.
        return getLayerContainer();
    }

    private void loadPoster() {   //补充下层播放器封面
        BdVideoSeries series = getBindPlayer().getVideoSeries();
        if (series != null) {
            series.getPoster();
        }


    }

    private void showPoster() {
        posterView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onPlayerEventNotify(VideoEvent event) {
        switch (event.getAction()) {
            case "player_event_set_data"://加载数据源时，加载封面
                loadPoster();
                break;
            case "player_event_attach"://attach视频原生控制层时，加载封面
                loadPoster();
                break;
            case "player_event_detach"://detach时，移除封面
                // Clearing the image leaves the view's visibility as it was; only the image
                // content is dropped.
                posterView.setImageURI(null);
                break;
            case "player_event_on_info": //开播时移除封面
                // Extra key 1 holds the info code; the cast expects a boxed Integer there.
                int what = (int) event.getExtra(1);
                // Only these two info codes hide the poster; any other code leaves it as is.
                if (904 == what || 956 == what) {
                    hidePoster();
                }
                break;
        }

    }

    private void hidePoster() {
        posterView.setVisibility(View.GONE);
    }

    @Override
    public void onLayerEventNotify(VideoEvent event) {
        //显示封面
        if ("layer_event_show_poster".equals(event.getAction())) {
            showPoster();
        } else if ("layer_event_hide_poster".equals(event.getAction())) {//隐藏封面
            hidePoster();
        }
    }

    @Override
    public void onControlEventNotify(VideoEvent event) {
        //开播点击时显示封面
        if ("control_event_start".equals(event.getAction())) {
            showPoster();
        }
    }

    @Override
    public void onPlayerStatusChanged(PlayerStatus preStatus, PlayerStatus newStatus) {
        super.onPlayerStatusChanged(preStatus, newStatus);
        // This checks the status being left, not the new one: any change out of PLAYING, such as
        // to PAUSE, hides the poster.
        if (preStatus == PlayerStatus.PLAYING) {
            //开始播放，隐藏封面
            hidePoster();
        }

    }

    @Override
    public void onLayerRelease() {
        super.onLayerRelease();
    }

    @Override
    public void sendEvent(VideoEvent event) {
        super.sendEvent(event);
    }

    @Override
    public int[] getSubscribeEvent() {
        return new int[]{4, 2, 5, 3};
    }
}
