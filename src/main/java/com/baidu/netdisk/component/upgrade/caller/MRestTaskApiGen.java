/*
 * Declares, for the provider named in its Caller annotation, a polling start, a boolean flag
 * setter and four String or int getters.
 */
package com.baidu.netdisk.component.upgrade.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MRestTaskApi")
public interface MRestTaskApiGen {
    void startPolling();

    void setIsOfflineActivityTop(boolean top);

    String getActionFinishRestTaskQuery();

    String getQueryOfflineTaskProgressErrnoExtra();

    String getNewFinishOfflineTaskInfoExtra();

    int getRestTaskProgressNoError();

}
