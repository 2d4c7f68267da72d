/*
 * Full-screen control panel that also shows a fading "next video" tip in the player's layer
 * container. The tip view and its two 250 ms alpha animators are built lazily on the first
 * continue-tips event. showNextTip fades the tip in and posts a runnable that fades it out 3
 * seconds later. Panel visibility is mirrored in panelVisible2, which picks the tip's bottom
 * margin, and every panel toggle also asks the tip to fade out. Layer events for screen switches,
 * panel visibility, completion and ads drive both the panel and the tip, and a landscape-scroll
 * flag decides what the next start does.
 */
package com.baidu.searchbox.novel.player.layer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.player.component.ComponentBase;
import com.baidu.searchbox.novel.player.component.ControlLandscapeBottomBarComponent;
import com.baidu.searchbox.novel.player.component.ControlShadowComponent;
import com.baidu.searchbox.novel.player.component.CoverComponent;
import com.baidu.searchbox.novel.player.component.MuteBtnComponent;
import com.baidu.searchbox.novel.player.component.SpeedToastComponent;
import com.baidu.searchbox.novel.player.component.VideoControlMoreMenuBtn;
import com.baidu.searchbox.novel.player.component.VideoControlPlayBtn;
import com.baidu.searchbox.novel.player.component.VideoControlSpeedBtn;
import com.baidu.searchbox.novel.player.ui.VideoSpeedMenuView;
import com.baidu.searchbox.novel.video.videoplayer.utils.LayerVisibilityUtils;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.videoplayer.ui.R;

public class NextVideoTipLayer extends AbsControlLayer {

    public static final String TAG = "ControlLayer";

    protected TextView mNextVideoTip;
    /**
     * Holds the last value passed to togglePanelVisible; it chooses the tip margin when the tip is
     * shown or playback completes.
     */
    private boolean panelVisible2;

    protected ControlShadowComponent topBarComponent;
    /**
     * Set by a landscape scroll layer event. The next start event in full mode reads it and then
     * clears it.
     */
    protected boolean landscapeScrolled;
    protected VideoControlMoreMenuBtn moreMenuBtn;


    public NextVideoTipLayer(Activity activity) {
        super(activity);
    }

    @Override
    protected void createComponents() {
        addComponent(new ControlShadowComponent());
        moreMenuBtn = new VideoControlMoreMenuBtn();
        addComponent(moreMenuBtn);
        speedComponent = new SpeedToastComponent();
        addComponent(speedComponent);
        speedBtn = new VideoControlSpeedBtn();
        speedMenuView = new VideoSpeedMenuView();
        addComponent(speedMenuView);
        addComponent(speedBtn);
        addComponent(new CoverComponent());
        addComponent(new VideoControlPlayBtn());
        addComponent(new MuteBtnComponent());
        addComponent(new ControlLandscapeBottomBarComponent());
    }

    @Override
    public View getContentView() {
        return mContainer;
    }

    @Override
    public void onControlEventNotify(VideoEvent event) {
        super.onControlEventNotify(event);
        // Only in full mode: a start right after a landscape scroll keeps the panel hidden, and
        // any other start shows it. The scroll flag is reset only inside this branch.
        if ("control_event_start".equals(event.getAction())) {
            if (getBindPlayer().isFullMode()) {
                if (landscapeScrolled) {
                    togglePanelVisible(false);
                } else {
                    togglePanelVisible(true);
                }
                landscapeScrolled = false;
            }
        } else if ("control_event_continue_tips_show".equals(event.getAction())) {
            // The extra is unboxed to a boolean, so it must be a non-null Boolean.
            showNextTip((Boolean) event.getExtra(8));
        }
    }

