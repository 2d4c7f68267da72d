/*
 * Routes file-list, notification, share-directory, copy, collection, icon and recent-file requests
 * to an FSCommonApiGen implementation obtained from CommunicationManager's proxy. Every static
 * method follows the same two steps: it asks the proxy to create an FSCommonApiGen, then forwards
 * its arguments unchanged when the result is non-null. When the result is null, it instead does
 * nothing or returns a fixed fallback of false, null or -1. The class keeps no state between calls
 * and creates the implementation again on each call, so no method depends on another having run
 * first.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.localfile.basecursorloader.ObserverCursorListener;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.sharedirectory.AcceptShareDirectoryParam;
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryChangeNoticeable;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.util.receiver.ErrorType;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 业务中，获取接口实现类，并制定接口调用
 */
public final class FSCommonApiCaller {

    /**
     * A false result can mean either that the implementation answered false or that no
     * implementation was obtained; callers cannot tell these two cases apart from the return
     * value.
     */
    public static boolean isNetdiskFileFragment(Fragment fragment) {
        // The proxy lookup runs inside the method on each call rather than once into a field, so
        // nothing in this class caches the implementation.
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        // A null lookup result is the only failure handled here; any exception thrown by create or
        // by the forwarded call propagates to the caller unchanged.
        if (apiGen != null) {
            return apiGen.isNetdiskFileFragment(fragment);
        }
        return false;
    }

