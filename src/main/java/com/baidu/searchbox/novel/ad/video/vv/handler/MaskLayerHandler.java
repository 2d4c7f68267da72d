/*
 * Handles taps on the mask layer over the playing ad video. Cover and bottom-button taps mark the
 * ad visible and stop the player before opening a link, so PlayerStatisticsDispatcher reports the
 * next start as a resume. The cover tries the deeplink, then adUrl; the bottom button tries the
 * deeplink, then pageUrl.
 */
package com.baidu.searchbox.novel.ad.video.vv.handler;

import android.text.TextUtils;

import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvMaskLayer;
import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayerManager;
import com.baidu.searchbox.novel.common.utils.NovelInvokeUtils;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.story.data.StoryItemData;

public class MaskLayerHandler extends BaseAdHandler implements NovelAdVvMaskLayer.Listener {

    public MaskLayerHandler(boolean isLegal, StoryItemData adData, String extra) {
        super(isLegal, adData, extra);
    }

    @Override //热区
    public void onContainerClick() { // 广告封面中点击的
        if (adData != null) adData.isAdVisible = true;
        NovelAdVvPlayerManager.stopPlayer(false);
        // The sub-position follows the link used: "addetailurl" for the deeplink and "adurl" for
        // adUrl. With neither link, nothing opens or is reported, though the player has already
        // been stopped.
        if (!TextUtils.isEmpty(deeplink)) {
            NovelInvokeUtils.invoke(deeplink);
            reportClick("addetailurl");
            logAreaClick(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.VIDEO);
        } else if (!TextUtils.isEmpty(adUrl)) {
            NovelInvokeUtils.invoke(adUrl);
            reportClick("adurl");
            logAreaClick(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.VIDEO);
        }
    }

    @Override //音量状态变化
    public void onVoiceStateChanged(boolean volumeOn) {
        reportClick(volumeOn ? "closevoice" : "openvoice");
    }

    @Override //底部按钮
    public void onBottomButtonClick() {
        if (adData != null) adData.isAdVisible = true;
        NovelAdVvPlayerManager.stopPlayer(false);
        openDetailLinkOrUrl("addetailurl", NovelCustomAls.DaArea.BUTTON);
    }

    @Override
    public void onDownloadButtonClick() {
        reportClick("addetailurl");
        logAreaClick(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.BUTTON);
    }

    /**
     * Returns the same StoryItemData object the handler was built with, so the isAdVisible changes
     * made here are visible through it.
     */
    @Override
    public StoryItemData getAdData() {
        return adData;
    }

    @Override
    public void onAdDataReady() {
    }

    /**
     * Returns before reporting when both deeplink and pageUrl are empty; the result of invoke is
     * not checked.
     */
    private void openDetailLinkOrUrl(String subPos, NovelCustomAls.DaArea areaFrom) {
        if (!TextUtils.isEmpty(deeplink)) {
            NovelInvokeUtils.invoke(deeplink);
        } else if (!TextUtils.isEmpty(pageUrl)){
            NovelInvokeUtils.invoke(pageUrl);
        } else {
            return;
        }
        if (!TextUtils.isEmpty(subPos)) {
            reportClick(subPos);
        }
        if (areaFrom != null) {
            logAreaClick(NovelCustomAls.DaPage.NOVELDETAIL, areaFrom);
        }
    }
}
