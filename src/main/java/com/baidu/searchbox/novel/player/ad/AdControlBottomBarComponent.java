/*
 * Bottom control bar for ad video that first does the normal handling of each event, then on
 * attach shows the expand button only when the player's update strategy allows it and hides it
 * otherwise.
 */
package com.baidu.searchbox.novel.player.ad;

import android.view.View;

import com.baidu.searchbox.novel.player.component.ControlBottomBarComponent;
import com.baidu.searchbox.novelplayer.event.VideoEvent;

public class AdControlBottomBarComponent extends ControlBottomBarComponent {
    @Override
    public void onEventNotify(VideoEvent event) {
        super.onEventNotify(event);
        if ("player_event_attach".equals(event.getAction())) {
            int visible = getVideoPlayer().getUpdateStrategy().canShowExpandButton() ? View.VISIBLE : View.GONE;
            setExpandBtnVisibility(visible);
        }
    }
}
