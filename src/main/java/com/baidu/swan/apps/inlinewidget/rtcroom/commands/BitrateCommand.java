/*
 * Handles the "setBitrate" command for an inline RTC room widget: it logs the command and, when
 * the payload is an Integer, passes it to the widget's setBitrate.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class BitrateCommand extends InlineWidgetCommand<IInlineRtcRoom> {
    private static final String COMMAND_NAME = "setBitrate";

    @Override
    public String getCommandName() {
        return COMMAND_NAME;
    }

    @Override
    public void handleCommand(ZeusPlugin.Command command, IInlineRtcRoom targetWidget) {
        logCommand(targetWidget, command.what, "" + command.obj, true);
        // The value is passed on without any range check; a null or non-Integer payload fails this
        // check and is only logged.
        if (command.obj instanceof Integer) {
            targetWidget.setBitrate((Integer)command.obj);
        }
    }
}
