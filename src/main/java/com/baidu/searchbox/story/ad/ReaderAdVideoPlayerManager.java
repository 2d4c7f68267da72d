/*
 * Drives an inline video ad inside the reader: it binds ad data to a view, fills in that view's
 * title, sign and download widgets, and plays the ad's video in the view's player container. The
 * player adapter, the player and the ad being played are static, so every instance shares one
 * player; initAndStartPlayer reuses it for the same ad object and releases and rebuilds it for a
 * different one. View work is posted through UiThreadUtil, and playback only starts on a Wi-Fi
 * connection. Every click path chooses a scheme, invokes it, sets adClicked and reports through
 * the ALS and UBC reporters. The host drives resume, pause, stop and destroy through the object
 * returned by getLifeCycle, and the static release tears the shared player down.
 */
package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.SchemeInvoker;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.view.downloadbtn.NovelNewDownloadButton;
import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.AdTypeMapper;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.common.download.listener.NovelAdDownloadStateChangeListener;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.novel.videoplayeradapter.ScreenLockManager;
import com.baidu.searchbox.novel.videoplayeradapter.factory.VideoPlayerFactory2;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IVideoPlayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.SuffixAdInfo;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoItem;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.VideoPlayerWrapper;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.advert.AdvertConfig;
import com.baidu.searchbox.story.advert.NovelAdAlsReporter;
import com.baidu.searchbox.story.advert.NovelAdUbcReporter;
import com.baidu.searchbox.story.advert.video.NovelAdEndFrameLayer;
import com.baidu.searchbox.story.advert.video.NovelAdVideoPlayer;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper;
import com.baidu.searchbox.story.data.StoryItemData;
import com.baidu.searchbox.story.reader.ReaderDataRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告视频管理器
 */
@Deprecated
public class ReaderAdVideoPlayerManager {
    /**
     * Log tag used by NovelLog calls in this class.
     */
    private static final String TAG = "ReaderAdVideoPlayerManager";

    /**
     * Ad last stored by bindAd or initAndStartPlayer; onPause compares it by reference with
     * playingAdData to decide whether this instance owns the running video.
     */
    private StoryItemData adData;//广告实体
    private View adView;//广告视图

    /**
     * Only assigned when the ad style is "largeVideoDownload" and operate is present; otherwise it
     * stays null and the resume refresh and end-frame button click skip it.
     */
    private NovelNewDownloadButton downloadButton;//下载按钮

    /**
     * Last state pushed through downloadStatusNotifer; initPlayer copies it into each new player
     * adapter, so a rebuilt player starts with the current download state.
     */
    private NovelAdDownloadStateChangeListener.StateEnum downloadState;//下载状态

    /**
     * Chooses the poster loading variant, the show-stat call in bindAd, the player adapter's
     * constructor flag, the download listener and the UBC click report.
     */
    private boolean mIsPiratedAdData = false;  //是否是盗版小说url

    // -----------广告播放器相关----------------

    private static NovelAdVideoPlayer novelAdPlayer;

    /**
     * Shared by all instances; null until the first initPlayer and set back to null only by the
     * static release, not by releasePlayer.
     */
    private static IVideoPlayer videoPlayer;

    /**
     * Ad object the shared player was built for; initAndStartPlayer compares the incoming ad with
     * it by reference to choose between reuse and rebuild.
     */
    private static StoryItemData playingAdData;//当前播放广告数据

    /**
     * Set to the ad's style in initAndStartPlayer and passed to the download state listener when
     * the inner views are built.
     */
    private String adId;//广告id

    /**
     * Last id and view given to bindAdById; onPause clears both while a video is running, so the
     * next bindAdById records the pair afresh.
     */
    private String lastAdId;

    private View lastAdView;

    /**
     * Set true by each click path that invokes a scheme; nothing in this class resets it.
     */
    public static boolean adClicked = false; // 广告是否正在点击(展示)

    /**
     * Reset to 0 on resume, then overwritten with the position ChapterAdvertHelper returns when
     * playback starts.
     */
    public static int seekPosition = 0; // 播放进度

    /**
     * Sticky: initAndStartPlayer only writes it while it is false, so once true it stays true
     * until resetVideoAdFlag is called.
     */
    public static AtomicBoolean videoAdFlag = new AtomicBoolean(false); // 正在播放视频广告

    /**
     * Returns the shared instance itself, so callers can read and change the flag directly.
     */
    public static AtomicBoolean getVideoAdFlag(){
        return videoAdFlag;
    }

    public static void resetVideoAdFlag(){
        videoAdFlag.set(false);
    }

    /**
     * Seeded from the ad's isForce in bindAd and replaced by updateVideoAdState; it selects the
     * last ALS click field and the UBC click variant.
     */
    public boolean isVideoAd = false;  // 当前显示的视频广告是否为强制视频广告


