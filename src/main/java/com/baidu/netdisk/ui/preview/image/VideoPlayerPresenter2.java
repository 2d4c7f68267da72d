/*
 * Relays VAST player events to an IVideoPlayerView and uploads the player's statistics strings.
 * attachPlayer must be called with the VastView for any callback to arrive; it registers this one
 * object for every listener interface it implements. View callbacks are skipped when videoView is
 * null, and a stats string is uploaded only when it is non-empty.
 */
package com.baidu.netdisk.ui.preview.image;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.media.video.stats.StatsLogger;
import com.baidu.netdisk.preview.image.ui.IVideoPlayerView;
import com.baidu.vast.IPlayer;
import com.baidu.vast.VastView;

public class VideoPlayerPresenter2 implements IPlayer.IBufferingStatusListener, IPlayer.ICompletionListener, IPlayer
        .IErrorListener, IPlayer.IFrameShowStatsListener, IPlayer.IPlayErrorStatsListener, IPlayer.IPreparedListener,
        IPlayer.IRenderingStartListener, IPlayer.IUserNumberStatsListener, IPlayer.IVideoStutterStatsListener {

    private static final String TAG = "VideoPlayerPresenter";
    public Context mContext;
    public IVideoPlayerView videoView;

    public VideoPlayerPresenter2(Context context, IVideoPlayerView videoView) {
        mContext = context;
        this.videoView = videoView;
    }

    public void attachPlayer(VastView vastView) {
        // A null VastView is ignored, and then no events reach this presenter.
        if (vastView != null) {
            vastView.addListener(this);
        }
    }

    @Override
    public void onPrepared(IPlayer iPlayer) {
        if (videoView != null) {
            videoView.onPrepared();
        }
    }

    @Override
    public void onAudioRenderingStart(IPlayer iPlayer) {

    }

    @Override
    public void onVideoRenderingStart(IPlayer iPlayer) {
        if (videoView == null) {
            return;
        }
        videoView.onVideoRenderingStart();
    }

    @Override
    public void onBufferingStatus(IPlayer iPlayer, int i, int i1) {
        if (videoView == null) {
            return;
        }
        // Status 0 marks the start of buffering; any other value is taken as its end, so 1 and 2
        // both call onEndLoading.
        if (i == 0) {
            videoView.onStartLoading();
        } else {
            videoView.onEndLoading();
        }
    }

    @Override
    public void onCompletion(IPlayer iPlayer) {
        if (videoView != null) {
            videoView.onCompletion();
        }
    }

    @Override
    public boolean onError(IPlayer iPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onFrameShowStats(IPlayer iPlayer, String s) {
        // Each stats event creates a new StatsLogger and uploads the raw string under its own
        // event key; a null or empty string is dropped.
        if (!TextUtils.isEmpty(s)) {
            StatsLogger logger = new StatsLogger();
            logger.upload("vast_player_frame_show",s);
        }
    }

    @Override
    public void onPlayErrorStats(IPlayer iPlayer, String s) {
        if (!TextUtils.isEmpty(s)) {
            StatsLogger logger = new StatsLogger();
            logger.upload("vast_player_play_error",s);
        }
    }

    @Override
    public void onUserNumberStats(IPlayer iPlayer, String s) {
        if (!TextUtils.isEmpty(s)) {
            StatsLogger logger = new StatsLogger();
            logger.upload("vast_player_user_number",s);
        }
    }

    @Override
    public void onVideoStutterStats(IPlayer iPlayer, String s) {
        if (!TextUtils.isEmpty(s)) {
            StatsLogger logger = new StatsLogger();
            logger.upload("vast_player_video_stutter",s);
        }
    }
}
