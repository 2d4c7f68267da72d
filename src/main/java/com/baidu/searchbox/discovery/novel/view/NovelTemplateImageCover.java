/*
 * Draws a book cover inset by an inner padding. On top of it, onDraw layers a fallback image when
 * no drawable is set, an outer shadow over the whole view, an optional pressed overlay and a
 * corner banner, in that order. Padding, images and the pressed flag come from XML in initAttrs or
 * from the setters; most setters call invalidate, but setEnableOuter and setPressedDrawableEnable
 * do not. The padded rectangle is shared by the cover, the fallback image and the pressed overlay,
 * while the shadow and banner use the full view.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.browser.core.util.NightColorFilters;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novelui.util.NovelUiColorFilter;
import com.baidu.searchbox.skin.SkinManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 无边框
 * 带有padding
 * 扩展有 outer shadow drawable
 * 扩展有 inner default drawable
 */
public class NovelTemplateImageCover extends BaseNovelImageView {

    /**
     * This is a source-only marker with no members, used to tag String parameters that should hold
     * one of the banner constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NovelCoverBannerState {
    }

    public static final String NOVEL_COVER_BANNER_STATE_NONE = "none";
    public static final String NOVEL_COVER_BANNER_STATE_TEMP_FREE = "temp_free";

    /**
     * These start at -1 and initAttrs replaces them with XML values that default to 0. Without
     * attrs they stay -1 until setInnerImagePadding, so the padded bounds reach one pixel past
     * each edge: left -1, right width + 1.
     */
    private float mInnerImagePaddingLeft = -1;
    private float mInnerImagePaddingRight = -1;
    private float mInnerImagePaddingTop = -1;
    private float mInnerImagePaddingBottom = -1;

    private Drawable mInnerDefaultImage = null;
    private Drawable mOuterShadowImage = null;
    private boolean mDrawPressedEnable = false;

    /**
     * This is loaded the first time a pressed frame is drawn and then reused.
     */
    private NinePatchDrawable mPressDrawable;
    private String mBannerState = NOVEL_COVER_BANNER_STATE_NONE;
    /**
     * When false, onDraw skips the outer shadow even while a cover drawable is set.
     */
    private boolean isEnableOuter = true;

    /**
     * Only the constructors that take attrs run initAttrs, so an instance built from code has no
     * outer shadow and no pressed overlay until the setters provide them.
     */
    public NovelTemplateImageCover(Context context) {
        super(context);
        init(context);
    }

