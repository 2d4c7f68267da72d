/*
 * Static wrappers that start the Singkil bind screen, build its start Intent, pick a dialog type
 * and show a dialog. Each looks up a Singkil provider API through the communication layer and
 * forwards its arguments. The type returned by whichDialogToShow can be passed to showDialog, and
 * each of these calls does its own lookup. When the provider is missing, the void methods do
 * nothing, getStartIntent returns null and whichDialogToShow returns -1.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

/**
 * Singkil 弹窗相关的静态方法，调用者直接调取这个类中的public 静态方法
 */
public final class SingkilDialogHelper {

    /**
     * 启动绑定 Singkil 的 Activity
     *
     * @param from 来源
     */
    public static void startBindSingkilActivity(Activity activity, int from, int action) {
        SingkilProviderGen singkilProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilProviderGen.class);
        if (singkilProviderGen != null) {
            // from and action reach the provider unchanged; with no provider, nothing starts and
            // no error is raised.
            singkilProviderGen.startBindSingkilActivity(activity,from,action);
        }
    }

    /**
     * 获取启动用的 Intent，接口不可用时返回 null
     */
    public static Intent getStartIntent(Context context, int fromFlag) {
        SingkilProviderGen singkilProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilProviderGen.class);
        if (singkilProviderGen != null) {
            return singkilProviderGen.getStartIntent(context,fromFlag);
        }
        // A null Intent must be checked before an activity is started with it.
        return null;
    }

    /**
     * 获取应展示的dialog类型
     *
     * @return dialog的类型，接口不可用时返回 -1
     */
    public static int whichDialogToShow() {
        SingkilProviderGen singkilProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilProviderGen.class);
        if (singkilProviderGen != null) {
            return singkilProviderGen.whichDialogToShow();
        }
        // If the provider is missing, the -1 returned here, passed on to showDialog, is simply
        // dropped as long as the provider is still missing.
        return -1;
    }

    /**
     * 根据dialogType来展示相应的dialog
     *
     * @param dialogType 展示的dialog的种类
     * @param callback   dialog回调
     */
    public static void showDialog(int dialogType, ITaskStateCallback callback) {
        SingkilProviderGen singkilProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilProviderGen.class);
        // Without a provider the callback is never invoked, so code that waits on it before
        // continuing gets no signal.
        if (singkilProviderGen != null) {
            singkilProviderGen.showDialog(dialogType,callback);
        }
    }

    /**
     * 根据dialogType来展示相应的dialog
     *
     * @param dialogType 展示的dialog的种类
     */
    public static void showDialog(int dialogType) {
        SingkilProviderGen singkilProviderGen = CommunicationManager.getInstance().getApiFactory().create
                (SingkilProviderGen.class);
        if (singkilProviderGen != null) {
            singkilProviderGen.showDialog(dialogType);
        }
    }

}
