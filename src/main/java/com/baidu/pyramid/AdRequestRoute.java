/*
 * Describes the adRequest bridge call as one JSON object string: an ordered list of nine named
 * arguments with type strings, then its path, dispatch method, authority and invoke style.
 */
package com.baidu.pyramid;

/**
 * AdRequestRoute route define
 **/
public class AdRequestRoute {
    /**
     * Built only from literals, so javac folds this into one compile-time constant and inlines it
     * where it is read. url and cb carry bare types, while the other seven end in '='.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"url\",\"value\":\"string\"}," +
                    "{\"name\":\"extParams\",\"value\":\"object=\"}," +
                    "{\"name\":\"data\",\"value\":\"string|object=\"}," +
                    "{\"name\":\"header\",\"value\":\"object=\"}," +
                    "{\"name\":\"method\",\"value\":\"string=\"}," +
                    "{\"name\":\"dataType\",\"value\":\"string=\"}," +
                    "{\"name\":\"responseType\",\"value\":\"string=\"}," +
                    "{\"name\":\"ping\",\"value\":\"boolean=\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                "]," +
            "\"path\":\"/adRequest\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"adRequest\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
