/*
 * Plays short videos on top of BaseVideoPlayer: it builds a black-background kernel, stacks
 * loading, gesture, error, tip-hub, suffix-ad and continue-bar layers, and adds a pause-ad layer
 * when a series enables it. Applying a series first saves the progress of the series the player
 * already holds, then prepares the new one before the base class takes it. Starting checks the
 * network, and on mobile data it shows a one-time toast or, later, a data tip. A pausedManually
 * flag shared by pause, resume and visibility changes decides when the player resumes by itself.
 * Stopping or releasing saves progress, and stopping also finishes any enabled ads.
 */
package com.baidu.searchbox.novel.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.novel.ext.widget.toast.UniversalToast;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.novel.cyberplayer.sdk.ICyberVideoView;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.novel.player.ad.AdBaseLayer;
import com.baidu.searchbox.novel.player.ad.AdLayer;
import com.baidu.searchbox.novel.player.ad.suffix.interfaces.IAdVideoLayerBaseProxy;
import com.baidu.searchbox.novel.player.assistant.ISwitchAssistant;
import com.baidu.searchbox.novel.player.callback.CommentInputCallback;
import com.baidu.searchbox.novel.player.callback.IAdSuffixLayerLogCallback;
import com.baidu.searchbox.novel.player.callback.IBaseVideoPlayerCallback;
import com.baidu.searchbox.novel.player.callback.ILayerActionCallback;
import com.baidu.searchbox.novel.player.callback.IPlayNextVideoCallback;
import com.baidu.searchbox.novel.player.callback.OnAppOpenClickListener;
import com.baidu.searchbox.novel.player.callback.OnShareListener;
import com.baidu.searchbox.novel.player.callback.SuffixAdEventAdapter;
import com.baidu.searchbox.novel.player.layer.AbsControlLayer;
import com.baidu.searchbox.novel.player.layer.ContinueBarLayer;
import com.baidu.searchbox.novel.player.layer.ErrorLayer;
import com.baidu.searchbox.novel.player.layer.GestureLayer;
import com.baidu.searchbox.novel.player.layer.LoadingLayer;
import com.baidu.searchbox.novel.player.layer.NetTipLayer;
import com.baidu.searchbox.novel.player.layer.TipHostLayer;
import com.baidu.searchbox.novel.player.layer.VideoKernel;
import com.baidu.searchbox.novel.player.ubc.UbcStats;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.ClarityUrlList;
import com.baidu.searchbox.novel.video.videoplayer.utils.BdNetUtils;
import com.baidu.searchbox.novel.video.videoplayer.model.VideoStatistics;
import com.baidu.searchbox.novel.video.videoplayer.VideoPrepareManager;
import com.baidu.searchbox.novel.player.helper.ProgressSyncHelper;
import com.baidu.searchbox.novelplayer.event.ComponentEventFactory;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.novelplayer.layer.LayerContext;
import com.baidu.searchbox.videoplayer.ui.R;

import java.net.MalformedURLException;
import java.net.URL;

public class ShortVideoPlayer extends BaseVideoPlayer {
    private static final String TAG = "ShortVideoPlayer";
    private static final int MIN_PLAY_PERCENT = 20;
    private static final int MIN_DURATION_SECONDS = 600;
    private static final float DEFAULT_SPEED = 1.0F;
    /**
     * Static, so it is shared by every player in the process: while true, the next mobile-data
     * start shows the not-on-Wi-Fi toast instead of the data tip.
     */
    private static boolean notWifiTipShown = true;
    /**
     * Also process-wide; it is set once the data tip has been shown, and from then on
     * shouldAllowCellular filters later tips.
     */
    private static boolean netWarned;

    protected AdBaseLayer adSuffixLayer;
    protected AdBaseLayer pauseAdLayer;
    public NetTipLayer netTipLayer;
    protected TipHostLayer layerHub;
    /**
     * True only while the user has paused on purpose; visibility and the non-audio resume path
     * will not resume while it is set.
     */
    private boolean pausedManually = false;
    private ISwitchAssistant switchAssistant;

