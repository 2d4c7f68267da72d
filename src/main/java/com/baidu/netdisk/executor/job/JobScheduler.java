package com.baidu.netdisk.executor.job;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs jobs on background threads. Waiting jobs of the priority pool run by priority (a job's own,
 * MIDDLE unless set; urgent ones HIGH, deferred ones LOW), then in arrival order. Queued jobs run
 * one at a time in arrival order; parallel jobs start at once. A job stays known by name from its
 * submission until it ends: has() finds it and remove() cancels it before it starts.
 */
public class JobScheduler {
    private static final int POOL_SIZE = 8;

    private final AtomicLong sequence = new AtomicLong();
    private final Set<Job> jobs = ConcurrentHashMap.newKeySet();
    private final ThreadPoolExecutor priorityPool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE,
            30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
    private final ExecutorService serialQueue = Executors.newSingleThreadExecutor();
    private final ExecutorService parallelPool = Executors.newCachedThreadPool();

    public JobScheduler() {
        priorityPool.allowCoreThreadTimeOut(true);
    }

    public void submit(Job job) {
        if (job != null) {
            priorityPool.execute(new Entry(job, "priority"));
        }
    }

    public void submitUrgent(Job job) {
        submitWith(job, JobPriority.HIGH);
    }

    public void submitDeferred(Job job) {
        submitWith(job, JobPriority.LOW);
    }

    /**
     * Runs the job after the queued ones that came before it, one at a time.
     */
    public void submitQueued(Job job) {
        if (job != null) {
            serialQueue.execute(new Entry(job, "serial"));
        }
    }

    public void addParallelJob(Job job) {
        if (job != null) {
            parallelPool.execute(new Entry(job, "parallel"));
        }
    }

    /**
     * Drops the job when one of the same name is already waiting or running.
     */
    public void submitUnique(Job job) {
        if (job != null && !has(job.getName())) {
            submit(job);
        }
    }

    public void schedule(Job job) {
        submit(job);
    }

    public void enqueue(Job job) {
        submit(job);
    }

    public void addJob(Job job) {
        submit(job);
    }

    public void add(Job job) {
        submit(job);
    }

    public void execute(Job job) {
        submit(job);
    }

    public void submitJob(Job job) {
        submit(job);
    }

    public void runJob(Job job) {
        submit(job);
    }

    public void submitFirst(Job job) {
        submitUrgent(job);
    }

    public void addPriorityJob(Job job) {
        submitUrgent(job);
    }

    public void addSerialJob(Job job) {
        submitQueued(job);
    }

    public void submitSequential(Job job) {
        submitQueued(job);
    }

    /**
     * Starts the job at once on its own thread, beside the waiting ones.
     */
    public void submitAsync(Job job) {
        addParallelJob(job);
    }

    /**
     * Creating jobs run one at a time in arrival order, so a folder's creation comes before what
     * is created in it.
     */
    public void submitCreate(Job job) {
        submitQueued(job);
    }

    public boolean has(String name) {
        for (Job job : jobs) {
            if (name != null && name.equals(job.getName()) && !job.isCancelled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels every job of this name that has not ended; one that has not started never runs.
     */
    public void remove(String name) {
        for (Job job : jobs) {
            if (name != null && name.equals(job.getName())) {
                job.cancel();
                jobs.remove(job);
            }
        }
    }

    public boolean isRunning() {
        return !priorityPool.isShutdown();
    }

    private void submitWith(Job job, int priority) {
        if (job instanceof Prioritized) {
            ((Prioritized) job).applyPriority(new JobPriority(priority));
        }
        submit(job);
    }

    private final class Entry implements Runnable, Comparable<Entry> {
        private final Job job;
        private final int priority;
        private final long order = sequence.incrementAndGet();

        Entry(Job job, String queue) {
            this.job = job;
            this.priority = job instanceof Prioritized ? ((Prioritized) job).getPriority() : JobPriority.MIDDLE;
            if (job instanceof BaseJob) {
                ((BaseJob) job).setTag(queue);
            }
            jobs.add(job);
        }

        @Override
        public void run() {
            try {
                if (!job.isCancelled()) {
                    job.call();
                }
            } catch (Exception ignored) {
                // BaseJob logs its own failures; any other Job's exception ends only that job.
            } finally {
                jobs.remove(job);
            }
        }

        @Override
        public int compareTo(Entry other) {
            if (priority != other.priority) {
                return priority > other.priority ? -1 : 1;
            }
            return Long.compare(order, other.order);
        }
    }
}
