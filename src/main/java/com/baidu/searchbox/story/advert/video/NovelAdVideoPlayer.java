/*
 * Ad video player that builds its layer stack, forwards poster, night-mode and download-state
 * changes to the ad and end-frame layers, and relays start-play and completion to listeners set by
 * the caller. createLayers must run before onSetVideoInfo, because it creates the ad layer that
 * receives the poster. The static endFrameEnabled flag decides both whether an end-frame layer is
 * added and whether start and completion statistics are reported. On completion the completed flag
 * is set before the listener is called, so the listener sees isCompleted() as true.
 */
package com.baidu.searchbox.story.advert.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.common.download.listener.NovelAdDownloadStateChangeListener;
import com.baidu.searchbox.novel.videoplayeradapter.CyberPlayerConstants;
import com.baidu.searchbox.novel.videoplayeradapter.ErrorLayerView;
import com.baidu.searchbox.novel.videoplayeradapter.MobileTipLayerView;
import com.baidu.searchbox.novel.videoplayeradapter.PlayerEventCodes;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IStatisticsDispatcher;
import com.baidu.searchbox.novel.videoplayeradapter.player.BaseVideoPlayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class NovelAdVideoPlayer extends BaseVideoPlayer {

    private static String TAG = "NovelAdVideoPlayer";

    private NovelAdLayer adLayer;
    private NovelAdEndFrameLayer endFrameLayer;
    private OnPlayCompletedLinstener playCompletedListener;
    private OnPlayPrepareListener playPrepareListener;
    private NovelAdEndFrameLayer.OnAdEndFrameClickListener endFrameClickListener;
    private boolean completed = false;
    private boolean mIsPiratedAdData;

    /**
     * Shared by all instances and read only when layers are built and when the dispatcher is first
     * created, so a later change does not affect players already set up.
     */
    public static boolean endFrameEnabled = true;
    public static void setEndFrameEnabled(boolean enabled){
        endFrameEnabled = enabled;
    }

    public NovelAdVideoPlayer(boolean pirated) {
        this.mIsPiratedAdData = pirated;
    }

    @Override
    public List<BasePlayerLayer> createLayers(Context context) {
        // Order of the stack: mobile tip, ad layer, the optional end frame, then the error layer.
        List<BasePlayerLayer> list = new ArrayList<>();
        list.add(new MobileTipLayerView(context));
        list.add(adLayer = new NovelAdLayer(context));
        if (endFrameEnabled){
            endFrameLayer = new NovelAdEndFrameLayer(context);
            if (endFrameLayer != null) {
                // Forwards through the field, so the caller's listener can be set before or after
                // the layers are built; while it is null, clicks are dropped.
                endFrameLayer.setOnAdEndFrameClickListener(
                        new NovelAdEndFrameLayer.OnAdEndFrameClickListener() {
                            @Override
                            public void onAdEndFrameClick(int his, boolean isClosed) {
                                if (endFrameClickListener != null) {
                                    endFrameClickListener.onAdEndFrameClick(his, isClosed);
                                }
                            }
                        });
            }
            list.add(endFrameLayer);
        }
        list.add(new ErrorLayerView(context));
        return list;
    }

    @Override
    public void onSetVideoInfo(VideoInfo info) {
        // Needs adLayer, which only createLayers assigns.
        adLayer.setPoster(info.getPoster(), mIsPiratedAdData);
    }

    public void setPostImage(Bitmap bitmap) {
        NovelLog.d(TAG, "mAdLayer setPostImage");
        if(adLayer != null) {
            NovelLog.d(TAG, "mAdLayer!=null setPostImage");
            adLayer.setPostImage(bitmap);
        }
    }

    public void start(boolean showFirstFrame) {
        int code = PlayerEventCodes.STATE_STARTED;
        // true passes STATE_STARTED to startWithState and false passes STATE_IDLE.
        if (!showFirstFrame) {
            code = PlayerEventCodes.STATE_IDLE;
        }
        int finalCode = code;
        videoPlayer.startWithState(finalCode);
    }

    @Override
    public boolean onInfo(int i, int i1, Object object) {
        // Always returns false; the prepare listener fires only for MEDIA_INFO_START_PLAY.
        boolean result = false;
        if (i == CyberPlayerConstants.MEDIA_INFO_START_PLAY) {
            if (playPrepareListener != null) {
                playPrepareListener.onPrepare();
            }
        }
        return result;
    }

    private void notifyPlayCompleted() {
        if (playCompletedListener != null) {
            playCompletedListener.onPlayCompleted(isCompleted(), videoPlayer.getDuration(), videoPlayer.getPosition());
        }
    }

    @Override
    public void onPrepared() {
        // Each prepare seeks to the player's start position.
        videoPlayer.seekTo(videoPlayer.getStartPosition());
    }

    @Override
    public void onCompletion() {
        // Set before notifying so the listener's completed argument is true.
        completed = true;
        notifyPlayCompleted();
    }

    private NovelAdStatDispatcher statDispatcher;

    @Override
    public IStatisticsDispatcher getStatisticsDispatcher() {
        // Created lazily once; statEnabled is copied from endFrameEnabled at that moment.
        if(statDispatcher == null) {
            statDispatcher = new NovelAdStatDispatcher(videoPlayer);
            statDispatcher.setStatEnabled(endFrameEnabled);
        }
        return statDispatcher;
    }

    @Override
    public int getDuration(int duration) {
        // A non-zero duration is returned unchanged. For 0, a selected length of "45" gives 45,
        // while "abc" is logged and 0 is kept.
        if(duration == 0){
            VideoInfo videoInfo = videoPlayer.getVideoInfo();
            if(videoInfo != null){
                String totalTime = videoInfo.getSelectedVideoTotalLength();
                if(!TextUtils.isEmpty(totalTime)) {
                    try{
                        duration = Integer.valueOf(totalTime);
                    } catch (NumberFormatException e){
                        NovelLog.d(e.getMessage());
                    }
                }
            }
        }
        return duration;
    }

    public void setOnAdEndFrameClickListener(NovelAdEndFrameLayer.OnAdEndFrameClickListener listener){
        endFrameClickListener = listener;
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // Each layer is checked for null, since the end frame is optional and neither exists
        // before createLayers.
        if (endFrameLayer != null){
            endFrameLayer.onNightModeChanged(isNightMode);
        }
        if(adLayer != null){
            adLayer.onNightModeChanged(isNightMode);
        }
    }

    public boolean isCompleted() {
        return completed;
    }

    /*回传下载状态，更新结尾帧*/
    public void setDownloadState(NovelAdDownloadStateChangeListener.StateEnum state){
        if (endFrameLayer != null){
            endFrameLayer.onDownloadStateChanged(state);
        }
    }

    public void setOnPlayCompletedListener(OnPlayCompletedLinstener linstener) {
        playCompletedListener = linstener;
    }

    public void setOnPlayPrepareListener(OnPlayPrepareListener listener){
        playPrepareListener = listener;
    }

    /**
     * 返回当前的结尾帧是否显示
     */
    public boolean isEndFrameLayerVisible() {
        // False whenever no end-frame layer was built.
        return endFrameLayer != null && endFrameLayer.isEndFrameLayerVisible();
    }

    public interface OnPlayCompletedLinstener {
        /**
         * Receives the completed flag plus the underlying player's duration and position at
         * completion.
         */
        void onPlayCompleted(boolean completed, int duration, int position);
    }

    public interface OnPlayPrepareListener{
        void onPrepare();
    }
}
