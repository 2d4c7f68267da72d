/*
 * Declares calls that attach, initialise, and show or hide a task-query tip through the named
 * provider. setShowTaskQueryTip takes a boxed Boolean, so null can be passed to it.
 */
package com.baidu.netdisk.preview.component.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.filesystem.provider.TaskQueryApi")
public interface TaskQueryApiGen {

    void attachView(ViewGroup viewGroup);

    void showTaskQueryTip(FileManagerBroadcastBean fileManagerBroadcastBean);

    void setShowTaskQueryTip(Boolean isShow);

    void initTaskQueryTip();
}
