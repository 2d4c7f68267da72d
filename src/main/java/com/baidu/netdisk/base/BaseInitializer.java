package com.baidu.netdisk.base;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.config.IAccountChecker;
import com.baidu.netdisk.config.SettingsManager;

/**
 * Opens the base components that belong to the current account; run at start and again after each
 * login or account change.
 */
public class BaseInitializer {

    public void init(Context context) {
        final String uid = AccountUtils.getInstance().getUid();
        // reset() drops the previous account's settings file; init then opens the new account's.
        SettingsManager.getInstance().reset();
        SettingsManager.getInstance().init(context.getApplicationContext(), uid, new IAccountChecker() {
            @Override
            public boolean isAccountValid() {
                // The settings stay valid while the account they were opened for is current.
                return TextUtils.equals(uid, AccountUtils.getInstance().getUid());
            }
        });
    }
}
