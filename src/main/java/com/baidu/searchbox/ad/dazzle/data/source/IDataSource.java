/*
 * Declares the ad data operations (saving a parsed result, requesting an ad, fetching cached ads)
 * along with a no-op implementation that serves as the shared default. The default class also has
 * a static getter for a data source taken from the service locator's factory.
 */
package com.baidu.searchbox.ad.dazzle.data.source;

import com.baidu.searchbox.ad.dazzle.data.model.AdData;
import com.baidu.searchbox.feed.ad.AdServiceLocator;
import com.baidu.searchbox.novel.network.callback.ResponseCallback;

public interface IDataSource {

    IDataSource DEFAULT_SOURCE = new DefaultDataSource();

    void saveAdData(String rawResult, AdData adData);

    void requestAd(String cid, String datasign, String lod, String data, boolean isHot, ISimpleResponseCallback callback);

    void fetchAds(String mAdCacheKey, boolean force, ResponseCallback<AdData> callback);

    /**
     * empty implementation
     */
    class DefaultDataSource implements IDataSource {

        /**
         * Resolved once, when this class is initialized, which happens while DEFAULT_SOURCE is
         * being built, so the service locator must already be able to supply a factory at that
         * point.
         */
        private static IDataSource sDataSource = AdServiceLocator.getFactory().getDataSource();

        public static IDataSource getDataSource() {
            return sDataSource;
        }

        @Override
        public void saveAdData(String rawResult, AdData adData) {
            //没实现，什么都不做
        }

        @Override
        public void requestAd(String cid, String datasign, String lod, String data, boolean isHot, ISimpleResponseCallback callback) {
            //没实现，什么都不做
        }

        @Override
        public void fetchAds(String mAdCacheKey, boolean force, ResponseCallback<AdData> callback) {
            //没实现，什么都不做
        }
    }
}
