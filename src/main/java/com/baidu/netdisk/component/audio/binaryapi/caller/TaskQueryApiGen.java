/*
 * Declares void calls on a tip: setting it up, showing it from a FileManagerBroadcastBean,
 * attaching it to a ViewGroup, and toggling it with a boxed Boolean that, being boxed, can be
 * passed null.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.filesystem.provider.TaskQueryApi")
public interface TaskQueryApiGen {
    void initTaskQueryTip();
    void showTaskQueryTip(FileManagerBroadcastBean fileManagerBroadcastBean);
    void attachView(ViewGroup viewGroup);
    void setShowTaskQueryTip(Boolean isShowTaskQueryTip);
}
