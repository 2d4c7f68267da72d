/*
 * A custom-drawn download button that paints a filled background, an optional progress overlay and
 * centered text. setProgress clamps the value into [0, max] and derives one of three states. draw
 * chooses between plain and progress rendering based on the isShowProgress flag, and both
 * renderings share the same corner-radius rule. The builder-style setters only store values and do
 * not invalidate, so a change shows on the next redraw.
 */
package com.baidu.searchbox.ad.dazzle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.ad.download.IDownloadView;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.feed.ad.R;

public class AdDownloadButtonView extends View implements IDownloadView<View> {
	/** 按钮背景画笔*/
	private Paint mButtonPaint;
	/** 按钮背景及进度颜色*/
	private int mBgColor, mFgColor;
	/** 按钮文字画笔*/
	private Paint mTextPaint;
	/** 按钮文本颜色*/
	private int mTextColor;

    /**
     * Set only in setProgress: PREPARE at 0, FINISH at the maximum, and DOWNLOADING in between.
     */
    private State mState;

	/**
	 * A positive value fixes the corner radius and overrides mIsRadius; the initial -1 leaves the
	 * choice to mIsRadius.
	 */
	private float mRadius;

	private int mProgress,mMaxProgress;
	/**
	 * mIsRadius gives half-height (pill) corners when no fixed radius is set; mIsShowProgress
	 * selects the progress rendering.
	 */
	private boolean mIsRadius, mIsShowProgress;
    private float mTextSize;
    private String mText;

    private enum State {
	    PREPARE, DOWNLOADING, FINISH;
    }

