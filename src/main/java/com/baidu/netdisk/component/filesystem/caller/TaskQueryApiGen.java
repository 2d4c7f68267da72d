/*
 * Declares the task-query tip calls: an init, a show flag taken as a boxed Boolean that may be
 * null, a show call given a FileManagerBroadcastBean, and attaching to a ViewGroup.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.filesystem.provider.TaskQueryApi")
public interface TaskQueryApiGen {

    void initTaskQueryTip();

    void setShowTaskQueryTip(Boolean showTaskQueryTip);

    void showTaskQueryTip(FileManagerBroadcastBean fileManagerBroadcastBean);

    void attachView(ViewGroup otherContainer);
}
