/*
 * Hosts a list of child components inside a full-size FrameLayout and manages one shared control
 * panel whose visibility every component follows. Subclasses fill the list in createComponents,
 * which initLayer calls before giving each component its parent, initializing it and adding its
 * view to the container. Control, player, system and layer events are passed to every component in
 * list order, after the layer has hidden or toggled the panel for some of them. Showing the panel
 * queues MSG_HIDE_PANEL on mHandler for 3000 ms, and handleLayerMessage hides the panel when that
 * message arrives; panelVisible records the last state applied.
 */
package com.baidu.searchbox.novel.player.layer;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.player.BaseVideoPlayer;
import com.baidu.searchbox.novel.player.component.ComponentBase;
import com.baidu.searchbox.novel.player.component.SpeedClarityTipComponent;
import com.baidu.searchbox.novel.player.component.SpeedToastComponent;
import com.baidu.searchbox.novel.player.component.VideoControlSpeedBtn;
import com.baidu.searchbox.novel.player.ui.VideoSpeedMenuView;
import com.baidu.searchbox.novel.video.videoplayer.utils.FullScreenUtils;
import com.baidu.searchbox.novelplayer.constants.PlayerStatus;
import com.baidu.searchbox.novelplayer.event.ComponentEventFactory;
import com.baidu.searchbox.novelplayer.event.ControlEventFactory;
import com.baidu.searchbox.novelplayer.event.VideoEvent;

import java.util.ArrayList;

public abstract class AbsControlLayer extends Layer {
    /**
     * Auto-hide delay in milliseconds, re-armed each time the panel is shown.
     */
    private static final int PANEL_HIDE_DELAY_TIME = 3000;

    protected static final int MSG_HIDE_PANEL = 1;

    public static float sSpreed = 1.0f;
    /**
     * List order is the order components are initialized, added to mContainer and notified of
     * events and lifecycle calls.
     */
    protected ArrayList<ComponentBase> components = new ArrayList<>();
    protected ViewGroup mContainer;

    // about speed
    protected VideoControlSpeedBtn speedBtn;
    protected SpeedToastComponent speedComponent;
    protected SpeedClarityTipComponent speedClarityTipComponent;

    protected VideoSpeedMenuView speedMenuView;
    /**
     * Written only by togglePanelVisible; read for touch-down toggling and by isShow.
     */
    private boolean panelVisible;

    protected AbsControlLayer() {
    }

    protected AbsControlLayer(Activity activity) {
        super(activity);
    }

    @Override
    public void initLayer() {
        mContainer = new FrameLayout(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mContainer.setLayoutParams(lp);
        // Must run before the loop so the loop sees the components the subclass added; anything
        // added after initLayer is never attached to mContainer.
        createComponents();
        for (ComponentBase component : components) {
            component.setParent(this);
            component.initComponent();
            mContainer.addView(component.getContentView());
        }
    }

    protected abstract void createComponents();

    public void addComponent(ComponentBase component) {
        components.add(component);
    }

    /**
     * Removing the pending message first keeps at most one hide queued, so each call restarts the
     * countdown: showing at t=0 and again at t=2000 hides at t=5000, not t=3000.
     */
    public void dismissPanelDelay(int delay) {
        clearDismissPanelMsg();
        Message msg = mHandler.obtainMessage(MSG_HIDE_PANEL);
        mHandler.sendMessageDelayed(msg, delay);
    }

    public void clearDismissPanelMsg() {
        mHandler.removeMessages(MSG_HIDE_PANEL);
    }

    public void togglePanelVisible(boolean visibility) {
        togglePanelVisible(visibility, false);
    }

    public void togglePanelVisible(boolean visibility, boolean anima) {
        mHandler.removeMessages(2);
        // False only when orientation is locked and the player is in full mode, so in that state a
        // request to show runs the hide path instead.
        final boolean visibleStatus = BaseVideoPlayer.isOrientationLocked() && getBindPlayer().isFullMode() ? false : true;
        visibility = visibility && visibleStatus;
        // Showing re-arms the auto-hide timer; hiding cancels any pending one so a stale message
        // cannot hide a later panel.
        if (visibility) {
            dismissPanelDelay(PANEL_HIDE_DELAY_TIME);
            panelVisible = true;
        } else {
            clearDismissPanelMsg();
            panelVisible = false;
        }
        for (ComponentBase component : components) {
            component.togglePanelVisible(visibility, anima);
        }
        VideoEvent event = ComponentEventFactory.obtainEvent("layer_event_panel_visible_changed");
        // Extra key 9 carries the final visibility after the lock check, not the value the caller
        // asked for.
        event.putExtra(9, visibility);
        sendEvent(event);
        if (getBindPlayer().isFullMode() && FullScreenUtils.shouldApplyFullScreen(getActivity())) {
            FullScreenUtils.applyFullScreen(FullScreenUtils.getWindowView(getActivity()), true);
        }
        getBindPlayer().getCallbackHelper().notifyPanelVisible(visibility);
    }

    public void onPanelVisibleChanged(boolean visibility) {
    }

    @Override
    public View getContentView() {
        return mContainer;
    }

    @Override
    public void onControlEventNotify(VideoEvent event) {
        // A tip hides the panel before the components receive the same event.
        if ("control_event_show_tip".equals(event.getAction())) {//碰到提示也要隐藏面板
            togglePanelVisible(false);
        }
        dispatchEvent(event);
    }

    @Override
    public void onPlayerEventNotify(VideoEvent event) {
        // Completion and error both hide the panel first, then every component still gets the
        // event.
        if ("player_event_on_complete".equals(event.getAction())) {
            togglePanelVisible(false);
        } else if ("player_event_on_error".equals(event.getAction())) {  // 播放出错 应该隐藏底部控制条
            togglePanelVisible(false);
        }
        dispatchEvent(event);
    }

    @Override
    public void onSystemEventNotify(VideoEvent event) {
        dispatchEvent(event);
    }

    @Override
    public void onLayerEventNotify(VideoEvent event) {
        // Each reaction runs before dispatchEvent at the end, so components see the event after
        // the panel state has changed.
        switch (event.getAction()) {
            case "layer_event_praise_anim_start": {
                clearDismissPanelMsg();
                break;
            }
            case "layer_event_touch_down": {
                // Flips the last applied state; in full mode with orientation locked a flip toward
                // visible still ends hidden.
                togglePanelVisible(!panelVisible);
                break;
            }
            case "layer_event_lock_screen": {
                // The hide runs 100 ms later on mHandler rather than immediately.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        togglePanelVisible(false);
                    }
                }, 100);
                break;
            }

