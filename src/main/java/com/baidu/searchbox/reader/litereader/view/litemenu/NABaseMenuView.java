/*
 * Bottom-anchored menu container that slides a footer view, supplied by the subclass, in and out.
 * Construction asks the subclass for the footer, pins it to the bottom, hides it, and then builds
 * two vertical translate animations sized to the footer's own height. show() and hide() drive a
 * three-value viewState that the animation listeners share: show only runs from OnHide and hide
 * only from OnShow, so calls made while a slide is running are ignored. The subclass hooks
 * onShown, onHidden and hideBubble run from the animation listeners, and callers can follow each
 * slide through AnimationFinishListener.
 */
package com.baidu.searchbox.reader.litereader.view.litemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * Base view of a menu view, with animation.
 *
 */
public abstract class NABaseMenuView extends RelativeLayout {

    public static final String TAG = "NABaseMenuView";

    /**
     * Durations in milliseconds, passed to Animation.setDuration for the in and out slides.
     */
    public static final int ANIMATION_IN_DURATION = 200;
    public static final int ANIMATION_OUT_DURATION = 200;
    private Animation showAnimation;
    private Animation hideAnimation;
    private View footerView;
    private MenuStateListener stateListener;
    private AnimationFinishListener animationFinishListener;
    /**
     * Starts as OnHide so the first show() call is accepted; OnAnimation blocks both show() and
     * hide() until a slide ends.
     */
    private ViewState viewState = ViewState.OnHide;
    private MenuItemClickListener menuItemClickListener;

    public enum ViewState {
        OnHide,
        OnShow,
        OnAnimation
    }

    public enum DayNightMode {
        DayMode,
        NightMode
    }

    public NABaseMenuView(Context context) {
        super(context);
        // Runs before initAnimations and inside this constructor, so getFooterView() executes
        // before any subclass field initializers; an override must build its view without relying
        // on them.
        setupView();
        initAnimations();
    }

    public NABaseMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
        initAnimations();
    }

    public NABaseMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
        initAnimations();
    }

    /**
     * Create a translateAnimation
     */
    private Animation createAnimation(float fromX, float toX, float fromY, float toY) {
        // RELATIVE_TO_SELF makes each value a fraction of the animated view's own size, so a Y of
        // 1 means one full footer height below its laid-out position.
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
    }

    /**
     * Initialize show, hide animations.
     */
    private void initAnimations() {
        initShowAnimation();
        initHideAnimation();
    }

    /**
     * Initialize the show animation.
     */
    private void initShowAnimation() {
        // Y goes from 1 to 0: the footer starts one height below its place, off the bottom edge,
        // and slides up into it.
        showAnimation = createAnimation(0, 0, 1, 0);
        showAnimation.setDuration(ANIMATION_IN_DURATION);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewState = ViewState.OnAnimation;
                if (footerView != null) {
                    footerView.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewState = ViewState.OnShow;
                if (animationFinishListener != null) {
                    animationFinishListener.onShowFinished();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Cancels on a repeat, so each slide plays once.
                animation.cancel();
            }
        });
    }

    /**
     * Initialize the hide animation.
     */
    private void initHideAnimation() {
        // Y goes from 0 to 1, sliding the footer down by its own height until it is out of view.
        hideAnimation = createAnimation(0, 0, 0, 1);
        hideAnimation.setDuration(ANIMATION_OUT_DURATION);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewState = ViewState.OnAnimation;
                footerView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewState = ViewState.OnHide;
                if (animationFinishListener != null) {
                    animationFinishListener.onHideFinished();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                animation.cancel();
            }
        });
    }

    /**
     * Initialize the footer view.
     */
    private void initFooterView() {
        footerView = getFooterView();
        if (footerView != null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Keeps the footer on the bottom edge of this layout, so the slide animations move it
            // past that edge.
            params.addRule(ALIGN_PARENT_BOTTOM);
            footerView.setLayoutParams(params);
            // The footer starts invisible to match the initial OnHide state; show() makes it
            // visible just before sliding it in.
            footerView.setVisibility(View.INVISIBLE);
            viewState = ViewState.OnHide;

            LayoutParams paramsOfSelf = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // This container spans the full width and wraps its height to the footer.
            setLayoutParams(paramsOfSelf);
            addView(footerView);
        }
    }

    /**
     * Setup view.
     */
    private void setupView() {
        initFooterView();
    }

    /**
     * A missing footer counts as hidden, so canShow() returns true and show() still notifies
     * stateListener but starts no animation.
     */
    private boolean isFooterHidden() {
        if (footerView == null)
            return true;
        return viewState == ViewState.OnHide ? true : false;
    }

    /**
     * A missing footer never counts as shown, so hide() does nothing without one.
     */
    private boolean isFooterShown() {
        if (footerView == null)
            return false;
        return viewState == ViewState.OnShow ? true : false;
    }

    private boolean canShow() {
        return isFooterHidden();
    }

    private boolean canHide() {
        return isFooterShown();
    }

    protected abstract View getFooterView();

    /**
     * Slides the footer out only if it is fully shown. viewState is set to OnAnimation before the
     * animation starts, so a second call returns at canHide() right away. When the slide ends, the
     * footer is made invisible, onHidden() and hideBubble() run, and then the finish listener is
     * told.
     */
    public void hide() {
        if (!canHide()) {
            return;
        }
        if (stateListener != null) {
            stateListener.onMenuHide();
        }

        if (footerView != null && hideAnimation != null) {
            // Drops any animation still attached to the footer before the hide slide is started.
            footerView.clearAnimation();
            viewState = ViewState.OnAnimation;
            footerView.startAnimation(hideAnimation);
            // Replaces the listener set in initHideAnimation; this one also gives
            // animationFinishListener onHideFinished.
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // hideBubble() runs both when the slide starts and again when it ends.
                    hideBubble();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewState = ViewState.OnHide;
                    // The footer is made invisible only after the slide, so it stays visible while
                    // it moves off.
                    footerView.setVisibility(View.INVISIBLE);
                    onHidden();
                    hideBubble();
                    if (animationFinishListener != null) {
                        animationFinishListener.onHideFinished();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    animation.cancel();
                }
            });
        }
    }

    abstract void hideBubble();

    abstract void onHidden();

    public void setAnimationFinishListener(AnimationFinishListener animationFinishListener) {
        this.animationFinishListener = animationFinishListener;
    }

    public void setMenuItemClickListener(MenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    abstract void onShown();

    /**
     * Slides the footer in only if it is fully hidden: the footer is made visible first and then
     * animated up from one height below. onShown() runs as the slide starts, and viewState reaches
     * OnShow only when the slide ends.
     */
    public void show() {
        if (!canShow()) {
            return;
        }
        if (stateListener != null) {
            stateListener.onMenuShow();
        }

        if (footerView != null && showAnimation != null) {
            footerView.clearAnimation();
            viewState = ViewState.OnAnimation;
            footerView.setVisibility(View.VISIBLE);
            footerView.startAnimation(showAnimation);
            // Replaces the listener set in initShowAnimation; this one also gives
            // animationFinishListener onShowFinished.
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    onShown();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewState = ViewState.OnShow;
                    if (animationFinishListener != null) {
                        animationFinishListener.onShowFinished();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Told before a slide starts; onMenuShow also fires when there is no footer and nothing
     * animates.
     */
    interface MenuStateListener {
        void onMenuShow();
        void onMenuHide();
    }

    /**
     * Called when a slide ends.
     */
    interface AnimationFinishListener {
        void onShowFinished();
        void onHideFinished();
    }

    public interface MenuItemClickListener {
        void onItemClick(int id);
    }
}
