/*
 * Drives a video player on top of NovelPlayer: it turns a parsed video series into player settings
 * and then loads it. In applyVideoSeries the selected video fills playerConfig with the offline
 * file, the URL, the resume position and the duration. The core player then gets headers, device
 * scores, PCDN/P2P options and clarity options before the URL loads. start lets playback begin
 * depending on the network type, and a timer task is started and cancelled alongside play, pause,
 * seek, stop and state changes. Half and full screen modes can be switched by hand or by the
 * orientation sensor listener. initPlayer must run before playback callbacks, because they use
 * timerTask without a null check.
 */
package com.baidu.searchbox.novel.player;

import android.content.Context;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.g;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.novel.player.callback.PlayerCallbackDispatcher;
import com.baidu.searchbox.novel.player.config.VideoFeatureConfig;
import com.baidu.searchbox.novel.player.context.IPlayerContext;
import com.baidu.searchbox.novel.player.helper.DefaultStyleSwitchHelper;
import com.baidu.searchbox.novel.player.helper.DeviceScoreHelper;
import com.baidu.searchbox.novel.player.helper.DeviceScoreProvider;
import com.baidu.searchbox.novel.player.helper.IPlayerStyleSwitchHelper;
import com.baidu.searchbox.novel.player.helper.ITimerTask;
import com.baidu.searchbox.novel.player.helper.OrientationHelper;
import com.baidu.searchbox.novel.player.helper.PlayerTimerTask;
import com.baidu.searchbox.novel.player.strategy.ControlStrategy;
import com.baidu.searchbox.novel.player.strategy.IVideoUpdateStrategy;
import com.baidu.searchbox.novel.player.ubc.IUbcPlayerStatusFetcher;
import com.baidu.searchbox.novel.player.ubc.UbcStatusBuilder;
import com.baidu.searchbox.novel.util.UrlProcessor;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.ClarityUrlList;
import com.baidu.searchbox.novel.video.videoplayer.VideoPlayerManager;
import com.baidu.searchbox.novel.video.videoplayer.keys.VideoSeriesParser;
import com.baidu.searchbox.novel.video.videoplayer.model.VideoTypes;
import com.baidu.searchbox.novel.video.videoplayer.utils.BdNetUtils;
import com.baidu.searchbox.novel.video.videoplayer.utils.FileUtils2;
import com.baidu.searchbox.novel.video.videoplayer.utils.ContinueBarUtils;
import com.baidu.searchbox.novel.video.videoplayer.utils.FullScreenUtils;
import com.baidu.searchbox.novel.video.videoplayer.utils.ScreenOrientationUtils;
import com.baidu.searchbox.novel.video.videoplayer.utils.VideoPlayerConfig;
import com.baidu.searchbox.novelplayer.NovelPlayer;
import com.baidu.searchbox.novelplayer.PlayerConfig;
import com.baidu.searchbox.novelplayer.state.PlayerState;
import com.baidu.searchbox.novelplayer.constants.PlayerStatus;
import com.baidu.searchbox.novelplayer.callback.CorePlayerCallback;
import com.baidu.searchbox.novelplayer.event.ComponentEventFactory;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.novelplayer.layer.ILayer;
import com.baidu.searchbox.novelplayer.layer.LayerContext;
import com.baidu.searchbox.video.novelvideoplayer.event.ScreenModeEvent;
import com.baidu.webkit.sdk.WebSettings;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放器基类
 *
 */
public abstract class BaseVideoPlayer extends NovelPlayer {

    private static final String TAG = "BaseVideoPlayer";

    /**
     * Static, so one lock is shared by every instance and subclass; the orientation listener reads
     * it through isOrientationLocked and ignores sensor readings while it is set.
     */
    protected static boolean orientationLocked;

    /**
     * Wall-clock milliseconds of the last onPlaybackStarted; it stays 0 until playback first
     * starts.
     */
    protected long startTime;

    /**
     * Consulted by applyPcdnOptions to decide whether PCDN is allowed for this player type and
     * URL, and what P2P value to send.
     */
    private DeviceScoreHelper deviceScoreHelper = DeviceScoreHelper.getInstance();

    /**
     * the video series bean parsed from video json.
     */
    protected BdVideoSeries videoSeries;
    /**
     * video type parsed from the ext log.
     */
    protected VideoTypes videoType;

