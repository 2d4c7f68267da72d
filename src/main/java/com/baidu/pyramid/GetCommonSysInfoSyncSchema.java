/*
 * Describes a system info query that takes no arguments.
 */
package com.baidu.pyramid;

public class GetCommonSysInfoSyncSchema {
    /**
     * Its authority value, utils, differs from the one most entries use, and it calls a dedicated
     * method with the jsonString invoke mode.
     */
    public static final String lkp =
            "{\"args\":[]," +
                    "\"path\":\"/getCommonSysInfoSync\"," +
            "\"method\":\"_naSwan._naUtils.getCommonSysInfoSync\"," +
            "\"authority\":\"utils\"," +
            "\"name\":\"getCommonSysInfoSync\"," +
            "\"invoke\":\"swan.method.jsonString\"}";
}

/*function getCommonSysInfoSync (

        );*/
