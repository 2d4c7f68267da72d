/*
 * Draws one drawable under a ViewPager's tab row and slides it as pages scroll, and lets the user
 * tap or drag across the strip to change pages. setViewPager registers this view as the pager's
 * page-change listener. onPageScrolled stores the page and its fractional offset, and onDraw
 * splits the padded width into one equal slot per page and places the drawable at (page + offset)
 * slots. Once a drag passes the paging touch slop it fake-drags the pager; a tap without dragging
 * selects the slot under the finger. Page callbacks are also forwarded to the listener given to
 * setOnPageChangeListener.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novelui.viewpager.AdapterLinearLayout;
import com.baidu.searchbox.novelui.viewpager.NovelBdPagerTabBar;
import com.baidu.searchbox.novelui.viewpager.PageIndicator;

public class NovelDrawablePageIndicator extends View implements PageIndicator {

    private int mCurrentPage;
    private float mPositionOffset;
    private int mScrollState;

    /**
     * -1 is the same "no position" sentinel that getMotionEventX returns.
     */
    private float mLastMotionX = -1;
    private int mActivePointerId = INVALID_POINTER;
    private static final int INVALID_POINTER = -1;

    private Drawable mDrawable;
    private ViewPager mViewPager;
    private int mTouchSlop;
    private ViewPager.OnPageChangeListener mListener;
    private boolean mIsDragging;
    /**
     * When true, onDraw narrows the drawable to a fixed width centred in its slot; when false it
     * fills the whole slot.
     */
    private boolean mIndicatorWrapTab = true;
    /**
     * The two shadow widths widen the drawn bounds outward past the slot edges, left and right
     * respectively.
     */
    private float mShadowLeft;
    private float mShadowRight;
    private NovelBdPagerTabBar mPagerTabBar;
    private boolean mDrawBottomColor;
    private float mIndicatorHeight;
    private float mIndicatorLenPrecent;

    public NovelDrawablePageIndicator(Context context) {
        this(context, null);
    }

    public NovelDrawablePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiDrawablePageIndicatorStyle);
    }

    public void setIndicatorDrawable(Drawable drawable){
        mDrawable = drawable;
    }

    /**
     * A length fraction outside 0..1, for example 1.5 or -0.2, is replaced by 1.
     */
    public void setIndicatorColor(int indicatorColor, float lenPrecent, float height){
        mDrawBottomColor = true;
        mDrawable = new ColorDrawable(indicatorColor);
        if(lenPrecent < 0 || lenPrecent > 1){
            lenPrecent = 1;
        }
        mIndicatorLenPrecent = lenPrecent;
        mIndicatorHeight = height;
    }

    /**
     * In edit mode it returns before reading attributes, so the drawable, shadows and touch slop
     * stay at their defaults.
     */
    public NovelDrawablePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()){
            return;
        }

        //Retrieve styles attributes
        TypedArray a =  context.obtainStyledAttributes(attrs, R.styleable.DrawablePageIndicator, defStyle, 0);

        //Retrieve the View background
        Drawable background = a.getDrawable(R.styleable.DrawablePageIndicator_android_background);
        if (background != null) {
            setBackgroundDrawable(background);
        }

        mShadowLeft = a.getDimension(R.styleable.DrawablePageIndicator_shadow_left, 0);

        mShadowRight = a.getDimension(R.styleable.DrawablePageIndicator_shadow_right, 0);

        //Retrieve the Indicator Drawable
        mDrawable = a.getDrawable(R.styleable.DrawablePageIndicator_android_src);
        // Without android:src the indicator falls back to a plain white fill.
        if (mDrawable == null) {
            mDrawable = new ColorDrawable(Color.WHITE);
        }

        // Recycle only after all attribute reads; the TypedArray must not be used afterwards.
        a.recycle();

        // Uses the paging touch slop, scaled for screen density, so a drag must cover this many
        // pixels before it moves the pager.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mViewPager == null) {
            return;
        }
        final int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }

        // If the adapter shrank below the stored page, snap to the last page and skip this frame;
        // setCurrentItem invalidates, so the next pass draws at a valid slot.
        if (mCurrentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }

        final int paddingLeft = getPaddingLeft();
        int width = getWidth() - paddingLeft - getPaddingRight();

        //Calculate indicator location
        float viewWidth = width / (count * 1.0f);
        final float left = paddingLeft + (mCurrentPage + mPositionOffset) * viewWidth;
        final float right = left + viewWidth ;
        final float top = getPaddingTop();
        final float bottom = getHeight() - getPaddingBottom();

        //Draw the indicator
        if (mIndicatorWrapTab) {
            // Example: a 100px slot and a 56px indicator give offsetW 22, so the drawable spans
            // 56px in the middle plus the shadows; if the dimension resolves to 0 the full slot is
            // used.
            float indicatorWidth = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_28dp);
            float offsetW = 0;
            if (indicatorWidth != 0) {
                offsetW = (viewWidth - indicatorWidth) / 2f;
            }
            mDrawable.setBounds((int) (left - mShadowLeft + offsetW), (int) top, (int) (right + mShadowRight - offsetW), (int) bottom);
        } else {
            mDrawable.setBounds((int) (left - mShadowLeft), (int) top, (int) (right + mShadowRight), (int) bottom);
        }

        mDrawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the base View consumes the event (for example when clickable), no paging logic runs.
        if (super.onTouchEvent(ev)) {
            return true;
        }
        if ((mViewPager == null) || (mViewPager.getAdapter().getCount() == 0)) {
            return false;
        }

        // The mask strips the pointer-index bits so multi-touch actions match the constants below.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
            mLastMotionX = ev.getX();
            return true;
        case MotionEvent.ACTION_MOVE: {
            //Calculate change in X
            final float x = getMotionEventX(ev, mActivePointerId);
            // -1 means the tracked pointer is no longer in this event.
            if (x == -1) {
                return false;
            }
            final float deltaX = x - mLastMotionX;

            //If we haven't started dragging yet we need to check and see if we've met the touch slop threshold
            if (!mIsDragging && Math.abs(deltaX) > mTouchSlop) {
                mIsDragging = true;
            }

            if (mIsDragging) {
                //Update last motion amount
                mLastMotionX = x;

                // The fake drag starts lazily on the first qualifying move; if beginFakeDrag
                // returns false, this delta is not applied even though mLastMotionX has already
                // advanced.
                if (mViewPager.isFakeDragging() || mViewPager.beginFakeDrag()) {
                    //If we're fake dragging then scroll by the change amount
                    try {
                        mViewPager.fakeDragBy(deltaX);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
            return true;
        }
        // The new pointer becomes the active one, and tracking restarts from its x so the
        // indicator does not jump.
        case MotionEvent.ACTION_POINTER_DOWN: {
            //Pointer B has gone down
            final int index = MotionEventCompat.getActionIndex(ev);
            final float x = getMotionEventX(ev, MotionEventCompat.getPointerId(ev, index));
            if (x == -1) {
                return false;
            }
            mLastMotionX = x;
            mActivePointerId = MotionEventCompat.getPointerId(ev, index);
            return true;
        }
        // If the active pointer lifts, tracking moves to the other of the first two pointers
        // (index 1 if index 0 lifted, otherwise index 0).
        case MotionEvent.ACTION_POINTER_UP:
            final int index = MotionEventCompat.getActionIndex(ev);
            if (MotionEventCompat.getPointerId(ev, index) == mActivePointerId) {
                mActivePointerId = MotionEventCompat.getPointerId(ev, (index == 0 ? 1 : 0));
            }
            mLastMotionX = getMotionEventX(ev, mActivePointerId);
            return (mLastMotionX != -1);
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            //ACTION_CANCEL and ACTION_UP both have to do the same stuff
            if (!mIsDragging && action != MotionEvent.ACTION_CANCEL) {
                final int count = mViewPager.getAdapter().getCount();
                final int viewWidth = getWidth() / count;
                // We've got a click event on a tab
                int page = (int) (ev.getX() / viewWidth);

                // Tapping the current page falls through to the common reset below.
                if (page != mCurrentPage) {
                    mViewPager.setCurrentItem(page);
                    return true;
                }
            }
            // Up and cancel both clear drag state and end any fake drag, so the next gesture
            // starts fresh.
            mIsDragging = false;
            mActivePointerId = INVALID_POINTER;

            if (mViewPager.isFakeDragging()) {
                mViewPager.endFakeDrag();
            }
            return true;
        }
        return true;
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager is a no-op; the pager must already have an adapter, otherwise
        // binding throws.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.setOnPageChangeListener(null);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        mViewPager = view;
        mViewPager.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    public void setPagerTabBar(NovelBdPagerTabBar pagerTabBar) {
        mPagerTabBar = pagerTabBar;
    }

    /**
     * Returns the pixel width of the selected tab's title, measured with that TextView's own
     * paint. Returns 0 when no tab bar is set, when it has no first child, or when the child at
     * the current page is not a TextView.
     */
    public float getTextWidth() {
        if (mPagerTabBar == null) {
            return 0;
        }

        final AdapterLinearLayout linearLayout = (AdapterLinearLayout) mPagerTabBar.getChildAt(0);

        if (linearLayout != null) {
            final View selectedView = linearLayout.getChildAt(mCurrentPage);
            if (selectedView != null && selectedView instanceof TextView) {
                final TextView selectedTextView = (TextView) selectedView;

                final String text = selectedTextView.getText().toString();

                final TextPaint paint = selectedTextView.getPaint();

                return paint.measureText(text);
            }
        }
        return 0;
    }

    /**
     * Updates mCurrentPage at once instead of waiting for scroll callbacks; throws if no pager is
     * bound.
     */
    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    public void setIndicatorWrapTab(boolean isWrap) {
        mIndicatorWrapTab = isWrap;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Stored so onPageSelected can tell whether a scroll is still in progress.
        mScrollState = state;
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPositionOffset = positionOffset;
        invalidate();

        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // During a scroll, onPageScrolled already tracks the position, so only an idle selection
        // (such as a programmatic jump) moves the indicator here; this avoids a jump
        // mid-animation.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mCurrentPage = position;
            mPositionOffset = 0;
            invalidate();
        }

        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        mCurrentPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPage = mCurrentPage;
        return savedState;
    }

    /**
     * Returns -1 when the pointer id is not found in the event.
     */
    private float getMotionEventX(MotionEvent ev, int id) {
        int activePointerIndex = MotionEventCompat.findPointerIndex(ev, id);
        if (activePointerIndex < 0) {
            return -1;
        }
        return MotionEventCompat.getX(ev, activePointerIndex);
    }

    /**
     * Saves only the current page alongside the base View state.
     */
    static class SavedState extends View.BaseSavedState {
        int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            // Write order (super state, then page) must match the read order in the Parcel
            // constructor.
            parcel.writeInt(currentPage);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild instances during restore.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
