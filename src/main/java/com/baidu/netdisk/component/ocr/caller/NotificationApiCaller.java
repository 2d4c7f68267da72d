/*
 * Forwards notification calls to the MNotificationApiGen object that the CommunicationManager
 * singleton's proxy creates, so callers here never reference its implementation directly. Each
 * method calls create again on every invocation, because nothing is cached, and wraps the result
 * in Optional.ofNullable. When create yields null, void methods do nothing at all and
 * value-returning methods fall back to false or null. No state is shared between calls and no call
 * order is required. Exceptions thrown by getInstance, getProxy, create or the forwarded method
 * are not caught and reach the caller unchanged.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.Optional;

/**
 * Holds only static forwarders, so each call sees whatever create returns at that moment rather
 * than an object fetched earlier.
 */
public final class NotificationApiCaller {

    /**
     * Context, path and operation type are passed on unchanged and unchecked, so null values reach
     * the implementation as they are.
     */
    public static void showFileManagerSuccess(Context context, String szFilePath, int nOperatrType) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.showFileManagerSuccess(context, szFilePath, nOperatrType));
    }

    public static void clearFileManagerNotification(Context applicationCOntext) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.clearFileManagerNotification(applicationCOntext));
    }

    /**
     * When create yields null the failure is reported nowhere, not even logged; the bean is handed
     * over by reference without being copied here.
     */
    public static void showFileManagerFailed(Context context, String fileName, String message, FileManagerBroadcastBean bean) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.showFileManagerFailed(context, fileName, message, bean));
    }

    /**
     * No range check is made, so a current task number above nTotalTask, or a zero total, is
     * forwarded exactly as given.
     */
    public static void showFileManagerOngoingNotify(Context context, String path, int nTotalTask, int nCurrentTask) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.showFileManagerOngoingNotify(context, path, nTotalTask, nCurrentTask));
    }

    public static void showAppBackupNotification(Context context, String title, String backupTitle, int total, int success) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.showAppBackupNotification(context, title, backupTitle, total, success));
    }

    /**
     * The flag is passed through as is; this class does not interpret which notifications it
     * selects.
     */
    public static void clearStatusBar(Context context, int mNotifyFlag) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.clearStatusBar(context, mNotifyFlag));
    }

    public static void showVideoFreeSpaceFullNotify(Context context, String title, String content) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.showVideoFreeSpaceFullNotify(context, title, content));
    }

    public static void showTransAssistantLocalTaskNotify(Context context, String title, String content, String action) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.showTransAssistantLocalTaskNotify(context, title, content, action));
    }

    /**
     * The four int arguments are positional and share a type, so swapping two of them still
     * compiles; they are forwarded in the same order they arrive.
     */
    public static void renewBackupNotification(Context mContext, int backupNumber, int currentNumber,  int totalNumber, int remainNumber, String ssid) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.renewBackupNotification(mContext, backupNumber, currentNumber, totalNumber, remainNumber, ssid));
    }

    public static void renewDiffNotification(Context context, boolean canTransportConnect) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.renewDiffNotification(context, canTransportConnect));
    }

    /**
     * The two ints success and failed come before backupNumber and currentNumber; keep that order
     * when calling, since all four are plain ints.
     */
    public static void cancelBackupNotification(Context context, int success, int failed, int backupNumber, int currentNumber, boolean prepareStage) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.cancelBackupNotification(context, success, failed, backupNumber, currentNumber, prepareStage));
    }

    /**
     * Results come back only through resultReceiver; if create yields null the receiver is never
     * invoked, so a caller waiting on it gets no callback.
     */
    public static void getNoticePushMessageListMeta(Context context, ResultReceiver resultReceiver, String noticeType,
                                             String beginDate, String endDate, String start) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.getNoticePushMessageListMeta(context, resultReceiver, noticeType, beginDate, endDate, start));
    }

    /**
     * The bundle is forwarded by reference and is not read or altered here.
     */
    public static void handlePushMessageList(Bundle bundle) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.handlePushMessageList(bundle));
    }

    public static void setAdversePushNotify(Context context, String title, String warnMsg) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.setAdversePushNotify(context, title, warnMsg));
    }

    public static void showUnzipListNotify(Context context, String zipTitle, int errorCode) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.showUnzipListNotify(context, zipTitle, errorCode));
    }

    /**
     * false is returned both when the implementation answers false and when create yields null, so
     * an absent implementation reads as not agreed.
     */
    public static boolean isAgreeDangerousProtocol(Context context) {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .map(it -> it.isAgreeDangerousProtocol(context)).orElse(false);
    }

    /**
     * Null results either from an absent implementation or from the implementation returning null,
     * because Optional.map turns a null result into an empty Optional; check for null before using
     * the Intent.
     */
    public static Intent getUnzipListIntent(String zipTitle, int errorCode) {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .map(it -> it.getUnzipListIntent(zipTitle, errorCode)).orElse(null);
    }

    /**
     * A false produced by the fallback cannot be told apart from a real false answer.
     */
    public static boolean isDownloadStatusBarComplete() {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .map(it -> it.isDownloadStatusBarComplete()).orElse(false);
    }

    /**
     * Same fallback as the download check: false when create yields null.
     */
    public static boolean isUploadStatusBarComplete() {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .map(it -> it.isUploadStatusBarComplete()).orElse(false);
    }

    /**
     * Nothing happens, and no error is raised, when create yields null.
     */
    public static void setCompleteOfflineTaskNotify(Context context, String origin) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.setCompleteOfflineTaskNotify(context, origin));
    }

    /**
     * Only an application context is expected by the forwarded method; it is passed through as
     * given.
     */
    public static void showFlowAlertNotification(Context applicationContext){
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MNotificationApiGen.class))
          .ifPresent(it -> it.showFlowAlertNotification(applicationContext));
    }
}
