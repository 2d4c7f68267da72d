/*
 * Holds the ad state that the handler subclasses share, and the reporting helpers they call. The
 * constructor copies the type, links and video info from the item once, and subclasses read these
 * protected fields directly. reportClick sends a UBC click tagged with a source. The two area
 * helpers log an ALS click with the reader screen mode, send click URLs either always or on
 * request, and flush the show-stat session.
 */
package com.baidu.searchbox.novel.ad.video.hv.handler;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.novel.ad.AdTypeMapper;
import com.baidu.searchbox.novel.common.utils.NovelBookUbcUtils;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.ad.AdLogger;
import com.baidu.searchbox.story.ad.ReaderAdShowStatManager;
import com.baidu.searchbox.story.advert.NovelAdAlsReporter;
import com.baidu.searchbox.story.data.StoryItemData;

/**
 * 广告事件处理基类
 * 提供通用的 
 * 1.辅助方法（UBC 上报、ALS 上报等）
 * 2.数据成员（adType, deeplink, jumpUrl, extra, isLegal 等）
 */
public class BaseAdHandler {

    // ========== 数据成员（子类可直接访问） ==========

    /** 是否合法 */
    protected boolean isLegal;

    /** 广告类型 */
    protected String adType;

    /** deeplink 地址 */
    protected String deeplink;

    /** jumpUrl 地址（视频跳转链接） */
    protected String jumpUrl;

    /** 广告视频信息 */
    protected StoryItemData.AdVideoInfo adInfo;

    /** 降级 URL（bannerButtonScheme） */
    protected String fallbackUrl;

    /** 扩展参数 */
    protected String extra;

    public BaseAdHandler(boolean isLegal, StoryItemData dataItem, String extra) {
        this.isLegal = isLegal;

        // With a null item, adType, the links, adInfo and fallbackUrl all stay null.
        // TextUtils.isEmpty treats null as empty, so the link-based clicks in the subclasses then
        // open nothing.
        if (dataItem != null) {
            this.adType = dataItem.style;
            this.deeplink = dataItem.deeplinkCmd;
            this.jumpUrl = dataItem.videoCmd;
            this.adInfo = dataItem.videoInfo;
            // The fallback URL is the video info's bannerButtonScheme, the same value the
            // converter places in the suffix data.
            if (adInfo != null) {
                this.fallbackUrl = adInfo.bannerButtonScheme;
            }
        }

        // extra is stored whether or not the item is null, so the ALS reports still carry it.
        this.extra = extra;
    }

    // ========== 通用辅助方法（子类共用） ==========

    /**
     * 上报 UBC 点击事件
     */
    protected void reportClick(String source) {
        // from and source are derived only from isLegal. The source argument becomes the click
        // position in the UBC event, along with adType and its category.
        String from = NovelBookUbcUtils.getBookUbcFrom(isLegal);
        String ubcSource = NovelBookUbcUtils.getBookUbcSource(isLegal);
        NovelStatLogger.reportAdEvent(from, "click", "afd", ubcSource, source, adType,
                AdTypeMapper.getCategoryOfInnerType(adType));
    }

    /**
     * 处理点击：上报 ALS、发送点击事件、flush session
     * 用于有多个点击区域的子类（使用 NovelCustomAls.DaArea）
     */
    protected void handleAreaClick(NovelCustomAls.DaPage page, NovelCustomAls.DaArea area) {
        // ALS 命令透传
        int readerMode = ReaderManager.getInstance(NovelAppContext.getAppContext()).getReaderScreenMode();
        // A reader screen mode of 2 sends "0", and any other mode sends "1", matching the show
        // event in AdPlayerHandler.
        NovelAdAlsReporter.logAlsEventFull(Als.LogType.CLICK, page, area, extra, readerMode == 2 ? "0" : "1", null, null, "0");

        AdLogger.sendClickUrls();
        // The session is flushed with the BUTTON area whichever area was clicked.
        ReaderAdShowStatManager.flushSession(NovelCustomAls.DaArea.BUTTON);
    }

    /**
     * 处理点击（可选择是否发送点击 URL）
     */
    protected void handleAreaClickOptional(NovelCustomAls.DaPage page, NovelCustomAls.DaArea area, boolean sendUrl) {
        // ALS 命令透传
        int readerMode = ReaderManager.getInstance(NovelAppContext.getAppContext()).getReaderScreenMode();
        NovelAdAlsReporter.logAlsEventFull(Als.LogType.CLICK, page, area, extra, readerMode == 2 ? "0" : "1", null, null, "0");

        // In the handlers here, only the end-frame replay click passes false.
        if (sendUrl) {
            AdLogger.sendClickUrls();
        }
        ReaderAdShowStatManager.flushSession(NovelCustomAls.DaArea.BUTTON);
    }

}
