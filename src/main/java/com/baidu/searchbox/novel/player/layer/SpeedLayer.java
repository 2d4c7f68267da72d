/*
 * Variant of the next-video tip panel with its own component set, plainer tip styling and dp-based
 * margins. A panel mode set from outside limits togglePanelVisible: in half mode only hide
 * requests go through. Showing the tip first hides a visible speed/clarity tip, then grows the top
 * bar's bottom shadow to make room; hiding the tip shrinks or hides that shadow again. A start
 * event after a landscape scroll fades the panel container in from alpha 0. The static
 * startingFadeIn flag is true only while that start event is being handled.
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

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.novel.player.component.ControlAdBtnComponent;
import com.baidu.searchbox.novel.player.component.ControlLandscapeBottomBarComponentNew;
import com.baidu.searchbox.novel.player.component.MuteBtnComponent;
import com.baidu.searchbox.novel.player.component.ShadowHeightComponent;
import com.baidu.searchbox.novel.player.component.SpeedClarityTipComponent;
import com.baidu.searchbox.novel.player.component.VideoControlMoreMenuBtnNew;
import com.baidu.searchbox.novel.player.component.VideoControlPlayBtnNew;
import com.baidu.searchbox.novel.video.videoplayer.keys.DimenUtils;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.videoplayer.ui.R;

public class SpeedLayer extends NextVideoTipLayer {

    /**
     * Shared by all instances and read only when the fade-in animator is first created, so later
     * changes do not affect an animator that already exists.
     */
    public static long animDuration = 500L;
    /**
     * Static, so it is visible across instances. It is true from fadeInPanelOnStart until the
     * enclosing onControlEventNotify returns.
     */
    public static boolean startingFadeIn = false;
    public static boolean isNavigationHidden() {
        return false;
    }

    public static final int MODE_HALF = 1;
    public static final int MODE_FULL = 0;
    /**
     * Defaults to full mode, where every panel toggle is passed on.
     */
    private int panelMode = MODE_FULL;

    public SpeedLayer(Activity activity) {
        super(activity);
    }

    @Override
    protected void createComponents() {

        topBarComponent = new ShadowHeightComponent();
        addComponent(topBarComponent);

        moreMenuBtn = new VideoControlMoreMenuBtnNew();
        addComponent(moreMenuBtn);

        speedClarityTipComponent = new SpeedClarityTipComponent();
        addComponent(speedClarityTipComponent);

        addComponent(new ControlAdBtnComponent());

        VideoControlPlayBtnNew controlPlayBtnNew = new VideoControlPlayBtnNew();
        controlPlayBtnNew.setMarginBottom(3);
        controlPlayBtnNew.setMarginLeft(5);
        addComponent(controlPlayBtnNew);

        MuteBtnComponent muteBtnComponent = new MuteBtnComponent();
        muteBtnComponent.setMarginLeftSize(DimenUtils.dpToPx(6));
        muteBtnComponent.setMarginBottomSize(DimenUtils.dpToPx(65));
        muteBtnComponent.setIsInterceptVisible(true);
        addComponent(muteBtnComponent);

        addComponent(new ControlLandscapeBottomBarComponentNew());
    }

    // 全屏视频播放完提示语
    @Override
    protected void createNextTipView() {
        // Unlike the base, no background or padding is set here, and the right margin is a fixed
        // 18 dp.
        mNextVideoTip = new TextView(mContext);
        mNextVideoTip.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimensionPixelSize(R.dimen.immersive_video_next_text_size));
        mNextVideoTip.setTextColor(mContext.getResources().getColor(R.color.video_player_next_tip_text_color));
        mNextVideoTip.setText(mContext.getResources().getText(R.string.video_next_tip));
        mNextVideoTip.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = DimenUtils.dpToPx(18);
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        mNextVideoTip.setLayoutParams(lp);
    }

    @Override
    protected void updateNextTipMargin(boolean visible) {
        // The margin is adjusted only while the tip is VISIBLE: 77 dp from the bottom with the
        // panel visible, 15 dp without it.
        if (mNextVideoTip != null && mNextVideoTip.getVisibility() == View.VISIBLE) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mNextVideoTip.getLayoutParams();
            if (visible) {
                lp.bottomMargin = DimenUtils.dpToPx(77);
            } else {
                lp.bottomMargin = DimenUtils.dpToPx(15);
            }
            mNextVideoTip.setLayoutParams(lp);
        }
    }

    @Override
    protected void hideNextTip() {
        // After the tip is removed, the top bar shadow goes back to its no-tip state.
        super.hideNextTip();
        updateTopBarMargin(false);
    }

    public void setPanelMode(int panelMode) {
        this.panelMode = panelMode;
    }

    /**
     * Empty body, so calls to it on this layer do nothing.
     */
    @Override
    public void dismissPanelDelay(int timeout) {
    }

    @Override
    public void togglePanelVisible(boolean visible) {
        // For example, in MODE_HALF togglePanelVisible(true) is ignored while
        // togglePanelVisible(false) hides the panel, and in MODE_FULL both go through. Any other
        // mode value ignores every call, including the tip fade-out done by the base toggle.
        if (panelMode == MODE_FULL || (panelMode == MODE_HALF && !visible)) {
            super.togglePanelVisible(visible);
        }
    }

    @Override
    protected void showNextTip(boolean isAfterAd) {
        // Closes the speed/clarity tip first so the two tips never show together, then shows the
        // next tip and enlarges the top shadow.
        if (speedClarityTipComponent != null && speedClarityTipComponent.isVisible()) {
            speedClarityTipComponent.togglePanelVisible(false, false);
        }
        super.showNextTip(isAfterAd);
        updateTopBarMargin(true);
    }

    /**
     * The bottom shadow height is a dp value plus the status bar height. With the tip visible, it
     * is 27 dp (with shadows forced visible) while the panel is hidden, or 89 dp while it is
     * shown. Without the tip, the shadows are hidden while the panel is hidden, or the height is
     * 66 dp while it is shown.
     */
    public void updateTopBarMargin(boolean isTipVisible) {
        if (isTipVisible) {
            if (!isShow()) {
                topBarComponent.setBottomShadowHeight(DimenUtils.dpToPx(27) + DeviceUtil.ScreenInfo.getStatusBarHeight());
                topBarComponent.setShadowsVisible(true);
            } else {
                topBarComponent.setBottomShadowHeight(DimenUtils.dpToPx(89) + DeviceUtil.ScreenInfo.getStatusBarHeight());
            }
        } else {
            if (!isShow()) {
                topBarComponent.setShadowsVisible(false);
            } else {
                topBarComponent.setBottomShadowHeight(DimenUtils.dpToPx(66) + DeviceUtil.ScreenInfo.getStatusBarHeight());
            }
        }
    }

    @Override
    public void onLayerEventNotify(VideoEvent event) {
        // Position slide events go only to handlePositionSlide and never reach the base handlers.
        if ("layer_event_position_slide".equals(event.getAction())) {
            handlePositionSlide(event);
        } else {
            super.onLayerEventNotify(event);
        }
    }

    @Override
    public void onControlEventNotify(VideoEvent event) {
        // fadeInPanelOnStart clears landscapeScrolled before the base handler runs, so after a
        // landscape scroll the base shows the panel in full mode instead of hiding it.
        // startingFadeIn is reset after every control event.
        if ("control_event_start".equals(event.getAction())) {
            fadeInPanelOnStart();
        }
        super.onControlEventNotify(event);
        startingFadeIn = false;
    }

    private Animator fadeInAnimator;
    /**
     * Acts only after a landscape scroll. The container-alpha animator is built once, and its end
     * listener pins alpha to 1. It restarts from alpha 0 only when it is not already running and
     * isShow() is false.
     */
    private void fadeInPanelOnStart() {
        if (landscapeScrolled) {
            startingFadeIn = true;
            if (fadeInAnimator == null) {
                fadeInAnimator = ObjectAnimator.ofFloat(mContainer, "alpha", 0, 1)
                        .setDuration(animDuration);
                fadeInAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mContainer.setAlpha(1);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
            if (!fadeInAnimator.isRunning() && !isShow()) {
                mContainer.setAlpha(0);
                fadeInAnimator.start();
            }
            landscapeScrolled = false;
        }
    }
}
