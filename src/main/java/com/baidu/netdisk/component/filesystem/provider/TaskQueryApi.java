/*
 * Passes task-query tip calls on to the single TaskQueryTipManager.INSTANCE, so every TaskQueryApi
 * instance acts on the same shared state.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.ui.widget.taskquerytip.TaskQueryTipManager;

public class TaskQueryApi {
    /**
     * Package-private, like setShowTaskQueryTip. The show and init methods are public.
     */
    void attachView(ViewGroup viewGroup) {
        TaskQueryTipManager.INSTANCE.attachToGroup(viewGroup);
    }

    void setShowTaskQueryTip(Boolean show) {
        TaskQueryTipManager.INSTANCE.setAttachToActivity(show);
    }

    public void showTaskQueryTip(FileManagerBroadcastBean data){
        TaskQueryTipManager.INSTANCE.showTaskQueryTip(data);
    }

    public void initTaskQueryTip(){
        TaskQueryTipManager.INSTANCE.init();
    }
}
