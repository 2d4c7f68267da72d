/*
 * Draws a single Drawable, white by default, as a highlight that slides under the tabs of a bound
 * ViewPager. Binding registers the view as the pager's page-change listener. Scroll and select
 * callbacks update the current page and fractional offset, redraw, and are passed on to an
 * optional outer listener. Horizontal drags past the paging touch slop become fake drags on the
 * pager, while a tap without a drag selects the tab under the finger and notifies
 * OnTabClickedListener. In wrap mode the highlight narrows to the title width of the matching
 * ReaderPagerTabBar child. setViewPager must be called before setCurrentItem, which throws
 * otherwise.
 */
package com.baidu.searchbox.reader.view.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;

public class DrawablePageIndicator extends View implements PageIndicator  {
	private static final int INVALID_POINTER = -1;

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	/**
	 * X of the active pointer at the last accepted move, used to compute each drag delta.
	 */
	private float mLastMotionX = -1;
	private int mActivePointerId = INVALID_POINTER;
	private boolean mIsDragging;
	/**
	 * Last ViewPager scroll state; onPageSelected only moves the highlight when this is idle.
	 */
	private int mScrollState;
	/**
	 * Fraction from 0 to 1 of the way from mCurrentPage toward the next page, as given by
	 * onPageScrolled.
	 */
	private float mPositionOffset;
	private int mCurrentPage;
    private int mTouchSlop;
    private boolean mIndicatorWrapTab = true;
    private ReaderPagerTabBar mReaderPagerTabBar;
    private OnTabClickedListener mOnTabClickedListener;

    private Drawable mDrawable;
    /**
     * Extra pixels added to the left and right edges of the drawn bounds.
     */
    private float mShadowLeft;
    private float mShadowRight;

	public DrawablePageIndicator(Context context) {
		this(context, null);
	}

	public DrawablePageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

    private static DisplayMetrics sDisplayMetrics;

    /**
     * Caches the first context's metrics in a static field; later calls with other contexts reuse
     * them.
     */
    private static void initDisplayMetrics(Context context) {
        if (null == sDisplayMetrics) {
            sDisplayMetrics = context.getResources().getDisplayMetrics();
        }
    }
    public static float getDensity(Context context) {
        initDisplayMetrics(context);
        return sDisplayMetrics.density;
    }

    public float getTextWidth() {
	    if (mReaderPagerTabBar == null) {
            return 0;
        }
        // Tab bar children are offset by one from page indexes, so page 0 measures child 1; a
        // missing or non-TextView child gives 0, which makes onDraw use the full slot.
        View tabView = mReaderPagerTabBar.getChildAt(mCurrentPage + 1);
	    if (tabView == null || !(tabView instanceof TextView)) {
            return 0;
        }
        TextView textView = (TextView) tabView;
        float width = textView.getPaint().measureText(textView.getText().toString());
	    return width;
    }