    /**
     * common timer task.
     */
    protected ITimerTask timerTask;
    /**
     * orientation helper for sensor events.
     */
    protected OrientationHelper orientationHelper;
    /**
     * ubc state fetcher
     */
    protected IUbcPlayerStatusFetcher ubcStatusFetcher = new IUbcPlayerStatusFetcher() {
        @Override
        public int getCurrentPosition() {
            // Gives the UBC status builder the live playback position through the player's own
            // getPosition.
            return BaseVideoPlayer.this.getPosition();
        }

        @Override
        public int getLastDuration() {
            // Returns the lastDuration field, which stays 0 unless a subclass assigns it.
            return BaseVideoPlayer.this.getLastDuration();
        }
    };
    /**
     * May be null: the field has no initializer and release clears it, so switchToFull and
     * switchToHalf create a default helper through ensureStyleSwitchHelper before using it.
     */
    protected IPlayerStyleSwitchHelper styleSwitchHelper;

    /**
     * Compared as a string by isFullMode and isFloatingMode against "FULL_MODE" and
     * "FLOATING_MODE"; setPlayMode stores any string as given.
     */
    protected String playMode = "HALF_MODE";
    /**
     * Created lazily as a ControlStrategy by getUpdateStrategy when nothing was set.
     */
    protected IVideoUpdateStrategy updateStrategy;
    protected int sourceIndex = 0;
    protected int lastDuration = 0;

    /**
     * whether the orientation sensor is enabled.
     */
    protected boolean sensorEnabled;

    public BaseVideoPlayer(Context context, LayerContext layerContext, String id) {
        super(context, layerContext, id);
    }

    public BaseVideoPlayer(Context context) {
        super(context);
    }

    /**
     * Initializes the player core and helpers.
     */
    @Override
    protected void initPlayer() {
        // setup core player first.
        getPlayerCore().setupCore();
        // Core setup runs first, then logging is turned off and the player config is initialised;
        // initHelpers comes last.
        PlayerConfig.setLogEnabled(false);
        VideoPlayerConfig.init();
        initHelpers();
    }


    private void initHelpers() {
        // Created here and nowhere else in this class, so start, pause, stop and the other
        // callbacks that use timerTask depend on initPlayer having run.
        timerTask = new PlayerTimerTask(this);
        orientationHelper = new OrientationHelper(AppRuntime.getAppContext(), SensorManager.SENSOR_DELAY_NORMAL);
        // sensorEnabled becomes true only on devices that can detect orientation; elsewhere it
        // stays false, so isReverseLandscape always returns false there.
        if (orientationHelper.canDetectOrientation()) {
            sensorEnabled = true;
            // stop the sensor at first.
            orientationHelper.disable();
            // The listener is attached while the sensor is off; enableOrientationSensor turns the
            // sensor on later.
            orientationHelper.setListener(new OrientationChangeListener());
        }
    }

    public void setStyleSwitchHelper(IPlayerStyleSwitchHelper styleSwitchHelper) {
        this.styleSwitchHelper = styleSwitchHelper;
    }

    public IPlayerStyleSwitchHelper getStyleSwitchHelper() {
        return styleSwitchHelper;
    }

    public void initStyleSwitchHelper() {
        // Replaces any helper already set, including one from setStyleSwitchHelper.
        styleSwitchHelper = new DefaultStyleSwitchHelper(this);
    }


    /**
     * load network data from string of map format.
     *
     * @param videoStr the map video seriesJSON of video.
     */
    public void loadSeriesFromMap(HashMap<Integer, String> videoStr) {
        // Parses the map into a series and applies it the same way as a directly supplied series.
        BdVideoSeries videoSeries = VideoSeriesParser.parse(videoStr);
        applyVideoSeries(videoSeries);
    }

