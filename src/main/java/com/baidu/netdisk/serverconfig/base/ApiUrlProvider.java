/*
 * Returns the fixed https API root unless the getconfig_domain debug value is set.
 */
package com.baidu.netdisk.serverconfig.base;

import com.baidu.netdisk.kernel.log.DebugSetConfig;

public class ApiUrlProvider {

    /**
     * 获取API的根路径
     */
    public static String getApiUrl() {
        String domain = DebugSetConfig.getInstance().getConfigValue("getconfig_domain");
        if (domain == null || "".equals(domain)) {
            return "https://service.example/api/";
        }
        // With a configured domain the scheme becomes http and the host is replaced by the trimmed
        // value; for example "staging " yields host "staging".
        return "https://service.example/api/".replace("https://", "http://").replace("service.example", domain.trim());
    }
}
