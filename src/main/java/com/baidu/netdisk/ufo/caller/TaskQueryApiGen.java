/*
 * Declares calls for a task-query tip: a show switch, initialization, attaching to a ViewGroup
 * host, and showing the tip for a FileManagerBroadcastBean. setShowTaskQueryTip takes a boxed
 * Boolean, so null is accepted as an argument.
 */
package com.baidu.netdisk.ufo.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.filesystem.provider.TaskQueryApi")
public interface TaskQueryApiGen {
    void setShowTaskQueryTip(Boolean isShowTaskQueryTip);

    void initTaskQueryTip();

    void attachView(ViewGroup view);

    void showTaskQueryTip(FileManagerBroadcastBean fileManagerBroadcastBean);
}
