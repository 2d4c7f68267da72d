/*
 * Base banner ad view for the reader. Subclasses supply the layout through loadViewLayout, and
 * initView then looks up the shared child views by id. Any lookup can come back null, so each
 * later step checks its view first. Callers fill in content through the chainable setters, which
 * write straight into those views and keep the image URL and big-icon flag so onNightModeChanged
 * can redraw the placeholder and image in the current theme. Clicks on the root, picture, name,
 * description and close icon all go through onClick to the single Listener, while the action
 * button gets its own listener from setBtnAbility.
 */
package com.baidu.searchbox.novel.ad.banner.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.browser.core.util.NightColorFilters;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.BaseNovelAdCustomView;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.common.download.NovelAdDownloadAbility;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.ReaderAdBridge;

public class BaseNovelAdBannerView extends BaseNovelAdCustomView {

    /**
     * Callbacks for user actions on the banner. Each call site checks for a listener at click
     * time, so a listener set after the setters have run still receives later clicks.
     */
    public interface Listener {

        void onAdShow();

        void onRootLayoutClick();

        void onBannerPicClick();

        void onAdNameClick();

        void onBannerDescClick();

        void onNovelBtnClick();

        void onDownloadBtnClick();

        void onAdCloseBtnShow();

        void onAdCloseBtnClick();
    }

    /**
     * Outer clickable layout; onNightModeChanged also paints the reader background colour onto it.
     */
    protected View rootLayout;

    /**
     * Background layer painted with the reader colour, then hidden again whenever rootLayout
     * exists, since the root carries that colour itself.
     */
    protected View vBg;

    protected View vMask;

    protected BaseNovelImageView bannerPic;

    protected TextView adName;

    protected TextView bannerDesc;

    protected TextView adSign;

    protected NovelDownloadBtnDefaultView novelBtn;

    protected ImageView ivBannerClose;

    private Listener listener;

    /**
     * Last values passed to setImageUrl, kept so onNightModeChanged can choose the same
     * placeholder size again and reload the same image.
     */
    private String imageUrl;

    private boolean isBigIcon;

    public BaseNovelAdBannerView(Context context, AttributeSet attrs,
            boolean isLegal) {
        super(context, attrs, isLegal);
    }

    /**
     * Does nothing for subclasses whose useIconLocal returns true. Otherwise the placeholder
     * background goes on first so something shows while setImage loads, and a null or empty URL
     * leaves only the placeholder.
     */
    public BaseNovelAdBannerView setImageUrl(String url, boolean isBigIcon) {

        imageUrl = url;
        this.isBigIcon = isBigIcon;

        if (!useIconLocal()) {
            if (bannerPic != null) {

                int placeholderResId = getBannerPlaceholderImgResId(isBigIcon);
                if (placeholderResId != 0) {
                    bannerPic.setBackgroundResource(placeholderResId);
                }

                if (!TextUtils.isEmpty(url)) {
                    bannerPic.setImage(url);
                }

            }
        }

        return this;
    }

    public BaseNovelAdBannerView setAdName(String adName) {
        if (this.adName != null) {
            this.adName.setText(adName);
        }
        return this;
    }

    public BaseNovelAdBannerView setBannerDesc(String bannerDesc) {
        if (this.bannerDesc != null) {
            this.bannerDesc.setText(bannerDesc);
        }
        return this;
    }

