/*
 * Checks for a new version through libclientupdate, shows the update dialog, downloads the APK and
 * reports it in notifications, all from one lazily created singleton. Construction registers a
 * receiver for download progress, status and RSA-failure broadcasts and configures the
 * ClientUpdater. Checks started by addLCResultListener or checkUpdate report to every registered
 * IUpgradeCallBack through clientUpdaterCallback. showUpdateDialog must run before a download,
 * since it sets downloadPath; downloadLC hands that path to the updater, and the receiver joins it
 * with the APK file name on completion. The dialog, the download and the receiver share
 * downloadPath, isDownloading and notificationHelper.
 */
package com.baidu.netdisk.ui.versionupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.clientupdate.ClientUpdater;
import com.baidu.clientupdate.IClientUpdaterCallback;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;
import com.baidu.clientupdate.download.Download;
import com.baidu.clientupdate.download.DownloadState;
import com.baidu.netdisk.component.upgrade.R;
import com.baidu.netdisk.component.upgrade.caller.CommonApiFacade;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.CommonDialog2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.StorageUtils;
import com.baidu.netdisk.utils.FileSpaceUtils;
import com.baidu.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 基于 libclientupdate 的版本升级检查、提示与下载
 */
public class VersionUpdateHelper implements ILCUpdateHelper {
    
    private static final String TAG = "VersionUpdateHelper"; // log标记
    
    private static final String APK_SUFFIX = ".apk";
    /**
     * Appended to downloadPath to name the APK file, as the directory plus File.separator plus the
     * apk_file_name string; the finish notification and clearDownloadCache both build the path
     * this way. It is read from resources during class initialization, so the application context
     * must exist before this class is first used.
     */
    private static final String APK_FILE_PATH_SUFFIX = File.separator + BaseApplication.getContext()
            .getResources().getString(R.string.apk_file_name); // 安装包路径后缀名称
    
    /**
     * The receiver dispatches on these exact action strings and initLCUpdate adds all three to
     * intentFilter; changing one without the other stops that broadcast from being handled.
     */
    private static final String ACTION_PROGRESS_CHANGE = "com.baidu.clientupdate.download.PROGRESS_CHANGE";
    private static final String ACTION_STATUS_CHANGE = "com.baidu.clientupdate.download.STATUS_CHANGE";
    
    private static final String ACTION_RSA_STATUS_FAIL = "com.baidu.clientupdate.RSA.STATUS_FAIL";
    public static final String STATUS_CODE_2 = "2";
    public static final String STATUS_CODE_3 = "3";

    
    /**
     * Created by each downloadLC call and used only for progress updates; the finish and failure
     * paths build fresh helpers instead. Until the first download it is null, so progress
     * broadcasts are ignored.
     */
    private VersionUpdateNotificationHelper notificationHelper; // 通知类
    
    private ClientUpdater clientUpdater;
    
    private IntentFilter intentFilter = new IntentFilter();
    
    /**
     * Held so showUpdateDialog can return early while a dialog is still on screen.
     */
    private Dialog updateDialog; // 更新提示框
    
    /**
     * Set by showUpdateDialog, or by clearDownloadCache when still empty; it is the directory
     * given to startDownload and the prefix of the APK path.
     */
    private String downloadPath; // 下载安装包存放位置
    
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed helper.
     */
    private volatile static VersionUpdateHelper instance;
    
    // 记录是否正在下载apk
    private boolean isDownloading = false;
    
