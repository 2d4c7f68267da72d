/*
 * Replaces the tip host's mute component with a ChannelMuteBtnComponent and forwards bubble
 * dismissal to it when it exists.
 */
package com.baidu.searchbox.novel.player.layer;

import com.baidu.searchbox.novel.player.component.ChannelMuteBtnComponent;

public class ChannelMuteLayer extends TipHostLayer {
    @Override
    protected void addMuteComponent() {
        muteComponent = new ChannelMuteBtnComponent();
        addComponent(muteComponent);
    }

    @Override
    public void dismissMuteBubble() {
        if (muteComponent != null) {
            muteComponent.dismissMuteBubble();
        }
    }
}
