/*
 * Starts polling, sets an offline-activity-on-top flag, and supplies String extra and action keys
 * plus an int no-error value from the provider named in @Caller.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MRestTaskApi")
public interface MRestTaskApiGen {

    void startPolling();

    String getQueryOfflineTaskProgressErrnoExtra();

    String getActionFinishRestTaskQuery();

    int getRestTaskProgressNoError();

    void setIsOfflineActivityTop(boolean isTop);

    String getNewFinishOfflineTaskInfoExtra();
}
