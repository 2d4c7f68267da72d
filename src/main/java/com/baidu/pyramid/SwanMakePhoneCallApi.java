/*
 * Encodes, as one JSON string, the makePhoneCall bridge call: a single required string
 * phoneNumber, path /makePhoneCall, sent to _naSwan._naSystem.makePhoneCall with invoke mode
 * swan.method.jsonString.
 */
package com.baidu.pyramid;

public class SwanMakePhoneCallApi {

    // Descriptor of the swan API "makePhoneCall"
    public static final String lkp =
    "{" +
        "\"args\":[" +
            "{" +
                "\"name\":\"phoneNumber\"," +
                "\"value\":\"string\"" +
            "}" +
        "]," +
        "\"path\":\"/makePhoneCall\"," +
        "\"method\":\"_naSwan._naSystem.makePhoneCall\"," +
        "\"authority\":\"swanAPI\"," +
        "\"name\":\"makePhoneCall\"," +
        "\"invoke\":\"swan.method.jsonString\"" +
    "}";
}
