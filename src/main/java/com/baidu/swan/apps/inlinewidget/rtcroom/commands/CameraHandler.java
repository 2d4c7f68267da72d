/*
 * Turns the room's camera on or off from a Boolean "enableCamera" payload. The payload is logged
 * first as its string form.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class CameraHandler extends InlineWidgetCommand<IInlineRtcRoom> {

    private static final String COMMAND_NAME = "enableCamera";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcRoom obj) {
        logCommand(obj, command.what, command.obj + "", true);

        // The instanceof check makes the unboxing below safe. Other payload types, such as the
        // string "true", leave the camera untouched.
        if (command.obj instanceof Boolean) {
            boolean enable = (boolean) command.obj;
            obj.enableCamera(enable);
        }
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
