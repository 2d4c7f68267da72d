/*
 * Carries out priority-dialog requests on the receiving side: each interface method wraps its
 * arguments in a job and hands it to the injected JobScheduler, which decides when and where it
 * runs. onHandle is the entry point for Intents. It maps each known action string back to its
 * extras and calls the matching interface method. Null or unknown actions are ignored. The action
 * strings and extra keys are the ones PriorityDialogServiceClient writes.
 */
package com.baidu.netdisk.prioritydialog.logic;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.prioritydialog.logic.job.DeletePriorityDialogJob;
import com.baidu.netdisk.prioritydialog.logic.job.InsertPriorityDialogJob;
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo;
import com.torsavio.kotlin.service.IHandlable;

import java.util.ArrayList;

public final class PriorityDialogService implements IPriorityDialog, IHandlable<IPriorityDialog> {

    private final JobScheduler mScheduler;
    private final Context mContext;

    public PriorityDialogService(JobScheduler scheduler, Context context) {
        this.mScheduler = scheduler;
        this.mContext = context;
    }

    @Override
    public void insertPriorityDialog(ArrayList<PriorityDialogInfo> dialogInfo, boolean isIncremental) {
        mScheduler.addJob(new InsertPriorityDialogJob(mContext, dialogInfo, isIncremental));
    }

    @Override
    public void addPriorityDialog(PriorityDialogInfo dialogInfo) {
        mScheduler.addJob(new DeletePriorityDialogJob(mContext, dialogInfo));
    }

    @Override
    public void onHandle(Intent intent) {
        String action = intent.getAction();

        if (action == null) {
            return;
        }

        switch (action) {
            case "com.baidu.netdisk.prioritydialog.logic.ACTION_INSERTPRIORITYDIALOG":
                try {
                    // Makes sure the extras use a class loader that can see PriorityDialogInfo
                    // before the parcelables are read. loadClass only forces that class to load,
                    // and any failure here, including an Intent with no extras, is ignored.
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(PriorityDialogInfo.class.getName());
                } catch (Throwable ignored) { }
                // A missing extra returns null, and the size call on the next line then throws.
                ArrayList<Parcelable> parcelableArrayListExtra_dialogInfo = intent.getParcelableArrayListExtra("__java.util.ArrayList<com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo>__dialogInfo");
                ArrayList<PriorityDialogInfo> dialogInfo = new ArrayList<>(parcelableArrayListExtra_dialogInfo.size());
                for (Parcelable object : parcelableArrayListExtra_dialogInfo) {
                    dialogInfo.add((PriorityDialogInfo) object);
                }
                // The client stores isIncremental under this key; a missing extra defaults to
                // false.
                boolean append = intent.getBooleanExtra("__boolean__append", false);
            
                insertPriorityDialog(dialogInfo, append);
                break;
            case "com.baidu.netdisk.prioritydialog.logic.ACTION_DELETEPRIORITYDIALOG":
                try {
                    // Same class-loader preparation as in the insert case, here for the single
                    // parcelable extra.
                    ClassLoader classLoader = intent.getExtras().getClassLoader();
                    if (classLoader == null) {
                        classLoader = getClass().getClassLoader();
                        intent.setExtrasClassLoader(classLoader);
                    }
                    classLoader.loadClass(PriorityDialogInfo.class.getName());
                } catch (Throwable ignored) { }
                // A missing extra yields null, which is passed on unchanged.
                PriorityDialogInfo info = intent.getParcelableExtra("__com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo__dialogInfo");
            
                addPriorityDialog(info);
                break;
            default:
                break;
        }
    }
}