    /**
     * createKernelLayer is static so that it can run inside the super(...) argument list before
     * the instance exists.
     */
    public ShortVideoPlayer(Activity activity, String id) {
        super(activity, createKernelLayer(), id);
    }

    public ShortVideoPlayer(VideoKernel videoKernel, String id) {
        super(null, videoKernel, id);
    }

    public ShortVideoPlayer(String id) {
        super(null, createKernelLayer(), id);
    }

    /**
     * Takes the speed held in AbsControlLayer.sSpreed, so a speed chosen in one player carries
     * over to this one and to the stats; release puts both back to 1.0.
     */
    @Override
    public void onLayerInfoChanged(LayerContext layerContext) {
        super.onLayerInfoChanged(layerContext);
        setSpeed(AbsControlLayer.sSpreed);
        UbcStats.speed = AbsControlLayer.sSpreed;
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
    }

    public void setSwitchAssistant(ISwitchAssistant switchAssistant) {
        this.switchAssistant = switchAssistant;
    }

    public ISwitchAssistant getSwitchAssistant() {
        return this.switchAssistant;
    }

    /**
     * Unlike release(), which only drops the reference, this also calls release() on the
     * assistant.
     */
    public void releaseSwitchAssistant() {
        if (this.switchAssistant != null) {
            this.switchAssistant.release();
            this.switchAssistant = null;
        }
    }

    public void setPlayerCallback(IBaseVideoPlayerCallback callback) {
        this.getCallbackHelper().setPlayerCallback(callback);
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.getCallbackHelper().setOnShareListener(onShareListener);
    }

    public void setPlayNextVideoCallback(IPlayNextVideoCallback callback) {
        this.getCallbackHelper().setPlayNextVideoCallback(callback);
    }

    public void setOnAppOpenClickListener(OnAppOpenClickListener onAppOpenClickListener) {
        this.getCallbackHelper().setOnAppOpenClickListener(onAppOpenClickListener);
    }

    public void setLayerEventCallback(SuffixAdEventAdapter suffixAdEventAdapter) {
        this.getCallbackHelper().setLayerEventCallback(suffixAdEventAdapter);
    }

    public void setAdSuffixLayerLogCallback(IAdSuffixLayerLogCallback iAdSuffixLayerLogCallback) {
        this.getCallbackHelper().setAdSuffixLayerLogCallback(iAdSuffixLayerLogCallback);
    }

    public void setLayerActionCallback(ILayerActionCallback callback) {
        this.getCallbackHelper().setLayerActionCallback(callback);
    }

    /**
     * Layers are added in this order: loading, gesture, error, tip hub, feed suffix ad, continue
     * bar. addPauseAdLayer later looks up the hub's index to place the pause ad.
     */
    @Override
    protected void onContextAttached(Context context) {
        this.addLayer(new LoadingLayer());
        // The gesture layer gets the Activity only when the context is one; otherwise it uses the
        // constructor without an Activity.
        GestureLayer gestureLayer = (context instanceof Activity) ? new GestureLayer((Activity) context, true) : new GestureLayer(true);

        this.addLayer(gestureLayer);
        this.addLayer(new ErrorLayer());
        this.addHubLayer();
        this.addSuffixLayer("feed_suffix_layer");
        this.addLayer(new ContinueBarLayer());
    }

    protected void addHubLayer() {
        this.layerHub = new TipHostLayer();
        this.addLayer(this.layerHub);
    }

    @Override
    public void applyVideoSeries(BdVideoSeries videoSeries) {
        // The series counts as changed when it has no selected video or that video's current
        // length is empty.
        boolean changed = videoSeries.getSelectedVideo() == null
                || TextUtils.isEmpty(videoSeries.getSelectedVideo().getCurrentLength());

        // The pause-ad layer is inserted before preparation, so it is already in the container
        // when the base class applies the series.
        addPauseAdLayer(videoSeries);

        prepareSeries(videoSeries, changed);
    }

