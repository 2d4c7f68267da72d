/*
 * Fallback banner with fixed content. Instead of a remote image it shows a local drawable at a
 * random level, fixed name and description text, no ad sign and a plain action button. Because
 * useIconLocal returns true, the base skips URL loading and placeholder resets, so the local
 * drawable survives theme changes; onNightModeChanged here tints that drawable instead.
 */
package com.baidu.searchbox.novel.ad.banner.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.browser.core.util.NightColorFilters;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.banner.AdBannerUtils;

import java.util.Random;

/**
 * Small picture default view
 */
public class NovelAdBannerNaDefaultView extends BaseNovelAdBannerView {

    /**
     * Chosen once per view in initData; nextInt(3) yields 0, 1 or 2.
     */
    private int imageLevel;

    public NovelAdBannerNaDefaultView(boolean isLegal) {
        super(NovelAppContext.getAppContext(), null, isLegal);
    }

    @Override
    protected int loadViewLayout() {
        return AdBannerUtils.shouldShowCloseButton(isLegal)
                ? R.layout.reader_bottom_banner_pic32_text_btn_with_close_layout
                : R.layout.reader_bottom_banner_pic32_text_btn_layout;
    }

    @Override
    protected void initData() {

        Random r = new Random();
        imageLevel = r.nextInt(3);

        adName.setText("悦读书城");
        bannerDesc.setText("海量小说资源，正版追更必备");
        bannerPic.setImageResource(R.drawable.novel_drawable_ad_banner_default_icon_level);
        bannerPic.setImageLevel(imageLevel);

        adSign.setVisibility(View.GONE);

        // Passing null puts the button in plain mode, so its clicks report onNovelBtnClick.
        setBtnAbility(null);
    }

    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();

        if (bannerPic != null) {
            Drawable drawable = bannerPic.getDrawable();
            if (drawable != null) {
                // The filter is set on the drawable itself, because the base filters bannerPic
                // only when useIconLocal is false.
                if (isNightMode()) {
                    drawable.setColorFilter(NightColorFilters.createNightColorFilter());
                    bannerPic.setImageDrawable(drawable);
                } else {
                    drawable.clearColorFilter();
                }
            }
        }
    }

    @Override
    public boolean useIconLocal() {
        return true;
    }
}
