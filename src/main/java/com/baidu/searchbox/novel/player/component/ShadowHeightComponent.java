/*
 * Extends the shadow layer so that each panel show also resets the strip heights: the top is 50 dp
 * and the bottom is 66 dp plus the status bar height.
 */
package com.baidu.searchbox.novel.player.component;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.novel.video.videoplayer.utils.DisplayUtils;

public class ShadowHeightComponent extends ControlShadowComponent {
    @Override
    public void togglePanelVisible(boolean isShow, boolean isImmersive) {
        super.togglePanelVisible(isShow, isImmersive);
        // Heights are set only on show, after super has made the strips visible.
        if (isShow) {
            setTopShadowHeight(DisplayUtils.dp2px(50.0F));
            //底部阴影追加状态栏高度
            setBottomShadowHeight(DisplayUtils.dp2px(66.0F) + DeviceUtil.ScreenInfo.getStatusBarHeight());
        }
    }
}
