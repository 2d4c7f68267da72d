/*
 * Forwards the task-query tip actions (attaching a root view, setting, showing and initialising
 * the tip) to a TaskQueryApiGen proxy created through CommunicationManager on each call. Every
 * method is void and becomes a no-op when no proxy is available.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class TaskQueryCaller {
    public static void attachView(ViewGroup rootView){
        TaskQueryApiGen providerGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (providerGen != null) {
            providerGen.attachView(rootView);
        }
    }

    /**
     * The flag is a boxed Boolean passed straight through, so null reaches the provider unchanged;
     * this class never unboxes it.
     */
    public static void setShowTaskQueryTip(Boolean isSDCardChange){
        TaskQueryApiGen providerGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (providerGen != null) {
            providerGen.setShowTaskQueryTip(isSDCardChange);
        }
    }

    /**
     * The broadcast bean is forwarded without inspection, and is dropped when no provider exists.
     */
    public static void showTaskQueryTip(FileManagerBroadcastBean data){
        TaskQueryApiGen providerGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (providerGen != null) {
            providerGen.showTaskQueryTip(data);
        }
    }

    public static void initTaskQueryTip(){
        TaskQueryApiGen providerGen = CommunicationManager.getInstance().getProxy().create(TaskQueryApiGen.class);
        if (providerGen != null) {
            providerGen.initTaskQueryTip();
        }
    }
}