    /**
     * Saving comes before super.applyVideoSeries, so the progress recorded is that of the series
     * the player holds when this is called, not the incoming one.
     */
    public void prepareSeries(BdVideoSeries videoSeries, boolean changed) {
        if (this.videoSeries != null && hasDuration() && changed) {

            VideoStatistics.setProgress(this.videoSeries, getPosition(), getDuration());

            ProgressSyncHelper.syncProgress(this.videoSeries);

        }

        // Preloading and onSeriesLoaded happen only for a changed series; the share flags and the
        // SR option are applied in either case.
        if (changed) {
            if (videoSeries.getSelectedVideo() != null) {
                VideoPrepareManager.getInstance().prepareVideo(videoSeries.getSelectedVideo(),
                        videoSeries.getSelectedVideo().getSourceUrl(),
                        AppRuntime.getAppContext()
                );
            }
            onSeriesLoaded(videoSeries);
        }

        videoSeries.setHalfShare(true);
        videoSeries.setFullShare(true);

        if (videoSeries.getSelectedVideo() != null) {
            applySrOption();
        }
        super.applyVideoSeries(videoSeries);
    }

    @Override
    public void switchClarity(ClarityUrlList.ClarityItem resolution) {
        // The SR option is applied before the base switch, so the new clarity starts with it.
        applySrOption();
        super.switchClarity(resolution);
    }

    public void setControlLayerVisible(int visible) {
        VideoEvent event = ComponentEventFactory.createEvent("layer_event_switch_control_layer_visible");
        // The visibility value travels in the event under key 18.
        event.setIntValue(18, visible);
        this.sendEvent(event);
    }

    @Override
    public void start() {
        // With no URL nothing happens, not even the network check.
        if (TextUtils.isEmpty(this.videoTask.getUrl())) {
            return;
        }

        // On Wi-Fi, or with the network down, playback starts with no prompt; on mobile data it
        // starts and then shows the prompt; on any other network state neither runs.
        if (BdNetUtils.isNetWifi() || BdNetUtils.isNetDown()) {
            this.onPlaybackStarted();
        } else if (BdNetUtils.isNetMobile()) {
            this.onPlaybackStarted();
            this.showMobileNetworkDialog();
        }

    }

    public void start(boolean restart) {
        // Stores 1 for a restart and 0 otherwise in the inherited lastDuration field before the
        // normal start.
        this.lastDuration = restart ? 1 : 0;
        this.start();
    }

    public TipHostLayer getLayerHub() {
        return this.layerHub;
    }

    public boolean isNetTipShowing() {
        return this.netTipLayer != null && this.netTipLayer.getContentView().getVisibility() == View.VISIBLE;
    }

    @Override
    protected boolean hasVideoId() {
        return videoSeries != null && !TextUtils.isEmpty(videoSeries.getVid());
    }

    @Override
    protected void showMobileNetworkDialog() {
        Context context = this.getAppContext();
        // The toast is shown only when an Activity is available; otherwise the flag stays true, so
        // the next call tries the toast again.
        if (notWifiTipShown) {
            Activity activity = this.getActivity();
            if (null != activity) {
                notWifiTipShown = false;
                UniversalToast.makeText(activity, context.getString(R.string.video_net_tip_not_wifi))
                        .setDuration(7).showToastBottom();
            }
        } else {
            String durationText = this.getRemainingDataSizeText();
            // Empty text counts as 0, which shouldAllowCellular then treats as unknown.
            float duration = durationText.isEmpty() ? 0.0f : Float.parseFloat(durationText);
            if (shouldAllowCellular(duration)) {
                BdNetUtils.showNetTip(context, durationText);
                netWarned = true;
            }
        }
    }

    @Override
    protected int getPlayerType() {
        return 1;
    }

    /**
     * Always true before the first warning; afterwards only for large values,
     * or for unknown values on long videos.
     */
    protected boolean shouldAllowCellular(float duration) {
        boolean allowed = !netWarned;

        if (allowed) {
            return true;
        }

        if (duration >= 20.0F || (duration <= 0.0F && this.getDuration() >= 600)) {
            return true;
        }

        return false;
    }

    @Override
    public void stop() {
        // Progress is saved while the position and duration are still readable, and ads are
        // finished before the base class stops the kernel.
        this.saveProgress();
        finishAds();
        super.stop();
    }

