/*
 * Extends intent handling with a method that accepts a JobScheduler to schedule.
 */
package com.baidu.netdisk.kernel.service;

import com.baidu.netdisk.executor.job.JobScheduler;

public interface IInjectSchedulerService extends ISchedulerService {

    public void scheduleJob(JobScheduler job);
}
