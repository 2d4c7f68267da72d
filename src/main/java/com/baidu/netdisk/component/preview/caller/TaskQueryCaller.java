/*
 * Passes task-query tip actions to a TaskQueryApiGen proxy fetched on each call. The actions are
 * attaching a container view, setting whether the tip shows, showing it for a broadcast bean, and
 * initialising it. Every method is void and does nothing when the proxy is null.
 */
package com.baidu.netdisk.component.preview.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class TaskQueryCaller {

    public static void attachView(ViewGroup container) {
        TaskQueryApiGen api = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (api != null) {
            api.attachView(container);
        }
    }

    /**
     * Takes a boxed Boolean, so null can reach the provider unchanged alongside true and false.
     */
    public static void setShowTaskQueryTip(Boolean state) {
        TaskQueryApiGen api = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (api != null) {
            api.setShowTaskQueryTip(state);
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
