/*
 * Describes one toolbar icon: its id, visibility, enable flag, event name, animation and an
 * optional content block. parse fills the fields from JSON, giving the strings empty defaults, and
 * toJson writes them back under the same keys. The two directions differ: toJson always emits a
 * data object, empty when there is no content, and writes only some of the content fields.
 */
package com.baidu.searchbox.novel.lightbrowser.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述需要请求的图标数据
 */

public class ToolBarIconData {
    public String id;
    /**
     * 控件是否可见
     */
    public String visible;
    /**
     * 是否可点击
     */
    public String enable;
    public String eventName;
    public String animate;
    public ComponentContent data;

    /**
     * Content block read from the data key; it exists only when the source JSON had a data object.
     */
    public static class ComponentContent {
        public String num;
        public String topicId;
        public String parentId;

        // icon的文字内容
        public String content;

        // 文字颜色
        public String contentColor;

        // 图片链接
        public String imageUrl;

        // 输入框的文字内容
        public String inputContent = "";

        /**
         * These empty-string defaults apply only to objects built directly, since parse overwrites
         * them; the JSON key for this field is camel-case inputScheme, unlike the snake-case keys
         * around it.
         */
        public String inputScheme = "";

        public String placeholder = "";

        // 重命名内容
        public String rename;

        public String logId;
        // 评论配置值
        public String commentConf;
        public String source;
    }

    public static ToolBarIconData parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ToolBarIconData iconData = new ToolBarIconData();
        // visible, enable and animate use optString without a fallback, which also yields an empty
        // string for missing keys, so every top-level string is non-null after parsing.
        iconData.id = jsonObject.optString("id", "");
        iconData.visible = jsonObject.optString("visible");
        iconData.enable = jsonObject.optString("enable");
        iconData.eventName = jsonObject.optString("eventName", "");
        iconData.animate = jsonObject.optString("animate");
        // data stays null when the key is missing or does not hold an object.
        JSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
            iconData.data = new ComponentContent();
            iconData.data.num = data.optString("num", "");
            iconData.data.topicId = data.optString("topic_id", "");
            iconData.data.parentId = data.optString("parent_id", "");
            iconData.data.content = data.optString("content", "");
            iconData.data.contentColor = data.optString("content_color", "");
            iconData.data.imageUrl = data.optString("image_url", "");
            iconData.data.inputContent = data.optString("input_content", "");
            iconData.data.inputScheme = data.optString("inputScheme", "");
            iconData.data.placeholder = data.optString("placeholder", "");
            iconData.data.rename = data.optString("rename", "");
            iconData.data.logId = data.optString("logid", "");
            iconData.data.commentConf = data.optString("comment_conf", "");
            iconData.data.source = data.optString("source", "");
        }
        return iconData;
    }

    public static JSONObject toJson(ToolBarIconData toolBarIconData) {
        if (toolBarIconData == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", toolBarIconData.id);
            json.put("visible", toolBarIconData.visible);
            json.put("enable", toolBarIconData.enable);
            json.put("eventName", toolBarIconData.eventName);
            json.put("animate", toolBarIconData.animate);
            // A data object is always written, so an icon with null data serializes with an empty
            // object rather than without the key.
            JSONObject data = new JSONObject();
            if (toolBarIconData.data != null) {
                // Only eight of the thirteen content fields are written; inputContent,
                // inputScheme, placeholder, rename and logId do not pass through toJson.
                data.put("num", toolBarIconData.data.num);
                data.put("topic_id", toolBarIconData.data.topicId);
                data.put("parent_id", toolBarIconData.data.parentId);
                data.put("content", toolBarIconData.data.content);
                data.put("content_color", toolBarIconData.data.contentColor);
                data.put("image_url", toolBarIconData.data.imageUrl);
                data.put("comment_conf", toolBarIconData.data.commentConf);
                data.put("source", toolBarIconData.data.source);
            }
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
