/*
 * Sends text-size-adjust notifications through SwanAppLifecycleManager in two forms. One is a JSON
 * payload sent as a message to a chosen target type; the other is a string map dispatched as a
 * general event.
 */
package com.baidu.swan.apps.menu.fontsize;

import android.util.Log;

import com.baidu.swan.apps.event.message.VideoAdInfoPanel;
import com.baidu.swan.apps.event.message.SkeletonStatusEvent;
import com.baidu.swan.apps.lifecycle.SwanAppLifecycleManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TextSizeEvents {
    public static final String EVENT_TYPE_TEXT_SIZE_ADJUST = "text-size-adjust";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_TYPE = "type";

    /**
     * The type argument only picks the message target, while the JSON "type" field is always
     * text-size-adjust. If JSON building fails, the error is logged and the partly filled object
     * is still sent.
     */
    public static void dispatchTextSizeAdjust(String type, String level) {
        VideoAdInfoPanel<JSONObject> event = new VideoAdInfoPanel<>();
        JSONObject data = new JSONObject();
        try {
            data.put("type", EVENT_TYPE_TEXT_SIZE_ADJUST);
            data.put(KEY_LEVEL, level);
        } catch (JSONException e) {
            com.baidu.swan.apps.plugin.log.PluginLog.print(Log.getStackTraceString(e));
        }
        event.mData = data;
        SwanAppLifecycleManager.getInstance().sendMessage(type, event);
    }

    /**
     * The level is sent as a string, so a null Integer becomes "null".
     */
    public static void postTextSizeLevel(Integer level) {
        Map<String, String> data = new HashMap<>();
        data.put("level", String.valueOf(level));
        SkeletonStatusEvent event = new SkeletonStatusEvent(EVENT_TYPE_TEXT_SIZE_ADJUST, data);
        SwanAppLifecycleManager.getInstance().dispatchEvent(event);
    }
}
