/*
 * Keeps a pool of consumers split into idle and busy deques and decides which task owner each
 * consumer serves. start creates minConsumers idle consumers. dispatch, acquireOwner and
 * releaseConsumer run _doSchedule, which wakes idle consumers and creates new ones, up to
 * maxConsumers, for queued tasks. A running consumer calls acquireOwner in a loop to get owners in
 * type priority and then calls releaseConsumer, which pauses or destroys it and schedules again.
 * The deques and typeCounts are guarded by mLock; shutdown destroys every pooled consumer, and
 * later releases destroy their callers.
 */
package com.bralatec.library.threadscheduler.consumer;

import com.bralatec.library.threadscheduler.Logger2;
import com.bralatec.library.threadscheduler.ThreadSchedulerConfig;
import com.bralatec.library.threadscheduler.constant.Type;
import com.bralatec.library.threadscheduler.task.ITaskOwner;

import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * manages idle and busy consumers and hands them task owners
 */
public class ConsumerManager implements IConsumerManager, ITaskOwnerProvider {
    private static final String TAG = "ConsumerManager";
    private final IConsumerFactory consumerFactory;
    private final int minConsumers;
    private final int maxConsumers;
    private final long pauseTimeout;
    private static final int DEFAULT_PAUSE_TIMEOUT = 60 * 1000;
    private static final int DEFAULT_CONCURRENCY = 2;
    private static final int DEFAULT_MULTIPLIER = 1;
    private AtomicBoolean started = new AtomicBoolean(false);
    /**
     * pickOwner and hasPendingTasks look up Type.PRIMARY directly, so they expect an owner
     * registered under it; setOwner with an existing type replaces that owner.
     */
    private ConcurrentHashMap<Integer, ITaskOwner> owners = new ConcurrentHashMap<Integer, ITaskOwner>();

    // task 类型对应的正在执行的consumer数
    private HashMap<Integer, Integer> typeCounts = new HashMap<Integer, Integer>();

    /**
     * _doSchedule moves consumers from idle to busy as it starts them, and releaseConsumer moves
     * them back, so idle plus busy is the pool size that is checked against the limits.
     */
    private Deque<IConsumer> idleConsumers = new LinkedList<IConsumer>();
    private Deque<IConsumer> busyConsumers = new LinkedList<IConsumer>();
    private ReentrantLock mLock = new ReentrantLock();


    /**
     * With consumerCount 3 and queueCount 2, minConsumers is 3 and maxConsumers is 6; with both 0
     * they are 1 and 2. pauseTimeout falls back to 60 seconds when keepAliveTime is not positive.
     */
    public ConsumerManager(ThreadSchedulerConfig config) {
        int concurrency = config.getConsumerCount();
        if (concurrency <= 0) {
            concurrency = DEFAULT_CONCURRENCY;
        }
        this.pauseTimeout=config.getKeepAliveTime()>0?config.getKeepAliveTime():DEFAULT_PAUSE_TIMEOUT;
        minConsumers = config.getConsumerCount() > 0 ? config.getConsumerCount() : 1;
        int maxMultiplier = config.getQueueCount() > 0 ? config.getQueueCount() : DEFAULT_MULTIPLIER;
        maxConsumers = concurrency * maxMultiplier;
        consumerFactory = config.getConsumerFactory();
    }

    @Override
    public void setOwner(int type, ITaskOwner owner) {
        owners.put(type, owner);
    }

    @Override
    public void dispatch() {
        if (!started.get()) {
            Logger2.e(TAG,"is not started");
            return;
        }
        _doSchedule(false);
    }

    /**
     * decrements the count of the consumer's previous type,
     * picks the next owner and increments the count of its type
     *
     * @param consumer
     */
    @Override
    public ITaskOwner acquireOwner(IConsumer consumer) {
        ITaskOwner owner = null;
        try {
            mLock.lock();
            // The consumer's type is the one it served on its previous call, so that count drops
            // before a new owner is picked; on the first call the type is Type.NONE.
            int type = consumer.getType();
            addTypeCount(type, -1);
            Pair2 pair = pickOwner();
            if (pair != null) {
                consumer.setType((Integer) pair.first);
                addTypeCount((int) pair.first, 1);
                owner = (ITaskOwner) pair.second;
            }

            // Passing true subtracts the task this consumer is about to take, so with queues of 3
            // and 2, at most 4 more consumers are woken.
            _doSchedule(true);
        } finally {
            mLock.unlock();
        }

        return owner;
    }


