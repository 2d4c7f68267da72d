/*
 * Helpers for the player's window and system state: keep-screen-on and a shared wake lock,
 * orientation changes with a delayed exit from fullscreen, lookups of the top activity and package
 * info, bringing the app's task to the front, and a time-of-day check. The wake lock lives in one
 * static field: acquireWakeLock creates and acquires it once, and releaseWakeLock releases and
 * clears it so the next acquire builds a new one. The public orientation setters all lead to
 * applyOrientation and differ only in the delay and in whether fullscreen is left.
 */
package com.baidu.searchbox.novel.video.videoplayer.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.baidu.searchbox.widget.ImmersionHelper;

import java.util.Calendar;
import java.util.List;

/**
 * 屏幕方向相关的Utils
 */
public class ScreenOrientationUtils {
    private static final String TAG = "BdVideoSys";
    /**
     * Delay in milliseconds that the setOrientation overloads wait before leaving fullscreen.
     */
    private static final int DEFAULT_DELAY_MS = 200;

    private static PowerManager.WakeLock mWakeLock = null; // 唤醒锁

    /**
     * 为 Activity 设置是否保持屏幕常亮。
     */
    public static void setKeepScreenOn(Activity activity, boolean keepOn) {

        if (null == activity) {
            return;
        }
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 获取唤醒锁
     */
    public static PowerManager.WakeLock acquireWakeLock(Context context) {

        try {
            // The lock is created only once, and later calls return the same lock without
            // acquiring it again. Because it is not reference-counted, a single release frees it
            // however many callers obtained it. If creation throws, the trace is printed and
            // whatever mWakeLock holds is returned, possibly null.
            if (null == mWakeLock) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "playerWakeLock");
                mWakeLock.setReferenceCounted(false);
                mWakeLock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mWakeLock;
    }

    /**
     * 释放唤醒锁
     */
    public static void releaseWakeLock() {

        if (null != mWakeLock) {
            try {
                // release is wrapped in try/catch because it can throw. The field is cleared
                // either way, so the next acquireWakeLock builds a fresh lock.
                mWakeLock.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWakeLock = null;
        }
    }

    /**
     * 获取窗口管理类
     */
    public static android.view.WindowManager getWindowManager(Context context) {
        android.view.WindowManager mWindowManager = null;

        try {
            // Returns null for a null context or when the service lookup throws.
            if (null != context) {
                mWindowManager = (android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mWindowManager;
    }

    /**
     * 用于设置全屏横屏播放
     *
     * @param activity      Activity对象
     * @param isReverseLand 是否反转横屏
     */
    public static void setLandscapeFullScreen(Activity activity, boolean isReverseLand) {

        if (null != activity) {

            if (isReverseLand) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            // The orientation is requested before the fullscreen flag is set. Passing the flag as
            // both value and mask sets only that bit and leaves the other window flags alone.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * 设置屏幕方向
     *
     * @param orientation Activity的方向值[ActivityInfo.SCREEN_ORIENTATION_XXX]
     */
    public static void setOrientation(Activity activity, int orientation) {
        // Uses the default 200 ms delay with the fullscreen exit enabled.
        setOrientationWithDelay(activity, orientation, DEFAULT_DELAY_MS);
    }

    public static void setOrientation(Activity activity, int orientation, boolean hasInFullscreen) {
        // Passing false for hasInFullscreen skips the delayed fullscreen exit entirely.
        applyOrientation(activity, orientation, DEFAULT_DELAY_MS, hasInFullscreen);
    }

    public static void setOrientationWithDelay(Activity activity, int orientation, final int delay) {
        applyOrientation(activity, orientation, delay, true);
    }

    public static void applyOrientation(final Activity activity, final int orientation, final int delay, final boolean hasInFullscreen) {

        if (null != activity) {

            // 设置为指定方向（值为 0 时不设置）
            if (orientation != 0) {
                activity.setRequestedOrientation(orientation);
            }

            // 延时退出全屏
            if (hasInFullscreen && !ImmersionHelper.isImmersive(FullScreenUtils.getRootView(activity))) {
                // The exit is skipped when the root view is already immersive. Otherwise, after
                // the delay, the window flag is cleared and the root view is taken out of
                // fullscreen on the main thread. The posted runnable keeps a reference to the
                // activity until it runs.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        FullScreenUtils.setFullScreen(FullScreenUtils.getRootView(activity), false);
                    }
                }, delay);
            }
        }
    }

    /**
     * 获取当前屏幕的方向
     *
     * @return Acticity的方向值[ActivityInfo.SCREEN_ORIENTATION_XXX]
     */
    public static int getOrientation(Activity activity) {
        // Returns portrait for a null activity. Otherwise it returns the requested orientation,
        // which can be the unspecified value rather than the screen's actual orientation.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        if (null != activity) {
            orientation = activity.getRequestedOrientation();
        }

        return orientation;
    }

    /**
     * 确定该 Activity 是否在前台，即用户当前可见的
     */
    public static boolean isTopActivity(Activity activity) {
        boolean result = false;

        if (activity != null) {
            // 最顶层的Activity
            ComponentName topComponent = getTopActivity(activity.getApplicationContext());
            // 当前Activity
            ComponentName currentComponent = activity.getComponentName();
            if (topComponent != null && currentComponent != null) {
                // The match compares class names only, and package names are not checked.
                if (TextUtils.equals(topComponent.getClassName(), currentComponent.getClassName())) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * 获取最顶层 Activity
     */
    public static ComponentName getTopActivity(Context ctx) {
        ComponentName topActivity = null;

        if (null != ctx) {
            try {
                ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
                // Asks for one running task. An empty list makes get(0) throw, which is caught and
                // leaves the result null.
                List<ActivityManager.RunningTaskInfo> appTask = am.getRunningTasks(1);
                ActivityManager.RunningTaskInfo task = appTask.get(0);
                topActivity = task.topActivity;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return topActivity;
    }


    /**
     * 获取包信息
     */
    public static PackageInfo getPackageInfo(Context ctx) {
        PackageInfo packageInfo = null;
        if (null != ctx) {
            try {
                // Flag 0 requests the basic package info. A lookup failure prints the trace and
                // returns null.
                packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return packageInfo;
    }

    /**
     * 创建指定组件的Intent
     *
     * @param ctx             上下文环境
     * @param packageName     包名
     * @param className       类名
     * @param classNameSuffix 类名后缀
     */
    public static void createComponentIntent(Context ctx, String packageName, String className, String classNameSuffix)
            throws Exception {
        ComponentName componentName = new ComponentName(packageName, className + classNameSuffix);
        Intent intent = new Intent();
        intent.setComponent(componentName);
    }

    /**
     * 创建指定组件的Intent
     *
     * @param ctx           上下文环境
     * @param componentName 组件名
     */
    public static void createComponentIntent(Context ctx, ComponentName componentName)
            throws Exception {
        Intent intent = new Intent();
        intent.setComponent(componentName);
    }

    /**
     * 启动主界面
     */
    public static boolean launchAppMainActivity(Context ctx) {
        if (ctx != null) {
            ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            // Walks every running task and restarts the first one whose top activity belongs to
            // this app, bringing that exact activity forward with a launcher-style intent. Returns
            // false when no task matches or ctx is null.
            List<ActivityManager.RunningTaskInfo> runningTaskList = activityManager.getRunningTasks(Integer.MAX_VALUE);
            for (ActivityManager.RunningTaskInfo taskInfo : runningTaskList) {
                if (ctx.getPackageName().equals(taskInfo.topActivity.getPackageName())) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // NEW_TASK allows the start from a non-activity context. REORDER_TO_FRONT
                    // brings an existing instance forward instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    String classname = taskInfo.topActivity.getClassName();
                    ComponentName componentName = new ComponentName(ctx.getPackageName(), classname);
                    intent.setComponent(componentName);
                    ctx.startActivity(intent);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断当前时间是否在指定时间范围内
     *
     * @param start 开始时间
     * @param end   结束时间
     */
    public static boolean isCurrentTimeInRange(String start, String end) {
        boolean isInRange = false;
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // Times are read as "HH:mm" on today's date. For example, start "08:30" and end
            // "22:00" checked at 14:00 gives true. A range that crosses midnight, such as "22:00"
            // to "06:00", never matches, because the end falls before the start.
            String[] startArr = start.split(":");
            String[] endArr = end.split(":");

            if (startArr.length != 0 && endArr.length != 0) {
                // A part without a colon, or with text that is not a number, throws inside this
                // try. The exception is caught and the result stays false.
                try {
                    // 当前时间
                    Calendar calendar = Calendar.getInstance();
                    // The current time is read before the calendar is changed. Seconds and
                    // milliseconds are not cleared, so start and end carry the current ones. At
                    // 22:00:45, an end of "22:00" becomes 22:00:45 and still matches, which makes
                    // the whole end minute count as in range.
                    long currentTime = calendar.getTimeInMillis();
                    // 开始时间
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startArr[0]));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(startArr[1]));
                    long startTime = calendar.getTimeInMillis();
                    // 结束时间
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endArr[0]));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(endArr[1]));
                    long endTime = calendar.getTimeInMillis();

                    if (currentTime >= startTime && currentTime <= endTime) {
                        isInRange = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return isInRange;
    }

}