    /**
     * 设置视频数据
     */
    public void applyVideoSeries(BdVideoSeries videoSeries) {
        // The series must be non-null, since it is used at once; it replaces the previous series
        // even when nothing else below runs.
        this.videoSeries = videoSeries;
        // The nid is forwarded only when non-empty, so an empty nid leaves the previously set nid
        // in place.
        if (!TextUtils.isEmpty(videoSeries.getNid())) {
            setNid(this.videoSeries.getNid());
        }
        createUbcStatusBuilder(videoSeries);
        // parse video type from the ext log.
        parseVideoType(this.videoSeries);

        // Everything that loads media needs a selected video; without one, only the series, nid
        // and video type change and no URL is loaded.
        if (videoSeries.getSelectedVideo() != null) {
            setProxy(videoSeries.getProxy());
            String localPath = videoSeries.getSelectedVideo().getLocalSavePath();
            // A local copy makes the config offline; otherwise the file path is cleared so a
            // previous series' file is not played for this one.
            if (FileUtils2.fileExists(localPath)) {
                this.playerConfig.mIsOffline = true;
                this.playerConfig.mFilePath = localPath;
            } else {
                this.playerConfig.mIsOffline = false;
                this.playerConfig.mFilePath = null;
            }
            this.playerConfig.mTitle = videoSeries.getSelectedVideo().getTitle();
            this.playerConfig.mSourceUrl = videoSeries.getSelectedVideo().getSourceUrl();
            ClarityUrlList clarityList = videoSeries.getClarityList();
            // A non-empty clarity list wins over the selected video's plain play URL, and the
            // chosen URL is saved under the nid below.
            if (clarityList != null && clarityList.size() > 0) {
                this.playerConfig.mVideoUrl = clarityList.getDefaultUrl();
            } else {
                this.playerConfig.mVideoUrl = videoSeries.getSelectedVideo().getPlayUrl();
            }
            ContinueBarUtils.saveVideoUrl(this.videoSeries.getNid(), this.playerConfig.mVideoUrl);

            // parseInt can throw on non-numeric text; both values are zeroed first, so e.g.
            // currentLength "30" with totalLength "abc" leaves position 30, duration 0 and skips
            // the range check below.
            try {
                this.playerConfig.mPosition = 0;
                this.playerConfig.mDuration = 0;
                String currentLen = videoSeries.getSelectedVideo().getCurrentLength();
                String totalLen = videoSeries.getSelectedVideo().getTotalLength();
                if (!TextUtils.isEmpty(currentLen)) {
                    this.playerConfig.mPosition = Integer.parseInt(currentLen);
                }
                if (!TextUtils.isEmpty(totalLen)) {
                    this.playerConfig.mDuration = Integer.parseInt(totalLen);
                }

                // Rejects inconsistent resume data as a pair, e.g. position 120 with duration 100
                // resets both to 0; position 0 with duration 0 passes.
                if (this.playerConfig.mDuration < 0
                        || this.playerConfig.mPosition < 0
                        || this.playerConfig.mPosition > this.playerConfig.mDuration) {
                    this.playerConfig.mDuration = 0;
                    this.playerConfig.mPosition = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setUserAgent(UrlProcessor.getInstance().getOriginUserAgent());

            // An empty header string yields an empty map rather than null.
            setHeaders(parseHttpHeaders(videoSeries.getHttpHeader()));
            // Runs before the option calls below; each of them returns early or skips its work
            // when corePlayer is null.
            setupPlayback(String.valueOf(getPlayerType()), playerConfig.mSourceUrl, playerConfig.mTitle);

            // switch p2p url if needed.
            resolveVideoUrl(playerConfig.mVideoUrl);
            // Relies on mVideoUrl already holding its final value, because PCDN support is checked
            // against that URL.
            applyPcdnOptions();
            applyClarityOption(this.videoSeries);

            // Looping is set before loadVideo, and the controller is told it is ready only after
            // the load call.
            setLooping(videoSeries.isPlayLoop());
            loadVideo(playerConfig.mVideoUrl);
            playerController.getController().notifyReady();
        }
    }

    @Override
    protected void setupPlayback(String playerType, String sourceUrl, String title) {
        super.setupPlayback(playerType, sourceUrl, title);
        if (corePlayer != null) {
            // Negative scores are not sent; a score such as 0.85f is passed as the string "0.85".
            // The same variable is reused for the static score.
            float score = DeviceScoreProvider.getInstance().getDynamicScore();
            if (score >= 0.0f) {
                corePlayer.setOption("device_dynamic_score", String.valueOf(score));
            }
            score = DeviceScoreProvider.getInstance().getStaticScore();
            if (score >= 0.0f) {
                corePlayer.setOption("device_static_score", String.valueOf(score));
            }
        }
    }



    /**
     * parse the http headers from string.
     *
     * @param headers the string headers return from backend server.
     * @return the http headers map.
     */
    private HashMap<String, String> parseHttpHeaders(String headers) {
        HashMap<String, String> headersMap = new HashMap<>();
        if (TextUtils.isEmpty(headers)) {
            return headersMap;
        }
        // Lines are split on CRLF. For "Referer: x\r\nBad" the result is {"Referer" -> " x"}: the
        // value keeps its leading space and "Bad" is dropped.
        String[] elements = headers.split("\r\n");
        for (int i = 0; i < elements.length; i++) {
            String element = elements[i];
            int sepPosition = element.indexOf(":");
            // A missing colon (-1) or a colon at index 0, which would give an empty name, skips
            // the line; a repeated name keeps the later value.
            if (sepPosition <= 0 || sepPosition >= element.length()) {
                continue;
            }
            headersMap.put(element.substring(0, sepPosition), element.substring(sepPosition + 1));
        }
        return headersMap;
    }


    /**
     * switch p2p url if needed
     */
    private void resolveVideoUrl(String videoPath) {
        // Runs only when PCDN is enabled; the resolved URL takes over only when it is non-empty
        // and differs from the current one, and then playback restarts.
        if (BdNetUtils.isPcdnEnabled()) {
            String url = VideoPlayerManager.getInstance().resolveUrl(videoPath);
            if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, this.playerConfig.mVideoUrl)) {
                this.playerConfig.mVideoUrl = url;
                restartPlayback(true);
            }
        }
    }

