/*
 * Declares calls into the file system component for a task query tip. The tip is set up, attached
 * to a ViewGroup, shown for a FileManagerBroadcastBean, and toggled by a boxed Boolean that admits
 * null.
 */
package com.baidu.netdisk.flutter.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.filesystem.provider.TaskQueryApi")
public interface TaskQueryApiGen{
    void initTaskQueryTip();

    void attachView(ViewGroup container);

    void showTaskQueryTip(FileManagerBroadcastBean bean);

    void setShowTaskQueryTip(Boolean show);
}
