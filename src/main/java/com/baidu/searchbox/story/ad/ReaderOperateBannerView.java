/*
 * Reader banner that shows an image, opens a scheme when tapped and can offer a close button.
 * update stores the image URL, scheme and close flag, binds the image and handlers, applies the
 * night filter and reports a show event. The close flag also picks the report label for both show
 * and click. While attached, the view listens on the event bus, reloads the stored image shortly
 * after each event, and unregisters on detach.
 */
package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.browser.core.util.NightColorFilters;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.ReaderAdBridge;
import com.baidu.searchbox.story.advert.NovelAdUbcReporter;

import rx.functions.Action1;

public class ReaderOperateBannerView extends LinearLayout {
    private static final String TAG = "ReaderOperateBannerView";
    /**
     * These three fields are written only by update and read later by the click handler and the
     * delayed reload, so they reflect the most recent update.
     */
    private String mImgUrl;
    private String mScheme;
    private boolean mHasCloseBtn = false;

    public ReaderOperateBannerView(Context context) {
        this(context, null);
    }

    public ReaderOperateBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReaderOperateBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates with the application context rather than the passed one, and attaches the
        // layout as this view's children.
        LayoutInflater.from(NovelAppContext.getAppContext()).inflate(R.layout.layout_reader_bottom_ad_banner, this);
    }

    public void update(String imgUrl, String schema, boolean hasCloseButton) {
        mImgUrl = imgUrl;
        mScheme = schema;
        mHasCloseBtn = hasCloseButton;
        BaseNovelImageView banner = (BaseNovelImageView) findViewById(R.id.ad_pirated_banner);
        // Without the banner view nothing is bound and no show event is reported.
        if (banner == null) return;

        // An empty URL keeps whatever image is already shown, but the click handler and filter are
        // still applied.
        if (!TextUtils.isEmpty(imgUrl)) {
            banner.setImage(imgUrl);
        }
        banner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no scheme does nothing and reports nothing; the click label follows
                // the same close-flag rule as the show event.
                if (!TextUtils.isEmpty(mScheme)) {
                    NovelAdUbcReporter.reportEncodeAdEvent("click", mHasCloseBtn ? "yunyingencodeend" : "yunyingencodetitle");
                    NovelUtility.openUrl(getContext(), mScheme);
                }
            }
        });

        // The filter matches the mode at update time; onNightModeChange reloads the image but does
        // not set the filter again.
        if (SkinManager.isNightMode()) {
            banner.setColorFilter(NightColorFilters.createNightColorFilter());
        } else {
            banner.clearColorFilter();
        }

        NovelBdBaseImageView imgClose = (NovelBdBaseImageView) findViewById(R.id.imgClose);
        // Without a close button the close view keeps its layout visibility. Tapping close removes
        // this banner from its parent, which detaches it and so runs the bus unregistration in
        // onDetachedFromWindow.
        if (hasCloseButton) {
            imgClose.setVisibility(VISIBLE);
            imgClose.setImageDrawable(getResources().getDrawable(R.drawable.novel_ic_close_with_circle));
            imgClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        parent.removeView(ReaderOperateBannerView.this);
                    }
                }
            });
        }
        // Each call to update reports one more show event.
        NovelAdUbcReporter.reportEncodeAdEvent("show", mHasCloseBtn ? "yunyingencodeend" : "yunyingencodetitle");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on every attach, paired with the unregister on detach; the stored image is
        // also reloaded at attach.
        registerThemeChangeEvent();
        onNightModeChange();
    }

    public void registerThemeChangeEvent() {
        // Any ReaderAdBridgePlaceholder event on the bus triggers the reload, delivered on the
        // main thread.
        EventBusWrapper.registerOnMainThread(this, ReaderAdBridge.ReaderAdBridgePlaceholder.class, new Action1<ReaderAdBridge.ReaderAdBridgePlaceholder>() {
            @Override
            public void call(ReaderAdBridge.ReaderAdBridgePlaceholder readerAdBridgePlaceholder) {
                onNightModeChange();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusWrapper.unregister(this);
        super.onDetachedFromWindow();
    }

    private void onNightModeChange() {
        // Before the first update there is no URL, so nothing is reloaded.
        if (TextUtils.isEmpty(mImgUrl)) return;

        // Runs 100 ms later on the view's handler and looks up the banner again at that time,
        // re-setting the stored URL.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseNovelImageView banner = (BaseNovelImageView) findViewById(R.id.ad_pirated_banner);
                if (banner != null) {
                    banner.setImage(mImgUrl);
                    NovelLog.trace(TAG);
                }
            }
        }, 100);
    }
}
