package com.baidu.netdisk.youth.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.IBinder;
import android.util.SparseArray;

import com.baidu.netdisk.component.base.service.ComponentServiceRegistry;
import com.baidu.netdisk.component.base.service.IComponentService;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.network.NetWorkMonitor;
import com.baidu.netdisk.base.utils.HandlerUtils;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.executor.task.BaseTaskExecutor;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.SchedulerManager;
import com.baidu.netdisk.kernel.android.util.monitor.StorageStatusMonitor;
import com.baidu.netdisk.kernel.service.BaseExtras;
import com.baidu.netdisk.certuser.CertificationUserService;
import com.baidu.netdisk.document.ui.view.logic.GetFileCollectStateService;
import com.baidu.netdisk.filelist.filejudgemanager.logic.DeleteOperateService;
import com.baidu.netdisk.account.service.VipService;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.main.MainConfigService;
import com.baidu.netdisk.medialibrary.MediaLibraryService;
import com.baidu.netdisk.youth.business.core.service.BusinessCoreService;
import com.baidu.netdisk.ocr.service.ScanService;
import com.baidu.netdisk.prioritydialog.logic.PriorityDialogService;
import com.baidu.netdisk.cloudimage.CloudImageService;
import com.baidu.netdisk.cloudimage.operation.AlbumOperationService;
import com.baidu.netdisk.share.service.OfflineDownloadService;
import com.baidu.netdisk.share.service.ShareService;
import com.baidu.netdisk.story.StoryService;
import com.baidu.netdisk.transfer.DeviceOverrunService;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.storage.DownloadTaskProviderHelper;
import com.baidu.netdisk.transfer.storage.TransferStorageOperator;
import com.baidu.netdisk.transfer.transmitter.p2p.P2pTransmitter;
import com.baidu.netdisk.youth.transfer.ITaskActivable;
import com.torsavio.kotlin.service.IHandlable;
import com.baidu.netdisk.youth.doublelist.DoubleListReportService;
import com.baidu.netdisk.ocr.service.OCRService;
import com.baidu.netdisk.recent.service.CommonRecentService;
import com.baidu.recyclerbin.service.RecycleBinService;
import com.baidu.recyclerbin.service.RecycleBinServiceHelper;
import com.baidu.netdisk.video.appeal.VideoAppealService;
import com.baidu.netdisk.video.ui.preview.video.VideoMarkService;
import com.baidu.netdisk.video.ui.preview.video.VideoPreviewService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The service host: the app sends its background work here as explicit intents, and each one goes
 * to its handler, which runs it as jobs on this service's scheduler: a generated service
 * (IHandlable) by the category its client gives the intent, a module's by the service component it names, the
 * others by their service type: ServiceRegistry2 maps the types, the share and speed-up handlers made on their
 * first use; the host maps the share, offline-download and video-appeal types that it lacks. Bound, it hands its schedulers
 * to SchedulerManager. Its own lifecycle goes on to the modules' component services (ServiceRegistry's).
 * It runs the signed-in account's transfer schedulers (MultiTaskSchedulerHelper): made when it is
 * created and on the login, restart and destroy actions, and looked after by the network and
 * storage listeners; it answers them whether transfers are active.
 */
public class NetdiskService extends Service implements ITaskActivable {

    private static final String TAG = "NetdiskService";

    private static JobScheduler sScheduler;
    private static BaseTaskExecutor sTaskExecutor;

    private static final int TYPE_SHARE_DIRECTORY = 25;
    private static final int TYPE_SHARE_CLOUD_IMAGE = 27;
    private static final int TYPE_SPEED_UP = 31;

    /** The handlers by the service type that their requests carry, for types ServiceRegistry2 does not map. */
    private static SparseArray<ISchedulerService> sHandlers;

    /** The modules' handlers by the service component that their requests name. */
    private static Map<String, ISchedulerService> sComponents;

    /** The generated services by the category that their clients add: the class's simple name. */
    private static Map<String, IHandlable<?>> sHandlables;

    private final IBinder mBinder = new SchedulerBinder();

    private NetdiskServiceHandler mHandler;

    private final MultiTaskSchedulerHelper mSchedulers = new MultiTaskSchedulerHelper();

    private final P2pTransmitter mP2pTransmitter = new P2pTransmitter();

    private NetWorkMonitor mNetWorkMonitor;