    public static final int NEXT_TIP_DELAY_TIME = 3000;
    /**
     * Posted on the tip view so the fade-out begins NEXT_TIP_DELAY_TIME ms after the fade-in
     * starts.
     */
    private final Runnable mHideNextTipRunnable = new Runnable() {
        @Override
        public void run() {
            hideNextVideoTipIfNeed();
        }
    };
    /**
     * The first call builds the tip, adds it to the player's layer container and creates the
     * animators, so both animators exist before the running checks below. The text is updated on
     * every call. The fade-in starts only when neither animator is running and the tip is not
     * fully opaque. The hide runnable is removed before it is re-posted, so at most one hide is
     * pending.
     */
    protected void showNextTip(boolean isAfterAd) {
        if (mNextVideoTip == null) {
            createNextTipView();
            getBindPlayer().getLayerContainer().addView(mNextVideoTip);
            initAnimator();
        }

        if (isAfterAd) {
            mNextVideoTip.setText(mContext.getResources().getText(R.string.full_after_ad_play_next_tip));
        } else {
            mNextVideoTip.setText(mContext.getResources().getText(R.string.video_next_tip));
        }
        updateNextTipMargin(panelVisible2);
        // For example, a second continue event while the tip sits at alpha 1 only changes its text
        // and margin; it neither restarts the fade-in nor extends the 3 s hide timer.
        if (!mShowNextTipAnimator.isRunning() && !mHideNextTipAnimator.isRunning()) {
            if (mNextVideoTip.getAlpha() != 1){
                mNextVideoTip.bringToFront();
                mNextVideoTip.setVisibility(View.VISIBLE);
                mShowNextTipAnimator.start();
                mNextVideoTip.removeCallbacks(mHideNextTipRunnable);
                mNextVideoTip.postDelayed(mHideNextTipRunnable, NEXT_TIP_DELAY_TIME);
            }
        }
    }

