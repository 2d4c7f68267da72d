/*
 * Static forwarders from view code to a TaskQueryApiGen obtained from the CommunicationManager
 * proxy on every call; each method returns void and does nothing when the proxy yields no api.
 */
package com.baidu.netdisk.preview.component.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class TaskQueryCaller {
    public static void attachView(ViewGroup view) {
        TaskQueryApiGen api = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if(api == null) {
            return;
        }
        api.attachView(view);
    }

    /**
     * Takes a boxed Boolean, so null can be passed and reaches the api unchanged; this wrapper
     * never unboxes it.
     */
    public static void setShowTaskQueryTip(Boolean setShow) {
        TaskQueryApiGen api = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if(api == null) {
            return;
        }
        api.setShowTaskQueryTip(setShow);
    }

    public static void showTaskQueryTip(FileManagerBroadcastBean bean) {
        TaskQueryApiGen api = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if(api == null) {
            return;
        }
        api.showTaskQueryTip(bean);
    }

    /**
     * No ordering with attachView or showTaskQueryTip is enforced here; any needed sequence is up
     * to the caller and the api.
     */
    public static void initTaskQueryTip() {
        TaskQueryApiGen api = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if(api == null) {
            return;
        }
        api.initTaskQueryTip();
    }
}
