/*
 * Sets the item's user id from a "setUserId" payload, logging the payload first.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.item;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcItem;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class UserIdHandler extends InlineWidgetCommand<IInlineRtcItem> {

    private static final String COMMAND_NAME = "setUserId";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcItem obj) {
        logCommand(obj, command.what, command.obj + "", true);

        // Only a boxed Long is accepted. An Integer such as 42 fails this check and is dropped, so
        // the id has to arrive as a long.
        if (command.obj instanceof Long) {
            Long userId = (Long) command.obj;
            obj.setUserId(userId);
        }
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
