/*
 * Carries one synthesis request: speaker, text, label, params, a status code and a serial number
 * generated at construction. Extra entries go into the info JSON under "online" and "offline"
 * sub-objects. Synchronized methods create each sub-object on first use, so concurrent callers
 * never make two. When the online object is created, it also receives the packageInfos array.
 */
package app.tts.model;

import app.core.tts.base.ParamBase;
import app.core.tts.config.Speaker;

import com.baidu.tts.tools.CommonUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynthesizeRequest extends ParamBase<SynthesizeRequest> {

    public Speaker speaker;

    public String text;

    public String label;

    public JSONObject params;

    public String statusCode = "0";

    public String serialNumber = null;

    /**
     * Volatile so a state written on one thread is seen by getState on another.
     */
    public volatile int state = 0;

    public SynthesizeRequest() {
        serialNumber = CommonUtility.generateSerialNumber();
        info = new JSONObject();
        packageInfos = new JSONArray();
    }

    public synchronized void putOnlineInfo(String key, Object object) {
        if (info == null) {
            return;
        }
        try {
            JSONObject online = info.optJSONObject("online");
            if (online == null) {
                online = new JSONObject();
                info.put("online", online);
                try {
                    // Stores the packageInfos array itself, so entries added to it later still
                    // show under online.
                    online.put("package_infos", packageInfos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Any JSONException is only printed, and the value is not stored.
            online.put(key, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void putOfflineInfo(String key, Object object) {
        if (info == null) {
            return;
        }
        try {
            JSONObject offline = info.optJSONObject(
                    "offline");
            if (offline == null) {
                offline = new JSONObject();
                info.put("offline", offline);
            }
            offline.put(key, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public JSONObject info;

    public JSONArray packageInfos;

    public void setStatus(String code) {
        // A null code falls back to the default "0".
        statusCode = code == null ? "0" : code;
    }

    public int getState() {
        return state;
    }

    public SynthesizeRequest(String text, String voice) {
        // Runs the no-arg constructor first so that the serial number, info and packageInfos are
        // set.
        this();
        setText(text);
        setStatus(voice);
    }

    public void setText(String text) {
        this.text = text;
    }
}
