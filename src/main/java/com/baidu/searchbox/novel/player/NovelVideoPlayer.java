/*
 * A novel video player that builds its layer stack on context attachment and routes kernel events
 * to a lazily created VideoPlayerListenerDispatcher. The stack is gesture, network status tip,
 * main DefaultLayer, error and H5CompleteLayer. A paused flag, set through setPausedManually and
 * cleared by resume, decides whether an orientation change resumes playback. onPrepared records
 * the duration on the selected video and seeks to any saved position. An attached context supplies
 * the Activity for getActivity and onKeyBack, and the padding helpers inset every non-kernel
 * layer.
 */
package com.baidu.searchbox.novel.player;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;
import android.view.ViewGroup;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.novel.appframework.NovelAppFrameworkUtils;
import com.baidu.searchbox.novel.player.callback.PlayerCallbackDispatcher;
import com.baidu.searchbox.novel.player.callback.VideoPlayerListenerDispatcher;
import com.baidu.searchbox.novel.player.helper.PlayerHelper;
import com.baidu.searchbox.novel.player.layer.DefaultLayer;
import com.baidu.searchbox.novel.player.layer.ErrorLayer;
import com.baidu.searchbox.novel.player.layer.GestureLayer;
import com.baidu.searchbox.novel.player.layer.H5CompleteLayer;
import com.baidu.searchbox.novel.player.layer.NetStatusTipLayer;
import com.baidu.searchbox.novel.player.layer.VideoKernel;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideo;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novel.video.videoplayer.keys.DimenUtils;
import com.baidu.searchbox.novel.video.videoplayer.model.VideoStatistics;
import com.baidu.searchbox.novelplayer.callback.CorePlayerCallback;
import com.baidu.searchbox.novelplayer.layer.ILayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NovelVideoPlayer extends BaseVideoPlayer {
    protected DefaultLayer mainLayer;
    /**
     * True after a manual pause; onOrientationSensorChanged reads it to skip resuming, and
     * onPrepared reads it when it re-applies the pause.
     */
    private boolean paused = false;
    /**
     * Set by attachContext and cleared by detachContext; when it is an Activity, it takes
     * precedence in getActivity and gates onKeyBack.
     */
    private Context mContext;
    /**
     * 15 dp converted to pixels; setLayerPadding subtracts it from large side insets.
     */
    private int paddingPx = DimenUtils.dpToPx(15.0F);
    protected VideoPlayerListenerDispatcher playerCallbacks;
    @Override
    public CorePlayerCallback getPlayerCallback() {
        return getPlayerCallbacks();
    }

    @Override
    public PlayerCallbackDispatcher getCallbackHelper() {
        return getPlayerCallbacks();
    }

    public NovelVideoPlayer(Context context) {
        super(context);
    }


    public NovelVideoPlayer() {
        /**
         * 没有传入Context时，使用应用的Context
         */
        super(AppRuntime.getAppContext());
    }


    public NovelVideoPlayer(String url)
    {
        super(AppRuntime.getAppContext(), new VideoKernel(url),"");
    }

    public void attachContext(H5ProxyPlayer h5ProxyPlayer, Context context) {
        this.mContext = context;
    }


    @Override
    public void loadSeriesFromMap(HashMap<Integer, String> videoSeriesMap) {
        super.loadSeriesFromMap(videoSeriesMap);
    }

    @Override
    public void applyVideoSeries(BdVideoSeries series) {
        if (series.getSelectedVideo() != null) {
            TextUtils.isEmpty(series.getSelectedVideo().getCurrentLength());
        }


        super.applyVideoSeries(series);
    }



    @Override
    public void pause() {
        super.pause();
        paused = false;

    }

    @Override
    public void setPausedManually(boolean paused) {
        super.setPausedManually(paused);
        // Records the flag after the base call and cancels any pending timerTask, so a scheduled
        // task does not fire after a manual pause.
        this.paused = paused;
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    @Override
    public void resume() {
        super.resume();
        paused = false;
    }


    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        getPlayerCallbacks().onSeekComplete();
    }

    public void detachContext() {
        this.mContext = null;
    }


    @Override
    protected void onContextAttached(Context context) {

        // Layers are added in this fixed order. addMainLayer is a separate method so a subclass
        // can supply a different main layer without repeating the rest.
        addLayer(context instanceof Activity ?  new GestureLayer((Activity) context) : new GestureLayer());
        addLayer(new NetStatusTipLayer());
        addMainLayer();
        addLayer(new ErrorLayer());
        addLayer(new H5CompleteLayer());
    }

    protected void addMainLayer() {
        addLayer(mainLayer = new DefaultLayer());
    }

    @Override
    public void onOrientationSensorChanged(boolean enable) {
        super.onOrientationSensorChanged(enable);
        // Enabling the sensor resumes playback only if the user had not paused and the video is
        // not complete. Disabling it re-applies the current paused flag, which also cancels
        // timerTask.
        if (enable) {
            if (!paused && !isComplete()) {
                resume();
            }
        } else {
            setPausedManually(paused);
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // When the app is not in the foreground, setPausedManually is called again with the
        // current flag, which also cancels timerTask.
        if (!NovelAppFrameworkUtils.isAppForeground()) {
            setPausedManually(paused);
        }
        int videoLength = getDuration();
        if (videoSeries != null) {
            BdVideo selectedVideo = videoSeries.getSelectedVideo();
            if (selectedVideo != null) {
                selectedVideo.setTotalLength("" + videoLength);

            }
        }

        seekOnPrepared();
    }

    private void seekOnPrepared() {
        // Only a positive saved position triggers a seek; the control status is synced in either
        // case.
        if (videoInfo.mPosition > 0) {
            this.seekTo(videoInfo.mPosition);
        }
        playerSession.getControl().syncStatus();
    }



    @Override
    public Activity getActivity() {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        return super.getActivity();
    }

    /**
     * Created on first use and then reused, so both callback getters and all forwarded events
     * share one instance.
     */
    public VideoPlayerListenerDispatcher getPlayerCallbacks() {
        if (playerCallbacks == null) {
            playerCallbacks = new VideoPlayerListenerDispatcher();
        }
        return playerCallbacks;
    }


    @Override
    public void onAutoSwitchHalf(int position) {
        super.onAutoSwitchHalf(position);

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        super.onVideoSizeChanged(width, height, sarNum, sarDen);
        getPlayerCallbacks().onRenderStart();
    }

    public void setSurface(Surface surface) {
        // 不处理外部传入的Surface
    }

    /**
     * 从参数Map中取出地址并设置给内核，取不到时置空
     * @param params
     */
    public void setUrlFromParams(Object params) {
        if (params instanceof Map) {
            Map paramMap = (Map) params;
            // The URL is read from the Integer key 6. A missing or non-String value, or params
            // that is not a Map, clears the kernel URL; nothing happens when there is no kernel
            // layer.
            Object obj = paramMap.get(6);
            if (kernelLayer != null) {
                if (obj instanceof String) {
                    kernelLayer.setVideoUrl((String) obj);
                } else {
                    kernelLayer.setVideoUrl(null);
                }
            }
        } else if (kernelLayer != null) {
            kernelLayer.setVideoUrl(null);
        }
    }

    public int getVideoWidth() {
        if (kernelLayer != null) {
            return kernelLayer.getVideoWidth();
        }
        return 0;
    }

    public int getVideoHeight() {
        if (kernelLayer != null) {
            return kernelLayer.getVideoHeight();
        }
        return 0;
    }

    public boolean onKeyBack(Activity paramActivity) {
        // Handles back only for the attached Activity. It returns true if the player switched from
        // full screen to half, and false for any other Activity.
        if (mContext == paramActivity) {
            //退出全屏
            boolean isSwitchFull = switchToHalfIfFull();
            return isSwitchFull;
        }
        return false;
    }

    @Override
    public int getPlayerType() {
        return 44;
    }

    /**
     * 保存播放进度
     */
    private void saveProgress() {
        if (hasDuration()) {
            int progress;
            // A video at its end saves progress 0. For example, with a duration of 60000, a
            // position of 60000 stores 0, while a position of 30000 stores 30000. Nothing is saved
            // when the duration is 0 or less.
            boolean isVideoEnd = isComplete() || (this.getPosition() == this.getDuration());
            if (isVideoEnd) {
                progress = 0;
            } else {
                progress = this.getPosition();
            }
            VideoStatistics.setProgress(videoSeries, progress, getDuration());
            PlayerHelper.saveSeries(videoSeries);
        }
    }

    private boolean hasDuration() {
        return getDuration() > 0;
    }

    public void setMainLayerVisible (boolean isVisible) {
        if (mainLayer != null) {
            // The visibility flag is passed to the main layer's mute icon update; this does
            // nothing before the main layer exists.
            mainLayer.updateMuteIcon(isVisible);
        }
    }

    public void setLayerPadding(int left, int right) {
        // Padding applies only in full mode. A side larger than paddingPx is reduced by it, e.g.
        // with paddingPx at 45, a left of 60 becomes 15 while a left of 30 stays 30.
        if (!isFullMode()) {
            return;
        }
        ArrayList<ILayer> layers = getLayerContainer().getLayerList();
        if(layers == null){
            return;
        }

        if (left > paddingPx) {
            left -= paddingPx;
        }

        if (right > paddingPx) {
            right -= paddingPx;
        }

        for (ILayer layer : layers) {
            // The kernel layer is skipped so only overlay layers are inset, and only layers whose
            // content view is a ViewGroup can take padding.
            if (layer instanceof VideoKernel) {
                continue;
            }
            if ((layer.getContentView() instanceof ViewGroup)) {
                ViewGroup viewGroup = (ViewGroup) layer.getContentView();
                viewGroup.setPadding(left, 0, right, 0);
                // Setting the same layout params again requests a new layout so the padding takes
                // effect.
                viewGroup.setLayoutParams(viewGroup.getLayoutParams());
            }
        }
    }

    /**
     * Resets padding to zero on the same layers that setLayerPadding touches, whether or not the
     * player is in full mode.
     */
    public void clearLayerPadding() {
        ArrayList<ILayer> layers = getLayerContainer().getLayerList();
        if(layers == null){
            return;
        }
        for (ILayer layer : layers) {
            if (layer instanceof VideoKernel) {
                continue;
            }
            if ((layer.getContentView() instanceof ViewGroup)) {
                ViewGroup viewGroup = (ViewGroup) layer.getContentView();
                viewGroup.setPadding(0, 0, 0, 0);
                viewGroup.setLayoutParams(viewGroup.getLayoutParams());
            }
        }
    }
}
