/*
 * A horizontal LinearLayout used as an ad download button that paints its own rounded background,
 * optional progress fill and centred label in draw(). inflateViews builds an icon (only at zero
 * progress) and a TextView as children. The label string from setText is painted directly by
 * drawText rather than put into that TextView. setProgress clamps the value and derives a State
 * that drawProgress switches on. The chained setters only store values, so a change shows up on
 * the next draw pass, or, for the child views, on the next inflateViews.
 */
package com.baidu.searchbox.ad.dazzle.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.ad.download.IDownloadView;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.feed.ad.R;

public class ColorfulAdDownloadButtonView extends LinearLayout implements IDownloadView<View> {
    public static final int DEFAULT_BG_COLOR = 0xFFDE4656;
    /**
     * Alpha 0xC0 makes this black fill about 75% opaque, so the progress fill darkens the
     * background colour instead of hiding it.
     */
    public static final int DEFAULT_FG_COLOR = 0xC0000000;

    private final Paint mButtonPaint = new Paint();
    private final Paint mTextPaint = new Paint();

    private int mBgColor = DEFAULT_BG_COLOR;
    private int mFgColor = DEFAULT_FG_COLOR;
    /**
     * When true and mRadius is not positive, corners use half the height, giving a pill shape.
     */
    private Boolean mIsRadius = false;
    private int mProgress = 0;
    private Boolean mIsShowProgress = false;
    private int mTextColor = Color.WHITE;
    private float mTextSize = 0;
    private String mText = null;
    private int mMaxProgress = 100;
    private State mState = State.PREPARE;
    /**
     * -1 means unset; any positive value overrides mIsRadius in every draw path.
     */
    private float mRadius = -1;

    private enum State {
        PREPARE, DOWNLOADING, FINISH
    }

    private Resources mResources;
    private ImageView mIconIv;
    private TextView mDownloadDescTv;