	public AdDownloadButtonView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs,defStyleAttr);
		mButtonPaint = new Paint();
        mButtonPaint.setAntiAlias(true);
        mBgColor = 0xffde4656;
        mFgColor = 0x40000000;

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextColor = Color.WHITE;
        mMaxProgress = 100;

        mState = State.PREPARE;
        mRadius = -1;

        mTextSize = getResources().getDimensionPixelOffset(R.dimen.dimens_14dp);
	}

	public AdDownloadButtonView(Context context) {
		// Chains to the three-argument constructor, where all paints, defaults and the text size
		// are set up.
		this(context, null);
	}

	public AdDownloadButtonView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

    public AdDownloadButtonView isShowProgress(boolean showProgress) {
        mIsShowProgress = showProgress;
        return this;
	}

    public AdDownloadButtonView isCornerRadius(boolean isCircuit) {
        mIsRadius = isCircuit;
        return this;
    }

	public AdDownloadButtonView setBgColor(int bgColor) {
		this.mBgColor = bgColor;
		return this;
	}

	public AdDownloadButtonView setFgColor(int fgColor) {
		this.mFgColor = fgColor;
		return this;
	}

    public void setRadius(float radius) {
        mRadius = radius;
    }

	public void setProgress(int progress) {
		// Example with max 100: -5 becomes 0 (PREPARE), 150 becomes 100 (FINISH), and 40 stays 40
		// (DOWNLOADING).
		if (progress < 0) {
			progress = 0;
		}
		if (progress > mMaxProgress) {
			progress = mMaxProgress;
		}
		mProgress = progress;
		if (progress == 0) {
            mState = State.PREPARE;
        } else if (progress == mMaxProgress) {
            mState = State.FINISH;
        } else {
            mState = State.DOWNLOADING;
        }
	}

	public void setText(String text) {
		mText = text;
	}

	public int getMax() {
		return mMaxProgress;
	}

	/**
	 * Only the cap changes; the stored progress and state are not re-clamped until the next
	 * setProgress call.
	 */
	public void setMax(int max) {
		mMaxProgress = max;
	}

	public AdDownloadButtonView setTextColor(int color) {
		this.mTextColor = color;
		return this;
	}

    public AdDownloadButtonView setTextSize(float textSize) {
        this.mTextSize = textSize;
        return this;
    }


    @Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
        // Nothing custom is drawn before layout gives the view a size, or when there is no text,
        // so an empty label hides the painted background too. super.draw runs first so the view's
        // own background stays underneath.
        if (getWidth() != 0 && getHeight() != 0) {
            if (!TextUtils.isEmpty(mText)) {
                if (!mIsShowProgress) {
                    drawWithoutProgress(canvas);
                } else {
                    drawWithProgress(canvas);
                }
            }
        }
	}

    private void drawWithoutProgress(Canvas canvas) {
    	int width = getWidth();
    	int height = getHeight();
	    int left = 0, top = 0, right = width, bottom = height;
	    RectF rectF = new RectF(left, top, right, bottom);
	    mButtonPaint.setColor(mBgColor);
	    mButtonPaint.setStyle(Paint.Style.FILL);
	    float radius = 0;
	    // mRadius wins when positive; otherwise mIsRadius rounds the ends with half the height,
	    // for example 20 on a 40-pixel-tall button.
	    if (mRadius > 0) {
	    	radius = mRadius;
	    } else {
		    radius = mIsRadius? rectF.height()/2: 0;
	    }
	    canvas.drawRoundRect(rectF, radius, radius, mButtonPaint);
	    mTextPaint.setColor(mTextColor);
	    mTextPaint.setTextSize(mTextSize);
	    Paint.FontMetrics fontMetricsInt = mTextPaint.getFontMetrics();
	    // Centers the text box vertically: with ascent -20, descent 5 and height 100, the baseline
	    // is 50 - 5 + 12.5 = 57.5.
	    float baseline = (getHeight() / 2f - fontMetricsInt.descent + ((fontMetricsInt.descent - fontMetricsInt.ascent) / 2));
	    // Horizontal centering subtracts the text's advance width from the measured width and
	    // splits the rest evenly.
	    float offset = (getMeasuredWidth() - mTextPaint.measureText(mText)) / 2f;
	    canvas.drawText(mText, offset, baseline, mTextPaint);
    }

    private void drawWithProgress(Canvas canvas) {
	    int width = getWidth();
	    int height = getHeight();
	    int left = 0, top = 0, right = width, bottom = height;
	    RectF rectF = new RectF(left, top, right, bottom);
	    // The order matters: background first, then the progress overlay, then the text on top.
	    drawBorder(canvas, rectF);
	    drawProgress(canvas, rectF);
	    drawText(canvas);
    }

    private void drawBorder(Canvas canvas, RectF rectF) {
	    mButtonPaint.setColor(mBgColor);
	    mButtonPaint.setStyle(Paint.Style.FILL);
	    float radius = 0;
	    if (mRadius > 0) {
		    radius = mRadius;
	    } else {
		    radius = mIsRadius? rectF.height()/2.0f: 0;
	    }
	    canvas.drawRoundRect(rectF, radius, radius, mButtonPaint);
    }

    private void drawProgress(Canvas canvas, RectF rectF) {
	    switch (mState) {
		    case DOWNLOADING:
		    	Paint paint = new Paint();
			    paint.setStyle(Paint.Style.FILL);
			    // Fraction of the way to the maximum, for example 30 of 100 gives 0.3.
			    float progress = mProgress / (float) mMaxProgress;
			    // Two stops a hair apart make a hard edge. CLAMP extends the overlay color to the
			    // left of the fraction and transparent to the right, so on a 200-pixel button the
			    // first 60 pixels are tinted.
			    LinearGradient linearGradient = new LinearGradient(0, 0, rectF.width(), 0,
					    new int[]{mFgColor, 0},
					    new float[]{progress, progress + 0.0001f},
					    Shader.TileMode.CLAMP);
			    paint.setShader(linearGradient);
			    float radius = 0;
			    if (mRadius > 0) {
				    radius = mRadius;
			    } else {
				    radius = mIsRadius? rectF.height()/2.0f: 0;
			    }
			    canvas.drawRoundRect(rectF, radius, radius, paint);
		    	break;

		    case FINISH:
		    	// A finished download covers the whole button with the overlay color.
		    	mButtonPaint.setColor(mFgColor);
		    	mButtonPaint.setStyle(Paint.Style.FILL);
			    float radiusf = 0;
			    if (mRadius > 0) {
				    radiusf = mRadius;
			    } else {
				    radiusf = mIsRadius? rectF.height()/2.0f: 0;
			    }
		    	canvas.drawRoundRect(rectF, radiusf, radiusf, mButtonPaint);
			    break;

		    // PREPARE adds no overlay and leaves the plain background.
		    case PREPARE:
		    default:
			    break;
	    }
    }

	private void drawText( Canvas canvas) {
		mTextPaint.setTextSize(mTextSize);

		// Uses the same vertical centering as the plain mode, written as half the height minus the
		// midpoint of ascent and descent, but measured against the canvas height.
		float textHeight = canvas.getHeight() / 2f - (mTextPaint.descent() / 2 + mTextPaint.ascent() / 2) ;
		float textOffset = (getMeasuredWidth() - mTextPaint.measureText(mText)) / 2f;
		mTextPaint.setColor(mTextColor);
		canvas.drawText(mText, textOffset, textHeight, mTextPaint);
	}

	/**
	 * Download status changes are ignored here; the appearance follows setProgress only.
	 */
	@Override
	public void onAppStateChange(AdDownloadExtra.STATUS newState) {

	}

	@Override
	public AdDownloadButtonView getRealView() {
		return this;
	}

	/**
	 * Tags are dropped here and getViewTag returns null; the hook subclass stores them instead.
	 */
	@Override
	public void setViewTag(Object tag) {

	}

	@Override
	public Object getViewTag() {
		return null;
	}
}
