/*
 * Receives events from the headline ad video player and reports the impression, clicks, pauses,
 * stops and display time. onVideoStart records startTimeMillis, and onViewClose later uses it to
 * compute how long the ad was shown; the closed flag keeps that duration report to a single call.
 * Title and cover clicks open jumpUrl directly. The other areas go through invokeAndReportArea,
 * which tries the deeplink and then the fallback URL and reports only when the invoke succeeds.
 * Player events are turned into ALS typed events built from the player's state, remaining time and
 * duration.
 */
package com.baidu.searchbox.novel.ad.video.hv.handler;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.ad.AdTypeMapper;
import com.baidu.searchbox.novel.ad.video.NovelAdVideoUtils;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayerManager;
import com.baidu.searchbox.novel.common.utils.NovelBookUbcUtils;
import com.baidu.searchbox.novel.common.utils.NovelInvokeUtils;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.novel.videoplayeradapter.PlayerEventCodes;
import com.baidu.searchbox.novel.videoplayeradapter.interfaces.IVideoPlayer;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.ad.AdDataHelper;
import com.baidu.searchbox.story.advert.NovelAdAlsReporter;
import com.baidu.searchbox.story.data.StoryItemData;

/**
 * 广告小说头曝事件处理器
 * 处理广告小说头曝中的各种点击事件和播放事件
 */
public class AdPlayerHandler extends BaseAdHandler implements NovelAdHvPlayerManager.Listener {

    /** ALS 状态：开启 */
    private static final String STATUS_ON = "1";

    /** ALS 状态：关闭 */
    private static final String STATUS_OFF = "0";

    /** ALS 状态默认值 */
    private static final String STATUS_DEFAULT = "0";

    // ========== 广告小说头曝的成员 ==========

    /** 开始展示时间（用于计算展示时长） */
    private long startTimeMillis;

    /** 是否已曝光 */
    private boolean shown;

    /** 组件是否已关闭 */
    private boolean closed;

    public AdPlayerHandler(boolean isLegal, StoryItemData dataItem, String extra) {
        super(isLegal, dataItem, extra);
    }

    // ========== Listener 接口实现 ==========

    @Override
    public void onVideoStart() {
        // This start time is the base for the duration sent in onViewClose. If the view closes
        // without a start, the value stays 0 and the duration reported is 0.
        startTimeMillis = System.currentTimeMillis();
        String from = NovelBookUbcUtils.getBookUbcFrom(isLegal);
        String source = NovelBookUbcUtils.getBookUbcSource(isLegal);
        NovelStatLogger.reportAdEvent(from, "show", "afd", source, null, adType,
                AdTypeMapper.getCategoryOfInnerType(adType));

        // ALS 命令透传（SHOW 逻辑）
        int readerMode = ReaderManager.getInstance(NovelAppContext.getAppContext()).getReaderScreenMode();
        // A reader screen mode of 2 sends "0", and any other mode sends "1". The ext here is the
        // first ad id, the same value the converter stores as the wrapper's ext.
        NovelAdAlsReporter.logAlsTypedEvent(NovelCustomAls.DaType.SHOW, NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.VIDEO, AdDataHelper.getFirstAdId(), readerMode == 2 ? STATUS_OFF : STATUS_ON, "", null, STATUS_DEFAULT);
    }

    @Override
    public void onViewClose() {
        // closed is never reset, so each handler sends the display duration at most once. For
        // example, a start at 1000 ms and a close at 4500 ms report 3500.
        if (closed) {
            return;
        }
        closed = true;

        // 上报展示时长
        long duration = startTimeMillis > 0 ? System.currentTimeMillis() - startTimeMillis : 0;
        // The display duration is logged under the TITLE area of NOVELDETAIL.
        AlsEventHelper.sendWithTime(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.TITLE, extra, duration);
    }

    // ========== 标题区域点击 ==========

    @Override
    public void onTitleClick() {
        // Nothing happens when jumpUrl is empty. Otherwise the report follows the invoke without
        // checking its result.
        if (!TextUtils.isEmpty(jumpUrl)) {
            NovelInvokeUtils.invoke(jumpUrl);
            reportClick("adurl");

            // ALS 命令透传（点击标题，使用 logAlsClickWithScreenMode）
            NovelAdAlsReporter.logAlsClickWithScreenMode(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.TITLE, extra);
        }
    }

