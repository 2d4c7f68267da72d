/*
 * Describes inserting a cover image component under /coverimage/insert, identified by a required
 * slaveId and parentId and an optional viewId and componentId.
 */
package com.baidu.pyramid;

public class InsertCoverImageSchema {
    /**
     * The required arguments are slaveId, parentId, src, the boolean loadState and cb. gesture,
     * hide, viewId, componentId, position and style are optional, and hide is typed string, not
     * boolean. coverImage.update repeats this list in the same order and adds transition just
     * before cb.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"gesture\",\"value\":\"string=\"}," +
                    "{\"name\":\"slaveId\",\"value\":\"string\"}," +
                    "{\"name\":\"hide\",\"value\":\"string=\"}," +
                    "{\"name\":\"viewId\",\"value\":\"string=\"}," +
                    "{\"name\":\"componentId\",\"value\":\"string=\"}," +
                    "{\"name\":\"parentId\",\"value\":\"string\"}," +
                    "{\"name\":\"position\",\"value\":\"Object=\"}," +
                    "{\"name\":\"style\",\"value\":\"Object=\"}," +
                    "{\"name\":\"src\",\"value\":\"string\"}," +
                    "{\"name\":\"loadState\",\"value\":\"boolean\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/coverimage/insert\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"coverImage.insert\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function coverImage.insert (
        gesture: string=,
        slaveId: string,
        hide: string=,
        viewId: string=,
        componentId: string=,
        parentId: string,
        position: Object=,
        style: Object=,
        src: string,
        loadState: boolean,
        cb: string
        );*/
