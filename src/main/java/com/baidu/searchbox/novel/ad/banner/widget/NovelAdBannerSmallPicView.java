/*
 * Banner variant with a small picture, text and a button; it uses the same layout pair as
 * NovelAdBannerNaDefaultView but loads its image from a URL.
 */
package com.baidu.searchbox.novel.ad.banner.widget;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.banner.AdBannerUtils;

/**
 * small picture view
 */
public class NovelAdBannerSmallPicView extends BaseNovelAdBannerView {
    public NovelAdBannerSmallPicView(boolean isLegal) {
        super(NovelAppContext.getAppContext(), null, isLegal);
    }

    @Override
    protected int loadViewLayout() {
        // Uses the with-close layout when AdBannerUtils.shouldShowCloseButton(isLegal) returns
        // true, otherwise the plain one.
        return AdBannerUtils.shouldShowCloseButton(isLegal)
                ? R.layout.reader_bottom_banner_pic32_text_btn_with_close_layout
                : R.layout.reader_bottom_banner_pic32_text_btn_layout;
    }
}
