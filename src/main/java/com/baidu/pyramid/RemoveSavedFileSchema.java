/*
 * JSON constant for removeSavedFile at /file/removeSavedFile, taking a single filePath string and
 * invoked in url style.
 */
package com.baidu.pyramid;

public class RemoveSavedFileSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"filePath\",\"value\":\"string\"}]," +
            "\"path\":\"/file/removeSavedFile\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\",\"name\":\"removeSavedFile\",\"invoke\":\"swan.method.url\"}";




}
