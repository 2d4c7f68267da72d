/*
 * Handles "unPublishLocalStream" by logging the command and calling the widget's
 * unPublishLocalStream. The payload is ignored, so every command of this name reaches the widget.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class UnPublishLocalStreamCommand extends InlineWidgetCommand<IInlineRtcRoom> {
    private static final String COMMAND_NAME = "unPublishLocalStream";

    @Override
    public String getCommandName() {
        return COMMAND_NAME;
    }

    @Override
    public void handleCommand(ZeusPlugin.Command command, IInlineRtcRoom targetWidget) {
        // Null is logged in place of a payload because this command does not read one.
        logCommand(targetWidget, command.what, null, true);
        targetWidget.unPublishLocalStream();
    }
}
