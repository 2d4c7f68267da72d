/*
 * Helpers for downloads started from external links and for opening third-party apps.
 * isApkAlreadyDownloaded asks a download provider for a finished, complete and valid APK.
 * showConfirmDownloadDialog asks the user and, on OK, hands the link to addLinkDownloadTask, which
 * normalises size and name and queues a DownloadTask. openByThirdPartyApp chains activity checks,
 * the server-configured whitelist in checkLaunchAppPermission and launchIntentUri, stopping at the
 * first failure.
 */
package com.baidu.netdisk.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.LaunchAppPermissionConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.component.audio.binaryapi.caller.DownloadManagerCaller;
import com.baidu.netdisk.component.audio.binaryapi.caller.TransferObjectCaller;
import com.baidu.netdisk.component.filedownload.binaryapi.caller.FDCommonApiHelper;
import com.baidu.netdisk.extra.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.task.DownloadTask;
import com.baidu.netdisk.transfer.task.IDownloadProcessorFactory;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.transfer.DownloadProcessorListener;
import com.baidu.netdisk.utils.CollectionUtils;
import com.baidu.netdisk.utils.apk.ApkUtils;

import java.io.File;
import java.net.URL;

public class ExternalDownloadHelper {
    private static final String TAG = "ExternalDownloadHelper";

    /**
     * File name substituted when a link download arrives without one.
     */
    private static final String DEFAULT_FILE_NAME = "unknown";

    /**
     * @description 提供确认下载监听.
     */
    public interface ConfirmDownloadListener {

        /**
         * @description 点击确认.
         */
        void onConfirm();

        /**
         * @description 对话框消失.
         */
        void onDismissed();
    }

