/*
 * Checks a JSON room description and enters the room when it is valid. handle and preset build the
 * same RoomInfo from the same five keys, and both report validity in command.ret as 1 or 0; only
 * handle calls enterRoom.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.swan.apps.inlinewidget.rtcroom.model.RoomInfo;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

import org.json.JSONObject;

public class EnterRoomHandler extends InlineWidgetCommand<IInlineRtcRoom> {

    public static final String COMMAND_NAME = "enterRoom";

    private static final String ROOM_NAME_KEY = "roomName";
    private static final String USER_ID_KEY = "userId";
    private static final String DISPLAY_NAME = "displayName";
    private static final String RTC_APP_ID_KEY = "rtcAppId";
    private static final String TOKEN = "token";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcRoom obj) {
        logCommand(obj, command.what, command.obj + "", true);

        if (command.obj instanceof JSONObject) {
            boolean result;
            JSONObject json = (JSONObject) command.obj;
            // optString turns a missing key into an empty string, and a missing or non-numeric
            // userId becomes -1, so RoomInfo gets defaults rather than null. isValid alone decides
            // whether these pass.
            RoomInfo info = new RoomInfo(json.optString(ROOM_NAME_KEY), json.optLong(USER_ID_KEY, -1)
                    , json.optString(DISPLAY_NAME), json.optString(RTC_APP_ID_KEY), json.optString(TOKEN));

            result = info.isValid();
            if (result) {
                obj.enterRoom(info);
            }

            // A valid payload gives ret 1 after enterRoom has been called. An invalid one gives
            // ret 0 without entering.
            command.ret = result ? 1 : 0;
        }

        // If the payload is not a JSONObject, ret keeps its earlier value, and this log shows that
        // value.
        logCommand(obj, command.what, "result: " + command.ret, true);
    }

    @Override
    public void preset(ZeusPlugin.Command command) {
        if (command.obj instanceof JSONObject) {
            boolean result;
            JSONObject json = (JSONObject) command.obj;
            RoomInfo info = new RoomInfo(json.optString(ROOM_NAME_KEY), json.optLong(USER_ID_KEY, -1)
                    , json.optString(DISPLAY_NAME), json.optString(RTC_APP_ID_KEY), json.optString(TOKEN));

            result = info.isValid();
            // This gives the same 1 or 0 that handle would give for this payload, but the room is
            // not touched.
            command.ret = result ? 1 : 0;
        }
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
