/*
 * Large inner ad with a title, image, sponsor sign and detail button, which reports each part's
 * clicks to a NovelAdInnerListener. Setters fill the views found by initView and return this for
 * chaining. The image URL is kept so that a theme change can reload it. On show, a Handler posts a
 * run that starts the detail button's color animation after 3000 ms; close cancels it and resets
 * the button background.
 */
package com.baidu.searchbox.novel.ad.inner.widget;

import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.ad.inner.listener.NovelAdInnerListener;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.story.ad.VideoAdInfoPanel;

public class NovelAdInnerLargeView extends BaseNovelAdInnerCustomView {

    private View innerAdRootLayout;
    private NovelAdInnerTitleView innerAdTitle;
    private BaseNovelImageView innerAdImage;
    private NovelAdInnerDetailBtnView innerDetailBtnView;

    /**
     * Protected so the download subclass can report its button clicks through the same listener.
     */
    protected NovelAdInnerListener listener;
    private String imageUrl;
    private NovelAdInnerSignView innerAdSign;

    public NovelAdInnerLargeView setImageUrl(String url) {
        // Stored even when the image view is missing, because onNightModeChanged reloads the image
        // from this field.
        imageUrl = url;
        if (null != innerAdImage) {
            VideoAdInfoPanel.loadImage(innerAdImage, url, !isLegal);
        }
        return this;
    }

    public NovelAdInnerLargeView setAdTitle(String title) {
        if (null != innerAdTitle) {
            innerAdTitle.setAdTitle(title);
        }
        return this;
    }

    public NovelAdInnerLargeView setAdName(String name) {
        if (null != innerAdSign) {
            // Name clicks map to onSignClick and sign clicks map to onContentClick. The listener
            // field is read when the click happens, so it can be set after this call.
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

    public NovelAdInnerLargeView setListener(NovelAdInnerListener listener) {
        this.listener = listener;
        return this;
    }

    public NovelAdInnerLargeView(boolean isLegal) {
        super(NovelAppContext.getAppContext(), null, isLegal);
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_inner_large;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initView() {
        innerAdRootLayout = findViewById(R.id.inner_ad_root_layout);
        innerAdTitle = findViewById(R.id.inner_ad_title);
        innerAdImage = findViewById(R.id.inner_ad_image);
        innerDetailBtnView = findViewById(R.id.inner_detail_btn_view);
        innerAdSign = findViewById(R.id.inner_ad_sign);
    }

    @Override
    protected void initData() {
        if (null != innerDetailBtnView) {
            innerDetailBtnView.setCallback(new NovelAdInnerDetailBtnView.Callback() {

                @Override
                public void onNightModeChanged() {
                    // A night-mode change in the detail button cancels a pending animation run.
                    // Clearing btnHandler means the run is not posted again until the next close
                    // and show.
                    if (null != btnHandler && null != btnRunnable) {
                        btnHandler.removeCallbacks(btnRunnable);
                    }
                    btnHandler = null;
                }
            });
        }
    }

    @Override
    protected void onNightModeChanged() {
        // Reloads the stored URL on every theme change, passing null if no URL was set.
        if (null != innerAdImage) {
            VideoAdInfoPanel.loadImage(innerAdImage, imageUrl, !isLegal);
        }
    }

    @Override
    protected void initListener() {
        // The whole view is a click target; taps outside the title, image and detail button reach
        // the else branch of onClick as onContentClick.
        setOnClickListener(this);
        if (null != innerAdTitle) {
            innerAdTitle.setOnClickListener(this);
        }
        if (null != innerAdImage) {
            innerAdImage.setOnClickListener(this);
        }
        if (null != innerDetailBtnView) {
            innerDetailBtnView.setOnClickListener(this);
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
        } else if (v == innerDetailBtnView) {
            if (null != listener) {
                listener.onDetailBtnClick();
            }
        } else {
            if (null != listener) {
                listener.onContentClick();
            }
        }
    }

    @Override
    public void onViewShow() {
        // The flag stops repeated show calls from posting duplicate runs, while the listener still
        // hears every call.
        if (!isShowing) {
            isShowing = true;
            setHandlerEvent();
        }

        if (null != listener) {
            listener.onViewShow();
        }
    }

    @Override
    public void onViewClose() {
        isShowing = false;

        if (null != listener) {
            listener.onViewClose();
        }

        // The listener is told before the timer is cancelled and the button background is reset.
        resetHandlerEvent();
    }

    private void setHandlerEvent() {
        try {
            // Any earlier run is removed from the old handler before a new handler and runnable
            // replace them. Example: a show at time 0 posts a run for 3000 ms; a close at 1000 ms
            // removes it, so the animation never starts.
            if (null != btnHandler && null != btnRunnable) {
                btnHandler.removeCallbacks(btnRunnable);
            }

            btnRunnable = new Runnable() {
                @Override
                public void run() {
                    if (null != innerDetailBtnView) {
                        innerDetailBtnView.startBtnColorChangeAnim();
                    }
                }
            };
            // start the button color animation 3 seconds after the view is shown
            btnHandler = new Handler();
            btnHandler.postDelayed(btnRunnable, 3000);
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
    }

    private void resetHandlerEvent() {
        // btnHandler may already be null after a night-mode change; in that case only the
        // background reset runs.
        if (null != btnHandler && null != btnRunnable) {
            btnHandler.removeCallbacks(btnRunnable);
        }

        btnHandler = null;

        if (null != innerDetailBtnView) {
            innerDetailBtnView.initBgColor();
        }
    }
}
