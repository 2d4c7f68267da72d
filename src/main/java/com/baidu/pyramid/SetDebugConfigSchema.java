/*
 * JSON constant for setDebugConfig under the /debug path, whose single config argument is typed
 * object.
 */
package com.baidu.pyramid;

public class SetDebugConfigSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"config\",\"value\":\"object\"}]," +
            "\"path\":\"/debug/setDebugConfig\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\",\"authority" +
            "\":\"swanAPI\",\"name\":\"setDebugConfig\",\"invoke\":\"swan.method.url\"}";




}
