/*
 * Builds a Runnable that either schedules a relaunch of the caller's context class through
 * AlarmManager or finishes all activities, and then optionally kills the current process. The
 * relaunch delay is chosen when the Runnable is created, not when it runs. exitWebKit matters only
 * when restart is true, because the non-restart branch always finishes all activities.
 */
package com.baidu.searchbox.ioc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.searchbox.appmanager.interfaces.IAppManagerContext;
import com.baidu.searchbox.novel.appframework.NovelAppFrameworkUtils;

public class AppManagerContextImpl implements IAppManagerContext {

    private static final boolean DEBUG = false;
    private static final String TAG = "AppManagerContextImpl";

    @Override
    public Runnable createRestartRunnable(final Context context, final boolean restart, final boolean exitWebKit, final boolean destroy, final boolean killProcess) {
        long delay;
        // Exact, case-sensitive match on Build.MODEL: the one tested model waits 3000 ms, every
        // other device 1000 ms.
        if (TextUtils.equals("MI 2S", Build.MODEL)) {
            delay = 3000L;
        } else {
            delay = 1000L;
        }
        // delay is assigned in two branches, so it isn't effectively final; the anonymous Runnable
        // can capture only this final copy.
        final long finalDelay = delay;
        return new Runnable() {

            @Override
            public void run() {
                if (restart) {
                    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // The intent names the context's own runtime class and is fired as an activity
                    // launch, so the relaunch targets whatever class the passed context is.
                    Class selfClass = context.getClass();
                    Intent restartIntent = new Intent(context, selfClass);
                    // FLAG_CANCEL_CURRENT cancels any existing matching pending intent (request
                    // code 0, same class), so only the newest scheduled relaunch stays live.
                    PendingIntent restartIntentSender = PendingIntent.getActivity(context, 0, restartIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    // RTC uses wall-clock time: with the default delay the launch fires 1000 ms
                    // after this call, and RTC doesn't wake a sleeping device.
                    am.set(AlarmManager.RTC, System.currentTimeMillis() +
                            finalDelay, restartIntentSender);
                    if(exitWebKit) {
                        NovelAppFrameworkUtils.finishAllActivity();
                    }
                } else {
                    NovelAppFrameworkUtils.finishAllActivity();
                }
                // Runs after either branch; an alarm already set is held by the system, so killing
                // the process doesn't cancel the relaunch.
                if (killProcess) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }

        };
    }

}
