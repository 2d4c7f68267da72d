/*
 * Passes a string payload to the item's setItemType as it is. The string's content is not checked
 * here.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.item;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcItem;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class ItemTypeHandler extends InlineWidgetCommand<IInlineRtcItem> {

    public static final String COMMAND_NAME = "setItemType";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcItem obj) {
        logCommand(obj, command.what, command.obj + "", true);

        // A payload that is not a String, null included, is logged but does not change the item
        // type.
        if (command.obj instanceof String) {
            String itemType = (String) command.obj;
            obj.setItemType(itemType);
        }
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
