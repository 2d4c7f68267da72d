/*
 * Runs a group of scheduler tasks whose follow-ups a subclass picks in getNextRequests. start
 * submits the first requests with this group as each task's callback. Each result drops its task
 * from the tracking map and asks for the next requests, and the group ends once none are returned
 * and nothing is tracked. A state counter decides which results count, and notifyFinished's body
 * runs once however the group ends.
 */
package com.bralatec.library.threadscheduler;

import com.bralatec.library.threadscheduler.task.BaseTask;
import com.bralatec.library.threadscheduler.task.OnTaskResultCallback;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class MultiTaskRequest implements OnTaskResultCallback {

    private static final int maxTaskCount = 50;

    /**
     * Counts follow-up tasks requested over the group's life; passing maxTaskCount only logs a
     * warning.
     */
    private final AtomicInteger runningTaskCount = new AtomicInteger();
    /**
     * Maps name_hashCode of each outstanding task to its scheduler identifier; empty means nothing
     * is in flight.
     */
    private final Map<String, String> taskIdentifiers = new ConcurrentHashMap<String, String>();
    private final String mName;
    private final String mIdentifier = UUID.randomUUID().toString();
    // 1 init, 2 adding, 3 added, 4 cancelled, 5 finished
    private final AtomicInteger state = new AtomicInteger(1);
    private ITaskScheduler scheduler;
    private List<TaskEntry> pendingRequests;

    public MultiTaskRequest(String name, List<TaskEntry> mRequests) {
        mName = name;
        pendingRequests = mRequests;
    }

    final String getIdentifier() {
        return mIdentifier;
    }

    /**
     * Must run before finish or any result arrives, as both use the scheduler set here. State is 3
     * before anything is submitted, so an immediate result is accepted; the caller's list is then
     * cleared, so it must be modifiable.
     */
    final void start(ITaskScheduler scheduler) {
        state.set(2);
        this.scheduler = scheduler;
        state.set(3);
        addRequests(pendingRequests);
        pendingRequests.clear();
    }

    @Override
    public final void onTaskResult(BaseTask task, int resultCode, Object result) {
        // Results are ignored unless the group is started and still live (state 3), and a task
        // whose status is 4 is ignored too.
        if (state.get() != 3 || task.getStatus() == 4) {
            Logger2.e("MultiTaskRequest-" + mName,
                "current result task=" + task + ", group state=" + state.get() + ", " + "task state="
                    + task.getStatus() + ", " + "resultCode=" + resultCode + ", result=" + result);
            return;
        }

        // Removing the task first lets handleResult's emptiness check see it gone. If anything
        // throws, getNextRequests is asked again with resultCode -1 and the exception as result; a
        // failure there too ends the group.
        try {
            removeTaskIdentifier(task);
            handleResult(task, resultCode, result);
        } catch (Throwable e) {
            try {
                List<TaskEntry> requests = getNextRequests(task, -1, e);
                if (requests != null && !requests.isEmpty()) {
                    addRequests(requests);
                } else if (taskIdentifiers.isEmpty()) {
                    notifyFinished();
                }
            } catch (Throwable e1) {
                Logger2.e("MultiTaskRequest-" + mName, "error", e1);
                notifyFinished();
            }
        }

    }

    public boolean isCancel() {
        return state.get() == 4;
    }

    final void cancel() {
        // notifyFinished removes a finished group through cancelTask; it is not cancelled again.
        if (state.get() == 5) {
            return;
        }
        state.set(4);
        finish();
    }

    /**
     * Ends the group early; onFinished gets false unless cancel led here. Tracked tasks are
     * cancelled by scheduler identifier before the map is cleared.
     */
    public final void finish() {
        for (Map.Entry<String, String> entry : taskIdentifiers.entrySet()) {
            String identifier = entry.getValue();
            scheduler.cancelTask(identifier);
        }
        taskIdentifiers.clear();
        notifyFinished();
    }

    private void removeTaskIdentifier(BaseTask task) {
        String identifier = taskIdentifiers.remove(taskKey(task));

        if (identifier == null) {
            Logger2.e("MultiTaskRequest-" + mName, "cancel error, " + taskKey(task) + " not exist");
        }
    }

    /**
     * Example: if the only task A just completed, the map is empty; a result of [B] tracks and
     * submits B, while null or [] finishes the group.
     */
    private void handleResult(BaseTask task, int resultCode, Object result) {
        List<TaskEntry> requests = getNextRequests(task, resultCode, result);
        int resultCount = requests != null ? requests.size() : 0;

        if (resultCount > 0) {
            for (int i = 0; i < resultCount; i++) {
                runningTaskCount.incrementAndGet();
            }

            if (runningTaskCount.get() > maxTaskCount) {
                Logger2.e("MultiTaskRequest-" + mName,
                    "taskCount=" + runningTaskCount + " large than " + maxTaskCount + " running "
                        + taskIdentifiers.keySet().toString() + " want " + requests +
                        " check is contains infinite loop");
            }
        }

        if (requests != null && !requests.isEmpty()) {
            addRequests(requests);
        } else if (taskIdentifiers.isEmpty()) {
            notifyFinished();
        }
    }

    private void addRequests(List<TaskEntry> requests) {
        for (TaskEntry request : requests) {
            BaseTask task = request.getTask();
            task.setResultCallback(this);
            // A task already tracked under the same key is overwritten and only logged.
            String oldValue = taskIdentifiers.put(taskKey(task), request.getIdentifier());

            if (oldValue != null) {
                Logger2.e("MultiTaskRequest-" + mName,
                    "addTaskRequest error, " + taskKey(task) + " already exist old value=" + oldValue);
            }
        }
        // Every task is tracked before any is submitted, so one that finishes at once does not
        // find the group empty and end it early.
        for (TaskEntry request : requests) {
            scheduler.submitTask(request);
        }
    }

    protected abstract List<TaskEntry> getNextRequests(BaseTask task, int resultCode, Object result);

    protected void onFinished(boolean isCancel) {
    }

    /**
     * getAndSet makes a second caller return at once. Cancelling the group's own identifier
     * removes it from the scheduler's group map.
     */
    private void notifyFinished() {
        int state = this.state.getAndSet(5);
        if (state == 5) {
            return;
        }

        boolean isCancel = state == 4;
        this.state.set(5);
        scheduler.cancelTask(getIdentifier());

        try {
            onFinished(isCancel);
        } catch (Throwable e) {
            Logger2.e("MultiTaskRequest-" + mName, "onFinished error", e);
        }
    }

    private String taskKey(BaseTask task) {
        return task.getName() + "_" + task.hashCode();
    }
}
