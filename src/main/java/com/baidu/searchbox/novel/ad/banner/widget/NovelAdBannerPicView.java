/*
 * Picture-only banner. The constructor stores the URL and listener, then refeshBannerPicViewData
 * builds a fresh image view inside rlImageLayout. onNightModeChanged rebuilds the image the same
 * way so its colour filter matches the skin, then updates the close icon and root background.
 * initData shows or hides the close icon by AdBannerUtils.shouldShowCloseButton(isLegal). A close
 * tap reports onAdCloseBtnClick, and a tap on the view itself reports onPicClick through the one
 * Listener.
 */
package com.baidu.searchbox.novel.ad.banner.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.browser.core.util.NightColorFilters;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.BaseNovelAdCustomView;
import com.baidu.searchbox.novel.ad.banner.AdBannerUtils;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.ReaderAdBridge;
import com.baidu.searchbox.story.reader.ReaderViewFactory;

/**
 * banner style with picture
 */
public class NovelAdBannerPicView extends BaseNovelAdCustomView {

    public interface Listener {
        void onAdShow();

        void onPicClick();

        void onAdCloseBtnShow();

        void onAdCloseBtnClick();
    }

    private RelativeLayout rlRootLayout;

    private RelativeLayout rlImageLayout;

    private ImageView ivBannerClose;

    private Listener listener;

    /**
     * Replaced by a new instance on each refresh; only the latest one stays attached.
     */
    private BaseNovelImageView imageView;

    /**
     * Assigned after super returns; while it is null or empty, refresh leaves the image layout
     * untouched.
     */
    private String imageUrl;

    public NovelAdBannerPicView(boolean isLegal, String url, Listener picViewListener) {
        super(NovelAppContext.getAppContext(), null, isLegal);
        imageUrl = url;
        listener = picViewListener;
        // Runs explicitly once both the URL and the listener are stored.
        refeshBannerPicViewData();
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_banner_pic;
    }

    @Override
    protected void initView() {
        rlRootLayout = (RelativeLayout) findViewById(R.id.rl_root_layout);
        rlImageLayout = (RelativeLayout) findViewById(R.id.rl_image_layout);
        ivBannerClose = (ImageView) findViewById(R.id.iv_banner_close);
    }

    @Override
    protected void initData() {

        boolean showCloseBtn = AdBannerUtils.shouldShowCloseButton(isLegal);
        // Hidden with GONE rather than INVISIBLE, so a banner without the close icon takes up no
        // room for it.
        ivBannerClose.setVisibility(showCloseBtn ? VISIBLE : GONE);

    }

    @Override
    protected void onNightModeChanged() {

        refeshBannerPicViewData();

        boolean showCloseBtn = AdBannerUtils.shouldShowCloseButton(isLegal);
        // The icon is updated only when the same check used in initData shows it.
        if (showCloseBtn) {
            if (ivBannerClose != null) {
                ivBannerClose.setImageResource(isNightMode()
                        ? R.drawable.novel_ad_bottom_banner_close_night
                        : R.drawable.novel_ad_bottom_banner_close);
            }
        }

        if (rlRootLayout != null) {
            int bgColor = ReaderAdBridge.getReaderBackgroundColor2(NovelAppContext.getAppContext());
            rlRootLayout.setBackgroundColor(bgColor);
        }
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initListener() {

        if (ivBannerClose != null) {
            ivBannerClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdCloseBtnClick();
                    }
                }
            });
        }

        // Registered on this view itself, so taps that the close icon does not consume report
        // onPicClick.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPicClick();
                }
            }
        });
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    /**
     * Needs a non-empty URL and the image layout; otherwise nothing changes. The width is the
     * shorter screen side so the image fits either orientation; for example, 2340 by 1080 gives
     * 1080. The height comes from the fixed dimension. removeAllViews before addView keeps exactly
     * one image after repeated calls.
     */
    private void refeshBannerPicViewData() {

        if (!TextUtils.isEmpty(imageUrl) && rlImageLayout != null) {
            Context ctx = NovelAppContext.getAppContext();
            imageView = new BaseNovelImageView(ctx);
            int imageWidth = Math.min(ReaderViewFactory.getScreenHeight(),
                    ReaderViewFactory.getScreenWidth());
            // The dimension is already in pixels, so it is used as the height directly.
            int imageHeight = ctx.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_50dp);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    imageWidth, imageHeight);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView.setLayoutParams(lp);
            imageView.setImage(imageUrl);

            // solve night diff
            if (SkinManager.isNightMode()) {
                imageView.setColorFilter(NightColorFilters.createNightColorFilter());
            } else {
                imageView.clearColorFilter();
            }

            rlImageLayout.removeAllViews();
            rlImageLayout.addView(imageView, lp);
        }

    }

}
