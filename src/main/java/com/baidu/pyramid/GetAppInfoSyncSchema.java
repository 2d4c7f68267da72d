/*
 * Describes an app info call that takes no arguments.
 */
package com.baidu.pyramid;

public class GetAppInfoSyncSchema {
    /**
     * args is an empty array, and the call targets a dedicated method with the jsonString invoke
     * mode.
     */
    public static final String lkp =
            "{\"args\":[]," +
                    "\"path\":\"/getAppInfoSync\"," +
            "\"method\":\"_naSwan._naSetting.getAppInfoSync\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getAppInfoSync\"," +
            "\"invoke\":\"swan.method.jsonString\"}";
}

/*function getAppInfoSync (

        );*/
