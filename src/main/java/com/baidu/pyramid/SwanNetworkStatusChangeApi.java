/*
 * Encodes, as one JSON string, the onNetworkStatusChange bridge call: one required cb, path
 * /networkStatusChange, sent to _naSwan._naNetwork.networkStatusChange with invoke mode
 * swan.method.jsonString.
 */
package com.baidu.pyramid;

public class SwanNetworkStatusChangeApi {

    // Descriptor of the swan API "onNetworkStatusChange"
    public static final String lkp =
    "{" +
        "\"args\":[" +
            "{" +
                "\"name\":\"cb\"," +
                "\"value\":\"string\"" +
            "}" +
        "]," +
        "\"path\":\"/networkStatusChange\"," +
        "\"method\":\"_naSwan._naNetwork.networkStatusChange\"," +
        "\"authority\":\"swanAPI\"," +
        "\"name\":\"onNetworkStatusChange\"," +
        "\"invoke\":\"swan.method.jsonString\"" +
     "}";
}
