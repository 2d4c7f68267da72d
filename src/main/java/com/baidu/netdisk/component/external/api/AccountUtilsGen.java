package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.baidunetdiskmodules_login_externalapi.OpenBdussCallback;
import com.baidu.netdisk.baidunetdiskmodules_login_externalapi.TplStokenCallback;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.List;

/**
 * The account module's facade as UserInfoProvider calls it; the proxy hands each call to the
 * provider's method of the same name.
 */
@Caller("com.baidu.netdisk.account.external.AccountUtils")
public interface AccountUtilsGen {
    void startLoginActivity();

    String getBduss();

    String getUid();

    boolean isLogin();

    String getUserName();

    void logout();

    void getStoken(TplStokenCallback callback);

    String getPToken();

    int getVipLevel();

    int getGrowthLevel();

    long getVipEndTime();

    long workPackageEndTime();

    boolean isSvipOverdueUser();

    String getDisplayName();

    String getCloudAvatarURL();

    boolean isThirdAccount();

    boolean isAnonymous();

    void addAccountChangeCallback(AccountChangeCallback callback);

    void removeAccountChangeCallback(AccountChangeCallback callback);

    void getOpenBduss(String applicationId, List<String> privilege, OpenBdussCallback callback);

    String getCloudUK();
}
