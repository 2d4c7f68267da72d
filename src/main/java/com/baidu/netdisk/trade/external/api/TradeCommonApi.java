/*
 * Declares the operations offered to the host app: opening trade pages, controlling the audio and
 * video player and reading its state, downloading products and looking up their cache state and
 * paths, buying, and registering listeners. The @Caller value is a class name in a separate
 * tradeplatform package, in the same style as the names on the listener annotations.
 * TradeCommonApiFacade gets an instance through CommunicationManager's proxy and calls these
 * methods one to one. Results that are not return values come back through DownloadListener,
 * ResultCallBack, StatusListener and PlayListener.
 */
package com.baidu.netdisk.trade.external.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.tradeplatform.external.TradeCommonApi")
public interface TradeCommonApi {

  boolean shouldOverrideUrlGotoTradePlatform(String url);

  void gotoTradePlatformUrl(Context context, String url);

  void startTradeService(Context context);

  void startTradeActivity(Context context);

  void startTradePersonalActivity(Context context);

  void initTradePlatform(Context context);

  void setTradePlatformConfig(Context context, Bundle config);

  void onLogout(Context context, Intent intent);

  void audioPlayerInit();

  void startH5VideoPlayerActivity(Context context, String url);

  void startPlayerActivity(Context context);

  void audioPlayerStop();

  void audioPlayerPauseOrResume();

  void registerListener(StatusListener statusListener);

  void unregisterListener(StatusListener statusListener);

  /**
   * The three state getters return strings rather than constants, so the playing, stopped and
   * paused values are fixed by the implementation, not here.
   */
  String getStatePlaying();

  String getStateStoped();

  String getStatePaused();

  String getCurrState();

  Bundle getCurrAudioInfo();

  String getCurrtitle();

  Class<?> getTradeIndexActivity();

  void startTradeSharePanel(Application context, LifecycleOwner owner, String tId, int netdiskType);

  String getProductSystenDownPath(Context context, int netdiskType);

  /**
   * Progress and completion come back only through downloadListener; the method itself returns
   * nothing.
   */
  void downloadProduct(Activity activity, LifecycleOwner owner, int netdiskType, long productId, String productName, String productUrl, String infoId, String tPrimaryId, DownloadListener downloadListener);

  void pauseDownloadProduct(Context context, String url, String filePath, int netdiskType);

  String hybridActionGetCacheState(Context context, String productUrl, int netdiskType);

  void startTradeCachePage(Context context, String infoId, String tPrimaryId);

  String hybridActionGetLocalPath(Context context, String tId, String filePath, int netdiskType);

  /**
   * The purchase outcome arrives through resultCallBack's onSuccess or onFail, not as a return
   * value.
   */
  void buyTradeProduction(Application context, FragmentActivity activity, LifecycleOwner owner, String tPrimaryId, ResultCallBack resultCallBack);

  void getImagePreviewUrl(Application context, LifecycleOwner owner, Bundle params, ResultCallBack callBack);

  /**
   * Both play-rate queries return a String whose format is left to the implementation.
   */
  String queryAudioPlayRate(Context context, String navUrl, ArrayList<String> urlList);

  String queryVideoPlayRate(Context context, String navUrl, ArrayList<String> urlList);

  /**
   * Player listeners are registered per netdiskType, but unRegisterPlayerListener takes only the
   * listener.
   */
  void registerPlayerListener(int netdiskType, PlayListener playListener);

  void unRegisterPlayerListener(PlayListener playListener);

  void playMediaBackground(FragmentActivity fragmentActivity, String title, String playUrl, int mediaType, boolean play);

  void playMediaVideo(FragmentActivity fragmentActivity, String playUrl, String playPic, String title, String accountAesKey);

  void pauseVideo(FragmentActivity fragmentActivity, String navUrl);

  void pauseMedia(FragmentActivity fragmentActivity, int mediaType);

  void playMediaAndEnterPlayActivity(FragmentActivity fragmentActivity, Bundle params);

  void playPurchasedLottie(Context context);
}
