/*
 * Describes a local image data call routed through the shared dispatch method.
 */
package com.baidu.pyramid;

public class GetLocalImgDataSchema {
    /**
     * Its only argument, filePath, carries the optional marker, and no cb argument is declared.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"filePath\",\"value\":\"string=\"}" +
                    "]," +
                    "\"path\":\"/getLocalImgData\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getLocalImgData\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function getLocalImgData (
        filePath: string=
        );*/
