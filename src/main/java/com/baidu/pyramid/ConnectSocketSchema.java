/*
 * Describes a socket connect call routed to /webSocket/connect, with a required url and several
 * optional settings.
 */
package com.baidu.pyramid;

public class ConnectSocketSchema {
    /**
     * Here cb is typed object rather than string as in most entries. protocols is an optional
     * Array, and __plugin__ is an optional string, as it is in downloadFile.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"url\",\"value\":\"string\"}," +
                    "{\"name\":\"header\",\"value\":\"object=\"}," +
                    "{\"name\":\"method\",\"value\":\"string=\"}," +
                    "{\"name\":\"protocols\",\"value\":\"Array=\"}," +
                    "{\"name\":\"__plugin__\",\"value\":\"string=\"}," +
                    "{\"name\":\"cb\",\"value\":\"object\"}" +
                    "]," +
                    "\"path\":\"/webSocket/connect\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"connectSocket\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function connectSocket (
        url: string,
        header: object=,
        method: string=,
        protocols: Array=,
        __plugin__: string=,
        cb: object
        );*/