    @Override
    public void release() {
        // Speed is reset to 1.0 on both the player and the stats so that the next player does not
        // take over this one's speed.
        this.switchAssistant = null;
        this.saveProgress();
        this.setSpeed(1.0F);
        UbcStats.speed = 1.0F;
        super.release();
    }

    public void stopAndSaveProgress() {
        // Always records position 0, so the series starts from the beginning next time, whatever
        // point playback reached.
        VideoStatistics.setProgress(this.videoSeries, 0, getDuration());
        ProgressSyncHelper.syncProgress(this.videoSeries);
        super.stop();
    }

    public void saveProgress() {
        // Nothing is written when the duration is 0 or less, so a video that never prepared does
        // not overwrite stored progress.
        if (this.hasDuration()) {
            // a finished video is stored with position 0
            boolean isComplete = this.isComplete() || this.getPosition() == this.getDuration();
            // For example, position 120 of 120 is stored as 0, while position 30 of 120 is stored
            // as 30.
            int pos = isComplete ? 0 : this.getPosition();
            VideoStatistics.setProgress(this.videoSeries, pos, this.getDuration());
            ProgressSyncHelper.syncProgress(this.videoSeries);
        }

    }

    protected boolean hasDuration() {
        return this.getDuration() > 0;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Resumes from the position stored in the task; 0 or less keeps the default start.
        if (this.videoTask.mPosition > 0) {
            this.seekTo(this.videoTask.mPosition);
        }
    }

    @Override
    public void pause() {
        super.pause();
        // A plain pause clears the manual flag, so later visibility or non-audio resume calls may
        // resume playback again.
        this.pausedManually = false;
    }

    /**
     * The audio path calls the base pause directly and leaves pausedManually untouched; the other
     * path goes through pause() and clears it.
     */
    public void pause(boolean isAudioPlayer) {
        if (isAudioPlayer) {
            super.pause();
        } else {
            this.pause();
        }
    }

    @Override
    public void setPausedManually(boolean paused) {
        // Keeps the base class and the local flag in step; setPausedFlag changes only the local
        // one.
        super.setPausedManually(paused);
        this.pausedManually = paused;
    }

    public void setPausedFlag(boolean paused) {
        this.pausedManually = paused;
    }

    /**
     * The audio player always resumes; otherwise resume is skipped while the user holds a manual
     * pause.
     */
    public void resume(boolean isAudioPlayer) {
        if (isAudioPlayer) {
            super.resume();
        } else if (!this.pausedManually) {
            this.resume();
        }

    }

    @Override
    public void resume() {
        super.resume();
        this.pausedManually = false;
    }

    @Override
    public void onOrientationSensorChanged(boolean visible) {
        // Routes sensor changes through updateVisibility without the reset flag, so showing the
        // view can resume playback.
        this.updateVisibility(visible, false);
    }

    public void updateVisibility(boolean visible, boolean resetManfullFlag) {
        super.onOrientationSensorChanged(visible);
        if (visible) {
            // Resumes only when the user did not pause manually and the caller did not pass
            // resetManfullFlag.
            if (!this.pausedManually && !resetManfullFlag) {
                this.resume();
            }

        } else {
            // Passes the current flag on to the base class unchanged, so a manual pause stays
            // recorded while the view is hidden.
            this.setPausedManually(this.pausedManually);
        }
    }

    protected void addAdLayer() {
        this.adSuffixLayer = new AdLayer();
        this.addLayer(this.adSuffixLayer);
    }

    protected void addSuffixLayer(String type) {
        // Feed and search types fill adSuffixLayer, pause_patch fills pauseAdLayer, and any other
        // type adds nothing.
        if (type.equals("feed_suffix_layer") || type.equals("search_suffix_layer")) {
            this.adSuffixLayer = new AdLayer(type);
            this.addLayer(this.adSuffixLayer);
        } else if (type.equals("pause_patch")) {
            this.pauseAdLayer = new AdLayer(type);
            this.addLayer(this.pauseAdLayer);
        }

    }

