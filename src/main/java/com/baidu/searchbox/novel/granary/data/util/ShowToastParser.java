/*
 * Reports whether a shelf ad response asks for a toast: true only when
 * floor_info.noadauth.show_toast is 1 or 3. It returns false when any of these levels is missing
 * or the value is anything else.
 */
package com.baidu.searchbox.novel.granary.data.util;

import org.json.JSONObject;

public class ShowToastParser {
    public static boolean isShowToast(JSONObject result) {
        if (result == null) {
            return false;
        }
        JSONObject floor_info = result.optJSONObject("floor_info");
        if (floor_info == null) {
            return false;
        }
        JSONObject jsonObject = floor_info.optJSONObject("noadauth");
        if (jsonObject == null) {
            return false;
        }
        int showToast = jsonObject.optInt("show_toast");
        if (showToast == 1 || showToast == 3) {
            return true;
        }
        return false;
    }
}
