package com.baidu.netdisk.youth.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.baidu.netdisk.base.utils.HandlerUtils;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.executor.task.BaseTaskExecutor;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.SchedulerManager;
import com.baidu.netdisk.kernel.service.ISchedulerService;

/**
 * The service host: the app sends its background work here as explicit intents, and each one goes
 * to the handler that ServiceRegistry2 maps its service type to, which runs it as jobs on this
 * service's scheduler. Bound, it hands its schedulers to SchedulerManager.
 */
public class NetdiskService extends Service {

    private static final String TAG = "NetdiskService";

    private static final int TYPE_SHARE_DIRECTORY = 25;
    private static final int TYPE_SHARE_CLOUD_IMAGE = 27;
    private static final int TYPE_SPEED_UP = 31;

    private static JobScheduler sScheduler;
    private static BaseTaskExecutor sTaskExecutor;

    private NetdiskServiceHandler mHandler;

    private final IBinder mBinder = new SchedulerBinder();

    private class SchedulerBinder extends Binder implements SchedulerManager.ISchedulerBinder {
        @Override
        public JobScheduler getJobScheduler() {
            return sScheduler;
        }

        @Override
        public BaseTaskExecutor getTaskScheduler() {
            return sTaskExecutor;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registry(this);
        mHandler = new NetdiskServiceHandler(this);
        HandlerUtils.registerHandler(mHandler);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handle(intent, this);
        }
        return START_NOT_STICKY;
    }

    /**
     * The process's handler registry and the schedulers its handlers run on, made on first use.
     */
    private static synchronized ServiceRegistry2 registry(Context context) {
        ServiceRegistry2 registry = ServiceRegistry.getInstance().getActivable();
        if (registry == null) {
            sScheduler = new JobScheduler();
            sTaskExecutor = new BaseTaskExecutor();
            registry = new ServiceRegistry2(sScheduler, sTaskExecutor, context.getApplicationContext());
            ServiceRegistry.getInstance().setActivable(registry);
        }
        return registry;
    }

    /**
     * Hands intent to its handler; the share and speed-up handlers are made on their first use.
     */
    static void handle(Intent intent, Context context) {
        ServiceRegistry2 registry = registry(context);
        ISchedulerService service = registry.resolveService(intent);
        if (service == null) {
            int type = intent.getIntExtra("com.torsavio.EXTRA_SERVICE_TYPE", -1);
            if (type == TYPE_SHARE_DIRECTORY || type == TYPE_SHARE_CLOUD_IMAGE) {
                registry.initShareServices(sScheduler);
            } else if (type == TYPE_SPEED_UP) {
                registry.initSpeedUpService(sScheduler);
            }
            service = registry.resolveService(intent);
        }
        if (service == null) {
            KernelLog.w(TAG, "no handler for " + intent);
            return;
        }
        service.onHandleIntent(intent, context);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        HandlerUtils.unregisterHandler(mHandler);
        ServiceRegistry.getInstance().destory();
        super.onDestroy();
    }
}
