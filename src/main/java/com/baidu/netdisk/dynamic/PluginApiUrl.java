/*
 * Returns the fixed HTTPS base address unless the debug setting dynamic_plugin_domain is
 * non-empty. In that case its trimmed value replaces the host and the scheme becomes plain HTTP.
 */
package com.baidu.netdisk.dynamic;

import com.baidu.netdisk.kernel.log.DebugSetConfig;

public class PluginApiUrl {
    public static String getPluginApiUrl() {
        String urlDomain = DebugSetConfig.getInstance().getConfigValue("dynamic_plugin_domain");
        String baseUrl = "https://cloud.example/api/";
        String baseDomain = "cloud.example";
        if (urlDomain != null && !"".equals(urlDomain)) {
            return baseUrl.replace("https://", "http://").replace(baseDomain, urlDomain.trim());
        }
        return baseUrl;
    }
}
