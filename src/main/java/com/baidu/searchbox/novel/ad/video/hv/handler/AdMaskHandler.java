/*
 * Receives events from the cover mask layer over the ad video. A cover click always pauses
 * playback, then opens jumpUrl and reports UBC "adurl" plus an ALS VIDEO click only when jumpUrl
 * is non-empty. Voice toggles report a UBC click, and close does nothing. The private deeplink
 * helper tries the deeplink and then the fallback URL, reporting on NOVELDETAIL once either is
 * non-empty, whatever invoke returns.
 */
package com.baidu.searchbox.novel.ad.video.hv.handler;

import android.text.TextUtils;

import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvMaskLayer;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayerManager;
import com.baidu.searchbox.novel.common.utils.NovelInvokeUtils;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.story.advert.NovelAdAlsReporter;
import com.baidu.searchbox.story.data.StoryItemData;

/**
 * 广告封面事件处理器
 * 处理封面点击和声音切换事件
 */
public class AdMaskHandler extends BaseAdHandler implements NovelAdHvMaskLayer.Listener {

    public AdMaskHandler(boolean isLegal, StoryItemData dataItem, String extra) {
        super(isLegal, dataItem, extra);
    }

    @Override
    public void onAdClick() {
        // The pause runs before the jumpUrl check, so playback pauses even when there is no link
        // to open.
        NovelAdHvPlayerManager.pausePlayback(false, true);
        if (!TextUtils.isEmpty(jumpUrl)) {
            NovelInvokeUtils.invoke(jumpUrl);
            reportClick("adurl");

            // ALS 命令透传（点击封面，使用 logAlsClickWithScreenMode）
            NovelAdAlsReporter.logAlsClickWithScreenMode(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.VIDEO, extra);
        }
    }

    @Override
    public void onMaskClose() {
        // 暂不处理
    }

    @Override
    public void onVoiceToggle(boolean isMuted) {
        // A muted state reports "closevoice" and an unmuted state reports "openvoice".
        reportClick(isMuted ? "closevoice" : "openvoice");
    }

    /**
     * 跳转 deeplink 并上报
     */
    private void invokeAndReport(String fromValue, NovelCustomAls.DaArea area) {
        // Unlike the end-frame helper, the result of invoke is not checked; a non-empty link is
        // enough to reach the reports.
        if (!TextUtils.isEmpty(deeplink)) {
            NovelInvokeUtils.invoke(deeplink);
        } else if (!TextUtils.isEmpty(fallbackUrl)) {
            NovelInvokeUtils.invoke(fallbackUrl);
        } else {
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
