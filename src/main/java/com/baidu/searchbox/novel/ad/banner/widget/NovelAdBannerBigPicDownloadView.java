/*
 * Banner variant with the large picture and a download button, built on the application context
 * with no XML attributes; only its layout differs from the base.
 */
package com.baidu.searchbox.novel.ad.banner.widget;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.banner.AdBannerUtils;

/**
 * Big picture with download button view
 */
public class NovelAdBannerBigPicDownloadView extends BaseNovelAdBannerView {
    public NovelAdBannerBigPicDownloadView(boolean isLegal) {
        super(NovelAppContext.getAppContext(), null, isLegal);
    }

    @Override
    protected int loadViewLayout() {
        // Uses the with-close layout when AdBannerUtils.shouldShowCloseButton(isLegal) returns
        // true, otherwise the plain one.
        return AdBannerUtils.shouldShowCloseButton(isLegal)
                ? R.layout.reader_bottom_banner_pic169_text_downloadbtn_with_close_layout
                : R.layout.reader_bottom_banner_pic169_text_downloadbtn_layout;
    }
}
