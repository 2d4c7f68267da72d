/*
 * Handles the end frame shown after the ad video. Binding data reports a "lastpage" show. Link
 * areas open through openDeeplinkOrUrl and report against the FEEDPAGE_TAIL page. The replay and
 * next-page buttons report their own sub-positions. Unlike the card and mask handlers, it neither
 * stops the player nor sets the ad's visibility flag.
 */
package com.baidu.searchbox.novel.ad.video.vv.handler;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.ad.AdTypeMapper;
import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvEndFrameLayer;
import com.baidu.searchbox.novel.common.utils.NovelBookUbcUtils;
import com.baidu.searchbox.novel.common.utils.NovelInvokeUtils;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.story.data.StoryItemData;

public class EndFrameHandler extends BaseAdHandler implements NovelAdVvEndFrameLayer.Listener {

    public EndFrameHandler(boolean isLegal, StoryItemData adData, String extra) {
        super(isLegal, adData, extra);
    }

    @Override
    public void onViewDataBound() {
        // Runs on every data bind, sending both a UBC show event and an ALS card show that carries
        // extra.
        String channelId = NovelBookUbcUtils.getBookUbcFrom(isLegal);
        String from = NovelBookUbcUtils.getBookUbcSource(isLegal);
        NovelStatLogger.reportAdEvent(channelId, "show",
                "afd", from, "lastpage", adType, AdTypeMapper.getCategoryOfInnerType(adType));
        AlsEventHelper.sendCardShow(NovelCustomAls.DaPage.FEEDPAGE_TAIL, extra);
    }

    @Override //热区
    public void onContainerClick() {
        openDeeplinkOrUrl("addetailurl", NovelCustomAls.DaArea.TAIL_HOTAREA);
    }

    @Override //icon
    public void onIconClick() {
        openDeeplinkOrUrl("addetailurl", NovelCustomAls.DaArea.TAIL_ICON);
    }

    @Override //品牌名称
    public void onNameClick() {
        openDeeplinkOrUrl("addetailurl", NovelCustomAls.DaArea.TAIL_USERNAME);
    }

    @Override //跳转按钮
    public void onActionBtnClick() {
        openDeeplinkOrUrl("addetailurl", NovelCustomAls.DaArea.TAIL_BUTTON);
    }

    @Override //下载按钮
    public void onDownloadBtnClick() {
        reportClick("addetailurl");
        logAreaClick(NovelCustomAls.DaPage.FEEDPAGE_TAIL, NovelCustomAls.DaArea.TAIL_BUTTON);
    }

    @Override //重播按钮
    public void onReplayClick() {
        reportClick("replay");
        // Click URLs are not sent for replay; only the ALS click is logged and the session
        // flushed.
        logAreaClickOptional(NovelCustomAls.DaPage.FEEDPAGE_TAIL, NovelCustomAls.DaArea.TAIL_REPLAY_BUTTON, false);
    }

    @Override //跳转下一页按钮
    public void onJumpToNextPageClick() {
        // Turns the reader to the next page and records a UBC click only, with no ALS click log.
        ReaderManager.getInstance(NovelAppContext.getAppContext()).notifyReader("turn_to_next_page", "");
        reportClick("nextpage");
    }

    @Override
    public boolean isLegalAd() {
        return isLegal;
    }

    /**
     * Reports only when the invoke call returns true. A non-empty deeplink is the only link tried,
     * so if invoking it fails, pageUrl is not attempted and nothing is reported.
     */
    private void openDeeplinkOrUrl(String subPos, NovelCustomAls.DaArea areaFrom) {
        boolean openSuccess = false;
        if (!TextUtils.isEmpty(deeplink)) {
            openSuccess = NovelInvokeUtils.invoke(deeplink);
        } else if (!TextUtils.isEmpty(pageUrl)){
            openSuccess = NovelInvokeUtils.invoke(pageUrl);
        }
        if (!openSuccess) {
            return;
        }
        if (!TextUtils.isEmpty(subPos)) {
            reportClick(subPos);
        }
        if (areaFrom != null) {
            logAreaClick(NovelCustomAls.DaPage.FEEDPAGE_TAIL, areaFrom);
        }
    }
}