    /**
     * Returns null only when every owner's queue is empty, and that null ends the consumer's task
     * loop.
     */
    private Pair2<Integer, ITaskOwner> pickOwner() {
        // 第一优先级，专门用于队列中有任何任务，且没有任何其他消费者在执行的owner
        if (canStartType(Type.PRIMARY)) {
            return new Pair2<Integer, ITaskOwner>(Type.PRIMARY, owners.get(Type.PRIMARY));
        }
        // 第二优先级，上面的条件满足不了的情况下，选择这些owner中有任何任务，且没有任何其他消费者在执行(这个owner必须不是第一优先级)
        for (Map.Entry<Integer, ITaskOwner> entry : owners.entrySet()) {
            ITaskOwner owner = entry.getValue();
            int type = entry.getKey();
            if (type != Type.PRIMARY && canStartType(type)) {
                return new Pair2<Integer, ITaskOwner>(type, owner);
            }
        }
        // 第三优先级，上面的条件都不满足的情况下，只要队列里有这种任务即可
        if (hasPendingTasks(Type.PRIMARY)) {
            return new Pair2<Integer, ITaskOwner>(Type.PRIMARY, owners.get(Type.PRIMARY));
        }
        // 第四优先级， 上面的前提条件都不满足的情况下，依据队列情况选择owner（不能是第一优先级）
        for (Map.Entry<Integer, ITaskOwner> entry : owners.entrySet()) {
            ITaskOwner owner = entry.getValue();
            int type = entry.getKey();
            if (type == Type.PRIMARY) {
                continue;
            }
            if (hasPendingTasks(type)) {
                return new Pair2<Integer, ITaskOwner>(type, owner);
            }
        }
        return null;
    }

    private boolean canStartType(int type) {
        // True only when no consumer currently counts against the type and its owner has queued
        // tasks.
        int okToStart = getTypeCount(type) == 0 ? 1 : 0;
        if (okToStart > 0) {
            ITaskOwner owner = owners.get(type);
            okToStart = owner.getQueueSize() != 0 ? 1 : 0;
        }
        return okToStart > 0;
    }

    private boolean hasPendingTasks(int type) {
        ITaskOwner owner = owners.get(type);
        return owner.getQueueSize() != 0;
    }

