/*
 * Opens Singkil dialogs and screens through the provider named in @Caller. The int
 * from/requestFrom arguments carry codes such as those in SingkilConstantApiGen.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

/**
 * 大圣卡相关入口类
 */
@Caller(value = "com.baidu.netdisk.dashengcard.component.provider.SingkilProvider")
public interface SingkilProviderGen {
    void showDialog(int from);

    /**
     * Same as showDialog(int), plus an ITaskStateCallback for task state.
     */
    void showDialog(int from, ITaskStateCallback callback);

    int whichDialogToShow();

    void startBindSingkilActivity(Activity activity, int requestCode, int requestFrom);

    /**
     * Returns an Intent built from the Context and requestFrom, for the caller to use.
     */
    Intent getStartIntent(Context context, int requestFrom);
}
