/*
 * Forwards file-list screen checks, file-operation notifications, copy, collection, icon and
 * recent-file requests to an FSCommonApiGen implementation obtained through CommunicationManager's
 * proxy. Every method follows the same three steps: it asks the proxy to create an FSCommonApiGen,
 * forwards its arguments unchanged and in the same order when the lookup is non-null, and
 * otherwise falls back to a fixed default. The defaults are false for booleans, null for objects,
 * -1 for ints, and doing nothing for void methods. No fields exist, so no state is shared between
 * calls and no call order is required. The lookup is repeated inside each method, and callers must
 * treat the defaults as the "no implementation" outcome.
 */
package com.baidu.netdisk.flutter.caller;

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
 * Final with only static methods, so it is used without an instance. A new method should copy the
 * lookup, null-check and forward pattern, and pick a default that callers can recognise as
 * "unavailable".
 */
public final class FsCommonApiBridge {

    /**
     * Returns false when no implementation is found, so a false result cannot tell "not that
     * fragment" apart from "lookup failed".
     */
    public static boolean isNetdiskFileFragment(Fragment fragment) {
        // The proxy is asked again on every call and the result is kept only in this local, so no
        // reference to the implementation outlives the call.
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        // This null check is what turns a missing implementation into the method's default instead
        // of a NullPointerException on the next line.
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.isNetdiskFileFragment(fragment);
        }
        return false;
    }

    /**
     * Does nothing when the lookup fails, and the caller gets no signal that the header view was
     * left unrefreshed.
     */
    public static void refreshNetdiskFileFragmentListHeaderView(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.refreshNetdiskFileFragmentListHeaderView(fragment);
        }

    }

    /**
     * Falls back to false, the same value the implementation itself may return, so a caller
     * branching on the result takes its false path when no implementation exists.
     */
    public static boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.sharedNetdiskFileFragmentToMeDirectory(fragment);
        }
        return false;
    }

    /**
     * With no implementation the result is false, so a caller that uses it to decide whether the
     * fragment went back to root sees "did not" rather than an error.
     */
    public static boolean backNetdiskFileFragmentToRoot(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.backNetdiskFileFragmentToRoot(fragment);
        }
        return false;
    }

    /**
     * Both the fragment and the clicked view are passed through untouched; neither is checked for
     * null here.
     */
    public static void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View view) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.onNetdiskFileFragmentNavigationMoreClick(fragment, view);
        }
    }

    /**
     * Silent no-op on lookup failure, so the title bar keeps whatever state it had before the
     * call.
     */
    public static void updateNetdiskFileFragmentTitleBar(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.updateNetdiskFileFragmentTitleBar(fragment);
        }
    }

    /**
     * Returns null when unavailable, so callers must null-check before registering or invoking the
     * listener.
     */
    public static ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.getNetdiskFileFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * editMode is forwarded without any range check in this bridge; any validation of its value
     * happens in the implementation, not here.
     */
    public static void showCategoryFileFragmentEditModeView(Fragment fragment, int editMode) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.showCategoryFileFragmentEditModeView(fragment, editMode);
        }

    }

    /**
     * Same shape as the category variant above, but routed to the document-category method of the
     * implementation.
     */
    public static void showDocumentCategoryFileFragmentEditModeView(Fragment fragment, int editMode) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.showDocumentCategoryFileFragmentEditModeView(fragment, editMode);
        }
    }

    /**
     * A failed lookup reports false, meaning "not empty", so a caller that shows an empty-state
     * view only on true will not show it.
     */
    public static boolean isCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.isCategoryFileFragmentEmpty(fragment);
        }
        return false;
    }

    /**
     * Uses the same false fallback as the non-document variant, with the same "not empty" reading
     * on failure.
     */
    public static boolean isDocumentCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.isDocumentCategoryFileFragmentEmpty(fragment);
        }
        return false;
    }

    /**
     * Type checks in this bridge return false on failure, so a fragment is never classified as a
     * document-category fragment without an implementation.
     */
    public static boolean isDocumentCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.isDocumentCategoryFileFragment(fragment);
        }
        return false;
    }

    /**
     * Like the check above, false here may mean either a different fragment type or no
     * implementation.
     */
    public static boolean isCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.isCategoryFileFragment(fragment);
        }
        return false;
    }

    /**
     * index is forwarded as given; this method neither bounds-checks it nor reports whether the
     * switch happened.
     */
    public static void switchBaseNetdiskFragmentCategory(Fragment fragment, int index) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.switchBaseNetdiskFragmentCategory(fragment, index);
        }
    }

    /**
     * Returns false when the proxy yields nothing, which callers cannot tell apart from a negative
     * answer.
     */
    public static boolean isMyNetdiskFragment(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.isMyNetdiskFragment(fragment);
        }
        return false;
    }

    /**
     * Returns an ICommonTitleBarClickListener, the same type as the file-fragment getter, and null
     * when unavailable.
     */
    public static ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.getMyNetdiskFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * Unlike most checks here, this one takes an Activity rather than a Fragment, and still falls
     * back to false.
     */
    public static boolean isMySafeBoxActivity(Activity currentActivity) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.isMySafeBoxActivity(currentActivity);
        }
        return false;
    }

    /**
     * The Fragment counterpart of the activity check above, with the same false default.
     */
    public static boolean isMySafeBoxFragment(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.isMySafeBoxFragment(fragment);
        }
        return false;
    }

    /**
     * Returns ITitleBarSelectedModeListener, not ICommonTitleBarClickListener like the other
     * title-bar getters; null when unavailable.
     */
    public static ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.getRecentFileDetailFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * false on lookup failure, so a caller that treats true as "back press consumed" will handle
     * the key itself.
     */
    public static boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.onRecentFileDetailFragmentBackKeyPressed(fragment);
        }
        return false;
    }

    /**
     * Another false-on-failure type check; the fragment is forwarded unchanged.
     */
    public static boolean isAudioServiceFileFragment(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.isAudioServiceFileFragment(fragment);
        }
        return false;
    }

    /**
     * Falls back to false; the caller gets no hint of whether the fragment was checked at all.
     */
    public static boolean backBaseNetdiskFragment(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.backBaseNetdiskFragment(fragment);
        }
        return false;
    }

    /**
     * All six arguments keep their order; this bridge gives no meaning to type, status or errCode
     * and never checks them.
     */
    public static void showFileManagerOngoingNotify(Context context, String fromDir, int type, int fileCount, int status, int errCode) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.showFileManagerOngoingNotify(context, fromDir, type, fileCount, status, errCode);
        }
    }

    /**
     * Void forwarder; when unavailable, no success notice is shown and nothing is reported back.
     */
    public static void showFileManagerSuccess(Context context, String fromDir, int type, int editType, int fileCount) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.showFileManagerSuccess(context, fromDir, type, editType, fileCount);
        }
    }

    /**
     * bean and failedFileName are passed along without null checks, so their handling depends
     * entirely on the implementation.
     */
    public static void showFileManagerFailed(Context context, String fromDir, String failedFileName, FileManagerBroadcastBean bean, int editType, int fileCount) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.showFileManagerFailed(context, fromDir, failedFileName, bean, editType, fileCount);
        }
    }

    /**
     * notificationId is forwarded as is; with no implementation no notification is cleared.
     */
    public static void clearFileManagerNotification(Context context, int errNo, int type, int notificationId) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.clearFileManagerNotification(context, errNo, type, notificationId);
        }
    }

    /**
     * iShareDirectoryChangeNoticeable is handed over, not called here, so with no implementation
     * it receives nothing.
     */
    public static void onLoadChangeShareDirectoryNotificationPresenterNotification(FragmentActivity context, String path, IShareDirectoryChangeNoticeable iShareDirectoryChangeNoticeable) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.onLoadChangeShareDirectoryNotificationPresenterNotification(context, path, iShareDirectoryChangeNoticeable);
        }
    }

    /**
     * null when unavailable; a caller must check the result before trying to start it.
     */
    public static Intent getSelectShareDirectoryMemberIntent(int action, long shareId, boolean isShowRootDir, String dirPath, String rootDirEntryName) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.getSelectShareDirectoryMemberIntent(action, shareId, isShowRootDir, dirPath, rootDirEntryName);
        }
        return null;
    }

    /**
     * The -1 fallback must be handled explicitly: if a caller tests fileCount > limit, then with
     * -1 any count, even 0, counts as over the limit.
     */
    public static int getFileManagerHelperLimit() {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.getFileManagerHelperLimit();
        }
        return -1;
    }

    /**
     * Despite its name, this returns a String, or null when no implementation is found.
     */
    public static String showFileManagerHelperFailedMsg(Activity activity, int errNo) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.showFileManagerHelperFailedMsg(activity, errNo);
        }
        return null;
    }

    /**
     * dialogCtrListener is only forwarded; when the lookup fails no dialog appears and this code
     * never calls the listener.
     */
    public static void showFileManagerHelperLimitDialog(Activity activity, int submitType, int fileCount, final DialogCtrListener dialogCtrListener) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.showFileManagerHelperLimitDialog(activity, submitType, fileCount, dialogCtrListener);
        }
    }

    /**
     * The mediaType int goes through unchanged; the result is null when unavailable.
     */
    public static Intent getSelectImagesPageIntent(Context context, int mediaType) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.getSelectImagesPageIntent(context, mediaType);
        }
        return null;
    }

    /**
     * The result is null when unavailable, and acceptShareDirectoryParam is forwarded without
     * inspection.
     */
    public static Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity, AcceptShareDirectoryParam acceptShareDirectoryParam) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.getAcceptShareDirectoryMemberActivityIntent(activity, acceptShareDirectoryParam);
        }
        return null;
    }

    /**
     * The fifth argument is an int named parentPath and is passed in that position alongside the
     * String toPath; mind the order when calling.
     */
    public static ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver resultReceiver, String format, String toPath, int parentPath) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.getCreateFolderHelper(activity, resultReceiver, format, toPath, parentPath);
        }
        return null;
    }

    /**
     * false on lookup failure, so a caller using true as "error handled" will handle errorCode
     * itself.
     */
    public static boolean handleSecondPwdErrorMsg(Activity activity, int errorCode) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.handleSecondPwdErrorMsg(activity, errorCode);
        }
        return false;
    }

    /**
     * Takes no arguments and returns nothing, so a missing implementation leaves no trace at the
     * call site.
     */
    public static void initDiffDelayTimer() {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.initDiffDelayTimer();
        }
    }

    /**
     * The five-argument overload; returns -1 when unavailable, which callers must not pass on as a
     * real result.
     */
    public static int getFileIcon(String fromPath, boolean isLocal, String to, int cloudFileSource, boolean isDir) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.getFileIcon(fromPath, isLocal, to, cloudFileSource, isDir);
        }
        return -1;
    }

    /**
     * The two-argument overload shares the -1 fallback of the longer one above.
     */
    public static int getFileIcon(String path, boolean isDirectory) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.getFileIcon(path, isDirectory);
        }
        return -1;
    }

    /**
     * Returns nothing; whatever outcome the implementation reports must arrive through
     * reporterKey, which this bridge never sends anything to when the lookup fails.
     */
    public static void copy(Context context, ResultReceiver reporterKey, ArrayList<MoveCopyFile> fromPath, String toPath, String bduss, int recordCount) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.copy(context, reporterKey, fromPath, toPath, bduss, recordCount);
        }
    }

    /**
     * false on failure, so an action string is never treated as a refresh without an
     * implementation.
     */
    public static boolean isRefreshAction(String action) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.isRefreshAction(action);
        }
        return false;
    }

    /**
     * activity is the last parameter here, unlike most methods in this class; the result is null
     * when unavailable.
     */
    public static String getCopyFailedMessage(ErrorType reason, int subReason, int fileCount, int unfinishedCount, Activity activity) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.getCopyFailedMessage(reason, subReason, fileCount, unfinishedCount, activity);
        }
        return null;
    }

    /**
     * The file id is a long here but a String in cancelCollection below, so callers must convert
     * between the two forms.
     */
    public static void addCollection(Context context, ResultReceiver reportKey, long fileNetId) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.addCollection(context, reportKey, fileNetId);
        }

    }

    /**
     * Takes fileNetId as a String; when no implementation exists, reportKey gets no reply.
     */
    public static void cancelCollection(Context context, ResultReceiver reportKey, String fileNetId) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.cancelCollection(context, reportKey, fileNetId);
        }
    }

    /**
     * Same parameter order as the five-argument getFileIcon, except that the last flag is
     * isRecommend; -1 when unavailable.
     */
    public static int getFileTsBgIcon(String fromPath, boolean isLocal, String to, int cloudFileSource, boolean isRecommend) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.getFileTsBgIcon(fromPath, isLocal, to, cloudFileSource, isRecommend);
        }
        return -1;
    }

    /**
     * null when unavailable; both path arguments are forwarded unchanged.
     */
    public static String getFilePreferPath(String fromPath, String fileNet) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.getFilePreferPath(fromPath, fileNet);
        }
        return null;
    }

    /**
     * Despite the "is" prefix, this returns void; any answer can only come through resultReceiver,
     * which gets nothing when the lookup fails.
     */
    public static void isFilePathExist(Context context, String filePath, ResultReceiver resultReceiver) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.isFilePathExist(context, filePath, resultReceiver);
        }
    }

    /**
     * null when unavailable, so a caller must check before starting or registering the loader.
     */
    public static Loader<MatrixCursor> addVideoBucketCursorLoader(Context context, ObserverCursorListener observerCursorListener) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.addVideoBucketCursorLoader(context, observerCursorListener);
        }
        return null;
    }

    /**
     * Same parameter list as copy, routed to a separate method of the implementation; reporterKey
     * gets nothing on failure.
     */
    public static void copyForWorkSpace(Context context, ResultReceiver reporterKey, ArrayList<MoveCopyFile> fromPath, String toPath, String bduss, int recordCount) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.copyForWorkSpace(context, reporterKey, fromPath, toPath, bduss, recordCount);
        }

    }

    /**
     * The single-id overload; callback is forwarded, not called here, so on failure it never
     * fires.
     */
    public static void getFilesMeta(Context context, String fs_id, GetFileMetaCallback callback) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.getFilesMeta(context, fs_id, callback);
        }
    }

    /**
     * The list overload of the method above; fs_ids is not checked for null or empty here.
     */
    public static void getFilesMeta(Context context, ArrayList<String> fs_ids, GetFileMetaCallback callback) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.getFilesMeta(context, fs_ids, callback);
        }
    }

    /**
     * source and cloudFileList are forwarded unchanged; nothing happens if the lookup fails.
     */
    public static void executeShareSelectionFunction(Activity activity, int source, List<CloudFile> cloudFileList) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.executeShareSelectionFunction(activity, source, cloudFileList);
        }

    }

    /**
     * Same forwarding as the share function, without a source argument.
     */
    public static void executeFileDetailSelectionFunction(Activity activity, List<CloudFile> cloudFileList) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.executeFileDetailSelectionFunction(activity, cloudFileList);
        }
    }

    /**
     * Void forwarder; an empty or null list reaches the implementation exactly as given.
     */
    public static void executeDownloadSelectionFunction(Activity activity, List<CloudFile> cloudFileList) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.executeDownloadSelectionFunction(activity, cloudFileList);
        }
    }

    /**
     * The three booleans are passed positionally, so swapping from, isLocalFileSelector and
     * isSelectMode at a call site would go unnoticed by the compiler.
     */
    public static void openDirActivity(Activity activity, CloudFile cloudFile, boolean from, boolean isLocalFileSelector, boolean isSelectMode) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.openDirActivity(activity, cloudFile, from, isLocalFileSelector, isSelectMode);
        }
    }

    /**
     * leftButtonVisibility is a long and is forwarded without conversion; value is the trailing
     * boolean.
     */
    public static void localFileInfoDialogStartWithDim(Activity activity, List<CloudFile> list, String msgSource, long leftButtonVisibility, boolean value) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.localFileInfoDialogStartWithDim(activity, list, msgSource, leftButtonVisibility, value);
        }
    }

    /**
     * null when unavailable, which callers cannot tell apart from an implementation returning
     * null.
     */
    public static CloudFile getCurrentFileListFragmentDir(Fragment target) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.getCurrentFileListFragmentDir(target);
        }
        return null;
    }


    /**
     * No-op when the lookup fails; the list order stays unchanged.
     */
    public static void rerankFileListFragment(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.rerankFileListFragment(fragment);
        }
    }

    /**
     * Silent no-op on failure, like the other title-bar refreshers.
     */
    public static void refreshFileListTitleBar(Fragment fragment) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.refreshFileListTitleBar(fragment);
        }
    }


    /**
     * Shares the -1 fallback of the other icon getters.
     */
    public static int getYouthFileIcon(String filename, boolean isDirectory, boolean isExistence) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.getYouthFileIcon(filename, isDirectory, isExistence);
        }
        return -1;
    }

    /**
     * When unavailable, returns null instead of a wrapper, and savePath and
     * deletefilesResultReceiver are never handed anywhere by this bridge.
     */
    public static ResultReceiver createDeleteWrapResultReceiver(Context fs, String mPath, Handler mainHandler, ResultReceiver deletefilesResultReceiver, Function2<String, String, Unit> savePath) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            return fsCommonApiGen.createDeleteWrapResultReceiver(fs, mPath, mainHandler, deletefilesResultReceiver, savePath);
        }
        return null;
    }

    /**
     * The overload without frequency; all three longs are positional, so their order must match.
     */
    public static void saveRecentFrequency(long userId, String filePath, long requestId) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.saveRecentFrequency(userId, filePath, requestId);
        }
    }

    /**
     * Adds frequency between filePath and requestId; with four longs and a String, a swapped pair
     * still compiles.
     */
    public static void saveRecentFrequency(long userId, String filePath, long frequency, long requestId) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.saveRecentFrequency(userId, filePath, frequency, requestId);
        }
    }


    /**
     * duration comes before userId here, while saveRecentFrequency puts userId first; both are
     * long, so a swap would compile.
     */
    public static void updateDurationData(long duration, long userId) {
        FSCommonApiGen fsCommonApiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (fsCommonApiGen != null) {
            fsCommonApiGen.updateDurationData(duration, userId);
        }

    }

}
