/*
 * Describes the ai.advancedGeneralIdentify call as a JSON string sent to the shared /aiRequest
 * path. It takes four arguments: service, api and two nested maps.
 */
package com.baidu.pyramid;

/**
 * AdvancedGeneralIdentifyRoute route define
 **/
public class AdvancedGeneralIdentifyRoute {
    /**
     * stringMap and fileMap take an object value, a type map, instead of a type string. stringMap
     * declares one string_key field and fileMap one image field, both typed string. The braces
     * nest three deep inside each of these entries, so a missing closer would make the whole
     * string invalid JSON.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"service\",\"value\":\"string\"}," +
                    "{\"name\":\"api\",\"value\":\"string\"}," +
                    "{" +
                        "\"name\":\"stringMap\"," +
                        "\"value\":{" +
                            "\"type\":{" +
                                "\"string_key\":\"string\"" +
                            "}" +
                        "}" +
                    "}," +
                    "{" +
                        "\"name\":\"fileMap\"," +
                        "\"value\":{" +
                            "\"type\":{" +
                                "\"image\":\"string\"" +
                            "}" +
                        "}" +
                    "}" +
                "]," +
            "\"path\":\"/aiRequest\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"ai.advancedGeneralIdentify\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