    /**
     * Builds the ubc status for the video series.
     *
     * @param video the video series for ubc status.
     * @return the ubc status.
     */
    public UbcStatusBuilder createUbcStatusBuilder(BdVideoSeries video) {
        // Without a clarity list the builder falls back to the player's current video URL and a
        // select type of 0.
        return new UbcStatusBuilder.Builder()
                .setExtLog(video.getExtLog())
                .setVideoUrl(video.getClarityList() == null ? getVideoUrl() :
                        video.getClarityList().getDefaultUrl())
                .setVid(video.getVid())
                .setFrom(video.getFrom())
                .setPage(video.getPage())
                .setPoster(video.getPoster())
                .setTitle(video.getTitle())
                .setPrepareTime(video.getPrepareTime())
                .setStatusFetcher(ubcStatusFetcher)
                .setSelectType(video.getClarityList() == null
                        ? 0 : video.getClarityList().getSelectType())
                .build();
    }

    public void reportUbcSeries(BdVideoSeries videoSeries) {
        createUbcStatusBuilder(videoSeries);
    }


    /**
     * apply the pcdn/p2p options for the core player.
     */
    private void applyPcdnOptions() {
        if (corePlayer == null) {
            return;
        }
        // The Chromium network handle is always set, whatever the PCDN decision.
        corePlayer.setOption("kernel-net-nethandle", String.valueOf(WebSettings.getChromiumHandle()));

        // When PCDN is unsupported, both PCDN and P2P are set to "0". Otherwise PCDN is "1", P2P
        // takes the helper's value as a string, and the network handle is also passed for PCDN.
        if (!deviceScoreHelper.isPcdnSupported(getPlayerType(), playerConfig.mVideoUrl)) {
            corePlayer.setOption("pcdn-enable", "0");
            corePlayer.setOption("p2p-enable", "0");
        } else {
            String p2pStr = String.valueOf(deviceScoreHelper.getP2pEnable(getPlayerType()));
            corePlayer.setOption("pcdn-enable", "1");
            corePlayer.setOption("p2p-enable", p2pStr);
            corePlayer.setOption("pcdn-nethandle", String.valueOf(WebSettings.getChromiumHandle()));
        }
    }


    /**
     * apply the super-resolution, as clarity for options.
     */
    protected void applySrOption() {
        if (corePlayer == null) {
            return;
        }
        // The level from the feature config goes to the core as the string option "sr_option".
        int srLevel = VideoFeatureConfig.getClarityLevel();
        corePlayer.setOption("sr_option", String.valueOf(srLevel));
    }

    @Override
    public void start() {
        // An empty URL makes start a no-op, with no timer and no state change.
        if (TextUtils.isEmpty(playerConfig.getUrl())) {
            return;
        }
        // Wi-Fi and Ethernet start at once. On mobile data the update strategy decides: true
        // starts playback and shows the data dialog, false shows the pending state. With no
        // matching network, nothing happens.
        if (BdNetUtils.isWifi() || BdNetUtils.isEthernet()) {
            // start directly on wifi or ethernet.
            onPlaybackStarted();
        } else if (BdNetUtils.isMobile()) {
            // prompt for mobile update
            boolean shouldUpdate = getUpdateStrategy().shouldUpdate();
            if (shouldUpdate) {
                onPlaybackStarted();
                showMobileNetworkDialog();
            } else {
                playerController.getController().showPendingState();
            }
        }
    }

    @Override
    public void onPlaybackStarted() {
        super.onPlaybackStarted();
        // Begins the timer and records the start time after the base class has started playback.
        timerTask.start();
        startTime = System.currentTimeMillis();
    }

