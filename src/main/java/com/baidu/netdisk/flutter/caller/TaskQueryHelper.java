/*
 * Drives the task-query tip in a file view by forwarding each call to a TaskQueryApiGen
 * implementation from the CommunicationManager proxy. When no implementation is available, the
 * call does nothing. The helper keeps no state of its own. The container given to attachView and
 * the flag given to setShowTaskQueryTip live only in the implementation, which also decides any
 * order the calls need.
 */
package com.baidu.netdisk.flutter.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class TaskQueryHelper {


    public static void attachView(ViewGroup fileViewContainer) {
        TaskQueryApiGen apiGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (apiGen != null) {
            apiGen.attachView(fileViewContainer);
        }
    }





    /**
     * show is a boxed Boolean passed as-is, so a null reaches the implementation unchanged.
     */
    public static void setShowTaskQueryTip(Boolean show) {
        TaskQueryApiGen apiGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (apiGen != null) {
            apiGen.setShowTaskQueryTip(show);
        }
    }

    public static void showTaskQueryTip(FileManagerBroadcastBean bean) {
        TaskQueryApiGen apiGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (apiGen != null) {
            apiGen.showTaskQueryTip(bean);
        }
    }

    public static void initTaskQueryTip() {
        TaskQueryApiGen apiGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (apiGen != null) {
            apiGen.initTaskQueryTip();
        }
    }

}
