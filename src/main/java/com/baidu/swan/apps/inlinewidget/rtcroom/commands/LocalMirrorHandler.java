/*
 * Forwards an "enableLocalMirror" command whose payload is a mode string. The matched string
 * itself, not a boolean, is passed to enableLocalMirror.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import android.text.TextUtils;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class LocalMirrorHandler extends InlineWidgetCommand<IInlineRtcRoom> {

    private static final String COMMAND_NAME = "enableLocalMirror";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcRoom obj) {
        logCommand(obj, command.what, command.obj + "", true);

        if (command.obj instanceof String) {
            String value = (String) command.obj;
            // only the known mirror modes are forwarded
            if (TextUtils.equals("auto", value)) {
                obj.enableLocalMirror(value);
            } else if (TextUtils.equals("enable", value)) {
                obj.enableLocalMirror(value);
            } else if (TextUtils.equals("disable", value)) {
                obj.enableLocalMirror(value);
            }
        }
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
