/*
 * Holds one request handler per numeric service type and hands the matching one to whoever
 * dispatches an Intent. The constructor builds most handlers on a shared JobScheduler. The share
 * handlers and the speed-up handler are built only when initShareServices or initSpeedUpService is
 * called, and until then resolveService and the getters return null for them. It also owns a
 * single lazily created IProbationary, which is created and released under a lock on the
 * NetdiskService class object so that concurrent callers create at most one instance at a time.
 */
package com.baidu.netdisk.youth.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.audioservice.service.AudioIntentHandler;
import com.baidu.netdisk.cloudfile.service.CloudFileService;
import com.baidu.netdisk.config.service.ConfigService;
import com.baidu.netdisk.discern.service.DiscernSchedulerService;
import com.baidu.netdisk.document.label.DocumentService;
import com.baidu.netdisk.dss.base.DeviceService;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.executor.task.BaseTaskExecutor;
import com.baidu.netdisk.filenum.service.FileNumIntentHandler;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.media.io.service.MediaIoService;
import com.baidu.netdisk.permission.PermissionIntentHandler;
import com.baidu.netdisk.personinfo.PersonInfoService;
import com.baidu.netdisk.preload.service.media.M3u8DownloadService;
import com.baidu.netdisk.prepullwebdata.service.PreLoadWebDataService;
import com.baidu.netdisk.sharecloudimage.service.ShareCloudImageService;
import com.baidu.netdisk.sharedirectory.IShareDirectory;
import com.baidu.netdisk.sharedirectory.service.ShareDirectoryService;
import com.baidu.netdisk.similarity.upload.UploadSimilarityHandler;
import com.baidu.netdisk.speed.SpeedService;
import com.baidu.netdisk.speed.service.ISpeedUp;
import com.baidu.netdisk.transfer.probationary.IProbationary;
import com.baidu.netdisk.transfer.probationary.OnIgnoreConditionListener;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;
import com.baidu.netdisk.transfer.probationary.state.IEffectCalculator;
import com.baidu.netdisk.ui.transfer.probationary.view.OnProbationaryGuideListener;

class ServiceRegistry2 {

    /**
     * The constructor and both init methods leave taskSchedulerService, schedulerService,
     * onlineActivityService and activationResendService null. resolveService therefore returns
     * null for types 24, 34, 29 and 33, just as it does for an unknown type.
     */
    private ISchedulerService fileNumService;
    private ISchedulerService taskSchedulerService;
    private ISchedulerService schedulerService;
    private ISchedulerService shareCloudImageService;
    private ShareDirectoryService shareDirectoryService;
    /**
     * This field is final and set to null in the constructor, so type 19 resolves to null for the
     * whole life of this object.
     */
    private final ISchedulerService activationService;
    private ISchedulerService activationResendService;
    private final ISchedulerService personInfoService;
    private final ConfigService configService;
    private final ISchedulerService cloudFileService;
    private ISchedulerService compressService;
    private IProbationary probationary;
    private SpeedService speedUpService;
    private final ISchedulerService dssService;
    private ISchedulerService permissionService;
    private PreLoadWebDataService prePullWebDataService;
    private ISchedulerService onlineActivityService;
    private AudioIntentHandler audioService;
    private ISchedulerService preloadService;
    private MediaIoService mediaIoService;
    private DocumentService documentService;
    private final ISchedulerService similarityUploadService;
    private final ISchedulerService discernService;

    /**
     * Builds the eagerly created handlers. All of them share the given scheduler. The activation
     * handlers (types 19, 33) are not made: no request carries their types, so they resolve to null.
     */
    ServiceRegistry2(JobScheduler scheduler, BaseTaskExecutor taskExecutor, final Context context) {
        personInfoService = new PersonInfoService(scheduler);
        cloudFileService = new CloudFileService(scheduler);
        dssService = new DeviceService(scheduler);
        activationService = null;
        configService = new ConfigService(scheduler);
        permissionService = new PermissionIntentHandler(scheduler);
        fileNumService = new FileNumIntentHandler(scheduler);
        prePullWebDataService = new PreLoadWebDataService(scheduler);
        audioService = new AudioIntentHandler(scheduler);

        preloadService = new M3u8DownloadService(scheduler);
        mediaIoService = new MediaIoService(scheduler);
        documentService = new DocumentService(scheduler);
        similarityUploadService = new UploadSimilarityHandler(scheduler);
        discernService = new DiscernSchedulerService(scheduler);

    }

    /**
     * Share相关Service不在构造时初始化，仅在调用时去初始化
     */
    void initShareServices(JobScheduler scheduler) {

        // Calling this again replaces both handlers with fresh instances, so callers holding the
        // earlier ones keep references that resolveService no longer returns.
        shareDirectoryService = new ShareDirectoryService(scheduler);

        shareCloudImageService = new ShareCloudImageService(scheduler);

    }

