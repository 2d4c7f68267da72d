/*
 * Operating banner listener that opens a fixed ranking page on any of five content-area clicks and
 * logs show and click events under "yunying_mobanner". Its isCoverMode argument becomes the base's
 * isLegal flag. That flag picks the statistics source and decides whether the close-button show is
 * logged.
 */
package com.baidu.searchbox.novel.ad.banner.businessimpl;

import com.baidu.searchbox.novel.common.utils.NovelInvokeUtils;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;
import com.baidu.searchbox.novel.util.UrlProcessor;

public class RankingBannerListenerImpl extends BaseNovelAdBannerViewListenerImpl {

    private static final String RANKING_URL =
            "https://novel.example/boxnovel/ranking?data=%7B%22fromaction%22%3A%22novel_Insurance_operate%22%2C%22faketitlebar%22%3A%221%22%7D";

    public RankingBannerListenerImpl(boolean isCoverMode) {
        super(isCoverMode);
    }

    @Override public void onAdShow() {
        NovelStatLogger
                .logOperatingEvent(ubcFrom, "show", "readpage", "operating", "yunying_mobanner",
                        bookid, cid, cpid);
    }

    @Override public void onRootLayoutClick() {
        handleClick();
    }

    @Override public void onBannerPicClick() {
        handleClick();
    }

    @Override public void onAdNameClick() {
        handleClick();
    }

    @Override public void onBannerDescClick() {
        handleClick();
    }

    @Override public void onNovelBtnClick() {
        handleClick();
    }

    private void handleClick() {
        // The fixed URL passes through UrlProcessor before it is opened, and the click is logged
        // after opening.
        String url = UrlProcessor.getInstance().processUrl(RANKING_URL);
        NovelInvokeUtils.openUrl(url);
        NovelStatLogger
                .logOperatingEvent(ubcFrom, "click", "readpage", "operating", "yunying_mobanner",
                        bookid, cid, cpid);
    }

    /**
     * The download button does nothing and logs nothing for this banner.
     */
    @Override public void onDownloadBtnClick() {
    }
}
