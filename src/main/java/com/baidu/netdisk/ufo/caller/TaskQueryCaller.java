/*
 * Static forwarders for the task-query tip. Each call asks the CommunicationManager proxy to
 * create a TaskQueryApiGen and, if one comes back, passes its argument on; otherwise the call does
 * nothing. No state is kept here, so the order of attachView, initTaskQueryTip and the show calls
 * is left to the implementation.
 */
package com.baidu.netdisk.ufo.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class TaskQueryCaller {

    public static void attachView(ViewGroup viewGroup) {
        TaskQueryApiGen taskQueryApiGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (null != taskQueryApiGen) {
            taskQueryApiGen.attachView(viewGroup);
        }
    }

    /**
     * Takes a boxed Boolean, so null is forwarded as is rather than unboxed here.
     */
    public static void setShowTaskQueryTip(Boolean isShow) {
        TaskQueryApiGen taskQueryApiGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (null != taskQueryApiGen) {
            taskQueryApiGen.setShowTaskQueryTip(isShow);
        }
    }

    public static void showTaskQueryTip(FileManagerBroadcastBean taskBean) {
        TaskQueryApiGen taskQueryApiGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (null != taskQueryApiGen) {
            taskQueryApiGen.showTaskQueryTip(taskBean);
        }
    }

    public static void initTaskQueryTip() {
        TaskQueryApiGen taskQueryApiGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (null != taskQueryApiGen) {
            taskQueryApiGen.initTaskQueryTip();
        }
    }
}
