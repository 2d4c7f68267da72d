/*
 * Exposes offline-task constants and polling control held by the MRestTaskApiGen implementation
 * from the CommunicationManager proxy. The String getters return null and the int getter returns
 * -1 when the lookup is null, so extra names and action strings obtained here must be null-checked
 * before they are used as keys or filter actions. setIsOfflineActivityTop and startPolling do
 * nothing in that case.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class RestTaskCaller {

    public static String getNewFinishOfflineTaskInfoExtra() {
        MRestTaskApiGen gen = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if(gen!=null) {
            return gen.getNewFinishOfflineTaskInfoExtra();
        }
        return null;
    }

    public static String getQueryOfflineTaskProgressErrnoExtra() {
        MRestTaskApiGen gen = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if(gen!=null) {
            return gen.getQueryOfflineTaskProgressErrnoExtra();
        }
        return null;
    }

    /**
     * -1 is the fallback. A progress value compared against it matches the "no error" value only
     * if the real progress is also -1.
     */
    public static int getRestTaskProgressNoError() {
        MRestTaskApiGen gen = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if(gen!=null) {
            return gen.getRestTaskProgressNoError();
        }
        return -1;
    }

    /**
     * A null action cannot be used to build an intent filter, so callers need a check before
     * registering with it.
     */
    public static String getActionFinishRestTaskQuery() {
        MRestTaskApiGen gen = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if(gen!=null) {
            return gen.getActionFinishRestTaskQuery();
        }
        return null;
    }

    public static void setIsOfflineActivityTop(boolean isOfflineActivityTop) {
        MRestTaskApiGen gen = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if(gen!=null) {
            gen.setIsOfflineActivityTop(isOfflineActivityTop);
        }
    }

    /**
     * Does nothing when no implementation resolves, so no polling starts and no error is raised.
     */
    public static void startPolling() {
        MRestTaskApiGen gen = CommunicationManager.getInstance().getProxy().create(MRestTaskApiGen.class);
        if(gen!=null) {
            gen.startPolling();
        }
    }
}
