/*
 * Adapts a CyberVideoPlayer to IVideoPlayer and hands most calls straight to it. The main
 * constructor builds an anonymous player whose hooks take layers and a statistics dispatcher from
 * the client's IBasicVideoPlayer and forward prepared, info, completion and night-mode events to
 * it. A VideoPlayerCallbackAdapter relays start, buffering, error, info and prepared events to the
 * optional NovelListener callback. The callback field is read when each event fires, so
 * setCallback may be called after construction. Series pass in and out as VideoPlayerWrapper.
 */
package com.baidu.searchbox.novel.videoplayeradapter.wrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.novel.cyberplayer.sdk.ICyberVideoView;
import com.baidu.searchbox.novel.player.BaseVideoPlayer;
import com.baidu.searchbox.novel.player.callback.VideoPlayerCallbackAdapter;
import com.baidu.searchbox.novel.player.ubc.UbcStatistics;
import com.baidu.searchbox.novel.videoplayeradapter.NovelListener;
import com.baidu.searchbox.novel.videoplayeradapter.factory.StatisticsDispatcherFactory;
import com.baidu.searchbox.novel.videoplayeradapter.base.CyberVideoPlayer;
import com.baidu.searchbox.novel.videoplayeradapter.base.VideoPlayerBridge;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IBasicVideoPlayer;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IVideoPlayer;
import com.baidu.searchbox.novelplayer.ubc.IPlayerStatisticsDispatcher;

public class NovelBaseVideoPlayerWrapper implements IVideoPlayer {

    /**
     * Created by the first constructor or supplied to the second; most IVideoPlayer calls go to
     * it.
     */
    private CyberVideoPlayer player;
    /**
     * Optional; each relay checks it for null, so events that fire before setCallback are dropped.
     */
    private NovelListener.IVideoPlayerCallback callback;
    private Context context;
    /**
     * Client hooks; the second constructor leaves this and context null.
     */
    private IBasicVideoPlayer basePlayer;

    public NovelBaseVideoPlayerWrapper(Context context, IBasicVideoPlayer videoPlayer) {
        this.context = context;
        this.basePlayer = videoPlayer;
        player = new CyberVideoPlayer(context) {

            @Override
            public IPlayerStatisticsDispatcher createStatisticsDispatcher() {
                return createUbcDispatcher();
            }

            @Override
            protected void onContextAttached(Context context) {
                super.onContextAttached(context);
                // Once the player has a context and the parent's attach work is done, adds the
                // underlying base layer of each client layer.
                for (BasePlayerLayer layer : basePlayer.getLayers(context)) {
                    addLayer(layer.getFeedBaseLayer());
                }
            }

            @Override
            public void onPrepared() {
                // The client is told first, then the optional callback; the parent's onPrepared is
                // not invoked here.
                basePlayer.onPrepared();
                if (callback != null)
                    callback.onPrepared();
            }

            @Override
            public boolean onInfo(int what, int extra, Object obj) {
                // The client's return value is ignored, and the parent's result is what gets
                // returned.
                basePlayer.onInfo(what, extra, obj);
                return super.onInfo(what, extra, obj);
            }

            @Override
            public void onCompletion() {
                // The parent runs first, so the play record is saved with position 0 before the
                // client hears of the completion.
                super.onCompletion();
                basePlayer.onCompletion();
            }

            @Override
            public void onNightModeChanged(boolean isNight) {
                // Only the client is told; the parent's handler is not called.
                basePlayer.onNightModeChanged(isNight);
            }

            public UbcStatistics createUbcDispatcher() {
                // Wraps the client's dispatcher with this player's statistics name; the cast
                // requires the built object to be a UbcStatistics.
                return (UbcStatistics) StatisticsDispatcherFactory.createDispatcher(basePlayer.getStatisticsDispatcher(), getStatisticsName());
            }

        };
        // Gives a bridge client a reference back to this wrapper so it can drive playback.
        if (videoPlayer instanceof VideoPlayerBridge) {
            ((VideoPlayerBridge) basePlayer).setVideoPlayer(this);
        }
        // Relays selected player events to the optional callback; progress, buffer start and end,
        // size, seek, orientation, pause and resume are ignored.
        player.setPlayerCallback(new VideoPlayerCallbackAdapter() {
            @Override
            public void onPlayProgress(int curPosition) {
            }

            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onBufferStart() {
            }

            @Override
            public void onBufferEnd() {
            }

            @Override
            public void onBufferingUpdate(int percent) {
                if (callback != null) {
                    callback.onBufferingUpdate(percent);
                }
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {

            }

            @Override
            public void onSeekStart(int start, int end) {

            }

            @Override
            public void onSeekEnd() {

            }

            @Override
            public void onError(int what, int extra, String msg) {
                if (callback != null) {
                    callback.onError(what, extra, msg);
                }
            }

            @Override
            public void onInfo(int what, int extra, int userExtra) {
                if (callback != null) {
                    callback.onInfo(what, extra, userExtra);
                }
            }

            // Prepared can reach the callback here as well as through the player's onPrepared
            // override above.
            @Override
            public void onPrepared() {
                if (callback != null) {
                    callback.onPrepared();
                }
            }

            @Override
            public void onOrientationSensorChanged(boolean isFullScreen) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }
        });
    }