    public NovelTemplateImageCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init(context);
    }

    public NovelTemplateImageCover(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.NovelTemplateCoverImage,
                0, 0
        );
        // If reading an attribute throws, the fields already read keep their new values and the
        // rest keep their defaults; finally recycles the TypedArray in either case.
        try {
            mInnerImagePaddingLeft = a.getDimension(R.styleable.NovelTemplateCoverImage_innerImagePaddingLeft, 0);
            mInnerImagePaddingRight = a.getDimension(R.styleable.NovelTemplateCoverImage_innerImagePaddingRight, 0);
            mInnerImagePaddingTop = a.getDimension(R.styleable.NovelTemplateCoverImage_innerImagePaddingTop, 0);
            mInnerImagePaddingBottom = a.getDimension(R.styleable.NovelTemplateCoverImage_innerImagePaddingBottom, 0);
            mInnerDefaultImage = a.getDrawable(R.styleable.NovelTemplateCoverImage_innerDefaultImage);
            mOuterShadowImage = a.getDrawable(R.styleable.NovelTemplateCoverImage_outerShadowImage);
            mDrawPressedEnable = a.getBoolean(R.styleable.NovelTemplateCoverImage_drawPressedEnable, false);
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
        } finally {
            a.recycle();
        }
        // This runs after the XML read, so a layout without outerShadowImage still gets the
        // default shadow.
        if (mOuterShadowImage == null) {
            mOuterShadowImage =
                    getResources().getDrawable(R.drawable.novel_image_cover_shadow);
        }
    }

    public void setEnableOuter(boolean enable) {
        isEnableOuter = enable;
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        // Pressed-state changes go through refreshDrawableState, so invalidating here makes
        // onDrawPressedState add or remove the overlay.
        if (mDrawPressedEnable) {
            invalidate();
        }
    }

    public void setPressedDrawableEnable(boolean enable) {
        mDrawPressedEnable = enable;
    }

    /**
     * The new state shows on the next draw; a string matching neither constant draws no banner.
     */
    public void setBannerState(@NovelCoverBannerState String state) {
        mBannerState = state;
        invalidate();
    }

    private void init(Context context) {
        // FIT_XY stretches the cover to fill its bounds, which onDraw narrows to the padded
        // rectangle.
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //底图，需要设置 padding
        canvas.save();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // For example, a 100x140 view with padding 4 on every side gives the cover bounds (4,
            // 4, 96, 136).
            drawable.setBounds(
                    (int) mInnerImagePaddingLeft,
                    (int) mInnerImagePaddingTop,
                    (int) (getWidth() - mInnerImagePaddingRight),
                    (int) (getHeight() - mInnerImagePaddingBottom)
            );
        }
        super.onDraw(canvas);
        canvas.restore();
        //画小于图片的 default image
        onDrawInnerDefaultImage(canvas);

        //画在外部的阴影
        if (isEnableOuter && drawable != null) { // 处于无图状态时去除这个背景
            // The shadow is skipped with no cover drawable, so the fallback image is drawn without
            // it.
            onDrawOuterShadow(canvas);
        }
        //画内部的按下态背景
        onDrawPressedState(canvas);
        // 画角标
        onDrawCornerBanner(canvas);
    }

    protected void onDrawCornerBanner(Canvas canvas) {
        // Each state is compared by string value.
        switch(mBannerState) {
            case NOVEL_COVER_BANNER_STATE_NONE:
                break;
            case NOVEL_COVER_BANNER_STATE_TEMP_FREE:
                // 限免角标
                Paint paint = new Paint();
                // The banner bitmap is decoded from resources on every draw while the state is
                // temp_free. Both branches draw it unscaled at the top-left corner, since the
                // empty Matrix is the identity; only night mode adds a color filter.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.novel_cover_temp_free_banner);
                // 夜间模式
                if (SkinManager.isNightMode()) {
                    paint.setColorFilter(NightColorFilters.createNightColorFilter());
                    canvas.drawBitmap(bitmap, 0, 0, paint);
                } else {
                    Matrix matrix = new Matrix();
                    canvas.drawBitmap(bitmap, matrix, paint);
                }
                break;
        }
    }

    protected void onDrawInnerDefaultImage(Canvas canvas) {
        // The fallback appears only while no cover drawable is set, and it fills the same padded
        // rectangle the cover would use.
        if (mInnerDefaultImage != null && getDrawable() == null) {
            mInnerDefaultImage.setBounds(
                    (int) mInnerImagePaddingLeft,
                    (int) mInnerImagePaddingTop,
                    (int) (getWidth() - mInnerImagePaddingRight),
                    (int) (getHeight() - mInnerImagePaddingBottom)
            );
            mInnerDefaultImage.draw(canvas);
        }
    }

    protected void onDrawOuterShadow(Canvas canvas) {
        if (mOuterShadowImage != null) {
            // Unlike the cover, the shadow spans the whole view, including the padded margin.
            mOuterShadowImage.setBounds(0, 0, getWidth(), getHeight());
            mOuterShadowImage.draw(canvas);
        }
    }

    protected void onDrawPressedState(Canvas canvas) {
        //初始化 press drawable
        if (isPressed() && mDrawPressedEnable) {
            if (mPressDrawable == null) {
                mPressDrawable = (NinePatchDrawable) getResources().getDrawable(
                        R.drawable.novel_template_click_colorful_background);
            }
            mPressDrawable.setBounds(
                    (int) mInnerImagePaddingLeft,
                    (int) mInnerImagePaddingTop,
                    (int) (getWidth() - mInnerImagePaddingRight),
                    (int) (getHeight() - mInnerImagePaddingBottom)
            );
            mPressDrawable.draw(canvas);
        }
    }

    public void setInnerImagePadding(int left, int top, int right, int bottom) {
        // One negative argument rejects the whole call and keeps all four old values; zero is
        // accepted.
        if (left < 0 || top < 0 || right < 0 || bottom < 0) {
            return;
        }
        mInnerImagePaddingLeft = left;
        mInnerImagePaddingTop = top;
        mInnerImagePaddingRight = right;
        mInnerImagePaddingBottom = bottom;
        invalidate();
    }

    public void setInnerDefaultImage(Drawable drawable) {
        mInnerDefaultImage = drawable;
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        // Every resource image is tinted with NovelUiColorFilter's color in SRC_ATOP mode, so the
        // tint lands only where the image has pixels. The scale type is reset to FIT_XY on every
        // call.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setColorFilter(
                NovelUiColorFilter.getFilterColor(NovelAppContext.getAppContext()),
                PorterDuff.Mode.SRC_ATOP);
        super.setImageDrawable(drawable);
        super.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public void setInnerDefaultImage(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // Unlike the Drawable overload, this skips a null result and keeps the previous image.
        if (drawable != null) {
            mInnerDefaultImage = drawable;
            invalidate();
        }
    }

    public void setOuterShadow(Drawable drawable) {
        mOuterShadowImage = drawable;
        invalidate();
    }

    public void setOuterShadow(int resId) {

        Drawable drawable = getResources().getDrawable(resId);
        // A null result keeps the current shadow, unlike setOuterShadow(Drawable), which stores
        // null and stops the shadow.
        if (drawable != null) {
            mOuterShadowImage = drawable;
            invalidate();
        }
    }

}
