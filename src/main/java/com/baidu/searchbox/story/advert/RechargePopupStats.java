/*
 * Sends show and click events for the recharge popup through UbcHolder.getUbc().onEvent under one
 * fixed event id, each as a JSON string with fixed from and page fields.
 */
package com.baidu.searchbox.story.advert;

import com.baidu.searchbox.novel.ubc.provider.UbcHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargePopupStats {

    private static final String UBC_ID = "1024";
    private static final String FROM = "novel";
    private static final String PAGE = "rechargepopup";

    /**
     * Sends a "show" event carrying param as value; a JSON failure is printed and the event is
     * still sent with the fields put so far.
     */
    public static void SP(String param) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", FROM);
            object.put("type", "show");
            object.put("page", PAGE);
            object.put("value", param);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent(UBC_ID, object.toString());
    }

    /**
     * Sends a "click" event with the caller's source and value, under the same error handling as
     * SP.
     */
    public static void is(String source, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", FROM);
            object.put("type", "click");
            object.put("page", PAGE);
            object.put("source", source);
            object.put("value",value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcHolder.getUbc().onEvent(UBC_ID, object.toString());
    }
}
