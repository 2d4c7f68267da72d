/*
 * Shows an image fetched by URL. It checks the shared bitmap memory cache first, and on a miss
 * hands the request to BdImageLoader with itself as the listener. Results arrive through
 * onLoadingComplete, which accepts a bitmap only if its URL still matches the current one. The
 * bitmap then goes through setImageBitmap, so circle or rounded-corner modes wrap it in a
 * RoundedDrawable. Visibility and attach callbacks feed switchVisible, which re-requests the
 * current URL when shown and cancels requests when hidden. Fade-in, the progress arc and the
 * margin stroke are opt-in, and their enable or setter methods create the state that drawing and
 * loading read.
 */
package com.baidu.searchbox.novel.core.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.baidu.searchbox.novel.core.NovelContext;
import com.baidu.searchbox.novel.core.utils.BitmapMemoryCache;
import com.baidu.searchbox.novel.core.utils.NovelLog;

/**
 * Wrapper of ImageView which support download image and cache<p/>
 *
 */

public class BdImageView extends ImageView implements BdImageLoaderFullListener {

    private static final String TAG = BdImageView.class.getSimpleName();
    private static final boolean DEBUG = NovelContext.DEBUG;

    /**
     * Fade-in length in milliseconds; MIN_ANIM_SPACE_TIME below is the minimum gap in milliseconds
     * between two fade-ins of the same URL.
     */
    private static final int DURATION_ANIM_FADE_IN = 500;
    /**
     * Static, so every instance shares one interpolator, created lazily by the first fade-in.
     */
    private static AccelerateInterpolator mDefaultInterpolator;
    private static final int COLOR_LOADING = 0xFFD3D3D3;
    private static final int COLOR_LOADING_NIGHT = 0xFF25272D;
    private static final int CIRCLE_WIDTH_LOADING = 6;
    private static final int RADIUS_LOADING = 18;
    private static final float ANGLE_MAX = 360;
    private static final long MIN_ANIM_SPACE_TIME = 1000;


    /**
     * True only after onLoadingComplete accepts a bitmap for the current URL, and reset by every
     * setUrl call. onMeasure's full-width sizing and the progress arc in onDraw both depend on it.
     */
    protected boolean mImgLoaded;
    private boolean mEnableFadeIn;
    private boolean mEnableCircle;
    private boolean mEnableLoadingEffort = false;
    /**
     * A value of -1 means no rounded corners; only values above zero turn rounding on, and circle
     * mode takes precedence over it.
     */
    private int mRadius = -1;

    private Animation mFadeInAnimation;

    /**
     * Current URL and optional cache key; onLoadingComplete compares incoming results against
     * mImgUrl.
     */
    String mImgUrl;
    String mImgKey;
    /**
     * URL of the last accepted bitmap, cleared when a result is rejected; used to skip a repeated
     * fade-in of the same image.
     */
    private String mOldImgUrl;

    private boolean mNeedFullWidth;

    private Paint mLoadingPaint;
    /**
     * Progress values reported by onLoading and reset to zero by setUrl; onDraw turns them into
     * the arc angle.
     */
    private long mTotalLength;
    private long mDownloadedLength;
    private float mLoadingRadius;

    private RectF mRectF = new RectF();

    private float mStartAlpha;
    private long mLastAnimTime;
    /**
     * When true, the next accepted bitmap is shown without fade-in. switchVisible sets it before
     * re-requesting, and setUrl clears it after a cached delivery or before a download starts.
     */
    private boolean mIsSwichVisible;

    private GradientDrawable mMarginDrawable = new GradientDrawable();
    private boolean mEnableMarginColor;
    private float mMarginWidth;
    private Paint mMarginPaint;
    /**
     * Self reference that the posted runnable in setUrl reads to deliver a cached bitmap.
     */
    private BdImageView mMyself = this;
    private int mRadiusMargin;

    public BdImageView(Context context) {
        this(context, null);
    }

    public BdImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BdImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The overloads default the key to null, head-of-queue posting to true and priority to 1.
     */
    public void setUrl(String imgUrl) {
        setUrl(imgUrl, null, true);
    }

    public void setUrl(String imgUrl, boolean enablePostToHeadOfQueue) {
        setUrl(imgUrl, null, enablePostToHeadOfQueue);
    }

    public void setUrl(String imgUrl, String imgKey) {
        setUrl(imgUrl, imgKey, true);
    }

    /**
     * 按优先级加载图片
     */
    public void setUrl(String imgUrl, int priority) {
        setUrl(imgUrl, null, true, priority);
    }

