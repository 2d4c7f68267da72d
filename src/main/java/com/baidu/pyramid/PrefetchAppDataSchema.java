/*
 * JSON constant for prefetchAppData with four string args (schema, scene, state and appKey), none
 * with a trailing =, routed through the Android jsbridge dispatch with url invoke.
 */
package com.baidu.pyramid;

public class PrefetchAppDataSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"schema\",\"value\":\"string\"}," +
            "{\"name\":\"scene\",\"value\":\"string\"},{\"name\":\"state\",\"value\":\"string\"}," +
            "{\"name\":\"appKey\",\"value\":\"string\"}],\"path\":\"/prefetchAppData\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"prefetchAppData\"," +
            "\"invoke\":\"swan.method.url\"}";




}
