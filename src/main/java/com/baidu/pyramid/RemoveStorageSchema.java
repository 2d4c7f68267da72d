/*
 * JSON constant for removeStorage taking one key string and calling _naStorage.removeStorage with
 * jsonString invoke.
 */
package com.baidu.pyramid;

public class RemoveStorageSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"key\",\"value\":\"string\"}]," +
            "\"path\":\"/removeStorage\",\"method\":\"_naSwan._naStorage.removeStorage\",\"authority\":\"swanAPI\"" +
            ",\"name\":\"removeStorage\",\"invoke\":\"swan.method.jsonString\"}";




}
