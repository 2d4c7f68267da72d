/*
 * Offers two bridges: a no-op default exposed as the holder constant, and a shared bridge fetched
 * from AdServiceLocator that getBridge returns.
 */
package com.baidu.searchbox.ad.comment;

import com.baidu.searchbox.feed.ad.AdServiceLocator;

public interface IAdCommentBridge {

    void onSizeChanged(AdCommentSize resource);

    IAdCommentBridge holder = new AdCommentBridgeHolder();

    class AdCommentBridgeHolder implements IAdCommentBridge {
        /**
         * Fetched once, when AdCommentBridgeHolder is first initialized. Creating the holder
         * constant triggers that, and getBridge returns this same instance afterwards.
         */
        private static final IAdCommentBridge bridge = AdServiceLocator.getCommentBridge();

        public static IAdCommentBridge getBridge() {
            return bridge;
        }

        @Override
        public void onSizeChanged(AdCommentSize resource) {
            // default nothing;
        }

    }

}
