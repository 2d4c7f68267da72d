/*
 * Makes the room leave on an "exitRoom" command. The payload is not used, so null is logged
 * instead.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class ExitRoomHandler extends InlineWidgetCommand<IInlineRtcRoom> {

    private static final String COMMAND_NAME = "exitRoom";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcRoom obj) {
        logCommand(obj, command.what, null, true);

        // Nothing is checked first, so each command calls exitRoom again.
        obj.exitRoom();
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
