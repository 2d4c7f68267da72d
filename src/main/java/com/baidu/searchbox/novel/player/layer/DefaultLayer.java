/*
 * Sets up a player control panel that keeps TipHostLayer's event handling but installs a different
 * set of components. Each component the base class refers to is stored in its inherited field, so
 * base helpers such as refreshClarity, updateClarity and dismissBubble work on these instances. In
 * full mode, every show or hide of the panel is followed by putting the activity's window back
 * into full-screen state.
 */
package com.baidu.searchbox.novel.player.layer;

import com.baidu.searchbox.novel.player.component.ControlBottomBarComponent;
import com.baidu.searchbox.novel.player.component.ControlShadowComponent;
import com.baidu.searchbox.novel.player.component.H5VideoPlayBtn;
import com.baidu.searchbox.novel.player.component.MuteBtnComponent;
import com.baidu.searchbox.novel.player.component.ProgressBarComponent;
import com.baidu.searchbox.novel.player.component.TitleBarComponent;
import com.baidu.searchbox.novel.player.component.VideoTitleComponent;
import com.baidu.searchbox.novel.video.videoplayer.utils.FullScreenUtils;

public class DefaultLayer extends TipHostLayer {

    @Override
    protected void createComponents() {
        addComponent(new ControlShadowComponent());
        clarityComponent = new VideoTitleComponent();
        addComponent(clarityComponent);
        lockComponent = new TitleBarComponent();
        addComponent(lockComponent);
        addComponent(new H5VideoPlayBtn());
        progressComponent = new ProgressBarComponent();
        addComponent(progressComponent);
        bottomBarComponent = new ControlBottomBarComponent();
        addComponent(bottomBarComponent);
        muteComponent = new MuteBtnComponent();
        addComponent(muteComponent);
    }

    @Override
    public void togglePanelVisible(boolean visible) {
        super.togglePanelVisible(visible);
        // This runs after the base toggle, so the window returns to full screen whenever panel
        // visibility changes in full mode.
        if(getBindPlayer().isFullMode()) {
            FullScreenUtils.setFullScreen(FullScreenUtils.getWindow(getActivity()), true);
        }
    }

    /**
     * Does nothing when no mute component has been created.
     */
    public void updateMuteIcon(boolean mute) {
        if (muteComponent != null) {
            muteComponent.updateMuteIconImg(mute);
        }
    }
}
