/*
 * Ad banner listener that reports shows and clicks to the ad logger, the audit helper and the
 * caller's tracking URLs, and can open a landing URL on click. Show tracking fires from the base
 * constructor. By then the base has stored extra and the URL lists, but not targetId or jumpUrl.
 */
package com.baidu.searchbox.novel.ad.banner.businessimpl;

import android.text.TextUtils;

import com.baidu.searchbox.feed.ad.Als;
import com.baidu.searchbox.novel.common.utils.NovelInvokeUtils;
import com.baidu.searchbox.novel.stat.als.AlsEventHelper;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;

import java.util.List;

/**
 * 透出推广的监听器实现类
 */
public class JumpAdBannerViewListenerImpl extends BaseNovelAdBannerViewListenerImpl {

    private String targetId;
    private String jumpUrl;

    public JumpAdBannerViewListenerImpl(boolean isLegal, String targetId, String jumpUrl,String extra,List<String> showUrls,List<String> clickUrls) {
        super(isLegal,extra,showUrls,clickUrls);
        this.targetId = targetId;
        this.jumpUrl = jumpUrl;
    }

    @Override
    public void onAdShow() {
        NovelStatLogger.logAdEvent(ubcFrom, "show", "afd", "1499", ubcValue, null, null);
        // 审计打点
        AlsEventHelper.sendShow(NovelCustomAls.DaPage.NOVELDETAIL,
                NovelCustomAls.DaArea.IMAGE, extra);
        // A null or empty list sends no pings, and blank entries inside the list are skipped one
        // by one.
        if(showUrls!=null && !showUrls.isEmpty()){
            for(String url:showUrls){
                if(!TextUtils.isEmpty(url)){
                    Als.sendTrackingUrl(url);
                }
            }
        }
    }

    @Override
    public void onRootLayoutClick() {
        handleAreaClick(NovelCustomAls.DaArea.HOT_AREA);
    }

    @Override
    public void onBannerPicClick() {
        handleAreaClick(NovelCustomAls.DaArea.IMAGE);
    }

    @Override
    public void onAdNameClick() {
        handleAreaClick(NovelCustomAls.DaArea.USERNAME);
    }

    @Override
    public void onBannerDescClick() {
        handleAreaClick(NovelCustomAls.DaArea.TITLE);

    }

    @Override
    public void onNovelBtnClick() {
        handleAreaClick(NovelCustomAls.DaArea.BUTTON);
    }

    @Override
    public void onDownloadBtnClick() {
        // The download button only records a click with the button area; it never opens jumpUrl.
        trackClick(NovelCustomAls.DaArea.BUTTON);
    }

    private void handleAreaClick(NovelCustomAls.DaArea area) {
        // The landing URL opens only when targetId is empty and jumpUrl is not. When a targetId is
        // set, the click is tracked but nothing is opened here.
        if (TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(jumpUrl)) {
            NovelInvokeUtils.openUrl(jumpUrl);
        }
        trackClick(area);
    }

    private void trackClick(NovelCustomAls.DaArea area){
        // Each click sends one ad-log event, one audit event for the given area and one ping per
        // non-empty click URL.
        NovelStatLogger.logAdEvent(ubcFrom, "click", "afd", "1499", ubcValue, null, null);
        AlsEventHelper.sendClick(NovelCustomAls.DaPage.NOVELDETAIL, area,extra);
        if(clickUrls!=null && !clickUrls.isEmpty()){
            for(String url:clickUrls){
                if(!TextUtils.isEmpty(url)){
                    Als.sendTrackingUrl(url);
                }
            }
        }
    }

}
