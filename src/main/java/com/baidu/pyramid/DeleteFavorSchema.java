/*
 * Describes removing a favorite by app id, with an optional flag and an optional slaveId.
 */
package com.baidu.pyramid;

public class DeleteFavorSchema {
    /**
     * Arguments are not grouped by whether they are optional: isFavorButton is optional and comes
     * first, and slaveId is optional but follows the required cb. The marker on each entry, not
     * its position, shows whether it is required.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"isFavorButton\",\"value\":\"boolean=\"}," +
                    "{\"name\":\"appid\",\"value\":\"string\"}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}," +
                    "{\"name\":\"slaveId\",\"value\":\"string=\"}" +
                    "]," +
                    "\"path\":\"/deleteFavor\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"deleteFavor\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function deleteFavor (
        isFavorButton: boolean=,
        appid: string,
        cb: string,
        slaveId: string=
        );*/
