/*
 * Receives config requests as Intents and turns each one into a queued job. onHandle reads the
 * action and pulls the ResultReceiver and the Parcelable arguments out of the extras. It stores
 * the receiver in a field, then calls saveConfig or updateConfig. Those methods queue a
 * MainConfigSyncJob or a PersonalConfigJob carrying that receiver, then clear the field. A call
 * that does not come through onHandle therefore passes a null receiver. The action strings and
 * extra keys are the ones MainPageHelper writes.
 */
package com.baidu.netdisk.main;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.main.job.MainConfigSyncJob;
import com.baidu.netdisk.main.job.PersonalConfigJob;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

import java.util.ArrayList;

public final class MainConfigService implements IMainConfigService, IHandlable<IMainConfigService> {
    private final JobScheduler mScheduler;

    private final Context mContext;

    /**
     * Handoff slot: onHandle sets it, the next saveConfig or updateConfig reads it once, and that
     * method then resets it to null.
     */
    private ResultReceiver mResultReceiver;

    public MainConfigService(JobScheduler scheduler, Context context) {
        this.mScheduler = scheduler;
        this.mContext = context;
    }

    @Override
    public LiveData<Result<Boolean>> saveConfig(Evidence evidence,
            AmisParms params) {
        // Hands the current receiver to the job; that receiver is the only path this method gives
        // for reporting back.
        mScheduler.addJob(new MainConfigSyncJob(mContext, evidence, params, mResultReceiver));
        // Cleared after queuing so the same receiver is not attached to a later job.
        mResultReceiver = null;
        // Returns null rather than LiveData, so a direct caller of this class gets no result
        // object.
        return null;
    }

    @Override
    public LiveData<Result<Boolean>> updateConfig(Evidence evidence, String mode,
            ArrayList<String> updateToolsKey, AmisParms params) {
        mScheduler.addJob(new PersonalConfigJob(mContext, evidence, mode, updateToolsKey, params, mResultReceiver));
        mResultReceiver = null;
        return null;
    }

    @Override
    public void onHandle(Intent intent) {
        String action = intent.getAction();
        // Intents without an action match no case and are ignored.
        if(action == null) {
            return;
        }
        switch (action) {
            case "com.baidu.netdisk.main.ACTION_MAINCONFIG": {
                try {
                    // If the extras have no class loader, this class's loader is installed so the
                    // Parcelable extras can be unmarshalled. If getExtras() is null, the exception
                    // is swallowed and the reads below return null.
                    ClassLoader cl = intent.getExtras().getClassLoader();
                    if (cl == null) {
                        cl = this.getClass().getClassLoader();
                        intent.setExtrasClassLoader(cl);
                    }
                    // Loads the three Parcelable classes through that loader before the reads; any
                    // failure is ignored.
                    cl.loadClass(AmisParms.class.getName());
                    cl.loadClass(ResultReceiver.class.getName());
                    cl.loadClass(Evidence.class.getName()); } catch (Throwable t) { }
                // The key is the class name joined to the parameter name, which gives
                // android.os.ResultReceiverresultReceiver, the same string MainPageHelper writes.
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiver"+"resultReceiver");
                saveConfig(
                        (Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__"+"evidence"),
                        (AmisParms) intent.getParcelableExtra("__com.baidu.netdisk.main.AmisParms__"+"params")
                );
                break;
            }
            // Same steps as the case above, but this case also reads mode and updateToolsKey and
            // routes the work to updateConfig.
            case "com.baidu.netdisk.main.ACTION_PERSONALCONFIG": {
                try {
                    ClassLoader cl = intent.getExtras().getClassLoader();
                    if (cl == null) {
                        cl = this.getClass().getClassLoader();
                        intent.setExtrasClassLoader(cl);
                    }
                    cl.loadClass(AmisParms.class.getName());
                    cl.loadClass(ResultReceiver.class.getName());
                    cl.loadClass(Evidence.class.getName()); } catch (Throwable t) { }
                mResultReceiver = intent.getParcelableExtra("android.os.ResultReceiver"+"resultReceiver");
                updateConfig(
                        (Evidence) intent.getParcelableExtra("__com.baidu.netdisk.account.Evidence__"+"evidence"),
                        intent.getStringExtra("__java.lang.String__"+"mode"),
                        intent.getStringArrayListExtra("__java.util.ArrayList<java.lang.String>__"+"updateToolsKey"),
                        (AmisParms) intent.getParcelableExtra("__com.baidu.netdisk.main.AmisParms__"+"params")
                );
                break;
            }
        }
    }
}