    void initSpeedUpService(JobScheduler jobScheduler) {
        // Until this runs, type 31 and getSpeedUp yield null. A second call swaps in a new
        // SpeedService.
        speedUpService = new SpeedService(jobScheduler);
    }

    ISchedulerService resolveService(Intent intent) {

        // A missing extra reads as -1, which matches no case and falls to the default branch, so
        // the result is null. Callers must handle null both for unknown types and for handlers not
        // yet built. For example, type 25 returns null before initShareServices and the
        // ShareDirectoryService after it.
        int serviceType = intent.getIntExtra("com.torsavio.EXTRA_SERVICE_TYPE", -1);

        switch (serviceType) {

            case 1:

                return cloudFileService;

            case 13:

                return dssService;

            case 19:
                return activationService;
            case 21:

                return configService;

            case 5:
                return personInfoService;
            case 33:

                return activationResendService;

            case 61:

                return permissionService;

            case 26:
                return fileNumService;

            case 25:
                return shareDirectoryService;

            case 27:
                return shareCloudImageService;

            case 31:
                return speedUpService;

            case 29:
                return onlineActivityService;

            case 24:
                return taskSchedulerService;

            case 34:
                return schedulerService;

            case 43:
                return prePullWebDataService;

            case 66:
                return audioService;

            case 48:
                return preloadService;

            case 47:
                return similarityUploadService;

            case 50:
                return discernService;

            case 64:
                return mediaIoService;

            case 65:
                return documentService;

            default:
                break;
        }

        return null;
    }

    /**
     * 创建Probationary instance
     */
    void ensureProbationary(JobScheduler scheduler) {

        // The lock is on the NetdiskService class object, the same one releaseProbationary uses,
        // so the null check and the assignment cannot interleave with another create or release.
        // Two threads racing here end up with one instance.
        synchronized (NetdiskService.class) {

            if (probationary != null) {
                return;
            }

            // Every method of this implementation has an empty body. Timer, listener, query and
            // purchase calls on it do nothing, and no result is ever sent to the ResultReceivers
            // passed in.
            probationary = new IProbationary() {

                @Override
                public void pauseTimer() {
                }

                @Override
                public void markFinished() {
                }

                @Override
                public void error() {
                }

                @Override
                public void destroy() {
                }

                @Override
                public void begin() {
                }

                @Override
                public void resetTimer() {
                }

                @Override
                public void removeListener(OnProbationaryListener listener) {
                }

                @Override
                public void removeIgnoreConditionListener(OnIgnoreConditionListener listener) {
                }

                @Override
                public void addListener(OnProbationaryListener listener) {
                }

                @Override
                public void addIgnoreConditionListener(OnIgnoreConditionListener listener) {
                }

                @Override
                public void cancel() {
                }

                @Override
                public void addListenerAndStart(OnProbationaryListener listener, boolean immediate,
                        boolean forceRefresh) {
                }

                @Override
                public void setPending(boolean immediate) {
                }

                @Override
                public void queryPrivilegeCount(ResultReceiver receiver) {
                }

                @Override
                public void queryPrivilegeState(ResultReceiver receiver) {
                }

                @Override
                public void setEffectCalculator(IEffectCalculator calculator) {
                }

                @Override
                public void turnOn(boolean directRun) {
                }

                @Override
                public void close() {
                }

                @Override
                public void sendPurchaseRequest(ResultReceiver receiver) {
                }

                @Override
                public void onPurchaseSuccess() {
                }

                @Override
                public void bindListener(OnProbationaryGuideListener listener) {
                }

                @Override
                public void setIsRequesting(boolean isRequesting) {
                }

            };
        }
    }

    IProbationary getProbationary(JobScheduler scheduler) {

        // Creates the instance on the first call, or after a release, and then returns it.
        ensureProbationary(scheduler);

        return probationary;
    }

    void releaseProbationary() {
        // The old instance is destroyed before the field is cleared, and the next getProbationary
        // or ensureProbationary then builds a new one. When nothing exists, this only sets null
        // again.
        synchronized (NetdiskService.class) {
            if (probationary != null) {
                probationary.destroy();
            }
            probationary = null;
        }
    }

    /**
     * Null until initShareServices runs; afterwards, the same ShareDirectoryService that type 25
     * resolves to.
     */
    IShareDirectory getShareDirectory() {
        return shareDirectoryService;
    }

    /**
     * Null until initSpeedUpService runs; afterwards, the same SpeedService that type 31 resolves
     * to.
     */
    ISpeedUp getSpeedUp() {
        return speedUpService;
    }
}
