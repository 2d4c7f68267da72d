/*
 * Describes removing a cover image identified by slaveId and parentId, with an optional viewId and
 * componentId.
 */
package com.baidu.pyramid;

public class RemoveCoverImageSchema {
    /**
     * Takes the same four arguments, in the same order, as coverView.remove, differs only in path
     * and name, and declares no cb.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"slaveId\",\"value\":\"string\"}," +
                    "{\"name\":\"viewId\",\"value\":\"string=\"}," +
                    "{\"name\":\"componentId\",\"value\":\"string=\"}," +
                    "{\"name\":\"parentId\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/coverimage/remove\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"coverImage.remove\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function coverImage.remove (
        slaveId: string,
        viewId: string=,
        componentId: string=,
        parentId: string
        );*/
