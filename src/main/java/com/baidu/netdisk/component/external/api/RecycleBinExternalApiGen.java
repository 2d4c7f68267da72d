/*
 * Recycle-bin operations. Calls that take an Activity or FragmentActivity mostly answer through
 * RecycleCallback or ResultCallback<Boolean> rather than a return value. The rest are int or
 * boolean queries for limits and running tasks.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.filesystem.external.RecycleBinExternalApi")
public interface RecycleBinExternalApiGen {
    void startEnterpriseComboBuyActivity(Activity activity, int from);

    void getRecycleBindServiceStatus(FragmentActivity fragmentActivity, int from, RecycleCallback callback);

    int getEnterpriseRecycleBinLimitTime();

    /**
     * restore and delete take file ids as an ArrayList of boxed Longs plus a from code, and
     * deliver a Boolean outcome through the callback.
     */
    void restore(ArrayList<Long> fids, int from, Activity activity, ResultCallback<Boolean> callback);

    void delete(ArrayList<Long> fids, int from, Activity activity, ResultCallback<Boolean> callback);

    void clear(int from, int i, Activity activity, ResultCallback<Boolean> callback);

    void showGuide(FragmentActivity fragmentActivity, String appName, String fingerType, ResultCallback<Boolean> callback);

    /**
     * Unlike restore, this reports through RecycleCallback, whose requestCode, resultCode and
     * Bundle mirror an activity result.
     */
    void restoreFileClearedFromRecycleBin(String srcTitle, Activity activity, RecycleCallback callback);

    int manageFileLimit();

    boolean hasRunningTask();

    boolean isRecycleBinClearedFileRestoreTaskRunning();
}
