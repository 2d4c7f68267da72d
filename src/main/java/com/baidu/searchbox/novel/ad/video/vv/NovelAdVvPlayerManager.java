/*
 * Drives one ad video player that is shared through static fields. The player, ad data, video id,
 * listener, cover view and layers are all static, so the static resume, pause, stop and release
 * methods act on whatever the last instance bound. bind runs first: it installs a VideoPlayHandler
 * as the listener and wires the cover views. playAd and playAdById then post startPlayback to the
 * UI thread. That method reuses the player when the ad data object is unchanged, and otherwise
 * tears it down and builds a new one. It attaches and starts playback muted, with the screen lock
 * on, only when Wi-Fi is connected.
 */
package com.baidu.searchbox.novel.ad.video.vv;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.video.NovelAdVideoUtils;
import com.baidu.searchbox.novel.ad.video.vv.handler.EndFrameHandler;
import com.baidu.searchbox.novel.ad.video.vv.handler.MaskLayerHandler;
import com.baidu.searchbox.novel.ad.video.vv.handler.PlayerMaskHandler;
import com.baidu.searchbox.novel.ad.video.vv.handler.VideoPlayHandler;
import com.baidu.searchbox.novel.ad.video.vv.model.AdVideoConverter;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvCoverView;
import com.baidu.searchbox.novel.videoplayeradapter.ScreenLockManager;
import com.baidu.searchbox.novel.videoplayeradapter.factory.VideoPlayerFactory2;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IVideoPlayer;
import com.baidu.searchbox.story.ad.AdDataCache;
import com.baidu.searchbox.story.data.StoryItemData;

public class NovelAdVvPlayerManager {
	private View rootView;
	/**
	 * Shared by every instance; rootView and isLegal belong to each instance.
	 */
	private static IVideoPlayer player;
	private static String videoId;
	private static StoryItemData adData;
	private static Listener listener;
	private static NovelAdVvCoverView coverView;
	private static NovelAdVvPlayerLayers layerManager;
	/**
	 * Passed to every handler. It also decides whether the progress and stop callbacks may hide or
	 * show the cover.
	 */
	private boolean isLegal;

	public NovelAdVvPlayerManager(boolean isLegal) {
		this.isLegal = isLegal;
	}


	/**
	 * Replaces the static listener and ad data whenever rootView and adData are non-null, even if
	 * there is no videoInfo. The click handler reads the static listener at click time, so a later
	 * bind changes where cover clicks go.
	 */
	public synchronized void bind(StoryItemData adData, View rootView, String videoId) {
		if (rootView != null && adData != null) {
			listener = new VideoPlayHandler(isLegal, adData, videoId);
			NovelAdVvPlayerManager.videoId = videoId;
			this.rootView = rootView;
			NovelAdVvPlayerManager.adData = adData;
			if (rootView != null && adData != null && adData.videoInfo != null) {
				NovelAdVvCoverView cover_view_bitmap = (NovelAdVvCoverView) this.rootView.findViewById(R.id.cover_view_bitmap);
				coverView = (NovelAdVvCoverView) this.rootView.findViewById(R.id.cover_view);
				if (coverView != null) {
					// A false tag means onPlayStart has not yet been reported for this binding.
					// startPlayback flips it to true once, and stopPlayper(true) resets it.
					coverView.setTag(Boolean.valueOf(false));
				}
				if (cover_view_bitmap != null) {
					cover_view_bitmap.setCoverImageUrl(isLegal, adData.videoInfo.coverUrl);
				}
				if (coverView != null) {
					coverView.setCoverImageUrl(isLegal, NovelAdVvPlayerManager.adData.videoInfo.coverUrl);
					coverView.setOnClickListener(new View.OnClickListener() {



						@Override
						public void onClick(View v) {
							if (listener != null) {
								listener.onCoverClick();
							}
						}
					});
				}
			}
		}
	}

