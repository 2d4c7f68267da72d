/*
 * Describes a location call with optional type and altitude arguments and a required callback
 * name.
 */
package com.baidu.pyramid;

public class GetLocationSchema {
    /**
     * Targets a dedicated location method with the jsonString invoke mode, and altitude is an
     * optional boolean.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"type\",\"value\":\"string=\"}," +
                    "{\"name\":\"altitude\",\"value\":\"boolean=\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/getLocation\"," +
            "\"method\":\"_naSwan._naLocationService.getLocation\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getLocation\"," +
            "\"invoke\":\"swan.method.jsonString\"}";
}

/*function getLocation (
    type: string=,
    altitude: boolean=,
    cb: string
);*/
