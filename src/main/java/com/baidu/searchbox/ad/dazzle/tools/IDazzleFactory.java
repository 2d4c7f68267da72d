/*
 * Declares how ad card models, their data source and their card class are obtained. The fallback
 * factory's cards are always null-type placeholders, its data source is the no-op default and its
 * card class is null. The fallback also holds the locator's factory for static lookup.
 */
package com.baidu.searchbox.ad.dazzle.tools;

import com.baidu.searchbox.ad.dazzle.data.model.AdBaseCardModel;
import com.baidu.searchbox.ad.dazzle.data.model.AdNullCardModel;
import com.baidu.searchbox.ad.dazzle.data.source.IDataSource;
import com.baidu.searchbox.feed.ad.AdServiceLocator;

import org.json.JSONObject;

public interface IDazzleFactory {
    IDazzleFactory DEFAULT_FACTORY = new DefaultDazzleFactory();

    AdBaseCardModel createCard(JSONObject cardData);

    IDataSource getDataSource();

    Class<?> getCardClass();

    class DefaultDazzleFactory implements IDazzleFactory {

        /**
         * Read once at class initialization, which is triggered by building DEFAULT_FACTORY, so
         * the locator must be ready by then.
         */
        private static IDazzleFactory sFactory = AdServiceLocator.getFactory();

        private DefaultDazzleFactory() {
        }

        public static IDazzleFactory getFactory() {
            return sFactory;
        }

        @Override
        public AdBaseCardModel createCard(JSONObject cardData) {
            return new AdNullCardModel().setCurrentNullType(AdNullCardModel.NullType.CARD_TYPE_NULL);
        }

        @Override
        public IDataSource getDataSource() {
            return IDataSource.DEFAULT_SOURCE;
        }

        @Override
        public Class<?> getCardClass() {
            return null;
        }
    }
}
