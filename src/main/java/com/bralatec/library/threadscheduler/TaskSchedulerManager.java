/*
 * Scheduler front end that routes each TaskEntry to a per-type PriorityTaskManager sharing one
 * consumer manager, and keeps running task groups by identifier. Types 1 and 2 get managers at
 * construction and other types on first use. Submissions are refused until start and after
 * destroy. Lookup and cancellation try every manager and then the group map, and the Executor view
 * wraps plain runnables as tasks.
 */
package com.bralatec.library.threadscheduler;

import com.bralatec.library.threadscheduler.consumer.ConsumerManager;
import com.bralatec.library.threadscheduler.consumer.IConsumerManager;
import com.bralatec.library.threadscheduler.task.BaseTask;
import com.bralatec.library.threadscheduler.task.ITaskManager;
import com.bralatec.library.threadscheduler.task.PriorityTaskManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class TaskSchedulerManager implements ITaskScheduler {

    private static final String TAG = "TaskSchedulerManager";
    private final IConsumerManager consumerManager;
    private final ConcurrentHashMap<Integer, ITaskManager> taskManagers;
    private final ConcurrentHashMap<String, MultiTaskRequest> multiTaskRequests;
    private volatile boolean mIsStarted = false;
    private final Executor executor = new TaskExecutor(this);
    private ThreadSchedulerConfig config;

    public TaskSchedulerManager(ThreadSchedulerConfig config) {
        this.config = config;
        // Installed before the consumer manager is built, so Logger2 calls from then on reach the
        // configured logger.
        initLogger();
        consumerManager = new ConsumerManager(config);
        taskManagers = new ConcurrentHashMap<Integer, ITaskManager>();
        multiTaskRequests = new ConcurrentHashMap<String, MultiTaskRequest>();
        initTaskManagers();
    }

    private void initLogger() {
        Logger2.setLogger(config.getLogger());
    }

    private void initTaskManagers() {
        taskManagers.put(1, new PriorityTaskManager(consumerManager, 1,
            config.getComparator()));
        taskManagers.put(2, new PriorityTaskManager(consumerManager, 2,
            config.getComparator()));
    }

    public Executor getExecutor() {
        return executor;
    }

    @Override
    public String submitMultiTask(MultiTaskRequest request) {
        // Registered before start, so a group that finishes while starting can remove itself
        // through cancelTask. Not gated on mIsStarted: its tasks are refused one by one in
        // submitTask.
        multiTaskRequests.put(request.getIdentifier(), request);
        request.start(this);
        return request.getIdentifier();
    }

    @Override
    public String submitTask(TaskEntry request) {
        // Returns null, queuing nothing, both before start and after destroy.
        if (!mIsStarted) {
            Logger2.e(TAG, "is destroy");
            return null;
        }

        ITaskManager taskManager = taskManagers.get(request.getType());
        if (taskManager == null) {
            taskManager = getOrCreateTaskManager(request.getType());
        }
        String identifier = taskManager.addTask(request);
        return identifier;
    }

    /**
     * Synchronized re-check so concurrent first submissions of a new type share one manager
     * instead of each creating their own.
     */
    private synchronized ITaskManager getOrCreateTaskManager(Integer type) {
        ITaskManager taskManager = taskManagers.get(type);
        if (taskManager != null) {
            return taskManager;
        }

        taskManager = new PriorityTaskManager(consumerManager, type, config.getComparator());
        taskManagers.putIfAbsent(type, taskManager);
        return taskManager;
    }

    @Override
    public boolean hasTask(String taskIdentifier) {
        for (Map.Entry<Integer, ITaskManager> entry : taskManagers.entrySet()) {
            if (entry.getValue().hasTask(taskIdentifier)) {
                return true;
            }
        }

        return multiTaskRequests.containsKey(taskIdentifier);
    }

    @Override
    public boolean cancelTask(String taskIdentifier) {
        boolean isCancelTaskReq = false;
        // Every manager is asked rather than stopping at the first hit; true means any manager or
        // the group map knew the identifier.
        for (Map.Entry<Integer, ITaskManager> entry : taskManagers.entrySet()) {
            if (entry.getValue().cancelTask(taskIdentifier)) {
                isCancelTaskReq = true;
            }
        }

        MultiTaskRequest multiRequest = multiTaskRequests.remove(taskIdentifier);
        if (multiRequest != null) {
            // A finished group reaches here through its own notifyFinished, and cancel returns at
            // once; a live group is cancelled along with its tracked tasks.
            multiRequest.cancel();
            isCancelTaskReq = true;
        }

        return isCancelTaskReq;
    }

    @Override
    public void start() {
        if (!mIsStarted) {
            consumerManager.start();
            mIsStarted = true;
        }
    }

    @Override
    public void destroy() {
        if (mIsStarted) {
            // Pending tasks in every manager are cancelled before consumers shut down.
            for (Map.Entry<Integer, ITaskManager> entry : taskManagers.entrySet()) {
                entry.getValue().cancelAll();
            }

            consumerManager.shutdown();
            mIsStarted = false;
        }
    }

    private static class TaskExecutor implements Executor {

        private final TaskSchedulerManager manager;

        public TaskExecutor(TaskSchedulerManager manager) {
            this.manager = manager;
        }

        @Override
        public void execute(final Runnable r) {
            // Named after r.toString(); submitted with default type 2, priority 300 and the
            // current time, and dropped without running when the scheduler is not started.
            BaseTask task = new BaseTask(r.toString()) {
                @Override
                protected void performExecute() throws Exception {
                    r.run();
                }
            };

            manager.submitTask(new TaskEntry.TaskRequestBuilder(task).build());
        }

    }
}
