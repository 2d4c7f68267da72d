/*
 * Shows a three-image ad card with a title and an ad-sign row. Its setters return this so they can
 * be chained. Each setter updates its child view only when that view was found in the layout. The
 * image URLs are kept in fields so onNightModeChanged can reload all three images. onClick and the
 * sign row's listener route clicks to a NovelAdInnerListener, and show and close toggle isShowing
 * and notify the same listener.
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

public class NovelAdInnerThreeView extends BaseNovelAdInnerCustomView {

    /**
     * Protected so subclasses can forward their own events, such as download clicks, to the same
     * listener.
     */
    protected NovelAdInnerListener listener;

    // 图片地址
    private String imageUrl1;
    /**
     * All three URLs are kept after loading so a theme change can request the same images again.
     */
    private String imageUrl2;
    private String imageUrl3;

    // 根布局
    private View innerAdRootLayout;

    // title
    private NovelAdInnerTitleView innerAdTitle;

    // 三图
    private BaseNovelImageView innerAdImage1;
    private BaseNovelImageView innerAdImage2;
    private BaseNovelImageView innerAdImage3;

    // 广告标识信息
    private NovelAdInnerSignView innerAdSign;

    /**
     * 设置标题
     */
    public NovelAdInnerThreeView setAdTitle(String title) {
        if (innerAdTitle != null) {
            innerAdTitle.setAdTitle(title);
        }
        return this;
    }

    /**
     * 设置第一图片的图片地址
     */
    public NovelAdInnerThreeView setImageUrl1(String imageUrl1) {
        this.imageUrl1 = imageUrl1;
        if (innerAdImage1 != null) {
            // The image is requested as soon as the URL is set, and isLegal is passed inverted to
            // the loader.
            VideoAdInfoPanel.loadImage(innerAdImage1, this.imageUrl1, !isLegal);
        }
        return this;
    }

    /**
     * 设置第二图片的图片地址
     */
    public NovelAdInnerThreeView setImageUrl2(String imageUrl2) {
        this.imageUrl2 = imageUrl2;
        if (innerAdImage2 != null) {
            VideoAdInfoPanel.loadImage(innerAdImage2, this.imageUrl2, !isLegal);
        }
        return this;
    }

    /**
     * 设置第三图片的图片地址
     */
    public NovelAdInnerThreeView setImageUrl3(String imageUrl3) {
        this.imageUrl3 = imageUrl3;
        if (innerAdImage3 != null) {
            VideoAdInfoPanel.loadImage(innerAdImage3, this.imageUrl3, !isLegal);
        }
        return this;
    }

    /**
     * 设置广告标识文字
     */
    public NovelAdInnerThreeView setAdName(String name) {
        if (innerAdSign != null) {
            // A new sign listener is built on each call. It reads the listener field only at click
            // time, so setListener may be called before or after setAdName.
            innerAdSign.setAdName(name).setListener(new NovelAdInnerSignView.Listener() {
                @Override
                public void onSignClick() {
                    if (listener != null) {
                        listener.onSignClick();
                    }
                }

                @Override
                public void onNameClick() {
                    if (listener != null) {
                        // A click on the sign's name text is treated as a click on the ad content.
                        listener.onContentClick();
                    }
                }
            });
        }
        return this;
    }

    /**
     * 设置视图内的点击动作
     */
    public NovelAdInnerThreeView setListener(NovelAdInnerListener listener) {
        // A null listener silently disables every callback, because each call site checks for
        // null.
        this.listener = listener;
        return this;
    }

    public NovelAdInnerThreeView(boolean legal) {
        // Always built with the application context and no XML attributes.
        super(NovelAppContext.getAppContext(), null, legal);
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        // Opts into theme handling, so onNightModeChanged is invoked when the theme changes.
        return true;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_inner_three;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
    }

    @Override
    protected void initView() {
        innerAdRootLayout = findViewById(R.id.inner_ad_root_layout);
        innerAdTitle = (NovelAdInnerTitleView) findViewById(R.id.inner_ad_title);
        innerAdImage1 = (BaseNovelImageView) findViewById(R.id.inner_ad_image_1);
        innerAdImage2 = (BaseNovelImageView) findViewById(R.id.inner_ad_image_2);
        innerAdImage3 = (BaseNovelImageView) findViewById(R.id.inner_ad_image_3);
        innerAdSign = (NovelAdInnerSignView) findViewById(R.id.inner_ad_sign);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onNightModeChanged() {
        // Reloads all three images with the stored URLs. If a setter was never called, the loader
        // receives a null URL for that image.
        if (innerAdImage1 != null) {
            VideoAdInfoPanel.loadImage(innerAdImage1, this.imageUrl1, !isLegal);
        }
        if (innerAdImage2 != null) {
            VideoAdInfoPanel.loadImage(innerAdImage2, this.imageUrl2, !isLegal);
        }
        if (innerAdImage3 != null) {
            VideoAdInfoPanel.loadImage(innerAdImage3, this.imageUrl3, !isLegal);
        }
    }

    @Override
    protected void initListener() {
        // The root view registers itself as well, so taps outside the title and images land in
        // onClick's final branch as content clicks. The sign row is not registered here and uses
        // its own listener.
        setOnClickListener(this);
        if (innerAdTitle != null) {
            innerAdTitle.setOnClickListener(this);
        }
        if (innerAdImage1 != null) {
            innerAdImage1.setOnClickListener(this);
        }
        if (innerAdImage2 != null) {
            innerAdImage2.setOnClickListener(this);
        }
        if (innerAdImage3 != null) {
            innerAdImage3.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; any view other than the title and the three images counts
        // as content.
        if (v == innerAdTitle) {
            if (listener != null) {
                listener.onTitleClick();
            }
        } else if (v == innerAdImage1) {
            if (listener != null) {
                listener.onImageClick();
            }
        } else if (v == innerAdImage2) {
            if (listener != null) {
                listener.onImageClick();
            }
        } else if (v == innerAdImage3) {
            if (listener != null) {
                listener.onImageClick();
            }
        } else {
            if (listener != null) {
                listener.onContentClick();
            }
        }
    }

    @Override
    public void onViewShow() {
        if (!isShowing) {
            // Only flips the flag; unlike the download subclass, no timer is started here.
            isShowing = true;
        }
        if (listener != null) {
            listener.onViewShow();
        }
    }

    @Override
    public void onViewClose() {
        // Clears the flag unconditionally, even if onViewShow was never called, and then notifies
        // the listener.
        isShowing = false;
        if (listener != null) {
            listener.onViewClose();
        }
    }

}
