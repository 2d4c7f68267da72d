/*
 * Asks the room to publish its local stream on a "publishLocalStream" command.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class PublishStreamHandler extends InlineWidgetCommand<IInlineRtcRoom> {

    private static final String COMMAND_NAME = "publishLocalStream";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcRoom obj) {
        // The payload is logged but never read. publishLocalStream takes no arguments, so any
        // payload leads to the same call.
        logCommand(obj, command.what, command.obj + "", true);

        obj.publishLocalStream();
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
