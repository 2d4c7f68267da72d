/*
 * Runs the reader's background service. Each start command first puts the service in the
 * foreground on API 26 and later, then acts on the intent action: it switches day or night mode,
 * turns automatic switching on or off, or starts the keep-alive path. Automatic switching is a
 * chain of single alarms. scheduleAutoSwitch works out the next day or night boundary from the
 * application's configured times and registers a switch intent with MyAlarmManager under request
 * code 0. Handling that intent switches the mode and schedules the next alarm. The keep-alive path
 * shares notification id 17 with InnerService, which removes that notification shortly after it
 * starts.
 */
package com.baidu.searchbox.reader;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.utils.MyAlarmManager;

import java.util.Calendar;

public class ReaderService extends Service {

    private static final String TAG = "ReaderService";
    private static final boolean DEBUG = false;

    private static final String ACTION_SWITCH_DAY_NIGHT = "com.baidu.searchbox.reader.action.SWITCH_DAY_NIGHT";
    public static final String ACTION_ENABLE_AUTO_SWITCH = "com.baidu.searchbox.reader.action.ENABLE_AUTO_SWITCH";
    public static final String ACTION_KEEP_ALIVE = "com.baidu.searchbox.reader.action.KEEP_ALIVE";

    /**
     * Shared by startKeepAlive and InnerService, so both post and cancel the same notification;
     * startForegroundWithChannel uses id 1 instead.
     */
    public static final int NOTIFICATION_ID = 17;

    private static final String EXTRA_SWITCH_TO_DAY = "switch_to_day";
    public static final String EXTRA_ENABLE_AUTO_SWITCH = "enable";