	public DrawablePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// In the layout editor the constructor stops here, leaving no drawable and a touch slop of
		// 0.
		if (isInEditMode()) {
			return;
		}
		if (mDrawable == null) {
		    mDrawable = new ColorDrawable(Color.WHITE);
		}

        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
	}

    @Override
    public void notifyDataSetChanged() {
        invalidate();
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
		// A stale page index is clamped through setCurrentItem, which invalidates, so drawing
		// happens on the next pass.
		if (mCurrentPage >= count) {
		    setCurrentItem(count - 1);
		    return;
		}

        int paddingLeft = getPaddingLeft();
        // Example: width 600, no padding, 3 pages gives pageWidth 200; page 1 with offset 0.5
        // gives left 300 and right 500.
        final float pageWidth = (getWidth() - paddingLeft - getPaddingRight()) / (1f * count);
        final float left = paddingLeft + pageWidth * (mCurrentPage + mPositionOffset);
		final float right = left + pageWidth;
		final float top = getPaddingTop();
		final float bottom = getHeight() - getPaddingBottom();

		if (mIndicatorWrapTab) {
            float textWidth = getTextWidth();
            float paddingLength = 0;
            if (textWidth != 0) {
                // Centres the highlight on the title: with the slot above and text width 80, the
                // padding is 60 on each side, giving bounds 360 to 440.
                paddingLength = (pageWidth - textWidth) / 2f;
            }
            mDrawable.setBounds((int) (left - mShadowLeft + paddingLength), (int) top, (int) (right + mShadowRight - paddingLength), (int) bottom);
        } else {
            mDrawable.setBounds((int) (left - mShadowLeft), (int) top, (int) (right + mShadowRight), (int) bottom);
        }

		mDrawable.draw(canvas);
    }

	@Override
	public void onPageScrollStateChanged(int state) {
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
		// While the pager is moving, position updates come from onPageScrolled instead, so the
		// highlight does not jump ahead of the animation.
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
	public void onRestoreInstanceState(Parcelable state) {
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		mCurrentPage = savedState.currentPage;
		// Layout is requested after restoring the page so the indicator is laid out again with the
		// restored value.
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.currentPage = mCurrentPage;
		return savedState;
	}

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
		if (super.onTouchEvent(ev)) {
			return true;
		}
		if ((mViewPager == null) || (mViewPager.getAdapter().getCount() == 0)) {
			return false;
		}

		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
				mLastMotionX = ev.getX();
				break;

			case MotionEvent.ACTION_MOVE: {
				final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
				final float x = MotionEventCompat.getX(ev, activePointerIndex);
				final float deltaX = x - mLastMotionX;

				// mLastMotionX is not updated before the slop is crossed, so the delta builds up
				// from the down point until it exceeds mTouchSlop.
				if (!mIsDragging) {
					if (Math.abs(deltaX) > mTouchSlop) {
						mIsDragging = true;
					}
				}

				if (mIsDragging) {
					mLastMotionX = x;
					if (mViewPager != null && (mViewPager.isFakeDragging() || mViewPager.beginFakeDrag())) {
                        try {
                            // Each move's delta is applied as a fake drag; exceptions from the
                            // pager are caught so touch handling continues.
                            mViewPager.fakeDragBy(deltaX);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
				}
				break;
			}

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Only an up with no drag counts as a tap; a cancel never selects a tab.
				if (!mIsDragging && action != MotionEvent.ACTION_CANCEL) {
				    final int count = mViewPager.getAdapter().getCount();
                    final int paddingLeft = 0;
                    // Uses integer slot widths and ignores padding, unlike onDraw: width 600 with
                    // 3 pages gives 200, so x 450 selects tab 2.
                    int itemSize = getWidth() / count;
                    int tabIndex = ((int) ((ev.getX() - paddingLeft) / itemSize));

                    if (tabIndex != mCurrentPage) {
                        mViewPager.setCurrentItem(tabIndex);
                        if (mOnTabClickedListener != null) {
                            mOnTabClickedListener.onTabClicked(tabIndex);
                        }
                        // Returns before the reset below; with no drag in progress there is no
                        // fake drag to end.
                        return true;
                    }
				}

				mIsDragging = false;
				mActivePointerId = INVALID_POINTER;
				if (mViewPager.isFakeDragging()) {
				    mViewPager.endFakeDrag();
                }
				break;

			case MotionEvent.ACTION_POINTER_DOWN: {
				final int index = MotionEventCompat.getActionIndex(ev);
				mLastMotionX = MotionEventCompat.getX(ev, index);
				mActivePointerId = MotionEventCompat.getPointerId(ev, index);
				break;

			}

			case MotionEvent.ACTION_POINTER_UP:
				final int pointerIndex = MotionEventCompat.getActionIndex(ev);
				final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
				if (pointerId == mActivePointerId) {
					// When the tracked pointer lifts, tracking moves to whichever of the first two
					// pointers remains.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
				}
				// Rebases the last X on the tracked pointer so the next move does not produce a
				// jump.
				mLastMotionX = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, mActivePointerId));
				break;
		}

		// Once a pager with pages is bound, every event is consumed.
		return true;
	}

	@Override
	public void setCurrentItem(int item) {
		if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
		mViewPager.setCurrentItem(item);
		// The local page is set at once so the highlight moves even before the pager reports a
		// scroll.
		mCurrentPage = item;
		invalidate();
	}

    public void setIndicatorDrawable(Drawable drawable) {
        // Does not invalidate, so the new drawable shows on the next draw.
        mDrawable = drawable;
    }

    public void setIndicatorWrapTab(boolean indicatorWrapTab) {
        mIndicatorWrapTab = indicatorWrapTab;
        invalidate();
    }

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	public void setOnTabClickedListener(OnTabClickedListener onTabClickedListener) {
        this.mOnTabClickedListener = onTabClickedListener;
    }

	public void setTabPageBar (ReaderPagerTabBar tabBar) {
        mReaderPagerTabBar = tabBar;
    }

	@Override
	public void setViewPager(ViewPager view) {
		if (mViewPager == view) {
			return;
		}
		if (mViewPager != null) {
			// The old pager is unhooked before the adapter check, so a throw below still leaves it
			// without this listener.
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
		// Binds first, because setCurrentItem throws while no pager is bound.
		setCurrentItem(initialPosition);
	}

	/**
	 * Parcel order is the super state followed by currentPage; the reading constructor must keep
	 * the same order.
	 */
	static class SavedState extends BaseSavedState {
		int currentPage;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			currentPage = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPage);
		}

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

    /**
     * Called only for taps that switch to a different tab, after the pager has been told to
     * switch.
     */
    public interface OnTabClickedListener {
        void onTabClicked(int index);
    }
}
