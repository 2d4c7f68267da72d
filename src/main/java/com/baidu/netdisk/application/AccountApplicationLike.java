package com.baidu.netdisk.application;

import android.content.Context;

import com.baidu.netdisk.component.base.applicationlike.IApplicationLike;

/**
 * Lifecycle hook for the account module. It keeps the context it is attached with, which the
 * module's static helpers read through getContext(); the other phases have nothing to do.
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
}
