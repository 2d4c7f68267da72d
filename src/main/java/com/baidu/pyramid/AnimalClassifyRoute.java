/*
 * Describes the ai.animalClassify call for the shared /aiRequest path, with the same four
 * arguments as the other /aiRequest routes.
 */
package com.baidu.pyramid;

/**
 * AnimalClassifyRoute route define
 **/
public class AnimalClassifyRoute {
    /**
     * Beyond advancedGeneralIdentify's stringMap, this map adds top_num typed number=, the only
     * number type in it; fileMap still declares one image string.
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
            "\"name\":\"ai.animalClassify\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
