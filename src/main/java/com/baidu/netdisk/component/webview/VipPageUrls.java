/*
 * Supplies the web page addresses for VIP purchase, identity, assets and records. The two getters
 * read the pan_domain debug setting on every call. When it is set, they rewrite their fixed
 * production address to use plain http and the configured host. All other addresses are fixed
 * constants.
 */
package com.baidu.netdisk.component.webview;

import com.baidu.netdisk.kernel.log.DebugSetConfig;

/**
 * 
 * VIP页面Urls.
 *
 */
public class VipPageUrls {

    /**
     * 正式环境 VIP H5服务页面的入口.
     */
    public static final String H5_BUY_URL = "https://pan.baidu.com/wap/vip/h5buy";

    /**
     * 获取线上或RD环境VIP H5服务的入口.
     */
    public static String getH5BuyUrl() {
        // A null or empty setting keeps the production address unchanged. Otherwise the https
        // scheme becomes http and the production host is replaced by the trimmed setting. For
        // example, a setting of " host:8080 " keeps the same path but points it at host:8080.
        String domain = DebugSetConfig.getInstance().getConfigValue("pan_domain");
        if (domain == null || "".equals(domain)) {
            return H5_BUY_URL;
        } else {
            return H5_BUY_URL.replace("https://", "http://").replace("pan.baidu.com", domain.trim());
        }
    }

    private static final String BUY_URL = "https://pan.baidu.com/wap/vip/buy";

    /**
     * 获取线上或RD环境VIP购买的入口.
     */
    public static String getBuyUrl() {
        // Same substitution rule as getH5BuyUrl, applied to the buy page path.
        String domain = DebugSetConfig.getInstance().getConfigValue("pan_domain");
        if (domain == null || "".equals(domain)) {
            return BUY_URL;
        } else {
            return BUY_URL.replace("https://", "http://").replace("pan.baidu.com", domain.trim());
        }
    }

    /**
     * 身份验证页面入口.
     */
    public static final String IDENTITY_URL = "https://pan.baidu.com/wap/vip/identity";

    /**
     * 资产页面入口.
     */
    private static final String ASSETS_URL = "https://pan.baidu.com/wap/vip/assets";

    /**
     * 升级记录.
     */
    public static final String UPGRADE_RECORD_URL = "https://pan.baidu.com/wap/vip/upgrade/record";

    /**
     * 企业版购买记录.
     */
    public static final String BUY_RECORDS_URL = "https://pan.baidu.com/wap/vip/workspace/buyRecords";

    /**
     * 企业版资产页面.
     */
    public static final String WORKSPACE_ASSETS_URL = "https://pan.baidu.com/wap/vip/workspace/assets";
}
