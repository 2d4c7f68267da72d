/*
 * Encodes, as one JSON string, the openTabopt bridge call, which uses the feed authority rather
 * than swanAPI. It is sent to /tabopt through the Bdbox_android_jsbridge.dispatch method with
 * invoke mode swan.method.url.
 */
package com.baidu.pyramid;

/**
 * All six arguments end in = and are optional. tabinfo is an object, while upgrade, action,
 * tab_id, tabindex and tabselected are strings, so index and selection values pass as text.
 */
public class SwanOpenTabOptApi {

    // Descriptor of the feed API "openTabopt"
    public static final String lkp = 
    "{" +
        "\"args\":[" +
            "{" +
                "\"name\":\"upgrade\"," +
                "\"value\":\"string=\"" +
            "}," +
            "{" +
                "\"name\":\"action\"," +
                "\"value\":\"string=\"" +
            "}," +
            "{" +
                "\"name\":\"tab_id\"," +
                "\"value\":\"string=\"" +
            "}," +
            "{" +
                "\"name\":\"tabinfo\"," +
                "\"value\":\"object=\"" +
            "}," +
            "{" +
                "\"name\":\"tabindex\"," +
                "\"value\":\"string=\"" +
            "}," +
            "{" +
                "\"name\":\"tabselected\"," +
                "\"value\":\"string=\"" +
            "}" +
        "]," +
        "\"path\":\"/tabopt\"," +
        "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
        "\"authority\":\"feed\"," +
        "\"name\":\"openTabopt\"," +
        "\"invoke\":\"swan.method.url\"" +
    "}";
}
