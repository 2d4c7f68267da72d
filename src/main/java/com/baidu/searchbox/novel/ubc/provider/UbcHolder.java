package com.baidu.searchbox.novel.ubc.provider;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ubc.UBCStatistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The novel store's behaviour statistics, handed to the app's own (UBCStatistics).
 */
public final class UbcHolder {

    private static final Ubc UBC = new Ubc();

    private UbcHolder() {
    }

    public static Ubc getUbc() {
        return UBC;
    }

    public static final class Ubc {

        /**
         * Records event id with its JSON content; content that is no JSON object is kept as its value.
         */
        public void onEvent(String id, String content) {
            JSONObject json;
            try {
                json = new JSONObject(content);
            } catch (JSONException e) {
                json = new JSONObject();
                try {
                    json.put("value", content);
                } catch (JSONException ignored) {
                    Logger2.e("UbcHolder", "event " + id, ignored);
                }
            }
            UBCStatistics.onEventStatistics(id, json);
        }
    }
}
