/*
 * Describes inserting a cover view component that carries text and a scroll offset, routed to
 * /coverview/insert.
 */
package com.baidu.pyramid;

public class InsertCoverViewSchema {
    /**
     * Unlike coverImage.insert, hide, gesture, position and style are required here, and only
     * viewId and componentId are optional. No cb argument is declared, and scrollTop is typed
     * string.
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
                    "{\"name\":\"scrollTop\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/coverview/insert\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"coverView.insert\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function coverView.insert (
        slaveId: string,
        viewId: string=,
        componentId: string=,
        parentId: string,
        hide: string,
        gesture: string,
        position: Object,
        style: Object,
        text: string,
        scrollTop: string
        );*/
