/*
 * Defines a query for prefetch debug text and a prefetching flag; NoOpPrefetchInfoManager answers
 * an empty string and false for every call.
 */
package com.baidu.searchbox.ad.lightbrowser.debugview;

public interface IPrefetchInfoManager {
    String getPrefetchInfo(int param, AdditionalDebugInfo debugviewI);

    boolean isPrefetching();

    class NoOpPrefetchInfoManager implements IPrefetchInfoManager {

        /**
         * Stateless, so one shared instance, returned by getInstance, serves all callers.
         */
        public static final IPrefetchInfoManager EMPTY = new NoOpPrefetchInfoManager();

        public static IPrefetchInfoManager getInstance() {
            return NoOpPrefetchInfoManager.EMPTY;
        }

        @Override
        public String getPrefetchInfo(int param, AdditionalDebugInfo debugviewI) {
            return "";
        }

        @Override
        public boolean isPrefetching() {
            return false;
        }
    }
}
