/*
 * Describes a file info call routed to /file/getInfo.
 */
package com.baidu.pyramid;

public class GetFileInfoSchema {
    /**
     * filePath is required and digestAlgorithm is optional, and no cb argument is declared.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"filePath\",\"value\":\"string\"}," +
                    "{\"name\":\"digestAlgorithm\",\"value\":\"string=\"}" +
                    "]," +
                    "\"path\":\"/file/getInfo\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getFileInfo\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function getFileInfo (
        filePath: string,
        digestAlgorithm: string=
);*/
