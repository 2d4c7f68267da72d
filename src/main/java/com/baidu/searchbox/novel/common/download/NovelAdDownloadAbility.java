/*
 * Drives an ad app download for one entity. The constructor builds a download proxy through
 * NovelAdDownloadManager, whose download callbacks and a separate install callback are mapped to
 * StateEnum values. Each mapped value goes through handleListener, which records it as the current
 * state and notifies every registered listener on the UI thread. preCheckDownloadState seeds both
 * the UI and the recorded state, checking for an installed package first and then the proxy's
 * status. handleClick turns the recorded state into a proxy click status, so listeners should be
 * added and the pre-check run before clicks. reset resets the proxy, drops the listeners and
 * forgets the state.
 */
package com.baidu.searchbox.novel.common.download;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.ad.download.IDownloadListener;
import com.baidu.searchbox.ad.download.IDownloadPresenter;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.ad.download.ioc.IFileDownloader;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.common.download.core.NovelAdDownloadManager;
import com.baidu.searchbox.novel.common.download.core.NovelAdDownloadProxy;
import com.baidu.searchbox.novel.common.download.entity.NovelAdDownloadEntity;
import com.baidu.searchbox.novel.common.download.listener.NovelAdDownloadStateChangeListener;
import com.baidu.searchbox.novel.download.interfaces.IApkUtil;
import com.baidu.searchbox.novel.download.provider.ApkUtilProvider;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;

import java.util.ArrayList;
import java.util.List;

/**
 *  下载能力类
 *   使用逻辑
 *   1.封装entity 入参，最主要是包名
 *   2.初始化能力类
 *   3.添加对应下载状态变化监听
 *   4.下载页面时候调用检查下载，调用UI 变更
 *   5.下载在点击事件时候调用 点击事件
 */

public class NovelAdDownloadAbility {

    /**
     * Stays null when the entity was null, which makes the status branch of preCheckDownloadState
     * and the body of handleClick do nothing.
     */
    private NovelAdDownloadProxy downloadProxy;

    /**
     * Kept in registration order; the same listener added twice is notified twice.
     */
    private List<NovelAdDownloadStateChangeListener> changeListenerList;

    /**
     * Last state passed to handleListener and read by handleClick. It is null before any callback
     * and after reset, and handleClick treats null as STATE_NONE.
     */
    private NovelAdDownloadStateChangeListener.StateEnum currentDownlodState;
    private NovelAdDownloadEntity downloadEntity;

    /**
     * Copied from the entity for the installed-app check; it stays null when the entity is null,
     * which skips that check.
     */
    private String packageName;

    private IApkUtil apkUtil;


    /**
     * A null entity is accepted: no proxy is created, so the instance can only record states and
     * notify listeners.
     */
    public NovelAdDownloadAbility(NovelAdDownloadEntity adDownloadEntity){
        this.downloadEntity = adDownloadEntity;
        if(adDownloadEntity != null){
            packageName = adDownloadEntity.getPackageName();
        }

        changeListenerList = new ArrayList<>();
        apkUtil = ApkUtilProvider.getApkUtil();

        initDownloadProxy();
    }

    /**
     * Null listeners are ignored, and this object is returned so calls can be chained.
     */
    public NovelAdDownloadAbility addListener(NovelAdDownloadStateChangeListener changeListener){
        if(changeListener != null){
            changeListenerList.add(changeListener);
        }

        return this;
    }

    /**
     *  初始化下载 代理
     */

    private void initDownloadProxy(){
       // With no entity there is no URL or package to download.
       if(downloadEntity == null ){
              return;
       }

       // An existing proxy is not rebuilt, so the callbacks below are registered only once.
       if(downloadProxy != null){
           return;
       }

       // Every download made here is attributed to the NOVELDETAIL page value, together with the
       // entity's URL, package, extra parameters and docId.
       downloadProxy =  NovelAdDownloadManager.prepareData(downloadEntity.getDownloadUrl(), downloadEntity.getPackageName(), NovelCustomAls.DaPage.NOVELDETAIL.value
                ,downloadEntity.getExtraParam(), downloadEntity.getDocId(), new IDownloadPresenter.IAdDownloadListener() {
                 // Last progress seen, starting at 0. A repeated value is not re-sent: for the
                 // sequence 10, 10, 12 listeners get 10 and 12, and a first report of 0 is not
                 // sent at all.
                 private int currentNewProgress;

                @Override
                public void onStart(Uri uri, int newDownloadProgress) {
                        /**
                         * 下载前回调
                         */
                        handleListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_START, newDownloadProgress);

                    }

                    @Override
                    public void onProgressChanged(Uri uri, int newProgress) {
                        /**
                         * 下载中回调，用于前端进行诸如进度变化相关 UI 展现
                         **/
                        if (currentNewProgress != newProgress) {
                            handleListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_DOWNLOADING, newProgress);
                        }
                        currentNewProgress = newProgress;
                    }

                    @Override
                    public void onPause(Uri uri, int newProgress) {
                        /**
                         * 下载暂停回调
                         */
                        handleListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_PAUSE, newProgress);
                    }