    /**
     * With no implementation the refresh request is dropped silently, and the void return gives
     * the caller no sign that the header was left as it was.
     */
    public static void refreshNetdiskFileFragmentListHeaderView(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.refreshNetdiskFileFragmentListHeaderView(fragment);
        }
    }

    /**
     * Forwards the fragment and returns the implementation's boolean, falling back to false when
     * the lookup yields null.
     */
    public static boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.sharedNetdiskFileFragmentToMeDirectory(fragment);
        }
        return false;
    }

    /**
     * The answer comes straight from the implementation; if it is used to decide whether further
     * back handling runs, a missing implementation reads as false.
     */
    public static boolean backNetdiskFileFragmentToRoot(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.backNetdiskFileFragmentToRoot(fragment);
        }
        return false;
    }

    /**
     * Neither the fragment nor the clicked view is null-checked here, so how null arguments are
     * handled is left to the implementation.
     */
    public static void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View view) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.onNetdiskFileFragmentNavigationMoreClick(fragment, view);
        }
    }

    /**
     * Does nothing when no implementation is obtained.
     */
    public static void updateNetdiskFileFragmentTitleBar(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.updateNetdiskFileFragmentTitleBar(fragment);
        }
    }

    /**
     * May return null for two reasons: the lookup failed, or the implementation itself returned
     * null. Callers must null-check the listener before using it.
     */
    public static ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(
            Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.getNetdiskFileFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * The mode value is forwarded without any range check; which values are accepted is decided by
     * the implementation.
     */
    public static void showCategoryFileFragmentEditModeView(Fragment fragment, int mode) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.showCategoryFileFragmentEditModeView(fragment, mode);
        }
    }

    /**
     * Same pattern as the category variant above, but forwarded to the document-category method of
     * the implementation; the mode is likewise passed through unchecked.
     */
    public static void showDocumentCategoryFileFragmentEditModeView(Fragment fragment, int mode) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.showDocumentCategoryFileFragmentEditModeView(fragment, mode);
        }
    }

    /**
     * With no implementation this reports false, so an empty-state decision based on it treats the
     * fragment as non-empty in that case.
     */
    public static boolean isCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.isCategoryFileFragmentEmpty(fragment);
        }
        return false;
    }

    /**
     * Document-category counterpart of the emptiness check, with the same false fallback.
     */
    public static boolean isDocumentCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.isDocumentCategoryFileFragmentEmpty(fragment);
        }
        return false;
    }

    /**
     * Type check for document-category fragments; false covers both a non-matching fragment and a
     * missing implementation.
     */
    public static boolean isDocumentCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.isDocumentCategoryFileFragment(fragment);
        }
        return false;
    }

    /**
     * Type check for category fragments, with the same ambiguous false fallback.
     */
    public static boolean isCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.isCategoryFileFragment(fragment);
        }
        return false;
    }

    /**
     * The category type is passed through as given; nothing here validates it or confirms the
     * switch took place.
     */
    public static void switchBaseNetdiskFragmentCategory(Fragment fragment, int type) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.switchBaseNetdiskFragmentCategory(fragment, type);
        }
    }

    /**
     * Returns false when the lookup fails, regardless of the fragment passed.
     */
    public static boolean isMyNetdiskFragment(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.isMyNetdiskFragment(fragment);
        }
        return false;
    }

    /**
     * Nullable result: returns null when no implementation is obtained, so callers must check it
     * before use.
     */
    public static ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(
            Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.getMyNetdiskFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * Unlike most checks here, this one takes an Activity rather than a Fragment; the fallback is
     * still false.
     */
    public static boolean isMySafeBoxActivity(Activity activity) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.isMySafeBoxActivity(activity);
        }
        return false;
    }

    /**
     * Fragment form of the safe-box check, with the same false fallback.
     */
    public static boolean isMySafeBoxFragment(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.isMySafeBoxFragment(fragment);
        }
        return false;
    }

    /**
     * The return type is ITitleBarSelectedModeListener rather than the
     * ICommonTitleBarClickListener returned by the other title-bar getters, so the two results
     * cannot be used interchangeably. Null is returned when no implementation is obtained.
     */
    public static ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(
            Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.getRecentFileDetailFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * Returns the implementation's boolean for the back-key event, or false when no implementation
     * is obtained.
     */
    public static boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.onRecentFileDetailFragmentBackKeyPressed(fragment);
        }
        return false;
    }

    /**
     * False both for a non-matching fragment and for a missing implementation.
     */
    public static boolean isAudioServiceFileFragment(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.isAudioServiceFileFragment(fragment);
        }
        return false;
    }

    /**
     * Back-navigation result from the implementation, defaulting to false.
     */
    public static boolean backBaseNetdiskFragment(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.backBaseNetdiskFragment(fragment);
        }
        return false;
    }

    /**
     * All six values are forwarded in the same order. The taskId, taskType and actionType triple
     * also appears in clearFileManagerNotification, which takes only those three values plus a
     * context.
     */
    public static void showFileManagerOngoingNotify(Context context, String uri,
                                                    int fileCount, int taskId, int taskType,
                                                    int actionType) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.showFileManagerOngoingNotify(context, uri, fileCount, taskId, taskType,
                    actionType);
        }
    }

    /**
     * Forwards the toast text with the operation type, file count and error code; with no
     * implementation nothing is shown and no error is reported.
     */
    public static void showFileManagerSuccess(Context context, String toastMsg,
                                              int operateType, int fileCount, int errorCode) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.showFileManagerSuccess(context, toastMsg, operateType, fileCount, errorCode);
        }
    }

    /**
     * Besides the uri and message, the failure path carries a FileManagerBroadcastBean, which is
     * handed to the implementation as the same reference without inspection.
     */
    public static void showFileManagerFailed(Context context, String uri, String msg, FileManagerBroadcastBean bean,
                                             int taskType, int actionType) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.showFileManagerFailed(context, uri, msg, bean, taskType, actionType);
        }
    }

    /**
     * Takes the same taskId, taskType and actionType used when showing the ongoing notification;
     * without an implementation the call is a no-op.
     */
    public static void clearFileManagerNotification(Context context, int taskId, int taskType, int actionType) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.clearFileManagerNotification(context, taskId, taskType, actionType);
        }
    }

    /**
     * Requires a FragmentActivity rather than a plain Activity. The uk string and the noticeable
     * callback are forwarded untouched, and nothing here invokes the callback itself.
     */
    public static void onLoadChangeShareDirectoryNotificationPresenterNotification(
            FragmentActivity activity, String uk,
            IShareDirectoryChangeNoticeable directoryChangeNoticeable) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.onLoadChangeShareDirectoryNotificationPresenterNotification(activity, uk,
                    directoryChangeNoticeable);
        }
    }

    /**
     * Returns null when no implementation is obtained, so callers must check the Intent before
     * launching it. The five arguments reach the implementation in the order given.
     */
    public static Intent getSelectShareDirectoryMemberIntent(int requestCode,
                                                             long groupId, boolean isCreateGroup,
                                                             String groupName,
                                                             String confirmMsg) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.getSelectShareDirectoryMemberIntent(requestCode, groupId,
                    isCreateGroup, groupName,
                    confirmMsg);
        }
        return null;
    }

    /**
     * Returns -1 when no implementation is obtained, so callers must tell -1 apart from a limit
     * reported by the implementation before comparing file counts against it.
     */
    public static int getFileManagerHelperLimit() {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.getFileManagerHelperLimit();
        }
        return -1;
    }

    /**
     * Despite the show prefix, this returns a String that is null when no implementation is
     * obtained; callers must null-check it before displaying it.
     */
    public static String showFileManagerHelperFailedMsg(Activity activity, int errorCode) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.showFileManagerHelperFailedMsg(activity, errorCode);
        }
        return null;
    }

    /**
     * With no implementation, no dialog appears and nothing in this class calls the listener, so
     * code waiting on the listener would never be notified.
     */
    public static void showFileManagerHelperLimitDialog(Activity activity, int fileCount,
                                                        int limitCount,
                                                        DialogCtrListener listener) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.showFileManagerHelperLimitDialog(activity, fileCount, limitCount,
                    listener);
        }
    }

    /**
     * The maxCount value is forwarded unchecked; a null Intent comes back when no implementation
     * is obtained.
     */
    public static Intent getSelectImagesPageIntent(Context context, int maxCount) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.getSelectImagesPageIntent(context, maxCount);
        }
        return null;
    }

    /**
     * Builds the Intent from an AcceptShareDirectoryParam via the implementation, with a null
     * fallback.
     */
    public static Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity,
                                                                     AcceptShareDirectoryParam param) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.getAcceptShareDirectoryMemberActivityIntent(activity, param);
        }
        return null;
    }

    /**
     * Returns null when no implementation is obtained, so the helper must be null-checked before
     * any folder operation is started through it.
     */
    public static ICreateFolderHelper getCreateFolderHelper(Activity activity,
                                                            ResultReceiver receiver,
                                                            String appName, String uk,
                                                            int taskType) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.getCreateFolderHelper(activity, receiver, appName, uk, taskType);
        }
        return null;
    }

    /**
     * False is the fallback, so a caller cannot distinguish an error code the implementation
     * declined to handle from a missing implementation.
     */
    public static boolean handleSecondPwdErrorMsg(Activity activity, int errorCode) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.handleSecondPwdErrorMsg(activity, errorCode);
        }
        return false;
    }

    /**
     * Takes no arguments and keeps no flag here, so calling it twice forwards two calls; whether
     * repeated initialization is harmless is up to the implementation.
     */
    public static void initDiffDelayTimer() {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.initDiffDelayTimer();
        }
    }

    /**
     * Five-argument icon lookup. It returns -1 when no implementation is obtained, so callers
     * should check for -1 before using the result as an icon value.
     */
    public static int getFileIcon(String local_path, boolean is_dir,
                                  String filename, int sizes, boolean isPadding) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.getFileIcon(local_path, is_dir, filename, sizes, isPadding);
        }
        return -1;
    }

    /**
     * Two-argument overload chosen by Java overload resolution on arity; it has the same -1
     * fallback.
     */
    public static int getFileIcon(String localUrl, boolean isDir) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.getFileIcon(localUrl, isDir);
        }
        return -1;
    }

    /**
     * The MoveCopyFile list is passed as the same reference, and the ResultReceiver receives
     * nothing from this class when the lookup fails.
     */
    public static void copy(Context context, ResultReceiver mResultReceiver,
                            ArrayList<MoveCopyFile> moveCopyFileArrayList, String uri,
                            String name, int size) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.copy(context, mResultReceiver, moveCopyFileArrayList, uri, name, size);
        }
    }

    /**
     * Returns false for any action string when no implementation is obtained, including null or
     * empty strings.
     */
    public static boolean isRefreshAction(String action) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.isRefreshAction(action);
        }
        return false;
    }

    /**
     * The counts are forwarded with no consistency check. For example, sum 5, success 3 and failed
     * 2 arrive exactly as given, and so would values that do not add up. Null is returned without
     * an implementation.
     */
    public static String getCopyFailedMessage(ErrorType errorType, int sum, int success,
                                              int failed, Activity activity) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.getCopyFailedMessage(errorType, sum, success, failed, activity);
        }
        return null;
    }

    /**
     * The category here is a long, while cancelCollection takes its category as a String, so the
     * two calls cannot share one variable without conversion.
     */
    public static void addCollection(Context context, ResultReceiver resultReceiver,
                                     long category) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.addCollection(context, resultReceiver, category);
        }
    }

    /**
     * String-typed category, forwarded unchanged together with the receiver.
     */
    public static void cancelCollection(Context context, ResultReceiver resultReceiver,
                                        String category) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.cancelCollection(context, resultReceiver, category);
        }
    }

    /**
     * Same parameter shape as the five-argument getFileIcon, with the same -1 fallback when no
     * implementation is obtained.
     */
    public static int getFileTsBgIcon(String localpath, boolean isDir, String server_filename,
                                      int size, boolean isPadding) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.getFileTsBgIcon(localpath, isDir, server_filename, size, isPadding);
        }
        return -1;
    }

    /**
     * Returns null when no implementation is obtained, so callers must null-check before using the
     * path.
     */
    public static String getFilePreferPath(String path, String md5) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.getFilePreferPath(path, md5);
        }
        return null;
    }

    /**
     * Although named like a query, this returns void; any answer can only arrive through the
     * ResultReceiver, and nothing here sends to it when the lookup fails.
     */
    public static void isFilePathExist(Context context, String extraString,
                                       ResultReceiver resultReceiver) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.isFilePathExist(context, extraString, resultReceiver);
        }
    }

    /**
     * Returns a Loader over a MatrixCursor, or null when no implementation is obtained; callers
     * must check for null before using the loader.
     */
    public static Loader<MatrixCursor> addVideoBucketCursorLoader(Context context,
                                                                  ObserverCursorListener listener) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.addVideoBucketCursorLoader(context, listener);
        }
        return null;
    }

    /**
     * Same argument list as copy, but forwarded to the implementation's workspace copy method
     * instead.
     */
    public static void copyForWorkSpace(Context context, ResultReceiver mResultReceiver,
                                        ArrayList<MoveCopyFile> moveCopyFileArrayList,
                                        String uri, String name, int size) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.copyForWorkSpace(context, mResultReceiver, moveCopyFileArrayList, uri, name,
                    size);
        }
    }

    /**
     * Single-path overload. The callback is handed to the implementation, and this class never
     * calls it itself, so with no implementation it is never invoked.
     */
    public static void getFilesMeta(Context context, String targetPath,
                                    GetFileMetaCallback callback) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.getFilesMeta(context, targetPath, callback);
        }
    }

    /**
     * List overload. Java picks it over the single-path form by the ArrayList argument type, and
     * the list reference is forwarded as is.
     */
    public static void getFilesMeta(Context context,
                                    ArrayList<String> targetPathList,
                                    GetFileMetaCallback callback) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.getFilesMeta(context, targetPathList, callback);
        }
    }

    /**
     * Passes the share mode and the selected CloudFile list through; an empty list is forwarded
     * like any other.
     */
    public static void executeShareSelectionFunction(Activity activity,
                                                     int shareMode, List<CloudFile> files) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.executeShareSelectionFunction(activity, shareMode, files);
        }
    }

    /**
     * Forwards the selected files for the detail action; without an implementation, nothing
     * happens.
     */
    public static void executeFileDetailSelectionFunction(Activity activity, List<CloudFile> files) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.executeFileDetailSelectionFunction(activity, files);
        }
    }

    /**
     * Forwards the selected files for the download action, with the same silent no-op fallback.
     */
    public static void executeDownloadSelectionFunction(Activity activity, List<CloudFile> files) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.executeDownloadSelectionFunction(activity, files);
        }
    }

    /**
     * The three boolean flags are forwarded positionally, so swapping isPrivate, isY2 or recent at
     * a call site compiles without error but changes their meaning.
     */
    public static void openDirActivity(Activity activity, CloudFile cloudFile, boolean isPrivate,
                                       boolean isY2, boolean recent) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.openDirActivity(activity, cloudFile, isPrivate, isY2, recent);
        }
    }

    /**
     * The permission code travels as a long alongside the title and the recent flag, all
     * unchanged.
     */
    public static void localFileInfoDialogStartWithDim(Activity activity,
                                                       List<CloudFile> files,
                                                       String title,
                                                       long permissionCode,
                                                       boolean recent) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.localFileInfoDialogStartWithDim(activity, files, title, permissionCode, recent);
        }
    }

    /**
     * Nullable: returns null when no implementation is obtained, in addition to any null the
     * implementation itself returns.
     */
    public static CloudFile getCurrentFileListFragmentDir(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.getCurrentFileListFragmentDir(fragment);
        }
        return null;
    }

    /**
     * No-op when the lookup fails.
     */
    public static void rerankFileListFragment(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.rerankFileListFragment(fragment);
        }
    }

    /**
     * Asks the implementation to refresh the file-list title bar; silently skipped without one.
     */
    public static void refreshFileListTitleBar(Fragment fragment) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.refreshFileListTitleBar(fragment);
        }
    }

    /**
     * Icon lookup that returns -1 when no implementation is obtained, matching the other icon
     * getters.
     */
    public static int getYouthFileIcon(String path, boolean isDir, boolean done) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.getYouthFileIcon(path, isDir, done);
        }
        return -1;
    }

    /**
     * The callback is a Kotlin Function2, so Java callers must implement invoke and return
     * Unit.INSTANCE. The result is null when no implementation is obtained, so the wrapped
     * receiver must be null-checked before it is handed to a delete operation.
     */
    public static ResultReceiver createDeleteWrapResultReceiver(Context context, String parentPath,
                                                                Handler fileResultHandler,
                                                                ResultReceiver cascadeReceiver,
                                                                Function2<String, String, Unit> callback) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            return apiGen.createDeleteWrapResultReceiver(context, parentPath, fileResultHandler,
                    cascadeReceiver, callback);
        }
        return null;
    }

    /**
     * Three-argument form without a size; the fid, path and timestamp are forwarded unchanged.
     */
    public static void saveRecentFrequency(long fid, String path, long lastModify) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.saveRecentFrequency(fid, path, lastModify);
        }
    }

    /**
     * Overload that also carries a size value; Java selects it by the fourth long argument.
     */
    public static void saveRecentFrequency(long fid, String path, long lastModify, long size) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.saveRecentFrequency(fid, path, lastModify, size);
        }
    }

    /**
     * Forwards the duration for the given fid; with no implementation the update is dropped
     * without notice.
     */
    public static void updateDurationData(long fid, long duration) {
        FSCommonApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);

        if (apiGen != null) {
            apiGen.updateDurationData(fid, duration);
        }
    }

}
