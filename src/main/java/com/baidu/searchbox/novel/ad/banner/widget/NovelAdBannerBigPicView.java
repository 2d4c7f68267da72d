/*
 * Banner variant with the large picture, text and a button, built on the application context; only
 * its layout differs from the base.
 */
package com.baidu.searchbox.novel.ad.banner.widget;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.banner.AdBannerUtils;

/**
 * Big picture view
 */
public class NovelAdBannerBigPicView extends BaseNovelAdBannerView {
    public NovelAdBannerBigPicView(boolean isLegal) {
        super(NovelAppContext.getAppContext(), null, isLegal);
    }

    @Override
    protected int loadViewLayout() {
        // Uses the with-close layout when AdBannerUtils.shouldShowCloseButton(isLegal) returns
        // true, otherwise the plain one.
        return AdBannerUtils.shouldShowCloseButton(isLegal)
                ? R.layout.reader_bottom_banner_pic169_text_btn_with_close_layout
                : R.layout.reader_bottom_banner_pic169_text_btn_layout;
    }
}