    protected void showMobileNetworkDialog() {
        // popup a confirm dialog.
        Context context = getAppContext();
        // The size text can be empty, e.g. with no clarity list or nothing left to download.
        BdNetUtils.showMobileDataDialog(context, getRemainingDataSizeText());
    }

    @Override
    public void pause() {
        super.pause();
        timerTask.cancel();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Reports position, played time and duration before the timer is cancelled.
        getCallbackHelper().onPlayCompleted(getPosition(), getPlayedDuration(), getDuration());
        timerTask.cancel();
    }

    @Override
    public void onPlaybackReset() {
        super.onPlaybackReset();
        timerTask.cancel();
    }

    @Override
    public void resume() {
        super.resume();
        timerTask.start();
    }

    @Override
    public void stop() {
        super.stop();
        timerTask.cancel();
    }

    @Override
    public void release() {
        super.release();
        // The helper is cleared, the timer cancelled, the contexts dropped and the sensor
        // disabled; a later mode switch creates a fresh default helper.
        styleSwitchHelper = null;
        timerTask.cancel();
        contextMap.clear();
        disableOrientationSensor();
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        // Restarts the timer after a seek; the next state change re-syncs it with the controller
        // state.
        timerTask.start();
    }

    /**
     * Reload current video url for video player to play.
     */
    public void reloadCurrentVideo() {
        // Reloads the URL in playerConfig, which may be a resolved PCDN URL or the last clarity
        // choice, then turns auto-play off.
        loadVideo(playerConfig.mVideoUrl);
        super.setAutoPlay(false);
    }


    /**
     * Show the video player in fullscreen.
     *
     * @param fullScreen the fullscreen container: a viewgroup.
     */
    public void setFullScreenContainer(ViewGroup fullScreen) {
        // Layers are cleared before the container changes and refreshed afterwards, then full mode
        // is entered; the orientation listener ignores events while this container is null.
        clearLayers();
        fullScreenContainer = fullScreen;
        getLayerManager().refreshLayers();
        switchToFull();
    }


    /**
     * @return the bdvideo series for video.
     */
    public BdVideoSeries getVideoSeries() {
        return this.videoSeries;
    }

    /**
     * switch to new cloud url, and send the event to layers
     *
     * @param item the item
     */
    public void switchClarity(ClarityUrlList.ClarityItem item) {
        // Without a core player nothing changes, not even the stored clarity choice. The series
        // and its clarity list are assumed non-null.
        if (corePlayer == null) {
            return;
        }

        videoSeries.getClarityList().setCurrentClarityUrl(item);

        // The position is taken before stopping, so it can be stored in the config and sent to the
        // layers, letting playback resume at the same point.
        int curPos = corePlayer.getPosition();
        corePlayer.stopPlayback();

        applyClarityOption(videoSeries);
        setupPlayback(String.valueOf(getPlayerType()), playerConfig.mSourceUrl, playerConfig.mTitle);
        // The new URL is stored before applyPcdnOptions, so the PCDN check uses the new clarity
        // URL rather than the old one.
        playerConfig.mVideoUrl = item.getUrl();
        applyPcdnOptions();
        playerConfig.mPosition = curPos;
        corePlayer.setSource(item.getUrl());

        // The layers receive the chosen item under key 7 and the saved position under key 19.
        VideoEvent event = ComponentEventFactory.create("layer_event_change_clarity");
        event.put(7, item);
        event.put(19, curPos);
        sendEvent(event);
    }

    /**
     * @return the cost of remained data size.
     */
    public String getRemainingDataSizeText() {
        if (videoSeries == null) {
            return "";
        }

        ClarityUrlList clarityUrlList = videoSeries.getClarityList();
        if (clarityUrlList != null && clarityUrlList.size() > 0) {

            float leftProportion;
            // The size is scaled by the unplayed fraction, e.g. position 30000 of 120000 on a 40
            // MB item gives (1 - 0.25) * 40 = 30. When paused or when the duration is 0, the full
            // size is used.
            if (isPlaying() && getDuration() > 0) {
                leftProportion = 1.f - (getPosition() * 1.0f) / getDuration();
                leftProportion = leftProportion * clarityUrlList.getCurrentClarityUrl().getSizeMb();
            } else {
                leftProportion = clarityUrlList.getCurrentClarityUrl().getSizeMb();
            }

            if (leftProportion <= 0) {
                return "";
            }

            // "#.#" keeps at most one decimal and drops a trailing zero, e.g. 12.34 becomes "12.3"
            // and 30.0 becomes "30".
            return (new DecimalFormat("#.#")).format(leftProportion);
        }

        return "";
    }


