/*
 * Describes a package download call that takes a required Array of app keys.
 */
package com.baidu.pyramid;

public class DownloadPackagesSchema {
    /**
     * This entry declares no cb argument at all, and appType and netconf are optional strings.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"appKeys\",\"value\":\"Array\"}," +
                    "{\"name\":\"appType\",\"value\":\"string=\"}," +
                    "{\"name\":\"netconf\",\"value\":\"string=\"}" +
                    "]," +
                    "\"path\":\"/downloadPackages\"," +
            "\"method\":\"_naSwan.Bdbox_android_jsbridge.dispatch\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"downloadPackages\"," +
            "\"invoke\":\"swan.method.url\"}";
}

/*function downloadPackages (
        appKeys: Array,
        appType: string=,
        netconf: string=
        );*/
