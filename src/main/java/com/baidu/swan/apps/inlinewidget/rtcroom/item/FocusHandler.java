/*
 * Passes a focus rectangle from a JSON payload to the item's onFocus, as width, height, x and y in
 * that order. Payloads that are not JSONObjects are logged and ignored.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.item;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcItem;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

import org.json.JSONObject;

public class FocusHandler extends InlineWidgetCommand<IInlineRtcItem> {

    public static final String COMMAND_NAME = "onFocus";

    private static final String FOCUS_WIDTH_KEY = "focusWidth";
    private static final String FOCUS_HEIGHT_KEY = "focusHeight";
    private static final String FOCUS_X_KEY = "focusX";
    private static final String FOCUS_Y_KEY = "focusY";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcItem obj) {
        logCommand(obj, command.what, command.obj + "", true);

        if (command.obj instanceof JSONObject) {
            JSONObject json = (JSONObject) command.obj;
            // optInt returns 0 for a missing or non-numeric key, so {"focusX":5} arrives as (0, 0,
            // 5, 0). A fractional value such as 3.7 is truncated to 3.
            obj.onFocus(json.optInt(FOCUS_WIDTH_KEY), json.optInt(FOCUS_HEIGHT_KEY)
                    , json.optInt(FOCUS_X_KEY), json.optInt(FOCUS_Y_KEY));
        }
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
