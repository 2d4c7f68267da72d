/*
 * Adapts ZLService to a single ZLServiceThread that queues and runs reader tasks, and holds the
 * model callback those tasks read. start creates and starts the thread only if none exists. Until
 * then, and after stop, addTask, cancelCurrentTask and both clearTask overloads do nothing, and
 * cancelTask returns true. stop shuts the thread down and marks the service as stopped.
 */
package org.geometerplus.fbreader.service;

import com.baidu.searchbox.reader.enums.ReaderBaseEnum;
import com.baidu.searchbox.reader.interfaces.ReaderBaseServiceTask;

import org.geometerplus.zlibrary.core.service.ServiceTask;
import org.geometerplus.zlibrary.core.service.ZLModelServiceCallback;
import org.geometerplus.zlibrary.core.service.ZLService;
import org.geometerplus.zlibrary.core.service.ZLServiceThread;

public class ReaderService extends ZLService {
    private ZLModelServiceCallback serviceCallback;
    /**
     * Set only by stop and never reset, so it stays true even if start is called again.
     */
    private boolean stopped = false;
    private ZLServiceThread serviceThread = null;

    public ReaderService() {
        setInstance(this);
    }

    @Override
    public void addTask(int serviceId, String taskId, ReaderBaseEnum.ServiceTaskType taskType,
            ReaderBaseServiceTask task, boolean sync) {
        if (serviceThread == null) {
            return;
        }

        // Only ServiceTask instances are queued, and each is bound to the current thread before it
        // is added.
        if (task == null || !(task instanceof ServiceTask)) {
            return;
        }

        ServiceTask sTask = (ServiceTask) task;
        sTask.setThread(serviceThread);
        serviceThread.addTask(serviceId, taskId, taskType, sTask, sync);
    }

    @Override
    public void cancelCurrentTask() {
        if (serviceThread != null) {
            serviceThread.cancelCurrentTask();
        }
    }

    @Override
    public boolean cancelTask(String taskId) {
        if (serviceThread != null) {
            return serviceThread.cancelTask(taskId);
        }
        // With no thread there is nothing to cancel, so the call counts as success.
        return true;
    }

    @Override
    public void clearTask(int serviceId) {
        if (serviceThread != null) {
            serviceThread.cancelById(serviceId);
        }
    }

    @Override
    public void clearTask(int serviceId, ReaderBaseEnum.ServiceTaskType taskType) {
        if (serviceThread != null) {
            serviceThread.clearTasks(serviceId, taskType);
        }
    }

    @Override
    public ZLModelServiceCallback getServiceCallback() {
        return serviceCallback;
    }

    @Override
    public boolean hasStopped() {
        return stopped;
    }

    @Override
    public void setServiceCallback(ZLModelServiceCallback c) {
        serviceCallback = c;
    }

    @Override
    public void start() {
        if (serviceThread == null) {
            serviceThread = new ZLServiceThread();
            serviceThread.start();
        }
    }

    @Override
    public void stop() {
        // Shutdown is called before the interrupt. Clearing the field lets a later start build a
        // fresh thread.
        if (serviceThread != null) {
            serviceThread.shutdown();
            serviceThread.interrupt();
            serviceThread = null;
            stopped = true;
        }
    }
}
