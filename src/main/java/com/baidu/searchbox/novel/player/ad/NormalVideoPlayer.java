/*
 * Builds a video player on the shared base player that stacks its layers in a fixed order and
 * records and syncs watch progress at four points: when a series is replaced, when playback stops,
 * when the player is released and when a video completes. A paused flag is kept so that visibility
 * changes restore the right play state. The hasList overloads of pause, resume and visibility
 * handling let a caller skip that flag handling. Callbacks and share listeners go to the base
 * callback manager. Ad pause and resume go straight to the ad video core.
 */
package com.baidu.searchbox.novel.player.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.novel.player.BaseVideoPlayer;
import com.baidu.searchbox.novel.player.ad.suffix.constants.SuffixLayerIds;
import com.baidu.searchbox.novel.player.callback.IBaseVideoPlayerCallback;
import com.baidu.searchbox.novel.player.callback.IPlayNextVideoCallback;
import com.baidu.searchbox.novel.player.callback.OnShareListener;
import com.baidu.searchbox.novel.player.helper.PlayerHelper;
import com.baidu.searchbox.novel.player.layer.ErrorLayer;
import com.baidu.searchbox.novel.player.layer.GestureLayer;
import com.baidu.searchbox.novel.player.layer.ControlLayer;
import com.baidu.searchbox.novel.player.layer.LoadingLayer;
import com.baidu.searchbox.novel.player.layer.NetTipLayer;
import com.baidu.searchbox.novel.player.layer.TipHostLayer;
import com.baidu.searchbox.novel.player.layer.VideoKernel;
import com.baidu.searchbox.novel.player.strategy.ControlStrategy;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novel.video.videoplayer.VideoPlayerManager;
import com.baidu.searchbox.novel.video.videoplayer.statistics.VideoStatistics;
import com.baidu.searchbox.novelplayer.event.ComponentEventFactory;
import com.baidu.searchbox.novelplayer.event.VideoEvent;

public class NormalVideoPlayer extends BaseVideoPlayer {
    private static final String TAG = NormalVideoPlayer.class.getSimpleName();
    private static final boolean DEBUG = false;

    public static final int MODE_NONE = 0;
    public static final int MODE_OTHER = 1;
    /**
     * Static, so setDisplayMode on any instance changes the value every NormalVideoPlayer sees; it
     * accepts any int, not only MODE_NONE and MODE_OTHER.
     */
    public static int sDisplayMode = 0;
    /**
     * Becomes true only through setPaused; pause() and resume() reset it to false, and
     * handleVisibility reads it.
     */
    private boolean mIsPaused = false;

    private TipHostLayer mTipHostLayer;

    protected AdLayerBase mAdLayer;

    /**
     * Set together with mDuration in stop(), before the base stop runs.
     */
    private int mLastPosition;
    private int mDuration;

    /**
     * 1 after start(true), 0 after start(false); getAutoPlayState returns it.
     */
    private int mAutoPlayState = 0;
    private GestureLayer mGestureLayer;

    public NormalVideoPlayer(Activity activity, String rootViewName) {
        super(activity, new VideoKernel("NormalVideoKernel"), rootViewName);
    }

    /**
     * Takes a caller-supplied kernel and passes no activity to the base player.
     */
    public NormalVideoPlayer(VideoKernel videoKernel, String rootViewName) {
        super(null, videoKernel, rootViewName);
    }

    public NormalVideoPlayer(String rootViewName) {
        super(null, new VideoKernel("NormalVideoKernel"), rootViewName);
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
    }

    public void setPlayerCallback(IBaseVideoPlayerCallback listener) {
        getCallbackManager().setPlayerCallback(listener);
    }

    public void setShareListener(OnShareListener shareListener) {
        getCallbackManager().setShareListener(shareListener);
    }

    public void setPlayNextCallback(IPlayNextVideoCallback playNextVideoCallback) {
        getCallbackManager().setPlayNextVideoCallback(playNextVideoCallback);
    }