    /**
     * With an ability, the button switches to download mode, its download state is pre-checked and
     * its clicks report onDownloadBtnClick. With null, it stays a plain button whose clicks report
     * onNovelBtnClick. If the layout has no novel_btn, nothing happens.
     */
    public BaseNovelAdBannerView setBtnAbility(NovelAdDownloadAbility ability) {
        if (novelBtn != null) {

            if (ability != null) {
                novelBtn.setDownloadMode(true, false, ability);
                ability.preCheckDownloadState();
                novelBtn.setListener(new NovelDownloadBtnDefaultView.Listener() {
                    @Override
                    public void onDownloadBtnClick() {
                        if (listener != null) {
                            listener.onDownloadBtnClick();
                        }
                    }
                });
            } else {
                novelBtn.setDownloadMode(false, false, null);
                novelBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onNovelBtnClick();
                        }
                    }
                });
            }
        }
        return this;
    }

    public BaseNovelAdBannerView setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int loadViewLayout() {
        return 0;
    }

    @Override
    protected void initView() {

        rootLayout = findViewById(R.id.ad_banner_view_layout);

        vBg = findViewById(R.id.v_bg);
        vMask = findViewById(R.id.v_mask);

        bannerPic = (BaseNovelImageView) findViewById(R.id.ad_banner_pic);
        adName = (TextView) findViewById(R.id.ad_name);
        bannerDesc = (TextView) findViewById(R.id.ad_banner_desc);
        adSign = (TextView) findViewById(R.id.ad_sign);

        novelBtn = (NovelDownloadBtnDefaultView) findViewById(R.id.novel_btn);

        ivBannerClose = (ImageView) findViewById(R.id.iv_banner_close);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
    }

    /**
     * Re-themes every child from the current state, so it can run any number of times.
     * isNightMode() drives the colours and the placeholder choice, while SkinManager.isNightMode()
     * decides whether image colour filters apply.
     */
    @Override
    public void onNightModeChanged() {

        boolean nightMode = isNightMode();
        int bgColor = ReaderAdBridge.getReaderBackgroundColor2(NovelAppContext.getAppContext());

        if (vBg != null) {
            vBg.setVisibility(View.VISIBLE);
            vBg.setBackgroundColor(bgColor);
        }

        if (vMask != null) {
                // ARGB colours with a small alpha: a faint white tint at night and a faint black
                // tint by day.
                vMask.setBackgroundColor(nightMode ? 0x0dffffff : 0x0d000000);
        }

        if (rootLayout != null) {
            rootLayout.setBackgroundColor(bgColor);

            // hide bg layout
            if (vBg != null) {
                vBg.setVisibility(View.INVISIBLE);
            }
        }

        // reset pic place holder and drawable here
        if (!useIconLocal()) {
            if (bannerPic != null) {

                int placeholderResId = getBannerPlaceholderImgResId(isBigIcon);
                if (placeholderResId != 0) {
                    bannerPic.setBackgroundResource(placeholderResId);
                }

                // Reloads the stored URL after resetting the placeholder, in the same order as
                // setImageUrl.
                if (!TextUtils.isEmpty(imageUrl)) {
                    bannerPic.setImage(imageUrl);
                }

                if (SkinManager.isNightMode()) {
                    bannerPic.setColorFilter(NightColorFilters.createNightColorFilter());
                } else {
                    bannerPic.clearColorFilter();
                }
            }
        }

        if (adName != null) {
            // At night the text is opaque grey; by day the name is opaque black, and the
            // description and ad sign share one translucent black.
            adName.setTextColor(nightMode ? 0xff666666 : 0xff000000);
        }

        if (bannerDesc != null) {
            bannerDesc.setTextColor(nightMode ? 0xff444444 : 0x66000000);
        }

        if (adSign != null) {
            adSign.setTextColor(nightMode ? 0xff444444 : 0x66000000);
        }

        if (ivBannerClose != null) {
            // The close icon swaps to its night drawable and also gets the night filter when the
            // skin is in night mode.
            if (nightMode) {
                ivBannerClose.setImageResource(R.drawable.novel_ad_bottom_banner_close_night);
            } else {
                ivBannerClose.setImageResource(R.drawable.novel_ad_bottom_banner_close);
            }

            if (SkinManager.isNightMode()) {
                ivBannerClose.setColorFilter(NightColorFilters.createNightColorFilter());
            } else {
                ivBannerClose.clearColorFilter();
            }
        }

    }

    @Override
    protected void initListener() {

        // novelBtn is not registered here because setBtnAbility gives it its own listener.
        if (rootLayout != null) {
            rootLayout.setOnClickListener(this);
        }

        if (bannerPic != null) {
            bannerPic.setOnClickListener(this);
        }

        if (adName != null) {
            adName.setOnClickListener(this);
        }

        if (bannerDesc != null) {
            bannerDesc.setOnClickListener(this);
        }

        if (ivBannerClose != null) {
            ivBannerClose.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {

        // Dispatch compares view identity; clicks from any other view, including novelBtn, are
        // ignored here.
        if (v == rootLayout) {
            if (listener != null) {
                listener.onRootLayoutClick();
            }
        } else if (v == bannerPic) {
            if (listener != null) {
                listener.onBannerPicClick();
            }
        } else if (v == adName) {
            if (listener != null) {
                listener.onAdNameClick();
            }
        } else if (v == bannerDesc) {
            if (listener != null) {
                listener.onBannerDescClick();
            }
        } else if (v == ivBannerClose) {
            if (listener != null) {
                listener.onAdCloseBtnClick();
            }
        }
    }

    /**
     * Picks one of four placeholder drawables: isBigIcon chooses the size and isNightMode() the
     * variant. For example, isBigIcon true at night gives the pic_169 night drawable.
     */
    private int getBannerPlaceholderImgResId(boolean isBigIcon) {
        boolean isNightMode = isNightMode();

        int placeholderResId = 0;
        if (isBigIcon) {
            placeholderResId = isNightMode
                    ? R.drawable.novel_ic_bottom_banner_pic_169_placeholder_img_night
                    : R.drawable.novel_ic_bottom_banner_pic_169_placeholder_img_day;
        } else {
            placeholderResId = isNightMode
                    ? R.drawable.novel_ic_bottom_banner_pic_32_placeholder_img_night
                    : R.drawable.novel_ic_bottom_banner_pic_32_placeholder_img_day;
        }

        return placeholderResId;
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    /**
     * whether use local icon
     */
    public boolean useIconLocal() {
        // When true, setImageUrl and the placeholder and image reset in onNightModeChanged are
        // skipped; NovelAdBannerNaDefaultView returns true.
        return false;
    }
}
