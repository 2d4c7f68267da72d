/*
 * Forwards task-query tip calls to a TaskQueryApiGen looked up through CommunicationManager's
 * proxy on each call. Every method returns void and does nothing when the lookup yields null, so
 * callers cannot tell whether a call took effect.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class TaskQueryTipCaller {
    public static void attachView(ViewGroup view) {
        TaskQueryApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(TaskQueryApiGen.class);
        if (null != apGen) {
            apGen.attachView(view);
        }
    }

    /**
     * Takes a boxed Boolean and passes it on unchanged, so a null value reaches the provider as it
     * is.
     */
    public static void setShowTaskQueryTip(Boolean isShow) {
        TaskQueryApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(TaskQueryApiGen.class);
        if (null != apGen) {
            apGen.setShowTaskQueryTip(isShow);
        }
    }

    public static void showTaskQueryTip(FileManagerBroadcastBean bean) {
        TaskQueryApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(TaskQueryApiGen.class);
        if (null != apGen) {
            apGen.showTaskQueryTip(bean);
        }
    }

    public static void initTaskQueryTip() {
        TaskQueryApiGen apGen = CommunicationManager.getInstance().getProxy()
                .create(TaskQueryApiGen.class);
        if (null != apGen) {
            apGen.initTaskQueryTip();
        }
    }
}
