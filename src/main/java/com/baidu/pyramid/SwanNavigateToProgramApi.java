/*
 * Encodes, as one JSON string, the navigateToSmartProgram bridge call, sent to /navigateToProgram
 * through the Bdbox_android_jsbridge.dispatch method with invoke mode swan.method.url under the
 * swanAPI authority.
 */
package com.baidu.pyramid;

/**
 * appKey and cb are required; ubc, path, from and extraData are optional, and ubc and extraData
 * are typed Object. The top-level path key of the descriptor is separate from the argument named
 * path inside args.
 */
public class SwanNavigateToProgramApi {

    // Descriptor of the swan API "navigateToSmartProgram"
    public static final String lkp = 
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"appKey\"," +
                    "\"value\":\"string\"" +
                "}," +
                "{" +
                    "\"name\":\"cb\"," +
                    "\"value\":\"string\"" +
                "}," +
                "{" +
                    "\"name\":\"ubc\"," +
                    "\"value\":\"Object=\"" +
                "}," +
                "{" +
                    "\"name\":\"path\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"from\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"extraData\"," +
                    "\"value\":\"Object=\"" +
                "}" +
            "]," +
            "\"path\":\"/navigateToProgram\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"navigateToSmartProgram\"," +
            "\"invoke\":\"swan.method.url\"" +
        "}";
}
