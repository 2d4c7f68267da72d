/*
 * Handles the "setBackgroundMute" command for an inline RTC room widget: it logs the command and,
 * when the payload is a Boolean, passes that flag to the widget's setBackgroundMute.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class BackgroundMuteCommand extends InlineWidgetCommand<IInlineRtcRoom> {
    private static final String COMMAND_NAME = "setBackgroundMute";

    @Override
    public String getCommandName() {
        return COMMAND_NAME;
    }

    @Override
    public void handleCommand(ZeusPlugin.Command command, IInlineRtcRoom targetWidget) {
        // String concatenation turns a null payload into the text "null", so the log call always
        // gets a non-null string.
        logCommand(targetWidget, command.what, "" + command.obj, true);
        // A null or non-Boolean payload fails this check, so the command is only logged and the
        // widget is not called.
        if (command.obj instanceof Boolean) {
            targetWidget.setBackgroundMute((Boolean)command.obj);
        }
    }
}
