/*
 * Describes a device info call with one required callback name.
 */
package com.baidu.pyramid;

public class GetDeviceInfoSchema {
    /**
     * Unlike most entries that take only a callback, this one targets a dedicated method and uses
     * the jsonString invoke mode.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/getDeviceInfo\"," +
            "\"method\":\"_naSwan._naSystem.getDeviceInfo\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getDeviceInfo\"," +
            "\"invoke\":\"swan.method.jsonString\"}";
}

/*function getDeviceInfo (
        cb: string
);*/