    /**
     * The tip starts at alpha 0, so the first showNextTip passes the opacity check and fades it
     * in. It is anchored to the bottom end corner with a resource right margin and fixed pixel
     * padding.
     */
    protected void createNextTipView() {
        mNextVideoTip = new TextView(mContext);
        mNextVideoTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.immersive_video_next_text_size));
        mNextVideoTip.setBackgroundResource(R.drawable.bd_immersive_video_next_bg);
        mNextVideoTip.setTextColor(mContext.getResources().getColor(R.color.video_player_next_tip_text_color));
        mNextVideoTip.setText(mContext.getResources().getText(R.string.video_next_tip));
        mNextVideoTip.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = (int) mContext.getResources().getDimension(R.dimen.immersive_video_next_right_margin);
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        mNextVideoTip.setAlpha(0f);
        mNextVideoTip.setPadding(38, 14, 38, 14);
        mNextVideoTip.setLayoutParams(lp);
    }

    private static final int FADE_ANIMATION_DURATION = 250;
    private Animator mShowNextTipAnimator;
    private Animator mHideNextTipAnimator;

    /**
     * Both animators target the tip's alpha property. They stay null until a tip view exists.
     */
    private void initAnimator() {
        if (mNextVideoTip == null) {
            return;
        }
        mShowNextTipAnimator = ObjectAnimator.ofFloat(mNextVideoTip, "alpha", 0,
                1).setDuration(FADE_ANIMATION_DURATION);

        mHideNextTipAnimator = ObjectAnimator.ofFloat(mNextVideoTip, "alpha", 1, 0)
                .setDuration(FADE_ANIMATION_DURATION);
    }

    /**
     * The fade-out starts only when the tip exists, no fade-out is already running and the tip is
     * not fully transparent, so repeated calls do not restart it. Afterwards the view stays
     * VISIBLE at alpha 0.
     */
    public void hideNextVideoTipIfNeed() {
        if (mNextVideoTip != null && mHideNextTipAnimator != null && !mHideNextTipAnimator.isRunning()
                && mNextVideoTip.getAlpha() != 0) {
            if (mHideNextTipAnimator != null) {
                mHideNextTipAnimator.start();
            }
        }
    }


    /**
     * Removes the tip from layout at once, without animation.
     */
    protected void hideNextTip() {
        if (mNextVideoTip != null ) {
            mNextVideoTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLayerEventNotify(VideoEvent event) {
        super.onLayerEventNotify(event);
        String action = event.getAction();
        switch (action) {
            case "layer_event_switch_half":// 小屏
                LayerVisibilityUtils.applyHalfLayout(this);
                // Drops pending handler messages with what 2, so none of them fire after the
                // switch to half mode.
                mHandler.removeMessages(2);
                togglePanelVisible(false);
                break;
            case "layer_event_switch_full":// 全屏
                LayerVisibilityUtils.applyFullLayout(this);
                // Entering full mode shows the panel only when the player is playing or paused.
                if (!getBindPlayer().isPlaying() && !getBindPlayer().isPause()) {
                    togglePanelVisible(false);
                } else {
                    togglePanelVisible(true);
                }
                break;
            case "layer_event_switch_control_layer_visible":
                int visibility = (int) event.getExtra(18);
                // The extra holds a View visibility constant, and only VISIBLE shows the panel.
                // togglePanelVisible already starts the tip fade-out; GONE also removes the tip
                // from layout immediately.
                togglePanelVisible(visibility == View.VISIBLE ? true : false);
                if (visibility == View.GONE) {
                    hideNextTip();
                }
                break;
            case "player_event_on_complete":
                // On completion, the tip margin is refreshed for the current panel state and any
                // shown tip fades out.
                updateNextTipMargin(panelVisible2);
                hideNextVideoTipIfNeed();
                break;
            case "layer_event_landscape_scroll":
                landscapeScrolled = true;
                break;
            case "layer_event_ad_show":
                hideNextVideoTipIfNeed();
                break;
            default:
                break;
        }
    }

    @Override
    public void togglePanelVisible(boolean visible) {
        super.togglePanelVisible(visible);
        // Stored after the base toggle. Because hideNextVideoTipIfNeed runs on every toggle, both
        // showing and hiding the panel fade out a visible tip.
        panelVisible2 = visible;
        hideNextVideoTipIfNeed();
    }

    /**
     * The bottom margin comes from one dimension resource when the panel is visible and another
     * when it is hidden. Nothing happens before the tip exists.
     */
    protected void updateNextTipMargin(boolean visible) {
        if (mNextVideoTip != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mNextVideoTip.getLayoutParams();
            if (visible) {
                lp.bottomMargin = (int) mContext.getResources().getDimension(
                        R.dimen.landscape_video_next_bottom_margin);
            } else {
                lp.bottomMargin = (int) mContext.getResources().getDimension(
                        R.dimen.bd_video_mute_invisiable_bottommargin);
            }
            mNextVideoTip.setLayoutParams(lp);
        }
    }

    @Override
    public int[] getSubscribeEvent() {
        return new int[]{4, 2, 3, 1, 5};
    }

    /**
     * Relies on createComponents having set moreMenuBtn.
     */
    public boolean isMoreMenuShowing() {
        return moreMenuBtn.isMoreMenuShowing();
    }

    @Override
    public void syncStatus() {
        super.syncStatus();
        // After the base sync, each ControlLandscapeBottomBarComponent among the components syncs
        // its own state.
        for (ComponentBase component : components) {
            if (component instanceof ControlLandscapeBottomBarComponent) {
                ((ControlLandscapeBottomBarComponent) component).syncStatus();
            }
        }

    }

    @Override
    public void onPanelVisibleChanged(boolean visible) {
        super.onPanelVisibleChanged(visible);
    }

    @Override
    public void onLayerDetach() {
        super.onLayerDetach();
        // The animators are created together with the tip, so a non-null tip means the fade-out
        // animator is set. end() jumps straight to its final alpha of 0.
        if (mNextVideoTip != null && mNextVideoTip.getAlpha() != 0) {
            mHideNextTipAnimator.end();
        }
    }
}
