/*
 * Declares calls to the rest task provider named in @Caller: starting polling, marking whether the
 * offline screen is on top, and four getters returning one int code and three String names.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MRestTaskApi")
public interface MRestTaskApiGen {

    void startPolling();

    void setIsOfflineActivityTop(boolean isOfflineActivityTop);

    int getRestTaskProgressNoError();

    String getNewFinishOfflineTaskInfoExtra();

    String getActionFinishRestTaskQuery();

    String getQueryOfflineTaskProgressErrnoExtra();

}
