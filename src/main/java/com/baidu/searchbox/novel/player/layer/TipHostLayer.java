/*
 * Control panel that hides itself on start and, when the selected video asks to show its title,
 * runs a timed wake-up on all components. wakeUpStart runs at once outside full mode, and
 * wakeUpEnd plus a panel hide run when WAKE_UP_MSG arrives 2 s later through the layer handler.
 * needWakeUp remembers an unfinished wake-up, so a switch back to half mode restarts it, and a
 * touch cancels it. Component references are kept in protected fields so subclasses can swap
 * components and the public helpers can reach them. Screen-mode switches also adjust layout,
 * bubbles and the barrage edit view.
 */
package com.baidu.searchbox.novel.player.layer;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.player.component.ComponentBase;
import com.baidu.searchbox.novel.player.component.ControlBottomBarComponent;
import com.baidu.searchbox.novel.player.component.ControlShadowComponent;
import com.baidu.searchbox.novel.player.component.CoverComponent;
import com.baidu.searchbox.novel.player.component.MuteBtnComponent;
import com.baidu.searchbox.novel.player.component.ProgressBarComponent;
import com.baidu.searchbox.novel.player.component.SpeedToastComponent;
import com.baidu.searchbox.novel.player.component.TitleBarComponent;
import com.baidu.searchbox.novel.player.component.VideoControlPlayBtn;
import com.baidu.searchbox.novel.player.component.VideoControlSpeedBtn;
import com.baidu.searchbox.novel.player.component.VideoTitleComponent;
import com.baidu.searchbox.novel.player.ui.VideoSpeedMenuView;
import com.baidu.searchbox.novel.video.plugin.videoplayer.model.BdVideoSeries;
import com.baidu.searchbox.novel.video.videoplayer.utils.LayerVisibilityUtils;
import com.baidu.searchbox.novelplayer.event.ComponentEventFactory;
import com.baidu.searchbox.novelplayer.event.VideoEvent;

public class TipHostLayer extends AbsControlLayer {

    public static final String TAG = "ControlLayer";

    /**
     * Handler what code for the end of a wake-up. It is always removed before being re-sent, so
     * only one is pending.
     */
    private static final int WAKE_UP_MSG = 0;

    protected ControlShadowComponent infoComponent;
    protected VideoTitleComponent clarityComponent;
    protected TitleBarComponent lockComponent;
    protected ProgressBarComponent progressComponent;
    protected MuteBtnComponent muteComponent;
    protected ControlBottomBarComponent bottomBarComponent;
    /**
     * True from a title-showing start until the wake-up ends or the user touches the layer.
     */
    private boolean needWakeUp = false;
    private boolean landscapeAlwaysVisible = true;

    public TipHostLayer() {
        super();
    }

    @Override
    protected void createComponents() {
        addComponent(infoComponent = new ControlShadowComponent());
        addComponent(clarityComponent = new VideoTitleComponent());
        addComponent(lockComponent = new TitleBarComponent());
        addComponent(new VideoControlPlayBtn());
        speedComponent = new SpeedToastComponent();
        addComponent(speedComponent);
        addComponent(progressComponent = new ProgressBarComponent());
        // The bottom bar and mute button are added through overridable hooks, so subclasses can
        // replace them while the other components keep their order.
        addBottomBarComponent();
        speedBtn = new VideoControlSpeedBtn();
        speedMenuView = new VideoSpeedMenuView();
        addComponent(speedMenuView);
        addComponent(speedBtn);
        addMuteComponent();
        addComponent(new CoverComponent());
    }

    protected void addBottomBarComponent() {
        addComponent(bottomBarComponent = new ControlBottomBarComponent());
    }
    protected void addMuteComponent() {
        addComponent(muteComponent = new MuteBtnComponent());
    }

    @Override
    public View getContentView() {
        return mContainer;
    }

    @Override
    public void onControlEventNotify(VideoEvent event) {
        super.onControlEventNotify(event);
        if ("control_event_start".equals(event.getAction())) {
            // A start always hides the panel first. For a title-showing video, any earlier wake-up
            // timer is cancelled, components wake up now only outside full mode, and the end is
            // scheduled 2000 ms later in either mode.
            togglePanelVisible(false);

            BdVideoSeries series = getBindPlayer().getVideoSeries();

            if (series != null && series.getSelectedVideo().getShowTitle()) {
                mHandler.removeMessages(WAKE_UP_MSG);

                if (!getBindPlayer().isFullMode()) {
                    wakeUpStart();
                }

                mHandler.sendEmptyMessageDelayed(WAKE_UP_MSG, 2000);
                needWakeUp = true;
            }
        } else if ("control_event_pause".equals(event.getAction())) {
            // Only pause action code 2 shows the panel; other pause sources leave it unchanged.
            int action = (int) event.getIntExtra(11);
            if (action == 2) { //点击暂停时，则激活面板。
                togglePanelVisible(true);
            }
        }
    }

