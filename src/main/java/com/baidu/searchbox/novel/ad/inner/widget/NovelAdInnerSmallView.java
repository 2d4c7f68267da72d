/*
 * Small inner ad with a title, image and sponsor sign that reports clicks and show and close
 * events to a NovelAdInnerListener. Unlike the large view, it has no detail button and schedules
 * no animation, so show and close only update isShowing and notify the listener. The image URL is
 * kept so that a theme change reloads it.
 */
package com.baidu.searchbox.novel.ad.inner.widget;

import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.inner.listener.NovelAdInnerListener;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.story.ad.VideoAdInfoPanel;

public class NovelAdInnerSmallView extends BaseNovelAdInnerCustomView {

    private View innerAdRootLayout;
    private NovelAdInnerTitleView innerAdTitle;
    private BaseNovelImageView innerAdImage;

    private String imageUrl;
    private NovelAdInnerSignView innerAdSign;

    /**
     * Private here, unlike in the large view, and read at click time by every callback below.
     */
    private NovelAdInnerListener listener;

    public NovelAdInnerSmallView setImageUrl(String imageUrl) {
        // Stored even if the image view is missing, because onNightModeChanged reloads the image
        // from this field.
        this.imageUrl = imageUrl;
        if (null != innerAdImage) {
            VideoAdInfoPanel.loadImage(innerAdImage, imageUrl, !isLegal);
        }
        return this;
    }

    public NovelAdInnerSmallView setAdTitle(String title) {
        if (null != innerAdTitle) {
            innerAdTitle.setAdTitle(title);
        }
        return this;
    }

    public NovelAdInnerSmallView setAdName(String name) {
        if (null != innerAdSign) {
            // Name clicks report onSignClick and sign clicks report onContentClick, the same as in
            // the large view. Nothing is wired when initView did not find the sign view.
            innerAdSign.setAdName(name).setListener(new NovelAdInnerSignView.Listener() {
                @Override
                public void onNameClick() {
                    if (null != listener) {
                        listener.onSignClick();
                    }
                }

                @Override
                public void onSignClick() {
                    if (null != listener) {
                        listener.onContentClick();
                    }
                }
            });
        }
        return this;
    }

    public NovelAdInnerSmallView setListener(NovelAdInnerListener listener) {
        this.listener = listener;
        return this;
    }

    public NovelAdInnerSmallView(boolean isLegal) {
        super(NovelAppContext.getAppContext(), null, isLegal);
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_inner_small;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initView() {
        innerAdRootLayout = findViewById(R.id.inner_ad_root_layout);
        innerAdTitle = findViewById(R.id.inner_ad_title);
        innerAdImage = findViewById(R.id.inner_ad_image);
        innerAdSign = findViewById(R.id.inner_ad_sign);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNightModeChanged() {
        isNightMode();
        // Reloads the stored URL on every theme change, passing null if no URL was set.
        if (null != innerAdImage) {
            VideoAdInfoPanel.loadImage(innerAdImage, imageUrl, !isLegal);
        }
    }

    @Override
    protected void initListener() {
        // Registering the root means any tap outside the title and the image ends in
        // onContentClick.
        setOnClickListener(this);
        if (null != innerAdTitle) {
            innerAdTitle.setOnClickListener(this);
        }
        if (null != innerAdImage) {
            innerAdImage.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == innerAdTitle) {
            if (null != listener) {
                listener.onTitleClick();
            }
        } else if (v == innerAdImage) {
            if (null != listener) {
                listener.onImageClick();
            }
        } else {
            if (null != listener) {
                listener.onContentClick();
            }
        }
    }

    @Override
    public void onViewShow() {
        // Only the flag changes here; every call, repeated or not, still reaches the listener.
        if (!isShowing) {
            isShowing = true;
        }

        if (null != listener) {
            listener.onViewShow();
        }
    }

    @Override
    public void onViewClose() {
        // Closing clears the flag, so a later show is treated as a new one.
        isShowing = false;

        if (null != listener) {
            listener.onViewClose();
        }
    }
}
