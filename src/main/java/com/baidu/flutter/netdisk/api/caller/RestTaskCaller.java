/*
 * Forwards rest-task queries, a flag setter and a polling start to the MRestTaskApiGen
 * implementation from the communication proxy, which is looked up again for each call. When the
 * lookup gives null, the string getters return null, the int getter returns -1 and the void
 * methods do nothing.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Holds no state; each method stands alone.
 */
public final class RestTaskCaller {


    /**
     * Returns null when no implementation is found, so a caller using the string as a key should
     * check it first.
     */
    public static String getNewFinishOfflineTaskInfoExtra() {
        MRestTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (api != null) {
            return api.getNewFinishOfflineTaskInfoExtra();
        }
        return null;
    }


    /**
     * Same null fallback as the method above.
     */
    public static String getQueryOfflineTaskProgressErrnoExtra() {
        MRestTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (api != null) {
            return api.getQueryOfflineTaskProgressErrnoExtra();
        }
        return null;
    }

    /**
     * Returns -1 when the lookup fails; if the implementation's own value were also -1, a caller
     * could not tell the two cases apart.
     */
    public static int getRestTaskProgressNoError() {
        MRestTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (api != null) {
            return api.getRestTaskProgressNoError();
        }
        return -1;
    }

    /**
     * Null without an implementation, so check the string before passing it on.
     */
    public static String getActionFinishRestTaskQuery() {
        MRestTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (api != null) {
            return api.getActionFinishRestTaskQuery();
        }
        return null;
    }

    /**
     * The flag is forwarded as given; when the lookup fails it is simply not recorded.
     */
    public static void setIsOfflineActivityTop(boolean flag) {
        MRestTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (api != null) {
            api.setIsOfflineActivityTop(flag);
        }
    }

    /**
     * Takes no arguments; when the lookup fails, polling is not started and no error is raised.
     */
    public static void startPolling() {
        MRestTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if (api != null) {
            api.startPolling();
        }
    }

}//end class
