/*
 * Holds the ad fields shared by the click handlers for the reader's video ad, and the two
 * reporting paths they call. The constructor copies the link and type fields out of a
 * StoryItemData once. Subclasses then pick deeplink, pageUrl or adUrl to open. They report through
 * reportClick, which sends a UBC click event tagged with a sub-position. They also call
 * logAreaClick or logAreaClickOptional, which log an ALS click event, optionally fire the ad's
 * click URLs, and flush the show-stat session.
 */
package com.baidu.searchbox.novel.ad.video.vv.handler;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.novel.ad.AdTypeMapper;
import com.baidu.searchbox.novel.common.utils.NovelBookUbcUtils;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.advert.NovelAdAlsReporter;
import com.baidu.searchbox.story.ad.AdLogger;
import com.baidu.searchbox.story.ad.ReaderAdShowStatManager;
import com.baidu.searchbox.story.data.StoryItemData;

public class BaseAdHandler {
    /**
     * Decides the UBC channel and source values in reportClick, and is exposed by EndFrameHandler
     * through isLegalAd.
     */
    protected boolean isLegal;
    protected StoryItemData adData;
    protected String extra;
    protected String adType; // 广告type
    protected String deeplink; // 跳转链接deeplink
    protected String adUrl; // 点击打开的网页url
    protected String pageUrl; // 按钮跳转链接
    protected StoryItemData.AdVideoInfo adVideoInfo;

    /**
     * With null adData every copied field stays null, so the subclasses' empty-string checks turn
     * every link click into a no-op. pageUrl is set only when videoInfo is present, from its
     * banner button scheme.
     */
    public BaseAdHandler(boolean isLegal, StoryItemData adData, String extra) {
        this.isLegal = isLegal;
        if (adData != null) {
            this.adData = adData;
            this.adType = adData.style;
            this.deeplink = adData.deeplinkCmd;
            this.adUrl = adData.videoCmd;
            this.adVideoInfo = adData.videoInfo;
            if (this.adVideoInfo != null) {
                this.pageUrl = this.adVideoInfo.bannerButtonScheme;
            }
        }
        this.extra = extra;
    }

    protected void reportClick(String subType) {
        // channelId and from both derive from isLegal; adType is sent both raw and as its category
        // from AdTypeMapper, so a null adType still reaches both fields.
        String channelId = NovelBookUbcUtils.getBookUbcFrom(isLegal);
        String from = NovelBookUbcUtils.getBookUbcSource(isLegal);
        NovelStatLogger.reportAdEvent(channelId, "click",
                "afd", from, subType, adType, AdTypeMapper.getCategoryOfInnerType(adType));
    }

    protected void logAreaClick(NovelCustomAls.DaPage page, NovelCustomAls.DaArea area) {
        // Reader screen mode 2 maps to "0", and every other mode maps to "1".
        boolean isHorizontalScreenMode = ReaderManager.getInstance(NovelAppContext.getAppContext()).getReaderScreenMode() == 2;
        String screenMode = isHorizontalScreenMode ? "0" : "1";
        NovelAdAlsReporter.logAlsEventFull(Als.LogType.CLICK, page, area, extra, screenMode, null, null, "0");
        AdLogger.sendClickUrls();
        ReaderAdShowStatManager.flushSession(NovelCustomAls.DaArea.BUTTON);
    }

    /**
     * Same steps as logAreaClick, except that sending the click URLs depends on withClickUrls;
     * EndFrameHandler passes false for its replay button.
     */
    protected void logAreaClickOptional(NovelCustomAls.DaPage page, NovelCustomAls.DaArea area, boolean withClickUrls) {
        boolean isHorizontalScreenMode = ReaderManager.getInstance(NovelAppContext.getAppContext()).getReaderScreenMode() == 2;
        String screenMode = isHorizontalScreenMode ? "0" : "1";
        NovelAdAlsReporter.logAlsEventFull(Als.LogType.CLICK, page, area, extra, screenMode, null, null, "0");
        if (withClickUrls) {
            AdLogger.sendClickUrls();
        }
        ReaderAdShowStatManager.flushSession(NovelCustomAls.DaArea.BUTTON);
    }
}
