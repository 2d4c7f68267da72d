/*
 * Drives one shared inline video player for novel chapter ads. bindAd connects the ad's cover,
 * title, sign, detail-button and download-button views to a listener. bindAdById and refreshAd
 * post playVideo to the UI thread, which creates, reuses or rebuilds the player and attaches it to
 * the layout_player container. The player, its layer adapter, the current ad, the source, the
 * listener, the cover view and both button views are static, so every manager instance and the
 * static resume, pause, stop and release calls act on the same playback. The cover view's Boolean
 * tag records whether the start callback and the delayed button animation have already fired for
 * the current run.
 */
package com.baidu.searchbox.novel.ad.video.hv;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnViewBitmap;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.ad.video.NovelAdVideoUtils;
import com.baidu.searchbox.novel.ad.video.hv.handler.AdEndFrameHandler;
import com.baidu.searchbox.novel.ad.video.hv.handler.AdMaskHandler;
import com.baidu.searchbox.novel.ad.video.hv.handler.AdPlayerHandler;
import com.baidu.searchbox.novel.ad.video.hv.converter.AdPlayerDataConverter;
import com.baidu.searchbox.novel.ad.video.hv.widget.NovelAdHvCoverView;
import com.baidu.searchbox.novel.common.download.NovelAdDownloadAbility;
import com.baidu.searchbox.novel.common.download.NovelAdDownloadAbilityUtils;
import com.baidu.searchbox.novel.videoplayeradapter.ScreenLockManager;
import com.baidu.searchbox.novel.videoplayeradapter.factory.VideoPlayerFactory2;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IVideoPlayer;
import com.baidu.searchbox.story.ad.AdDataCache;
import com.baidu.searchbox.story.chapteradvert.ChapterAdvertHelper;
import com.baidu.searchbox.story.data.StoryItemData;

import java.util.concurrent.atomic.AtomicBoolean;

public class NovelAdHvPlayerManager {

    /**
     * Static, so the single player outlives any manager object; null until the first playVideo
     * creates it, and null again after release.
     */
    private static IVideoPlayer player;
    private static Listener listener;
    private static StoryItemData currentAd;
    private static NovelAdHvVideoPlayerAdapter layerAdapter;


    /**
     * Set in playVideo for a forced ad when auto-play is enabled. It stays true until
     * resetAutoPlayPending clears it, so later starts of a new player keep calling onAutoPlay
     * instead of checking the condition again.
     */
    public static AtomicBoolean autoPlayPending = new AtomicBoolean(false);
    public static AtomicBoolean getAutoPlayPending() {
        return autoPlayPending;
    }

    public static void resetAutoPlayPending() {
        autoPlayPending.set(false);
    }

    /**
     * Its tag holds a Boolean. bindAd and stopPlayback with callback set it to false; playVideo
     * sets it to true once it has fired onVideoStart for the current run.
     */
    private static NovelAdHvCoverView coverView;
    private static NovelAdInnerDetailBtnView innerDetailBtnView;
    private static NovelAdInnerDownloadBtnView innerDownloadBtnView;
    /**
     * The pending delayed task that starts the button colour animation. setHandlerEvent replaces
     * it, and a night-mode change or resetHandlerEvent cancels it.
     */
    private static Handler btnHandler;
    private static Runnable btnRunnable;
    /**
     * Per instance, unlike the static fields; refreshAd compares its view against this to decide
     * whether to act.
     */
    private View rootView;
    private View innerAdRootLayout;
    private NovelAdInnerTitleView titleView;
    private NovelAdInnerSignView signView;

    /**
     * Passed to every handler, and decides whether the mask layer's start and stop callbacks hide
     * and show the cover view.
     */
    private boolean isLegal = false;

    public NovelAdHvPlayerManager(boolean legal) {
        isLegal = legal;
    }