    @Override
    protected void initLayers(Context context) {
        addLayer(new LoadingLayer());
        // The gesture layer gets the Activity only when the context is one; otherwise its
        // no-argument constructor is used.
        if (context instanceof Activity) {
            mGestureLayer = new GestureLayer((Activity) context);
        } else {
            mGestureLayer = new GestureLayer();
        }
        addLayer(mGestureLayer);
        addLayer(new NetTipLayer());
        // The AdVideoLayer reference is kept so getTipHostLayer can return it later.
        addLayer(mTipHostLayer = new AdVideoLayer());
        addLayer(new ErrorLayer());
        // The ad tail-frame layer is added between the error layer and the control layer, in the
        // order written.
        addAdLayer(SuffixLayerIds.AD_TAIL_FRAME_LAYER);
        addLayer(new ControlLayer());
    }

    @Override
    public void setVideoSeries(BdVideoSeries bdVideoSeries) {
        // bdVideoSeries must not be null. The flag is true when there is no selected video or its
        // current length is empty. Example: a selected video whose current length is "" gives
        // true, so the old series' progress is saved, the new video is prepared and onSeriesSet
        // fires.
        boolean isFireSeriesSetEvent = (bdVideoSeries.getSelectedVideo() == null
                || TextUtils.isEmpty(bdVideoSeries.getSelectedVideo().getCurrentLength()));

        applyVideoSeries(bdVideoSeries, isFireSeriesSetEvent);
    }

    public void applyVideoSeries(BdVideoSeries bdVideoSeries, boolean isFireSeriesSetEvent) {
        // The outgoing series' progress is saved only when a series exists, its duration is above
        // zero and the flag is set. This runs before the base setter receives the new series.
        if (mVideoSeries != null && hasDuration() && isFireSeriesSetEvent) {
            VideoStatistics.recordProgress(mVideoSeries,
                    getPosition(), getDuration());
            PlayerHelper.syncPlayRecord(mVideoSeries);
        }

        if (isFireSeriesSetEvent) {
            // Preparation is skipped without a selected video, but onSeriesSet still fires
            // whenever the flag is true.
            if (bdVideoSeries.getSelectedVideo() != null) {
                VideoPlayerManager.getInstance().prepareVideo(bdVideoSeries.getSelectedVideo(),
                        bdVideoSeries.getSelectedVideo().getSourceUrl(), AppRuntime.getAppContext());
            }
            onSeriesSet(bdVideoSeries);
        }

        super.setVideoSeries(bdVideoSeries);
    }

    public void setControlLayerVisibility(int visibility) {
        // Only GONE, INVISIBLE and VISIBLE are forwarded, as an event to the layers; any other int
        // is silently ignored.
        if (visibility == View.GONE
                || visibility == View.INVISIBLE
                || visibility == View.VISIBLE) {
            VideoEvent videoEvent = ComponentEventFactory.obtainEvent("layer_event_switch_control_layer_visible");
            videoEvent.putExtra(18, visibility);
            sendEvent(videoEvent);
        }
    }

    /**
     * Hook for subclasses, called from applyVideoSeries before the base setter; empty here.
     */
    protected void onSeriesSet(BdVideoSeries bdVideoSeries) {
    }

    public void setDisplayMode(int mode) {
        sDisplayMode = mode;
    }

    /**
     * The autoplay state is stored before start() so it can be read through getAutoPlayState.
     */
    public void start(boolean autoPlay) {
        mAutoPlayState = autoPlay ? 1 : 0;
        start();
    }

    public TipHostLayer getTipHostLayer() {
        return mTipHostLayer;
    }

    @Override
    protected boolean hasValidVideo() {
        // A series with a null or empty vid counts as no valid video.
        return mVideoSeries != null && !TextUtils.isEmpty(mVideoSeries.getVid());
    }

    @Override
    public void resetState() {
        super.resetState();
    }

    @Override
    public void stop() {
        // Duration and position are captured, and progress is reported, before the base stop runs.
        mDuration = getDuration();
        mLastPosition = getPosition();

        reportProgress();

        super.stop();
    }

    @Override
    public void release() {
        reportProgress();
        super.release();
    }

