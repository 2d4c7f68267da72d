/*
 * Banner variant with a small picture and text, built on the application context; only its layout
 * differs from the base.
 */
package com.baidu.searchbox.novel.ad.banner.widget;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.banner.AdBannerUtils;

/**
 * banner style of pic and text
 */
public class NovelAdBannerPicTextView extends BaseNovelAdBannerView {
    public NovelAdBannerPicTextView(boolean isLegal) {
        super(NovelAppContext.getAppContext(), null, isLegal);
    }

    @Override
    protected int loadViewLayout() {
        // Uses the with-close layout when AdBannerUtils.shouldShowCloseButton(isLegal) returns
        // true, otherwise the plain one.
        return AdBannerUtils.shouldShowCloseButton(isLegal)
                ? R.layout.reader_bottom_banner_pic32_text_with_close_layout
                : R.layout.reader_bottom_banner_pic32_text_layout;
    }
}
