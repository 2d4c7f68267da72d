/*
 * Describes an auto-rotation query that takes no arguments.
 */
package com.baidu.pyramid;

public class GetAutoRotationSyncSchema {
    /**
     * Its dispatch method name differs from the shared one that most entries use, while the invoke
     * mode stays url.
     */
    public static final String lkp =
            "{\"args\":[]," +
                    "\"path\":\"/getAutoRotationSync\"," +
            "\"method\":\"_naSwan.Bdbox_aiapps_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getAutoRotationSync\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function getAutoRotationSync (

        );*/
