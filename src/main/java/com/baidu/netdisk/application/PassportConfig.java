/*
 * Resolves passport settings: it builds the real-name certification URL from the passport tpl and
 * a caller URL, and picks the domain, app ID and key. Values set in DebugSetConfig are preferred;
 * otherwise it falls back to the online domain or the AccountUtils defaults.
 */
package com.baidu.netdisk.application;

import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.PassportUtils;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.sapi2.utils.enums.Domain;

public class PassportConfig {
    private static final String QA_ENV_NAME = "qa_passport";
    private static final String RD_ENV_NAME = "rd_passport";

    // 获取实名认证URL
    public static String getRealNameCertificationUrl( final String url) {
        // The tpl and url are joined directly, giving "...&tpl=<tpl>&u=<url>".
        String realNamePassportUrl = "https://wappass.baidu.com/passport/realnamewidget?"
                + "adapter=3&tpl="+ PassportUtils.getPassportTpl()+"&u=" + url;

        KernelLog.d("ServerURL", " RNC DBG getRealNameCertificationUrl:" + realNamePassportUrl);

        return realNamePassportUrl;
    }
    /**
     * 获取当前passport的访问domain
     */
    public static Domain getPassportDomain() {
        String envType = DebugSetConfig.getInstance().getConfigValue(
                "env_type");
        // A missing or empty env_type means online; only qa_passport selects QA, and any other
        // value is online.
        if (TextUtils.isEmpty(envType)) {
            return Domain.DOMAIN_ONLINE;
        }
        if (QA_ENV_NAME.equals(envType)) {
            return Domain.DOMAIN_QA;
        }
        return Domain.DOMAIN_ONLINE;
    }

    /**
     * 获取passport的AppID
     */
    public static String getPassportAppId() {
        String appId = DebugSetConfig.getInstance().getConfigValue(
                "passport_appid");
        // A non-null, non-empty override wins and is trimmed; otherwise the AccountUtils default
        // is used.
        if (appId != null && !"".equals(appId)) {
            return appId.trim();
        }
        return AccountUtils.getDefaultPassportAppId();
    }

    /**
     * 获取passport的key
     */
    public static String getPassportKey() {
        String key = DebugSetConfig.getInstance().getConfigValue(
                "passport_key");
        // The key follows the same override-then-default rule as the app ID.
        if (key != null && !"".equals(key)) {
            return key.trim();
        }
        return AccountUtils.getDefaultPassportKey();
    }

}
