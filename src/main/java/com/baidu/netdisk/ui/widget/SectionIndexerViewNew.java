/*
 * Draws a vertical index strip of "A" to "Z" plus "#" along the right edge of the view. onMeasure
 * splits the height into equal rows, and onDraw draws each letter centred in a column three
 * character widths wide. onTouchEvent turns the touch Y into a row, shows that letter in a
 * TextView passed in through init(TextView, boolean), and reports it to the listener. That
 * TextView is used without a null check, so init(TextView, boolean) must be called before the
 * first touch.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

/**
 * 自定义A～Z序列表
 * 
 */
public class SectionIndexerViewNew extends View {
    public static final String TAG            = "SectionIndexerView";
    
    /**
     * Sets the letter size to 84% of one row: text size = view height × 0.84 / 27 entries.
     */
    private static final float TEXTSIZE_RATIO = 0.84f;
    /**
     * Given in dp; init multiplies it by screen density, so at density 3 it becomes 30 px.
     */
    private static final int   CHAR_WIDTH     = 10;
    private static final float BG_RADIAN      = 20.0f;
    private static final int   BG_ALPHA       = 153;
    
    public interface OnTouchLetterChangeListener {
        void onLetterChanged(String letter);
    }

    private int     mViewWidth   = 0;
    private int     mViewHeight  = 0;
    private boolean mIsPressed   = false;
    private TextView mView        = null;
    private float   mPerTextHeight;

    // A-Z的列表
    private String[] mSectionIndexerText = { "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#" };
    
    private int mCharwidth = CHAR_WIDTH;
    private Context mContext = null;
    private OnTouchLetterChangeListener listener;
    private Paint mTextPaint;
    private Paint mRectPaint;
    private RectF mRectF;
    private boolean mHasHeadView;
    
    public SectionIndexerViewNew(Context context) {
        super(context);
        init(context);
    }

    public SectionIndexerViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // 设置字体宽度为原来10dp
        mCharwidth = (int) (mCharwidth * mContext.getResources().getDisplayMetrics().density);
        // 实例化画笔
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.WHITE);
        mRectPaint = new Paint();
        mRectF = new RectF();
    }
    
    /**
     * Binds the TextView that shows the touched letter. postInvalidate lets this be called from
     * any thread.
     */
    public void init(TextView view, boolean hasHeadView) {
        this.mView = view;
        this.mHasHeadView = hasHeadView;
        postInvalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        mRectPaint.setAntiAlias(true);
        // The letter colour is read from the theme skin on every draw, so a skin change shows on
        // the next redraw and replaces the white set in init.
        mTextPaint.setColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_lighter_black));
        // With alpha 0 the rounded background rectangle is drawn fully transparent.
        mRectPaint.setAlpha(0);

        // 设置字体大小
        mTextPaint.setTextSize(mViewHeight * TEXTSIZE_RATIO
                / mSectionIndexerText.length);
        // ll is the left edge of the index column. Example: width 120, no padding, char width 30
        // gives ll = 30.
        int ll = mViewWidth - getPaddingRight() - mCharwidth * 3 - getPaddingLeft();
        mRectF.set(ll, 0, mViewWidth, mViewHeight);
        canvas.drawRoundRect(mRectF, BG_RADIAN, BG_RADIAN, mRectPaint);
        // 计算列表每一块区域Title居中对齐的辅助变量x,y
        int x = ll + getPaddingLeft() + mCharwidth;
        
        // ascent() is negative, so this puts the baseline near the middle of a row. Example: row
        // height 40 and ascent -20 give y = 30.
        float y = (mPerTextHeight - mTextPaint.ascent()) / 2;

        int i = 0;
        for (String sectionIndexerText : mSectionIndexerText) {
            // Each letter is centred in a slot one character width wide that starts at x, and
            // drawn at its row's top plus 3 px plus y.
            canvas.drawText(sectionIndexerText, x
                    + (mCharwidth - (int) mTextPaint.measureText(sectionIndexerText)) / 2, i * mPerTextHeight + 3 + y, mTextPaint);
            i++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获得view width和height
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        mViewHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(mViewWidth, mViewHeight);

        // Example: height 1080 / 27 entries gives 40 px per row; processTouchEvent divides the
        // touch Y by this value.
        mPerTextHeight = mViewHeight / (float) mSectionIndexerText.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        boolean ret = true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                KernelLog.d(TAG, "action down!");
                MotionEvent cancel = MotionEvent.obtain(SystemClock.uptimeMillis(), 
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                cancel.recycle();
                ret = processTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                KernelLog.d(TAG, "action move!");
                ret = processTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                KernelLog.d(TAG, "action up!");
                // Up or cancel clears and hides the letter bubble, and the strip stops showing as
                // pressed.
                setPressed(false);
                mView.setText("");
                mView.setVisibility(View.GONE);
                break;
            default:
                ret = false;
                break;
        }
        // 重绘view
        invalidate();
        return ret;
    }
    
    private boolean processTouchEvent(MotionEvent event) {
        // Uses the same column edge as onDraw, so the touch area matches the drawn strip. Touches
        // left of it hide the bubble and return false, leaving the event to other handlers.
        int ll = mViewWidth - getPaddingRight() - mCharwidth * 3 - getPaddingLeft();
        if (event.getX() < ll) {
            // 文字显示
            mView.setVisibility(View.GONE);
            // 改变view状态
            setPressed(false);
            return false;
        } else {
            setPressed(true);
            // 计算当前第几个列表块
            int section = (int) (event.getY() / mPerTextHeight);

            String currentSection;
            // A position above or below the strip clamps to the first or last entry but hides the
            // bubble; the listener still gets the clamped letter.
            if (section >= 0 && section <= mSectionIndexerText.length - 1) {
                currentSection = mSectionIndexerText[section];
                mView.setVisibility(View.VISIBLE);
            } else if (section < 0) {
                // 获得第一个索引
                currentSection = mSectionIndexerText[0];
                mView.setVisibility(View.GONE);
            } else if (section >= mSectionIndexerText.length) {
                // 获得最后一个索引
                currentSection = mSectionIndexerText[mSectionIndexerText.length - 1];
                mView.setVisibility(View.GONE);
            } else {
                currentSection = "";
                mView.setVisibility(View.GONE);
            }

            // 通知监听者当前索引字母
            if (listener != null) {
                listener.onLetterChanged(currentSection);
            }

            // The bubble background is fetched from the theme skin again on every processed touch.
            mView.setBackgroundDrawable(ThemeSkinLoader.getInstance()
                    .getDrawable(R.drawable.section_text_gray_bg));
            mView.setText(currentSection);
        }
        return true;
    }

    @Override
    public void setPressed(boolean isPressed) {
        this.mIsPressed = isPressed;
    }
    
    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }
}
