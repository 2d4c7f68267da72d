/*
 * Reports impressions and clicks for the current page's first ad. The log methods send an ALS
 * event for the novel detail page, in the image or button area, with the first ad id, which is
 * null when no ad is cached. The send methods fire every show or click tracking URL that
 * AdDataHelper reads from that ad's first extra.
 */
package com.baidu.searchbox.story.ad;

import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.story.advert.NovelAdAlsReporter;

import java.util.List;

public class AdLogger {

    public static void logImageShow(Als.LogType logType) {
        NovelAdAlsReporter.logAlsEvent(
                logType,
                NovelCustomAls.DaPage.NOVELDETAIL,
                NovelCustomAls.DaArea.IMAGE,
                AdDataHelper.getFirstAdId());
    }


    public static void sendShowUrls() {
        List<String> showUrls = AdDataHelper.getShowUrls();
        if (showUrls != null && showUrls.size() > 0) {
            // Each URL is sent on its own; a null or empty list sends nothing.
            for (String url : showUrls) {
                Als.sendTrackingUrl(url);
            }
        }
    }

    public static void sendClickUrls() {
        List<String> clickUrls = AdDataHelper.getClickUrls();
        if (clickUrls != null && clickUrls.size() > 0) {
            for (String url : clickUrls) {
                Als.sendTrackingUrl(url);
            }
        }
    }

    public static void logButtonClick(Als.LogType logType) {
        NovelAdAlsReporter.logAlsEvent(
                logType,
                NovelCustomAls.DaPage.NOVELDETAIL,
                NovelCustomAls.DaArea.BUTTON,
                AdDataHelper.getFirstAdId());
    }
}
