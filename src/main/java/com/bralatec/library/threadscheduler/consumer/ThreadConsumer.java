/*
 * Runs one worker thread per consumer, started from the constructor, that alternates between
 * waiting and working. Each cycle marks the consumer PAUSED and waits for a permit on wakeSignal,
 * either indefinitely or for up to pauseMillis. It then switches to START, keeps asking the owner
 * provider for an owner and running that owner's next task until it gets null, and hands itself
 * back through releaseConsumer. start and destroy each set the state and release a permit, while
 * pause only stores the timeout used by the next wait.
 */
package com.bralatec.library.threadscheduler.consumer;

import com.bralatec.library.threadscheduler.Logger2;
import com.bralatec.library.threadscheduler.TaskEntry;
import com.bralatec.library.threadscheduler.constant.Type;
import com.bralatec.library.threadscheduler.task.ITaskOwner;

import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadConsumer implements IConsumer, Runnable {
    /**
     * Starts with no permits; a permit released by start or destroy before the thread waits is
     * kept, so that wake-up is not lost.
     */
    private Semaphore wakeSignal;
    private static final String TAG = "Consumer";
    private int mType = Type.NONE;
    private AtomicInteger state;
    private long pauseMillis;
    private final int mId;
    /**
     * Shared by all instances, so names run Consumer0, Consumer1 and so on, in creation order.
     */
    private static AtomicInteger idCounter = new AtomicInteger(0);
    private final ITaskOwnerProvider ownerProvider;

    public ThreadConsumer(ThreadFactory threadFactory, ITaskOwnerProvider ownerProvider) {
        wakeSignal = new Semaphore(0);
        mId = idCounter.getAndIncrement();
        this.ownerProvider = ownerProvider;
        state = new AtomicInteger(IConsumer.Status.CREATE);
        Logger2.logConsumer(this, System.currentTimeMillis());
        startThread(threadFactory.newThread(this));
    }

    private void startThread(Thread thread) {
        thread.setName(getName());
        thread.start();
    }

    @Override
    public void run() {
        int finishedTaskCount = 0;
        try {
            while (true) {
                int current = state.get();
                if (current == Status.DESTROYED) {
                    break;
                }
                // will block until woken up
                if (!state.compareAndSet(current, Status.PAUSED)) {
                    // The compareAndSet fails if start or destroy changed the state after it was
                    // read; the loop then reads it again.
                    continue;
                }
                Logger2.logConsumer(this, System.currentTimeMillis());

                boolean canRun = true;
                if (pauseMillis > 0) {
                    // false means the timeout passed with no start; the task loop is skipped, and
                    // releaseConsumer decides whether this idle consumer is destroyed or paused
                    // again.
                    canRun = wakeSignal.tryAcquire(pauseMillis, TimeUnit.MILLISECONDS);
                } else {
                    wakeSignal.acquire();
                }
                // check again whether it was destroyed while waiting
                int woken = state.get();
                if (woken == Status.DESTROYED) {
                    break;
                }
                int doneTaskCount = 0;
                if (canRun) {
                    if (!state.compareAndSet(woken, Status.START)) {
                        // If the state moved after waking, the cycle restarts without calling
                        // releaseConsumer.
                        continue;
                    }
                    Logger2.logConsumer(this, System.currentTimeMillis());
                    while (true) {
                        ITaskOwner owner = ownerProvider.acquireOwner(this);
                        if (owner == null) {
                            break;
                        }
                        TaskEntry taskEntry = owner.nextTask();
                        // A null entry or task is skipped, and the loop asks for an owner again.
                        if (taskEntry != null && taskEntry.getTask() != null) {
                            Logger2.d(TAG, getName() + " start handle task:" + taskEntry.getTask().getName()
                                    + " time:" + System.currentTimeMillis()
                                    + " has Finished Task Count:" + finishedTaskCount);
                            taskEntry.getTask().run();
                            doneTaskCount += 1;
                            finishedTaskCount += 1;
                            // task finished
                            owner.onTaskFinished(taskEntry);
                        }
                    }
                }

                // here will remove consumer's type, destroy or pause consumer and schedule more consumers
                ownerProvider.releaseConsumer(this, doneTaskCount);
            }
        } catch (InterruptedException ex) {
            // An interrupted wait ends the thread, marked as destroyed.
            state.set(Status.DESTROYED);
            Logger2.e(TAG, "interruptException");
        }
        Logger2.logConsumer(this, System.currentTimeMillis());

    }

    @Override
    public String getName() {
        return TAG + mId;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public void setType(int type) {
        this.mType = type;
    }

    /**
     *
     * @return {@link Status}
     */
    @Override
    public int getStatus() {
        return state.get();
    }


    /**
     * start to  handle task
     */
    @Override
    public void start() {
        // A destroyed consumer is never revived.
        if (state.get() == Status.DESTROYED) {
            Logger2.e(TAG, "is already destroy");
            return;
        }
        state.set(Status.START);
        wakeSignal.release();
    }

    @Override
    public void pause(long pauseTimeoutMillis) {
        state.set(Status.PAUSED);
        // Takes effect at the next wait; 0 means wait until start or destroy.
        this.pauseMillis = pauseTimeoutMillis;
    }

    @Override
    public void destroy() {
        state.set(Status.DESTROYED);
        // Wakes a waiting thread so it sees DESTROYED and exits.
        wakeSignal.release();
    }

}
