/*
 * Builds download presenters for the ad download framework; both factory methods return a new
 * FeedAdDownloadPresenter made from the view, log sender, listener and bean.
 */
package com.baidu.searchbox.novel.feed.core;

import android.content.Context;

import com.baidu.searchbox.ad.download.IDownloadPresenter;
import com.baidu.searchbox.ad.download.IDownloadView;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadBean;
import com.baidu.searchbox.ad.download.ioc.IDownloadPresenterCreator;

public class AdDownloadPresenterCreator implements IDownloadPresenterCreator {

    /**
     * presenterType is not consulted, so every type gets the same presenter class.
     */
    @Override
    public IDownloadPresenter<AdClickInfo> createPresenter(PresenterType presenterType,
                                                           IDownloadView downloadView, IDownloadPresenter.IAlsSender als,
                                                           IDownloadPresenter.IAdDownloadListener downloadListener, AdDownloadBean mDownloadBean) {

        return new FeedAdDownloadPresenter(downloadView, als, downloadListener, mDownloadBean);

    }

    /**
     * The context is accepted but not passed on, so the result matches createPresenter.
     */
    @Override
    public IDownloadPresenter<AdClickInfo> createPresenterWithContext(PresenterType presenterType,
                                                                      IDownloadView downloadView, IDownloadPresenter.IAlsSender als,
                                                                      IDownloadPresenter.IAdDownloadListener downloadListener, AdDownloadBean mDownloadBean,
                                                                      Context context) {
        return new FeedAdDownloadPresenter(downloadView, als, downloadListener, mDownloadBean);
    }
}
