/*
 * Receives the event callbacks of one inner ad view and turns them into statistics reports and
 * navigation. The constructor copies the item's style, deeplink, target URL, source name and track
 * URL lists. Show reports once, records the show time and sends the show track URLs; close reports
 * once with the visible duration. Area clicks open the deeplink or the target URL and then report
 * a click. The hasClosed flag is shared by close and click, so at most one of their time reports
 * is sent.
 */
package com.baidu.searchbox.novel.ad.inner.handler;

import android.text.TextUtils;

import com.baidu.searchbox.novel.ad.AdTypeMapper;
import com.baidu.searchbox.novel.ad.inner.listener.NovelAdInnerListener;
import com.baidu.searchbox.novel.common.utils.NovelBookUbcUtils;
import com.baidu.searchbox.novel.common.utils.NovelInvokeUtils;
import com.baidu.searchbox.novel.granary.data.entity.NovelAdGroup;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.story.data.AdMaterial;

import java.util.List;

public class AdInnerTracker implements NovelAdInnerListener {

    private boolean isLegal;
    private NovelAdGroup adEntity;
    private String adType;
    private String extra;
    /**
     * Source name of the paired item from AdViewFactory, or null. It is read only for the extra
     * time report after an area click.
     */
    private String fallbackExtra;
    private String targetUrl;
    private String deeplink;
    private List<String> showTrackList;
    private List<String> clickTrackList;
    private long showStartTime;
    /**
     * Together with hasClosed, this makes the show report and the closing time reports fire once
     * per tracker even if the view calls back repeatedly.
     */
    private boolean hasShown;
    private boolean hasClosed;


    public AdInnerTracker(boolean isLegal, NovelAdGroup ad, NovelAdGroup.AdItem adMaterial, String fallbackExtra) {
        this.isLegal = isLegal;
        this.adEntity = ad;
        this.fallbackExtra = fallbackExtra;
        // Without material, adType, the URLs and the track lists stay null. Area clicks then find
        // no deeplink or URL and do nothing.
        if (adMaterial == null || adMaterial.getMaterial() == null) {
            return;
        }

        AdMaterial material = adMaterial.getMaterial();
        adType = material.style;
        deeplink = material.deeplinkCmd;
        extra = adMaterial.getSourceName();
        // Download styles navigate to mJumpUrl; all other styles use chargeUrl.
        if ("threeDownload".equals(adType) || "largeDownload".equals(adType)) {
            targetUrl = material.mJumpUrl;
        } else {
            targetUrl = material.chargeUrl;
        }
        showTrackList = adMaterial.getImages();
        clickTrackList = adMaterial.getTags();
    }


    @Override
    public void onViewShow() {
        if (hasShown) {
            return;
        }
        // The start time is kept so close can report how long the ad was visible. If close comes
        // first, this is still 0 and a duration of 0 is reported.
        showStartTime = System.currentTimeMillis();
        hasShown = true;
        NovelStatLogger.reportAdEvent(NovelBookUbcUtils.getBookUbcFrom(isLegal), "show", "afd", NovelBookUbcUtils.getBookUbcSource(isLegal), null, adType, AdTypeMapper.getCategoryOfInnerType(adType));
        AlsEventHelper.sendShow(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.IMAGE, extra);
        AlsEventHelper.sendUrls(showTrackList);
    }

    @Override
    public void onViewClose() {
        if (hasClosed) {
            return;
        }
        hasClosed = true;
        // Example: if the ad was shown at 1000 ms and closed at 4500 ms, a duration of 3500 is
        // sent.
        AlsEventHelper.sendWithTime(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.TITLE, extra, showStartTime > 0 ? System.currentTimeMillis() - showStartTime : 0);
    }

    @Override
    public void onContentClick() {
        trackAreaClick(NovelCustomAls.DaArea.HOT_AREA);
    }

    @Override
    public void onSignClick() {
        trackAreaClick(NovelCustomAls.DaArea.USERNAME);
    }

    @Override
    public void onTitleClick() {
        trackAreaClick(NovelCustomAls.DaArea.TITLE);
    }

    @Override
    public void onImageClick() {
        trackAreaClick(NovelCustomAls.DaArea.IMAGE);
    }

    @Override
    public void onDetailBtnClick() {
        trackAreaClick(NovelCustomAls.DaArea.BUTTON);
    }

    @Override
    public void onDownloadStateClick() {
        trackAreaClick(NovelCustomAls.DaArea.SUB_TITLE);
    }

    @Override
    public void onDownloadBtnClick() {
        // Download button clicks report a click but never open a link and never send the closing
        // time report.
        trackClick(NovelCustomAls.DaArea.BUTTON, false);
    }

    /**
     * A deeplink takes precedence over the target URL. When neither is set, nothing is opened and
     * no click is reported.
     */
    private void trackAreaClick(NovelCustomAls.DaArea daArea) {
        if (!TextUtils.isEmpty(deeplink)) {
            NovelInvokeUtils.invoke(deeplink);
        } else if (!TextUtils.isEmpty(targetUrl)) {
            NovelInvokeUtils.openUrl(targetUrl);
        } else {
            return;
        }

        trackClick(daArea, true);
    }


    private void trackClick(NovelCustomAls.DaArea daArea, boolean shouldClose) {
        NovelStatLogger.reportAdEvent(NovelBookUbcUtils.getBookUbcFrom(isLegal), "click", "afd", NovelBookUbcUtils.getBookUbcSource(isLegal), "addetailurl", adType, AdTypeMapper.getCategoryOfInnerType(adType));
        AlsEventHelper.sendClick(NovelCustomAls.DaPage.NOVELDETAIL, daArea, extra);
        AlsEventHelper.sendTrackUrls(clickTrackList);

        // The elapsed time for the click time reports is measured from the group's getTimestamp
        // value, not from showStartTime.
        long timeUse = 0;
        if (adEntity != null) {
            timeUse = adEntity.getTimestamp();
        }

        // Only area clicks pass shouldClose. Only the first of them sends the time reports, and
        // none does if onViewClose already ran.
        if (!shouldClose || hasClosed) {
            return;
        }

        hasClosed = true;

        // This item's source name and the paired item's source name each get a BUTTON time report,
        // each only when non-empty.
        if (!TextUtils.isEmpty(extra)) {
            AlsEventHelper.sendWithTime(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.BUTTON, extra, System.currentTimeMillis() - timeUse);
        }

        if (!TextUtils.isEmpty(fallbackExtra)) {
            AlsEventHelper.sendWithTime(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.BUTTON, fallbackExtra, System.currentTimeMillis() - timeUse);
        }
    }

}
