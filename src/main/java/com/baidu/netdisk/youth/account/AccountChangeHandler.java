/*
 * Clears, rebuilds and broadcasts per-account state when a user logs in, logs out, or switches
 * between personal and enterprise space. On login, handleAccountLogin stops the transfer
 * executors. If the account is anonymous, it also snapshots the pending download tasks into
 * cursors, deletes them and clears caches, then reinitialises the base components and copies the
 * snapshot back on a low-priority thread. Logout and re-login both start a DeviceBindThread and
 * clear user data, then close the activity stack; they record the elapsed time in whole seconds.
 * All paths share the AccountUtils, UserConfig and GlobalConfig singletons, and the bduss read at
 * call time decides which user's provider databases are reset or closed.
 */
package com.baidu.netdisk.youth.account;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.android.common.util.CommonParam;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.account.EvidenceValidator;
import com.baidu.netdisk.baidunetdiskmodules_login_externalapi.LoginCaller;
import com.baidu.netdisk.base.BaseInitializer;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.base.storage.config.DownloadPathConfig;
import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileDbCleaner;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.component.audio.binaryapi.caller.DownloadProviderCaller;
import com.baidu.netdisk.component.audio.binaryapi.caller.AudioCaller;
import com.baidu.netdisk.component.base.provider.BaseProviderCleaner;
import com.baidu.netdisk.component.base.provider.BaseProviderContract;
import com.baidu.netdisk.component.upgrade.binaryapi.caller.UpgradeCaller;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.SettingsManager;
import com.baidu.netdisk.config.UserConfig;
import com.baidu.netdisk.config.service.ConfigService;
import com.baidu.netdisk.device.devicepush.network.model.DeviceBindResponse;
import com.baidu.netdisk.dss.base.DeviceApi;
import com.baidu.netdisk.enterprise.EnterpriseConfig;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.filenum.storage.db.FileNumProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.component.IAccountChangeHandler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.main.AmisParms;
import com.baidu.netdisk.main.MainPageHelper;
import com.baidu.netdisk.mysettings.ActivityStackHelper;
import com.baidu.netdisk.permission.Permissions;
import com.baidu.netdisk.preview.video.storage.db.VideoRecordContract;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdProviderHelper;
import com.baidu.netdisk.sharecloudimage.provider.ShareImageUris;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.StatisticsHelper;
import com.baidu.netdisk.statistics.activation.ActivationStatistics2;
import com.baidu.netdisk.statistics.activation.ActivationStatistics;
import com.baidu.netdisk.stats.StatsManager;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.storage.db.UploadContract;
import com.baidu.netdisk.transfer.task.TransferTaskManager;
import com.baidu.netdisk.ubc.UbcHelper;
import com.baidu.netdisk.util.CookieUtils;
import com.baidu.netdisk.youth.account.status.AccountStatusKt;
import com.baidu.netdisk.youth.account.ui.NewServerBanAppealActivity;
import com.baidu.netdisk.youth.notification.NotificationUtil;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_audio.AudioContext;
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview.ImagePreviewContext;
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_video.VideoContext;

public class AccountChangeHandler implements IAccountChangeHandler {

    private static final String TAG = "AccountChangeHandler";

    /**
     * NEW and REGISTERED_FLAG are the first field of the user_login_spend and user_logout_spend
     * counts, chosen by the config_has_device_registered flag in GlobalConfig.
     */
    private static final String NEW = "0";

    private static final String REGISTERED_FLAG = "1";

    /**
     * The LOGOUT_MODE values are only passed through to ActivityStackHelper.backToLogin; logout()
     * uses the literal 5, which equals LOGOUT_MODE_5.
     */
    public static final int LOGOUT_MODE_0 = 0;

    public static final int LOGOUT_MODE_1 = 1;

    public static final int LOGOUT_MODE_2 = 2;

    public static final int LOGOUT_MODE_3 = 3;