    /**
     * Relays each updater result to every registered listener. Each method iterates over a copy of
     * callbacks, so a listener that removes itself during dispatch does not disturb the loop, and
     * null entries are skipped.
     */
    private IClientUpdaterCallback clientUpdaterCallback = new IClientUpdaterCallback() {
        
        @Override
        public void onError(JSONObject object) {
            for (IUpgradeCallBack iUpgradeCallBack : new ArrayList<IUpgradeCallBack>(callbacks)) {
                if (iUpgradeCallBack != null) {
                    iUpgradeCallBack.onError(object);
                }
            }
        }

        @Override
        public void onCompleted(ClientUpdateInfo clientUpdateInfo, RuleInfo ruleInfo) {
            // Converted once, so every listener receives the same UpdateInfo object.
            UpdateInfo updateInfo = toUpdateInfo(clientUpdateInfo);
            for (IUpgradeCallBack iUpgradeCallBack : new ArrayList<IUpgradeCallBack>(callbacks)) {
                if (iUpgradeCallBack != null) {
                    iUpgradeCallBack.onCompleted(updateInfo);
                }
            }          
        }

        @Override
        public void onException(JSONObject object) {
            for (IUpgradeCallBack iUpgradeCallBack : new ArrayList<IUpgradeCallBack>(callbacks)) {
                if (iUpgradeCallBack != null) {
                    iUpgradeCallBack.onException(object);
                }
            }        
        }

        @Override
        public void onFetched(JSONObject object) {
            for (IUpgradeCallBack iUpgradeCallBack : new ArrayList<IUpgradeCallBack>(callbacks)) {
                if (iUpgradeCallBack != null) {
                    iUpgradeCallBack.onFetched(object);
                }
            }   
        }
    };

    /**
     * Synchronized list of listeners; addLCResultListener keeps entries unique by equals, and
     * clientUpdaterCallback reads it through a copy.
     */
    private List<IUpgradeCallBack> callbacks = Collections.synchronizedList(new ArrayList<IUpgradeCallBack>());