    private void addPauseAdLayer(BdVideoSeries videoSeries) {
        if (videoSeries != null && videoSeries.getVideoAd() != null) {
            if (videoSeries.getVideoAd().pauseAdEnable) {
                // The pause ad goes in at the hub's index; if the hub is not in the container, no
                // pause ad is added.
                int index = this.indexOfLayer(this.getLayerHub());
                if (index < 0) {
                    return;
                }

                // It is created once per player; a later series with pause ads enabled reuses the
                // existing layer.
                if (this.pauseAdLayer == null) {
                    this.pauseAdLayer = new AdLayer("pause_patch");
                    // The messenger is injected before insertion, and the layer goes straight into
                    // the container with insertLayer rather than through addLayer.
                    this.pauseAdLayer.injectMessenger(this.getPlayerContext().getMessenger());
                    getLayerContainer().insertLayer(pauseAdLayer, index);
                }

            }
        }
    }

    /**
     * Unbinds the layer from the dispatcher and detaches it from the container, then returns it,
     * or null when no suffix layer was set.
     */
    public AdBaseLayer removeAdLayer() {
        AdBaseLayer layer = null;
        if (this.adSuffixLayer != null) {
            this.layerDispatcher.unbind(this.adSuffixLayer);
            this.mLayerContainer.detachLayer(this.adSuffixLayer);
            layer = this.adSuffixLayer;
            this.adSuffixLayer = null;
        }
        return layer;
    }

    public void setAdLayer(AdBaseLayer layer) {
        // The old suffix layer is taken out before the new one is added, so only one is attached
        // at a time.
        this.removeAdLayer();
        this.adSuffixLayer = layer;
        this.addLayer(layer);
    }

    public void setAdProxy(IAdVideoLayerBaseProxy proxy) {
        if (this.adSuffixLayer != null) {
            this.adSuffixLayer.setProxy(proxy);
        }
    }

    public void notifyAdPause() {
        layerDispatcher.getLayerCallback().notifyAdPause();
    }

    public void notifyAdResume() {
        layerDispatcher.getLayerCallback().notifyAdResume();
    }

    public void setAdSwitch(boolean onOff) {
        layerDispatcher.getLayerCallback().setAdSwitch(onOff);
    }

    public void updateBubbleList(String yingId) {
        // Returns quietly when the hub or its progress component is missing; otherwise it sets the
        // suffix before asking for the bubble refresh, so the refresh sees the new value.
        if (this.layerHub != null) {
            if (this.layerHub.getProgressComponent() == null) {
                return;
            }

            this.layerHub.getProgressComponent().setSuffix(yingId);
            layerDispatcher.getLayerCallback().refreshBubble();
        }

    }

    public boolean isAdLayerVisible() {
        boolean isVisible = false;
        if (this.adSuffixLayer != null) {
            isVisible = this.adSuffixLayer.isVisible();
        }

        return isVisible;
    }

    public boolean isPauseAdVisible() {
        boolean isVisible = false;
        if (this.pauseAdLayer != null) {
            isVisible = this.pauseAdLayer.isVisible();
        }

        return isVisible;
    }

    public IAdVideoLayerBaseProxy getAdProxy() {
        IAdVideoLayerBaseProxy proxy = null;
        if (this.adSuffixLayer != null) {
            proxy = this.adSuffixLayer.getProxy();
        }

        return proxy;
    }

    public IAdVideoLayerBaseProxy getPauseAdProxy() {
        IAdVideoLayerBaseProxy proxy = null;
        if (this.pauseAdLayer != null) {
            proxy = this.pauseAdLayer.getProxy();
        }

        return proxy;
    }

    private void finishAds() {
        // Each ad is finished only when its proxy exists and the current series' ad config enables
        // that kind of ad.
        if (this.getAdProxy() != null && this.videoSeries != null && this.videoSeries.getVideoAd() != null
                && this.videoSeries.getVideoAd().suffixAdEnable) {
            this.getAdProxy().finishAd();
        }

        if (this.getPauseAdProxy() != null && this.videoSeries != null && this.videoSeries.getVideoAd() != null
                && this.videoSeries.getVideoAd().pauseAdEnable) {
            this.getPauseAdProxy().finishAd();
        }

    }