	private void startPlayback(StoryItemData adData, View rootView) {
		if (adData != null && rootView != null) {
			try {
				ViewGroup layoutPlayer = (ViewGroup) rootView.findViewById(R.id.layout_player);
				if (layoutPlayer == null) {
					return;
				}
				// This compares references, not contents, so an equal but distinct StoryItemData
				// still counts as a change and rebuilds the player.
				boolean dataChange = ((NovelAdVvPlayerManager.adData) != (adData));
				NovelAdVvPlayerManager.adData = adData;
				this.rootView = rootView;
				if (coverView != null) {
					Object modeObject = coverView.getTag();
					// A null or non-Boolean tag skips the notification, as does a tag that is
					// already true.
					if (modeObject != null && (modeObject instanceof Boolean) && !((Boolean) modeObject)) {
						coverView.setTag(Boolean.valueOf(true));
						if (listener != null) {
							listener.onPlayStart();
						}
					}
				}
				// On the first call the player is created and execution falls through to set its
				// data source below.
				if (player == null) {
					layerManager = new NovelAdVvPlayerLayers();
					player = VideoPlayerFactory2.createPlayer(NovelAppContext.getAppContext(), layerManager);
				} else {
					if (!dataChange) {
						// If the same ad is already playing inside the container, there is nothing
						// to do.
						if(player.isPlaying() && layoutPlayer.getChildCount() > 0){
							return;
						}
						// Without Wi-Fi the method returns and leaves the player untouched.
						if (NetWorkUtils.isWifiNetworkConnected()) {
							player.attachToContainer(layoutPlayer);
							// A completed player is attached again but not restarted.
							if (!player.isComplete()) {
								if (player.isPause()) {
									NovelAdVideoUtils.startAdDownload(player.getVideoWrapper());
									int time = NovelAdVideoUtils.getWrapperRemainTime(player.getVideoWrapper());
									player.seekTo(time);
									player.resume();
									return;
								} else {
									player.setMute(true);
									ScreenLockManager.setScreenLock(true);
									NovelAdVideoUtils.startAdDownload(player.getVideoWrapper());
									int time = NovelAdVideoUtils.getWrapperRemainTime(player.getVideoWrapper());
									player.setDataSource(AdVideoConverter.toPlayerModel(adData, videoId));
									layerManager.setMaskCallbacks(new PlayerMaskHandler(isLegal, adData, videoId), new MaskLayerHandler(isLegal, adData, videoId), new NovelAdVvMaskLayer.PlayerStateCallback() {
												@Override
												public void onProgressChanged() {
													if (isLegal && coverView != null) {
														coverView.setVisibility(View.GONE);
													}

												}

												@Override
												public void onStopped() {
													if (isLegal && coverView != null) {
														coverView.setVisibility(View.VISIBLE);
													}
												}
											}
									);
									layerManager.setEndFrameListener(new EndFrameHandler(isLegal, adData, videoId));
									player.start();
									if (time > 0) {
										player.seekTo(time);
									}
								}
							}
						}
						return;
					}
					// The data changed, so the old player is stopped, detached and released. The
					// layers are recreated as well, because their callbacks hold the old ad.
					if (player.isPlaying()) {
						player.stop();
					}
					player.detachFromContainer();
					player.release();
					layerManager = new NovelAdVvPlayerLayers();
					player = VideoPlayerFactory2.createPlayer(NovelAppContext.getAppContext(), layerManager);
				}
				// The data source and callbacks are always set here, but attaching and starting
				// happen only on Wi-Fi.
				player.setDataSource(AdVideoConverter.toPlayerModel(adData, videoId));
				layerManager.setMaskCallbacks(new PlayerMaskHandler(isLegal, adData, videoId), new MaskLayerHandler(isLegal, adData, videoId), new NovelAdVvMaskLayer.PlayerStateCallback() {
							@Override
							public void onProgressChanged() {
								if (isLegal && coverView != null) {
									coverView.setVisibility(View.GONE);
								}

							}

							@Override
							public void onStopped() {
								if (isLegal && coverView != null) {
									coverView.setVisibility(View.VISIBLE);
								}
							}
						}
				);
				layerManager.setEndFrameListener(new EndFrameHandler(isLegal, adData, videoId));
				if (NetWorkUtils.isWifiNetworkConnected() && player != null) {
					player.attachToContainer(layoutPlayer);
					player.setMute(true);
					ScreenLockManager.setScreenLock(true);
					player.start();
				}
			} catch (Exception e) {
				NovelLog.e(e.getMessage());
			}
		}
	}

	public void playAdById(String adId, final View rootView) {
		if (!TextUtils.isEmpty(adId) && rootView != null) {
			// The cache lookup runs on the calling thread. A null result makes startPlayback do
			// nothing.
			final StoryItemData storyItemData = AdDataCache.getInstance().getLargeVideoVerticalInfo(adId);
			UiThreadUtil.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					startPlayback(storyItemData, rootView);
				}
			});
		}

	}

	public void playAd(final StoryItemData adData, final View rootView) {
		// Acts only for the same root view this instance was bound to. The playback uses the
		// stored view.
		if (rootView != null && rootView == this.rootView) {
			UiThreadUtil.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					startPlayback(adData, NovelAdVvPlayerManager.this.rootView);
				}
			});
		}
	}

	/**
	 * A paused player resumes. A stopped one is reloaded from the static adData and videoId and
	 * sought to the remaining time. In any other state nothing happens.
	 */
	public static void resume() {
		if (player != null) {
			if (player.isPause()) {
				player.resume();
			} else if (player.isStop()) {
				player.setMute(true);
				ScreenLockManager.setScreenLock(true);
				NovelAdVideoUtils.startAdDownload(player.getVideoWrapper());
				int time = NovelAdVideoUtils.getWrapperRemainTime(player.getVideoWrapper());
				player.setDataSource(AdVideoConverter.toPlayerModel(adData, videoId));
				player.start();
				if (time > 0) {
					player.seekTo(time);
				}
			}
		}
	}

	/**
	 * Acts only while the player is playing. The player is always just paused, even when stop is
	 * true. The two flags independently choose which listener callbacks fire, and both may fire.
	 */
	public static void pauseAndNotify(boolean pause, boolean stop) {
		if (player != null && player.isPlaying()) {
			player.pause();
			if (pause) {
				if (listener != null) {
					listener.onPaused(player);
				}
			}
			if (stop) {
				if (listener != null) {
					listener.onStopped(player);
				}
			}
		}
	}

	public static void stopPlayer(boolean close) {
		// Nothing happens unless the player is playing, paused or complete. With close set, the
		// cover tag is reset so the next startPlayback reports onPlayStart again, and the listener
		// is told the view closed.
		if (player != null && (player.isPlaying() || player.isPause() || player.isComplete())) {
			player.stop(close);
			if(close) {
				if(coverView != null) {
					coverView.setTag(Boolean.valueOf(false));
				}
				if (listener != null) {
					listener.onViewClose();
				}
			}
		}
	}

	/**
	 * videoId and layerManager are kept. The next startPlayback sees a null player and creates a
	 * fresh one with new layers.
	 */
	public static void release() {
		if (player != null) {
			player.release();
		}
		player = null;
		adData = null;
		listener = null;
		coverView = null;
	}

	/**
	 * Implemented by VideoPlayHandler, which is created in bind. These calls report playback
	 * events and cover clicks for the bound ad.
	 */
	public interface Listener {
		void onPaused(IVideoPlayer player);

		void onStopped(IVideoPlayer player);

		void onPlayStart();

		void onCoverClick();

		void onViewClose();
	}
}
