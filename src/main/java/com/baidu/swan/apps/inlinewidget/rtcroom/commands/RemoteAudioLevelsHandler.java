/*
 * Answers a "getRemoteAudioLevels" query by replacing the command payload with a JSON object. Its
 * "audioLevels" array holds one element per usable entry the room reports, and preset fills the
 * payload with an empty JSON object.
 */
package com.baidu.swan.apps.inlinewidget.rtcroom.commands;

import com.baidu.swan.apps.inlinewidget.InlineWidgetCommand;
import com.baidu.swan.apps.inlinewidget.rtcroom.interfaces.IInlineRtcRoom;
import com.baidu.swan.apps.inlinewidget.rtcroom.model.AudioLevelInfo;
import com.baidu.webkit.sdk.plugin.ZeusPlugin;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteAudioLevelsHandler extends InlineWidgetCommand<IInlineRtcRoom> {

    private static final String COMMAND_NAME = "getRemoteAudioLevels";

    private static final String AUDIO_LEVELS_KEY = "audioLevels";

    @Override
    public void handle(ZeusPlugin.Command command, IInlineRtcRoom obj) {
        ArrayList<AudioLevelInfo> infos = obj.getRemoteAudioLevels();
        JSONObject result = new JSONObject();
        JSONArray tempArray = new JSONArray();

        // A null list gives an empty array. Null entries, and entries whose toJSONObject returns
        // null, are skipped: three infos with one null give two elements.
        if (infos != null) {
            for (AudioLevelInfo info : infos) {
                JSONObject json = info == null ? null : info.toJSONObject();
                if (json != null) {
                    tempArray.put(json);
                }
            }
        }
        // The checked JSONException must be caught. When put succeeds, the key maps to the array,
        // which may be empty.
        try {
            result.put(AUDIO_LEVELS_KEY, tempArray);
        } catch (JSONException e) {
        }

        // The input payload is overwritten, so the log below prints the built result and not what
        // the caller sent.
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
