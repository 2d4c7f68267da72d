/*
 * Control layer for ad video that installs shadow, title, title bar, play button, mute and bottom
 * bar components, and keeps the mute component's visibility in step with the control layer. When
 * the control layer's visibility changes it toggles the panel, and in one display mode it also
 * announces the panel change as an event.
 */
package com.baidu.searchbox.novel.player.ad;

import android.view.View;

import com.baidu.searchbox.novel.player.component.ControlShadowComponent;
import com.baidu.searchbox.novel.player.component.TitleBarComponent;
import com.baidu.searchbox.novel.player.component.VideoControlPlayBtn;
import com.baidu.searchbox.novel.player.component.VideoTitleComponent;
import com.baidu.searchbox.novel.player.layer.TipHostLayer;
import com.baidu.searchbox.novelplayer.event.ComponentEventFactory;
import com.baidu.searchbox.novelplayer.event.VideoEvent;

public class AdVideoLayer extends TipHostLayer {
    /**
     * Kept so control-layer visibility events can show or hide the mute component.
     */
    private AdMuteComponent muteComponent2;

    @Override
    protected void createComponents() {
        addComponent(new ControlShadowComponent());
        addComponent(new VideoTitleComponent());
        addComponent(new TitleBarComponent());
        addComponent(new VideoControlPlayBtn());
        addComponent(muteComponent2 = new AdMuteComponent());
        addComponent(new AdControlBottomBarComponent());
    }

    @Override
    public void onLayerEventNotify(VideoEvent event) {
        super.onLayerEventNotify(event);
        if ("layer_event_switch_control_layer_visible".equals(event.getAction())) {
            // The extra holds a View visibility constant; only VISIBLE counts as shown, so GONE
            // and INVISIBLE both hide the panel and the mute component.
            int visibility = (int) event.getExtra(18);
            togglePanelVisible(visibility == View.VISIBLE);
            if (muteComponent2 != null && muteComponent2.getContentView() != null) {
                muteComponent2.getContentView().setVisibility(visibility);
                muteComponent2.setMuteComponentVisbility(visibility == View.VISIBLE);
            }
        }
    }

    @Override
    public void togglePanelVisible(boolean visible) {
        super.togglePanelVisible(visible);

        if (NormalVideoPlayer.sDisplayMode == 1) {
            VideoEvent videoEvent = ComponentEventFactory.createEvent("layer_event_panel_visible_changed");
            // The event carries the inverse of the new panel visibility.
            videoEvent.putExtra(9, !visible);
            sendEvent(videoEvent);
        }
    }
}
