package com.baidu.netdisk.filelist.service.account.vip;

import com.baidu.netdisk.account.AccountUtils;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

/**
 * The signed-in account's membership as the file operations word their prompts: SVIP, VIP and
 * the name shown to the user. No answer from the account module counts as no membership.
 */
public final class AccountInfo {

    private AccountInfo() {
    }

    public static boolean isSvip() {
        return Boolean.TRUE.equals(AccountContext.isSVip());
    }

    public static boolean isVip() {
        return Boolean.TRUE.equals(AccountContext.isVip());
    }

    public static String getDisplayName() {
        return AccountUtils.getInstance().getDisplayName();
    }
}