    private static String adSource;
    /**
     * Replaces the shared listener with a new AdPlayerHandler for this ad and source, then finds
     * each sub-view under view and routes its clicks to that listener; it does not start playback.
     * It returns with nothing changed if view or data is null. If the ad has no videoInfo, it
     * returns after setting the listener, source, root and current ad, leaving the views unwired.
     */
    public synchronized void bindAd(StoryItemData data, View view, String source){
        if (view == null || data == null) {
            return;
        }
        listener = new AdPlayerHandler(isLegal,data,source);
        adSource = source;
        rootView = view;
        currentAd = data;

        if (rootView == null || currentAd == null || currentAd.videoInfo == null) {
            return;
        }

        // Every view is looked up by id and is optional; a layout without one of them just skips
        // that part.
        innerAdRootLayout = rootView.findViewById(R.id.inner_ad_root_layout);
        if (innerAdRootLayout != null) {
            innerAdRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            });
        }
        // cover view
        NovelAdHvCoverView coverViewBitmap = rootView.findViewById(R.id.cover_view_bitmap);
        // The bitmap variants only receive content, never click handlers. The tag on the live
        // cover view is reset to false so the next playVideo treats the run as a first start.
        coverView = rootView.findViewById(R.id.cover_view);
        if (coverView != null) {
            coverView.setTag(false);
        }
        if (coverViewBitmap != null) {
            coverViewBitmap.setCoverImageUrl(isLegal,currentAd.videoInfo.coverUrl);
        }
        if (coverView != null) {
            coverView.setCoverImageUrl(isLegal,currentAd.videoInfo.coverUrl);
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCoverClick();
                    }
                }
            });
        }
        // title
        NovelAdInnerTitleView titleViewBitmap = rootView.findViewById(R.id.inner_ad_title_bitmap);
        titleView = rootView.findViewById(R.id.inner_ad_title);
        if (titleViewBitmap != null) {
            titleViewBitmap.setAdTitle(currentAd.mTitle);
        }
        if (titleView != null) {
            titleView.setAdTitle(currentAd.mTitle);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTitleClick();
                    }
                }
            });
        }
        // sign
        NovelAdInnerSignView signViewBitmap = rootView.findViewById(R.id.inner_ad_sign_bitmap);
        signView = rootView.findViewById(R.id.inner_ad_sign);
        if (signViewBitmap != null) {
            signViewBitmap.setAdName(currentAd.mName);
        }
        if (signView != null) {
            signView.setAdName(currentAd.mName);
            // A click on the name goes to onSignClick, but a click on the sign maps to onAdClick,
            // the same as the root layout.
            signView.setListener(new NovelAdInnerSignView.Listener() {
                @Override
                public void onNameClick() {
                    if (listener != null) {
                        listener.onSignClick();
                    }
                }
                @Override
                public void onSignClick() {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            });
        }
        // btn：detail
        innerDetailBtnView = rootView.findViewById(R.id.inner_detail_btn_view);
        if (innerDetailBtnView != null) {
            innerDetailBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDetailBtnClick();
                    }
                }
            });
            // A night-mode switch cancels any pending colour animation and drops the handler, so
            // the animation won't start for this run unless setHandlerEvent posts it again.
            innerDetailBtnView.setCallback(new NovelAdInnerDetailBtnView.Callback() {
                @Override
                public void onNightModeChanged() {
                    if (btnHandler != null && btnRunnable != null) {
                        btnHandler.removeCallbacks(btnRunnable);
                    }
                    btnHandler = null;
                }
            });
        }
        // btn：download
        NovelAdInnerDownloadBtnViewBitmap innerDownloadBtnViewBitmap = rootView.findViewById(R.id.inner_download_btn_view_bitmap);
        innerDownloadBtnView = rootView.findViewById(R.id.inner_download_btn_view);
        if (innerDownloadBtnView != null) {
            // The subtitle is optional: title stays null when operate or its subTitle is absent,
            // and the same value goes to the bitmap button.
            String title = null;
            if (currentAd.operate != null && currentAd.operate.subTitle != null) {
                title = currentAd.operate.subTitle.text;
            }
            // 下载状态
            NovelAdDownloadAbility ability = NovelAdDownloadAbilityUtils.getDownloadAbility(
                    currentAd.mApkName, currentAd.mDocId, currentAd.mDownloadUrl, source, title);
            // The ability is built from the ad's package name, document id, download URL, source
            // and subtitle, handed to the button, then asked to pre-check its download state.
            innerDownloadBtnView.setDownloadMode(ability);
            ability.preCheckDownloadState();
            innerDownloadBtnView.setListener(new NovelAdInnerDownloadBtnView.Listener() {
                @Override
                public void onSubTitleClick() {
                    if (listener != null) {
                        listener.onDownloadClick();
                    }
                }
                @Override
                public void onDownloadBtnClick() {
                    if (listener != null) {
                        listener.onDownloadBtnClick();
                    }
                }
            });
            if (innerDownloadBtnViewBitmap != null) {
                innerDownloadBtnViewBitmap.setDownloadBtnSubTitle(title);
            }
            innerDownloadBtnView.setCallback(new NovelAdInnerDownloadBtnView.Callback() {
                @Override
                public void onNightModeChanged() {
                    if (btnHandler != null && btnRunnable != null) {
                        btnHandler.removeCallbacks(btnRunnable);
                    }
                    btnHandler = null;
                }
            });
        }
    }

    /**
     * Takes one of three paths. With no player yet, it creates one. With a player but a different
     * ad object, it stops, resets and releases the old player and builds a new player and adapter.
     * With the same ad, it resumes or restarts in place and returns. The first two paths go on to
     * load the ad data, install the mask and end-frame handlers, and start muted, but only on
     * Wi-Fi. Any exception is logged and not rethrown.
     */
    private void playVideo(StoryItemData ad, View view) {
        if (ad == null || view == null) {
            return;
        }

        try {
            // Returns with nothing changed when the view has no player container.
            ViewGroup playerLayer = view.findViewById(R.id.layout_player);
            if (playerLayer == null) {
                return;
            }

            // Compared by reference, so an equal but separately loaded ad still counts as
            // different and rebuilds the player.
            boolean isDiffAd = currentAd != ad;
            currentAd = ad;
            rootView = view;

            // 首次播放：通知监听并延迟启动按钮变色动画
            if (coverView != null) {
                // Fires onVideoStart and schedules the button animation once per run: the tag
                // becomes true here and returns to false only in bindAd or in stopPlayback with
                // callback. A null or non-Boolean tag skips this step.
                Object obj = coverView.getTag();
                if (obj != null && obj instanceof Boolean) {
                    boolean isPlaying = (boolean) obj;
                    if (!isPlaying) {
                        coverView.setTag(true);
                        if (listener != null) {
                            listener.onVideoStart();
                        }
                        setHandlerEvent();
                    }
                }
            }

            // Each player gets a new adapter, so the static layerAdapter used below always belongs
            // to the current player.
            if (player == null) {
                layerAdapter = new NovelAdHvVideoPlayerAdapter();
                player = VideoPlayerFactory2.create(NovelAppContext.getAppContext(), layerAdapter);
            } else {
                if (isDiffAd) { // different AD, destroy old player
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    player.reset();
                    player.release();
                    // recreate
                    layerAdapter = new NovelAdHvVideoPlayerAdapter();
                    player = VideoPlayerFactory2.create(NovelAppContext.getAppContext(), layerAdapter);
                } else { // same AD
                    // The same ad is already playing, so there is nothing to do.
                    if (player.isPlaying()) {
                        return;
                    }
                    // Off Wi-Fi, the same-ad path does nothing, not even attaching. A completed
                    // video is reattached to the container but not restarted.
                    if (NetWorkUtils.isWifiNetworkConnected()) {
                        player.attachToContainer(playerLayer);
                        if (player.isComplete()) {
                            return;
                        }
                        // Paused: refreshes the saved progress, seeks there and resumes.
                        if (player.isPause()) { // 暂停恢复
                            NovelAdVideoUtils.updateProgress(player.getPlayerWrapper());
                            int time = NovelAdVideoUtils.getProgress(player.getPlayerWrapper());
                            player.seekTo(time);
                            player.resume();
                        } else {
                            player.setMute(true);
                            ScreenLockManager.setLocked(true);
                            NovelAdVideoUtils.updateProgress(player.getPlayerWrapper());
                            int time = NovelAdVideoUtils.getProgress(player.getPlayerWrapper());
                            player.setVideoData(AdPlayerDataConverter.convert(currentAd, adSource));
                            layerAdapter.setMaskCallbacks(new AdMaskHandler(isLegal,currentAd,adSource),new NovelAdHvMaskLayer.PlayerStateCallback() {
                                @Override
                                public void onPlayStart() {
                                    if (isLegal) {
                                        if (coverView != null) {
                                            coverView.setVisibility(View.GONE);
                                        }
                                    }
                                }

                                @Override
                                public void onPlayStop() {
                                    if (isLegal) {
                                        if (coverView != null) {
                                            coverView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                            layerAdapter.setEndFrameListener(new AdEndFrameHandler(isLegal,currentAd,adSource));
                            player.start();
                            // The seek comes after start; with a time of 0 the video simply plays
                            // from the beginning.
                            if (time > 0) {
                                player.seekTo(time);
                            }
                        }
                    }
                    return;
                }
            }

            // Data and handlers are set even off Wi-Fi; only the attach and start below depend on
            // Wi-Fi.
            player.setVideoData(AdPlayerDataConverter.convert(currentAd, adSource));
            layerAdapter.setMaskCallbacks(new AdMaskHandler(isLegal,currentAd,adSource), new NovelAdHvMaskLayer.PlayerStateCallback() {
                @Override
                public void onPlayStart() {
                    if (isLegal) {
                        if (coverView != null) {
                            coverView.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onPlayStop() {
                    if (isLegal) {
                        if (coverView != null) {
                            coverView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            layerAdapter.setEndFrameListener(new AdEndFrameHandler(isLegal,currentAd,adSource));

            if (NetWorkUtils.isWifiNetworkConnected()) {
                if (player != null) {
                    // 自动播放功能处理
                    if (!autoPlayPending.get()) {
                        autoPlayPending.set(ad.isForce && ChapterAdvertHelper.isAutoPlayEnabled());
                    }
                    if (autoPlayPending.get()) {
                        ChapterAdvertHelper.onAutoPlay();
                    }

                    player.attachToContainer(playerLayer);
                    player.setMute(true);
                    ScreenLockManager.setLocked(true);
                    player.start();
                }
            }
        } catch (Exception exception) {
            NovelLog.e(exception.getMessage());
        }

    }

    /**
     * Reads the ad from the cache on the calling thread, then plays it on the UI thread. A cache
     * miss gives null, which playVideo ignores.
     */
    public void bindAdById(final String adId, final View view) {
        if (TextUtils.isEmpty(adId) || view == null) {
            return;
        }

        final StoryItemData ad = AdDataCache.getInstance().getAdData(adId);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playVideo(ad, view);
            }
        });
    }

    /**
     * Acts only when view is the same object as this instance's rootView, which bindAd or an
     * earlier playVideo set. It then plays on the UI thread against that root; a null ad is
     * ignored.
     */
    public void refreshAd(final StoryItemData ad, final View view) {
        if (view == null) {
            return;
        }
        if (view == rootView) { // 仅针对同一view
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    playVideo(ad, rootView);
                }
            });
        }
    }

    /**
     * A paused player resumes in place. A stopped one is reloaded with the current ad and source,
     * started muted with the screen lock set, and moved to its saved progress when that is
     * positive. Any other state, or a missing player, is left alone.
     */
    public static void resumePlayback() {
        if (player != null) {
            if (player.isPause()) {
                player.resume();
            } else if (player.isStop()) {
                player.setMute(true);
                ScreenLockManager.setLocked(true);
                NovelAdVideoUtils.updateProgress(player.getPlayerWrapper());
                int time = NovelAdVideoUtils.getProgress(player.getPlayerWrapper());
                player.setVideoData(AdPlayerDataConverter.convert(currentAd, adSource));
                player.start();
                if (time > 0) {
                    player.seekTo(time);
                }
            }
        }
    }

    /**
     * Pauses only a player that is playing. sysInvoke reports the pause as a pause and callback
     * reports it as a stop; with both true, both listener calls fire, the pause first.
     */
    public static void pausePlayback(boolean sysInvoke, boolean callback) {
        if (player != null && player.isPlaying()) {
            player.pause();

            if (sysInvoke) {
                if (listener != null) {
                    listener.onPlaybackPaused(player);
                }
            }
            if (callback) {
                if (listener != null) {
                    listener.onPlaybackStopped(player);
                }
            }
        }
    }

    /**
     * Acts when the player is playing, paused or complete. With callback, it also zeroes the
     * mask's remaining time, marks the cover tag false so the next play counts as a first start,
     * restores the button colours and reports onViewClose.
     */
    public static void stopPlayback(boolean callback) {
        if (player != null && (player.isPlaying() || player.isPause() || player.isComplete())) {
            player.stop(callback);
            layerAdapter.stop(callback);
            if (callback) {
                if (coverView != null) {
                    coverView.setTag(false);
                }
                resetHandlerEvent();
                if (listener != null) {
                    listener.onViewClose();
                }
            }
        }
    }

    /**
     * Cancels any earlier task and posts a new one to run 3000 ms later, which animates whichever
     * button views are still set. new Handler() binds to the calling thread's Looper, which is the
     * UI thread when called from playVideo; if creating it throws, the error is logged.
     */
    private static void setHandlerEvent() {
        try {
            if (btnHandler != null && btnRunnable != null) {
                btnHandler.removeCallbacks(btnRunnable);
            }
            btnRunnable = new Runnable() {
                @Override
                public void run() {
                    if (innerDetailBtnView != null) {
                        innerDetailBtnView.startBtnColorChangeAnim();
                    }
                    if (innerDownloadBtnView != null) {
                        innerDownloadBtnView.startBtnColorChangeAnim();
                    }
                }
            };
            btnHandler = new Handler();
            btnHandler.postDelayed(btnRunnable, 3000);
        } catch (Exception exception) {
            NovelLog.e(exception.toString());
        }

    }

    /**
     * Cancels the pending animation and restores the initial background colour of both buttons.
     */
    private static void resetHandlerEvent() {
        if (btnHandler != null && btnRunnable != null) {
            btnHandler.removeCallbacks(btnRunnable);
        }
        btnHandler = null;
        if (innerDetailBtnView != null) {
            innerDetailBtnView.initBgColor();
        }
        if (innerDownloadBtnView != null) {
            innerDownloadBtnView.initBgColor();
        }
    }

    /**
     * Releases the player and clears the static player, ad, listener and views, so the next
     * playVideo creates a new player; the adapter, source and auto-play flag are not touched here.
     */
    public static void release() {
        if (player != null) {
            player.release();
        }
        player = null;
        currentAd = null;
        listener = null;
        coverView = null;
        innerDetailBtnView = null;
        innerDownloadBtnView = null;
    }

    /**
     * Receives clicks from the views bound in bindAd and playback events from this manager; bindAd
     * sets an AdPlayerHandler as the implementation.
     */
    public interface Listener {

        void onVideoStart(); // 视频开始播放

        void onCoverClick();

        void onAdClick();

        void onSignClick();

        void onDetailBtnClick(); // 查看详情按钮点击

        void onTitleClick();

        void onDownloadClick();

        void onDownloadBtnClick(); // 下载按钮点击

        void onViewClose(); // 播放器关闭退出

        /**
         * Sent by pausePlayback when sysInvoke is true, while onPlaybackStopped is sent when
         * callback is true.
         */
        void onPlaybackPaused(IVideoPlayer videoPlayer);

        void onPlaybackStopped(IVideoPlayer videoPlayer);
    }
}
