/*
 * Sends the room to the background on a "goBackground" command. The payload is not read, so null
 * is logged in its place.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class BackgroundHandler extends InlineWidgetCommand<IInlineRtcRoom> {

    private static final String COMMAND_NAME = "goBackground";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcRoom obj) {
        logCommand(obj, command.what, null, true);

        // No state is checked here, so each command calls goBackground again.
        obj.goBackground();
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
