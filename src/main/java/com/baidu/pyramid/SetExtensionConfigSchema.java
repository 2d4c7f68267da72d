/*
 * JSON constant for setExtensionConfig under /debug/setExtensionConfig, with one useExtension
 * argument typed string.
 */
package com.baidu.pyramid;

public class SetExtensionConfigSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"useExtension\",\"value\":\"string\"}]," +
            "\"path\":\"/debug/setExtensionConfig\",\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\",\"name\":\"setExtensionConfig\",\"invoke\":\"swan.method.url\"}";




}
