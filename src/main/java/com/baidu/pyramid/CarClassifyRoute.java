/*
 * Describes the ai.carClassify call for the shared /aiRequest path.
 */
package com.baidu.pyramid;

/**
 * CarClassifyRoute route define
 **/
public class CarClassifyRoute {
    /**
     * Its args text is the same, character for character, as AnimalClassifyRoute's, with top_num
     * as number= beside string_key. Only the name entry tells the two routes apart.
     */
    public static final String lkp = "{" +
            "\"args\":[" +
                    "{\"name\":\"service\",\"value\":\"string\"}," +
                    "{\"name\":\"api\",\"value\":\"string\"}," +
                    "{\"name\":\"stringMap\",\"value\":{\"type\":{\"string_key\":\"string\",\"top_num\":\"number=\"}}}," +
                    "{\"name\":\"fileMap\",\"value\":{\"type\":{\"image\":\"string\"}}}" +
                "]," +
            "\"path\":\"/aiRequest\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"ai.carClassify\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
