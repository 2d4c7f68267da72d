/*
 * Sets the room's video width from an integer "setVideoWidth" payload, logging the payload first.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class VideoWidthSetter extends InlineWidgetCommand<IInlineRtcRoom> {

    private static final String COMMAND_NAME = "setVideoWidth";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcRoom obj) {
        logCommand(obj, command.what, command.obj + "", true);

        // Only a boxed Integer passes. A payload of 320L or 320.0 is logged and ignored, so the
        // width must arrive as an Integer to take effect.
        if (command.obj instanceof Integer) {
            int width = (int) command.obj;
            obj.setVideoWidth(width);
        }
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
