/*
 * Routes Job and UploadJob work to a JobScheduler and a BaseTaskExecutor obtained by binding a
 * service, and holds the work in queues until they exist. Each submit asks for a scheduler, which
 * lazily starts the bind and returns null meanwhile, so the work is queued. When the
 * ServiceConnection delivers an ISchedulerBinder, the setters store the schedulers and replay the
 * queues in order. If binding fails, the failure is reported as an event and, when the fallback is
 * enabled, local schedulers are created in this process. The queues are guarded by this object's
 * monitor, with each list also locked on itself.
 */
package com.baidu.netdisk.kernel;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.baidu.netdisk.base.service.BrowserManager;
import com.baidu.netdisk.executor.job.Job;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.executor.task.BaseTaskExecutor;
import com.baidu.netdisk.executor.task.UploadJob;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SchedulerManager {
    private static final String TAG = "SchedulerManager";

    /**
     * The bound service's binder must implement this; a binder that does not is ignored on
     * connect.
     */
    public interface ISchedulerBinder {
        JobScheduler getJobScheduler();

        BaseTaskExecutor getTaskScheduler();
    }

    private final ArrayList<Job> pendingJobs;
    /**
     * Marks which entries of pendingJobs came from addSerialJob, so the replay can call
     * addSerialJob for them; identity comparison keeps two distinct jobs apart even if Job
     * overrides equals.
     */
    private final Set<Job> serialPendingJobs = Collections.newSetFromMap(new IdentityHashMap<Job, Boolean>());
    /**
     * Filled only by scheduleJob, and replayed with schedule after the pending jobs.
     */
    private final ArrayList<Job> deferredJobs;
    /**
     * UploadJobs waiting for the task executor, replayed in arrival order by setTaskScheduler.
     */
    private final List<UploadJob> pendingTasks;
    private JobScheduler mScheduler;

    private BaseTaskExecutor taskScheduler;

    private Context mContext;

    private Class<? extends Service> serviceClass;

    /**
     * True only after bindService returned true, and false again on disconnect; while false, each
     * request that finds no scheduler tries the bind again.
     */
    private boolean bound = false;
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Disconnect clears only the job scheduler; the task executor keeps its last value,
            // and new jobs queue until a rebind.
            setJobScheduler(null);
            bound = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Any other binder is ignored, and queued work stays queued.
            if (!(service instanceof ISchedulerBinder)) return;

            ISchedulerBinder schedulerBinder = (ISchedulerBinder) service;
            JobScheduler scheduler = schedulerBinder.getJobScheduler();
            // Each scheduler is set only when the binder supplies one, so a null from the binder
            // leaves work of that kind queued.
            if (null != scheduler) {
                setJobScheduler(scheduler);
            }

            BaseTaskExecutor taskExecutor = schedulerBinder.getTaskScheduler();
            if (null != taskExecutor) {
                setTaskScheduler(taskExecutor);
            }
        }
    };

    public SchedulerManager(Context context, Class clazz) {
        mContext = context;
        serviceClass = clazz;
        pendingJobs = new ArrayList<Job>();
        deferredJobs = new ArrayList<Job>();
        pendingTasks = new LinkedList<UploadJob>();
    }

    /**
     * Binding is asynchronous, so this call returns null whenever no scheduler is stored yet, even
     * when the bind falls back to local schedulers during the call; later calls see the stored
     * one.
     */
    public JobScheduler getJobScheduler() {
        if (null != mScheduler) return mScheduler;

        bindSchedulerService();

        return null;
    }

    private BaseTaskExecutor getTaskScheduler() {
        if (null != taskScheduler) return taskScheduler;

        bindSchedulerService();

        return null;
    }

    private void bindSchedulerService() {
        if (!bound) {
            // Only SecurityException is caught; exceptionMsg stays empty when bindService just
            // returns false.
            String exceptionMsg = "";
            boolean hasException = false;

            try {
                bound = mContext.bindService(new Intent(mContext, serviceClass),
                        mConnection, Context.BIND_AUTO_CREATE);
            } catch (SecurityException e) {
                hasException = true;
                Logger2.w(TAG, "bindService failed", e);
                exceptionMsg = e.getMessage();
            }

            // A failed bind leaves bound false, so the next request binds and reports again; with
            // the fallback enabled, the local schedulers replay queued work at once, and later
            // requests use them without binding.
            if (!bound || hasException) {
                reportBindFailure(bound, hasException, exceptionMsg);
                // 绑定失败时在本进程内创建调度器
                if (BrowserManager.instance.isFallbackEnabled()) {
                    setJobScheduler(new JobScheduler());
                    setTaskScheduler(new BaseTaskExecutor());
                }
            }
        }
    }

    /**
     * Sends the event sm_bind_f with the bind result, whether an exception was caught and its
     * message; a JSON error is only logged.
     */
    private void reportBindFailure(boolean bindRes, boolean hasException, String msg) {
        try {
            JSONObject params = new JSONObject();
            params.put("bind_result", bindRes);
            params.put("catch_exception", hasException);
            params.put("exception_name", msg);
            BrowserManager.instance.reportEvent("sm_bind_f", params);
        }catch (JSONException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }
    }

    /**
     * Public methods lock this, as does setting the schedulers, so work given while a scheduler
     * arrives is either handed to it or replayed by it.
     */
    public void addJob(Job job) {
        submitJob(job);
    }

    public synchronized void submitJob(Job job) {
        JobScheduler schedular = getJobScheduler();
        if (null != schedular) {
            schedular.submit(job);
        }
        else {
            enqueuePendingJob(job);
        }
    }

    /**
     * Runs the job after the serial jobs given before it, one at a time; until a scheduler is
     * bound it waits with the other jobs.
     */
    public synchronized void addSerialJob(Job job) {
        JobScheduler schedular = getJobScheduler();
        if (null != schedular) {
            schedular.addSerialJob(job);
        }
        else {
            synchronized (pendingJobs) {
                pendingJobs.add(job);
                serialPendingJobs.add(job);
            }
        }
    }

    /**
     * Tasks (the cloud image jobs) handed in under the job names run on the task executor: as
     * they come, first (high priority) or last (low priority).
     */
    public void addJob(UploadJob task) {
        scheduleTask(task);
    }

    public void addSerialJob(UploadJob task) {
        scheduleTask(task);
    }

    public void submitJobUrgent(UploadJob task) {
        submitTaskHighPriority(task);
    }

    public void submitJobDeferred(UploadJob task) {
        submitTaskLowPriority(task);
    }

    public synchronized void submitTaskHighPriority(UploadJob task) {
        if (null == task) {
            return;
        }

        // Priorities are 2 here, 1 for medium and 0 for low; null tasks are dropped silently,
        // unlike in scheduleTask, which logs them.
        task.setPriority(2);

        scheduleTask(task);
    }

    public synchronized void submitJobUrgent(Job job) {
        JobScheduler schedular = getJobScheduler();
        if (null != schedular) {
            schedular.submitUrgent(job);
        }
        else {
            // Before binding, urgent and deferred jobs join the same pending list as plain
            // submissions and are replayed with submit, so their urgency is not kept.
            enqueuePendingJob(job);
        }
    }

    public synchronized void submitTaskMediumPriority(UploadJob task) {
        if (null == task) {
            return;
        }

        task.setPriority(1);

        scheduleTask(task);
    }

    public synchronized void submitJobDeferred(Job job) {
        JobScheduler schedular = getJobScheduler();
        if (null != schedular) {
            schedular.submitDeferred(job);
        }
        else {
            enqueuePendingJob(job);
        }
    }

    public synchronized void submitTaskLowPriority(UploadJob task) {
        if (null == task) {
            return;
        }

        task.setPriority(0);

        scheduleTask(task);
    }

    public synchronized void scheduleJob(Job job) {
        JobScheduler schedular = getJobScheduler();
        if (null != schedular) {
            schedular.schedule(job);
        }
        else {
            // Jobs scheduled before binding go to deferredJobs and are replayed with schedule,
            // after all pending jobs.
            enqueueDeferredJob(job);
        }
    }

    public synchronized void scheduleTask(UploadJob task) {
        if (null == task) {
            Logger2.d(TAG, "scheduleJob with a null job!!!");
            return;
        }

        BaseTaskExecutor schedular = getTaskScheduler();
        if (null != schedular) {
            schedular.addTask(task);
        }
        else {
            enqueuePendingTask(task);
        }
    }

    /**
     * Asking also starts a bind when none exists; without a scheduler the answer is false.
     */
    public synchronized boolean isRunning() {
        JobScheduler schedular = getJobScheduler();
        if (null != schedular) {
            return schedular.isRunning();
        }

        return false;
    }

    /**
     * Whether the device has a connected network, so that network work can run now.
     */
    public boolean isNetworkReady() {
        return NetworkState.isConnected(mContext);
    }

    /**
     * The enqueue helpers are called only from synchronized methods, so the lock order in this
     * class is always this monitor first, then the list.
     */
    private void enqueuePendingJob(Job job) {
        synchronized (pendingJobs) {
            pendingJobs.add(job);
        }
    }

    private void enqueueDeferredJob(Job job) {
        synchronized (deferredJobs) {
            deferredJobs.add(job);
        }
    }

    private void enqueuePendingTask(UploadJob task) {
        synchronized (pendingTasks) {
            pendingTasks.add(task);
        }
    }

    /**
     * Runs under the monitor the submit methods hold, so no job is queued between the replay and
     * the clear. Example: pending [A, B(serial), C] and deferred [D] replay as submit A,
     * addSerialJob B, submit C, then schedule D.
     */
    private synchronized void setJobScheduler(JobScheduler scheduler) {
        if (null == scheduler) {
            mScheduler = null;
            return;
        }

        mScheduler = scheduler;

        synchronized (pendingJobs) {
            for (Job pendingJob : pendingJobs) {
                // remove both tests and unmarks the job, so if one job object was queued twice,
                // its first occurrence takes the serial path.
                if (serialPendingJobs.remove(pendingJob)) {
                    mScheduler.addSerialJob(pendingJob);
                } else {
                    mScheduler.submit(pendingJob);
                }
            }

            pendingJobs.clear();
            serialPendingJobs.clear();
        }

        synchronized (deferredJobs) {
            for (Job deferredJob : deferredJobs) {
                mScheduler.schedule(deferredJob);
            }

            deferredJobs.clear();
        }
    }

    /**
     * Same replay for tasks: each queued task is added in arrival order, then the queue is
     * cleared; null only clears the stored executor.
     */
    private synchronized void setTaskScheduler(BaseTaskExecutor scheduler) {
        if (null == scheduler) {
            taskScheduler = null;
            return;
        }

        taskScheduler = scheduler;

        synchronized (pendingTasks) {
            for (UploadJob task : pendingTasks) {
                taskScheduler.addTask(task);
            }

            pendingTasks.clear();
        }
    }
}
