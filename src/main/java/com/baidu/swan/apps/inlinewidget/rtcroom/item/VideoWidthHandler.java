/*
 * Answers a "getVideoWidth" query by putting the item's getVideoWidth result into command.ret,
 * leaving the payload untouched.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.item;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcItem;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

public class VideoWidthHandler extends InlineWidgetCommand<IInlineRtcItem> {

    public static final String COMMAND_NAME = "getVideoWidth";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcItem obj) {
        command.ret = obj.getVideoWidth();

        // The log runs after ret is set, so it reports the width that was returned.
        logCommand(obj, command.what, "Width: " + command.ret, true);
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
