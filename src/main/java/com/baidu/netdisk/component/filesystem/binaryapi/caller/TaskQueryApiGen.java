/*
 * Declares the calls for a task-query tip: initialise it, set whether it shows, show it from a
 * FileManagerBroadcastBean, and attach it to a ViewGroup. The interface itself enforces no order
 * of calls.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.filesystem.provider.TaskQueryApi")
public interface TaskQueryApiGen {

    void initTaskQueryTip();

    /**
     * Takes a boxed Boolean, so null is type-valid here.
     */
    void setShowTaskQueryTip(Boolean bean);

    void showTaskQueryTip(FileManagerBroadcastBean bean);

    void attachView(ViewGroup viewGroup);
}
