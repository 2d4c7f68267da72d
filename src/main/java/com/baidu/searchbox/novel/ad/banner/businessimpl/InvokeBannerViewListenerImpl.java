/*
 * Banner-view listener whose content areas run a fixed invoke command. Its onAdShow is called from
 * the base constructor before invokeCommand is assigned, so that method must not read it.
 */
package com.baidu.searchbox.novel.ad.banner.businessimpl;

import com.baidu.searchbox.novel.common.utils.NovelInvokeUtils;
import com.baidu.searchbox.novel.stat.ubc.NovelStatLogger;

public class InvokeBannerViewListenerImpl extends BaseNovelAdBannerViewListenerImpl {

    private String invokeCommand;

    public InvokeBannerViewListenerImpl(boolean isLegal, String invokeCommand) {
        super(isLegal);
        this.invokeCommand = invokeCommand;
    }

    @Override
    public void onAdShow() {
        NovelStatLogger
                .logOperatingEvent(ubcFrom, "show", "readpage", "operating", "banner",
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

    /**
     * Root layout, picture, name and description clicks all land here: the command runs, then the
     * click is logged with the base's ids.
     */
    private void handleClick() {
        NovelInvokeUtils.invoke(invokeCommand);
        NovelStatLogger
                .logOperatingEvent(ubcFrom, "click", "readpage", "operating", "banner",
                        bookid, cid, cpid);
    }

    /**
     * The novel and download buttons do nothing and log nothing for this banner.
     */
    @Override public void onNovelBtnClick() {
    }

    @Override public void onDownloadBtnClick() {
    }

}
