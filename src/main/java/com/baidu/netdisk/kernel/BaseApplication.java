/*
 * Application base that builds eight module objects in its constructor, publishes itself through
 * static accessors and runs startup in stages. attachBaseContext records the package name,
 * initialises AppContext, registers activity callbacks and stops the finalizer watchdog, and
 * onCreate initialises storage, app info and dimensions. selfCreateOperation runs the parent's
 * skin setup and then initApp, which hands off to the subclass's initMainComponents. Protected
 * fan-out methods pass each lifecycle hook to every module in one fixed order. A lazily created
 * SchedulerManager routes jobs to the scheduler services whose classes are stored statically.
 */
package com.baidu.netdisk.kernel;

import android.app.Service;
import android.content.Context;

import com.baidu.flutter.netdisk.FlutterNetdiskApplication;
import com.baidu.netdisk.application.AccountApplicationLike;
import com.baidu.netdisk.component.CloudFileApplicationLike;
import com.baidu.netdisk.component.base.applicationlike.BaseApplicationLike;
import com.baidu.netdisk.component.preview.PreviewApplicationLike;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.file.download.component.FDApplicationLike;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils;
import com.baidu.netdisk.kernel.log.OfflineDebugMessenger;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.log.OfflineLogger;
import com.baidu.netdisk.serverconfig.component.ServerConfigApplicationLike;
import com.baidu.netdisk.ufo.UfoApplicationLike;
import com.baidu.netdisk.utils.StorageUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseApplication extends SkinBaseApplication {
    private static final String TAG = "BaseApplication";

    /**
     * Set to this application in the constructor, so it is non-null as soon as the instance
     * exists, but calls that need the base context only work after attachBaseContext has run.
     */
    public static Context mContext;

    /**
     * Last constructed instance, returned by getInstance; null before the Application object is
     * created.
     */
    private static BaseApplication sInstance;

    /**
     * Null until a subclass calls createScheduler; getScheduler and getSchedulerManager return it
     * as is, and only getJobScheduler guards the null.
     */
    protected SchedulerManager scheduler;

    /** 各个模块 **/
    public UfoApplicationLike ufoApplication;

    public AccountApplicationLike accountApplication;

    public FDApplicationLike fileDownloadApplication;

    public FlutterNetdiskApplication flutterApplication;

    public CloudFileApplicationLike cloudFileApplication;

    public PreviewApplicationLike previewApplication;

    /** Named "m" + its class's simple name: ApplicationLikeHelper looks modules up by that field. */
    public ServerConfigApplicationLike mServerConfigApplicationLike;

    public BaseApplicationLike baseApplicationLike;

    /**
     * Static, so it is shared by everything in the process and can be set before or after the
     * instance exists; null until setSchedulerServiceClass runs, and getServiceClass reads the
     * same field.
     */
    private static Class<? extends Service> schedulerServiceClass;

    /**
     * Null until setSecondaryServiceClass runs; getDownloadServiceClass reads the same field.
     */
    private static Class<? extends Service> secondaryServiceClass;

    /**
     * Modules are created here, not in onCreate, so every fan-out method below finds them non-null
     * from the first lifecycle call; adding a module needs a field, a line here and a line in each
     * of the seven fan-out methods.
     */
    public BaseApplication() {
        ufoApplication = new UfoApplicationLike();
        accountApplication = new AccountApplicationLike();
        fileDownloadApplication = new FDApplicationLike();
        flutterApplication = new FlutterNetdiskApplication();
        cloudFileApplication = new CloudFileApplicationLike();
        previewApplication = new PreviewApplicationLike();
        mServerConfigApplicationLike = new ServerConfigApplicationLike();
        baseApplicationLike = new BaseApplicationLike();
        mContext = this;
        sInstance = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Must come first: the parent sets up offline logging and multidex, and
        // mContext.getPackageName below delegates to the base context that this call attaches.
        super.attachBaseContext(base);

        if (OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("BaseApplication attachBaseContext 0");
        }

        AppInfo.PACKAGE_NAME = mContext.getPackageName();

        // AppContext is initialised with this application during attach, so it is set before
        // content providers and onCreate run.
        new AppContext().init(this);

        registerLifecycleCallbacks();
        // 禁用watchdog
        disableFinalizerWatchdog();

        if (OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("BaseApplication attachBaseContext 1");
        }
    }

    /**
     * 通过反射停止FinalizerWatchdogDaemon
     */
    private void disableFinalizerWatchdog() {
        // Each reflective step throws if the platform lacks the class, method or field; catching
        // Throwable turns any such failure into a printed stack trace, so startup carries on with
        // the watchdog left running.
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            // stop is declared on the daemon's superclass, not on the watchdog class itself, hence
            // the lookup through getSuperclass.
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            // INSTANCE is a static field, so get takes null as the receiver; the object it holds
            // is the daemon that stop is invoked on.
            Object deamon = field.get(null);

            method.invoke(deamon);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        // Set before the first Logger2 call below and before the parent's onCreate runs.
        Logger2.packageName = mContext.getPackageName();
        Logger2.d(TAG, "AppLaunch:Application Create Start");
        super.onCreate();

        if (OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("BaseApplication create 0");
        }

        // StorageUtils is initialised before getExternalFilesDir is read below; a null directory
        // is logged as an empty path.
        StorageUtils.init(BaseApplication.this);
        AppInfo.init(this);
        DimensionUtils.init(this);

        File file = StorageUtils.getExternalFilesDir();
        Logger2.d(TAG, " getExternalFilesDir = " + (file == null ? "" : file.getAbsolutePath()));

        if (OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("BaseApplication create 1");
        }
    }

    @Override
    public void selfCreateOperation() {
        // The parent initialises the framework and skin loader first, so initApp and the
        // subclass's initMainComponents can rely on them.
        super.selfCreateOperation();
        initApp();
    }

    /**
     * Wraps initMainComponents between two offline crash markers, so a crash log shows whether
     * main-component setup finished.
     */
    protected void initApp() {
        if (OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("BaseApplication initApp 0");
        }

        initMainComponents();

        if (OfflineDebugMessenger.enabled) {
            OfflineLogger.INSTANCE.recordCrash("BaseApplication initApp 1");
        }
    }

    private void registerLifecycleCallbacks() {
        // Registered during attachBaseContext, before onCreate, so the callbacks also see the
        // first activity.
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
    }

    public static Context getContext() {
        return mContext;
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return mContext;
    }

    /**
     * getApp and getApplication are the same call as getInstance.
     */
    public static BaseApplication getApp() {
        return getInstance();
    }

    public static BaseApplication getApplication() {
        return getInstance();
    }

    public static void setSchedulerServiceClass(Class<? extends Service> clazz) {
        schedulerServiceClass = clazz;
    }

    public static void setSecondaryServiceClass(Class<? extends Service> clazz) {
        secondaryServiceClass = clazz;
    }

    public static Class<? extends Service> getSchedulerServiceClass() {
        return schedulerServiceClass;
    }

    public static Class<? extends Service> getSecondaryServiceClass() {
        return secondaryServiceClass;
    }

    /**
     * The service that takes the app's commands is the scheduler service; the download service is
     * the secondary one.
     */
    public static Class<? extends Service> getServiceClass() {
        return schedulerServiceClass;
    }

    public static Class<? extends Service> getDownloadServiceClass() {
        return secondaryServiceClass;
    }

    /**
     * Each call builds a new manager bound to schedulerClass and replaces the old one; jobs queued
     * in a replaced manager stay with it and are not moved over.
     */
    public void createScheduler(Class schedulerClass) {
        scheduler = new SchedulerManager(this, schedulerClass);
    }

    public SchedulerManager getScheduler() {
        return scheduler;
    }

    public SchedulerManager getSchedulerManager() {
        return scheduler;
    }

    /**
     * The scheduler service's job scheduler; null until createScheduler has run and the service is
     * bound (asking starts the bind).
     */
    public JobScheduler getJobScheduler() {
        return scheduler == null ? null : scheduler.getJobScheduler();
    }

    /**
     * Each fan-out method calls one lifecycle hook on all eight modules in the same order, ufo
     * first and baseApplicationLike last, so a module sees that hook only after the modules listed
     * before it.
     */
    protected void attachComponentsContext() {
        ufoApplication.onAttachContext(this);
        accountApplication.onAttachContext(this);
        fileDownloadApplication.onAttachContext(this);
        flutterApplication.onAttachContext(this);
        cloudFileApplication.onAttachContext(this);
        previewApplication.onAttachContext(this);
        mServerConfigApplicationLike.onAttachContext(this);
        baseApplicationLike.onAttachContext(this);
    }

    protected void preSyncInitComponents() {
        ufoApplication.onPreSyncInit(this);
        accountApplication.onPreSyncInit(this);
        fileDownloadApplication.onPreSyncInit(this);
        flutterApplication.onPreSyncInit(this);
        cloudFileApplication.onPreSyncInit(this);
        previewApplication.onPreSyncInit(this);
        mServerConfigApplicationLike.onPreSyncInit(this);
        baseApplicationLike.onPreSyncInit(this);
    }

    protected void postSyncInitComponents() {
        ufoApplication.onPostSyncInit(this);
        accountApplication.onPostSyncInit(this);
        fileDownloadApplication.onPostSyncInit(this);
        flutterApplication.onPostSyncInit(this);
        cloudFileApplication.onPostSyncInit(this);
        previewApplication.onPostSyncInit(this);
        mServerConfigApplicationLike.onPostSyncInit(this);
        baseApplicationLike.onPostSyncInit(this);
    }

    protected void asyncInitComponents() {
        ufoApplication.onAsyncInit(this);
        accountApplication.onAsyncInit(this);
        fileDownloadApplication.onAsyncInit(this);
        flutterApplication.onAsyncInit(this);
        cloudFileApplication.onAsyncInit(this);
        previewApplication.onAsyncInit(this);
        mServerConfigApplicationLike.onAsyncInit(this);
        baseApplicationLike.onAsyncInit(this);
    }

    protected void asyncDelayedInitComponents() {
        ufoApplication.onAsyncDelayedInit(this);
        accountApplication.onAsyncDelayedInit(this);
        fileDownloadApplication.onAsyncDelayedInit(this);
        flutterApplication.onAsyncDelayedInit(this);
        cloudFileApplication.onAsyncDelayedInit(this);
        previewApplication.onAsyncDelayedInit(this);
        mServerConfigApplicationLike.onAsyncDelayedInit(this);
        baseApplicationLike.onAsyncDelayedInit(this);
    }

    protected void firstActivityCreatedComponents() {
        ufoApplication.onFirstActivityCreated(this);
        accountApplication.onFirstActivityCreated(this);
        fileDownloadApplication.onFirstActivityCreated(this);
        flutterApplication.onFirstActivityCreated(this);
        cloudFileApplication.onFirstActivityCreated(this);
        previewApplication.onFirstActivityCreated(this);
        mServerConfigApplicationLike.onFirstActivityCreated(this);
        baseApplicationLike.onFirstActivityCreated(this);
    }

    /**
     * Destruction keeps the creation order rather than reversing it, so baseApplicationLike is
     * torn down last.
     */
    protected void destroyComponents() {
        ufoApplication.onDestroy(this);
        accountApplication.onDestroy(this);
        fileDownloadApplication.onDestroy(this);
        flutterApplication.onDestroy(this);
        cloudFileApplication.onDestroy(this);
        previewApplication.onDestroy(this);
        mServerConfigApplicationLike.onDestroy(this);
        baseApplicationLike.onDestroy(this);
    }

    /**
     * Hooks a concrete application must implement; within this class, initMainComponents is
     * reached through selfCreateOperation and initApp.
     */
    protected abstract void registerCoreServices();

    protected abstract void onInitComplete();

    protected abstract void initSettings();

    protected abstract void initDependencies();

    protected abstract void initMainComponents();

    protected abstract void initPlugins();

    protected abstract boolean shouldInitializeSync();

}
