package com.baidu.netdisk.filelist.business.vip.info;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * Names of the member products, as the account module gives them.
 */
public class VipInfoHelper {

    /**
     * The name of the super member product (SVIP).
     */
    public static String getVipName() {
        return AccountContext.productSVipName();
    }
}
