/*
 * Describes updating a cover view with the same ten fields as coverView.insert, followed by an
 * optional transition.
 */
package com.baidu.pyramid;

public class UpdateCoverViewSchema {
    /**
     * Unlike coverImage.update, this entry has no cb, and transition is the last entry. hide,
     * gesture, position, style, text and scrollTop stay required, just as they are on insert, and
     * only viewId, componentId and transition carry the optional marker.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"slaveId\",\"value\":\"string\"}," +
                    "{\"name\":\"viewId\",\"value\":\"string=\"}," +
                    "{\"name\":\"componentId\",\"value\":\"string=\"}," +
                    "{\"name\":\"parentId\",\"value\":\"string\"}," +
                    "{\"name\":\"hide\",\"value\":\"string\"}," +
                    "{\"name\":\"gesture\",\"value\":\"string\"}," +
                    "{\"name\":\"position\",\"value\":\"Object\"}," +
                    "{\"name\":\"style\",\"value\":\"Object\"}," +
                    "{\"name\":\"text\",\"value\":\"string\"}," +
                    "{\"name\":\"scrollTop\",\"value\":\"string\"}," +
                    "{\"name\":\"transition\",\"value\":\"Object=\"}" +
                    "]," +
                    "\"path\":\"/coverview/update\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"coverView.update\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function coverView.update (
        slaveId: string,
        viewId: string=,
        componentId: string=,
        parentId: string,
        hide: string,
        gesture: string,
        position: Object,
        style: Object,
        text: string,
        scrollTop: string,
        transition: Object=
);*/
