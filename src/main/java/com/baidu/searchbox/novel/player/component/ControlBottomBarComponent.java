/*
 * Half-screen bottom bar of the control layer. It inflates a layout that holds the seek bar, an
 * expand button that toggles full screen, and the clarity button and panel, and wires them to the
 * base class handlers. On top of the base events it reacts to barrage clicks by moving the clarity
 * panel and telling the barrage edit view whether to show, to two info codes by showing a
 * full-screen tip bubble, and to status syncs. The bubble is armed by the public
 * showBubble(ViewGroup) and only fires when a later info event arrives. Showing and hiding the
 * bottom strip is animated only in full screen with visibility mode 0.
 */
package com.baidu.searchbox.novel.player.component;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.searchbox.novel.player.layer.TipHostLayer;
import com.baidu.searchbox.novel.player.ui.BdLayerSeekBar;
import com.baidu.searchbox.novel.video.videoplayer.keys.DimenUtils;
import com.baidu.searchbox.novel.video.videoplayer.utils.AnimationUtils2;
import com.baidu.searchbox.novelplayer.event.ComponentEventFactory;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.novelui.bubble.BubbleManager;
import com.baidu.searchbox.novelui.bubble.BubblePosition;
import com.baidu.searchbox.videoplayer.R;

public class ControlBottomBarComponent extends BaseBottomBarComponent {

    /**
     * Bottom margins for the clarity panel: 84dp when the barrage edit view is shown, so the panel
     * sits above it, otherwise 42dp.
     */
    private static final int CLARITY_PANEL_BOTTOM_MARGIN_BARRAGE = DimenUtils.dpToPxAlt(84);
    private static final int CLARITY_PANEL_BOTTOM_MARGIN = DimenUtils.dpToPxAlt(42);

    private View mBdLayerBottom;
    private ImageView mExpandBtn;
    private ViewGroup mAnchor;
    private BubbleManager mBubbleManager;
    /**
     * Set by showBubble(ViewGroup) and cleared once the bubble has been shown, so each arming
     * yields at most one bubble.
     */
    public boolean sIsNeedBubble;

    @Override
    public void initComponent() {
        mContainer = (ViewGroup) View.inflate(getContext(), R.layout.bd_layer_control_bottom_view, null);
        mBdLayerBottom = mContainer.findViewById(R.id.bd_layer_bottom);
        mSeekBar = (BdLayerSeekBar) mContainer.findViewById(R.id.layer_seekbar);
        mSeekBar.setSeekBarHolderListener(this);
        mExpandBtn = (ImageView) mContainer.findViewById(R.id.expand_full_button);
        mExpandBtn.setOnClickListener(this);

        mClarityButton = (Button) mContainer.findViewById(R.id.video_clarity);
        mClarityButton.setTextColor(mClarityButton.getResources().getColorStateList(R.color.clarity_button_selector));
        mClarityButton.setVisibility(View.GONE);
        mClarityButton.setOnClickListener(this);
        mClarityPanel = (LinearLayout) mContainer.findViewById(R.id.full_clarity);
        // The bottom strip starts invisible, without animation.
        bottomBarHide(false);
    }

