/*
 * Describes the system.queryScheme call as a JSON string with one argument.
 */
package com.baidu.pyramid;

/**
 * QuerySchemeRoute route define
 **/
public class QuerySchemeRoute {
    /**
     * pkg is a bare string. The authority is v16 and the path is /utils/queryScheme, though the
     * name sits under system.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"pkg\",\"value\":\"string\"}" +
                "]," +
            "\"path\":\"/utils/queryScheme\"," +
            "\"method\":\"Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"v16\"," +
            "\"name\":\"system.queryScheme\"," +
            "\"invoke\":\"method.bdboxURL\"" +
        "}";
}
