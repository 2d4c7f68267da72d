/*
 * Static entry points to the trade platform: each method asks CommunicationManager's proxy for a
 * TradeCommonApi implementation at call time and forwards its arguments to the method of the same
 * name. Nothing is kept between calls, so every call repeats the lookup. When the lookup yields
 * null, void methods return without doing anything, shouldOverrideUrlGotoTradePlatform returns
 * false, and every other method that returns a value returns null. Callers must therefore treat
 * null as the result of a missing implementation rather than a real answer. Listeners and
 * callbacks passed in are handed on as they are and are never called by this class itself.
 */
package com.baidu.netdisk.trade.external.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * Holds only static methods and no fields, so it keeps no state of its own between calls.
 */
public final class TradeCommonApiFacade {

  /**
   * 判断当前Url是否跳转到交易平台页面
   *
   * @return 是否拦截到交易平台页面
   */
  public static boolean shouldOverrideUrlGotoTradePlatform(String url) {
    // The lookup runs again on every call; nothing from an earlier call is reused.
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      return api.shouldOverrideUrlGotoTradePlatform(url);
    }
    // Without an implementation the url is reported as not intercepted, so a caller branching on
    // this result takes its not-intercepted path.
    return false;
  }

  /**
   * 跳转到交易平台页面
   */
  public static void gotoTradePlatformUrl(Context context, String url) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // With no implementation there is no navigation and no error; the request is silently
      // dropped.
      api.gotoTradePlatformUrl(context, url);
    }
  }

  /**
   * 启动交易平台服务
   */
  public static void startTradeService(Context context) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.startTradeService(context);
    }
  }

  /**
   * 启动交易平台主页
   */
  public static void startTradeActivity(Context context) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.startTradeActivity(context);
    }
  }

  /**
   * 启动交易平台我的页面
   */
  public static void startTradePersonalActivity(Context context) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.startTradePersonalActivity(context);
    }
  }

  /**
   * 初始化交易平台
   */
  public static void initTradePlatform(Context context) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // If no implementation is found at this moment the init request is lost; the facade does not
      // remember it, so only a later call can retry it.
      api.initTradePlatform(context);
    }
  }

  /**
   * 交易平台配置
   */
  public static void setTradePlatformConfig(Context context, Bundle userInfo) {
    // The userInfo bundle fills the interface's config parameter; the facade neither reads nor
    // copies it.
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.setTradePlatformConfig(context, userInfo);
    }
  }

  /**
   * 退出登录时调用
   */
  public static void onLogout(Context context, Intent userInfo){
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // The logout intent is forwarded as is; with no implementation the trade side is simply not
      // told about the logout.
      api.onLogout(context, userInfo);
    }
  }

  /**
   * 初始化音频播放器
   */
  public static void audioPlayerInit() {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.audioPlayerInit();
    }
  }

  /**
   * 启动H5页面播放视频
   */
  public static void startH5VideoPlayerActivity(Context context, String videoUrl) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.startH5VideoPlayerActivity(context, videoUrl);
    }
  }

  /**
   *  启动播放器页面
   */
  public static void startPlayerActivity(Context context) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.startPlayerActivity(context);
    }
  }

  /**
   * Forwards a stop request to the player; like the other player calls, it does nothing when no
   * implementation is found.
   */
  public static void audioPlayerStop() {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.audioPlayerStop();
    }
  }

  /**
   * 音频播放/暂停
   */
  public static void audioPlayerPauseOrResume() {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.audioPlayerPauseOrResume();
    }
  }

  /**
   * 注册播放器状态监听
   */
  public static void registerListener(StatusListener statusListener) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // When no implementation is found the listener is registered nowhere, so it never receives
      // onStatusChanged, and the caller gets no sign of this.
      api.registerListener(statusListener);
    }
  }

  /**
   * 注销播放器状态监听
   */
  public static void unregisterListener(StatusListener statusListener) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // Unregistering does its own fresh lookup, so it reaches whichever implementation the proxy
      // returns now.
      api.unregisterListener(statusListener);
    }
  }

  /**
   * 获取播放中状态值
   */
  public static String getStatePlaying() {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      return api.getStatePlaying();
    }
    // A null return means no implementation was found, not a state value, and the other state
    // getters below follow the same rule; comparing getCurrState() with these values therefore
    // needs a null check on both sides.
    return null;
  }

  /**
   * 获取停止状态值
   */
  public static String getStateStoped() {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      return api.getStateStoped();
    }
    return null;
  }

  /**
   * 获取暂停状态值
   */
  public static String getStatePaused() {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      return api.getStatePaused();
    }
    return null;
  }

  /**
   * 获取当前播放器状态
   */
  public static String getCurrState() {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      return api.getCurrState();
    }
    return null;
  }

  /**
   * 获取当前音频信息
   */
  public static Bundle getCurrAudioInfo() {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      return api.getCurrAudioInfo();
    }
    // A null Bundle here means no implementation was found, not an empty audio entry.
    return null;
  }

  /**
   * 获取当前播放器的title
   */
  public static String getCurrtitle() {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      return api.getCurrtitle();
    }
    return null;
  }

  /**
   * 获取交易平台首页Activity类
   */
  public static Class<?> getTradeIndexActivity() {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      return api.getTradeIndexActivity();
    }
    // A null class means no implementation was found, so building an Intent from this result needs
    // a null check first.
    return null;
  }

  /**
   * 打开分享面板
   */
  public static void startTradeSharePanel(Application application, LifecycleOwner owner, String productId, int netdiskType) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // The productId argument fills the interface's tId parameter by position.
      api.startTradeSharePanel(application, owner, productId, netdiskType);
    }
  }

  /**
   * 获取产品下载的系统目录
   */
  public static String getProductSystenDownPath(Context context, int netdiskType) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // Returns null rather than any default directory when no implementation is found.
      return api.getProductSystenDownPath(context, netdiskType);
    }
    return null;
  }

  /**
   * 下载产品
   */
  public static void downloadProduct(Activity activity, LifecycleOwner owner, int netdiskType, long productId, String productName, String tId, String from, String filePath, DownloadListener downloadListener) {
    // Arguments go over by position: tId, from and filePath land in the interface's productUrl,
    // infoId and tPrimaryId parameters.
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // If no implementation is found, downloadListener receives no callback at all, neither
      // start, progress nor finish.
      api.downloadProduct(activity, owner, netdiskType, productId, productName, tId, from, filePath, downloadListener);
    }
  }

  /**
   * 暂停下载
   */
  public static void pauseDownloadProduct(Context context, String onlyStr, String primaryid, int netdiskType) {
    // By position, onlyStr fills the interface's url parameter and primaryid fills filePath.
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.pauseDownloadProduct(context, onlyStr, primaryid, netdiskType);
    }
  }

  /**
   * 获取下载状态
   */
  public static String hybridActionGetCacheState(Context context, String tId, int netdiskType) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // The tId argument fills the interface's productUrl parameter; null comes back when no
      // implementation is found.
      return api.hybridActionGetCacheState(context, tId, netdiskType);
    }
    return null;
  }

  /**
   * 打开缓存页面
   */
  public static void startTradeCachePage(Context context, String tId, String from) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // By position, tId fills infoId and from fills tPrimaryId.
      api.startTradeCachePage(context, tId, from);
    }
  }

  /**
   * 获取下载路径
   */
  public static String hybridActionGetLocalPath(Context context, String tId, String from, int netdiskType) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // By position, from fills the interface's filePath parameter; null comes back when no
      // implementation is found.
      return api.hybridActionGetLocalPath(context, tId, from, netdiskType);
    }
    return null;
  }

  /**
   * 购买接口
   */
  public static void buyTradeProduction(Application context, FragmentActivity activity, LifecycleOwner owner, String token, ResultCallBack resultCallBack) {
    // The token argument fills the interface's tPrimaryId parameter by position.
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // When no implementation is found, resultCallBack gets neither onSuccess nor onFail, so a
      // caller waiting on it waits forever.
      api.buyTradeProduction(context, activity, owner, token, resultCallBack);
    }
  }

  /**
   * 获取图片预览
   */
  public static void getImagePreviewUrl(Application context, LifecycleOwner owner, Bundle param, ResultCallBack callBack) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // As with the purchase call, a missing implementation means callBack is never invoked.
      api.getImagePreviewUrl(context, owner, param, callBack);
    }
  }


  /**
   * 查询音频播放进度
   */
  public static String queryAudioPlayRate(Context context, String navUrl, ArrayList<String> urlList) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // The facade passes the same urlList object on without copying it; null comes back when no
      // implementation is found.
      return api.queryAudioPlayRate(context, navUrl, urlList);
    }
    return null;
  }

  /**
   * Video counterpart of queryAudioPlayRate: same arguments, and the same null result when no
   * implementation is found.
   */
  public static String queryVideoPlayRate(Context context, String navUrl, ArrayList<String> urlList) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      return api.queryVideoPlayRate(context, navUrl, urlList);
    }
    return null;
  }

  /**
   * 注册播放情况回调
   */
  public static void registerPlayerListener(int netDiskType, PlayListener playListener) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // With no implementation, playListener is not registered and never receives
      // onPlayStatusChange.
      api.registerPlayerListener(netDiskType, playListener);
    }
  }

  /**
   * 去掉注册
   */
  public static void unRegisterPlayerListener(PlayListener playListener) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      // Takes no netdiskType, unlike registration, and also does its own fresh lookup.
      api.unRegisterPlayerListener(playListener);
    }
  }

  /**
   * The play flag and mediaType are handed on unchanged; their meaning is decided by the
   * implementation.
   */
  public static void playMediaBackground(FragmentActivity fragmentActivity, String title, String playUrl, int mediaType, boolean play) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.playMediaBackground(fragmentActivity, title, playUrl, mediaType, play);
    }
  }

  /**
   * All five arguments, accountAesKey included, are handed on untouched; the facade does not use
   * any of them.
   */
  public static void playMediaVideo(FragmentActivity fragmentActivity, String playUrl, String playPic, String title, String accountAesKey) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.playMediaVideo(fragmentActivity, playUrl, playPic, title, accountAesKey);
    }
  }

  /**
   * Asks the implementation to pause the video tied to navUrl; nothing happens when no
   * implementation is found.
   */
  public static void pauseVideo(FragmentActivity fragmentActivity, String navUrl) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.pauseVideo(fragmentActivity, navUrl);
    }
  }

  /**
   * Pause request chosen by mediaType, forwarded unchanged.
   */
  public static void pauseMedia(FragmentActivity fragmentActivity, int mediaType) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.pauseMedia(fragmentActivity, mediaType);
    }
  }

  /**
   * The params bundle goes to the implementation unread, so its keys are defined only there.
   */
  public static void playMediaAndEnterPlayActivity(FragmentActivity fragmentActivity, Bundle params) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.playMediaAndEnterPlayActivity(fragmentActivity, params);
    }
  }


  /**
   * Forwards the request with only a Context; like every void method here, it is a silent no-op
   * when no implementation is found.
   */
  public static void playPurchasedLottie(Context context) {
    TradeCommonApi api = CommunicationManager.getInstance().getProxy().create(TradeCommonApi.class);
    if (api != null) {
      api.playPurchasedLottie(context);
    }
  }
}