    public static final int LOGOUT_MODE_4 = 4;

    public static final int LOGOUT_MODE_5 = 5;

    /**
     * 登录或切换账号后执行的方法，返回值恒为false
     */
    public static boolean handleAccountLogin(Activity activity, QuickSettingExtra extra) {
        Context applicationContext = activity.getApplicationContext();
        //每次登陆需要重置线程池
        TransferTaskManager.shutDown();
        // The download executor is shut down together with the transfer manager, before the uid
        // and databases change below.
        DownloadProviderCaller.shutdownDownloadTaskExecutor();

        UbcHelper.setUid(AccountUtils.getInstance().getUid());
        // True only for an anonymous account; it gates both the snapshot-and-delete of download
        // tasks here and the restore near the end of the method.
        boolean resetTransferProvider = AccountUtils.getInstance().isAnonymous();
        Cursor cursor = null;
        Cursor smoothVideoCursor = null;
        if (resetTransferProvider) {
            // 清除登出前用户的通知栏
            NotificationUtil.cancelAllNotify(applicationContext);
            // 下载路径重置到默认路径
            DownloadPathConfig.setResetPath(true);
            //转移下载任务表数据 清空下载任务表
            Uri transferUri = TransferContract.DownloadTasks.buildUserUri(AccountUtils.getInstance().getBduss());
            // The query must run before the delete on the next line so the cursor is taken from
            // the old rows; restoreTasksFromCursors later reinserts them under whatever bduss is
            // current when its thread runs.
            cursor = applicationContext.getContentResolver().query(transferUri
                , TransferContract.DownloadTasks.Query.PROJECTION
                , null, null, null);
            applicationContext.getContentResolver().delete(transferUri, null, null);

            // Same snapshot-then-delete step for the smooth-video download table; this cursor may
            // be null and is handled either way below.
            Uri smoothVideoRuri = TransferContract.DownloadSmoothVideoTasks.buildUserUri(AccountUtils.getInstance().getBduss());
            smoothVideoCursor = applicationContext.getContentResolver().query(smoothVideoRuri
                , TransferContract.DownloadSmoothVideoTasks.Query.PROJECTION
                , null, null, null);
            applicationContext.getContentResolver().delete(smoothVideoRuri, null, null);
            ImageLoader.getInstance().clearMemoryCache();
            // Passing true skips LoginCaller.startLogout, so this only starts the asynchronous
            // database close for the current bduss.
            clearAccountCaches(applicationContext, true);
            UserConfig.getInstance().clearCache();
            NetdiskStatisticsLog.logEventOnly("mtj_w_05");
        }

        // Re-initialises base components for the new account. It has to come before the main page
        // load and the task restore, which read AccountUtils.getInstance() again.
        new BaseInitializer().init(applicationContext);

        //清除 是否已经检测过视频压缩快捷入口配置
        UserConfig.getInstance().remove("key_is_quick_setting_page_finish_has_video_compress_config");
        UserConfig.getInstance().asyncCommit();
        ConfigService.start(applicationContext, null);
        // The evidence is built from the account now held by AccountUtils, with a supplier that
        // yields null.
        Evidence evidence = EvidenceValidator.buildEvidence(AccountUtils.getInstance(), () -> null);
        AmisParms amisParms = new AmisParms(AccountStatusKt.getAccountLevel(),
                CookieUtils.buildCookie(evidence.getBduss()),
                UpgradeCaller.getCoverInstallFirstLaunch(), false
        );
        // The config is saved first and then refreshed with a "get" request and an empty list,
        // both using the same evidence and AmisParms.
        new MainPageHelper(applicationContext).saveConfig(evidence, amisParms);

        // 登录成功请求主页面信息
        new MainPageHelper(applicationContext).updateConfig(evidence, "get", new ArrayList<>(), amisParms);

        ActivationStatistics.reportDailyActive();
        UserConfig.getInstance().putString("key_report_user_start_source", "frontdesk");

        //登录成功，快择页面就不需要显示了
        UserConfig.getInstance().putBoolean("quick_settings_is_showing", false);

        // restoreTasksFromCursors closes both cursors itself on its own thread. Otherwise only the
        // smooth-video cursor can still be open here: when resetTransferProvider is false both
        // cursors are null, so nothing is closed.
        if (resetTransferProvider && cursor != null) {
            restoreTasksFromCursors(applicationContext, cursor, smoothVideoCursor);
        } else if (smoothVideoCursor != null) {
            smoothVideoCursor.close();
        }

        // Every path returns false.
        return false;
    }