    /**
     * Parse video type from the ext log of the video series.
     */
    private void parseVideoType(BdVideoSeries videoSeries) {
        String videoTyeStr = videoSeries.getExtLog();
        // An empty ext log leaves videoType unchanged from the previous series.
        if (TextUtils.isEmpty(videoTyeStr)) {
            return;
        }
        try {
            JSONObject videoJSON = new JSONObject(videoTyeStr);
            String type = videoJSON.optString("vType");
            // The same VideoTypes object is reused across series; a missing "vType" key stores ""
            // from optString, while malformed JSON keeps the old value.
            if (videoType == null) {
                videoType = new VideoTypes();
            }
            videoType.vType = type;
        } catch (JSONException e) {
            // ignore a malformed ext log.
        }
    }


    @Override
    protected void onContextAttached(Context context) {

    }

    @Override
    protected void initLayers(Context context, LayerContext layerContext) {
        super.initLayers(context, layerContext);
    }


    public void setUpdateStrategy(IVideoUpdateStrategy strategy) {
        this.updateStrategy = strategy;
    }

    public IVideoUpdateStrategy getUpdateStrategy() {
        // The default is created on first use and kept, so later calls return the same strategy
        // until setUpdateStrategy replaces it.
        if (this.updateStrategy == null) {
            this.updateStrategy = new ControlStrategy();
        }
        return this.updateStrategy;
    }

    /**
     * sync the player state with player controller.
     */
    private void syncTimerWithState() {
        // The timer runs only while the controller reports PLAYING; every other status cancels it.
        if (playerController.getState() == PlayerStatus.PLAYING) {
            timerTask.start();
        } else {
            timerTask.cancel();
        }
    }

    @Override
    public void onPlayerStateChanged(PlayerState state) {
        super.onPlayerStateChanged(state);
        // Each state change re-syncs the timer after the base class has handled the change.
        syncTimerWithState();
    }


    @Override
    public void onOrientationSensorChanged(boolean enabled) {
        super.onOrientationSensorChanged(enabled);
        // Forwards the base class's sensor switch to this player's orientation helper.
        if (enabled) {
            enableOrientationSensor();
        } else {
            disableOrientationSensor();
        }
    }


    @Override
    public CorePlayerCallback getPlayerCallback() {
        return getCallbackHelper();
    }

    public PlayerCallbackDispatcher getCallbackHelper() {
        // Created lazily; the cast assumes any callback already stored is a
        // PlayerCallbackDispatcher, otherwise it throws ClassCastException.
        if (playerCallback == null) {
            playerCallback = new PlayerCallbackDispatcher();
        }
        return (PlayerCallbackDispatcher) playerCallback;
    }

    public void onNightModeChanged(boolean modeOn) {
        VideoEvent event = ComponentEventFactory.create("layer_event_night_model_changed");
        // The night-mode flag travels to the layers under key 17.
        event.put(17, modeOn);
        sendEvent(event);
    }

    /**
     * @param videoType   the network video format
     * @param clarityItem the clarity url cluster item
     * @return the PlayerParams for playing
     */
    protected HashMap<String, String> buildPlayerParams(String videoType, ClarityUrlList.ClarityItem clarityItem) {
        HashMap<String, String> playerParams;
        // A null item or an empty parameter map starts from a new map. Otherwise the item's
        // HashMap is cloned, so the flag added below does not change the item's own map.
        if (clarityItem == null || clarityItem.getParams() == null || clarityItem.getParams().size() <= 0) {
            playerParams = new HashMap<>();
        } else {
            playerParams = (HashMap<String, String>) clarityItem.getParams().clone();
        }

        // Only the exact format "flv" is marked live, e.g. params {a=b} with "mp4" gives {a=b,
        // is_live_video=false}.
        if (TextUtils.equals(videoType, "flv")) {
            playerParams.put("is_live_video", "true");
        } else {
            playerParams.put("is_live_video", "false");
        }

        return playerParams;
    }


    /**
     * apply clarity options for flv videos
     */
    private void applyClarityOption(BdVideoSeries video) {
        if (corePlayer != null) {
            ClarityUrlList clarityList = video.getClarityList();
            // Headers are set only for a non-empty clarity list, using the series format as the
            // video type and the current clarity item's parameters.
            if (clarityList != null && clarityList.size() > 0) {
                String videoType = video.getFormat();
                HashMap<String, String> playerParams = buildPlayerParams(videoType, clarityList.getCurrentClarityUrl());
                if (playerParams != null) {
                    corePlayer.setSourceHeaders(videoType, playerParams);
                }
            }
        }
    }

