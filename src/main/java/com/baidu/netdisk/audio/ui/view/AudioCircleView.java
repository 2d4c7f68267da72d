/*
 * A floating audio control that the user can drag around the screen. The constructor inflates the
 * layout, themes its drawables through ThemeSkinLoader, and sends taps on the play button, the
 * close button and the view itself to one IAudioCircleView listener. onTouchEvent records the
 * press point and moves the view with the finger through updatePosition. On release it either
 * performs a click, when movement stayed within the touch slop, or works out a left or right edge
 * and a clamped y and hands them to stickToSide, which places the view and logs a move event.
 * setX/getX/setY/getY fall back to RelativeLayout margins below Honeycomb, and all position code
 * goes through them.
 */
package com.baidu.netdisk.audio.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.audio.R;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.utils.NavigationUtils;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

public class AudioCircleView extends RelativeLayout{
    private static final int BOTTOM_PADDING_NOT_NAVIGATIONBAR = 96;
    private static final int TOP_PADDING = 54;
    private static final int MARGIN_LEFT_RIGHT = 14;
    private static final int BOTTOM_VIEW_VIDEO_WIDTH_NO_CLOSE = 106;
    private static final int BOTTOM_VIEW_VIDEO_WIDTH_WITH_CLOSE = 85;
    private static final int BOTTOM_VIEW_HEIGHT = 41;
    private View mAudioCircleView;
    /**
     * Bottom snap band in pixels: a release whose raw y is at or below screenHeight minus this
     * value snaps to that y.
     */
    private float mBottomLimit;
    /**
     * Top snap band in pixels: a release at or above this raw y snaps to it.
     */
    private float mTopLimit;
    private float mNavigateBarHeight;
    private float mMarginLeftRight;
    private float mViewWidth;
    private float mViewHeight;
    /**
     * Raw screen coordinates of the previous touch event; each ACTION_MOVE moves the view by the
     * difference from these and then updates them.
     */
    private float mLastX;
    private float mLastY;

    /**
     * Raw coordinates of ACTION_DOWN, used only to measure total travel when telling a tap from a
     * drag.
     */
    private float mStartX;
    private float mStartY;
    private RelativeLayout mAudioCircleContainer;
    private TextView mAudioGuide;
    private ImageView mLoadingView;
    private ImageView mAnimView;
    private AnimationDrawable mAnimDrawable;
    /**
     * Last resource id passed to setPlayBtnBackgroud; it stays 0 until then, which makes
     * onDarkModeChange skip the play button.
     */
    private int mPlayBtnRes;
    private ImageView mPlayBtn;
    private ImageView mCloseBtn;
    /**
     * Snap target computed on ACTION_UP and applied by stickToSide.
     */
    private int mFinalMoveX;
    private int mFinalMovelY;
    private boolean mShowClose = true;
    private int mScreenWidth;
    private int mScreenHeight;
    private ObjectAnimator mLoadingRoate;
    private boolean mAutoClear = true; // 默认页面iuptheme自动清除

    private WindowManager mWindowManager;
    private IAudioCircleView mClickListener;

    public AudioCircleView(Context context) {
        this(context, null);
    }

    public AudioCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScreenWidth = DimensionUtils.getScreenWidth();
        mScreenHeight = DimensionUtils.getScreenHeight();
        mBottomLimit = DimensionUtils.dip2px(getContext(), BOTTOM_PADDING_NOT_NAVIGATIONBAR);
        mTopLimit = DimensionUtils.dip2px(getContext(), TOP_PADDING);
        mMarginLeftRight = DimensionUtils.dip2px(getContext(), MARGIN_LEFT_RIGHT);
        // mShowClose is initialised to true before this body runs, so the first branch (106 dp) is
        // taken here; at density 3 that gives 318 px.
        mViewWidth = mShowClose ? DimensionUtils.dip2px(getContext(),
                BOTTOM_VIEW_VIDEO_WIDTH_NO_CLOSE) : DimensionUtils.dip2px(getContext(),
                BOTTOM_VIEW_VIDEO_WIDTH_WITH_CLOSE);
        mViewHeight = DimensionUtils.dip2px(getContext(), BOTTOM_VIEW_HEIGHT);

