/*
 * Schedules a similar-people query job in response to an intent. onHandle checks the action,
 * prepares the extras class loader, stores the ResultReceiver extra, then calls getSimilarPersons
 * with the evidence and personId extras. That method passes the stored receiver to the job and
 * clears the field. Results arrive through the receiver, and the returned LiveData is null.
 */
package com.baidu.netdisk.cloudimage;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.cloudimage.job.QuerySimilarPeopleJob;
import com.baidu.netdisk.cloudimage.model.SimilarPerson;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

import java.util.List;

public final class SimilarPersonService implements ISimilarPerson, IHandlable<ISimilarPerson> {

    private final JobScheduler mScheduler;
    private final Context mContext;
    /**
     * Holds the receiver from the current intent only until getSimilarPersons hands it to the job;
     * it is null otherwise.
     */
    private ResultReceiver mResultReceiver;

    public SimilarPersonService(JobScheduler scheduler, Context context) {
        this.mScheduler = scheduler;
        this.mContext = context;
    }

    @Override
    public LiveData<Result<List<SimilarPerson>>> getSimilarPersons(Evidence evidence, String userId) {
        mScheduler.schedule(new QuerySimilarPeopleJob(mContext, evidence, userId, mResultReceiver));
        // Cleared so a direct call later does not pass on a receiver from an earlier intent.
        mResultReceiver = null;
        return null;
    }

    @Override
    public void onHandle(Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case "com.baidu.netdisk.cloudimage.ACTION_QUERYSIMILARPEOPLE":
                try {
                    // Failures here, such as an intent without extras, are ignored and the extras
                    // are read anyway.
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(ResultReceiver.class.getName());
                    classLoader.loadClass(Evidence.class.getName());
                } catch (Throwable ignored) {

                }
                // Must be stored before getSimilarPersons runs, since that method reads the field.
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiver" + "resultReceiver");
                // The id comes from the personId extra and is passed as the userId argument.
                getSimilarPersons(intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"), intent.getStringExtra("__java.lang.String__" + "personId"));
                break;
        }

    }
}
