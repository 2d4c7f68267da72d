package com.baidu.netdisk.executor.job;

import java.util.concurrent.Callable;

/**
 * A unit of background work that JobScheduler runs; call() runs it and returns the job itself.
 */
public interface Job extends Callable<Job> {
    String getName();

    void cancel();

    boolean isCancelled();
}
