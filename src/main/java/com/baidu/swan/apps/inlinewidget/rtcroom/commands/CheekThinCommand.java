/*
 * Handles the "setCheekThin" command for an inline RTC room widget: it logs the command and, when
 * the payload is an Integer, passes it to the widget's setCheekThin.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class CheekThinCommand extends InlineWidgetCommand<IInlineRtcRoom> {
    private static final String COMMAND_NAME = "setCheekThin";

    @Override
    public String getCommandName() {
        return COMMAND_NAME;
    }

    @Override
    public void handleCommand(ZeusPlugin.Command command, IInlineRtcRoom targetWidget) {
        logCommand(targetWidget, command.what, "" + command.obj, true);
        // A null or non-Integer payload fails this check, so the command is only logged.
        if (command.obj instanceof Integer) {
            targetWidget.setCheekThin((Integer)command.obj);
        }
    }
}