    private void wakeUpStart() {
        for (ComponentBase component : components) {
            component.wakeUpStart();
        }
    }

    @Override
    protected void handleLayerMessage(Message msg) {
        // The base handles every message first. WAKE_UP_MSG then ends the wake-up on all
        // components and hides the panel.
        super.handleLayerMessage(msg);
        if (msg.what == WAKE_UP_MSG) {
            wakeUpEnd();
            togglePanelVisible(false);
        }
    }

    private void wakeUpEnd() {
        // Also removes any queued WAKE_UP_MSG, so calling it early cancels the pending end.
        mHandler.removeMessages(WAKE_UP_MSG);

        for (ComponentBase component : components) {
            component.wakeUpEnd();
        }

        needWakeUp = false;
    }

    @Override
    public void onLayerEventNotify(VideoEvent event) {
        super.onLayerEventNotify(event);

        switch (event.getAction()) {
            case "layer_event_switch_half":// 小屏
                landscapeAlwaysVisible = true;
                LayerVisibilityUtils.applyHalfLayout(this);
                togglePanelVisible(false);

                // Tells other layers the barrage edit view is not to be shown, by sending extra 16
                // set to false.
                VideoEvent barrageEditViewEvent = ComponentEventFactory.createEvent("layer_event_barrage_editView_visible_status");
                barrageEditViewEvent.putExtra(16, false);
                sendEvent(barrageEditViewEvent);

                // needWakeUp still being set means the 2 s window never ended, so components wake
                // again and a fresh 2 s end is scheduled.
                if (needWakeUp) {
                    wakeUpStart();
                    mHandler.removeMessages(WAKE_UP_MSG);
                    mHandler.sendEmptyMessageDelayed(WAKE_UP_MSG, 2000);
                }
                break;
            case "layer_event_switch_full":// 全屏
                if (getBindPlayer().getSourceIndex() == 1) {
                    landscapeAlwaysVisible = false;
                }

                LayerVisibilityUtils.applyFullLayout(this);
                // Full mode hides the panel and closes the bottom-bar bubble and the mute bubble.
                togglePanelVisible(false);
                //关闭气泡
                dismissBubble();
                dismissMuteBubble();
                break;
            case "layer_event_touch_down":
                // A touch cancels the pending wake-up end without calling wakeUpEnd, so components
                // are left in their current state.
                mHandler.removeMessages(WAKE_UP_MSG);
                needWakeUp = false;
                break;
        }
    }

    @Override
    public void onPlayerEventNotify(VideoEvent event) {
        // Detach and error both hide the panel.
        super.onPlayerEventNotify(event);
        if ("player_event_detach".equals(event.getAction())) {
            togglePanelVisible(false);
        } else if ("player_event_on_error".equals(event.getAction())) {
            togglePanelVisible(false);
        }
    }

    @Override
    public int[] getSubscribeEvent() {
        return new int[]{4, 2, 3, 5, 1};
    }

    /**
     * Switches only when the current mode differs from the requested one, passing 1 to the
     * player's auto-switch calls.
     */
    public void switchScreenMode(boolean full) {
        if (full) {
            if (!getBindPlayer().isFullMode()) {
                getBindPlayer().onAutoSwitchFull(1);
            }
        } else {
            if (getBindPlayer().isFullMode()) {
                getBindPlayer().onAutoSwitchHalf(1);
            }
        }
    }

    public void showBubble(ViewGroup speedRootView) {
        // Requires bottomBarComponent to be set; unlike the helpers below, it has no null check.
        bottomBarComponent.showBubble(speedRootView);
    }

    public void dismissBubble() {
        if (bottomBarComponent != null) {
            bottomBarComponent.dismissBubble();
        }
    }

    /**
     * Empty here, so the full-mode switch closes no mute bubble unless a subclass overrides this
     * method.
     */
    public void dismissMuteBubble() {
    }

    public void refreshClarity() {
        if (clarityComponent != null) {
            clarityComponent.refreshTitle();
        }
    }

    /**
     * Toggles auto-show on the shadow component held in infoComponent; does nothing when that
     * field is null.
     */
    public void setInfoVisible(boolean isVisible) {
        if (infoComponent != null) {
            infoComponent.setAutoShowEnabled(isVisible);
        }
    }

    public ProgressBarComponent getProgressComponent() {
        return progressComponent;
    }

    @Override
    public void onLayerRelease() {
        super.onLayerRelease();
    }

    public void updateClarity() {
        if (bottomBarComponent != null){
            bottomBarComponent.updateClarity();
        }
    }

    public VideoTitleComponent getClarityComponent() {
        return clarityComponent;
    }


}
