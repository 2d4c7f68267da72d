/*
 * Turns camera auto focus on or off from a Boolean "enableCameraAutoFocus" payload, logging the
 * payload text before acting.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class CameraAutoFocusHandler extends InlineWidgetCommand<IInlineRtcRoom> {

    private static final String COMMAND_NAME = "enableCameraAutoFocus";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcRoom obj) {
        logCommand(obj, command.what, command.obj + "", true);

        // Any non-Boolean payload, null included, is logged and then dropped, and
        // enableCameraAutoFocus is not called.
        if (command.obj instanceof Boolean) {
            boolean enable = (boolean) command.obj;
            obj.enableCameraAutoFocus(enable);
        }
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
