/*
 * Scrollable note panel that wraps one TextView and draws ruled lines under its text lines, in day
 * or night colors. The outer ScrollView holds the text, colors, night flag, rule offset and shared
 * Paint, and the inner InnerTextView reads them directly. Each setter calls refresh, which reruns
 * the inner init to reapply spacing, size, typeface, color and text. setUI fixes where the rules
 * sit and sets the padding, setVerticalScroll limits the visible height to a number of lines, and
 * touch interception keeps vertical drags inside the panel.
 */
package com.baidu.bdreader.ui.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.theme.FontManager;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.bdreader.utils.ViewHelperUtils;

public class BDReaderTextView extends ScrollView {

    private InnerTextView mInnerTextView;
    private boolean mIsNightMode;
    /**
     * Distance in px from the top of a line to its rule, set by setUI and used by onDraw and
     * getShowHeight.
     */
    private float mLineY = 0;
    private static final int mLineHeight = 1;
    /**
     * Static, so it is shared by every instance and overwritten on each draw.
     */
    private static int mLineWidth;
    private int mPaddingBottom = 0;
    private static final int MIN_PADDING_BOTTOM = 8; // 单位dp
    /**
     * When false, onDraw skips the final rule.
     */
    private boolean mLastLineShow = true;
    private Paint mPaint;
    private CharSequence mText = "";
    /**
     * Either a px height or WRAP_CONTENT (-2). getShowHeight treats any value <= 0 as unset.
     */
    private int mShowHeight;
    public enum TEXT_POSITION {
        CENTER,
        BOTTOM,
        TOP
    }

    private int mTextColor = Color.parseColor("#422b1a");
    private int mNightTextColor = Color.parseColor("#0d0805");
    private int mLineColor1 = Color.parseColor("#d9caad");
    private int mLineColor2 = Color.parseColor("#ece1c9");
    private int mLineColor3 = Color.parseColor("#f4edde");
    private int mLineColorNight1 = Color.parseColor("#45423d");
    private int mLineColorNight2 = Color.parseColor("#5c5951");

    /**
     * InnerTextView.init reads these. The inner view is built in init, after the field
     * initializers have run, so the values are already set.
     */
    private float mSpacingMultiplier = 1.8f;
    private float mFontSize = 15;


    public BDReaderTextView(Context context) {
        super(context);
        init(context);
    }

