/*
 * Describes the addFavor call as a JSON string with four arguments and the path /addFavor.
 */
package com.baidu.pyramid;

/**
 * AddFavorRoute route define
 **/
public class AddFavorRoute {
    /**
     * appid and cb have bare types, while isFavorButton and slaveId end in '='. The entries are
     * comma-separated, so removing one entry also means removing the comma that joins it.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"isFavorButton\",\"value\":\"boolean=\"}," +
                    "{\"name\":\"appid\",\"value\":\"string\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}," +
                    "{\"name\":\"slaveId\",\"value\":\"string=\"}" +
                "]," +
            "\"path\":\"/addFavor\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"addFavor\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