    /**
     * 异步关闭当前用户的数据库，非账号切换时先执行登出
     */
    public static void clearAccountCaches(final Context context, boolean isEtmaChanged) {
        // bduss is read before startLogout runs, so the databases closed are those of the account
        // current on entry.
        String bduss = AccountUtils.getInstance().getBduss();

        // 执行登出
        if (!isEtmaChanged) {
            LoginCaller.startLogout();
        }

        closeUserDatabasesAsync(bduss, context);
    }

    /**
     * 异步关闭某个用户的数据库
     */
    public static void closeUserDatabasesAsync(final String bduss, final Context context) {
        // Runs the same reset sequence as clearUserDatabases, minus the CloudFileDbCleaner step,
        // on an unnamed thread, so the caller returns at once. Only the three batch resets and
        // resetDatabase catch their own exceptions.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new BaseProviderCleaner(bduss).clean(context);
                // 1. 重置上传任务表
                resetUploadTasks(bduss, context);

                // 2. 重置视频预览及文件数据库
                resetVideoPreviewDb(bduss, context);
                resetCloudFileDb(bduss, context);

                // 3. 关闭云图数据库
                new CloudImageProviderHelper(bduss).resetFileIds(context);

                // 4. 关闭二级密码数据库
                SecondPwdProviderHelper helper = new SecondPwdProviderHelper(bduss);
                helper.closeDatabase(context);

                // 5. 关闭文件数量provider
                FileNumProviderHelper fileNumProviderHelper = new FileNumProviderHelper(bduss);
                fileNumProviderHelper.closeDatabase(context);

                // 关闭分享目录数据库
                resetDatabase(ShareDirectoryContract.Databases.buildDatabasesUri(bduss));
                // 6. 关闭分享图片数据库
                resetDatabase(ShareImageUris.DatabaseUris.buildDatabasesUri(bduss));
            }

