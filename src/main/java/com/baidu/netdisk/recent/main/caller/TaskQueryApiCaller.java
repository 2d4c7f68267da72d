/*
 * Static wrappers that pass task-query tip operations to a TaskQueryApiGen implementation fetched
 * from the CommunicationManager proxy each time. These operations attach the tip to a view, toggle
 * it, show it and initialise it. Every method returns void and does nothing when no implementation
 * is available, so callers get no sign that nothing was attached or shown.
 */
package com.baidu.netdisk.recent.main.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class TaskQueryApiCaller {
    public static void attachView(ViewGroup root) {
        TaskQueryApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.attachView(root);
        }
    }

    /**
     * Takes a boxed Boolean that is passed on without unboxing, so a null value is not turned into
     * an exception here.
     */
    public static void setShowTaskQueryTip(Boolean isShow) {
        TaskQueryApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.setShowTaskQueryTip(isShow);
        }
    }

    public static void showTaskQueryTip(FileManagerBroadcastBean msg) {
        TaskQueryApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.showTaskQueryTip(msg);
        }
    }

    public static void initTaskQueryTip() {
        TaskQueryApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.initTaskQueryTip();
        }
    }
}
