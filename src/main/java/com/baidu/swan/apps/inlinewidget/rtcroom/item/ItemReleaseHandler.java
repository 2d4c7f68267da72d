/*
 * Tells the item to release on an "onItemRelease" command. Any payload is ignored, and null is
 * logged in its place.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.item;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcItem;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class ItemReleaseHandler extends InlineWidgetCommand<IInlineRtcItem> {

    public static final String COMMAND_NAME = "onItemRelease";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcItem obj) {
        logCommand(obj, command.what, null, true);

        // The call is unconditional, so a repeated command calls onRelease again.
        obj.onRelease();
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