            // Sends an update with _id set to -1 to a database URI. Any exception is logged as a
            // warning, so a failure on the share-directory URI does not skip the share-image URI
            // after it.
            private void resetDatabase(Uri uri) {
                ContentValues cv = new ContentValues(1);
                cv.put("_id", -1);
                try {
                    context.getContentResolver().update(uri, cv, null, null);
                } catch (Exception e) {
                    KernelLog.w(TAG, "关闭数据库错误", e);
                }
            }
        }).start();
    }

    /**
     * Captures bduss, uid and the push uid in the constructor, on the creating thread, so account
     * data cleared after start() does not change what run() uses.
     */
    static class DeviceBindThread extends Thread {

        private String bduss;

        private String uid;

        private String techainPushUid;

        DeviceBindThread(String name) {
            setName(name);
            bduss = AccountUtils.getInstance().getBduss();
            uid = AccountUtils.getInstance().getUid();
            techainPushUid = GlobalConfig.getInstance().getString("key_techain_push_uid");
        }

        @Override
        public void run() {
            try {
                // Missing device id or token keys are read as empty strings.
                bindDevice(GlobalConfig.getInstance().getString("dss_device_id", ""), GlobalConfig.getInstance().getString("dss_device_token", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Calls DeviceApi.unbind with the given id and token. Each checked failure is printed and
         * leaves the response null, in which case no config is changed.
         */
        public void bindDevice(String deviceId, String deviceToken) {
            DeviceBindResponse deviceBindResponse = null;
            try {
                DeviceApi deviceApi = new DeviceApi(bduss, uid);
                deviceBindResponse = deviceApi.unbind(deviceId, deviceToken);
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (UnrecoverableKeyException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (com.baidu.netdisk.network.exception.RemoteException e) {
                e.printStackTrace();
            }
            // Only an errorCode of 0 marks the device as unbound, flags old GUID data as present,
            // and drops the stored id and token.
            if (deviceBindResponse != null && deviceBindResponse.errorCode == 0) {
                UserConfig.getInstance().putBoolean("dss_device_bind", false);
                //标记本地存在老GUID数据
                UserConfig.getInstance().putBoolean("dss_device_has_old_devuid", true);
                UserConfig.getInstance().asyncCommit();

                // After removal, the next run() reads the two keys as their "" defaults.
                GlobalConfig.getInstance().remove("dss_device_id");
                GlobalConfig.getInstance().remove("dss_device_token");
                GlobalConfig.getInstance().asyncCommit();
            }
        }
    }

    /**
     * 异步清除设备推送绑定
     */
    private static void clearReportPushAsync() {
        // The thread is started and not joined; its constructor has already copied the account
        // values by the time this returns.
        DeviceBindThread registerThread = new DeviceBindThread("clearReportPush");
        registerThread.start();
    }

    @Override
    public void onAccountLogin() {
        NotificationUtil.cancelAccountExpireNotification(BaseApplication.getAppContext());
    }

    @Override
    public void onAccountLogout() {
        NotificationUtil.showAccountExpireNotification(BaseApplication.getAppContext());
    }

    /**
     * Forwards all arguments unchanged to NewServerBanAppealActivity and logs under the AuthWidget
     * tag.
     */
    @Override
    public void startNewServerBanAppealActivity(Activity activity, int requestCode, String appealUrl, String appealText, String headText) {
        KernelLog.d("AuthWidget", "starting new appeal activity");
        NewServerBanAppealActivity.startNewServerBanAppealActivity(activity, requestCode, appealUrl, appealText, headText);
    }

    /**
     * Same clearing as logoutAndRecord, except the stack is closed with closeApplication alone and
     * the given intent, if any, is started afterwards. The elapsed time goes to user_login_spend.
     */
    public static void loginAndStartActivity(Activity activity, int mode, Intent intent) {
        long clearDataBeginTime = System.currentTimeMillis();
        clearReportPushAsync();
        // 清除账号相关的信息
        clearAllUserData(activity, mode);
        BaseActivity.closeApplication();
        if (intent != null) {
            activity.startActivity(intent);
        }
        long clearDataEndTime = System.currentTimeMillis();
        if (GlobalConfig.getInstance().getBoolean("config_has_device_registered")) {
            // The spend value is whole seconds from integer division: 2500 ms gives "2" and 999 ms
            // gives "0". Work done on the background threads started above is not counted.
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("user_login_spend", true,
                    REGISTERED_FLAG, String.valueOf((clearDataEndTime - clearDataBeginTime) / 1000),
                    CommonParam.getCUID(activity));
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("user_login_spend", true,
                    NEW, String.valueOf((clearDataEndTime - clearDataBeginTime) / 1000),
                    CommonParam.getCUID(activity));
        }
    }

    @Override
    public void onLoginChanged(Activity activity, int mode, int etmaLimitFlag) {

    }

    /**
     * Routes to the timed logout with LOGOUT_MODE_0 and cancelNoti set to true.
     */
    @Override
    public void logoutWithRecord(Activity activity, boolean cancelNoti) {
        logoutAndRecord(activity, true, LOGOUT_MODE_0);
    }

    @Override
    public void logoutWithoutRecord(Activity activity, boolean cancelNoti) {
        // Skips clearing user data and push binding; it only closes the app and returns to login.
        logoutLogic(activity, true, LOGOUT_MODE_0);
    }

    public static void logout() {
        ActivationStatistics2.report(BaseApplication.mContext, "i_stats_logout");
        // 退出登录增加日志
        NetdiskStatisticsLog.logEvent("logout_count");
        StatsManager.getInstance().flush();
        if (BaseActivity.getTopActivity() != null) {
            // The timed logout runs only when a top activity exists; the audio teardown below runs
            // either way.
            logoutAndRecord(BaseActivity.getTopActivity(), true, 5);
        }
        //退出登录销毁文件堆音频实例
        AudioCaller.destoryAudioPlayListHelper();
        AudioContext.pageAudioDestroyAudioPlayListHelper();
        //退出登录清理是否手动关闭悬浮窗状态
        UserConfig.getInstance().remove(AudioCaller.isManualCloseAudioCircleKey());
        UserConfig.getInstance().commit();
        //退出登录时手动隐藏shareAudioCircle
        AudioCaller.hideAudioCircleViewManagerAudio();
        AudioCaller.unBindPlayerService();
        AudioCaller.clearAudioLocation();
        //退出登录，停止音频播放
        Intent intent = new Intent(AudioCaller.actionStopAudioPlayKey());
        // The stop request goes out as a local broadcast using the action name supplied by
        // AudioCaller.
        LocalBroadcastManager.getInstance(BaseApplication.mContext).sendBroadcast(intent);
    }

    public static void clearAllUserData(Context context, int cancelQuickDiffMode) {
        // The callback receives the key that records whether the install-video-player prompt was
        // shown, and removes it from UserConfig.
        VideoContext.getInstallVideoPlayerKeyHasShown(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String key) {
                UserConfig.getInstance().remove(key);
                UserConfig.getInstance().asyncCommit();
                return null;
            }
        });
        new CloudFileCacheCleaner().clearTaskStatus();
        UserConfig.getInstance().clearCache();
        // 清除登出前用户的通知栏
        NotificationUtil.cancelAllNotify(context);
        // 下载路径重置到默认路径
        DownloadPathConfig.setResetPath(true);
        // Passing false makes clearAccountCaches call LoginCaller.startLogout before closing the
        // databases asynchronously.
        clearAccountCaches(context, false);
        StatisticsHelper.clearStatistics(context);
        // UserConfig is cleared again after logout has started and statistics have been cleared.
        UserConfig.getInstance().clearCache();
        //清除预览相关缓存
        ImagePreviewContext.clearPreviewCache();
        //清除设置项
        SettingsManager.getInstance().reset();
    }

    /**
     * 切换空间调用方法
     */
    public static void switchSpace(Context context, String cid) {
        // Order matters here. The cid and space type are set first, then the current space's
        // resources are released using the bduss from AccountUtils, and only then are components
        // reinitialised and ACTION_LOGIN broadcast.
        setEnterpriseSpace(cid);
        releaseCurrentSpace(context);
        sendLoginBroadcast(context, cid);
    }

    private static void setEnterpriseSpace(String cid) {
        // A null or empty cid selects personal space (type 1, cid ""); any other cid selects
        // enterprise space (type 2) with that cid.
        if (!TextUtils.isEmpty(cid)) {
            //设置企业空间号
            EnterpriseConfig.INSTANCE.setCid(cid);
            //设置空间类型
            EnterpriseSpaceUtils.UserInfoHolder.setSpaceType(2);
        } else {
            //设置企业空间号
            EnterpriseConfig.INSTANCE.setCid("");
            //设置空间类型
            EnterpriseSpaceUtils.UserInfoHolder.setSpaceType(1);
        }
    }


    /**
     * 更换空间时，释放当前空间的资源
     */
    public static void releaseCurrentSpace(Context context) {
        KernelLog.d("photo_backup","通知各模块释放资源 releaseCurrentSpace");
        KernelLog.d("photo_backup","当前Thread : " + Thread.currentThread().getName());
        Intent intent = new Intent("com.baidu.netdisk.ACTION_LOGOUT");

        // 指定接收方包名
        intent.setPackage(BaseApplication.getAppContext().getPackageName());
        // The logout broadcast is limited to this app's package and to receivers holding
        // Permissions.BROADCAST_PERMISSION.
        BaseApplication.getAppContext().sendBroadcast(intent, Permissions.BROADCAST_PERMISSION);

        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.baidu.netdisk.action.cancel_quick_diff"));

        new CloudFileCacheCleaner().clearTaskStatus();
        // 清除空间切换前用户的shareprefence设置项
        UserConfig.getInstance().clearCache();

        // 清除登出前用户的通知栏
        NotificationUtil.cancelAllNotify(context);
        // 执行登出统计
        StatisticsHelper.clearStatistics(context);
        UserConfig.getInstance().clearCache();
        //清除设置项
        SettingsManager.getInstance().reset();
        //清除预览相关缓存
        ImagePreviewContext.clearPreviewCache();
        //清空各个数据库
        String bduss = AccountUtils.getInstance().getBduss();
        KernelLog.d("Space_Switching","数据库 -- 开始关闭");
        // Unlike the logout path, the databases are cleared synchronously on the calling thread,
        // so this method returns only after every reset call has returned.
        clearUserDatabases(bduss, context);
    }

    /**
     * 通知各模块拉起流程
     */
    public static void sendLoginBroadcast(Context context, String cid) {
        // Base components are reinitialised before ACTION_LOGIN goes out. The daily-active report
        // is sent only when switching into an enterprise space, that is, for a non-empty cid.
        new BaseInitializer().init(context);
        if (!TextUtils.isEmpty(cid)) {
            KernelLog.d("Space_Switching","触发日活请求 当前空间UID ： " + EnterpriseSpaceUtils.UserInfoHolder.getCurrentSpaceUid());
            ActivationStatistics.reportDailyActive();
        }
        // 登录成功
        Intent intent = new Intent("com.baidu.netdisk.ACTION_LOGIN");

        // 指定接收方包名
        intent.setPackage(BaseApplication.getAppContext().getPackageName());
        BaseApplication.getAppContext().sendBroadcast(intent, Permissions.BROADCAST_PERMISSION);
    }

    /**
     * 登出并统计清理耗时
     */
    public static void logoutAndRecord(final Activity activity, boolean cancelNoti, final int logoutMode) {
        // The push-unbind thread is constructed before clearAllUserData, so it captures bduss and
        // uid before startLogout runs.
        long clearDataBeginTime = System.currentTimeMillis();
        KernelLog.d(TAG, "登出logout");
        //清除设备推送绑定
        clearReportPushAsync();
        // 清除账号相关的信息
        clearAllUserData(activity, logoutMode);
        // Runs after the data clear, so the stack is closed and the login page shown only once the
        // synchronous clearing has finished.
        logoutLogic(activity, cancelNoti, logoutMode);
        long clearDataEndTime = System.currentTimeMillis();
        if (GlobalConfig.getInstance().getBoolean("config_has_device_registered")) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("user_logout_spend",
                    true, REGISTERED_FLAG, String.valueOf((clearDataEndTime - clearDataBeginTime) / 1000),
                    CommonParam.getCUID(activity));
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("user_logout_spend",
                    true, NEW, String.valueOf((clearDataEndTime - clearDataBeginTime) / 1000),
                    CommonParam.getCUID(activity));
        }
    }


    /**
     * Logs the mode, closes the app, then hands cancelNoti and the mode to
     * ActivityStackHelper.backToLogin.
     */
    public static void logoutLogic(final Activity activity, boolean cancelNoti, final int logoutMode) {

        KernelLog.d(TAG, "logoutLogic==========================" + logoutMode);

        BaseActivity.closeApplication();

        ActivityStackHelper.backToLogin(activity, cancelNoti, logoutMode);
    }

    @Override
    public void onCleanup(final Context context) {
        // Uses the full clear path, including startLogout and the asynchronous database close,
        // with mode 0.
        clearAllUserData(context, 0);
    }

    /**
     * 重置uploadTask表的状态
     */
    private static void resetUploadTasks(final String bduss, Context context) {
        // Builds a single update on the per-bduss database URI carrying a placeholder "empty"
        // value and applies it as a batch on the upload authority. Every failure is logged and
        // swallowed, so the following reset steps still run.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(1);
        ContentProviderOperation operation = ContentProviderOperation.newUpdate(
                UploadContract.UploadTasks.UploadTaskUris.buildDatabasesUri(bduss)
        ).withValue("empty", "empty").build();
        operations.add(operation);
        try {
            context.getContentResolver().applyBatch(UploadContract.CONTENT_AUTHORITY, operations);
        } catch (RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        } catch (Exception e) {
            KernelLog.e(TAG, "closeDatabase", e);
        }
    }

    /**
     * Same single-update batch pattern as resetUploadTasks, aimed at the video-preview database
     * URI and authority.
     */
    private static void resetVideoPreviewDb(final String bduss, Context context) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(1);
        ContentProviderOperation operation = ContentProviderOperation.newUpdate(
                VideoRecordContract.VideoPreview.VideoPreviewUris.buildDatabasesUri(bduss)
        ).withValue("empty", "empty").build();
        operations.add(operation);
        try {
            context.getContentResolver().applyBatch(VideoRecordContract.CONTENT_AUTHORITY, operations);
        } catch (RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        } catch (Exception e) {
            KernelLog.e(TAG, "closeDatabase", e);
        }
    }

    /**
     * Same pattern again, for the cloud-file database URI built from bduss and its authority.
     */
    private static void resetCloudFileDb(final String bduss, Context context) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(1);
        ContentProviderOperation operation = ContentProviderOperation.newUpdate(
                CloudFileContract.CloudFileContractUris.DatabasesTable.getUriWithBduss(bduss)
        ).withValue("empty", "empty").build();
        operations.add(operation);
        try {
            context.getContentResolver().applyBatch(CloudFileContract.CloudFileContractUris.CONTENT_AUTHORITY, operations);
        } catch (RemoteException e) {
            KernelLog.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
        } catch (Exception e) {
            KernelLog.e(TAG, "closeDatabase", e);
        }
    }

    /**
     * 清除多个数据库
     */
    private static void clearUserDatabases(String bduss, Context context) {
        // Synchronous counterpart of closeUserDatabasesAsync that also calls
        // CloudFileDbCleaner.closeDatabase; it is used when switching space.
        new BaseProviderCleaner(bduss).clean(context);
        // 1. 重置上传任务表
        resetUploadTasks(bduss, context);

        // 2. 重置视频预览及文件数据库
        resetVideoPreviewDb(bduss, context);
        resetCloudFileDb(bduss, context);

        // 3. 关闭云图数据库
        new CloudImageProviderHelper(bduss).resetFileIds(context);

        // 4. 关闭二级密码数据库
        new SecondPwdProviderHelper(bduss).closeDatabase(context);

        // 5. 关闭文件数量provider
        new FileNumProviderHelper(bduss).closeDatabase(context);

        // 6. 关闭文件数据库
        new CloudFileDbCleaner(bduss).closeDatabase(context);

        resetDatabaseUri(context, ShareDirectoryContract.Databases.buildDatabasesUri(bduss));
        resetDatabaseUri(context, ShareImageUris.DatabaseUris.buildDatabasesUri(bduss));
    }

    /**
     * Same _id = -1 update as the inner resetDatabase, with any exception logged as a warning.
     */
    private static void resetDatabaseUri(Context context, Uri uri) {
        ContentValues cv = new ContentValues(1);
        cv.put("_id", -1);
        try {
            context.getContentResolver().update(uri, cv, null, null);
        } catch (Exception e) {
            KernelLog.w(TAG, "关闭数据库错误", e);
        }
    }

    /**
     * Reinserts the snapshotted rows in one batch on a minimum-priority thread. The bduss is read
     * when the thread runs, after BaseInitializer has reinitialised, so rows go to the new
     * account's tables.
     */
    private static void restoreTasksFromCursors(final Context context, final Cursor transferCursor, final Cursor smoothVideocursor) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ContentProviderOperation> operations
                        = new ArrayList<ContentProviderOperation>();
                // One ContentValues object is reused and cleared for every row, since withValues
                // takes the values when each operation is built.
                Uri transferUri = TransferContract.DownloadTasks.buildUserUri(AccountUtils.getInstance().getBduss());
                ContentValues cv = new ContentValues();
                try {
                    // The caller passes this cursor only when it is non-null. Reads go by column
                    // index in PROJECTION order; indexes 0 and 10 are not copied.
                    while (transferCursor.moveToNext()) {
                        cv.clear();
                        cv.put("type", transferCursor.getInt(1));
                        cv.put("local_url", transferCursor.getString(2));
                        cv.put("remote_url", transferCursor.getString(3));
                        cv.put("size", transferCursor.getLong(4));
                        cv.put("state", transferCursor.getInt(5));
                        cv.put("offset_size", transferCursor.getLong(6));
                        cv.put("date", transferCursor.getLong(7));
                        cv.put("extra_info_num", transferCursor.getInt(8));
                        cv.put("priority", transferCursor.getInt(9));
                        cv.put("transmitter_type", transferCursor.getString(11));
                        cv.put("rate", transferCursor.getLong(12));

                        operations.add(ContentProviderOperation
                                .newInsert(transferUri)
                                .withValues(cv)
                                .build());
                    }
                } finally {
                    transferCursor.close();
                }
                // The smooth-video cursor may be null, in which case only download tasks are
                // restored.
                if (smoothVideocursor != null) {
                    Uri smoothUri = TransferContract.DownloadSmoothVideoTasks.buildUserUri(AccountUtils.getInstance().getBduss());
                    try {
                        while (smoothVideocursor.moveToNext()) {
                            cv.clear();
                            cv.put("video_type", smoothVideocursor.getInt(0));
                            cv.put("old_local_path", smoothVideocursor.getString(1));
                            cv.put("pcs_path", smoothVideocursor.getString(2));
                            cv.put("origin_path", smoothVideocursor.getString(3));
                            cv.put("origin_size", smoothVideocursor.getLong(4));
                            cv.put("during", smoothVideocursor.getLong(5));
                            cv.put("share_path", smoothVideocursor.getInt(6));
                            cv.put("share_id", smoothVideocursor.getString(7));
                            cv.put("share_uk", smoothVideocursor.getString(8));
                            cv.put("share_fid", smoothVideocursor.getString(9));
                            cv.put("local_url", smoothVideocursor.getString(10));
                            operations.add(ContentProviderOperation
                                    .newInsert(smoothUri)
                                    .withValues(cv)
                                    .build());
                        }
                    } finally {
                        smoothVideocursor.close();
                    }
                }
                try {
                    // Both insert kinds go in a single batch on the BaseProviderContract
                    // authority. Empty cursors still produce a call with an empty batch.
                    context.getContentResolver().applyBatch(BaseProviderContract.CONTENT_AUTHORITY, operations);
                } catch (RemoteException e) {
                    KernelLog.e(TAG, "saveLoginInfo()", e);
                } catch (OperationApplicationException e) {
                    KernelLog.e(TAG, "saveLoginInfo()", e);
                }
                // Sent after the batch whether it succeeded or only logged a RemoteException or
                // OperationApplicationException.
                HandlerRegistry.sendObjectToHandlers(5011, 0, 0, null);
            }
        });
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
    }
}
