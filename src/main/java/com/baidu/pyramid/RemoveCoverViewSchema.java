/*
 * Describes removing a cover view identified by slaveId and parentId, with an optional viewId and
 * componentId.
 */
package com.baidu.pyramid;

public class RemoveCoverViewSchema {
    /**
     * Matches coverImage.remove argument for argument and differs only in path and name.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"slaveId\",\"value\":\"string\"}," +
                    "{\"name\":\"viewId\",\"value\":\"string=\"}," +
                    "{\"name\":\"componentId\",\"value\":\"string=\"}," +
                    "{\"name\":\"parentId\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/coverview/remove\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"coverView.remove\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function coverView.remove (
        slaveId: string,
        viewId: string=,
        componentId: string=,
        parentId: string
        );*/
