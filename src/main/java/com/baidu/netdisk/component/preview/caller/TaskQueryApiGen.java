/*
 * Declares task-query tip calls: attaching to a ViewGroup, initialising, toggling whether the tip
 * shows, and showing a tip for a FileManagerBroadcastBean.
 */
package com.baidu.netdisk.component.preview.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.filesystem.provider.TaskQueryApi")
public interface TaskQueryApiGen {
    void attachView(ViewGroup parent);

    void initTaskQueryTip();

    /**
     * Takes a boxed Boolean, so null can also be passed.
     */
    void setShowTaskQueryTip(Boolean show);

    void showTaskQueryTip(FileManagerBroadcastBean bean);
}
