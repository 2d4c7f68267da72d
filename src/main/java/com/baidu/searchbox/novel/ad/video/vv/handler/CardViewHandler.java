/*
 * Handles taps on the video ad's mask-layer card. Each link area (container, icon, name, title,
 * action button) goes through openDetailLink, which opens the deeplink or else the banner button
 * scheme and then reports. The download and close taps only report.
 */
package com.baidu.searchbox.novel.ad.video.vv.handler;

import android.text.TextUtils;

import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayerManager;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvMaskLayerCardView;
import com.baidu.searchbox.novel.common.utils.NovelInvokeUtils;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.story.data.StoryItemData;

public class CardViewHandler extends BaseAdHandler implements NovelAdVvMaskLayerCardView.Listener {

    public CardViewHandler(boolean isLegal, StoryItemData adData, String extra) {
        super(isLegal, adData, extra);
    }

    @Override //卡片热区
    public void onContainerClick() {
        openDetailLink("addetailurl", NovelCustomAls.DaArea.HOT_AREA);
    }

    @Override //卡片icon
    public void onIconClick() {
        openDetailLink("addetailurl", NovelCustomAls.DaArea.ICON);
    }

    @Override //卡片品牌名
    public void onNameClick() {
        openDetailLink("addetailurl", NovelCustomAls.DaArea.USERNAME);
    }

    @Override //卡片描述文案
    public void onTitleClick() {
        openDetailLink("addetailurl", NovelCustomAls.DaArea.TITLE);
    }

    @Override //卡片跳转链接
    public void onActionBtnClick() {
        openDetailLink("addetailurl", NovelCustomAls.DaArea.BUTTON);
    }

    @Override //卡片下载链接
    public void onDownloadBtnClick() {
        reportClick("addetailurl");
        logAreaClick(NovelCustomAls.DaPage.NOVELDETAIL, NovelCustomAls.DaArea.BUTTON);
    }

    /**
     * Sends only a UBC event; no ALS click is logged and no link is opened for closing.
     */
    @Override //关闭卡片
    public void onCloseClick() {
        reportClick("cardclose");
    }

    private void openDetailLink(String subPos, NovelCustomAls.DaArea areaFrom) { // 卡片中点击或下载区的打开链接
        // The visibility flag and the player stop happen before the link check, so they apply even
        // when no link exists and nothing gets reported. The flag makes the next player start
        // report VIDEO_RESUME in PlayerStatisticsDispatcher.
        if (adData != null) adData.isAdVisible = true;
        NovelAdVvPlayerManager.stopPlayer(false);
        if (!TextUtils.isEmpty(deeplink)) {
            NovelInvokeUtils.invoke(deeplink);
        } else if (!TextUtils.isEmpty(pageUrl)){
            NovelInvokeUtils.invoke(pageUrl);
        } else {
            // Neither link is set, so the method returns before reporting and the click is not
            // counted.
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
