/*
 * A TextSwitcher that cycles through a list of texts, showing the next one after a fixed delay
 * with in and out animations, and reports a tap with the index of the shown text. Flipping runs
 * only while three flags hold together: started by the caller, window visible, and user present,
 * the last tracked by a screen-off and unlock receiver registered while attached. updateRunning
 * recomputes the combined state and posts or cancels the repeating runnable. XML attributes are
 * read once in the constructor and applied to each TextView the switcher builds through makeView.
 */
package com.baidu.netdisk.ui.widget.text;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.bralatec.themeskin.util.SkinResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义TextSwitcher来透传点击事件
 *
 */
public class TextFlipper extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final String TAG = "TextFlipper";

    // 默认轮播切换时间为3s
    private static final int DEFAULT_INTERVAL = 3000;

    // text布局默认居左
    private static final int DEFAULT_TEXT_GRAVITY_LEFT = 0;

    // 代码可以传的值：居中
    private static final int TEXT_GRAVITY_CENTER = 1;

    // 代码可以传的值：居右
    private static final int TEXT_GRAVITY_RIGHT = 2;

    // FrameLayout.LayoutParams的WRAP_CONTENT
    private static final int WRAP_CONTENT = -2;

    // 轮播切换时间
    private int mFlipInterval = DEFAULT_INTERVAL;

    // 是否自动启动
    private boolean mAutoStart = false;

    // 是否正在滚动
    private boolean mRunning = false;

    /**
     * The caller's start or stop request; actual flipping also needs mVisible and mUserPresent.
     */
    private boolean mStarted = false;

    /**
     * Set from window visibility and cleared on detach.
     */
    private boolean mVisible = false;

    /**
     * Starts true so flipping can begin before any screen broadcast arrives.
     */
    private boolean mUserPresent = true;

    // 需要放在FlipperView中的文本
    private List<CharSequence> mTextList = new ArrayList<>();

    // 当前文本id
    private int mCurrentId = -1;

    private boolean isRepeat; // 是否重复轮播

    private int gravityType; // Text显示的位置（居中，居左，居右）

    /**
     * Derived from gravityType in the constructor; an unknown gravityType leaves it 0.
     */
    private int gravity;

    private int mTextColor; // 字体颜色

    private float mTextSize; // 字体大小

    private int mPaddingLeft; // 左边间隔

    private int mPaddingRight; // 右边间隔

    private int mPaddingTop; // 顶部间隔

    private int mPaddingBottom; // 底部间隔

    /**
     * A Typeface style value; makeView applies it only when it is from 0 to 3.
     */
    private int mStyleIndex;

    // 监听锁屏和解锁广播
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Screen-off pauses, but only an unlock resumes; turning the screen back on alone does
            // not.
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                mUserPresent = false;
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                mUserPresent = true;
            }

            updateRunning();
        }
    };

    private final Runnable mFlipRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips work if flipping stopped after this run was posted.
            if (mRunning) {
                final TextFlipper flipper = TextFlipper.this;
                flipper.setText(getNextText());
                Logger2.d(TAG, "mCurrentId" + mCurrentId + ", mTextList.size()=" + mTextList.size());
                if (isRepeat) {
                    flipper.postDelayed(mFlipRunnable, mFlipInterval);
                } else {
                    // Without repeat, stops once the last text is shown: with 3 texts, after index
                    // 2, 2+1 equals 3 and flipping stops.
                    if (mCurrentId + 1 == mTextList.size()) {
                        stopFlipping();
                    } else {
                        flipper.postDelayed(mFlipRunnable, mFlipInterval);
                    }
                }
            }
        }
    };

    public TextFlipper(Context context) {
        this(context, null);
    }

    public TextFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextFlipper);
        // The default 12 is in pixels, since makeView applies the size as COMPLEX_UNIT_PX.
        mTextSize = a.getDimensionPixelOffset(R.styleable.TextFlipper_textSize, 12);
        mPaddingLeft = a.getDimensionPixelOffset(R.styleable.TextFlipper_padding_left, 0);
        mPaddingRight = a.getDimensionPixelOffset(R.styleable.TextFlipper_padding_right, 0);
        mPaddingTop = a.getDimensionPixelOffset(R.styleable.TextFlipper_padding_top, 0);
        mPaddingBottom = a.getDimensionPixelOffset(R.styleable.TextFlipper_padding_bottom, 0);
        isRepeat = a.getBoolean(R.styleable.TextFlipper_isRepeat, true);
        gravityType = a.getInt(R.styleable.TextFlipper_gravityType, DEFAULT_TEXT_GRAVITY_LEFT);
        switch (gravityType) {
            case DEFAULT_TEXT_GRAVITY_LEFT:// XML默认居左
                gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            case TEXT_GRAVITY_CENTER:// 居中
                gravity = Gravity.CENTER;
                break;
            case TEXT_GRAVITY_RIGHT:// 居右
                gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
            default:
                break;
        }
        int textColor = a.getResourceId(R.styleable.TextFlipper_textColor, 0);
        if (textColor != 0) {
            // The colour resource is resolved through SkinResourcesUtils; with no attribute the
            // text is black.
            this.mTextColor = SkinResourcesUtils.getColor(textColor);
        } else {
            this.mTextColor = Color.BLACK;
        }
        mStyleIndex = a.getInt(R.styleable.TextFlipper_textStyle, Typeface.NORMAL);
        a.recycle();
        // Must follow the attribute reads, because setFactory makes the switcher build its two
        // TextViews through makeView right away.
        init();
    }

    private void init() {
        setFactory(this);
        Animation animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.flipper_anim_in);
        animationIn.setInterpolator(new AccelerateInterpolator());
        Animation animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.flipper_anim_out);
        animationOut.setInterpolator(new DecelerateInterpolator());
        setInAnimation(animationIn);
        setOutAnimation(animationOut);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered on every attach and unregistered on every detach, so the two calls stay
        // paired.
        getContext().registerReceiver(mReceiver, filter);

        // setAutoStart only has effect if called before the view is attached.
        if (mAutoStart) {
            // Automatically start when requested
            startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing visibility makes updateRunning stop and remove the pending runnable before the
        // view leaves.
        mVisible = false;

        getContext().unregisterReceiver(mReceiver);
        updateRunning();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mVisible = visibility == VISIBLE;
        updateRunning();
    }

    public void setTextList(List<CharSequence> textList) {
        // The index resets only when the size changes; a new list of the same size continues from
        // the current index.
        if (textList != null && textList.size() != mTextList.size()) {
            mCurrentId = -1;
        }
        mTextList.clear();
        if (textList != null) {
            mTextList.addAll(textList);
        }

        // An empty or single-text list stops flipping; one text is shown without cycling.
        if (mTextList.size() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    /* 轮播切换的时间间隔，毫秒 */
    public void setFlipInterval(int milliseconds) {
        // Applies from the next post; a delay already posted keeps its old length.
        mFlipInterval = milliseconds;
    }

    public void startFlipping() {
        mStarted = true;
        updateRunning();
    }

    public void stopFlipping() {
        mStarted = false;
        updateRunning();
    }

    private void updateRunning() {
        // Example: started and visible but screen off gives false, so the pending flip is
        // cancelled.
        boolean running = mVisible && mStarted && mUserPresent;
        if (running != mRunning) {
            if (running) {
                // Starting shows the next text at once and then schedules; from index -1 the first
                // text, index 0, appears immediately.
                setText(getNextText());
                postDelayed(mFlipRunnable, mFlipInterval);
            } else {
                // Stopping shows the current text without animation and cancels the pending flip.
                setCurrentText(getCurrentText());
                removeCallbacks(mFlipRunnable);
            }
            mRunning = running;
        } else {
            // With no state change the current text is re-set without animation, which shows a
            // list just passed to setTextList.
            setCurrentText(getCurrentText());
        }
        Logger2.d(TAG, "updateRunning() mVisible=" + this.mVisible + ", mStarted=" + this.mStarted + ", mUserPresent=" + this.mUserPresent
                + ", mRunning=" + this.mRunning);
    }

    public boolean isFlipping() {
        // Reports the request, not whether texts are actually cycling.
        return mStarted;
    }

    public void setAutoStart(boolean autoStart) {
        mAutoStart = autoStart;
    }

    public boolean isAutoStart() {
        return mAutoStart;
    }

    private CharSequence getNextText() {
        // Advances before normalising, so with 3 texts index 2 becomes 3 and getCurrentText wraps
        // it to 0.
        mCurrentId++;
        return getCurrentText();
    }

    private CharSequence getCurrentText() {
        // Normalises the index: an empty list gives -1, past the end wraps to 0, and a single text
        // is always 0.
        if (mTextList.size() <= 0) {
            mCurrentId = -1;
        } else if (mCurrentId >= mTextList.size()) {
            mCurrentId = 0;
        } else if (mTextList.size() == 1) {
            mCurrentId = 0;
        }

        if (mCurrentId >= 0) {
            return mTextList.get(mCurrentId);
        } else if (mCurrentId == -1) {
            // With no list the text already in the shown TextView is kept; if it is empty, null is
            // returned.
            CharSequence text = ((TextView) getCurrentView()).getText();
            if (!TextUtils.isEmpty(text)) {
                return text.toString();
            }
        }

        return null;
    }

    @Override
    public View makeView() {
        TextView tc = new TextView(getContext());

        tc.setGravity(gravity);
        tc.setSingleLine();
        tc.setEllipsize(TextUtils.TruncateAt.END);
        tc.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
        tc.setTextColor(mTextColor);
        // Only left alignment wraps content; other gravities keep the layout params the switcher
        // assigns.
        if (gravityType == 0) {
            // 居左时TextView包裹内容
            tc.setLayoutParams(new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        }
        tc.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        if (mStyleIndex >= 0 && mStyleIndex <= 3) {
            tc.setTypeface(Typeface.defaultFromStyle(mStyleIndex));
        }
        // The listener is checked when each view is made; a click reports mCurrentId, the index
        // last shown.
        if (mItemClickListener != null) {
            tc.setClickable(true);
            tc.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null && mTextList.size() > 0 && mCurrentId != -1) {
                        mItemClickListener.onItemClick(mCurrentId);
                    }
                }
            });
        }
        return tc;
    }

    public void setTextColor(int textColor) {
        // Recolours the TextViews that already exist, which covers both views the switcher flips
        // between.
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof TextView) {
                ((TextView) childAt).setTextColor(textColor);
            }
        }
    }

    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