    public void setUrl(String imgUrl, String imgKey, boolean enablePostToHeadOfQueue) {
        setUrl(imgUrl, imgKey, enablePostToHeadOfQueue, 1);
    }

    public void setUrl(String imgUrl, String imgKey, boolean enablePostToHeadOfQueue, int priority) {
        NovelLog.d(TAG, "setUrl: url = " + imgUrl + " , oldUrl = " + mImgUrl
                + " , hashCode = " + Integer.toHexString(hashCode()));
        // State is reset before the empty check, so even an empty URL clears the loaded flag and
        // the progress. The current image is not cleared.
        mImgLoaded = false;
        mImgUrl = imgUrl;
        mImgKey = imgKey;
        mTotalLength = 0;
        mDownloadedLength = 0;
        if (TextUtils.isEmpty(imgUrl)) {
            if (DEBUG) {
                NovelLog.e(TAG, "setUrl url is empty!");
            }
            return;
        }
        if (DEBUG) {
            NovelLog.d(TAG, "setUrl url = " + imgUrl + " , key = " + imgKey);
            if (TextUtils.isEmpty(imgKey) && imgUrl.contains("timg")) {
                for (int i = 0; i < 10; i++) {
                    NovelLog.e(TAG, "Using Timg! Please set an unique key first! Url = " + imgUrl);
                }
            }
        }
        // The cache key falls back to the URL; for example, with key null and URL "u", the lookup
        // key is "u".
        String key = TextUtils.isEmpty(imgKey) ? imgUrl : imgKey;
        final Bitmap bitmap = BitmapMemoryCache.getInstance().getBitmap(key);
        if (bitmap != null) {
            // On the main thread a cached bitmap is delivered at once; from another thread it is
            // posted to the view's message queue, because view updates belong on the UI thread.
            if (Looper.getMainLooper().equals(Looper.myLooper())) {
                onLoadingComplete(imgUrl, bitmap);
                // Clearing the flag after delivery confines the fade suppression set by
                // switchVisible to this one cached delivery.
                mIsSwichVisible = false;
            } else {
                post(new Runnable() {
                    @Override
                    public void run() {
                        final BdImageView view = mMyself;
                        if (view != null) {
                            view.onLoadingComplete(imgUrl, bitmap);
                            mIsSwichVisible = false;
                        }
                    }
                });
            }
            return;
        }
        // Cleared before downloading, so a downloaded bitmap still fades in even when the request
        // came from switchVisible.
        mIsSwichVisible = false;
        // this file has not been in the local cache, download it now.
        BdImageLoader.getInstance().loadImageWithPriority(imgUrl, imgKey, this,
                enablePostToHeadOfQueue, priority);
    }

    public String getUrl() {
        return mImgUrl;
    }

    public void setNeedFullWidth(boolean needFullWidth) {
        mNeedFullWidth = needFullWidth;
    }

    /**
     * @param enable 是否开启入场动画
     * @param alpha  动画开始的alpha值，设为1即不用动画
     */
    public void enableFadeIn(boolean enable, float alpha) {
        // An alpha of 1 makes the animation run from 1 to 1, which changes nothing. The alpha is
        // read only when startFadeInAnimation first builds the animation, so later values have no
        // effect once it exists.
        mEnableFadeIn = enable;
        mStartAlpha = alpha;
        if (!enable) {
            clearAnimation();
        }
    }

    public void enableCircle(boolean enable) {
        mEnableCircle = enable;
    }

    public void enableLoadingEffort(boolean enable) {
        // The paint is created only when enabling. Disabling keeps it, but the false flag stops
        // onLoading invalidating and onDraw drawing the arc.
        mEnableLoadingEffort = enable;
        if (mEnableLoadingEffort) {
            mLoadingPaint = new Paint();
            mLoadingPaint.setAntiAlias(true);
            mLoadingPaint.setColor(COLOR_LOADING);
            mLoadingPaint.setStrokeCap(Paint.Cap.ROUND);
            mLoadingPaint.setStyle(Paint.Style.STROKE);
            // Sizes are in dp; at density 2 the stroke is 12 px and the arc radius 36 px.
            float density = getResources().getDisplayMetrics().density;
            mLoadingPaint.setStrokeWidth(density * CIRCLE_WIDTH_LOADING);
            mLoadingRadius = density * RADIUS_LOADING;
        }
    }

    public void setRadius(int radius) {
        mRadius = radius;
    }