    public BDReaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BDReaderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mInnerTextView = new InnerTextView(context);
        this.addView(mInnerTextView);
    }

    /**
     * Sets mLineY and the inner padding. For the enum positions, y is treated as dp.
     */
    public void setUI(TEXT_POSITION position, float y, int left, int top, int right, int bottom) {
        switch (position) {
        case TOP:
            // TOP puts the rule one full line height below y.
            mLineY = DeviceUtils.dip2pxforInt(getContext(), y) + mInnerTextView.getLineHeight();
            mPaddingBottom = bottom;
            break;
        case CENTER:
            // CENTER adds the text size plus half of the extra line spacing. With y = 0, a 45 px
            // text size and an 81 px line height, this gives 45 + 18 = 63 px.
            float newY = DeviceUtils.dip2pxforInt(getContext(), y) + mInnerTextView.getTextSize()
                            + (mInnerTextView.getLineHeight()-mInnerTextView.getTextSize())/2f;
            mLineY = newY;
            mPaddingBottom = (int)(bottom - (mInnerTextView.getLineHeight() - mLineY));
            break;
        case BOTTOM:
            // A y of 0 is treated as 2 dp.
            float y2 = y == 0? 2:y;
            y2 = DeviceUtils.dip2pxforInt(getContext(), y2);

            // The added offset shrinks as density grows. With y2 = 6 at density 3, (4 - 3) * 6 * 2
            // = 12 px is added to the text size. At density 4 or above, the term is zero or
            // negative.
            mLineY = mInnerTextView.getTextSize() + (4 - getContext().getResources().getDisplayMetrics().density) * y2 * 2;
            mPaddingBottom = (int) (bottom - (mInnerTextView.getLineHeight() - mLineY));
            break;
        default:
            mLineY = y + mInnerTextView.getTextSize()+ (mInnerTextView.getLineHeight()-mInnerTextView.getTextSize())/2f;
            break;
        }
        // bottom is in px and is compared against MIN_PADDING_BOTTOM converted from dp.
        mLastLineShow = bottom >= DeviceUtils.dip2pxforInt(getContext(), MIN_PADDING_BOTTOM);
        mInnerTextView.setPadding(left, top, right, bottom);


    }

    float lastX = 0;
    float lastY = 0;
    /**
     * Records where a gesture starts. When a move has travelled further vertically than
     * horizontally, it asks ancestors not to intercept, so the vertical scroll stays here. The
     * ScrollView still makes its own interception decision.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if(Math.abs(ev.getX() - lastX) < Math.abs(ev.getY() - lastY)) {//垂直滑动
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Caps the height at maxLines lines when the text has more lines, otherwise wraps content,
     * then scrolls to the top. The work is posted, so the line count is read after this call
     * returns. With scroll false, only the fading edge changes.
     */
    public void setVerticalScroll(boolean scroll, final int maxLines) {
        setVerticalFadingEdgeEnabled(scroll);
        if (scroll) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(maxLines < mInnerTextView.getLineCount()){
                        mShowHeight = (int)mInnerTextView.getShowHeight(maxLines);
                    }else{
                        mShowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    // Layout params must already be set on this view, because they are
                    // dereferenced here.
                    BDReaderTextView.this.getLayoutParams().height = mShowHeight;
                    BDReaderTextView.this.setLayoutParams(BDReaderTextView.this.getLayoutParams());
                    scrollToTop();
                }
            }, 0);
        }
    }
    // 在setVerticalScroll之后调用才有意义，其他情况下没用
    public int getShowHeight() {
        return mShowHeight <= 0 ? mInnerTextView.getMeasuredHeight() : mShowHeight;
    }

    public int getShowWidth() {
        // Falls back to WRAP_CONTENT when no layout params are set yet.
        return getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : getLayoutParams().width;
    }

    public void scrollToTop() {
        scrollTo(0, 0);
    }

    public void scrollToBottom() {
        // If the text is shorter than the view, the target is negative, and ScrollView clamps it
        // to 0.
        scrollTo(0, mInnerTextView.getHeight() - getHeight());
    }

    public InnerTextView getInnerTextView() {
        return mInnerTextView;
    }

    /**
     * The text is stored on the outer view and pushed into the inner view by refresh.
     */
    public void setText(CharSequence text) {
        mText = text;
        mInnerTextView.refresh();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        mInnerTextView.refresh();
    }
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mInnerTextView.setOnClickListener(listener);
    }

    public void setPosition(float x, float y) {
        ViewHelperUtils.setX(this, x);
        ViewHelperUtils.setY(this, y);
    }

    /**
     * Swaps the panel background and reapplies the text color. onDraw picks the rule colors from
     * mIsNightMode.
     */
    public void refresh(boolean isNightMode) {
        mIsNightMode = isNightMode;
        if(mIsNightMode){
            this.setBackgroundResource(R.drawable.bdreader_note_bg_night);
        }else{
            this.setBackgroundResource(R.drawable.bdreader_note_bg);
        }
        mInnerTextView.refresh();
    }


    /**
     * Non-static inner class, so it reads and writes the enclosing view's fields, including the
     * shared Paint.
     */
    public class InnerTextView extends TextView {

        public InnerTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init();
        }

        public InnerTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public InnerTextView(Context context) {
            super(context);
            init();
        }

        /**
         * Runs from the constructors and again on every refresh. Each run creates a new Paint
         * stored in the outer mPaint.
         */
        private void init() {
            setLineSpacing(0.0f, mSpacingMultiplier);
            setTextSize(mFontSize);

            FontManager.instance();
            setTypeface(FontManager.getTypeface("DEFAULT"));

            if (mIsNightMode) {
                setTextColor(mNightTextColor);
            } else {
                setTextColor(mTextColor);
            }

            setText(mText);
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mLineHeight);
        }

        private void refresh() {
            this.init();
        }

        /**
         * The px height that shows maxLines lines down to the last rule. For example, top padding
         * 20, line height 81, mLineY 63 and maxLines 3 give 20 + 162 + 63 = 245.
         */
        public float getShowHeight(int maxLines) {
            return getPaddingTop() + getLineHeight() * (maxLines - 1) + mLineY;
        }

        /**
         * Uses FrameLayout params because the parent is a ScrollView, which is a FrameLayout
         * subclass.
         */
        public void setSize(int width, int height) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            setLayoutParams(params);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            mLineWidth = getWidth() - 2;
            // Rules every line that fits in the view's height, or every text line if there are
            // more, so blank space under short text is still ruled.
            int lineCount = getHeight() / getLineHeight();
            if(getLineCount() > lineCount){
                lineCount = getLineCount();
            }

            Paint mPaint = BDReaderTextView.this.mPaint;
            for (int i = 0; i < lineCount; i++) {
                if (!mLastLineShow && i == (lineCount-1)) {
                    break;
                }
                // The rule for line i sits i line heights below the first, offset by mLineY.
                float baseline = getPaddingTop() + getLineHeight() * i + mLineY;

                // Night mode draws two stacked 1 px strokes per rule and day mode draws three,
                // each mLineHeight lower with its own color.
                if(mIsNightMode){
                    mPaint.setColor(mLineColorNight1);
                    canvas.drawLine(2, baseline, mLineWidth, baseline, mPaint);
                    mPaint.setColor(mLineColorNight2);
                    canvas.drawLine(2, baseline + mLineHeight, mLineWidth, baseline + mLineHeight, mPaint);
                }else{
                    mPaint.setColor(mLineColor1);
                    canvas.drawLine(2, baseline, mLineWidth, baseline, mPaint);
                    mPaint.setColor(mLineColor2);
                    canvas.drawLine(2, baseline + mLineHeight, mLineWidth, baseline + mLineHeight, mPaint);
                    mPaint.setColor(mLineColor3);
                    canvas.drawLine(2, baseline + mLineHeight + mLineHeight, mLineWidth, baseline + mLineHeight + mLineHeight, mPaint);
                }
            }
        }

    }
}
