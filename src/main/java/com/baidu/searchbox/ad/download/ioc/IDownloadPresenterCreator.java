/*
 * Creates download presenters tied to a view, an ALS sender, a listener and a bean, selected by
 * PresenterType. Factory.getInstance returns the creator from AdServiceLocator, read once at class
 * initialization. A Factory object itself ignores every argument and returns a stub presenter
 * whose actions do nothing, and DEFAULT is such an object. The context-taking variant delegates to
 * createPresenter and drops the context.
 */
package com.baidu.searchbox.ad.download.ioc;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.ad.download.IDownloadPresenter;
import com.baidu.searchbox.ad.download.IDownloadView;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadBean;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.feed.ad.AdServiceLocator;

public interface IDownloadPresenterCreator {

    /**
     * Factory ignores this value; all four types yield the same stub.
     */
    enum PresenterType {
        NormalPresenter,
        CircularPresenter,
        CommonPresenter,
        NoneViewPresenter
    }

    /**
     * This stub factory is separate from what Factory.getInstance returns.
     */
    IDownloadPresenterCreator DEFAULT = new Factory();

    IDownloadPresenter<AdClickInfo> createPresenterWithContext(PresenterType type,
                                                               IDownloadView downloadView,
                                                               IDownloadPresenter.IAlsSender alsSender,
                                                               IDownloadPresenter.IAdDownloadListener adDownloadListener,
                                                               AdDownloadBean bean,
                                                               Context context);

    IDownloadPresenter<AdClickInfo> createPresenter(PresenterType type,
                                                    IDownloadView downloadView,
                                                    IDownloadPresenter.IAlsSender alsSender,
                                                    IDownloadPresenter.IAdDownloadListener adDownloadListener,
                                                    AdDownloadBean bean);

    class Factory implements IDownloadPresenterCreator {

        /**
         * Read once when the class initializes, so later changes in the locator are not seen.
         */
        private static IDownloadPresenterCreator instance = AdServiceLocator.getDownloadPresenterCreator();

        public static IDownloadPresenterCreator getInstance() {
            return instance;
        }

        @Override
        public IDownloadPresenter<AdClickInfo> createPresenter(PresenterType type, IDownloadView downloadView, IDownloadPresenter.IAlsSender alsSender, IDownloadPresenter.IAdDownloadListener adDownloadListener, AdDownloadBean bean) {
            // Builds a new anonymous presenter on each call that keeps no reference to the
            // arguments.
            return new IDownloadPresenter<AdClickInfo>() {

                @Override
                public void setDataStateHandler(IDataStateHandler handler) {
                }

                @Override
                public void bindModel(final AdClickInfo clickInfo) {
                }

                @Override
                public void unbindModel(AdClickInfo clickInfo) {
                }

                @Override
                public boolean onClick(AdDownloadExtra.STATUS status) {
                    // Returns true for every status, including null.
                    return true;
                }

                @Override
                public boolean isDownloading() {
                    // The stub answers true here independently of getDownloadState.
                    return true;
                }

                @Override
                public IFileDownloader.STATE getDownloadState(Uri uri) {
                    // Returns NOT_START for any uri, including null.
                    return IFileDownloader.STATE.NOT_START;
                }

                @Override
                public void pause() {
                }

                @Override
                public void resume() {
                }

                @Override
                public void cancel() {
                }

                @Override
                public void install() {
                }

                @Override
                public void onClick(boolean isCommonButton) {
                }
            };
        }

        @Override
        public IDownloadPresenter<AdClickInfo> createPresenterWithContext(PresenterType type, IDownloadView downloadView, IDownloadPresenter.IAlsSender alsSender, IDownloadPresenter.IAdDownloadListener adDownloadListener, AdDownloadBean bean, Context context) {
            // The context is discarded, so the result is the same as createPresenter with the
            // other arguments.
            return createPresenter(type, downloadView, alsSender, adDownloadListener, bean);
        }
    }
}
