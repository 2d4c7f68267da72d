/*
 * On login, marks the safe box and card package as locked in AppConfig4, clears the cached
 * second-password info and queries the second-password status again. Logout does nothing.
 */
package com.baidu.netdisk.secondpwd;

import android.content.Context;

import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;

public class AccountChangeListener extends AbstractAccountChangeBroadcastReceiver {

    /**
     * 登录后，需要清一下cache
     */
    @Override
    protected void onLogin(Context context) {
        Context applicationContext = BaseApplication.getContext();
        // Without an application context, nothing is reset or requested.
        if (applicationContext == null) {
            return;
        }

        AppConfig4.getInstance().putBoolean("safe_box_lock", true);
        AppConfig4.getInstance().putBoolean("card_package_lock", true);
        AppConfig4.getInstance().commit();

        SecondPwdInfoCatchHelper secondPwdInfoCatchHelper = new SecondPwdInfoCatchHelper();
        secondPwdInfoCatchHelper.clearCache();
        // 请求一下状态
        SafeBoxApiHelper.querySecondPwdInfo(new BindStatusCallback(context, null));
    }

    @Override
    protected void onLogout(Context context) {

    }
}
