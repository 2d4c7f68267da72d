/*
 * Resolves the passport template name, letting a debug config value override the AccountUtils
 * default.
 */
package com.baidu.netdisk.account;

import com.baidu.netdisk.kernel.log.DebugSetConfig;

public class PassportUtils {

    /**
     * 调试设置，可以采用替换模板值是否正确
     * */
    public static String getPassportTpl() {
        String passportTpl = DebugSetConfig.getInstance().getConfigValue("passport_tpl");
        // A null or empty override falls back to the default; a non-empty value is trimmed before
        // it is returned.
        if (passportTpl != null && !"".equals(passportTpl)) {
            return passportTpl.trim();
        }
        return AccountUtils.getDefaultPassportTpl();
    }

    /**
     * Skips the debug override and always returns the AccountUtils default.
     */
    public static String getDefaultPassportTpl () {
        return AccountUtils.getDefaultPassportTpl();
    }
}
