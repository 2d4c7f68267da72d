/*
 * JSON constant for replaceSwanCore under the /debug path, taking url and cb as string and
 * dispatched through the Android jsbridge.
 */
package com.baidu.pyramid;

public class ReplaceSwanCoreSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"url\",\"value\":\"string\"}," +
            "{\"name\":\"cb\",\"value\":\"string\"}],\"path\":\"/debug/replaceSwanCore\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"replaceSwanCore\"," +
            "\"invoke\":\"swan.method.url\"}";




}
