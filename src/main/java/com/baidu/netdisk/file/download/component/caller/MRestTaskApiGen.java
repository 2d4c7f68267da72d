/*
 * Declares calls bound through @Caller that start polling and set whether a screen is on top. The
 * others return three Strings and an int used when reading offline-task results.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MRestTaskApi")
public interface MRestTaskApiGen {

    void startPolling();

    String getQueryOfflineTaskProgressErrnoExtra();

    String getNewFinishOfflineTaskInfoExtra();

    String getActionFinishRestTaskQuery();

    void setIsOfflineActivityTop(boolean isTop);

    int getRestTaskProgressNoError();
}