    /**
     * switch to full-screen on setting.
     *
     * @param direction the direction for screen.
     */
    public void onAutoSwitchFull(int direction) {
        switchToFull();
    }

    public void switchToFull() {
        // The activity goes fullscreen and a ScreenModeEvent(2) is posted before the helper and
        // layers switch. playMode is not changed here; only setFullMode and setPlayMode change it.
        FullScreenUtils.setFullScreen(getActivity(), true);
        EventBusWrapper.post(new ScreenModeEvent(2));

        getCallbackHelper().onBufferEnd();
        // The helper must exist before onSwitchFull, because the field starts null and release
        // clears it.
        ensureStyleSwitchHelper();
        styleSwitchHelper.onSwitchFull();
        sendEvent(ComponentEventFactory.create("layer_event_switch_full"));
        getCallbackHelper().onFullScreenEntered();
    }

    private void ensureStyleSwitchHelper() {
        if (styleSwitchHelper == null) {
            styleSwitchHelper = new DefaultStyleSwitchHelper(this);
        }
    }

    public void onAutoSwitchHalf(int direction) {
        switchToHalf();
    }

    public void switchToHalf() {
        FullScreenUtils.setFullScreen(getActivity(), false);
        // Mirrors switchToFull with ScreenModeEvent(1), and the helper is again ensured before it
        // is called.
        EventBusWrapper.post(new ScreenModeEvent(1));
        getCallbackHelper().onPlayStarted();

        ensureStyleSwitchHelper();
        styleSwitchHelper.onSwitchHalf();
        sendEvent(ComponentEventFactory.create("layer_event_switch_half"));
        getCallbackHelper().onBufferStart();
    }

    /**
     * enable the orientation sensor with conditions.
     */
    public void enableOrientationSensor() {
        // Unlike disableOrientationSensor, this does not check orientationHelper for null, so it
        // needs initHelpers or setOrientationHelper first; sensorEnabled takes whatever
        // enableSensor returns.
        if (orientationHelper.canDetectOrientation()) {
            sensorEnabled = orientationHelper.enableSensor();
        }
    }

    /**
     * disable the orientation sensor.
     */
    public void disableOrientationSensor() {
        // The null check lets release run even when no helper was ever created.
        if (orientationHelper == null) {
            return;
        }
        sensorEnabled = false;
        orientationHelper.disable();
    }

    public OrientationHelper getOrientationHelper() {
        return orientationHelper;
    }

    public void setOrientationHelper(OrientationHelper orientationHelper) {
        this.orientationHelper = orientationHelper;
    }

    public boolean isReverseLandscape() {
        // The last orientation is trusted only while the sensor is on; otherwise the answer is
        // false.
        if (orientationHelper != null && sensorEnabled) {
            return OrientationHelper.isReverseLandscape(orientationHelper.getLastOrientation());
        }
        return false;
    }


    public void setFullMode(boolean flag) {
        if (flag) {
            playMode = "FULL_MODE";
        } else {
            playMode = "HALF_MODE";
        }
    }

    public boolean isFullMode() {
        return TextUtils.equals(playMode, "FULL_MODE");
    }

    public String getPlayMode() {
        return playMode;
    }

    public void setPlayMode(String mode) {
        playMode = mode;
    }

    public boolean isFloatingMode() {
        return TextUtils.equals(playMode, "FLOATING_MODE");
    }

    /**
     * @param locked lock or unlock for orientation.
     */
    public void setOrientationLocked(boolean locked) {
        // Unlocking turns the sensor back on. Locking leaves it running, and the listener simply
        // ignores readings while the lock is set.
        BaseVideoPlayer.orientationLocked = locked;
        if (!locked) {
            enableOrientationSensor();
        }
    }

    public void toggleOrientationLocked() {
        // The lock is static, so toggling on one player flips it for all of them.
        setOrientationLocked(!orientationLocked);
    }

    /**
     * Listen for orientation changes.
     */
    public class OrientationChangeListener implements OrientationHelper.IOrientationChange {
        /**
         * Minimum gap in milliseconds between two automatic mode switches, in either direction.
         */
        private static final int DELAY_TIME = 1000;

        /**
         * One timestamp is shared by both directions, so a switch to full also delays the next
         * switch to half.
         */
        private long lastSwitchTime = 0L;
        private boolean mIsLandscape;
        /**
         * Must see a portrait reading while in half mode before landscape can trigger full, so a
         * device still held sideways after returning to half does not jump straight back to full.
         */
        private boolean portraitArmed;