    /**
     * initParams must run before inflateViews because the TextView built there reads mTextSize.
     */
    public ColorfulAdDownloadButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initParams();
        this.inflateViews();
    }

    public ColorfulAdDownloadButtonView(Context context) {
        this(context, null);
    }

    public ColorfulAdDownloadButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initParams() {
        // A LinearLayout with willNotDraw set and no background can skip draw() and only dispatch
        // to children, so this is needed for the overridden draw to run.
        setWillNotDraw(false);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        mButtonPaint.setAntiAlias(true);

        mResources = getResources();
        if (mResources != null) {
            // Pixel size, passed to TextView.setTextSize with the pixel unit.
            mTextSize = mResources.getDimensionPixelOffset(R.dimen.dimens_14sp);
        }
    }

    /**
     * Discards and rebuilds the children, so it cannot keep state on them. The TextView takes the
     * size and colour current at this moment and is given no text.
     */
    private void inflateViews() {
        removeAllViews();
        if (mProgress == 0) {
            mIconIv = new ImageView(getContext());
            int size = getResources().getDimensionPixelOffset(R.dimen.dimens_16dp);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            int topMargin = getResources().getDimensionPixelOffset(R.dimen.dimens_7dp);
            lp.setMargins(0, topMargin, 0, 0);
            mIconIv.setLayoutParams(lp);
            mIconIv.setScaleType(ImageView.ScaleType.FIT_XY);
            mIconIv.setImageResource(R.drawable.ad_download_icon);
            addView(mIconIv);
        }
        mDownloadDescTv = new TextView(getContext());
        mDownloadDescTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mDownloadDescTv.setTextColor(mTextColor);
        mDownloadDescTv.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(mDownloadDescTv);
    }

    /**
     * Clamps to [0, max] and then derives the state: with max 100, 150 becomes 100 (FINISH), -5
     * becomes 0 (PREPARE) and 40 stays (DOWNLOADING). Nothing is redrawn here.
     */
    @Override
    public void setProgress(int progress) {
        if (progress < 0) {
            mProgress = 0;
        } else if (progress > mMaxProgress) {
            mProgress = mMaxProgress;
        } else {
            mProgress = progress;
        }
        if (mProgress == 0) {
            mState = ColorfulAdDownloadButtonView.State.PREPARE;
        } else if (mProgress == mMaxProgress) {
            mState = ColorfulAdDownloadButtonView.State.FINISH;
        } else {
            mState = ColorfulAdDownloadButtonView.State.DOWNLOADING;
        }
    }

    /**
     * Not validated, and progress already stored is not re-clamped; only later setProgress calls
     * use the new bound.
     */
    @Override
    public void setMax(int max) {
        mMaxProgress = max;
    }

    @Override
    public void setText(String text) {
        mText = text;
    }

    @Override
    public int getMax() {
        return mMaxProgress;
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first by super.draw, then the button shapes and label are painted
        // over them.
        super.draw(canvas);
        // An unsized view or an empty label paints nothing custom.
        if (getWidth() == 0 || getHeight() == 0 || TextUtils.isEmpty(mText)) {
            return;
        }
        if (!mIsShowProgress) {
            drawWithoutProgress(canvas);
        } else {
            drawWithProgress(canvas);
        }
    }

    public ColorfulAdDownloadButtonView isShowProgress(Boolean isShowProgress) {
        mIsShowProgress = isShowProgress;
        return this;
    }

    public ColorfulAdDownloadButtonView isCornerRadius(Boolean isRadius) {
        mIsRadius = isRadius;
        return this;
    }

    public ColorfulAdDownloadButtonView setBgColor(int color) {
        mBgColor = color;
        return this;
    }

    public ColorfulAdDownloadButtonView setFgColor(int color) {
        mFgColor = color;
        return this;
    }

    /**
     * Unboxed on assignment, so a null argument throws NullPointerException.
     */
    public void setRadius(Float radius) {
        mRadius = radius;
    }

    public ColorfulAdDownloadButtonView setTextColor(int color) {
        mTextColor = color;
        return this;
    }

    /**
     * Stored as pixels. The painted label uses it on the next draw; the child TextView only after
     * inflateViews runs again.
     */
    public ColorfulAdDownloadButtonView setTextSize(Float size) {
        mTextSize = size;
        return this;
    }

    private void drawWithoutProgress(Canvas canvas) {
        int top = 0;
        int left = 0;
        int right = getWidth() + left;
        int bottom = getHeight() + top;
        RectF rectF = new RectF(left, top, right, bottom);

        mButtonPaint.setColor(mBgColor);
        mButtonPaint.setStyle(Paint.Style.FILL);
        // An explicit radius wins, then the pill option, else square corners: height 60 with
        // mIsRadius true and mRadius -1 gives r = 30.
        float r = mRadius > 0 ? mRadius :
                mIsRadius ? rectF.height() / 2  : 0;
        canvas.drawRoundRect(rectF, r, r, mButtonPaint);

        drawText(canvas);
    }

    private void drawWithProgress(Canvas canvas) {
        int top = 0;
        int left = 0;
        int right = getWidth();
        int bottom = getHeight();
        RectF rectF = new RectF(left, top, right, bottom);

        // Order matters: background first, progress fill over it, text last so it stays on top.
        drawBorder(canvas, rectF);
        drawProgress(canvas, rectF);
        drawText(canvas);
    }

    private void drawBorder(Canvas canvas, RectF rect) {
        mButtonPaint.setColor(mBgColor);
        mButtonPaint.setStyle(Paint.Style.FILL);
        float r = mRadius > 0 ? mRadius :
                mIsRadius ? rect.height() / 2 : 0;
        canvas.drawRoundRect(rect, r, r, mButtonPaint);
    }

    /**
     * PREPARE rebuilds the children and paints no fill, DOWNLOADING fills part of the width, and
     * FINISH fills all of it with the foreground colour.
     */
    private void drawProgress(Canvas canvas, RectF rect) {
        if (mState == ColorfulAdDownloadButtonView.State.PREPARE) {
            inflateViews();
        } else if (mState == ColorfulAdDownloadButtonView.State.DOWNLOADING) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            // Float cast avoids integer division: 30 of 100 gives 0.3, so the foreground covers 0
            // to 0.3 of the width and is transparent from 0.3001 on, with CLAMP extending both
            // ends.
            float standardProgress = (float) mProgress / mMaxProgress;
            // Hard color stop at the progress position: filled on the left, transparent on the right
            Shader shader = new LinearGradient(0, 0, rect.width(), 0, new int[] {mFgColor, 0},
                    new float[] {standardProgress, standardProgress + 0.0001f}, Shader.TileMode.CLAMP);
            paint.setShader(shader);

            float r = mRadius > 0 ? mRadius :
                    mIsRadius ? rect.height() / 2 : 0;
            canvas.drawRoundRect(rect, r, r, paint);
        } else if (mState == ColorfulAdDownloadButtonView.State.FINISH) {
            mButtonPaint.setColor(mFgColor);
            mButtonPaint.setStyle(Paint.Style.FILL);
            float r = mRadius > 0 ? mRadius :
                    mIsRadius ? rect.height() / 2 : 0;
            canvas.drawRoundRect(rect, r, r, mButtonPaint);
        }
    }

    private void drawText(Canvas canvas) {
        if (mText != null) {
            mTextPaint.setTextSize(mTextSize);
            // Baseline equals the centre minus the mean of ascent and descent (ascent is
            // negative): height 100, ascent -20 and descent 6 give y = 50 - (3 - 10) = 57.
            float y = canvas.getHeight() / 2f - (mTextPaint.descent() / 2f + mTextPaint.ascent() / 2f);
            float textWidth = mTextPaint.measureText(mText);
            // Horizontal centring uses the measured width, not the canvas width.
            float x = (getMeasuredWidth() - textWidth) / 2f;
            mTextPaint.setColor(mTextColor);

            canvas.drawText(mText, x, y, mTextPaint);
        }
    }

    @Override
    public View getRealView() {
        return this;
    }

    @Override
    public void onAppStateChange(AdDownloadExtra.STATUS status) {
    }

    @Override
    public void setViewTag(Object tag) {
    }

    @Override
    public Object getViewTag() {
        return null;
    }
}
