/*
 * Describes the scheme.command call as a JSON string with six arguments.
 */
package com.baidu.pyramid;

/**
 * SchemeCommandRoute route define
 **/
public class SchemeCommandRoute {
    /**
     * It has no path or authority key, only args, method, name and invoke. intent and mode are
     * bare, while class, min_v, ubc and dyna_url_key end in '='.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"intent\",\"value\":\"string\"}," +
                    "{\"name\":\"class\",\"value\":\"string=\"}," +
                    "{\"name\":\"min_v\",\"value\":\"string=\"}," +
                    "{\"name\":\"mode\",\"value\":\"string\"}," +
                    "{\"name\":\"ubc\",\"value\":\"string=\"}," +
                    "{\"name\":\"dyna_url_key\",\"value\":\"string=\"}" +
                "]," +
            "\"method\":\"Bdbox_android_utils.command\"," +
            "\"name\":\"scheme.command\"," +
            "\"invoke\":\"method.args-json\"" +
        "}";
}
