/*
 * Describes a file download call that also reports progress and received headers, routed to
 * /downloadFile.
 */
package com.baidu.pyramid;

public class DownloadFileSchema {
    /**
     * Both event names are strings, but onProgressUpdate is required and headersReceivedEvent is
     * optional. filePath, header and __plugin__ are optional too, so only url, onProgressUpdate
     * and cb lack the trailing equals sign.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"url\",\"value\":\"string\"}," +
                    "{\"name\":\"filePath\",\"value\":\"string=\"}," +
                    "{\"name\":\"header\",\"value\":\"object=\"}," +
                    "{\"name\":\"onProgressUpdate\",\"value\":\"string\"}," +
                    "{\"name\":\"headersReceivedEvent\",\"value\":\"string=\"}," +
                    "{\"name\":\"__plugin__\",\"value\":\"string=\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/downloadFile\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"downloadFile\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function downloadFile (
        url: string,
        filePath: string=,
        header: object=,
        onProgressUpdate: string,
        headersReceivedEvent: string=,
        __plugin__: string=,
        cb: string
        );*/