    /**
     * starts idle or new consumers for the pending tasks, skipped if the lock is not free
     */
    private void _doSchedule(boolean hasOneTaskDestroy) {
        // From dispatch this fails while another thread holds mLock. acquireOwner, start and
        // releaseConsumer already hold the lock, so this reentrant tryLock succeeds for them and
        // they schedule themselves.
        if (!mLock.tryLock()) {
            Logger2.d(TAG, "try lock failed");
            return;
        }
        try {
            int tasks = 0;
            Iterator<Map.Entry<Integer, ITaskOwner>> it = owners.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, ITaskOwner> entry = it.next();
                ITaskOwner owner = entry.getValue();
                int tt = owner.getQueueSize();
                tasks += tt;
            }
            if (hasOneTaskDestroy) {
                // 从acquireOwner调用时，减去当前consumer自己要处理的那一个任务
                tasks -= 1;
            }
            if (tasks <= 0) {
                return;
            }

            int idleCount = 0;
            // 优先选择空闲的Consumer执行任务
            // 如果空闲的Consumer数量不够，则再创建一些新的Consumer执行任务， 创建不能超过上限
            int idleAvailable = _getIdleCountToStart(tasks);
            for (int j = 0; j < idleAvailable; j++) {
                IConsumer consumer = idleConsumers.pollFirst();
                // Each started idle consumer moves to the busy deque, so the pool size stays the
                // same.
                busyConsumers.offerLast(consumer);
                if (consumer != null) {
                    consumer.start();
                }

                idleCount++;
            }


            int tasksLeft = tasks - idleCount;
            if (tasksLeft <= 0) {
                return;
            }
            int newAvailable = _getNewCountToStart(tasksLeft);
            for (int j = 0; j < newAvailable; j++) {
                IConsumer consumer = consumerFactory.createConsumer(this);
                busyConsumers.offerLast(consumer);
                consumer.start();
            }
        } finally {
            mLock.unlock();
        }

    }


    private int _getIdleCountToStart(int tasks) {
        int result = idleConsumers.size();
        if (result <= 0) {
            return 0;
        }
        if (tasks > result) {
            return result;
        }
        return tasks;
    }

    private int _getNewCountToStart(int tasks) {
        // Free slots under the cap: with max 6, 4 busy and none idle, this gives 2, so 2 new
        // consumers start even if 3 tasks remain. A pool above the cap gives a negative result,
        // and the loop creates none.
        int result = maxConsumers - idleConsumers.size() - busyConsumers.size();
        if (result <= tasks) {
            return result;
        }
        return tasks;
    }


    /**
     * releases the consumer
     * 1.a busy consumer is destroyed if there are more consumers than the maximum,
     *   otherwise it is paused and moved to idleConsumers
     * 2.an idle consumer is destroyed if there are more consumers than the minimum,
     *   otherwise it is paused without timeout
     * <p>
     *
     * @param consumer
     * @param left
     */
    @Override
    public void releaseConsumer(IConsumer consumer, int left) {
        Logger2.d(TAG,"release:" + consumer.getName());
        try {
            mLock.lock();
            // acquireOwner's final, null-returning call already decremented the old type's count
            // without setting a new type, so resetting to NONE keeps the next acquireOwner from
            // decrementing that count again.
            consumer.setType(Type.NONE);
            Logger2.d(TAG, "release:" + consumer.getName() + " obtain lock");
            // 如果scheduler已经关闭，则直接销毁这个consumer并返回
            if (!started.get()) {
                consumer.destroy();
                return;
            }

            int total = busyConsumers.size() + idleConsumers.size();

            // A busy consumer arrives here after running out of work; an idle one arrives when its
            // timed wait expires without a start.
            if (busyConsumers.contains(consumer)) {
                if (total > maxConsumers) {
                    Logger2.e(TAG,consumer.getName() + " is destroyed current consumer count is:" + total);
                    busyConsumers.remove(consumer);
                    consumer.destroy();
                } else {
                    // Consumer总数大于最小值时带超时暂停，否则无限期暂停
                    if (total > minConsumers) {
                        // With minConsumers 2 and a pool of 3, this consumer waits at most
                        // pauseTimeout. If nothing starts it, it returns through the idle branch
                        // and is destroyed while the pool exceeds the minimum.
                        consumer.pause(pauseTimeout);

                    } else {
                        consumer.pause(0);
                    }
                    if (busyConsumers.remove(consumer)) {
                        idleConsumers.offer(consumer);
                    }
                }

            } else {
                // consumer不在busy队列中：总数大于最小值则销毁，否则无限期暂停
                if (total > minConsumers) {
                    idleConsumers.remove(consumer);
                    Logger2.d(TAG, consumer.getName()
                            + " is destroyed current consumer count is:" + total);
                    consumer.destroy();

                } else {
                    consumer.pause(0);
                }
            }
            // Rechecks the queues, so tasks added while this consumer was finishing still get a
            // consumer.
            _doSchedule(false);

        } finally {
            mLock.unlock();
        }
    }

    private void addTypeCount(int type, int diff) {
        int count = getTypeCount(type);
        typeCounts.put(type, count + diff);
    }

    private int getTypeCount(int type) {
        Integer state = typeCounts.get(type);
        return state == null ? 0 : state;
    }


    @Override
    public void start() {
        if (started.get()) {
            return;
        }
        Logger2.d(TAG,"start",null);
        started.set(true);
        try {
            mLock.lock();
            // Each created consumer starts its own thread and blocks until started, so the pool
            // begins as minConsumers idle members.
            for (int i = 0; i < minConsumers; i++) {
                idleConsumers.offer(consumerFactory.createConsumer(this));
            }
            // 线程池开启后再做调度
            _doSchedule(false);
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public void shutdown() {
        if (!started.get()) {
            return;
        }

        Logger2.d(TAG,"shutdown");
        try {
            mLock.lock();
            // Cleared under the lock, so a consumer that releases afterwards is destroyed instead
            // of being paused or rescheduled.
            started.set(false);
            while (true) {
                IConsumer consumer = idleConsumers.poll();
                if (consumer == null) {
                    break;
                }
                consumer.destroy();
            }
            while (true) {
                IConsumer consumer = busyConsumers.poll();
                if (consumer == null) {
                    break;
                }
                consumer.destroy();
            }
            // Counts reset because every pooled consumer was destroyed; owners stay registered for
            // a later start.
            typeCounts.clear();
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Minimal holder pairing a type with its owner, returned by pickOwner.
     */
    private static class Pair2<T, R> {
        T first;
        R second;

        private Pair2(T t, R r) {
            this.first = t;
            this.second = r;
        }
    }
}