        // Inflating with this view as root attaches the layout to this view and returns this view,
        // so the following findViewById calls search the inflated children.
        mAudioCircleView = inflate(context, R.layout.audio_circle_view_layout, this);
        mAudioCircleContainer = (RelativeLayout) mAudioCircleView.findViewById(R.id.audio_circle_container);
        mAudioCircleContainer.setBackgroundDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.audio_circle_bg));
        mAudioGuide = (TextView) mAudioCircleView.findViewById(R.id.guide);
        mLoadingView = (ImageView) mAudioCircleView.findViewById(R.id.play_loading);
        mLoadingView.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.ic_audio_circle_play_loading));

        mAnimView = (ImageView) mAudioCircleView.findViewById(R.id.play_animation);
        mAnimView.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.audio_circle_playing_anim));
        // The cast requires audio_circle_playing_anim to resolve to an AnimationDrawable;
        // playAnimation starts and stops this instance.
        mAnimDrawable = (AnimationDrawable) mAnimView.getDrawable();
        mPlayBtn = (ImageView) mAudioCircleView.findViewById(R.id.play);
        mPlayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onPlayClick();
                }
            }
        });
        mCloseBtn = (ImageView) mAudioCircleView.findViewById(R.id.close);
        mCloseBtn.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.audio_circle_close_selector));
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onClose();
                }
            }
        });
        // Registering a View click listener here also makes hasOnClickListeners return true, which
        // onTouchEvent checks before calling performClick on a tap.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onViewClick();
                }
            }
        });

        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mNavigateBarHeight = NavigationUtils.getNavigationBarHeight(context);
        // When no navigation bar is reported, the bottom band grows by the reported bar height;
        // for example 96 dp = 288 px at density 3, plus a 126 px bar, gives 414 px.
        if (!DimensionUtils.hasNavigationBar(context)) {
            mBottomLimit += mNavigateBarHeight;
        }
    }

    /**
     * Returns true for every event so this view keeps the whole gesture; because of that, the
     * click has to be raised by hand on ACTION_UP.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press only records its start and last points; the view does not move yet.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mStartX = event.getRawX();
            mLastX = mStartX;
            mStartY = event.getRawY();
            mLastY = mStartY;
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The view is moved before mLastX/mLastY are refreshed, because updatePosition reads
            // them to get the step since the previous event.
            updatePosition(event);
            mLastX = event.getRawX();
            mLastY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release within the touch slop of the press point counts as a tap.
            if (!isDragEvent(event) && hasOnClickListeners()) {
                performClick();
            } else {
                // Horizontal snap: a last raw x at or past half the screen width goes to the right
                // edge, otherwise to the left margin. For example, with a 1080 px display, a 318
                // px view and a 42 px margin, the right target is 1080 - 318 - 42 = 720.
                if (mLastX >= mScreenWidth / 2) {
                    mFinalMoveX = (int) (mWindowManager.getDefaultDisplay().getWidth() - mViewWidth
                            - mMarginLeftRight);
                } else {
                    mFinalMoveX = (int) mMarginLeftRight;
                }
                // 对Y轴做边界处理
                float moveY = this.getY() + (event.getRawY() - mLastY);
                if (moveY < 0) {
                    moveY = 0;
                } else if (moveY > ((View) getParent()).getHeight() - mViewHeight) {
                    moveY = ((View) getParent()).getHeight() - mViewHeight;
                }
                // The top and bottom bands are tested against the raw finger y, while the middle
                // case uses the clamped view y; with a 2340 px screen and a 288 px band, any
                // release at raw y 2052 or more snaps to y 2052.
                if (mLastY >= mScreenHeight - mBottomLimit) {
                    mFinalMovelY = (int) (mScreenHeight - mBottomLimit);
                } else if (mLastY <= mTopLimit) {
                    mFinalMovelY = (int) mTopLimit;
                } else {
                    mFinalMovelY = (int)moveY;
                }

                stickToSide();
            }
        }
        return true;
    }

    /**
     * Runs a 100 ms bounce animator from the last raw x toward mFinalMoveX; on each frame the view
     * is set to mFinalMoveX and mFinalMovelY, and a BackgroundTask records the move_audio_circle
     * statistics event.
     */
    private void stickToSide() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt((int) mLastX, mFinalMoveX).setDuration(100);
        valueAnimator.setInterpolator(new BounceInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setX(mFinalMoveX);
                setY(mFinalMovelY);
            }
        });
        valueAnimator.start();

        new BackgroundTask("AudioCircleView") {
            @Override
            protected void performExecute() throws Exception {
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("move_audio_circle");
            }
        }.start();
    }

    /**
     * Takes the straight-line distance from the press point to the release point and reports a
     * drag when it exceeds the scaled touch slop; for example, dx 6 and dy 8 give 10 px, which
     * counts as a drag if the slop is 8 px.
     */
    private boolean isDragEvent(MotionEvent event) {
        float humpDifWidth = Math.abs(event.getRawX() - mStartX);
        float humpDifHeight = Math.abs(event.getRawY() - mStartY);

        double time = Math.sqrt(Math.pow(humpDifWidth, 2) + Math.pow(humpDifHeight, 2));
        if (time > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            return true;
        }

        return false;
    }

    /**
     * Moves the view by the finger's step since the last event, clamped so x stays within [0,
     * parent right - view width] and y within [0, parent height - view height]. For example, x 740
     * plus a step of 50, with parent right 1080 and width 318, is clamped to 762.
     */
    private void updatePosition(MotionEvent event) {
        View parentView = (View) getParent();
        float moveX = this.getX() + (event.getRawX() - mLastX);
        if (moveX < 0) {
            moveX = 0;
        } else if (moveX > parentView.getRight() - mViewWidth) {
            moveX = parentView.getRight() - mViewWidth;
        }
        setX(moveX);
        float moveY = this.getY() + (event.getRawY() - mLastY);
        if (moveY < 0) {
            moveY = 0;
        } else if (moveY > parentView.getHeight() - mViewHeight) {
            moveY = parentView.getHeight() - mViewHeight;
        }
        setY(moveY);
    }

    /**
     * Honeycomb is the first API level with View.setX/setY; below it the overrides below store the
     * position in layout margins.
     */
    private boolean aboveHoneyComb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @Override
    public void setX(float x) {
        if (aboveHoneyComb()) {
            super.setX(x);
        } else {
            // Below Honeycomb, x is stored as a right margin: rightMargin = parent right - view
            // width - round(x), for example 1080 - 318 - 720 = 42. The cast requires
            // RelativeLayout.LayoutParams.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.rightMargin = (int) (((View) getParent()).getRight() - mViewWidth
                    - Math.round(x));
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setY(float y) {
        if (aboveHoneyComb()) {
            super.setY(y);
        } else {
            // Below Honeycomb, y is kept as the top margin, rounded to whole pixels.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.topMargin = Math.round(y);
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public float getX() {
        if (aboveHoneyComb()) {
            return super.getX();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // Inverse of the setX margin mapping, so it returns the x last set, up to rounding.
        return ((View) getParent()).getRight() - mViewWidth - layoutParams.rightMargin;
    }

    @Override
    public float getY() {
        if (aboveHoneyComb()) {
            return super.getY();
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        return layoutParams.topMargin;
    }

    /**
     * Stores the resource so onDarkModeChange can reload it from the current theme.
     */
    public void setPlayBtnBackgroud(int background) {
        if (mPlayBtn == null) {
            return;
        }

        mPlayBtnRes = background;
        mPlayBtn.setBackgroundDrawable(ThemeSkinLoader.getInstance().getDrawable(background));
    }

    /**
     * Starts or stops the frame animation loaded in the constructor; does nothing when no drawable
     * was loaded.
     */
    public void playAnimation(boolean start) {
        if (mAnimDrawable == null) {
            return;
        }
        if (start) {
            mAnimDrawable.start();
        } else {
            mAnimDrawable.stop();
        }
    }

    public void playLoadingAnimation(boolean play) {
        if (play) {
            mLoadingView.setVisibility(VISIBLE);
            // A new infinite 500 ms rotation is created on every call with true. Any earlier
            // rotation is cancelled first.
            if (mLoadingRoate != null) {
                mLoadingRoate.cancel();
            }
            mLoadingRoate = ObjectAnimator.ofFloat(mLoadingView, "rotation", 0.0f, 360f);
            mLoadingRoate.setDuration(500);
            mLoadingRoate.setRepeatCount(ValueAnimator.INFINITE);
            mLoadingRoate.start();
        } else {
            // INVISIBLE keeps the spinner's layout space; the cancelled animator stays referenced
            // and is cancelled again before the next one starts.
            mLoadingView.setVisibility(View.INVISIBLE);
            if (mLoadingRoate != null) {
                mLoadingRoate.cancel();
            }
        }
    }

    /**
     * An overload separate from View.setOnClickListener: it only stores the IAudioCircleView that
     * the three internal click listeners call, and null silences them.
     */
    public void setOnClickListener(IAudioCircleView lis) {
        mClickListener = lis;
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public boolean isAutoClear() {
        return mAutoClear;
    }

    public void setAutoClear(boolean autoClear) {
        mAutoClear = autoClear;
    }

    /**
     * GONE removes the close button from layout; mViewWidth is not recalculated, so snapping keeps
     * using the width fixed at construction.
     */
    public void setShowAudioClose(boolean show) {
        if (mCloseBtn == null) {
            return;
        }
        mCloseBtn.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowAudioGuide(boolean show) {
        if (mAudioGuide == null) {
            return;
        }
        mAudioGuide.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Reloads each themed drawable from ThemeSkinLoader after a dark mode switch; the play button
     * is reloaded only when setPlayBtnBackgroud stored a positive id.
     */
    public void onDarkModeChange() {
        if (mAudioCircleContainer != null) {
            mAudioCircleContainer.setBackgroundDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.audio_circle_bg));
        }
        if (mLoadingView != null) {
            mLoadingView.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.ic_audio_circle_play_loading));
        }

        if (mAnimView != null) {
            mAnimView.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.audio_circle_playing_anim));
        }

        if (mPlayBtn != null && mPlayBtnRes > 0) {
            mPlayBtn.setBackgroundDrawable(ThemeSkinLoader.getInstance().getDrawable(mPlayBtnRes));
        }

        if (mCloseBtn != null) {
            mCloseBtn.setImageDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.audio_circle_close_selector));
        }
    }
}
