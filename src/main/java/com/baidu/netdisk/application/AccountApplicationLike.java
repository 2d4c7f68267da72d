package com.baidu.netdisk.application;

import android.content.Context;

import com.baidu.netdisk.account.service.AccountComponentService;
import com.baidu.netdisk.component.base.applicationlike.IApplicationLike;
import com.baidu.netdisk.component.base.service.ComponentServiceRegistry;

/**
 * Lifecycle hook for the account module. It keeps the context it is attached with, which the
 * module's static helpers read through getContext(), and adds the module's part of the app's
 * service once the app has started up.
 */
public class AccountApplicationLike implements IApplicationLike {

    private static Context sContext;

    /**
     * Null until the application has attached its modules.
     */
    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onAttachContext(Context context) {
        sContext = context;
    }

    @Override
    public void onPostSyncInit(Context context) {
        ComponentServiceRegistry.getInstance().addService(new AccountComponentService());
    }
}
