/*
 * Turns the "setCameraFace" command into a camera choice on an inline RTC room widget: a String
 * payload of "front" selects the front camera and "back" selects the rear one.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import android.text.TextUtils;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class CameraFaceCommand extends InlineWidgetCommand<IInlineRtcRoom> {
    private static final String COMMAND_NAME = "setCameraFace";

    @Override
    public String getCommandName() {
        return COMMAND_NAME;
    }

    @Override
    public void handleCommand(ZeusPlugin.Command command, IInlineRtcRoom targetWidget) {
        logCommand(targetWidget, command.what, "" + command.obj, true);
        // A null or non-String payload fails this check, so no camera change is requested.
        if (command.obj instanceof String) {
            String face = (String)command.obj;
            // TextUtils.equals compares exactly, so values such as "Front" or "rear" match neither
            // branch and the widget is not called.
            if (TextUtils.equals(face, "back")) {
                targetWidget.setFrontCamera(false);
            } else if (TextUtils.equals(face, "front")) {
                targetWidget.setFrontCamera(true);
            }
        }
    }
}
