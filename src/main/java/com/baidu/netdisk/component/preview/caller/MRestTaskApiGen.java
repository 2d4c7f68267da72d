/*
 * Declares polling and progress calls bound by @Caller to a class named only as a string, plus
 * getters for an action name and extra keys.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MRestTaskApi")
public interface MRestTaskApiGen {

    void startPolling();

    int getRestTaskProgressNoError();


    String getActionFinishRestTaskQuery();

    String getQueryOfflineTaskProgressErrnoExtra();

    String getNewFinishOfflineTaskInfoExtra();

    /**
     * This passes a single boolean flag to the bound class.
     */
    void setIsOfflineActivityTop(boolean top);
}
