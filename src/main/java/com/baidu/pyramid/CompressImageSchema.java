/*
 * Describes an image compression call that takes an optional numeric quality, a required source
 * path and a callback name.
 */
package com.baidu.pyramid;

public class CompressImageSchema {
    /**
     * Points at a dedicated compression method rather than the shared dispatch method, and uses
     * the jsonString invoke mode instead of url.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"quality\",\"value\":\"number=\"}," +
                    "{\"name\":\"src\",\"value\":\"string\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/compressImage\"," +
            "\"method\":\"_naSwan._naImage.compressImage\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"compressImage\"," +
            "\"invoke\":\"swan.method.jsonString\"}";
}

/*function compressImage (
        quality: number=,
        src: string,
        cb: string
        );*/
