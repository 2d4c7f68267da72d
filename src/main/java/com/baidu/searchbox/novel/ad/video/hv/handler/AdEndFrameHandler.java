/*
 * Receives events from the end-frame layer and turns each one into navigation plus UBC and ALS
 * reports, using the fields and helpers from BaseAdHandler. Clicks on the hot area, icon, sign and
 * detail button all go through invokeAndReport. That helper tries the deeplink first and then the
 * fallback URL, and it reports only when the invoke returns true. Download and replay clicks
 * report without opening any link, and replay skips sending click URLs. Next page asks the reader
 * to turn the page, then reports.
 */
package com.baidu.searchbox.novel.ad.video.hv.handler;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.ad.AdTypeMapper;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvEndFrameLayer;
import com.baidu.searchbox.novel.common.utils.NovelBookUbcUtils;
import com.baidu.searchbox.novel.common.utils.NovelInvokeUtils;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.data.StoryItemData;

/**
 * 广告尾帧事件处理器
 * 处理尾帧点击、下载、翻页等事件
 */
public class AdEndFrameHandler extends BaseAdHandler implements NovelAdHvEndFrameLayer.Listener {

    public AdEndFrameHandler(boolean isLegal, StoryItemData dataItem, String extra) {
        super(isLegal, dataItem, extra);
    }

    @Override
    public void onLastPageShow() {
        String from = NovelBookUbcUtils.getBookUbcFrom(isLegal);
        String source = NovelBookUbcUtils.getBookUbcSource(isLegal);
        // The impression is logged with position "lastpage", and the ALS card show below is tied
        // to the FEEDPAGE_TAIL page.
        NovelStatLogger.reportAdEvent(from, "show", "afd", source, "lastpage", adType,
                AdTypeMapper.getCategoryOfInnerType(adType));

        AlsEventHelper.sendCardShow(NovelCustomAls.DaPage.FEEDPAGE_TAIL, extra);
    }

    @Override
    public void onAdClick() {
        invokeAndReport("addetailurl", NovelCustomAls.DaArea.TAIL_HOTAREA);
    }

    @Override
    public void onIconClick() {
        invokeAndReport("addetailurl", NovelCustomAls.DaArea.TAIL_ICON);
    }

    @Override
    public void onSignClick() {
        invokeAndReport("addetailurl", NovelCustomAls.DaArea.TAIL_USERNAME);
    }

    @Override
    public void onDetailBtnClick() {
        invokeAndReport("addetailurl", NovelCustomAls.DaArea.TAIL_BUTTON);
    }

    @Override
    public void onDownloadBtnClick() {
        // 上报下载按钮点击
        reportClick("addetailurl");
        // No link is invoked on this path, so the UBC and ALS click are reported even when both
        // deeplink and fallbackUrl are empty.
        handleAreaClick(NovelCustomAls.DaPage.FEEDPAGE_TAIL, NovelCustomAls.DaArea.TAIL_BUTTON);
    }

    @Override
    public void onReplayClick() {
        reportClick("replay");
        // Passing false logs the ALS click and flushes the session but does not send the click
        // URLs.
        handleAreaClickOptional(NovelCustomAls.DaPage.FEEDPAGE_TAIL, NovelCustomAls.DaArea.TAIL_REPLAY_BUTTON, false);
    }

    @Override
    public void onNextPageClick() {
        // The page turn is requested first and the "nextpage" click is reported after it; neither
        // step depends on any ad link.
        ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader(
                "turn_to_next_page", "");
        reportClick("nextpage");
    }

    @Override
    public boolean isLegal() {
        return isLegal;
    }

    // ========== 私有辅助方法 ==========

    /**
     * 跳转 deeplink 并上报
     *
     * @param fromValue UBC 上报的来源值（为空表示不上报）
     * @param area      ALS 区域（null 表示不上报 ALS）
     */
    private void invokeAndReport(String fromValue, NovelCustomAls.DaArea area) {
        // For example, with an empty deeplink and a fallback URL whose invoke returns true, UBC
        // gets "addetailurl" and ALS gets a click on the given tail area. If both links are empty,
        // or the invoke returns false, nothing is reported.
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

        // A null area skips the ALS click, the click URLs and the session flush, but keeps the UBC
        // report.
        if (area != null) {
            handleAreaClick(NovelCustomAls.DaPage.FEEDPAGE_TAIL, area);
        }
    }
}