            case "layer_event_click_net_tip": {
                togglePanelVisible(true);
                getController().start();
                break;
            }
            case "action_show_face_ai_head_box":
            case "layer_event_position_slide"://滑动的时候隐藏这些大图标
            case "layer_event_adjust_volume"://滑动的时候隐藏这些大图标
            case "layer_event_adjust_light"://滑动的时候隐藏这些大图标
            case "layer_event_ad_show": {//展示广告的时候隐藏这些大图标
                togglePanelVisible(false);
                break;
            }
            case "layer_event_ad_finish": {// 广告播放完成，开始准备播放，默认所有的层全部显示
                // Only the player callback is told the panel is visible; panelVisible, the timer
                // and the components are left unchanged.
                getBindPlayer().getCallbackHelper().notifyPanelVisible(true);
                break;
            }
        }
        dispatchEvent(event);
    }

    @Override
    public void onPlayerStatusChanged(PlayerStatus old, PlayerStatus status) {
        super.onPlayerStatusChanged(old, status);
        for (ComponentBase component : components) {
            component.onPlayerStatusChanged(old, status);
        }
    }

    @Override
    protected void handleLayerMessage(Message msg) {
        super.handleLayerMessage(msg);
        // Components see every message first, including MSG_HIDE_PANEL, before the panel is
        // hidden.
        for (ComponentBase component : components) {
            component.handleLayerMessage(msg);
        }
        switch (msg.what) {
            case MSG_HIDE_PANEL: {
                togglePanelVisible(false);
                break;
            }
        }
    }

    public void dispatchEvent(VideoEvent event) {
        for (ComponentBase component : components) {
            component.onEventNotify(event);
        }
    }

    @Override
    public void onLayerRelease() {
        super.onLayerRelease();
        for (ComponentBase component : components) {
            component.onLayerRelease();
        }
    }

    public void syncStatus() {
        // Sent through the bound player rather than this layer's sendEvent.
        VideoEvent event = ControlEventFactory.obtainEvent("control_event_status_sync");
        getBindPlayer().sendEvent(event);
    }

    public SpeedToastComponent getSpeedComponent() {
        return speedComponent;
    }

    public SpeedClarityTipComponent getSpeedClarityTipComponent() {
        return speedClarityTipComponent;
    }

    @Override
    public void onLayerDetach() {
        super.onLayerDetach();
        for (ComponentBase component : components) {
            component.onLayerDetach();
        }
    }

    public VideoSpeedMenuView getSpeedMenuView() {
        return speedMenuView;
    }

    public VideoControlSpeedBtn getSpeedBtn() {
        return speedBtn;
    }

    public boolean isShow() {
        return panelVisible;
    }

    @Override
    public void onContainerDetach() {
        super.onContainerDetach();
        for (ComponentBase component : components) {
            component.onContainerDetach();
        }
        // Runs after the components are detached; hiding also clears any pending auto-hide
        // message.
        togglePanelVisible(false);
    }
}
