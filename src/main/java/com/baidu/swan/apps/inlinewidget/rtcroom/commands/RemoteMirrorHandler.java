/*
 * Turns mirroring of remote video on or off from a Boolean "enableRemoteMirror" payload, logging
 * the payload first.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class RemoteMirrorHandler extends InlineWidgetCommand<IInlineRtcRoom> {

    private static final String COMMAND_NAME = "enableRemoteMirror";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcRoom obj) {
        logCommand(obj, command.what, command.obj + "", true);

        // Only a boxed Boolean is applied. Other types, null included, are logged and then
        // ignored.
        if (command.obj instanceof Boolean) {
            boolean enable = (boolean) command.obj;
            obj.enableRemoteMirror(enable);
        }
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