    // ========== 用户名区域点击 ==========

    @Override
    public void onSignClick() {
        invokeAndReportArea("addetailurl", NovelCustomAls.DaArea.USERNAME);
    }

    // ========== 热区点击 ==========

    @Override
    public void onAdClick() {
        invokeAndReportArea("addetailurl", NovelCustomAls.DaArea.HOT_AREA);
    }

    // ========== 按钮区域点击 ==========

    @Override
    public void onDetailBtnClick() {
        invokeAndReportArea("addetailurl", NovelCustomAls.DaArea.BUTTON);
    }

    // ========== 副标题 / 下载 ==========

    @Override
    public void onDownloadClick() {
        // The sub-title download entry opens a link like the other areas. The button variant below
        // reports without navigating.
        invokeAndReportArea("addetailurl", NovelCustomAls.DaArea.SUB_TITLE);
    }

    @Override
    public void onDownloadBtnClick() {
        // Both the UBC and ALS clicks are sent here even if no deeplink or fallback URL exists.
        reportClick("addetailurl");
        handleAreaClick(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.BUTTON);
    }

    // ========== 封面点击 ==========

    @Override
    public void onCoverClick() {
        if (!TextUtils.isEmpty(jumpUrl)) {
            NovelInvokeUtils.invoke(jumpUrl);
            reportClick("adurl");

            // ALS 命令透传（点击封面/视频区域，使用 logAlsClickWithScreenMode）
            NovelAdAlsReporter.logAlsClickWithScreenMode(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.VIDEO, extra);
        }
    }

    @Override
    public void onPlaybackPaused(IVideoPlayer player) {
        // A pause maps to VIDEO_PAUSE, and a stop below maps to VIDEO_COMPLETED, both logged on
        // the VIDEO area of NOVELDETAIL.
        reportPlayerEvent(player, NovelCustomAls.DaType.VIDEO_PAUSE);
    }

    @Override
    public void onPlaybackStopped(IVideoPlayer player) {
        reportPlayerEvent(player, NovelCustomAls.DaType.VIDEO_COMPLETED);
    }

    // ========== 私有辅助方法 ==========

    /**
     * 上报视频事件到 ALS
     *
     * @param player 播放器实例
     * @param type   事件类型
     */
    private void reportPlayerEvent(IVideoPlayer player, NovelCustomAls.DaType type) {
        // The player must be non-null here, because getState is called before the null-checked
        // getPlayerExt. A started player sends "0" and any other state sends "1". Remaining time
        // is turned into a string by concatenation and duration by valueOf.
        String isMute = (player.getState() == PlayerEventCodes.STATE_STARTED) ? STATUS_OFF : STATUS_ON;
        NovelAdAlsReporter.logAlsTypedEvent(
                type, NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.VIDEO,
                getPlayerExt(player), isMute, ("" + NovelAdVideoUtils.getRemainTime(player)), String.valueOf(NovelAdVideoUtils.getDuration(player)), STATUS_DEFAULT);
    }

    /**
     * 从播放器获取 ext 参数
     */
    private String getPlayerExt(IVideoPlayer player) {
        // A missing player or missing media info gives a null ext, which is then passed on to the
        // ALS event as it is.
        if (player != null && player.getMediaInfo() != null) {
            return player.getMediaInfo().getExt();
        }
        return null;
    }

    /**
     * 跳转 deeplink 并上报区域点击
     *
     * @param fromValue UBC 上报的来源值（为空表示不上报）
     * @param area      ALS 区域（null 表示不上报 ALS）
     */
    private void invokeAndReportArea(String fromValue, NovelCustomAls.DaArea area) {
        // With both links empty, or an invoke that returns false, the method returns before any
        // UBC or ALS report.
        boolean invoked = false;
        if (!TextUtils.isEmpty(deeplink)) {
            invoked = NovelInvokeUtils.invoke(deeplink);
        } else if (!TextUtils.isEmpty(fallbackUrl)) {
            invoked = NovelInvokeUtils.invoke(fallbackUrl);
        }
        if (!invoked) {
            return;
        }

        if (!TextUtils.isEmpty(fromValue)) {
            reportClick(fromValue);
        }

        if (area != null) {
            handleAreaClick(NovelCustomAls.DaPage.NOVELDETAIL, area);
        }
    }
}
