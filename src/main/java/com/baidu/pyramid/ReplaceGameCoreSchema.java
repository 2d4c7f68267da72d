/*
 * JSON constant for replaceGameCore under /debug/replaceGameCore. Both url and cb are typed
 * string=, unlike replaceSwanCore, where they are plain string.
 */
package com.baidu.pyramid;

public class ReplaceGameCoreSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"url\",\"value\":\"string=\"}," +
            "{\"name\":\"cb\",\"value\":\"string=\"}],\"path\":\"/debug/replaceGameCore\",\"method\":\"_naSwan" +
            ".Bdbox_android_jsbridge.dispatch\",\"authority\":\"swanAPI\",\"name\":\"replaceGameCore\"," +
            "\"invoke\":\"swan.method.url\"}";




}
