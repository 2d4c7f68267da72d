/*
 * Declares an action string and extra keys for offline task results, a polling start, a flag for
 * whether the offline screen is on top, and a no-error progress code.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MRestTaskApi")
public interface MRestTaskApiGen {
    String getActionFinishRestTaskQuery();

    String getNewFinishOfflineTaskInfoExtra();

    void startPolling();
    void setIsOfflineActivityTop(boolean isTop);

    int getRestTaskProgressNoError();
    String getQueryOfflineTaskProgressErrnoExtra();
}
