package com.baidu.netdisk.statistics;

import com.baidu.netdisk.executor.job.BaseJob;
import com.baidu.netdisk.executor.job.Job;
import com.baidu.netdisk.executor.job.JobScheduler;

/**
 * One-off background work: start() hands it to a shared JobScheduler, at the priority set
 * through setPriority; interrupt() cancels it and
 * interrupts its thread while it runs.
 */
public abstract class BackgroundTask extends BaseJob {

    private static final JobScheduler SCHEDULER = new JobScheduler();

    private volatile Thread runner;

    public BackgroundTask(String name) {
        super(name);
    }

    public void start() {
        SCHEDULER.submit(this);
    }

    public void interrupt() {
        cancel();
        Thread thread = runner;
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public Job call() {
        runner = Thread.currentThread();
        try {
            return super.call();
        } finally {
            runner = null;
        }
    }
}
