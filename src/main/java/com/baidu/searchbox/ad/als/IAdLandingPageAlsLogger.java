/*
 * Contract for receiving landing-page parameter and event builders, with a do-nothing NopAlsLogger
 * as DEFAULT.
 */
package com.baidu.searchbox.ad.als;

import com.baidu.searchbox.feed.ad.AdServiceLocator;

public interface IAdLandingPageAlsLogger {
    void onLandingPageEvent(AlsParamsBuilder builder);

    void onLandingPageEvent(AlsEventBuilder builder);
    class NopAlsLogger implements IAdLandingPageAlsLogger {

        /**
         * Read once when NopAlsLogger is initialized, so later changes in AdServiceLocator are not
         * reflected here.
         */
        public static IAdLandingPageAlsLogger sLogger = AdServiceLocator.getAdLandingPageAlsLogger();

        public static IAdLandingPageAlsLogger getLogger() {
            // Throws IllegalStateException while the locator returns DEFAULT. Otherwise it returns
            // the cached sLogger, not the locator's current value.
            if (AdServiceLocator.getAdLandingPageAlsLogger() != DEFAULT) {
                return sLogger;
            }
            throw new IllegalStateException("依赖注入失败，请检查实现!");

        }

        @Override
        public void onLandingPageEvent(AlsParamsBuilder builder) {
        }

        @Override
        public void onLandingPageEvent(AlsEventBuilder builder) {
        }
    }

    IAdLandingPageAlsLogger DEFAULT = new NopAlsLogger();
}
