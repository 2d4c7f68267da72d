/*
 * Handles "onRoomRelease" by logging the command and calling the widget's onRelease. The payload
 * is never read, so any value, including null, triggers the release.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class RoomReleaseCommand extends InlineWidgetCommand<IInlineRtcRoom> {
    public static final String COMMAND_NAME = "onRoomRelease";

    @Override
    public String getCommandName() {
        return COMMAND_NAME;
    }

    @Override
    public void handleCommand(ZeusPlugin.Command command, IInlineRtcRoom targetWidget) {
        // Null is logged in place of a payload because this command does not use one.
        logCommand(targetWidget, command.what, null, true);
        targetWidget.onRelease();
    }
}
