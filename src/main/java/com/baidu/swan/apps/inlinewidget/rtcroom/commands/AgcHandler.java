/*
 * Switches automatic gain control in the room on or off from a Boolean "enableAgc" payload. The
 * payload is logged as text first.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class AgcHandler extends InlineWidgetCommand<IInlineRtcRoom> {

    private static final String COMMAND_NAME = "enableAgc";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcRoom obj) {
        logCommand(obj, command.what, command.obj + "", true);

        // Only a boxed Boolean is applied. A null payload, or a string such as "true", is logged
        // and then ignored, so the room is not called.
        if (command.obj instanceof Boolean) {
            boolean enable = (boolean) command.obj;
            obj.enableAgc(enable);
        }
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
