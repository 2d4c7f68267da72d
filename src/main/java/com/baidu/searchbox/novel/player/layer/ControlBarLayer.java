/*
 * Builds the control bar from seven components added in a fixed order, from the shadow first to
 * the cover last; addComponent appends, so that order is the list order, and the title, bottom bar
 * and mute components are also kept in inherited fields for later access.
 */
package com.baidu.searchbox.novel.player.layer;

import com.baidu.searchbox.novel.player.component.ControlBottomBarComponent;
import com.baidu.searchbox.novel.player.component.ControlShadowComponent;
import com.baidu.searchbox.novel.player.component.CoverComponent;
import com.baidu.searchbox.novel.player.component.MuteBtnComponent;
import com.baidu.searchbox.novel.player.component.TitleBarComponent;
import com.baidu.searchbox.novel.player.component.VideoControlPlayBtn;
import com.baidu.searchbox.novel.player.component.VideoTitleComponent;

public class ControlBarLayer extends TipHostLayer {
    @Override
    protected void createComponents() {
        addComponent(new ControlShadowComponent());
        clarityComponent = new VideoTitleComponent();
        addComponent(clarityComponent);
        addComponent(new TitleBarComponent());
        addComponent(new VideoControlPlayBtn());
        bottomBarComponent = new ControlBottomBarComponent();
        addComponent(bottomBarComponent);
        muteComponent = new MuteBtnComponent();
        addComponent(muteComponent);
        addComponent(new CoverComponent());
    }
}
