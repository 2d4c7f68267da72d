/*
 * Abstract task service reached through one static slot: an implementation registers itself with
 * setInstance, and getInstance returns null until then and after clear(). Subclasses own the task
 * queue and the model service callback.
 */
package org.geometerplus.zlibrary.core.service;

import com.baidu.searchbox.reader.enums.ReaderBaseEnum;
import com.baidu.searchbox.reader.interfaces.ReaderBaseServiceTask;

public abstract class ZLService {

    public static final String TAG = "ZLService";
    public static final boolean DEBUG = false;

    private static ZLService mInstance;

    public static ZLService getInstance() {
        return mInstance;
    }

    public static void setInstance(ZLService zlService) {
        mInstance = zlService;
    }

    public abstract void setServiceCallback(ZLModelServiceCallback zlModelServiceCallback);

    public abstract ZLModelServiceCallback getServiceCallback();

    public abstract void addTask(int taskId, String taskKey, ReaderBaseEnum.ServiceTaskType serviceTaskType, ReaderBaseServiceTask task, boolean notifyChange);

    public abstract boolean cancelTask(String taskKey);

    public abstract void cancelCurrentTask();

    public abstract boolean hasStopped();

    public abstract void clearTask(int taskId);

    public abstract void clearTask(int taskId, ReaderBaseEnum.ServiceTaskType serviceTaskType);

    /**
     * The callback is detached through this object before the static slot is emptied, so later
     * getInstance calls return null.
     */
    public void clear() {
        setServiceCallback(null);
        mInstance = null;
    }

    public abstract void start();

    public abstract void stop();
}
