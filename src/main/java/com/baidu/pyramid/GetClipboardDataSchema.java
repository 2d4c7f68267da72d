/*
 * Describes a clipboard read that takes no arguments.
 */
package com.baidu.pyramid;

public class GetClipboardDataSchema {
    /**
     * Targets a dedicated clipboard method and uses the jsonString invoke mode rather than url.
     */
    public static final String lkp =
            "{\"args\":[]," +
                    "\"path\":\"/getClipboardData\"," +
            "\"method\":\"_naSwan._naSystem.getClipboardData\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getClipboardData\"," +
            "\"invoke\":\"swan.method.jsonString\"}";
}

/*function getClipboardData (

        );*/
