/*
 * Tells the item its new surface size, read from a JSON payload, through onSurfaceChanged.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.item;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcItem;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

import org.json.JSONObject;

public class SurfaceChangedHandler extends InlineWidgetCommand<IInlineRtcItem> {

    public static final String COMMAND_NAME = "onSurfaceChanged";

    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcItem obj) {
        logCommand(obj, command.what, command.obj + "", true);

        if (command.obj instanceof JSONObject) {
            JSONObject json = (JSONObject) command.obj;
            // A missing or non-numeric width or height becomes 0 through optInt, so {"width":720}
            // is delivered as (720, 0). A payload that is not a JSONObject is only logged.
            obj.onSurfaceChanged(json.optInt(KEY_WIDTH), json.optInt(KEY_HEIGHT));
        }
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