    /**
     * Wraps an existing player; context and basePlayer stay null, and no callback adapter is
     * installed.
     */
    public NovelBaseVideoPlayerWrapper(CyberVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void setVideoSeries(VideoPlayerWrapper videoSeries) {
        // Only the inner series reaches the player; CyberVideoPlayer first saves the progress of
        // the previous series.
        player.applyVideoSeries(videoSeries.getVideoSeries());
    }

    @Override
    public void setBackground(Drawable bgDrawable) {
        // Skipped while the layer context is not yet available.
        if (player.getLayerContext() != null) {
            player.getLayerContext().getContentView().setBackground(bgDrawable);
        }
    }

    @Override
    public void setCallback(NovelListener.IVideoPlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setLastDuration(int lastDuration) {
        player.setLastDuration(lastDuration);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        player.setSoundEnabled(enabled);
    }

    @Override
    public void resume() {
        player.resume();
    }

    @Override
    public boolean isPause() {
        return player.isPause();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void stop(boolean isComplete) {
        player.stop(isComplete);
    }

    @Override
    public boolean isStop() {
        return player.isStop();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void onOrientationSensorChanged(boolean orientationSensorEnable) {
        player.onOrientationSensorChanged(orientationSensorEnable);
    }

    @Override
    public boolean isComplete() {
        return player.isComplete();
    }

    @Override
    public boolean isSupported() {
        // A static check on BaseVideoPlayer that does not depend on this instance.
        return BaseVideoPlayer.isSupported();
    }

    @Override
    public void prepare() {
        player.prepare();
    }

    @Override
    public void setContainer(ViewGroup container) {
        player.setContainer(container);
    }


    @Override
    public void setFullScreen(boolean isFullScreen) {
        player.setFullScreen(isFullScreen);
    }

    @Override
    public void seekTo(int position) {
        player.seekTo(position);
    }

    @Override
    public int getPosition() {
        return player.getPosition();
    }

    @Override
    public int getCurrentPosition() {
        // Reads the position from progress info, a separate source from getPosition.
        return  player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        // Set on the layer container when one exists; otherwise the listener is ignored.
        if (player.getLayerContainer() != null) {
            player.getLayerContainer().setOnClickListener(onClickListener);
        }
    }

    @Override
    public VideoPlayerWrapper getVideoSeriesWrapper() {
        if (player.getVideoSeries() != null) {
            // Builds a new wrapper on each call around the same series; returns null when no
            // series is set.
            return new VideoPlayerWrapper(player.getVideoSeries());
        }
        return null;
    }

    @Override
    public int getLastDuration() {
        return player.getLastDuration();
    }

    @Override
    public String getStatisticsName() {
        return player.getStatisticsName();
    }

    @Override
    public Context getContext() {
        // Returns the constructor's context, not the player's.
        return context;
    }

    @Override
    public boolean takeSnapShot(final OnSnapShotCompleteListener onSnapShotCompleteListener, float rate) {
        // Returns true once the request is made, and the bitmap arrives later through the
        // listener; returns false when no layer context exists.
        if (player.getLayerContext() != null) {
            player.getLayerContext().takeSnapShot(new ICyberVideoView.OnSnapShotCompleteListener() {


                @Override
                public void onSnapShotComplete(Bitmap bitmap) {
                    // Adapts the player SDK's listener to this class's listener and passes the
                    // bitmap on unchanged.
                    onSnapShotCompleteListener.onSnapShotComplete(bitmap);
                }
            }, rate);

            return true;
        }
        return false;
    }

    @Override
    public void setVideoScalingMode(int scalingMode) {
        player.setVideoScalingMode(scalingMode);
    }

    public IBasicVideoPlayer getBasePlayer() {
        return basePlayer;
    }

    /**
     * Lets callers receive snapshots without depending on the player SDK's listener type.
     */
    public interface OnSnapShotCompleteListener {
        void onSnapShotComplete(Bitmap bitmap);
    }
}
