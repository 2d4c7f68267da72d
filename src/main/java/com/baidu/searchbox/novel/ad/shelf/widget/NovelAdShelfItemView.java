/*
 * Lays out one bookshelf ad card: a picture over a blurred copy of itself, name, description, sign
 * text, an optional video badge and an optional download area, filled through chained setters.
 * Each tap or long press on its parts is turned into an area value and passed to
 * OnAreaClickListener. Show and click reporting go to the separate Listener only when a caller
 * invokes handleAdViewShow or handleAdViewClick. Theme changes reload the images and recolor text
 * and icons; setters leave views that initView has not yet found untouched.
 */
package com.baidu.searchbox.novel.ad.shelf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.browser.core.util.NightColorFilters;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.shelf.AdShelfImageUtils;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.stat.als.NovelCustomAls;
import com.baidu.searchbox.skin.SkinManager;

public class NovelAdShelfItemView extends BaseNovelCustomView implements View.OnLongClickListener {

    /**
     * Receives show and click reports, set through setListener; AdShelfItemAction is one
     * implementation.
     */
    private Listener listener;
    /**
     * Receives raw taps with the area that was hit; it is the only callback that touches reach.
     */
    private OnAreaClickListener areaClickListener;
    private View adShelfViewLayout;
    private FrameLayout flShelfPicLayout;
    private BaseNovelImageView adShelfPicBg;
    private BaseNovelImageView adShelfPic;
    private ImageView adShelfVideoSign;
    private TextView adShelfName;
    private TextView adShelfDesc;
    private TextView adShelfSign;
    private View adShelfDownloadLayout;
    private ImageView adShelfDownloadIcon;
    private TextView adShelfDownloadDesc;

    /**
     * Kept so onNightModeChanged can reload both images after a theme switch.
     */
    private String imageUrl;
    /**
     * Picks VIDEO over IMAGE for picture taps and decides whether the badge icon is refreshed on a
     * theme change.
     */
    private boolean isVideoAd;

    /**
     * The sharp image loads only when both the picture and its frame exist, and the blurred
     * background loads at rate 66 into adShelfPicBg. The night filter is then set or cleared on
     * both images from SkinManager's current mode.
     */
    public NovelAdShelfItemView setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;

