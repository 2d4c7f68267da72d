package com.baidu.netdisk.youth.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

/**
 * The service host's entry on Android O and later, where background work reaches the app through
 * JobScheduler: the job carries the request intent under the key "" of its transient extras,
 * and the intent goes to the same handlers as in NetdiskService.
 */
public class NetdiskJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Intent intent = params.getTransientExtras().getParcelable("");
        if (intent != null) {
            NetdiskService.handle(intent, this);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
