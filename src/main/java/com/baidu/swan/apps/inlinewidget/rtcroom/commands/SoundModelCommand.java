/*
 * Handles "setSoundModel" for an inline RTC room widget. It forwards the payload string to
 * setSoundModel only when it is exactly "ear" or "speaker".
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import android.text.TextUtils;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class SoundModelCommand extends InlineWidgetCommand<IInlineRtcRoom> {
    private static final String COMMAND_NAME = "setSoundModel";

    @Override
    public String getCommandName() {
        return COMMAND_NAME;
    }

    @Override
    public void handleCommand(ZeusPlugin.Command command, IInlineRtcRoom targetWidget) {
        logCommand(targetWidget, command.what, "" + command.obj, true);
        if (command.obj instanceof String) {
            String model = (String)command.obj;
            // Both accepted values pass the same string on. Any other string, a null, or a
            // non-String payload results in no call to the widget.
            if (TextUtils.equals(model, "ear")) {
                targetWidget.setSoundModel(model);
            } else if (TextUtils.equals(model, "speaker")) {
                targetWidget.setSoundModel(model);
            }
        }
    }
}