    private Notification foregroundNotification;
    /**
     * The channel is created in startForegroundWithChannel; InnerService repeats this id as a
     * literal, so the two must change together.
     */
    private final String channelId = "readerService_channel_id";
    private final String channelName = "小说阅读器";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the action check, so a null intent or an unknown action still enters the
        // foreground state on API 26 and later.
        startForegroundWithChannel();
        int command = super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_SWITCH_DAY_NIGHT.equals(action)) {
                ReaderBaseApplication baseApplication = ReaderBaseApplication.Instance();
                // Without the extra nothing is switched and no next alarm is set, so the alarm
                // chain stops here.
                if (baseApplication != null && intent.hasExtra(EXTRA_SWITCH_TO_DAY)) {
                    if (intent.getBooleanExtra(EXTRA_SWITCH_TO_DAY, false)) {
                        baseApplication.switchToDayMode();
                    } else {
                        baseApplication.switchToNightMode();
                    }
                    //连续触发
                    scheduleAutoSwitch(true);
                }
            } else if (ACTION_ENABLE_AUTO_SWITCH.equals(action)) {
                // A missing extra counts as enabling, so a bare ENABLE_AUTO_SWITCH intent starts
                // the schedule.
                scheduleAutoSwitch(intent.getBooleanExtra(EXTRA_ENABLE_AUTO_SWITCH, true));
            } else if (ACTION_KEEP_ALIVE.equals(action)) {
                startKeepAlive();
            }
        }
        return command;
    }

    private void startKeepAlive(){
        Notification nt = null;
        try {
            // Below API 18 an empty Notification is used and InnerService is not started; any
            // exception in either branch is only printed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                nt = new Notification();
                startForeground(NOTIFICATION_ID, nt);
            } else {
                nt = (Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this, channelId)
                        : new Notification.Builder(this))
                        .build();
                startForeground(NOTIFICATION_ID, nt);
                // InnerService posts under the same id 17, then removes it and stops itself after
                // 100 ms.
                startService(new Intent(this, InnerService.class));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the foreground notification as the service is destroyed.
        stopForeground(true);
    }

    /**
     * Does nothing when no application instance exists. Disabling cancels request code 0, the same
     * code the set call at the end uses, so the pending switch alarm is dropped.
     */
    private void scheduleAutoSwitch(boolean enable) {
        ReaderBaseApplication baseApplication = ReaderBaseApplication.Instance();
        if (baseApplication == null) {
            return;
        }
        MyAlarmManager myAlarmManager = MyAlarmManager.getInstance();
        myAlarmManager.setContext(this);
        if(!enable) {
            buildSwitchIntent(false);
            myAlarmManager.cancel(0);
            return;
        }
        // Both values are treated as milliseconds since midnight and split by hoursOf and
        // minutesOf; for example 79,200,000 gives 22:00.
        long nightMode = baseApplication.getAutoSwitchNightTime();
        long dayMode = baseApplication.getAutoSwitchDayTime();

        if (nightMode == dayMode) {
            //过滤相等时间, 没有意义呀
            return;
        }

        // Both calendars carry today's date with the configured clock time, so either may already
        // lie in the past.
        Calendar firstDayCal = Calendar.getInstance();
        firstDayCal.set(Calendar.HOUR_OF_DAY, hoursOf(dayMode));
        firstDayCal.set(Calendar.MINUTE, minutesOf(dayMode));
        firstDayCal.set(Calendar.SECOND, 0);
        firstDayCal.set(Calendar.MILLISECOND, 0);

        Calendar firstNightCal = Calendar.getInstance();
        firstNightCal.set(Calendar.HOUR_OF_DAY, hoursOf(nightMode));
        firstNightCal.set(Calendar.MINUTE, minutesOf(nightMode));
        firstNightCal.set(Calendar.SECOND, 0);
        firstNightCal.set(Calendar.MILLISECOND, 0);

        long now = System.currentTimeMillis();
        boolean todotDay = false;
        long nextTimeMillis = 0;


        long firstDayMode = firstDayCal.getTimeInMillis();
        long firstNightMode=firstNightCal.getTimeInMillis();

        // With day at 07:00 and night at 22:00: at 12:00 the next alarm is 22:00 and switches to
        // night; at 23:00 it is 07:00 tomorrow and switches to day; at 05:00 it is 07:00 today,
        // also switching to day. The else branch mirrors this when night comes first in the day.
        if (firstDayMode < firstNightMode) {
            nextTimeMillis = adjustToFuture(now, firstDayMode, firstNightMode);
            if (now > firstDayMode && now <= firstNightMode) {
                todotDay = false;
            } else {
                todotDay = true;
            }
        } else {
            nextTimeMillis = adjustToFuture(now, firstNightMode, firstDayMode);
            if (now > firstNightMode && now <= firstDayMode) {
                todotDay = true;
            } else {
                todotDay = false;
            }
        }

        myAlarmManager.set(0 , nextTimeMillis, buildSwitchIntent(todotDay));
    }

    private Intent buildSwitchIntent(boolean switchToDay) {
        Intent intent = new Intent(ReaderService.this, ReaderService.class);
        intent.setAction(ACTION_SWITCH_DAY_NIGHT);
        intent.putExtra(EXTRA_SWITCH_TO_DAY, switchToDay);
        return intent;
    }

    private void startForegroundWithChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            if (foregroundNotification == null) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(false);
                channel.setShowBadge(false);
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                notificationManager.createNotificationChannel(channel);
                Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
                foregroundNotification = notification;
            }
            // Reuses the cached notification, so the channel is created only on the first call for
            // each service instance.
            startForeground(1, foregroundNotification);
        }
    }


    private static int hoursOf(long time) {
        // Integer division truncates; for example 81,000,000 ms gives 22 here, and minutesOf gives
        // 30.
        return (int) (time / (60 * 60 * 1000));
    }

    private static int minutesOf(long time) {
        return (int) (time / (60 * 1000) % 60);
    }

    /**
     * 校正到未来的时间
     */
    private long adjustToFuture(long now, long calTime, long calTimeTwo) {
        // Returns calTime while it is still ahead, calTimeTwo if now falls between the two, and
        // calTime plus one day once both have passed; a now equal to a time counts as not yet
        // passed.
        long nextTimeMillis = calTime;
        if (now > nextTimeMillis) {
            if(now > calTimeTwo) {
                nextTimeMillis += AlarmManager.INTERVAL_DAY;
            } else {
                nextTimeMillis = calTimeTwo;
            }
        }
        return nextTimeMillis;
    }

    public static class InnerService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();
            // Uses the same channel id literal as the outer service's channelId field.
            Notification nt = (Build.VERSION.SDK_INT >= 26
                    ? new Notification.Builder(this, "readerService_channel_id")
                    : new Notification.Builder(this))
                    .build();
            startForeground(NOTIFICATION_ID, nt);

            // The Handler binds to the main looper because onCreate runs there; after 100 ms the
            // runnable leaves the foreground, cancels id 17 and stops this service.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopForeground(true);
                    NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.cancel(NOTIFICATION_ID);
                    stopSelf();
                }
            },100);
        }
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
