/*
 * Manages a task-query tip: attachView takes the root ViewGroup, and the other methods initialise,
 * show or toggle the tip, with showTaskQueryTip fed by a FileManagerBroadcastBean.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.TaskQueryApi")
public interface TaskQueryApiGen {
    void attachView(ViewGroup rootView);

    /**
     * The parameter is a boxed Boolean, so a null reference type-checks here.
     */
    void setShowTaskQueryTip(Boolean isShow);

    void showTaskQueryTip(FileManagerBroadcastBean fileManagerBroadcastBean);

    void initTaskQueryTip();
}
