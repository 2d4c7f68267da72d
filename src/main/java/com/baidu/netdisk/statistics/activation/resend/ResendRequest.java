/*
 * A resend request record that round-trips through JSON. toJson writes type, action, bduss, uid,
 * timeStamp and an extras object, and fromJson reads the same keys back, so one request fits as
 * one ResendCache item.
 */
package com.baidu.netdisk.statistics.activation.resend;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ResendRequest {

    public static final int TYPE_RESEND = 1;

    private final static String KEY_TYPE = "type";
    private final static String KEY_ACTION = "action";
    private final static String KEY_BDUSS = "bduss";
    private final static String KEY_UID = "uid";
    private final static String KEY_TIME_STAMP = "timeStamp";
    private final static String KEY_EXTRAS = "extras";

    // 请求类型
    private int type;
    // 请求action
    private String action;
    // 请求 bduss
    private String bduss;
    // 请求 uid
    private String uid;
    // 请求时间
    private long timeStamp;
    /**
     * Handed out live by getExtras, so changes made through the returned map skip putExtra's
     * filtering.
     */
    private Map<String, Object> extras = new HashMap<String, Object>();

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getBduss() {
        return bduss;
    }

    public void setBduss(String bduss) {
        this.bduss = bduss;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * Empty or null keys and null values are dropped silently, including when fromJson restores
     * extras.
     */
    public void putExtra(String key, Object obj) {
        if (!TextUtils.isEmpty(key)) {
            if (obj != null) {
                extras.put(key, obj);
            }
        }
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            // JSONObject.put with a null value removes the key, so a null action, bduss or uid is
            // left out of the output instead of being written as null.
            jsonObject.put(KEY_TYPE, this.type);
            jsonObject.put(KEY_ACTION, this.action);
            jsonObject.put(KEY_BDUSS, this.bduss);
            jsonObject.put(KEY_UID, this.uid);
            jsonObject.put(KEY_TIME_STAMP, this.timeStamp);


            JSONObject jsonObject1 = new JSONObject();
            for (Map.Entry<String, Object> stringObjectEntry : extras.entrySet()) {
                jsonObject1.put(stringObjectEntry.getKey(), stringObjectEntry.getValue());
            }

            jsonObject.put(KEY_EXTRAS, jsonObject1);
        } catch (Exception e) {

        }

        // If a put threw, the keys added before it are still returned.
        return jsonObject.toString();
    }

    public static ResendRequest fromJson(String json) {
        ResendRequest r = null;
        try {
            // Malformed JSON returns null. Once the object parses, a missing or mistyped type,
            // action or timeStamp stops reading and returns the partly filled request instead of
            // null.
            JSONObject obj = new JSONObject(json);
            r = new ResendRequest();
            r.setType(obj.getInt(KEY_TYPE));
            r.setAction(obj.getString(KEY_ACTION));
            // bduss and uid are optional and become null when absent.
            r.setBduss(obj.optString(KEY_BDUSS, null));
            r.setUid(obj.optString(KEY_UID, null));
            r.setTimeStamp(obj.getLong(KEY_TIME_STAMP));

            if (obj.has(KEY_EXTRAS)) {
                // extras must be a JSON object; any other value fails the cast and ends reading
                // with the fields set so far.
                JSONObject extras = (JSONObject) obj.opt(KEY_EXTRAS);

                Iterator<String> it = extras.keys();

                while (it.hasNext()) {
                    String key = it.next();

                    r.putExtra(key, extras.get(key));
                }
            }
        } catch (Exception e) {

        }

        return r;
    }

}