    /**
     * 下载状态通知接口
     */
    public interface DownloadStatusNotifer {
        void onDownloadStateChanged(NovelAdDownloadStateChangeListener.StateEnum state);
    }

    /**
     * Stores the state and forwards it to the current player adapter; when no adapter exists yet,
     * initPlayer applies the stored state later.
     */
    private DownloadStatusNotifer downloadStatusNotifer = new DownloadStatusNotifer() {
        @Override
        public void onDownloadStateChanged(NovelAdDownloadStateChangeListener.StateEnum state) {
            downloadState = state;
            if (novelAdPlayer != null){
                novelAdPlayer.setDownloadState(state);
            }
        }
    };


    /**
     * 生命周期接口
     */
    public interface ReaderAdLifeCycle {
        void onCreate();
        void onResume(View decorateAdView);
        void onPause();
        void onStop();
        void onDestory();
    }

    /**
     * Returns the single callback object the host must drive so the shared player follows the
     * page's lifecycle.
     */
    public ReaderAdLifeCycle getLifeCycle() {
        return lifeCycle;
    }

    private ReaderAdLifeCycle lifeCycle = new ReaderAdLifeCycle() {
        @Override
        public void onCreate() {
        }

        @Override
        public void onResume(View decorateAdView) {
            // The download button UI is refreshed only while the reader repository has current
            // data and a download button was bound.
            if (ReaderDataRepository.getInstance().getCurrentData()!=null) {
                if (downloadButton!=null) {
                    downloadButton.refreshDownloadUiByState();
                }
            }
            // Cleared before resuming; startVideoPlayback then sets it to the helper's resume
            // position if the device is on Wi-Fi.
            seekPosition = 0;
            // Replays initAndStartPlayer with the stored ad and view; nothing happens when either
            // was never stored.
            resumePlayerVideo2();
        }

        @Override
        public void onPause() {
            // onPause 的时候，如果视频广告正在播放的，停掉
            if (videoPlayer != null && !videoPlayer.isPause()) {
                // Clearing the remembered pair makes the next bindAdById with the same id and view
                // record it again instead of falling back to playingAdData.
                lastAdId = null;
                lastAdView = null;
                // The player is shared, so it is only paused when this instance's ad is the one
                // playing; another instance's video keeps running.
                if (adData == playingAdData) {
                    videoPlayer.pause();
                }
            }
        }

        @Override
        public void onStop() {
            // Unlike onPause, stop does not check which instance's ad is playing; the shared
            // player is stopped and marked inactive whenever it is running.
            if (videoPlayer != null && !videoPlayer.isPause()) {
                videoPlayer.stop();
                videoPlayer.setActive(false);
            }
        }

        @Override
        public void onDestory() {
            // Progress is reported only when the processor says the current ad is a video ad.
            if (mAdProcessor != null && mAdProcessor.isVideoAd()) {
                reportVideoProgress();
            }
            EventBusWrapper.unregister(this);
        }
    };

    /**
     * Required collaborator: bindAd returns early, and reportClick and reportVideoProgress report
     * nothing, when it is null.
     */
    ReaderAdViewProcessor mAdProcessor;

    public boolean isPiratedAdData() {
        return mIsPiratedAdData;
    }

    public void setPiratedAdData(boolean isPiratedBook) {
        mIsPiratedAdData = isPiratedBook;
    }

    /**
     * The processor is kept for the checks in bindAd, reportClick, reportVideoProgress and
     * onDestory.
     */
    public ReaderAdVideoPlayerManager(ReaderAdViewProcessor adProcessor){
        mAdProcessor = adProcessor;
    }

    /**
     * 绑定广告数据及View
     */
    public synchronized void bindAd(StoryItemData storyItemData, View adView) {
        // A null view, processor or ad leaves the previous binding untouched.
        if (null == adView || null == mAdProcessor) {
            return;
        }
        if (null == storyItemData) {
            return;
        }
        this.adData = storyItemData;
        this.adView = adView;

        // Only an ad with videoInfo gets the poster, the show-stat change and the poster click;
        // inner views and the root click are bound for every ad that gets this far.
        if (adView != null && adData != null && adData.videoInfo != null) {
            // isForce is only the first value; for forced ads updateVideoAdState replaces it with
            // whether ChapterAdvertHelper still allows an advert.
            isVideoAd = adData.isForce;
            BaseNovelImageView posterView = adView.findViewById(R.id.video_bg);
            AdImageLoader.loadImage(posterView, adData.videoInfo.posterImage, mIsPiratedAdData);
            if (isVideoAd){
                updateVideoAdState(storyItemData);
            } else {
                // Non-forced ads stop the show-stat video timing for pirated books and start it
                // otherwise.
                if (mIsPiratedAdData){
                    ReaderAdShowStatManager.stopVideo();
                } else {
                    ReaderAdShowStatManager.startVideo();
                }
            }
            bindBackgroundClick(storyItemData);
        }

        // Both calls post their work through UiThreadUtil, using the parameters rather than the
        // fields.
        initInnerAdViews(storyItemData, adView);
        bindRootClick(storyItemData, adView);
    }

