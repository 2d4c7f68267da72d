/*
 * Declares offline task calls: startPolling, a flag saying whether the offline screen is on top,
 * and getters for String values and a no-error progress constant.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MRestTaskApi")
public interface MRestTaskApiGen {

    void startPolling();

    String getActionFinishRestTaskQuery();

    void setIsOfflineActivityTop(boolean isTop);

    String getNewFinishOfflineTaskInfoExtra();

    String getQueryOfflineTaskProgressErrnoExtra();

    int getRestTaskProgressNoError();
}
