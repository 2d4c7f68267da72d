/*
 * Declares getters for String and int values plus two void calls, a flag setter and startPolling,
 * for a provider named only by the @Caller string, which the compiler does not check.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MRestTaskApi")
public interface MRestTaskApiGen {
    String getActionFinishRestTaskQuery();

    int getRestTaskProgressNoError();

    String getNewFinishOfflineTaskInfoExtra();

    String getQueryOfflineTaskProgressErrnoExtra();

    void setIsOfflineActivityTop(boolean resId);

    void startPolling();

}
