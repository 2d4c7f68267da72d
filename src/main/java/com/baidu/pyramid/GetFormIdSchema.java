/*
 * Describes a form id call in which all five arguments are optional.
 */
package com.baidu.pyramid;

public class GetFormIdSchema {
    /**
     * templateId is a union, written with |, so it accepts a string or an Array. Every entry
     * carries the trailing equals sign, cb included.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"skipSubscribeAuthorize\",\"value\":\"boolean=\"}," +
                    "{\"name\":\"subscribeId\",\"value\":\"string=\"}," +
                    "{\"name\":\"templateId\",\"value\":\"string|Array=\"}," +
                    "{\"name\":\"reportType\",\"value\":\"string=\"}," +
                    "{\"name\":\"cb\",\"value\":\"string=\"}" +
                    "]," +
                    "\"path\":\"/getFormId\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getFormId\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function getFormId (
        skipSubscribeAuthorize: boolean=,
        subscribeId: string=,
        templateId: string|Array=,
        reportType: string=,
        cb: string=
);*/
