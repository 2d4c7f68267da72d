/*
 * Builds UBC statistic payloads for tool components as JSONObjects. Each payload always has "from"
 * set to "tool" and a "type" of "show" or "click". The other fields come from the caller and are
 * added only when non-empty. sendClick is sendClickWithExt with no ext.
 */
package com.baidu.searchbox.ng.browser.statistic;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  可操作性组件ubc统计
 *
 */
public class ToolStatistic {

    /**
     * 组件(page)加载埋点
     *
     * @param source   认领的页面
     * @param page     组件名称
     * @param ext      事件对象
     */
    public static void sendShow(String source, String page, String ext) {
        // The keys and fixed values come from UbcParams. For example, sendShow("a", "", null)
        // yields {"from":"tool","type":"show","source":"a"}.
        JSONObject json = new JSONObject();
        try {
            json.put(UbcParams.FROM, UbcParams.VALUE_TOOL);
            json.put(UbcParams.TYPE, UbcParams.SHOW);
            // An empty or null argument leaves its key out of the payload rather than writing an
            // empty string.
            if (!TextUtils.isEmpty(source)) {
                json.put(UbcParams.SOURCE, source);
            }
            if (!TextUtils.isEmpty(page)) {
                json.put(UbcParams.PAGE, page);
            }
            if (!TextUtils.isEmpty(ext)) {
                // For a show event, ext is stored under "value", not "ext".
                json.put(UbcParams.VALUE, ext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 组件(page)点击埋点
     *
     * @param source   认领的页面
     * @param page     组件名称
     * @param value    事件点击对象
     */
    public static void sendClick(String source, String page, String value) {
        // A null ext means the "ext" key is never written for this entry point.
        sendClickWithExt(source, page, value, null);
    }

    /**
     * 组件(page)点击埋点
     *
     * @param source   认领的页面
     * @param page     组件名称
     * @param value    事件点击对象
     * @param ext      组件id
     */
    public static void sendClickWithExt(String source, String page, String value, String ext) {
        JSONObject json = new JSONObject();
        try {
            json.put(UbcParams.FROM, UbcParams.VALUE_TOOL);
            json.put(UbcParams.TYPE, UbcParams.VALUE_CLICK);
            if (!TextUtils.isEmpty(source)) {
                json.put(UbcParams.SOURCE, source);
            }
            if (!TextUtils.isEmpty(page)) {
                json.put(UbcParams.PAGE, page);
            }
            if (!TextUtils.isEmpty(value)) {
                json.put(UbcParams.VALUE, value);
            }
            if (!TextUtils.isEmpty(ext)) {
                // Only the click variant writes the "ext" key.
                json.put(UbcParams.EXT, ext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