        @Override
        public void onOrientationChanged(int orientation) {
            // switch to full screen when the device rotates to landscape.
            if (isOrientationLocked() || fullScreenContainer == null || !canAutoRotate()) {
                return;
            }
            // respect the system rotation lock.
            if (OrientationHelper.isSystemOrientationLocked(AppRuntime.getAppContext())) {
                return;
            }
            // switch the mode based on the orientation.
            if (!isFullMode()) {
                mIsLandscape = false;
                if (OrientationHelper.isPortrait(orientation)) {
                    portraitArmed = true;
                }
                // For example, a portrait reading arms the switch, then a landscape reading at
                // 5000 ms with the last switch at 3500 ms gives a gap of 1500 > 1000, so it goes
                // full and disarms. The container must also be visible.
                if (portraitArmed && OrientationHelper.isLandscape(orientation)
                        && fullScreenContainer.getVisibility() == View.VISIBLE
                        && System.currentTimeMillis() - lastSwitchTime > DELAY_TIME) {
                    lastSwitchTime = System.currentTimeMillis();
                    onAutoSwitchFull(0);
                    portraitArmed = false;
                }
            } else {
                portraitArmed = false;
                // Reverse landscape is tested first so that such a reading sets the reversed
                // screen orientation; plain landscape sets the normal one.
                if (OrientationHelper.isReverseLandscape(orientation)) {
                    mIsLandscape = true;
                    ScreenOrientationUtils.setLandscape(getActivity(), true);
                } else if (OrientationHelper.isLandscape(orientation)) {
                    mIsLandscape = true;
                    ScreenOrientationUtils.setLandscape(getActivity(), false);
                } else if (OrientationHelper.isPortrait(orientation) && mIsLandscape
                        && System.currentTimeMillis() - lastSwitchTime > DELAY_TIME) {
                    lastSwitchTime = System.currentTimeMillis();
                    onAutoSwitchHalf(0);
                    mIsLandscape = false;
                }
            }
        }
    }

    protected boolean hasVideoId() {
        return videoSeries != null && !TextUtils.isEmpty(videoSeries.getVid());
    }

    public static boolean isOrientationLocked() {
        return orientationLocked;
    }

    @Override
    public int getPlayerType() {
        // This type is sent as a string to setupPlayback and passed to the PCDN checks in
        // deviceScoreHelper.
        return 1;
    }

    public void setRemote(boolean isRemote) {
        if (corePlayer != null) {
            corePlayer.setRemote(isRemote);
        }
    }

    /**
     * Get the start time of player
     * @return startTime long
     */
    public long getStartTime() {
        return this.startTime;
    }

    /**
     * Returns true here; the orientation listener checks it before any automatic switch, and
     * subclasses may override it.
     */
    protected boolean canAutoRotate() {
        boolean canAutoRotate = true;
        return canAutoRotate;
    }

    protected boolean isPlayerEnabled() {
        boolean enablePlay = true;
        return enablePlay;
    }

    public int indexOfLayer(ILayer layer) {
        // Gives -1 when the layer's view is not a direct child of the layer container.
        return mLayerContainer.indexOfChild(layer.getContentView());
    }

    public int indexOfLayerView(Class viewType) {
        int count = mLayerContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mLayerContainer.getChildAt(i);
            // Matches the exact runtime class only, so a subclass view does not match; the first
            // matching index is returned, or -1 if none matches.
            if (child.getClass() == viewType) {
                return i;
            }
        }
        return -1;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public int getLastDuration() {
        return lastDuration;
    }

    public boolean switchToHalfIfFull() {
        if (isFullMode()) {
            // Passes direction 3 to the automatic half switch and reports whether a switch
            // happened.
            onAutoSwitchHalf(3);
            return true;
        }
        return false;
    }

    private g<Class<? extends IPlayerContext>, IPlayerContext> contextMap = new g<>();

    /**
     * attach(this) runs before the context is stored, and the entry is keyed by the class passed
     * in, not by the context's runtime class.
     */
    public void registerContext(Class<? extends IPlayerContext> contextClass, IPlayerContext context) {
        context.attach(this);
        contextMap.put(contextClass, context);
    }

    public <T extends IPlayerContext> T getContext(Class<T> contextClass) {
        // The stored value is cast to T unchecked, and registerContext never checks that the
        // context is an instance of the key class.
        return (T) contextMap.get(contextClass);
    }
}