    @Override
    public void onEventNotify(VideoEvent event) {
        super.onEventNotify(event);
        if ("layer_event_barrage_click".equals(event.getAction())) {
            // Arg 11 holds whether the barrage is now open; that choice sets the edit view's
            // visibility and the clarity panel's margin.
            boolean isDanmakuOpen = (Boolean) event.getArg(11);
            int visibility = isDanmakuOpen ? View.VISIBLE : View.GONE;
            setDanmakuEditVisibility(visibility);
        } else if ("control_event_wake_up_end".equals(event.getAction())) {
            toggleExpandBtnVisible(true);
        } else if ("player_event_on_info".equals(event.getAction())) {
            int what = (int) event.getArg(1);
            // Only info codes 904 and 956 trigger the tip bubble; every other code is ignored
            // here.
            if (what == 904
                    || what == 956) {
                showBubble();
            }
        } else if ("control_event_status_sync".equals(event.getAction())) {
            onPlayerStyleChanged(getVideoPlayer().isFullScreen());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mClarityButton)) {
            toggleClarityList();
        } else if (v.equals(mExpandBtn)) {
            ((TipHostLayer) mParent).togglePlayback(!getVideoPlayer().isFullScreen());
        }
    }

    /**
     * Detaches the seek-bar listener and drops the bubble anchor so the released layer keeps no
     * reference to them.
     */
    @Override
    public void onLayerRelease() {
        mSeekBar.setSeekBarHolderListener(null);
        mAnchor = null;
    }

    /**
     * Unlike the base version this does not notify the control layer. Each time the panel opens,
     * the bottom margin is set to 44dp, which replaces any margin that adjustClarityParams set
     * earlier.
     */
    @Override
    protected void toggleClarityList() {
        if (mClarityPanel.getVisibility() == View.VISIBLE) {
            mClarityPanel.setVisibility(View.GONE);
        } else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mClarityPanel.getLayoutParams();
            lp.bottomMargin = DimenUtils.dpToPxAlt(44);
            mClarityPanel.setLayoutParams(lp);
            mClarityPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Showing makes the clarity button clickable and reveals the strip. Hiding makes the button
     * unclickable, closes the clarity panel, hides the strip and closes any tip bubble.
     */
    @Override
    public void togglePanelVisible(boolean isVisible, boolean isTransEnable) {
        super.togglePanelVisible(isVisible, isTransEnable);
        if (isVisible) {
            if (mClarityButton != null) {
                mClarityButton.setClickable(true);
            }
            onPanelVisible();
        } else {
            if (mClarityButton != null) {
                mClarityButton.setClickable(false);
            }
            mClarityPanel.setVisibility(View.GONE);
            onPanelGone();
            dismissBubble();
        }
    }

    /**
     * Without animation any running animation is cleared first, so it cannot override the
     * visibility that is set straight after.
     */
    private void bottomBarShow(boolean isAnimShow) {
        if (isAnimShow) {
            mBdLayerBottom.startAnimation(AnimationUtils2.getBottomBarShowAnim());
        } else {
            mBdLayerBottom.clearAnimation();
        }
        mBdLayerBottom.setVisibility(View.VISIBLE);
    }

    private void bottomBarHide(boolean isAnimHide) {
        if (isAnimHide) {
            mBdLayerBottom.startAnimation(AnimationUtils2.getBottomBarHideAnim());
        } else {
            mBdLayerBottom.clearAnimation();
        }
        // INVISIBLE rather than GONE keeps the strip's space in the layout.
        mBdLayerBottom.setVisibility(View.INVISIBLE);
    }

    private void setDanmakuEditVisibility(int visibility) {
        setDanmakuEditVisibility(visibility, true);
        adjustClarityParams(visibility);
    }

    private void setDanmakuEditVisibility(int visibility, boolean isAnim) {
        VideoEvent event = ComponentEventFactory.create("layer_event_barrage_editView_visible_status");
        // Arg 16 is true only when the requested visibility is VISIBLE.
        event.putArg(16,
                visibility == View.VISIBLE ? true : false);
        sendEvent(event);
    }

    public void setExpandBtnVisibility(int visibility) {
        mExpandBtn.setVisibility(visibility);
    }

    private void adjustClarityParams(int visibility) {
        FrameLayout.LayoutParams clarityParams = (FrameLayout.LayoutParams)
                mClarityPanel.getLayoutParams();
        if (visibility == View.VISIBLE) {
            clarityParams.bottomMargin = CLARITY_PANEL_BOTTOM_MARGIN_BARRAGE;
        } else {
            clarityParams.bottomMargin = CLARITY_PANEL_BOTTOM_MARGIN;
        }
        mClarityPanel.setLayoutParams(clarityParams);
    }

    /**
     * The hide animation plays only in full screen with visibility mode 0 and only if the strip is
     * not already invisible, so an already hidden bar does not animate again.
     */
    private void onPanelGone() {
        if (getVideoPlayer().isFullScreen()
                && getVideoPlayer().getVisibilityMode() == 0
                && mBdLayerBottom.getVisibility() != View.INVISIBLE) {
            bottomBarHide(true);
        } else {
            bottomBarHide(false);
        }

    }

    private void onPanelVisible() {
        if (getVideoPlayer().isFullScreen()
                && getVideoPlayer().getVisibilityMode() == 0) {
            bottomBarShow(true);
        } else {
            bottomBarShow(false);
        }
    }

    /**
     * Only arms the bubble; it appears when an info event with code 904 or 956 arrives.
     */
    public void showBubble(ViewGroup anchor) {
        sIsNeedBubble = true;
        mAnchor = anchor;
    }

    private void showBubble() {
        // Returns unless the bubble is armed and an anchor is still held.
        if (!sIsNeedBubble || mAnchor == null) return;
        if (!getVideoPlayer().isFullScreen()) {
            // In half screen the control panel is shown first, with transition, so the bubble has
            // a visible bar to point at.
            mAbsControlLayer.togglePanelVisible(true, true);
        }
        mBubbleManager = BubbleManager.getBuilder()
                .setAnchor(mContainer.findViewById(R.id.anchor), mAnchor)
                .setText(getContext().getResources().getString(R.string.bd_video_switch_fullscreen_tip))
                .setTextColor(Color.WHITE)
                .setBgColor(getContext().getResources().getColor(R.color.video_bubble_bg_color))
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12)
                .setMaxWidth(-2.0F)
                .setPosition(BubblePosition.DOWN)
                .setDuration(5000)
                .setCancelable(true)
                .setEventListener(new BubbleManager.OnBubbleEventListener() {
                    @Override
                    public void onBubbleShow() {
                        //do nothing

                    }

                    @Override
                    public void onBubbleDismiss() {
                        // Dropping the anchor on dismiss means the bubble cannot show again until
                        // showBubble(ViewGroup) supplies a new one.
                        mAnchor = null;
                    }

                    @Override
                    public void onBubbleClick() {
                        //do nothing
                    }
                })
                .build();
        mBubbleManager.showBubble();
        sIsNeedBubble = false;
        // The panel is kept for 5000 ms, the same duration given to the bubble.
        mAbsControlLayer.dismissPanelDelay(5000);
    }

    public void dismissBubble() {
        if (mBubbleManager != null && !mBubbleManager.isDismissed()) {
            mBubbleManager.dismissBubble();
        }
    }

    /**
     * The expand icon shows the action the next tap will take: the half-screen icon in landscape,
     * the full-screen icon otherwise.
     */
    @Override
    protected void onPlayerStyleChanged(boolean isLandscape) {
        super.onPlayerStyleChanged(isLandscape);
        if (isLandscape) {
            mExpandBtn.setImageDrawable(getContext().getResources().getDrawable(
                    R.drawable.new_player_half_selector));
        } else {
            mExpandBtn.setImageDrawable(getContext().getResources().getDrawable(
                    R.drawable.new_player_full_selector));
        }
    }

    public void updateClarity() {
        initClarity();
    }

    @Override
    public void wakeUpEnd() {
        super.wakeUpEnd();
        toggleExpandBtnVisible(true);
    }

    /**
     * The expand button is visible only when the player config enables it and toShow is true;
     * otherwise it is INVISIBLE and keeps its layout space.
     */
    protected void toggleExpandBtnVisible(boolean toShow) {
        if (getVideoPlayer().getConfig().isExpandEnabled()
                && toShow) {
            mExpandBtn.setVisibility(View.VISIBLE);
        } else {
            mExpandBtn.setVisibility(View.INVISIBLE);
        }
    }
}