    private StorageStatusMonitor mStorageMonitor;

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
        ServiceRegistry.getInstance().setComponentService(ComponentServiceRegistry.getInstance());
        for (IComponentService service : ServiceRegistry.getInstance().getComponentService().getServices()) {
            service.onCreate(this);
        }
        IProbationary probationary = registry(this).getProbationary(sScheduler);
        mNetWorkMonitor = new NetWorkMonitor(new NetWorkChangeListener(this, mSchedulers, this, probationary,
                mP2pTransmitter), this);
        mStorageMonitor = new StorageStatusMonitor(this, new StorageStateListener(this, mSchedulers, this));
        initSchedulers();
    }

    /** The signed-in account's schedulers, made and started once (init does nothing while signed out). */
    private void initSchedulers() {
        if (!mSchedulers.isInited()) {
            mSchedulers.init(this, registry(this).getProbationary(sScheduler), mP2pTransmitter, this);
            mSchedulers.startTask();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        for (IComponentService service : ServiceRegistry.getInstance().getComponentService().getServices()) {
            service.onStart(intent, startId);
        }
        String action = intent == null ? null : intent.getAction();
        if ("com.baidu.netdisk.ACTION_INITIAL_SCHEDULERS".equals(action)) {
            initSchedulers();
        } else if ("com.baidu.netdisk.ACTION_RESTART_SCHEDULERS".equals(action)) {
            initSchedulers();
            mSchedulers.restartAll();
        } else if ("com.baidu.netdisk.ACTION_DESTROY_SCHEDULERS".equals(action)) {
            mSchedulers.destroy();
        } else if (intent != null) {
            handle(intent, this);
        }
        return START_NOT_STICKY;
    }

    /**
     * The process's handler registry and the schedulers its handlers run on, made on first use.
     */
    private static synchronized ServiceRegistry2 registry(Context context) {
        ServiceRegistry2 registry = ServiceRegistry.getInstance().getActivable();
        if (registry != null) {
            return registry;
        }
        if (sScheduler == null) {
            sScheduler = new JobScheduler();
            sTaskExecutor = new BaseTaskExecutor();
        }
        registry = new ServiceRegistry2(sScheduler, sTaskExecutor, context.getApplicationContext());
        ServiceRegistry.getInstance().setActivable(registry);
        sHandlers = new SparseArray<>();
        sHandlers.put(9, new ShareService(sScheduler));
        sHandlers.put(12, new OfflineDownloadService(sScheduler));
        sHandlers.put(37, new VideoAppealService(sScheduler));
        sComponents = new HashMap<>();
        sComponents.put(RecycleBinServiceHelper.SERVICE_COMPONENT2, new RecycleBinService(sScheduler));
        sComponents.put("BaiduNetDiskModules_OCRToWord", new OCRService(sScheduler));
        sComponents.put("BaiduNetDiskModules_Recent", new CommonRecentService(sScheduler));
        sHandlables = new HashMap<>();
        Context app = context.getApplicationContext();
        IHandlable<?>[] handlables = {new ScanService(sScheduler, app), new PriorityDialogService(sScheduler, app),
                new CertificationUserService(sScheduler, app), new VipService(sScheduler, app),
                new MainConfigService(sScheduler, app), new BusinessCoreService(sScheduler, app),
                new DeviceOverrunService(sScheduler, app), new DoubleListReportService(sScheduler, app),
                new CloudImageService(sScheduler, app), new AlbumOperationService(sScheduler, app),
                new VideoPreviewService(sScheduler, app), new StoryService(sScheduler, app),
                new MediaLibraryService(sScheduler, app), new VideoMarkService(sScheduler, app),
                new DeleteOperateService(sScheduler, app), new GetFileCollectStateService(sScheduler, app)};
        for (IHandlable<?> handlable : handlables) {
            sHandlables.put(handlable.getClass().getSimpleName(), handlable);
        }
        return registry;
    }

    /**
     * Hands intent to its handler.
     */
    static void handle(Intent intent, Context context) {
        ServiceRegistry2 registry = registry(context);
        Set<String> categories = intent.getCategories();
        if (categories != null) {
            for (String category : categories) {
                IHandlable<?> handlable = sHandlables.get(category);
                if (handlable != null) {
                    handlable.onHandle(intent);
                    return;
                }
            }
        }
        ISchedulerService service = sComponents.get(intent.getStringExtra(BaseExtras.EXTRA_SERVICE_COMPONENT));
        if (service == null) {
            service = registry.resolveService(intent);
        }
        if (service == null) {
            int type = intent.getIntExtra(BaseExtras.EXTRA_SERVICE_TYPE, -1);
            if (type == TYPE_SHARE_DIRECTORY || type == TYPE_SHARE_CLOUD_IMAGE) {
                registry.initShareServices(sScheduler);
            } else if (type == TYPE_SPEED_UP) {
                registry.initSpeedUpService(sScheduler);
            }
            service = registry.resolveService(intent);
            if (service == null) {
                service = sHandlers.get(type);
            }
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
        for (IComponentService service : ServiceRegistry.getInstance().getComponentService().getServices()) {
            service.onDestroy(this);
        }
        HandlerUtils.unregisterHandler(mHandler);
        mNetWorkMonitor.unregisterMonitor(this);
        mStorageMonitor.unregisterMonitor(this);
        mSchedulers.destroy();
        release();
        super.onDestroy();
    }

    /**
     * Drops the handlers; the next request makes them again on the same schedulers.
     */
    private static synchronized void release() {
        ServiceRegistry.getInstance().destory();
        sHandlers = null;
        sComponents = null;
        sHandlables = null;
    }

    @Override
    public void setForegroundNotification(Notification notification) {
        startForeground(99998, notification);
    }

    @Override
    public boolean hasRunningUpload() {
        return count(new TransferStorageOperator(AccountUtils.getInstance().getBduss()).getRunningTaskNum()) > 0;
    }

    @Override
    public boolean hasRunningDownload() {
        return count(new DownloadTaskProviderHelper(AccountUtils.getInstance().getBduss()).getDownloadingTaskNum()) > 0;
    }

    /** Waiting transfers are counted with the running ones (state 100 with 104). */
    @Override
    public boolean hasPendingTask() {
        return false;
    }

    @Override
    public boolean hasPausedTask() {
        String bduss = AccountUtils.getInstance().getBduss();
        return count(new TransferStorageOperator(bduss).getPausingTaskNum()) > 0
                || count(new DownloadTaskProviderHelper(bduss).getPausingTaskNum()) > 0;
    }

    /** This app backs up nothing in the background. */
    @Override
    public boolean hasRunningBackup() {
        return false;
    }

    @Override
    public boolean hasRunningTransfer() {
        return hasRunningUpload() || hasRunningDownload();
    }

    private static int count(Cursor cursor) {
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }
}
