package com.baidu.netdisk.cloudfile.storage.diff;

import com.baidu.netdisk.base.utils.SettingKeys;
import com.baidu.netdisk.config.AppConfig;

/**
 * The state of the cloud-file diff that the services and screens read.
 */
public class CloudFileDiffState {

    /**
     * Whether a diff may run over mobile data: the user's mobile-data setting, on until turned off.
     */
    public static boolean isMobileNetworkAllowed() {
        return AppConfig.getInstance().getBoolean(SettingKeys.KEY_MOBILE_DATA_OPEN, true);
    }
}
