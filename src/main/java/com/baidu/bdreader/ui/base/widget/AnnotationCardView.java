/*
 * Shows a floating annotation card whose arrow points at a selected text span, sized and placed
 * around that selection and animated in and out. show stores the selection rectangle, text and
 * theme, then leaves the view INVISIBLE. The next measure pass sizes the card, picks whether the
 * arrow sits on top or bottom and sizes the border pieces through their layout params. onLayout
 * then places the card and starts the scale-in animation, while hide runs the reverse and sets
 * GONE when it ends. showState and mAnimationshow together keep the show and hide animations
 * alternating.
 */
package com.baidu.bdreader.ui.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.BDReaderState;
import com.baidu.bdreader.utils.DeviceUtils;

public class AnnotationCardView extends FrameLayout {

	public enum ARROW_POSITON {
		TOP, BOTTOM
	}

	/**
	 * Shadow paddings, arrow width and margin are pixel sizes converted from dp once per instance,
	 * using the context available at field initialization.
	 */
	public final int SHADOW_PADDING_TOP = DeviceUtils.dip2pxforInt(getContext(), 20);
	public final int SHADOW_PADDING_BOTTOM = DeviceUtils.dip2pxforInt(getContext(), 20);
	public final int SHADOW_PADDING_LEFT = DeviceUtils.dip2pxforInt(getContext(), 11);
	public final int SHADOW_PADDING_RIGHT = DeviceUtils.dip2pxforInt(getContext(), 11);
	public final int ARROW_WIDTH = DeviceUtils.dip2pxforInt(getContext(), 40);
	public final int MARGIN = DeviceUtils.dip2pxforInt(getContext(), 14);

	/**
	 * Border pieces around the content: side columns, plus top and bottom rows that are each split
	 * into left, arrow and right pieces so the arrow can slide horizontally.
	 */
	private View mView;    //m center
	private View lView;    //left
	private View rView;    //right
	private View mtView;   //m-top
	private View mtlView;  //m-top-left
	private View mtmView;  //m-top-mid
	private View mtrView;  //m-top-right
	private View mbView;   //m-bottom
	private View mblView;  //m-bottom-left
	private View mbmView;  //m-bottom-mid
	private View mbrView;  //m-bottom-right

	private ARROW_POSITON mArrowPositon = ARROW_POSITON.TOP;
	/**
	 * Distance in px from the card's left edge to the arrow centre; measureCard recomputes it and
	 * both animations use it as their x pivot.
	 */
	private int mXOffset = SHADOW_PADDING_LEFT; //箭头位置
	/**
	 * True from the start of the show animation until the hide animation starts, which stops
	 * either animation from running twice in a row.
	 */
	private boolean mAnimationshow = false;
	private LayoutTextView mContentView;  //内容
	private ScrollView mScrollView; //最内存包裹内容的控件
	private View mScrollRootView;
	private RelativeLayout mNotiveCardView;
	private int mCardHeight; //卡片高度
	private int mCardWidth;  //卡片宽度
	private int mInputW;    //传入的选定了的文字的宽度
	private int mInputH;    //传入的选定了的文字的高度
	private int mInputX;	//传入的选定了的文字的起点x
	private int mInputY;	//传入的选定了的文字的起点y
	private int mCardT;  //绘制时的屏幕坐标上
	private int mCardL;  //绘制时的屏幕坐标左
	private int mCardB;  //绘制时的屏幕坐标下
	private int mCardR;  //绘制时的屏幕坐标右

