/*
 * Answers a "getVideoHeight" query by putting the item's getVideoHeight result into command.ret.
 * The payload is neither read nor changed.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.item;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcItem;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class VideoHeightHandler extends InlineWidgetCommand<IInlineRtcItem> {

    public static final String COMMAND_NAME = "getVideoHeight";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcItem obj) {
        command.ret = obj.getVideoHeight();

        // The log comes after the assignment, so it shows the value just returned.
        logCommand(obj, command.what, "Height: " + command.ret, true);
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
