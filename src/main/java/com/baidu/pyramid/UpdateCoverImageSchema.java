/*
 * Describes updating a cover image using the same identifiers as coverImage.insert, plus an
 * optional transition.
 */
package com.baidu.pyramid;

public class UpdateCoverImageSchema {
    /**
     * The argument order matches coverImage.insert, with transition added just before cb. slaveId,
     * parentId, src, loadState and cb are required and the rest are optional. An update therefore
     * still lists src and loadState as required, not only the fields that change.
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
                    "{\"name\":\"transition\",\"value\":\"Object=\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/coverimage/update\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"coverImage.update\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function coverImage.update (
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
        transition: Object=,
        cb: string
        );*/