	public AnnotationCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public AnnotationCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AnnotationCardView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Inflates the card layout into this frame and caches each piece; measureCard, refreshBg and
	 * the animations use these references directly.
	 */
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.annotation_card_view, this);
		mNotiveCardView = (RelativeLayout) findViewById(R.id.annotation_card_root);
		lView = findViewById(R.id.annotation_card_l);
		rView = findViewById(R.id.annotation_card_r);
		mView = findViewById(R.id.annotation_card_m);

		mtView = findViewById(R.id.annotation_card_mt);
		mtlView = findViewById(R.id.annotation_card_mtl);
		mtmView = findViewById(R.id.annotation_card_mtm);
		mtrView = findViewById(R.id.annotation_card_mtr);


		mbView = findViewById(R.id.annotation_card_mb);
		mblView = findViewById(R.id.annotation_card_mbl);
		mbmView = findViewById(R.id.annotation_card_mbm);
		mbrView = findViewById(R.id.annotation_card_mbr);
		mContentView = (LayoutTextView) findViewById(R.id.annotation_card_content);
		mScrollRootView = findViewById(R.id.annotation_card_mm_root);
		mScrollView = (ScrollView) findViewById(R.id.annotation_card_mm);
		mScrollView.setVerticalFadingEdgeEnabled(true);
		showState = false;
		mAnimationshow = false;
		// The scrollbar fade and over-scroll setters are guarded by API level because older
		// platforms lack them.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			mScrollView.setScrollBarFadeDuration(1);
		}
		if (android.os.Build.VERSION.SDK_INT >= 9) {
			mScrollView.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		}
		// Clicks that reach this frame hide the card only while it is shown; otherwise they are
		// ignored.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (showState) {
					hide();
				}
			}
		});
	}

	/**
	 * Works as a toggle: a call while shown hides the card and ignores every argument, otherwise
	 * all arguments are passed to show.
	 */
	public void showOrHide(int inputX ,int inputY ,int width ,int height ,CharSequence text, int textSize, String typeface, boolean isNight) {
		if (showState) {
			hide();
		} else {
			show( inputX ,inputY , width , height ,text,   textSize,  typeface,  isNight);
		}
	}

	/**
	 * Logical shown flag, cleared in hide before the hide animation ends, so isShown reports false
	 * while the card is still shrinking.
	 */
	boolean showState = false;
	/***
	 * @param inputX    input框对应于屏幕坐标的X
	 * @param inputY    input框对应于屏幕坐标的Y
	 * @param width     input框宽度
	 * @param height    input框高度
	 * @param text      要显示的文本
	 * @param textSize  字体大小
	 * @param typeface  字体名称
	 */
	private void show(int inputX ,int inputY ,int width ,int height ,CharSequence text, int textSize, String typeface, boolean isNight) {
		// Publishes the shown state through BDReaderState and reports a statistic only when a
		// reader event listener is registered.
		BDReaderState.isShowAnnotation = true;
		if (BDReaderActivity.getIReaderEventListener() != null) {
			BDReaderActivity.getIReaderEventListener().readPageNoteStatistic();
		}

		// The layout engine is created before the text is set and measured, and hide deletes it,
		// so each show pairs with one hide.
		mContentView.createLayoutEngine();
		showState = true;
		mInputW = width;
		mInputH = height;
		mInputX = inputX;
		mInputY = inputY;
		refreshBg(isNight);
		setText(text, textSize, typeface);
		// Stays INVISIBLE until onLayout, so the card is not drawn with the old size or arrow
		// before measureCard has run.
		setVisibility(INVISIBLE);
		invalidate();
	}


	/**
	 * Releases the layout engine and clears both shown flags at once; visibility becomes GONE only
	 * when the hide animation ends, and is left as it was if no show animation had started.
	 */
	public void hide() {
		mContentView.deleteLayoutEngine();
		showState = false;
		BDReaderState.isShowAnnotation = false;
		startHideAnimation();
	}

	/**
	 * Overrides View.isShown to report the card's logical state rather than the visibility of this
	 * view and its ancestors.
	 */
	@Override
	public boolean isShown() {
		return showState;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Card sizing runs before super.onMeasure, so the layout params it writes on the children
		// are the ones this frame measures with.
		measureCard(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Places the card at the rectangle measureCard computed, overriding where the frame's own
		// layout put it.
		layoutCard();
		// Every layout pass while shown re-runs startShowAnimation, and the mAnimationshow guard
		// keeps it from restarting while already shown.
		if (showState) {
			setVisibility(VISIBLE);
			startShowAnimation();
		}
	}

	/*
	 * 确定卡片大小和箭头方向和位置
	 * 
	 * 大致逻辑：
	 * 确定有效区大小（除去边界和shadow大小）
	 * 确定scrollview大小（除去上和下的外边界的大小）
	 * 测量文本框大小
	 * 确定是否需要绘制scorollview，以及确定scrollview大小
	 * 利用scrollview大小和有效区大小确定main的大小
	 * 根据input框大小和位置比较确定箭头方向
	 * 根据input框和有效区大小确定箭头位置
	 * 隐藏现有的箭头
	 * 绘制要显示的箭头 
	 */
	private void measureCard(int widthMeasureSpec, int heightMeasureSpec) {

		// This view's window position; the selection's y is turned into this view's coordinates by
		// subtracting location[1].
		int[] location = new int[2];
		getLocationInWindow(location);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
		// Text may use the full width less shadows and both margins, but at most half the height
		// less shadows, margins and the scroll view's own margins.
		int layoutwidth = MeasureSpec.getSize(widthMeasureSpec) - SHADOW_PADDING_LEFT - SHADOW_PADDING_RIGHT - MARGIN * 2;
		int layoutHeight = MeasureSpec.getSize(heightMeasureSpec) / 2 - SHADOW_PADDING_TOP - SHADOW_PADDING_BOTTOM
						- MARGIN * 2 - params.topMargin - params.bottomMargin;
		mContentView.layoutMeasure(layoutwidth, layoutHeight);

		// The variable named width holds GetFourLineHeight's result and caps the visible height;
		// text taller than that sits inside mScrollView at the capped size.
		int width = mContentView.GetFourLineHeight();
		int widthNew = mContentView.width;
		int height = mContentView.height > width ? width : mContentView.height;

		// Card size adds shadow paddings and the scroll view's vertical margins around the text
		// box; e.g. text 500x200 with side paddings 30, vertical paddings 55 and zero margins
		// gives a 560x310 card.
		mCardHeight = SHADOW_PADDING_TOP + height + SHADOW_PADDING_BOTTOM + params.topMargin + params.bottomMargin;
		mCardWidth = SHADOW_PADDING_LEFT + widthNew + SHADOW_PADDING_RIGHT;
		setSize(mNotiveCardView, mCardWidth, mCardHeight);
		setSize(mScrollRootView, widthNew, height + params.bottomMargin + params.topMargin);
		setSize(mContentView, mContentView.width, mContentView.height);
		setSize(lView, SHADOW_PADDING_LEFT, mCardHeight);
		setSize(rView, SHADOW_PADDING_RIGHT, mCardHeight);
		setSize(mView, mCardWidth - SHADOW_PADDING_LEFT - SHADOW_PADDING_RIGHT, mCardHeight);
		setSize(mtView, mCardWidth - SHADOW_PADDING_LEFT - SHADOW_PADDING_RIGHT, SHADOW_PADDING_TOP);
		setSize(mScrollView, widthNew, height);
		setSize(mbView, mCardWidth - SHADOW_PADDING_LEFT - SHADOW_PADDING_RIGHT, SHADOW_PADDING_BOTTOM);

		// The arrow goes on top, with the card below the selection, when the card is taller than
		// the space from this view's top to the selection; e.g. a 310 px card and a selection 200
		// px down gives TOP.
		if (mCardHeight > mInputY - location[1]) {
			mArrowPositon = ARROW_POSITON.TOP;
		} else {
			mArrowPositon = ARROW_POSITON.BOTTOM;
		}

		switch (mArrowPositon) {
			case TOP: {
				// Centres the card on the selection, then clamps it between MARGIN and the right
				// margin; e.g. width 1080, MARGIN 40, card 560, selection x 900 and width 100
				// gives 900-280+50=670, and 670+560 exceeds 1040, so the left edge becomes 480.
				mCardL = mInputX - mCardWidth / 2 + mInputW / 2;
				mCardL = mCardL <= MARGIN ? MARGIN : mCardL;
				mCardL = mCardL + mCardWidth > MeasureSpec.getSize(widthMeasureSpec) - MARGIN ?
						MeasureSpec.getSize(widthMeasureSpec) - MARGIN - mCardWidth : mCardL;
				mCardR = mCardL + mCardWidth;
				// The card starts just under the selection's bottom edge, with its top clamped at
				// 0.
				mCardT = mInputY + mInputH - location[1];
				mCardT = mCardT <= 0 ? 0 : mCardT;
				mCardB = mCardT + mCardHeight;
			}
			break;
			case BOTTOM: {
				mCardL = mInputX - mCardWidth / 2 + mInputW / 2;
				mCardL = mCardL <= MARGIN ? MARGIN : mCardL;
				mCardL = mCardL + mCardWidth > MeasureSpec.getSize(widthMeasureSpec) - MARGIN ?
						MeasureSpec.getSize(widthMeasureSpec) - MARGIN - mCardWidth : mCardL;
				mCardR = mCardL + mCardWidth;
				// BOTTOM is chosen only when the card fits above the selection, so this top is
				// already at least 0 before the clamp.
				mCardT = mInputY - mCardHeight - location[1];
				mCardT = mCardT <= 0 ? 0 : mCardT;
				mCardB = mCardT + mCardHeight;
			}
			break;
		}
		
		// Arrow centre relative to the card's left edge; continuing the example, 900-480+50=470
		// px, so the arrow stays over the selection even after clamping.
		mXOffset = mInputX - mCardL + mInputW / 2;
		switch (mArrowPositon) {
			// The arrow's row is split into a left piece, the ARROW_WIDTH arrow and a right piece,
			// while the other row gives its whole inner width to one piece and zero to the other
			// two; e.g. offset 470, left padding 30 and arrow 120 give a 380 px left piece.
			case TOP: {
				setSize(mblView, mCardWidth - SHADOW_PADDING_LEFT - SHADOW_PADDING_RIGHT, SHADOW_PADDING_BOTTOM);
				setSize(mbmView, 0, SHADOW_PADDING_BOTTOM);
				setSize(mbrView, 0, SHADOW_PADDING_BOTTOM);
				setSize(mtlView, mXOffset - SHADOW_PADDING_LEFT - ARROW_WIDTH / 2, SHADOW_PADDING_TOP);
				setSize(mtmView, ARROW_WIDTH, SHADOW_PADDING_TOP);
				setSize(mtrView, mCardWidth - mXOffset - ARROW_WIDTH / 2 - SHADOW_PADDING_LEFT, SHADOW_PADDING_TOP);
			}
			break;
			case BOTTOM: {
				setSize(mtlView, mCardWidth - SHADOW_PADDING_LEFT - SHADOW_PADDING_RIGHT, SHADOW_PADDING_TOP);
				setSize(mtmView, 0, SHADOW_PADDING_TOP);
				setSize(mtrView, 0, SHADOW_PADDING_TOP);
				setSize(mblView, mXOffset - SHADOW_PADDING_LEFT - ARROW_WIDTH / 2, SHADOW_PADDING_BOTTOM);
				setSize(mbmView, ARROW_WIDTH, SHADOW_PADDING_BOTTOM);
				setSize(mbrView, mCardWidth - mXOffset - ARROW_WIDTH / 2 - SHADOW_PADDING_LEFT, SHADOW_PADDING_BOTTOM);
			}
			break;
		}
	}

	private void layoutCard() {
		mNotiveCardView.layout(mCardL, mCardT, mCardR, mCardB);

	}

	/**
	 * Switches the text's night mode and swaps the scroll area colour and the border and arrow
	 * drawables between the day and night sets.
	 */
	private void refreshBg(boolean isNight) {
		mContentView.setNightModel(isNight);
		if (isNight) {
			mScrollRootView.setBackgroundColor(Color.parseColor("#524e45"));
			lView.setBackgroundResource(R.drawable.annotation_card_l_night);
			rView.setBackgroundResource(R.drawable.annotation_card_r_night);
			mtlView.setBackgroundResource(R.drawable.annotation_card_t_night);
			mtrView.setBackgroundResource(R.drawable.annotation_card_t_night);
			mtmView.setBackgroundResource(R.drawable.annotation_card_arrow_t_night);

			mblView.setBackgroundResource(R.drawable.annotation_card_b_night);
			mbrView.setBackgroundResource(R.drawable.annotation_card_b_night);
			mbmView.setBackgroundResource(R.drawable.annotation_card_arrow_b_night);
		} else {
			mScrollRootView.setBackgroundColor(Color.parseColor("#f2ead5"));
			lView.setBackgroundResource(R.drawable.annotation_card_l);
			rView.setBackgroundResource(R.drawable.annotation_card_r);
			mtlView.setBackgroundResource(R.drawable.annotation_card_t);
			mtrView.setBackgroundResource(R.drawable.annotation_card_t);
			mtmView.setBackgroundResource(R.drawable.annotation_card_arrow_t);

			mblView.setBackgroundResource(R.drawable.annotation_card_b);
			mbrView.setBackgroundResource(R.drawable.annotation_card_b);
			mbmView.setBackgroundResource(R.drawable.annotation_card_arrow_b);
		}
	}

	private void setText(CharSequence text, int textSize, String typeface) {
		mContentView.setText(text);
		mContentView.setTextSizeAndfontname(textSize, typeface);
	}

	/**
	 * Scrolls the content back to the top, then scales the card up from zero with a slight
	 * overshoot, pivoting at mXOffset over the card width in x and at the arrow's edge in y (0 for
	 * TOP, 1 for BOTTOM).
	 */
	private void startShowAnimation() {
		if (mAnimationshow) {
			return;
		}
		mAnimationshow = true;
		mScrollView.scrollTo(0, 0);
		clearAnimation();

		ScaleAnimation animation = null;
		if (mArrowPositon == ARROW_POSITON.BOTTOM) {
			animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 
					(float)mXOffset / mCardWidth, Animation.RELATIVE_TO_SELF, 1);
		} else {
			animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 
					(float)mXOffset / mCardWidth, Animation.RELATIVE_TO_SELF, 0);
		}
		animation.setInterpolator(new OvershootInterpolator(1.2f));
		// The fill flags hold the scale at zero before the start and at full size after the end,
		// so the card neither flashes at full size nor snaps back.
		animation.setFillBefore(true);
		animation.setFillAfter(true);
		animation.setDuration(300);
		mNotiveCardView.startAnimation(animation);
	}

	private static final int DURATION = 300;
	/**
	 * Mirrors the show animation and shrinks toward the same pivot; it runs only after a show
	 * animation has started, and sets this view GONE when it ends.
	 */
	private void startHideAnimation() {
		if (!mAnimationshow) {
			return;
		}
		mAnimationshow = false;
		clearAnimation();
		ScaleAnimation animation = null;
		if (mArrowPositon == ARROW_POSITON.BOTTOM) {
			animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 
					(float)mXOffset / mCardWidth, Animation.RELATIVE_TO_SELF, 1);
		} else {
			animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 
					(float)mXOffset / mCardWidth, Animation.RELATIVE_TO_SELF, 0);
		}
		animation.setInterpolator(new AccelerateInterpolator(2.0f));
		animation.setFillBefore(true);
		animation.setFillAfter(true);
		animation.setDuration(DURATION);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				setVisibility(GONE);
			}
		});
		mNotiveCardView.startAnimation(animation);
	}

	/**
	 * Writes into the view's existing layout params and reassigns them so the change takes effect
	 * on the next layout; views from the inflated layout already have params.
	 */
	private void setSize(View view, int width, int height) {
		ViewGroup.LayoutParams param = view.getLayoutParams();
		param.width = width;
		param.height = height;
		view.setLayoutParams(param);
	}
}
