/*
 * Encodes, as one JSON string, the login bridge call, which calls the native method
 * _naSwan._naAccount.login at path /login with invoke mode swan.method.jsonString under the
 * swanAPI authority.
 */
package com.baidu.pyramid;

/**
 * Of its five arguments only cb has no trailing =, so it alone is required. force, invokeFrom,
 * timeout and __plugin__ are optional; force is a boolean and timeout is declared as a string.
 */
public class SwanLoginApi {

    // Descriptor of the swan API "login"
    public static final String lkp =
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"force\"," +
                    "\"value\":\"boolean=\"" +
                "}," +
                "{" +
                    "\"name\":\"invokeFrom\"," +
                    "\"value\":\"string=\"" + 
                "}," +
                "{" +
                    "\"name\":\"cb\"," +
                    "\"value\":\"string\"" +
                "}," +
                "{" +
                    "\"name\":\"timeout\"," +
                    "\"value\":\"string=\"" +
                "}," +
                "{" +
                    "\"name\":\"__plugin__\"," +
                    "\"value\":\"string=\"" +
                "}" +
            "]," +
            "\"path\":\"/login\"," +
            "\"method\":\"_naSwan._naAccount.login\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"login\"," +
            "\"invoke\":\"swan.method.jsonString\"" +
         "}";
}
