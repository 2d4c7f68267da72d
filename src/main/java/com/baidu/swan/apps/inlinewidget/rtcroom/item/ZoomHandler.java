/*
 * Passes an integer zoom value from the "onZoom" payload to the item's onZoom.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.item;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcItem;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class ZoomHandler extends InlineWidgetCommand<IInlineRtcItem> {

    public static final String COMMAND_NAME = "onZoom";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcItem obj) {
        logCommand(obj, command.what, command.obj + "", true);

        // Only a boxed Integer is applied. A Long, or a Double such as 2.0, is logged and then
        // ignored.
        if (command.obj instanceof Integer) {
            int value = (int) command.obj;
            obj.onZoom(value);
        }
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