    /**
     * Does nothing when the duration is zero or below. A completed or fully played video is saved
     * at 0: with duration 120000 and position 120000 it saves 0, and with position 45000 it saves
     * 45000. Every save is then synced to the play record.
     */
    public void reportProgress() {
        if (hasDuration()) {
            // a finished video is recorded at position 0
            int position;
            if (isComplete() || getPosition() == getDuration()) {
                position = 0;
            } else {
                position = getPosition();
            }

            VideoStatistics.recordProgress(mVideoSeries,
                    position, getDuration());
            PlayerHelper.syncPlayRecord(mVideoSeries);
        }
    }

    protected boolean hasDuration() {
        return getDuration() > 0;

    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // A stored start position of 0 or below means playback starts without a seek.
        if (mPlayParams.mPosition > 0) {
            seekTo(mPlayParams.mPosition);
        }
    }

    @Override
    public void onCompletion() {
        // Completion always saves position 0 and syncs it before the base completion handling
        // runs.
        VideoStatistics.recordProgress(mVideoSeries, 0, getDuration());
        PlayerHelper.syncPlayRecord(mVideoSeries);
        super.onCompletion();
    }

    @Override
    public void pause() {
        super.pause();
        // Leaves mIsPaused false, so a later handleVisibility(true, false) calls resume().
        mIsPaused = false;
    }

    public void pause(boolean hasList) {
        // With hasList, only the base pause runs and mIsPaused keeps its value.
        if (hasList) {
            super.pause();
            return;
        }
        pause();
    }

    @Override
    public void setPaused(boolean isPaused) {
        // The only place mIsPaused can become true; the value is then passed on to the base.
        this.mIsPaused = isPaused;
        super.setPaused(isPaused);
    }

    public void resume(boolean hasList) {
        // With hasList, only the base resume runs and mIsPaused is unchanged.
        if (hasList) {
            super.resume();
            return;
        }
        resume();
    }

    @Override
    public void resume() {
        super.resume();
        mIsPaused = false;
    }

    @Override
    public void onVisibilityChanged(boolean isInVisible) {
        // Routes through handleVisibility with hasList false.
        handleVisibility(isInVisible, false);
    }

    public void handleVisibility(boolean isInVisible, boolean hasList) {
        // The base is told about the change first. When isInVisible is true, the player resumes
        // unless the flag is set or hasList is true. When it is false, the current flag is pushed
        // back through setPaused.
        super.onVisibilityChanged(isInVisible);
        if (isInVisible) {
            if (!mIsPaused && !hasList) {
                resume();
            }
        } else {
            setPaused(mIsPaused);
        }
    }

    @Override
    public int getPlayerType() {
        return 23;
    }

    public void adPause() {
        // Both ad controls go straight to the ad video core of mPlayerManager.
        mPlayerManager.getAdVideoCore().adPause();
    }

    public void adResume() {
        mPlayerManager.getAdVideoCore().adResume();
    }

    @Override
    protected boolean isMutedForAd() {
        // Ad muting follows the player's own mute state.
        return isMute();
    }

    @Override
    public int getAutoPlayState() {
        return mAutoPlayState;
    }


    public void setContainerClickListener(View.OnClickListener onClickListener, boolean withList) {
        // The click toggle is changed only when the strategy is a ControlStrategy: it is disabled
        // with a list and enabled without one.
        if (getStrategy() instanceof ControlStrategy) {
            ControlStrategy strategy = (ControlStrategy) getStrategy();
            strategy.setClickToggleEnabled(withList ? false : true);
        }

        // Without a list, the container's click listener is cleared and the given listener is
        // dropped.
        if (withList) {
            mLayerContainer.setOnClickListener(onClickListener);
        } else {
            mLayerContainer.setOnClickListener(null);
        }
    }

    /**
     * Replaces mAdLayer with a new AdLayer for the given position and adds it; initLayers calls
     * this with the tail-frame id.
     */
    protected void addAdLayer(String adPos) {
        mAdLayer = new AdLayer(adPos);
        addLayer(mAdLayer);
    }
}
