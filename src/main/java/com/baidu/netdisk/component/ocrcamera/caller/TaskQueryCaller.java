/*
 * Forwards task-query tip setup and display to a TaskQueryApiGen implementation, fetched from the
 * CommunicationManager proxy on each call. Every method is void and does nothing when no
 * implementation is available.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class TaskQueryCaller {

    public static void attachView(ViewGroup parent) {
        TaskQueryApiGen api = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (api != null) {
            api.attachView(parent);
        }
    }

    /**
     * Takes a boxed Boolean, so null can be passed. Nothing here unboxes it, which leaves handling
     * of null to the implementation.
     */
    public static void setShowTaskQueryTip(Boolean show) {
        TaskQueryApiGen api = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (api != null) {
            api.setShowTaskQueryTip(show);
        }
    }

    public static void showTaskQueryTip(FileManagerBroadcastBean bean) {
        TaskQueryApiGen api = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (api != null) {
            api.showTaskQueryTip(bean);
        }
    }

    public static void initTaskQueryTip() {
        TaskQueryApiGen api = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (api != null) {
            api.initTaskQueryTip();
        }
    }
}
