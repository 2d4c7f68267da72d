/*
 * Encodes, as one JSON string, the loadSubPackage bridge call: required string arguments root and
 * cb, path /preloadSubPackage, and the native method _naSwan._naBasic.loadSubPackage with invoke
 * mode swan.method.jsonString.
 */
package com.baidu.pyramid;

/**
 * The path says preloadSubPackage while the name says loadSubPackage, so search for either when
 * tracing this call.
 */
public class SwanLoadSubPackageApi {

    // Descriptor of the swan API "loadSubPackage"
    public static final String lkp =
        "{" +
            "\"args\":[" +
                "{" +
                    "\"name\":\"root\"," +
                    "\"value\":\"string\"" +
                "}," +
                "{" +
                    "\"name\":\"cb\"," +
                     "\"value\":\"string\"" +
                "}" +
            "]," +
            "\"path\":\"/preloadSubPackage\"," +
            "\"method\":\"_naSwan._naBasic.loadSubPackage\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"loadSubPackage\"," +
            "\"invoke\":\"swan.method.jsonString\"" +
        "}";
}