        if (adShelfPic != null && flShelfPicLayout != null) {
            adShelfPic.setImage(imageUrl);
        }
        if (adShelfPicBg != null) {
            AdShelfImageUtils.loadBlurImage(adShelfPicBg, imageUrl, 66);
        }
        if (SkinManager.isNightMode()) {
            adShelfPicBg.setColorFilter(NightColorFilters.createNightColorFilter());
        } else {
            adShelfPicBg.clearColorFilter();
        }
        if (SkinManager.isNightMode()) {
            adShelfPic.setColorFilter(NightColorFilters.createNightColorFilter());
        } else {
            adShelfPic.clearColorFilter();
        }
        return this;
    }

    public NovelAdShelfItemView setAdName(String adName) {
        if (adShelfName != null) {
            adShelfName.setText(adName);
        }
        return this;
    }

    public NovelAdShelfItemView setAdDesc(String adDesc) {
        if (adShelfDesc != null) {
            adShelfDesc.setText(adDesc);
        }
        return this;
    }

    public NovelAdShelfItemView setAdSign(String adSign) {
        if (adShelfSign != null) {
            adShelfSign.setText(adSign);
        }
        return this;
    }

    /**
     * Here the badge icon follows SkinManager's mode; onNightModeChanged redraws it only when
     * isVideoAd is true.
     */
    public NovelAdShelfItemView setIsVideoAd(boolean isVideoAd) {
        this.isVideoAd = isVideoAd;
        if (adShelfVideoSign != null) {
            adShelfVideoSign.setVisibility(isVideoAd ? VISIBLE : GONE);

            if (adShelfVideoSign != null) {
                adShelfVideoSign.setImageResource(
                        SkinManager.isNightMode() ? R.drawable.novel_ic_ad_shelf_video_sign_night : R.drawable.novel_ic_ad_shelf_video_sign_day);
            }
        }
        return this;
    }

    /**
     * Uses GONE, so a hidden download area takes no layout space.
     */
    public NovelAdShelfItemView setShowDownloadBtn(boolean showDownloadBtn) {
        if (adShelfDownloadLayout != null) {
            adShelfDownloadLayout.setVisibility(showDownloadBtn ? VISIBLE : GONE);
        }
        return this;
    }

    public NovelAdShelfItemView setOnAreaClickListener(OnAreaClickListener listener) {
        this.areaClickListener = listener;
        return this;
    }

    public NovelAdShelfItemView setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public NovelAdShelfItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_shelf_item;
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    /**
     * Each id is looked up once; if the layout holds another widget type at one of these ids, the
     * cast throws ClassCastException.
     */
    @Override
    protected void initView() {
        adShelfViewLayout = findViewById(R.id.ad_shelf_view_layout);
        flShelfPicLayout = (FrameLayout) findViewById(R.id.fl_shelf_pic_layout);
        adShelfPicBg = (BaseNovelImageView) findViewById(R.id.ad_shelf_pic_bg);
        adShelfPic = (BaseNovelImageView) findViewById(R.id.ad_shelf_pic);
        adShelfVideoSign = (ImageView) findViewById(R.id.ad_shelf_video_sign);
        adShelfName = (TextView) findViewById(R.id.ad_shelf_name);
        adShelfDesc = (TextView) findViewById(R.id.ad_shelf_desc);
        adShelfSign = (TextView) findViewById(R.id.ad_shelf_sign);
        adShelfDownloadLayout = findViewById(R.id.ll_ad_shelf_download_layout);
        adShelfDownloadIcon = (ImageView) findViewById(R.id.ad_shelf_download_icon);
        adShelfDownloadDesc = (TextView) findViewById(R.id.ad_shelf_download_desc);
    }

    @Override
    protected void initData() {

    }

    /**
     * The picture, the three text views, the download icon and the download layout each get this
     * view as click and long-click listener; the blurred background and the download text get
     * none.
     */
    @Override
    protected void initListener() {
        if (adShelfPic != null) {
            adShelfPic.setOnClickListener(this);
            adShelfPic.setOnLongClickListener(this);
        }
        if (adShelfName != null) {
            adShelfName.setOnClickListener(this);
            adShelfName.setOnLongClickListener(this);
        }
        if (adShelfDesc != null) {
            adShelfDesc.setOnClickListener(this);
            adShelfDesc.setOnLongClickListener(this);
        }
        if (adShelfSign != null) {
            adShelfSign.setOnClickListener(this);
            adShelfSign.setOnLongClickListener(this);
        }
        if (adShelfDownloadIcon != null) {
            adShelfDownloadIcon.setOnClickListener(this);
            adShelfDownloadIcon.setOnLongClickListener(this);
        }
        if (adShelfDownloadLayout != null) {
            adShelfDownloadLayout.setOnClickListener(this);
            adShelfDownloadLayout.setOnLongClickListener(this);
        }
        // Registering the root as well sends taps on it to the HOT_AREA branch of onClick.
        this.setOnClickListener(this);
        this.setOnLongClickListener(this);
    }

    @Override
    protected void onNightModeChanged() {
        // Images are reloaded here and the night color filter is applied again.
        final boolean isNight = isNightMode();
        // The blurred background reloads only inside this check, so without the picture or its
        // frame neither image reloads; an imageUrl never set reaches loadBlurImage as null, which
        // skips it.
        if (adShelfPic != null && flShelfPicLayout != null) {
            adShelfPic.setImage(imageUrl);
            if (adShelfPicBg != null) {
                AdShelfImageUtils.loadBlurImage(adShelfPicBg, imageUrl, 66);
            }
        }
        if (adShelfPicBg != null) {
            if (isNight) {
                adShelfPicBg.setColorFilter(NightColorFilters.createNightColorFilter());
            } else {
                adShelfPicBg.clearColorFilter();
            }
        }
        if (adShelfPic != null) {
            if (isNight) {
                adShelfPic.setColorFilter(NightColorFilters.createNightColorFilter());
            } else {
                adShelfPic.clearColorFilter();
            }
        }
        // Each text color is chosen by mode: day uses black, 0xff666666 and 0xff999999 for name,
        // description and sign, and night uses 0xff666666, 0xff555555 and 0xff444444.
        if (adShelfName != null) {
            adShelfName.setTextColor(isNight ? 0xff666666 : 0xff000000);
        }
        if (adShelfDesc != null) {
            adShelfDesc.setTextColor(isNight ? 0xff555555 : 0xff666666);
        }
        if (adShelfSign != null) {
            adShelfSign.setTextColor(isNight ? 0xff444444 : 0xff999999);
        }
        if (adShelfDownloadIcon != null) {
            adShelfDownloadIcon.setImageResource(isNight ? R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_night : R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_day);
        }
        // The download text keeps the same blue in both modes.
        if (adShelfDownloadDesc != null) {
            adShelfDownloadDesc.setTextColor(0xff06a7ff);
        }
        // The badge icon is refreshed only for video ads.
        if (isVideoAd && adShelfVideoSign != null) {
            adShelfVideoSign.setImageResource(isNight ? R.drawable.novel_ic_ad_shelf_video_sign_night : R.drawable.novel_ic_ad_shelf_video_sign_day);
        }
    }

    /**
     * Maps the tapped view to an area by identity: the picture gives VIDEO or IMAGE by isVideoAd,
     * the name USERNAME, the description TITLE, the sign ICON, the download icon IMAGE, the
     * download layout BUTTON, and any other view, such as the root, HOT_AREA. Without an area
     * listener nothing is reported.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        if (view == adShelfPic) {
            if (areaClickListener != null) {
                areaClickListener.onAreaClick(this, isVideoAd ? NovelCustomAls.DaArea.VIDEO : NovelCustomAls.DaArea.IMAGE);
            }
        } else if (view == adShelfName) {
            if (areaClickListener != null) {
                areaClickListener.onAreaClick(this, NovelCustomAls.DaArea.USERNAME);
            }
        } else if (view == adShelfDesc) {
            if (areaClickListener != null) {
                areaClickListener.onAreaClick(this, NovelCustomAls.DaArea.TITLE);
            }
        } else if (view == adShelfSign) {
            if (areaClickListener != null) {
                areaClickListener.onAreaClick(this, NovelCustomAls.DaArea.ICON);
            }
        } else if (view == adShelfDownloadIcon) {
            if (areaClickListener != null) {
                areaClickListener.onAreaClick(this, NovelCustomAls.DaArea.IMAGE);
            }
        } else if (view == adShelfDownloadLayout) {
            if (areaClickListener != null) {
                areaClickListener.onAreaClick(this, NovelCustomAls.DaArea.BUTTON);
            }
        } else {
            if (areaClickListener != null) {
                areaClickListener.onAreaClick(this, NovelCustomAls.DaArea.HOT_AREA);
            }
        }
    }

    /**
     * Every registered view reports the same long press with no area, and true is returned even
     * when no listener is set.
     */
    @Override
    public boolean onLongClick(View view) {
        if (areaClickListener != null) {
            areaClickListener.onAreaLongClick();
        }
        return true; // 长按事件已经被消耗，不再继续传递
    }

    /**
     * Forwards to Listener only; nothing in this class calls it, so show reporting depends on the
     * caller.
     */
    public void handleAdViewShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * The area is passed on unchanged; onClick does not call this, so a click reaches Listener
     * only if the caller forwards it, for example with the area received in onAreaClick.
     */
    public void handleAdViewClick(NovelCustomAls.DaArea area) {
        if (listener != null) {
            listener.onAdClick(area);
        }
    }

    /**
     * Reporting side of the card, implemented by AdShelfItemAction.
     */
    public interface Listener {
        void onAdShow();

        void onAdClick(NovelCustomAls.DaArea area);
    }

    /**
     * Touch side of the card: onAreaClick names the part that was tapped, while onAreaLongClick
     * carries no area.
     */
    public interface OnAreaClickListener {
        void onAreaClick(NovelAdShelfItemView adItemView, NovelCustomAls.DaArea area);

        void onAreaLongClick();
    }
}