    /**
     *
     * @param context
     * @param url  下载链接
     * @param length  app的大小
     * @param provide  内容提供器的URI
     */
    public boolean isApkAlreadyDownloaded(Context context, String url,
            long length, Uri provide) {

        // 判断是否已下载安装包(且安装包完整)
        String[] remoteUrls = new String[1];
        remoteUrls[0] = url;
        Cursor cursor = null;
        try {
            // Matches rows with this exact remote URL, the expected size and state 110, and only
            // the first row's local_url is examined. The size is concatenated into the selection
            // while the URL is bound as an argument.
            cursor = context.getContentResolver().query(
                    provide,
                    new String[]{"local_url"},
                    "remote_url IN (?) AND size=" + length + " AND "
                                 + "state=110",
                    remoteUrls,
                    null);

            // No matching row, or a row with an empty local path, counts as not downloaded.
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }

            int index = cursor.getColumnIndex("local_url");
            String localPath = cursor.getString(index);
            if (TextUtils.isEmpty(localPath)) {
                return false;
            }

            File file = new File(localPath);
            // The file must still be an APK of exactly the expected length and pass
            // ApkUtils.isApkValid. For example, 3000000 bytes on disk against a length of 5000000
            // returns false. The finally block closes the cursor on every path.
            if (FileType.isApk(localPath) && length == file.length()) {
                if (!ApkUtils.isApkValid(context, localPath)) {
                    return false;
                }
            } else {
                return false;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    /**
     * 添加链接下载
     */
    public void addLinkDownloadTask(String linkUrl, long linkFileSizeInByte,
            String linkFileFsId) {
        // Uses the default DownloadProcessorListener and priority 0.
        addLinkDownloadTaskWithListener(linkUrl, linkFileSizeInByte, linkFileFsId, null, 0);
    }

    public void addLinkDownloadTaskWithListener(String linkUrl,
            long linkFileSizeInByte, String linkFileFsId,
            Processor.OnAddTaskListener listener, int priority) {

        // A negative size is clamped to 0 and an empty name becomes unknown. The processor factory
        // and the DownloadTask therefore get a non-negative size and a non-empty name.
        if (linkFileSizeInByte < 0) {
            KernelLog.w(TAG,
                    "addLinkDownloadTask size < 0, set to 0");
            linkFileSizeInByte = 0;
        }

        if (TextUtils.isEmpty(linkFileFsId)) {
            KernelLog.w(TAG,
                    "addLinkDownloadTask file name is empty, set to default");
            linkFileFsId = DEFAULT_FILE_NAME;
        }

        // The factory is built first and passed with the task to
        // addDownloadTaskNoToastAndPermission. FDCommonApiHelper.notifyDownloadStart runs only
        // after the task has been handed over.
        IDownloadProcessorFactory processorFactory = TransferObjectCaller.createLinkFileDownloadProcessorFactory(linkUrl,
                linkFileSizeInByte, (listener != null) ? listener:(new DownloadProcessorListener()), priority);

        DownloadTask task = new DownloadTask(linkUrl, linkFileFsId, linkFileSizeInByte);
        DownloadManagerCaller.addDownloadTaskNoToastAndPermission(task, processorFactory, null, 1);
        FDCommonApiHelper.notifyDownloadStart(2);
    }

    /**
     * 添加推广下载
     */
    public void addAdvertiseDownloadTask(final String linkUrl,
            final String imgUrl, long linkFileSizeInByte,
            String linkFileFsId, String adGuid) {

        if (linkFileSizeInByte < 0) {
            KernelLog.w(TAG,
                    "addAdvertiseDownloadTask size < 0, set to 0");
        }

        if (TextUtils.isEmpty(linkFileFsId)) {
            KernelLog.w(TAG,
                    "addAdvertiseDownloadTask file name is empty, set to default");
        }

        ToastUtils2.showToast(R.string.advertise_download_toast);
    }

    /**
     * 显示确认下载应用的弹窗
     */
    public void showConfirmDownloadDialog(final Activity activity,
            String url, String name,
            final String linkUrl,
            long size, final String fileFsId,
            String downloadUrl,
            final ConfirmDownloadListener confirmListener) {
        // A missing or finishing activity gets no dialog and no listener callbacks.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogBuilder builder = new DialogBuilder();
        // The message falls back to the app_default_name string when name is empty. Any dismissal
        // of the dialog calls onDismissed when a listener is given.
        builder.buildTipsDialog(activity, activity.getString(R.string.confirm_app_download_title),
                activity.getString(R.string.confirm_app_download_dialog,
                        TextUtils.isEmpty(name) ? activity.getString(R.string.app_default_name) : name),
                activity.getString(R.string.ok), activity.getString(R.string.cancel))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (confirmListener != null) {
                            confirmListener.onDismissed();
                        }
                    }
                });
        builder.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                // OK queues the download with linkUrl, size and fileFsId before calling onConfirm.
                // Cancel does nothing here.
                addLinkDownloadTask(linkUrl, size, fileFsId);
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }

            @Override
            public void onCancelBtnClick() {

            }
        });
    }

    /**
     * 检查url 和 uri
     */
    private boolean checkLaunchAppPermission(String url, String uri) {
        // Both strings are required. A disabled config denies everything, and level 0 allows
        // everything without consulting either whitelist.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(uri)) {
            return false;
        }
        KernelLog.d(TAG, "url = " + url + ", uri = " + uri);
        LaunchAppPermissionConfig config = new LaunchAppPermissionConfig(
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.LAUNCH_APP_PERMISSION));
        if (!config.enabled) {
            return false;
        }
        if (config.level == 0) {
            return true;
        }
      
        try {
            String scheme = Uri.parse(uri).getScheme();
            boolean schemePermission = false;
            // The scheme is compared case-insensitively against schemeWhiteList. For example, a
            // uri with scheme HTTPS passes when the list holds https.
            if (!TextUtils.isEmpty(scheme) && CollectionUtils.isNotEmpty(config.schemeWhiteList)) {
                for (String allowedItem : config.schemeWhiteList) {
                    if (allowedItem.equalsIgnoreCase(scheme)) {
                        schemePermission = true;
                        break;
                    }
                }
            }

            String domain = new URL(url).getHost();
            boolean domainPermission = false;
            if (!TextUtils.isEmpty(domain) && CollectionUtils.isNotEmpty(config.domainWhiteList)) {
                // A host passes if, in lower case, it equals an allowed domain or ends with that
                // domain preceded by a dot. With example.com allowed, shop.example.com passes and
                // badexample.com fails.
                for (String allowedDomain : config.domainWhiteList) {
                    String allowed = allowedDomain.toLowerCase();
                    String host = domain.toLowerCase();
                    if (host.equals(allowed)
                            || host.endsWith(allowed.startsWith(".") ? allowed : "." + allowed)) {
                        domainPermission = true;
                        break;
                    }
                }
            }
            KernelLog.d(TAG,
                    "schemePermission = " + schemePermission + ", domainPermission = " + domainPermission);
            // Level 1 needs either check, level 2 needs both, and any other level denies. A
            // malformed url or any other exception is logged and also denies.
            switch (config.level) {
                case 1:
                    return schemePermission || domainPermission;
                case 2:
                    return schemePermission && domainPermission;
                default:
                    return false;
            }
        } catch (Exception e) {
            KernelLog.w(TAG, uri, e);
        }
        
        return false;
    }

    /**
     * 拉起关联App
     */
    public boolean launchIntentUri(Context context, String packageName, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        try {
            // Clearing the parsed component and selector and adding CATEGORY_BROWSABLE makes the
            // target resolve only through intent filters that accept browsable intents. The target
            // is limited to packageName when one is given.
            Intent intent = Intent.parseUri(uri, 0);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            // NEW_TASK lets a non-activity context start the activity. Any failure, such as an
            // unparsable URI or no matching activity, is logged and returns false.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            KernelLog.w(TAG, uri, e);
        }
        return false;
    }

    /**
     * 检查并拉起第三方App
     */
    public boolean openByThirdPartyApp(final Activity activity, String url, String packageName,
            String uri) {
        // Short-circuit order matters here. The whitelist check runs only for a live activity, and
        // the launch happens only after permission is granted.
        return activity != null && !activity.isFinishing() &&
                        checkLaunchAppPermission(url, uri) && launchIntentUri(activity, packageName, uri);
    }

}
