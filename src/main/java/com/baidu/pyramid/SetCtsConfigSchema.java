/*
 * JSON constant for setCtsConfig under /debug/setCtsConfig, taking loadCts and cb, both typed
 * string, with url invoke.
 */
package com.baidu.pyramid;

public class SetCtsConfigSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"loadCts\",\"value\":\"string\"}," +
            "{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/debug/setCtsConfig\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"setCtsConfig\"," +
            "\"invoke\":\"swan.method.url\"}";



}