    // 监听下载进度广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Three actions are handled: progress moves the bar, a status change ends the download
            // on FINISH or FAILED, and an RSA failure discards the download; the latter two then
            // call finishActivity.
            if (ACTION_PROGRESS_CHANGE.equals(intent.getAction())) {
                int progress = intent.getIntExtra("progress", 0);
                Download download = (Download) intent.getSerializableExtra("download");
                Logger2.d(TAG, "下载进度 :" + progress);
                // Only downloads whose source key contains this app's package name move the bar;
                // progress of other downloads is logged and otherwise ignored.
                if (download.mSourceKey != null
                        && download.mSourceKey.contains(BaseApplication.getContext().getPackageName())) {
                    Logger2.d(TAG, download.mFileName + " " + progress + "%");
                    if (notificationHelper != null) {
                        notificationHelper.updateProgress(progress);
                    }
                }
            } else if (ACTION_STATUS_CHANGE.equals(intent.getAction())) {
                Download download = (Download) intent.getSerializableExtra("download");
                Logger2.d(TAG, "下载状态改变: " + download.toString());
                // Any other state leaves the flag and notifications unchanged but still reaches
                // finishActivity below, so listeners get onFinish on every status broadcast.
                if (DownloadState.FINISH == download.getState()) {
                    Logger2.d(TAG, "DownloadState.FINISH");
                    isDownloading = false;
                    if (context != null) {
                        Logger2.d(TAG, "安装包路径 path" + downloadPath + APK_FILE_PATH_SUFFIX);
                        // A fresh helper works here because notification ids are per app:
                        // showDownloadFinished cancels the progress notice posted by
                        // notificationHelper and posts the finished one, whose tap opens
                        // downloadPath plus the APK suffix.
                        new VersionUpdateNotificationHelper(context).showDownloadFinished(context, downloadPath + APK_FILE_PATH_SUFFIX);
                    }
                } else if (DownloadState.FAILED == download.getState()) {
                    Logger2.d(TAG, "下载失败: " + download.toString());
                    isDownloading = false;
                    if (context != null) {
                        new VersionUpdateNotificationHelper(context).showDownloadFailed(context, download.mFileName, R.string.apk_download_failed);
                        // false keeps the failure notice just posted while the cached APK is still
                        // deleted.
                        dismissDownload(context, false);
                    }
                }
                finishActivity();
            } else if (ACTION_RSA_STATUS_FAIL.equals(intent.getAction())) {
                // The flag is cleared even without a context, and the toast and onFinish follow in
                // every case.
                isDownloading = false;
                if (context != null) {
                    Download download = (Download) intent.getSerializableExtra("download");
                    Logger2.d(TAG, "RSA验证失败: " + download.toString());
                    new VersionUpdateNotificationHelper(context).showDownloadFailed(context, download.mFileName, R.string.apk_download_failed);
                    dismissDownload(context, false);
                }
                // RSA验证失败：提示用户并结束升级流程
                ToastUtils2.showLongToast(BaseApplication.getContext(), "安装包存在被劫持风险，已删除");
                finishActivity();
            }
        }
    };

    /**
     * Runs initLCUpdate once, since getInstance creates at most one helper.
     */
    private VersionUpdateHelper() {
        // 初始化LC参数等
        initLCUpdate();
    }
    
    public static VersionUpdateHelper getInstance() {
        if (instance == null) {
            synchronized (VersionUpdateHelper.class) {
                if (instance == null) {
                    instance = new VersionUpdateHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化libclientupdate
     */
    private void initLCUpdate() {
        Logger2.d(TAG, "initLCUpdate");
        // LC 版本升级广播监听
        intentFilter.addAction(ACTION_PROGRESS_CHANGE);
        intentFilter.addAction(ACTION_STATUS_CHANGE);
        intentFilter.addAction(ACTION_RSA_STATUS_FAIL);
        // From Android 13 the receiver is registered as not exported, so broadcasts sent by other
        // apps do not reach it; earlier versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BaseApplication.getContext().registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            BaseApplication.getContext().registerReceiver(mReceiver, intentFilter);
        }

        // LC基础框架的syso日志开关
        LogUtil.getInstance(BaseApplication.getContext()).setSysoLog(Logger2.isDebug());
        clientUpdater = ClientUpdater.getInstance(BaseApplication.getContext());
        
        // 设置安装包使用的FileProvider
        String packageName = BaseApplication.getContext().getPackageName();
        Logger2.d(TAG, "packageName:" + packageName);
        // The authority is the package name plus ".nestdiskFileprovider", for example
        // com.baidu.netdisk.nestdiskFileprovider for package com.baidu.netdisk.
        clientUpdater.setFileProvider(packageName + ".nestdiskFileprovider");
        clientUpdater = ClientUpdater.getInstance(BaseApplication.getContext());
        // cpu_type is arm_32 when the device lists no 64-bit ABI and arm_64 otherwise.
        if (android.os.Build.SUPPORTED_64_BIT_ABIS.length == 0) {
            clientUpdater.addParamValue("cpu_type", "arm_32");
        } else {
            clientUpdater.addParamValue("cpu_type", "arm_64");
        }

        // The OS name given to the updater depends on whether this build is the youth app.
        if (PackageChecks.isYouthApp(BaseApplication.mContext)) {
            clientUpdater.setOsName("netdiskyouth");
        } else {
            clientUpdater.setOsName("Baidunetdisk");
        }
        if (android.os.Build.SUPPORTED_64_BIT_ABIS.length == 0) {
            clientUpdater.addParamValue("cpu_type", "arm_32");
        } else {
            clientUpdater.addParamValue("cpu_type","arm_64");
        }
        // Type id "1" is used only for the one package name tested here; every other package gets
        // "0".
        if("com.baidu.netdisk.samsung".equals(packageName)) {
            clientUpdater.setTypeId("1");
        } else {
            clientUpdater.setTypeId("0");
        }
        clientUpdater.setFrom(AppInfo.clientId);
        
        // RSA checking and public-key download are switched on; a failed check is handled by the
        // receiver's RSA-failure branch.
        clientUpdater.setUseRSA(true);// 开启RSA
        clientUpdater.setDownloadPublicKey(true);// 下载开启公钥
        // The CFG option follows the debug switch, so it is on only in debug builds.
        clientUpdater.setUseCFG(Logger2.isDebug()); // 其中参数为true表示开启
    }
    
    /**
     * 获取下载安装包的文件夹
     * 
     * @return 下载目录
     */
    private File getDownloadDir() {
        // Returns null when external storage is not mounted or a folder cannot be created;
        // otherwise the path is storage root/Android/data/package/cache/.apk, so with root
        // /storage/emulated/0 and package com.baidu.netdisk it is
        // /storage/emulated/0/Android/data/com.baidu.netdisk/cache/.apk. showUpdateDialog shows a
        // toast and stops on null, and clearDownloadCache simply returns.
        String state = StorageUtils.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }

        File android = new File(new File(FileSpaceUtils.getStorageRoot(BaseApplication.mContext), "Android"), "data");
        File logDir = new File(new File(android, BaseApplication.getContext().getPackageName()), "cache");
        File apklogDir = new File(logDir, APK_SUFFIX);

        // The cache folder is created first and then the .apk folder inside it; existing folders
        // are reused.
        if (!logDir.exists()) {
            if (!logDir.mkdirs()) {
                Logger2.w(TAG, "Unable to create external cache directory");
                return null;
            }
        }
        if (!apklogDir.exists()) {
            if (!apklogDir.mkdirs()) {
                Logger2.w(TAG, "unable to create dir=.apkcache directory");
                return null;
            }
        }
        return apklogDir;
    }
    
    /**
     * 下载libclientupdate文件
     * 
     * @param updateInfo
     * @param context
     *            下载LC（UI组件，下载控制）接入
     */
    public void downloadLC(final Context context, final UpdateInfo updateInfo) {
        // Replacing notificationHelper points later progress broadcasts at this download's bar.
        // The progress notice is posted on the calling thread, and startDownload runs on a
        // BackgroundTask with downloadPath, which showUpdateDialog must have set; an empty
        // mVername makes showDownloadProgress throw before any download starts.
        notificationHelper = new VersionUpdateNotificationHelper(context);
        final ClientUpdateInfo clientInfo = toClientUpdateInfo(updateInfo);
        // 展现通知或者弹窗
        notificationHelper.showDownloadProgress(context, R.string.download_apk, updateInfo.mVername);
        BackgroundTask downloadTask = new BackgroundTask("downApk") {
            
            @Override
            protected void performExecute() {
                clientUpdater.startDownload(clientInfo, downloadPath);
            }
        };        
        downloadTask.start();
    }

    /**
     * 关闭activity
     */
    public void finishActivity() {
        // Only calls onFinish on each registered listener; what finishing means is left to the
        // listeners. The receiver calls this after every status change and after an RSA failure.
        for (IUpgradeCallBack iUpgradeCallBack : callbacks) {
                iUpgradeCallBack.onFinish();
        }
    }
    
    /**
     * 结束下载：按需取消通知，并清理安装包缓存
     */
    @Override
    public void dismissDownload(Context context, boolean isNormal) {
        // isNormal true removes all three download notifications; false keeps them, which the
        // receiver's failure paths rely on to leave the failure notice visible.
        if (isNormal) {
           new VersionUpdateNotificationHelper(context).cancelNotifications();
        }
        clearDownloadCache();
    }

    /**
     * 下载的安装包缓存清理
     */
    private void clearDownloadCache() {
        BackgroundTask clearCacheNotify = new BackgroundTask("clearCacheNotify") {

            @Override
            protected void performExecute() {

                // When no dialog has set downloadPath yet, the folder is resolved here and stored
                // for later calls; without mounted storage there is nothing to clear.
                if (TextUtils.isEmpty(downloadPath)) {
                    File dir = getDownloadDir();
                    if (dir == null) {
                        return;
                    }
                    downloadPath = dir.getAbsolutePath();
                }
                File file = new File(downloadPath);
                File mFile = new File(downloadPath + APK_FILE_PATH_SUFFIX);
                // Only the APK file is deleted; the folder stays for the next download.
                if (!file.exists()) {
                    return;
                }
                if (mFile.exists()) {
                    mFile.delete();
                }
            }
        };
        clearCacheNotify.start();
    }
    
    @Override
    public void addLCResultListener(IUpgradeCallBack callBack, Context context) {
        // Duplicates are not added, but every call starts a new check whose results go to all
        // registered listeners, not only this one.
        if (!callbacks.contains(callBack)) {
            callbacks.add(callBack);
        }
        clientUpdater.checkUpdate(clientUpdaterCallback);
    }
    
    @Override
    public void checkUpdate(Context context, boolean isAuto) {
        // Results reach the listeners registered when they arrive; with none registered they are
        // dropped.
        clientUpdater.checkUpdate(clientUpdaterCallback);
    }

    @Override
    public void removeLCResultListener(IUpgradeCallBack callBack) {
        if (callbacks.contains(callBack)) {
            callbacks.remove(callBack);
        }
    }
    
    @Override
    public void showUpdateDialog(final Activity activity, final UpdateInfo info) {
        Logger2.d(TAG, "显示更新弹窗");
        if (activity == null || activity.isFinishing()) {
            Logger2.e(TAG, "context is null");
            return;
        }
        // A dialog already on screen is left alone, so repeated calls do not stack dialogs.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        // The folder is resolved before the dialog so that an OK tap downloads into a known
        // downloadPath; without mounted storage no dialog appears.
        File dir = getDownloadDir();
        if (dir == null) {
            // 检查存储存储空间不可用的情况
            ToastUtils2.showToast(R.string.update_version_failed_mount_sdcard);
            return;
        } else {
            downloadPath = dir.getAbsolutePath();
        }
        Logger2.d(TAG, "downloadpath=" + downloadPath);
        CommonDialog2 commonDialog = new CommonDialog2();
        final StringBuffer stringBuffer = new StringBuffer();
        // The message is the check_version text with the version name, a CRLF line break, then the
        // changelog.
        stringBuffer.append(String.format(activity.getString(R.string.check_version), info.mVername));
        stringBuffer.append("\r\n");
        stringBuffer.append(info.mChangelog);
        String title;
        if (PackageChecks.isYouthApp(BaseApplication.getContext())) {
            title = activity.getString(R.string.new_version_youth);
        } else {
            title = activity.getString(R.string.new_version);
        }
        // mIsForceUpdate "1" gives a single update button with no way to postpone; any other
        // value, null included, gives the two-button dialog.
        if (TextUtils.equals(info.mIsForceUpdate, "1")) {
            updateDialog = commonDialog.showSingleButtonDialog(activity, title, stringBuffer.toString(), activity.getString(R.string.update_now));
        } else {
            updateDialog = commonDialog.showTwoButtonDialog(activity, title, stringBuffer.toString(), activity.getString(R.string.update_now),
                    activity.getString(R.string.waitfor_next_version));
        }
        commonDialog.setOnDialogCtrListener(new DialogCtrListener() {
            
            @Override
            public void onOkBtnClick() {
                UBCStatistics.onEventStatistics("2481",
                        "index", "clk",
                        "", "yes", "");
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("click_version_update_dialog_ok", info.mVername);
                // Repeated OK taps must not start a second download. The flag is cleared only on a
                // finished or failed download or an RSA failure.
                if (isDownloading) {
                    Logger2.d(TAG, "正在下载，关闭弹窗");
                    return;
                }
                isDownloading = true;
                Logger2.d(TAG, "下载");
                downloadLC(activity, info);
            }

            @Override
            public void onCancelBtnClick() {
                UBCStatistics.onEventStatistics("2481",
                        "index", "clk",
                        "", "cancel", "");
                NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("click_version_update_dialog_cancel", info.mVername);
            }
        });
        // For a forced update, any dismissal of the dialog records a statistic and finishes all
        // activities; for an optional update dismissal does nothing.
        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (TextUtils.equals(info.mIsForceUpdate, "1")) {
                    NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("version_force_update_times", info.mVername);
                    Logger2.d(TAG, "强制升级退出应用程序");
                    CommonApiFacade.finishAllActivityStackHelper(BaseApplication.getContext());
                }
            }
        });
        // Display statistics are recorded each time a dialog is actually shown, after the early
        // returns above.
        UBCStatistics.onEventStatistics("2482", "index",
                "display",
                "",  "", "");
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("version_update_dialog_show_times", info.mVername);
    }
    
    /**
     * 转换为clientUpdateInfo对象
     * 
     * @return 转换后的ClientUpdateInfo
     */
    private ClientUpdateInfo toClientUpdateInfo(UpdateInfo updateInfo) {
        // Copies each of the 19 UpdateInfo fields by reference; a field added to UpdateInfo must
        // also be added here and in toUpdateInfo to survive the round trip.
        ClientUpdateInfo clientUpdateInfo = new ClientUpdateInfo();

        clientUpdateInfo.mVercode = updateInfo.mVercode;
        clientUpdateInfo.mVername = updateInfo.mVername;
        clientUpdateInfo.mDownurl = updateInfo.mDownurl;
        clientUpdateInfo.mChangelog = updateInfo.mChangelog;
        clientUpdateInfo.mSize = updateInfo.mSize;
        clientUpdateInfo.mPackageName = updateInfo.mPackageName;
        clientUpdateInfo.mSign = updateInfo.mSign;
        clientUpdateInfo.mProdline = updateInfo.mProdline;
        clientUpdateInfo.mSignMd5 = updateInfo.mSignMd5;
        clientUpdateInfo.mApkMd5 = updateInfo.mApkMd5;
        clientUpdateInfo.mPatchDownUrl = updateInfo.mPatchDownUrl;
        clientUpdateInfo.mPatchSize = updateInfo.mPatchSize;
        clientUpdateInfo.mIconUrl = updateInfo.mIconUrl;
        clientUpdateInfo.mSname = updateInfo.mSname;
        clientUpdateInfo.mUpdateTime = updateInfo.mUpdateTime;
        clientUpdateInfo.mIsForceUpdate = updateInfo.mIsForceUpdate;
        clientUpdateInfo.mStatus = updateInfo.mStatus;
        clientUpdateInfo.mReverson = updateInfo.mReverson;
        clientUpdateInfo.mContentUrl = updateInfo.mContentUrl;

        return clientUpdateInfo;
    }
    
    /**
     * 转换为UpdateInfo对象
     * 
     * @return 转换后的UpdateInfo
     */
    private UpdateInfo toUpdateInfo(ClientUpdateInfo info) {
        // Inverse of toClientUpdateInfo, filling the same 19 fields.
        UpdateInfo pzInfo = new UpdateInfo();
        pzInfo.mVercode = info.mVercode;
        pzInfo.mVername = info.mVername;
        pzInfo.mDownurl = info.mDownurl;
        pzInfo.mChangelog = info.mChangelog;
        pzInfo.mSize = info.mSize;
        pzInfo.mPackageName = info.mPackageName;
        pzInfo.mSign = info.mSign;
        pzInfo.mProdline = info.mProdline;
        pzInfo.mSignMd5 = info.mSignMd5;
        pzInfo.mApkMd5 = info.mApkMd5;
        pzInfo.mPatchDownUrl = info.mPatchDownUrl;
        pzInfo.mPatchSize = info.mPatchSize;
        pzInfo.mIconUrl = info.mIconUrl;
        pzInfo.mSname = info.mSname;
        pzInfo.mUpdateTime = info.mUpdateTime;
        pzInfo.mIsForceUpdate = info.mIsForceUpdate;
        pzInfo.mStatus = info.mStatus;
        pzInfo.mReverson = info.mReverson;

        pzInfo.mContentUrl = info.mContentUrl;

        return pzInfo;
    }

    
}
