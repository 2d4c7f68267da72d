/*
 * Answers a "getRemoteUserList" query by swapping the command payload for a JSON object whose
 * "userList" array holds one element per usable remote user entry. preset sets the payload to an
 * empty JSON object.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.swan.apps.inlinewidget.rtcroom.model.RemoteUserInfo;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteUserListHandler extends InlineWidgetCommand<IInlineRtcRoom> {

    private static final String COMMAND_NAME = "getRemoteUserList";

    private static final String USER_LIST_KEY = "userList";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcRoom obj) {
        ArrayList<RemoteUserInfo> infos = obj.getRemoteUserList();
        JSONObject result = new JSONObject();
        JSONArray tempArray = new JSONArray();

        // A null list yields an empty array. Null users, and users whose toJSONObject returns
        // null, are left out: [a, null, b] becomes a two-element array.
        if (infos != null) {
            for (RemoteUserInfo info : infos) {
                JSONObject json = info == null ? null : info.toJSONObject();
                if (json != null) {
                    tempArray.put(json);
                }
            }
        }
        // put declares a checked JSONException, so it is caught here. When put succeeds,
        // "userList" holds the array, even if it is empty.
        try {
            result.put(USER_LIST_KEY, tempArray);
        } catch (JSONException e) {
        }

        // This replaces the caller's payload with the result, and the log that follows prints the
        // result.
        command.obj = result;
        logCommand(obj, command.what, command.obj + "", true);
    }

    @Override
    public void preset(ZeusPlugin.Command command) {
        command.obj = new JSONObject();
    }

    @Override
    public String getName() {
        return COMMAND_NAME;
    }
}