                    // Every stop status, whatever its value, is reported as STATE_FAILED with
                    // progress 0.
                    @Override
                    public void onStopped(IDownloadListener.STATUS status) {
                            /**
                             * 下载失败回调
                             */
                        handleListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_FAILED, 0);

                    }

                    // Success is always reported as STATE_COMPLETED at 100, whatever the last
                    // progress was.
                    @Override
                    public void onSuccess(Uri uri) {
                        /**
                         * 下载成功回调
                         */
                        handleListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_COMPLETED, 100);
                    }

                    // Clicks are not forwarded to listeners.
                    @Override
                    public void onClicked(AdClickInfo adClickInfo) {
                        /**
                         * 点击回调
                         */
                    }
            });

      // Install success becomes STATE_OPEN_APK only when the package name is set and the app is
      // confirmed installed; otherwise nothing is reported.
      downloadProxy.setApkInstallListener(new NovelAdDownloadProxy.ApkInstallListener() {
          @Override
          public void onApkInstallSuccess() {
              //包名非空且应用已安装
              if(!TextUtils.isEmpty(downloadEntity.getPackageName())  &&
                      apkUtil.isInstalled(NovelAppContext.getAppContext(), downloadEntity.getPackageName())){
                  handleListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_OPEN_APK, 100);
              }

          }
      });
    }

    /**
     * 预检查下载状态，根据状态进行回调，用于处理UI展现，并记录当前状态供点击事件使用
     */

    public void preCheckDownloadState() {

        // An installed app takes priority over any download status, so an app that is both
        // downloaded and installed shows STATE_OPEN_APK.
        if(!TextUtils.isEmpty(packageName) && apkUtil.isInstalled(NovelAppContext.getAppContext(), packageName)){
            handleListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_OPEN_APK, 100);
            return;
        }else if (downloadProxy != null) {
            IFileDownloader.STATE status = downloadProxy.getStatus();
            // A null status is treated as not started.
            status = status == null ? IFileDownloader.STATE.NOT_START : status;

            switch (status) {
                case NOT_START:
                    handleListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_NONE, 0);
                    break;
                case DOWNLOADED:
                    handleListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_COMPLETED, 100);
                    break;
                case DOWNLOADING:
                    int displayPercent;
                    // Without the download's extra data no callback fires, so both the UI and the
                    // recorded state keep their previous values.
                    if (downloadProxy.getDownload() != null && downloadProxy.getDownload().extra != null) {
                        displayPercent = downloadProxy.getDownload().extra.getDisplayPercent();
                        handleListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_DOWNLOADING, displayPercent);
                    }
                    break;
                case DOWNLOAD_FAILED:
                    handleListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_FAILED, 0);
                    break;

                case DOWNLOAD_PAUSED:
                    // Unlike DOWNLOADING, a pause is still reported when the extra data is
                    // missing, with progress defaulting to 0.
                    int displayPercent2 = 0;
                    if (downloadProxy.getDownload() != null && downloadProxy.getDownload().extra != null) {
                        displayPercent2 = downloadProxy.getDownload().extra.getDisplayPercent();
                    }
                    handleListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_PAUSE, displayPercent2);
                    break;

                default:
                    handleListener(NovelAdDownloadStateChangeListener.StateEnum.STATE_NONE, 0);
                    break;
            }
        }
    }


    /**
     * The state is recorded right away on the calling thread, so handleClick can see it before
     * listeners are notified. Notification is posted to the UI thread with the captured state and
     * progress.
     */
    private void handleListener(final NovelAdDownloadStateChangeListener.StateEnum state, final int newProgress){
        currentDownlodState = state;
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(changeListenerList != null && !changeListenerList.isEmpty() ){
                    for (NovelAdDownloadStateChangeListener lis: changeListenerList) {
                        if(lis != null){
                            lis.onDownloadStateChanged(state, newProgress);
                        }
                    }
                }
            }
        });


    }


    /** 进行下载 点击事件，根据预先检测的状态进行触发对应的交互
     * handleClick触发时候 需要自控 currentState
     */

    public void handleClick(){
        // A click before any state is known acts like a fresh download start.
        if(currentDownlodState == null){
            currentDownlodState = NovelAdDownloadStateChangeListener.StateEnum.STATE_NONE;
        }

        if (downloadProxy == null) {
            return;
        }

        switch (currentDownlodState) {
            case STATE_NONE:
                downloadProxy.onClick(AdDownloadExtra.STATUS.STATUS_NONE);
                break;
            // STATE_START and STATE_DOWNLOADING both send the downloading status to the proxy.
            case STATE_START:
                downloadProxy.onClick(AdDownloadExtra.STATUS.STATUS_DOWNLOADING);
                break;
            case STATE_DOWNLOADING:
                downloadProxy.onClick(AdDownloadExtra.STATUS.STATUS_DOWNLOADING);
                break;
            case STATE_PAUSE:
                downloadProxy.onClick(AdDownloadExtra.STATUS.STATUS_PAUSED);
                break;
            case STATE_FAILED:
                downloadProxy.onClick(AdDownloadExtra.STATUS.STATUS_FAILED_RETRY);
                break;
            case STATE_COMPLETED:
                downloadProxy.onClick(AdDownloadExtra.STATUS.STATUS_SUCCESS);
                break;
            // STATE_INSTALL_FINISH and STATE_OPEN_APK both send install-success to the proxy.
            case STATE_INSTALL_FINISH:
                downloadProxy.onClick(AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS);
                break;
            case STATE_OPEN_APK:
                downloadProxy.onClick(AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS);
                break;
            default:
                break;

        }
    }

    /**
     * 获取下载实体
     * @return
     */

    public NovelAdDownloadEntity getDownloadEntity(){
        return downloadEntity;
    }

    /**
     * The proxy object is kept and only reset, but the listeners are dropped, so a reused instance
     * needs addListener again and a fresh pre-check.
     */
    public void reset(){
        if(downloadProxy != null){
            downloadProxy.reset();
        }

        if(changeListenerList != null){
            changeListenerList.clear();
        }

        currentDownlodState = null;
    }

}
