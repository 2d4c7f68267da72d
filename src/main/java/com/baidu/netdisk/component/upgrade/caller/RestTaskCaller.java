/*
 * Fetches constant-like values from the MRestTaskApiGen service through the CommunicationManager
 * proxy: two Intent extra keys, the finish-query action and the no-error progress code. It also
 * passes on two offline-task controls, the foreground flag and the start of polling. Every method
 * looks the service up per call. When none is found, the string getters return null, the progress
 * code getter returns -1 and the two void methods do nothing.
 */
package com.baidu.netdisk.component.upgrade.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 组件中的一些变量数据
 * 因为组件中没有变量的定义,所以只能用函数调用的方式从外面取数据
 */
public final class RestTaskCaller {
    /**
     * 获取组件中新完成离线任务信息的extra key
     */

    public static String getNewFinishOfflineTaskInfoExtra() {
        MRestTaskApiGen service = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (service != null) {
            return service.getNewFinishOfflineTaskInfoExtra();
        }

        // null means no service was found, so callers check it before using it as an extra key.
        return null;
    }

    /**
     * 获取组件中查询离线任务进度错误码的extra key
     */

    public static String getQueryOfflineTaskProgressErrnoExtra() {
        MRestTaskApiGen service = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (service != null) {
            return service.getQueryOfflineTaskProgressErrnoExtra();
        }

        // This uses the same null fallback as the other extra key getter.
        return null;
    }

    /**
     * @return 组件中离线任务进度无错误时的值
     */
    public static int getRestTaskProgressNoError() {
        MRestTaskApiGen service = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (service != null) {
            return service.getRestTaskProgressNoError();
        }

        // Returns -1 with no service, so a caller comparing a reported progress errno against this
        // value gets a match only if that errno is also -1.
        return -1;
    }

    /**
     * @return 查询离线下载任务完成的action
     */
    public static String getActionFinishRestTaskQuery() {
        MRestTaskApiGen service = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (service != null) {
            return service.getActionFinishRestTaskQuery();
        }

        // null here means the service lookup failed, so callers should check it before registering
        // for this action.
        return null;
    }

    public static void setIsOfflineActivityTop(boolean isOfflineActivityTop) {
        MRestTaskApiGen service = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (service != null) {
            // The flag is not stored in this class; with no service it is simply dropped.
            service.setIsOfflineActivityTop(isOfflineActivityTop);
        }
    }

    public static void startPolling() {
        MRestTaskApiGen service = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (service != null) {
            // Polling does not start when the service lookup fails, and nothing signals that to
            // the caller.
            service.startPolling();
        }
    }
}
