/*
 * Declares a task query tip that can be set up, attached to a root ViewGroup, shown for a
 * file-manager broadcast and switched with a Boolean.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.TaskQueryApi")
public interface TaskQueryApiGen {
    void showTaskQueryTip(FileManagerBroadcastBean fileManagerBroadcastBean);
    void initTaskQueryTip();
    void attachView(ViewGroup rootView);
    void setShowTaskQueryTip(Boolean isShutDown);
}