    /**
     * 点击广告图片
     */
    public void bindBackgroundClick(final StoryItemData storyItemData) {
        // Reads the adView field, so bindAd must have stored the view before this is called.
        BaseNovelImageView posterView = adView.findViewById(R.id.video_bg);
        if (posterView == null) {
            return;
        }
        posterView.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // A poster click does nothing when videoCmd is empty; the deeplink is not
                // considered here, unlike the video and hot-area clicks.
                if (!TextUtils.isEmpty(storyItemData.videoCmd)) {
                    SchemeInvoker.invoke(view.getContext(), storyItemData.videoCmd);
                    adClicked = true;
                    reportClick(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.VIDEO);

                    // 广告点击统计
                    NovelStatLogger.reportAdEvent("novel", "click",
                            "afd", "1498",
                            "adurl", storyItemData.style,
                            AdTypeMapper.getCategoryOfInnerType(storyItemData.style));
                }
            }
        });
    }


    /**
     * 更新广告是否可播放
     */
    public void updateVideoAdState(StoryItemData storyItemData) {
        // A forced ad stays forced only while ChapterAdvertHelper allows it; then the intro text
        // from getAdvertText(true) is shown in ad_intro1.
        isVideoAd = ChapterAdvertHelper.canShowAdvert();
        if (isVideoAd){
            TextView tv = adView.findViewById(R.id.ad_intro1);
            if (tv !=null) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(ChapterAdvertHelper.getAdvertText(true));
            }
        }

        // A forced ad pauses the show-stat video timing; a non-forced one resumes it.
        if (!isVideoAd) {
            ReaderAdShowStatManager.resumeVideo();
        } else {
            ReaderAdShowStatManager.pauseVideo();
        }
    }

    /**
     * 播放器层的 ubc 统计，将视频播放层的广告 ubc 和 als 统计在一起
     */
    public static void logAdShow(StoryItemData storyItemData, boolean first) {
        if (storyItemData == null) {
            return;
        }

        // Screen mode 2 is sent to ALS as "0", any other mode as "1".
        boolean isHorizontal = ReaderManager.getInstance(NovelAppContext.getAppContext())
                .getReaderScreenMode()
                == 2;

        String str;
        String firstFlag;

        // First show: UBC via reportAfdWithAdInfo and ALS trailing fields "1" and "0"; later
        // shows: reportAfdEvent and "" and "1". For example logAdShow(item, false) ends the ALS
        // call with "", "1".
        if (first) {
            NovelAdUbcReporter.reportAfdWithAdInfo("show", "", storyItemData.style);
            str = "0";
            firstFlag = "1";
        } else {
            NovelAdUbcReporter.reportAfdEvent("show", "", storyItemData.style);
            str = "1";
            firstFlag = "";
        }

        // The advert count from getAdvertCount(true) is sent as a string alongside the first ad id
        // from AdDataHelper.
        NovelAdAlsReporter.logAlsEventFull(Als.LogType.SHOW,
                NovelCustomAls.DaPage.NAVIDEO,
                NovelCustomAls.DaArea.VIDEO,
                AdDataHelper.getFirstAdId(),
                isHorizontal ? "0" : "1",
                String.valueOf(ChapterAdvertHelper.getAdvertCount(true)),
                firstFlag,
                str);
    }

    public static void logDetailAdShow(StoryItemData storyItemData) {
        if (storyItemData == null) {
            return;
        }

        // Same orientation rule as logAdShow: screen mode 2 becomes "0", anything else "1".
        boolean isHorizontal = ReaderManager.getInstance(NovelAppContext.getAppContext())
                .getReaderScreenMode()
                == 2;

        // Detail-page show: page NOVELDETAIL, count from getAdvertCount(false), no first flag and
        // "0", followed by the with-info UBC report.
        NovelAdAlsReporter.logAlsEventFull(Als.LogType.SHOW,
                NovelCustomAls.DaPage.NOVELDETAIL,
                NovelCustomAls.DaArea.VIDEO,
                AdDataHelper.getFirstAdId(),
                isHorizontal ? "0" : "1",
                ChapterAdvertHelper.getAdvertCount(false)+"",
                null,
                "0");

        NovelAdUbcReporter.reportAfdWithAdInfo("show", "", storyItemData.style);
    }

    /**
     * 播放器初始化并播放
     */
    public void initAndStartPlayer(final StoryItemData storyItemData, final View adView) {
        // The whole setup runs through UiThreadUtil; any Throwable is logged and the remaining
        // steps are skipped.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (storyItemData == null || adView == null) {
                        return;
                    }

                    boolean isNewVideoAd = false;
                    // Reference comparison: an equal but distinct ad object counts as new and
                    // rebuilds the player.
                    if (playingAdData != storyItemData) {
                        isNewVideoAd = true;
                    }

                    // Stored so a later resume replays this ad and the prepare listener hides the
                    // poster in this view.
                    ReaderAdVideoPlayerManager.this.adData = storyItemData;
                    ReaderAdVideoPlayerManager.this.adView = adView;

                    ViewGroup mFlPlayerContainer = (ViewGroup) adView.findViewById(R.id.layout_player);
                    if (mFlPlayerContainer == null) {
                        return;
                    }

                    Context context = adView.getContext();

                    // No player: create one. Different ad: release and recreate. Same ad on Wi-Fi:
                    // move the running player into this container and return early, skipping data,
                    // listeners and stats. Same ad off Wi-Fi: fall through with the existing
                    // player.
                    if (videoPlayer == null) {
                        initPlayer(context, adView, storyItemData);
                    } else {
                        if (isNewVideoAd) {
                            releasePlayer();
                            initPlayer(context, adView, storyItemData);
                        } else {
                            if (NetWorkUtils.isWifiNetworkConnected()) {
                                // Pausing, reattaching and resuming moves the current video into
                                // the new container without resetting its data or position.
                                videoPlayer.pause();
                                // 重新绑定父容器
                                videoPlayer.attachToContainer(mFlPlayerContainer);
                                videoPlayer.resume();
                                playingAdData = storyItemData;
                                return;
                            }
                        }
                    }

                    if (videoPlayer != null) {
                        // Data and container are set on every path that reaches here, including
                        // the same-ad case off Wi-Fi.
                        videoPlayer.setVideoData(buildVideoWrapper(storyItemData));
                        // 绑定父容器
                        videoPlayer.attachToContainer(mFlPlayerContainer);
                    }

                    if (novelAdPlayer != null) {
                        // The end-frame listener is replaced so end-frame clicks report through
                        // this instance.
                        novelAdPlayer.setEndFrameClickListener(createEndFrameClickListener());
                    }

                    // Kept for the download listener built in initInnerAdViews.
                    adId = storyItemData.style;

                    // Off Wi-Fi nothing is started, so the poster stays visible over the attached
                    // player.
                    if (NetWorkUtils.isWifiNetworkConnected(context)) {

                        // Always passes false, which goes to ChapterAdvertHelper.setAdvertPlaying.
                        startVideoPlayback(false);

                        // Written only while false: it becomes true when the ad is forced and the
                        // helper allows an advert; once true, every later Wi-Fi start records a
                        // shown advert, whichever ad it is.
                        if (!videoAdFlag.get()) {
                            videoAdFlag.set(storyItemData.isForce && ChapterAdvertHelper.canShowAdvert());
                        }

                        if (videoAdFlag.get()){
                            ChapterAdvertHelper.recordAdvertShown();
                        }

                    }

                    if (videoPlayer != null){
                        // A tap on the video opens the deeplink only when one exists and Wi-Fi is
                        // connected, reported as "addetailurl"; otherwise it opens videoCmd, sets
                        // adClicked and reports "adurl"; with both empty nothing happens. The
                        // deeplink branch leaves adClicked as it was.
                        videoPlayer.setVideoClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if(!TextUtils.isEmpty(storyItemData.deeplinkCmd) && NetWorkUtils.isWifiNetworkConnected()) {
                                    SchemeInvoker.invoke(view.getContext(), storyItemData.deeplinkCmd);
                                    reportClick(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.VIDEO);
                                    // 广告点击统计
                                    NovelStatLogger.reportAdEvent("novel", "click",
                                            "afd", "1498",
                                            "addetailurl", storyItemData.style,
                                            AdTypeMapper.getCategoryOfInnerType(storyItemData.style));
                                } else if(!TextUtils.isEmpty(storyItemData.videoCmd)) {
                                    SchemeInvoker.invoke(view.getContext(), storyItemData.videoCmd);
                                    adClicked = true;
                                    reportClick(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.VIDEO);
                                    // 广告点击统计
                                    NovelStatLogger.reportAdEvent("novel", "click",
                                            "afd", "1498",
                                            "adurl", storyItemData.style,
                                            AdTypeMapper.getCategoryOfInnerType(storyItemData.style));
                                }

                            }
                        });
                    }


                    // 视频准备好后隐藏封面
                    if(novelAdPlayer !=null){
                        // The poster is looked up through the adView field when the video is
                        // prepared, so it is hidden in whatever view was stored last.
                        novelAdPlayer.setOnPlayPrepareListener(new NovelAdVideoPlayer.OnPlayPrepareListener() {
                            @Override
                            public void onPrepare() {
                                // 将视频背景图片隐藏，只留播放层
                                View posterView = ReaderAdVideoPlayerManager.this.adView.findViewById(R.id.video_bg);
                                if (posterView != null) {
                                    posterView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (Throwable t) {
                    NovelLog.d(TAG, "initAndStart player error:" + t.getMessage());
                }

            }
        });
    }

    /**
     * Turns on autoplay and the screen lock and tells ChapterAdvertHelper the advert page is open
     * before asking it for the position to play from.
     */
    private void startVideoPlayback(boolean isNewVideoAd) {
        videoPlayer.setAutoPlay(true);
        ScreenLockManager.setScreenLock(true);

        ChapterAdvertHelper.openAdvertPage(videoPlayer.getVideoInfo());
        ChapterAdvertHelper.setAdvertPlaying(isNewVideoAd);

        // A negative position is played from 0 but still stored in seekPosition; for example -1
        // stores -1 and plays from 0.
        final int position = ChapterAdvertHelper.getVideoDuration(videoPlayer.getVideoInfo());
        seekPosition = position;
        seekAndPlay(position >= 0 ? position : 0);

    }

    private void seekAndPlay(int position) {
        // A paused player seeks and then resumes; otherwise the screen lock is set again, the
        // player is started and then seeks.
        if (videoPlayer.isPause()){
            videoPlayer.seekTo(position);
            videoPlayer.resume();
        } else {
            ScreenLockManager.setScreenLock(true);
            videoPlayer.start();
            videoPlayer.seekTo(position);
        }
    }

    /**
     * Maps the end-frame section to an ALS area; section 3 from the detail side also clicks the
     * bound download button. Unknown sections report nothing but still set adClicked.
     */
    private NovelAdEndFrameLayer.OnAdEndFrameClickListener createEndFrameClickListener() {
        return new NovelAdEndFrameLayer.OnAdEndFrameClickListener() {
            @Override
            public void onAdEndFrameClick(int section, boolean fromDetail) {
                NovelCustomAls.DaArea area = null;
                // section：1 图标，2 用户名，3 按钮，4 热区
                switch (section) {
                    case 1:
                        area = NovelCustomAls.DaArea.TAIL_ICON;
                        break;
                    case 2:
                        area = NovelCustomAls.DaArea.TAIL_USERNAME;
                        break;
                    case 3:
                        area = NovelCustomAls.DaArea.TAIL_BUTTON;
                        if (fromDetail){
                            if (downloadButton != null) {
                                downloadButton.performClick();
                            }
                        }

                        break;
                    case 4:
                        area = NovelCustomAls.DaArea.TAIL_HOTAREA;
                        break;
                    default:
                        break;
                }

                if (area != null){
                    reportClick(NovelCustomAls.DaPage.FEEDPAGE_TAIL, area);
                }

                //点击的时候设置播放器状态
                adClicked = true;
            }
        };
    }

    /**
     * Replays initAndStartPlayer with the stored ad and view; the onResume lifecycle step calls
     * this after resetting seekPosition.
     */
    public void resumePlayerVideo2() {
        if (adData!=null && adView!=null){
            NovelLog.e(TAG, "resumePlayerVideo()");
            initAndStartPlayer(this.adData, this.adView);
        }
    }

    /**
     * 根据广告Id绑定数据
     */
    public void bindAdById(String adId, View adView) {
        // An empty id or null view leaves the remembered pair unchanged.
        if(TextUtils.isEmpty(adId) || adView == null){
            return;
        }

        // The cached ad is preferred; only the same id and the same view as the previous call,
        // with a cache miss, fall back to playingAdData. For example calling twice with "a" and
        // view v after the cache entry is gone reuses the playing ad, so the player resumes
        // instead of being rebuilt.
        StoryItemData storyItemData = AdDataCache.getInstance().getLargeVideoInfo(adId);
        if (this.lastAdId != null && this.lastAdView != null){
            if (this.lastAdId.equals(adId) && this.lastAdView == adView) {
                if (storyItemData == null && playingAdData != null) {
                    storyItemData = playingAdData;
                }
            } else {
                this.lastAdId = adId;
                this.lastAdView = adView;
            }
        } else {
            this.lastAdId = adId;
            this.lastAdView = adView;
        }
        // A null ad here makes initAndStartPlayer return without doing anything.
        initAndStartPlayer(storyItemData, adView);
    }

    /**
     * 上报视频播放进度
     */
    private void reportVideoProgress() {
        // Reports the player's position and duration as strings; nothing is reported without a
        // player, processor or bound ad.
        IVideoPlayer player = videoPlayer;
        if (player == null || mAdProcessor == null || adData == null) {
            return;
        }

        NovelAdAlsReporter.logAlsVideoCompleted(String.valueOf(player.getPosition()),
                String.valueOf(videoPlayer.getDuration()), "");
    }

    /**
     * 刷新封面
     */
    public void refreshPoster(boolean isPirated) {
        // Returns early when the bound ad has no poster URL; otherwise reloads the image in the
        // stored view's poster.
        if(adData == null || adData.videoInfo == null || TextUtils.isEmpty(adData.videoInfo.posterImage)){
            return ;
        }
        BaseNovelImageView posterView = adView.findViewById(R.id.video_bg);
        posterView.setImage(adData.videoInfo.posterImage);
    }

    /**
     * 释放播放器资源
     */
    public void releasePlayer() {
        // Stops, detaches and releases the player but keeps the static reference and
        // playingAdData; initAndStartPlayer replaces both right after calling this.
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.detachFromContainer();
            videoPlayer.release();
        }

    }

    /**
     * Builds a one-item playlist with index 0 selected, plus the banner data for the end frame; an
     * ad without videoInfo yields a wrapper with none of these fields set.
     */
    private VideoPlayerWrapper buildVideoWrapper(StoryItemData storyItemData) {
        VideoPlayerWrapper wrapper = new VideoPlayerWrapper();

        StoryItemData.AdVideoInfo info = storyItemData.videoInfo;
        if (info != null){
            wrapper.setVid(info.videoId);
            wrapper.setPoster(info.posterImage);

            List<VideoItem> list = new ArrayList<VideoItem>(1);
            VideoItem item = new VideoItem();
            item.setTotalLength(info.videoTime);
            item.setVideoType(info.mType);
            // The wrapper's video type is the ad's style, while the item's type comes from the
            // video info.
            wrapper.setVideoType(storyItemData.style);
            item.setTitle(info.mTitle);
            item.setPlayUrl(info.mVideoUrl);
            item.setSourceUrl(info.mPageUrl);
            list.add(item);
            wrapper.setVideoList(list);
            wrapper.setSelectedIndex(0);

            SuffixAdInfo suffixInfo = new SuffixAdInfo();
            suffixInfo.setImage(info.bannerIcon);
            suffixInfo.setTitle(info.bannerBrandName);
            suffixInfo.setButtonText(info.bannerButtonText);
            suffixInfo.setButtonScheme(info.bannerButtonScheme);
            // The deeplink goes with the banner data so the end frame has it as well as the banner
            // button scheme.
            suffixInfo.setDeeplinkCmd(storyItemData.deeplinkCmd);

            wrapper.setSuffixAdInfo(suffixInfo);

            // 给视频层设置扩展参数
            wrapper.setExt(AdDataHelper.getFirstAdId());
        }

        return wrapper;
    }

    /**
     * 初始化播放器
     */
    private void initPlayer(Context context, View adView, StoryItemData storyItemData) {
        // The static end-frame switch is set before the adapter is created.
        NovelAdVideoPlayer.endFrameEnabled = true;
        novelAdPlayer = new NovelAdVideoPlayer(mIsPiratedAdData);
        // The adapter is wrapped by the factory-built player; both static references are replaced.
        videoPlayer = VideoPlayerFactory2.createPlayer(adView.getContext(), novelAdPlayer);
        //给播放器设置当前的下载状态
        if (novelAdPlayer != null){
            novelAdPlayer.setDownloadState(downloadState);
        }
        // Recording the ad here lets a later call with the same object reuse this player.
        playingAdData = storyItemData;
    }

    /**
     * 初始化内部广告的各个view
     */
    private void initInnerAdViews(final StoryItemData storyItemData, final View adView) {
        // Posted through UiThreadUtil; a Throwable is printed and the remaining views are left as
        // they were.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (adView == null || storyItemData == null) {
                        return;
                    }

                    Context context = adView.getContext();
                    Resources res = context.getResources();

                    // title
                    TextView title = adView.findViewById(R.id.inner_ad_title);
                    // The title is set and made clickable only when the ad has a title; its click
                    // passes fromDetail false, so handleAdClick prefers videoCmd when off Wi-Fi.
                    if (title != null && !TextUtils.isEmpty(storyItemData.mTitle)) {
                        title.setText(storyItemData.mTitle);
                        title.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         // An end frame visible at click time reports the tail
                                         // page; otherwise the detail page.
                                         if (isEndFrameLayerVisible()) {
                                             handleAdClick(storyItemData,
                                                     NovelCustomAls.DaPage.FEEDPAGE_TAIL,
                                                     NovelCustomAls.DaArea.TITLE,
                                                     false);
                                         } else {
                                             handleAdClick(storyItemData,
                                                     NovelCustomAls.DaPage.NOVELDETAIL,
                                                     NovelCustomAls.DaArea.TITLE,
                                                     false);
                                         }

                                     }
                                 }
                        );
                    }

                    // 广告头图,作者/广告主名称,标签
                    NovelAdInnerSignView signView = adView.findViewById(R.id.inner_ad_sign);

                    // A name click passes fromDetail true; the sign-click callback does nothing.
                    if (signView != null) {
                        // 名称
                        signView.setAdName(storyItemData.mName);
                        // 监听
                        signView.setListener(new NovelAdInnerSignView.Listener() {
                            @Override
                            public void onNameClick() {
                                if (isEndFrameLayerVisible()) {
                                    handleAdClick(storyItemData,
                                            NovelCustomAls.DaPage.FEEDPAGE_TAIL,
                                            NovelCustomAls.DaArea.TAIL_USERNAME,
                                            true);
                                } else {
                                    handleAdClick(storyItemData,
                                            NovelCustomAls.DaPage.NOVELDETAIL,
                                            NovelCustomAls.DaArea.USERNAME,
                                            true);
                                }
                            }

                            @Override
                            public void onSignClick() {
                            }
                        });
                    }

                    //下载按钮
                    if (storyItemData != null && "largeVideoDownload".equals(storyItemData.style)
                            && storyItemData.operate != null) {
                        downloadButton = adView.findViewById(R.id.tv_download);

                        // 这边需要先手动通知一下广告的状态
                        if (downloadStatusNotifer != null){
                            // A null notification clears downloadState and the adapter's state
                            // before the button's listener reports the real one.
                            downloadStatusNotifer.onDownloadStateChanged(null);
                        }

                        downloadButton.setNormalTextColor(res.getColor(R.color.novel_video_ad_btn_text_white));
                        downloadButton.setDownloadColor(res.getColor(R.color.novel_color_EE6420_SOLID));
                        downloadButton.setConerRadius(res.getDimensionPixelOffset(R.dimen.novel_dimens_4dp));
                        downloadButton.setInitBackground(res.getDrawable(R.drawable.novel_button_radius_red_border_shape));
                        downloadButton.setInitTextColor(res.getColor(R.color.novel_color_EE6420_download));
                        downloadButton.setVisibility(View.VISIBLE);

                        // 副标题
                        TextView subTitle = adView.findViewById(R.id.tv_download_desc);
                        subTitle.setVisibility(View.VISIBLE);
                        // Falls back to "ad_apk" when the ad has no APK name.
                        String filename = "ad_apk";
                        if (!TextUtils.isEmpty(storyItemData.mApkName)) {
                            filename = storyItemData.mApkName;
                        }

                        // The subtitle text and click are set only when a description text exists;
                        // its click passes fromDetail true.
                        if (storyItemData.operate.desc != null){
                            if (!TextUtils.isEmpty(storyItemData.operate.desc.text)) {
                                subTitle.setText(storyItemData.operate.desc.text);
                                subTitle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (isEndFrameLayerVisible()) {
                                            handleAdClick(storyItemData,
                                                    NovelCustomAls.DaPage.FEEDPAGE_TAIL,
                                                    NovelCustomAls.DaArea.SUB_TITLE,
                                                    true);
                                        } else {
                                            handleAdClick(storyItemData,
                                                    NovelCustomAls.DaPage.NOVELDETAIL,
                                                    NovelCustomAls.DaArea.SUB_TITLE,
                                                    true);
                                        }
                                    }
                                });

                            }
                        }

                        if (storyItemData.operate.button != null) {
                            if (!TextUtils.isEmpty(storyItemData.operate.button.text)) {
                                downloadButton.setText(storyItemData.operate.button.text);
                            }

                            // The item's document id wins; the operate's document id is used only
                            // when the item's is empty.
                            downloadButton.setDownloadUri(
                                    storyItemData.mDownloadUrl,
                                    (!TextUtils.isEmpty(storyItemData.mDocId)) ? storyItemData.mDocId
                                            : storyItemData.operate.docId, filename, "");

                        }

                        // The listener receives the current adId, set by initAndStartPlayer, and
                        // the notifier that forwards state into the player adapter.
                        downloadButton.setStateChangeListener(AdvertConfig.createDownloadListener(
                                        mIsPiratedAdData,
                                        adId,
                                        "bottomdownload",
                                        downloadStatusNotifer));

                        // The button's own click only reports the ALS click; the download itself
                        // is left to the button.
                        downloadButton.setDownloadBtnOnClickListener(new NovelNewDownloadButton.DownLoadBtnClickListener() {
                            @Override
                            public void onBtnClick() {
                                if (isEndFrameLayerVisible()) {
                                    reportClick(NovelCustomAls.DaPage.FEEDPAGE_TAIL, NovelCustomAls.DaArea.TAIL_BUTTON);
                                } else {
                                    reportClick(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.BUTTON);
                                }
                            }
                        });
                    }

                } catch (Throwable t) {
                    t.printStackTrace();
                }

            }
        });
    }

    /**
     * Posted with 100 as the delay argument; rebuilds the inner views from the stored ad and view,
     * then passes the mode to the player adapter.
     */
    public void onNightModeChanged(final boolean isNightMode) {
        UiThreadUtil.runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           initInnerAdViews(adData, adView);
                                           if (novelAdPlayer != null) {
                                               novelAdPlayer.onNightModeChanged(isNightMode);
                                           }
                                       }
                                   }
                , 100);
    }

    /**
     * The root hot area routes clicks through handleAdClick with fromDetail true, so a deeplink is
     * used whether or not Wi-Fi is connected.
     */
    private void bindRootClick(final StoryItemData storyItemData, final View adView) {

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView == null) {
                    return;
                }

                View rootView = adView.findViewById(R.id.layout_ad_video_root);
                // 侦听点击区域
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The page and area are picked when the click happens, from whether the
                        // end frame is visible then.
                        if (isEndFrameLayerVisible()) {
                            handleAdClick(storyItemData,
                                    NovelCustomAls.DaPage.FEEDPAGE_TAIL,
                                    NovelCustomAls.DaArea.TAIL_HOTAREA,
                                    true);
                        } else {
                            handleAdClick(storyItemData,
                                    NovelCustomAls.DaPage.NOVELDETAIL,
                                    NovelCustomAls.DaArea.HOT_AREA,
                                    true);
                        }

                    }
                });

            }
        });

    }

    /**
     * 处理广告点击事件
     */
    private void handleAdClick(StoryItemData storyItemData,
                               NovelCustomAls.DaPage daPage,
                               NovelCustomAls.DaArea daArea,
                               boolean fromDetail) {
        // An ad without videoInfo ignores the click.
        if (storyItemData == null || storyItemData.videoInfo == null) {
            return;
        }
        String scheme = "";
        // With a deeplink: fromDetail or Wi-Fi uses it, otherwise videoCmd. Without one:
        // fromDetail uses the banner button scheme, otherwise videoCmd. For example a title click
        // off Wi-Fi with a deeplink opens videoCmd.
        if (!TextUtils.isEmpty(storyItemData.deeplinkCmd)) {
            if (fromDetail || NetWorkUtils.isWifiNetworkConnected()) { // 点击按钮/详情区域无条件调起deeplink，否则在无Wifi条件下即使有deeplinkCmd也用videoCmd
                scheme = storyItemData.deeplinkCmd;
            } else {
                scheme = storyItemData.videoCmd;
            }
        } else if (fromDetail) {
            scheme = storyItemData.videoInfo.bannerButtonScheme;
        } else {
            scheme = storyItemData.videoCmd;
        }

        // An empty scheme ends the click with no report and no adClicked change.
        if (TextUtils.isEmpty(scheme)) {
            return;
        }

        NovelAppContext.getInstance().invokeScheme(NovelAppContext.getAppContext(), scheme, true);
        adClicked = true;
        reportClick(daPage, daArea);

        // Detail-area clicks report "addetailurl", other clicks "adurl".
        String btype = "";
        if (fromDetail) {
            btype = "addetailurl";
        } else {
            btype= "adurl";
        }
        ReaderAdShowStatManager.recordClickArea(NovelCustomAls.DaArea.BUTTON);

        // Pirated books use the encoded chapter report; otherwise forced video ads use
        // reportAfdEvent and the rest reportAfdWithAdInfo.
        if (mIsPiratedAdData) {
            NovelAdUbcReporter.reportEncodeAdChapter("click", btype);
        } else if (isVideoAd){
            NovelAdUbcReporter.reportAfdEvent("click", btype, storyItemData.style);
        } else {
            NovelAdUbcReporter.reportAfdWithAdInfo("click", btype, storyItemData.style);
        }
    }

    private void reportClick(NovelCustomAls.DaPage daPage, NovelCustomAls.DaArea daArea) {
        // Screen mode 2 is sent as "0", any other as "1"; the last ALS field is "1" for forced
        // video ads and "0" otherwise.
        boolean isHorizontal = ReaderManager.getInstance(NovelAppContext.getAppContext())
                .getReaderScreenMode() == 2;

        // Without a processor neither the ALS click nor the click URLs are sent.
        if (mAdProcessor == null){
            return;
        }

        NovelAdAlsReporter.logAlsEventFull(Als.LogType.CLICK, daPage, daArea, "", isHorizontal ? "0" : "1",null, null, isVideoAd ? "1" : "0");

        // AdLogger sends its click URLs after every reported click.
        AdLogger.sendClickUrls();

        if (daArea != NovelCustomAls.DaArea.BUTTON) {
            ReaderAdShowStatManager.recordClickArea(NovelCustomAls.DaArea.BUTTON);
        }
    }

    /**
     * Clears the adapter's callback, then stops and releases the player and drops it with
     * playingAdData, so the next initAndStartPlayer creates a fresh one.
     */
    public static void release() {
        if (novelAdPlayer != null) {
            novelAdPlayer.setCallback(null);
        }

        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
            videoPlayer = null;
            playingAdData = null;
        }

    }

    /**
     * True only when an adapter exists and reports its end frame as shown; click handlers use it
     * to pick the tail page and areas.
     */
    public boolean isEndFrameLayerVisible() {
        if (novelAdPlayer != null && novelAdPlayer.isEndFrameLayerVisible()) {
            return true;
        }
        return false;
    }
}
