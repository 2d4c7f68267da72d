/*
 * Holds fixed endpoint strings and path fragments, and builds the advertising endpoint URL, whose
 * host a debug config value can override.
 */
package com.baidu.netdisk.base.network;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugSetConfig;

public final class NetworkUrls {
    private static final String ADX_URL = "https://storage.example/rest/2.0/pcs/adx";
    public static final String[] API_PATHS = {"/cfginvoke", "/getconfig", "/getlatestversion", "/phonecalls/", "/membership/", "/security/command", "/rest/2.0/dcs/", "/sbox", "/aipic/cardcatalog/"};
    public static final String HOME_PAGE_URL = "https://promo.storage.example/page/HomePage-YW54iXYf?channel=37";
    /**
     * The first %s goes directly before the host name, and five query values follow in order.
     */
    public static final String STATISTICS_URL_FORMAT = "%supdate.storage.example/statistics?clienttype=%s&devuid=%s&channel=%s&version=%s&isvip=%s";
    public static final String UPDATE_HOST = "update.storage.example";

    public static String getAdxUrl() {
        String domainName = DebugSetConfig.getInstance().getConfigValue("advertise_domain");
        if (!TextUtils.isEmpty(domainName)) {
            return ADX_URL.replace("https://", "http://").replace("storage.example", domainName.trim());
        }
        return ADX_URL;
    }
}