    public void setRadiusMargin(int radiusMargin) {
        mRadiusMargin = radiusMargin;
    }

    public void enableMarginColor(boolean enable) {
        mEnableMarginColor = enable;
    }

    public void setMarginColor(int color, float width) {
        // The paint strokes circles and plain edges, and the GradientDrawable strokes rounded
        // corners; the drawable's width is truncated to int.
        mMarginWidth = width;
        mMarginPaint = new Paint();
        mMarginPaint.setAntiAlias(true);
        mMarginPaint.setColor(color);
        mMarginPaint.setStrokeCap(Paint.Cap.ROUND);
        mMarginPaint.setStyle(Paint.Style.STROKE);
        mMarginPaint.setStrokeWidth(width);

        mMarginDrawable.setStroke((int) width, color);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only VISIBLE counts as shown, so INVISIBLE and GONE both cancel pending requests.
        switchVisible(visibility == View.VISIBLE);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        switchVisible(visibility == View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        switchVisible(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        switchVisible(false);
    }

    /**
     * Showing re-requests through setUrl(mImgUrl, mImgKey), which always uses head-of-queue
     * posting and priority 1 whatever the original call used. A null URL stops at setUrl's empty
     * check.
     */
    public void switchVisible(boolean isVisible) {
        if (isVisible) {
            mIsSwichVisible = true;
            setUrl(mImgUrl, mImgKey);
        } else {
            BdImageLoader.getInstance().cancelRequests(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Full-width mode sizes the height from the bitmap's aspect ratio. For example, width 1080
        // and a 600x400 bitmap give 1080 * 400 / 600 = 720.
        if (mNeedFullWidth && mImgLoaded && getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            if (bitmap != null) {
                if (bitmap.getWidth() > 0) {
                    setMinimumHeight(0);
                    int width = MeasureSpec.getSize(widthMeasureSpec);
                    int height = width;
                    if (bitmap.getWidth() > 0) {
                        height = width * bitmap.getHeight() / bitmap.getWidth();
                        setMeasuredDimension(width, height);
                        return;
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLoadingComplete(String imageUri, Bitmap aBitmap) {
        if (DEBUG) {
            NovelLog.d(TAG, "url = " + imageUri + " , aBitmap = " + aBitmap);
        }
        // A late result for an earlier URL fails the equality check and is dropped, so it cannot
        // overwrite the current image.
        if (aBitmap != null && !TextUtils.isEmpty(mImgUrl) && mImgUrl.equals(imageUri)) {
            mImgLoaded = true;
            // For the same URL delivered again within 1000 ms of the last fade, the fade is
            // skipped. For example, a fade at t=5000 and a redelivery at t=5600 give 600 < 1000,
            // so the flag is set.
            if (mLastAnimTime != 0 && (AnimationUtils.currentAnimationTimeMillis()
                    - mLastAnimTime) < MIN_ANIM_SPACE_TIME) {
                //如果最近两次都属于同一个url 并且时间间隔小于1s，此时不设置动画
                if (mImgUrl.equals(mOldImgUrl)) {
                    mIsSwichVisible = true;
                }
            }
            setImageBitmap(aBitmap);
            if (mEnableFadeIn && !mIsSwichVisible) {
                startFadeInAnimation();
            }
            mOldImgUrl = imageUri;
        } else {
            mOldImgUrl = null;
        }
    }

    @Override
    public void onLoading(long totalLength, long currentLength) {
        // Progress is stored whatever the flag. postInvalidate is used because it can be called
        // off the main thread.
        mTotalLength = totalLength;
        mDownloadedLength = currentLength;
        if (mEnableLoadingEffort) {
            postInvalidate();
        }
    }

    /**
     * A solid-colour placeholder is set only in circle or rounded mode; otherwise the call does
     * nothing.
     */
    public void setImageColor(int color) {
        Drawable drawable;
        if (mEnableCircle) {
            drawable = new RoundedDrawable(color, -1, mRadiusMargin);
            ((RoundedDrawable) drawable).setScaleType(getScaleType());
            setImageDrawable(drawable);
        } else if (mRadius > 0) {
            drawable = new RoundedDrawable(color, mRadius, mRadiusMargin);
            ((RoundedDrawable) drawable).setScaleType(getScaleType());
            setImageDrawable(drawable);
        }
    }

    @Override
    public void setImageResource(int resId) {
        try {
            if (mEnableCircle || mRadius > 0) {
                // Rounded modes fetch the resource bitmap through the memory cache, keyed by the
                // resource id as a string. When that yields null, the call falls back to the plain
                // ImageView path.
                Bitmap bitmap = BitmapMemoryCache.getInstance().getBitmapFromResource(String.valueOf(resId), resId);
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                } else {
                    super.setImageResource(resId);
                }
            } else {
                super.setImageResource(resId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
            System.gc();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        try {
            // Circle mode wins over a positive radius. A null bitmap goes straight to ImageView,
            // which clears the image.
            if (bm != null) {
                Drawable drawable;
                if (mEnableCircle) {
                    drawable = new RoundedDrawable(bm, -1, mRadiusMargin);
                    ((RoundedDrawable) drawable).setScaleType(getScaleType());
                    setImageDrawable(drawable);
                } else if (mRadius > 0) {
                    drawable = new RoundedDrawable(bm, mRadius, mRadiusMargin);
                    ((RoundedDrawable) drawable).setScaleType(getScaleType());
                    setImageDrawable(drawable);
                } else {
                    super.setImageBitmap(bm);
                }
            } else {
                super.setImageBitmap(bm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
            System.gc();
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The new scale type is passed on to a current RoundedDrawable, so rounded images follow
        // scale changes.
        super.setScaleType(scaleType);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            if (drawable instanceof RoundedDrawable) {
                ((RoundedDrawable) drawable).setScaleType(scaleType);
            }
        }
    }

    private void startFadeInAnimation() {
        // The animation is built once and reused. mLastAnimTime records the start for the same-URL
        // check in onLoadingComplete.
        if (mFadeInAnimation == null) {
            mFadeInAnimation = new AlphaAnimation(mStartAlpha, 1.0f);
            mFadeInAnimation.setDuration(DURATION_ANIM_FADE_IN);
            if (mDefaultInterpolator == null) {
                mDefaultInterpolator = new AccelerateInterpolator();
            }
            mFadeInAnimation.setInterpolator(mDefaultInterpolator);
        }
        mLastAnimTime = AnimationUtils.currentAnimationTimeMillis();
        startAnimation(mFadeInAnimation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Failures while drawing the image are printed and swallowed, so the margin and the
            // progress arc still draw.
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        if (mEnableMarginColor) {
            if (mMarginPaint != null && getDrawable() != null) {
                if (getDrawable() instanceof RoundedDrawable) {
                    if (mEnableCircle) {
                        // The circle is inset by half the stroke width so the stroke stays inside
                        // the view; a width of 4 gives a rect from 2 to size minus 2.
                        mRectF.set(mMarginWidth / 2, mMarginWidth / 2, getMeasuredWidth() - mMarginWidth / 2, getMeasuredHeight() - mMarginWidth / 2);
                        canvas.drawArc(mRectF, 0, 360, false, mMarginPaint);
                    } else if (mRadius > 0) {
                        // A transparent fill makes the GradientDrawable draw only its stroke, with
                        // corners matching mRadius.
                        mMarginDrawable.setColor(0x00000000);
                        mMarginDrawable.setCornerRadius(mRadius);
                        mMarginDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
                        mMarginDrawable.draw(canvas);
                    }
                } else {
                    // Drawables other than RoundedDrawable get a square frame of four lines along
                    // the view's edges.
                    canvas.drawLine(0, 0, getMeasuredWidth(), 0, mMarginPaint);
                    canvas.drawLine(getMeasuredWidth(), 0, getMeasuredWidth(), getMeasuredHeight(), mMarginPaint);
                    canvas.drawLine(0, getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight(), mMarginPaint);
                    canvas.drawLine(0, 0, 0, getMeasuredHeight(), mMarginPaint);
                }
            }
        }
        // The arc is drawn only while no bitmap has been accepted for a non-empty URL. It is
        // centred in the view, and its colour is reset on each draw.
        if (!mImgLoaded && mEnableLoadingEffort && mLoadingPaint != null && !TextUtils.isEmpty(mImgUrl)) {
            mLoadingPaint.setColor(COLOR_LOADING);
            float x = getMeasuredWidth() / 2f;
            float y = getMeasuredHeight() / 2f;
            mRectF.set(x - mLoadingRadius,
                    y - mLoadingRadius,
                    x + mLoadingRadius,
                    y + mLoadingRadius);
            // The sweep is 360 times the downloaded share; for example, 250 of 1000 bytes gives 90
            // degrees.
            float currAngle = ANGLE_MAX * mDownloadedLength / mTotalLength;
            canvas.drawArc(mRectF, 0, currAngle, false, mLoadingPaint);
        }
    }
}
