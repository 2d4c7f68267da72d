/*
 * Plays a single local file. playUrlWithTitle wraps the path in a one-item BdVideoSeries and
 * passes it to applyVideoSeries, and it takes the title from the file name when none is given.
 * Only gesture and misc layers are added. Both callback getters return one lazily created
 * LocalPlayerCallbackDispatcher, and replay is skipped for a finished video unless useTnet is set.
 */
package com.baidu.searchbox.novel.player;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.novel.player.callback.LocalPlayerCallbackDispatcher;
import com.baidu.searchbox.novel.player.callback.PlayerCallbackDispatcher;
import com.baidu.searchbox.novel.player.layer.GestureLayer;
import com.baidu.searchbox.novel.player.layer.MiscLayer;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideo;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novelplayer.callback.CorePlayerCallback;
import com.baidu.searchbox.novelplayer.constants.PlayerStatus;

import java.io.File;
import java.util.ArrayList;

public class LocalFilePlayer extends BaseVideoPlayer {
    /**
     * Marks where the display title ends inside a file name; everything from its first occurrence
     * onward is dropped.
     */
    public static final String TITLE_SEPARATOR = "___";

    private MiscLayer miscLayer;

    @Override
    public CorePlayerCallback getPlayerCallback() {
        return getCyberCallbacks();
    }

    @Override
    public PlayerCallbackDispatcher getCallbackHelper() {
        return getCyberCallbacks();
    }

    public LocalFilePlayer(Context context) {
        super(context);
    }

    @Override
    protected void onContextAttached(Context context) {
        addLayer(new GestureLayer());
        addLayer(miscLayer = new MiscLayer());
    }

    @Override
    public void start() {
        // With no URL set there is nothing to play, so start returns; otherwise it only calls
        // onPlaybackStarted.
        if (TextUtils.isEmpty(videoInfo.getUrl())) {
            return;
        }
        this.onPlaybackStarted();
    }

    public void playUrl(String url) {
        playUrlWithTitle(url, null);
    }

    public void playUrlWithTitle(String url, String title) {
        BdVideoSeries series = new BdVideoSeries();
        BdVideo video = new BdVideo();
        // A null or empty title falls back to the file name, e.g. "Ep1___x.mp4" gives "Ep1", while
        // "clip.mp4" keeps its extension.
        if (TextUtils.isEmpty(title)) {
            title = new File(url).getName();
            // 从文件名中截取分隔符之前的部分作为标题
            if (!TextUtils.isEmpty(title) && title.contains(TITLE_SEPARATOR)) {
                title = title.substring(0, title.indexOf(TITLE_SEPARATOR));
            }
        }
        video.setTitle(title);
        video.setPlayUrl(url);
        video.setShowTitle("true");
        ArrayList<BdVideo> videoList = new ArrayList<>();
        videoList.add(video);
        series.setVideoList(videoList);
        applyVideoSeries(series);
    }

    /**
     * Stored in the inherited callbackHelper, so the first call creates it and later calls return
     * the same instance; the cast needs that field to hold this dispatcher type.
     */
    public LocalPlayerCallbackDispatcher getCyberCallbacks() {
        if (callbackHelper == null) {
            callbackHelper = new LocalPlayerCallbackDispatcher();
        }
        return (LocalPlayerCallbackDispatcher) callbackHelper;
    }

    @Override
    public void replay(boolean useTnet) {
        boolean isCompleteForCyberVideoView = playerSession.getStatus() == PlayerStatus.COMPLETE;
        // A completed video is not replayed unless useTnet is true.
        if (isCompleteForCyberVideoView && !useTnet) {
            return;
        }
        super.replay(useTnet);
    }


    @Override
    public int getPlayerType() {
        return -2;
    }
}