    public void showBubble(ViewGroup dstView) {
        this.layerHub.showBubble(dstView);
    }

    public void dismissBubble() {
        this.layerHub.dismissBubble();
    }

    public void dismissMuteBubble() {
    }

    public boolean takeSnapShot(ICyberVideoView.OnSnapShotCompleteListener listener, float scaleRatio) {
        return this.kernelLayer.takeSnapShot(listener, scaleRatio);
    }

    public boolean isFullscreen() {
        // Full screen is read from sourceIndex being 1.
        return this.sourceIndex == 1;
    }

    private static VideoKernel createKernelLayer() {
        VideoKernel kernel = new VideoKernel("CyberVideoKernel");
        kernel.getContentView().setBackgroundColor(Color.parseColor("#000000"));
        return kernel;
    }

    public void setCommentInputCallback(CommentInputCallback listener) {
        this.getCallbackHelper().setCommentInputCallback(listener);
    }

    public boolean hasVisibleOverlay() {
        // True when any of the progress bubble, the speed component or the speed menu is visible;
        // the last two count as hidden when absent.
        boolean bubbleVisible = this.layerHub.getProgressComponent().isBubbleShowing();
        boolean speedVisible = this.layerHub.getSpeedComponent() != null
                && this.layerHub.getSpeedComponent().getContentView().getVisibility() == View.VISIBLE;
        boolean speedMenuVisible = this.layerHub.getSpeedMenuView() != null
                && this.layerHub.getSpeedMenuView().getContentView().getVisibility() == View.VISIBLE;

        return bubbleVisible || speedVisible || speedMenuVisible;
    }

    public void setClarityUrlList(String url) {
        this.videoSeries.setClarityUrlList(url);
    }

    public void refreshClarity() {
        this.layerHub.updateClarity();
    }

    public void refreshBottomLayer() {
        if (this.layerHub != null && this.layerHub.getClarityComponent() != null) {
            this.layerHub.getClarityComponent().refreshBottomLayer();
        }

    }

    private void switchClarityIfChanged() {
        // Only URL paths are compared, so two URLs that differ only in host or query string count
        // as the same clarity.
        String currentUrlPath = this.getUrlPath(this.videoTask.mVideoUrl);
        String defaultUrl = this.getDefaultClarityUrl();
        String defaultUrlPath = this.getUrlPath(defaultUrl);
        // An empty default, or one that fails to parse, gives an empty path and no switch.
        // Otherwise the player stops (saving progress and finishing ads), swaps the URL and starts
        // again.
        if (!TextUtils.isEmpty(defaultUrlPath) && !defaultUrlPath.equals(currentUrlPath)) {
            this.stop();
            this.setUrl(defaultUrl);
            this.start();
        }
    }

    private String getDefaultClarityUrl() {
        String defaultUrl = "";
        // Returns an empty string when the series has no clarity list or the list is empty.
        if (this.videoSeries.getClarityList() != null && this.videoSeries.getClarityList().size() > 0) {
            defaultUrl = this.videoSeries.getClarityList().getDefaultUrl();
        }

        return defaultUrl;
    }

    private String getUrlPath(String urlSource) {
        String urlPath = "";

        try {
            // Any string that java.net.URL cannot parse yields an empty path rather than an
            // exception.
            URL url = new URL(urlSource);
            urlPath = url.getPath();
        } catch (MalformedURLException ignored) {
        }

        return urlPath;
    }

    @Override
    protected void onAudioFocusChange(final int focusChange) {
        // Returns early in an invalid state, before any work is posted to the UI thread.
        if (isInvalidState()) {
            return;
        }
        // The change is handled on the UI thread because the player is paused from there.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN: {
                        break;
                    }
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_LOSS: {
                        // Both kinds of focus loss pause only a playing video. The unqualified
                        // pause() is this class's override, so it clears pausedManually and a
                        // later non-audio resume may restart playback.
                        if (isPlaying()) {
                            pause();
                            abandonAudioFocus();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * An empty hook that runs after a changed series is preloaded and before the base class
     * applies it; subclasses can override it.
     */
    protected void onSeriesLoaded(BdVideoSeries videoSeries) {}

}
