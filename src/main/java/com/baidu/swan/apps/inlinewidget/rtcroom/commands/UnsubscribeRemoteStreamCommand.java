/*
 * Handles "unsubscribeRemoteStream": when the payload is a boxed Long, it is unboxed as the remote
 * user id and the widget unsubscribes from that user's stream, provided IdValidator accepts the
 * id.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.helper.IdValidator;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class UnsubscribeRemoteStreamCommand extends InlineWidgetCommand<IInlineRtcRoom> {
    private static final String COMMAND_NAME = "unsubscribeRemoteStream";

    @Override
    public String getCommandName() {
        return COMMAND_NAME;
    }

    @Override
    public void handleCommand(ZeusPlugin.Command command, IInlineRtcRoom targetWidget) {
        logCommand(targetWidget, command.what, "" + command.obj, true);
        // This check needs a Long exactly, so an Integer payload such as 5 fails it and is
        // ignored. The id must arrive as a long, as for subscribing.
        if (command.obj instanceof Long) {
            long userId = (Long)command.obj;
            if (IdValidator.isValid(userId)) {
                targetWidget.unsubscribeRemoteStream(userId);
            }
        }
    }
}
