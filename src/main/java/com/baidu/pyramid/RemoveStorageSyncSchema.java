/*
 * Same single key argument as removeStorage, but bound to the path and native method
 * removeStorageSync.
 */
package com.baidu.pyramid;

public class RemoveStorageSyncSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"key\",\"value\":\"string\"}]," +
            "\"path\":\"/removeStorageSync\",\"method\":\"_naSwan._naStorage.removeStorageSync\",\"authority\":" +
            "\"swanAPI\",\"name\":\"removeStorageSync\",\"invoke\":\"swan.method.jsonString\"}";




}
