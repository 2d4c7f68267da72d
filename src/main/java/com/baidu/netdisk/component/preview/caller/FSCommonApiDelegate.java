/*
 * Forwards file-service requests to an FSCommonApiGen implementation found at run time, so callers
 * do not have to reference that implementation directly. Each static method asks the
 * CommunicationManager singleton's proxy to create an FSCommonApiGen and passes its own arguments
 * to the method of the same name. If no instance comes back, void methods do nothing and the
 * others return a fixed fallback: false, null or -1. The class holds no state and needs no call
 * order, because every call does its own lookup.
 */
package com.baidu.netdisk.component.preview.caller;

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
 * Holds no fields. Each method repeats the lookup on every call instead of caching it, so if an
 * implementation becomes available later, the next call finds it.
 */
public final class FSCommonApiDelegate {

    public static boolean isNetdiskFileFragment(Fragment fragment) {
        // create may return null, for example when no implementation is registered, so every
        // method in this class checks apiGen before using it.
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.isNetdiskFileFragment(fragment);
        }
        // The fallback false is the same value as a negative answer from the implementation, so a
        // caller cannot tell "not this kind of fragment" apart from "no implementation found".
        return false;
    }

    /**
     * No value is returned, so when the lookup fails the refresh is skipped silently and nothing
     * reports it to the caller.
     */
    public static void refreshNetdiskFileFragmentListHeaderView(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.refreshNetdiskFileFragmentListHeaderView(fragment);
        }
    }

    /**
     * Returns whatever the implementation decides for this fragment, and false when the lookup
     * yields nothing.
     */
    public static boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.sharedNetdiskFileFragmentToMeDirectory(fragment);
        }
        return false;
    }

    /**
     * The boolean comes straight from the implementation; without one the result is false and the
     * fragment is left as it is.
     */
    public static boolean backNetdiskFileFragmentToRoot(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.backNetdiskFileFragmentToRoot(fragment);
        }
        return false;
    }

    /**
     * anchorView is passed on unchanged; this method does not check it or read anything from it.
     */
    public static void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View anchorView) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.onNetdiskFileFragmentNavigationMoreClick(fragment, anchorView);
        }
    }

    public static void updateNetdiskFileFragmentTitleBar(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.updateNetdiskFileFragmentTitleBar(fragment);
        }
    }

    /**
     * May return null both when the implementation has no listener and when the lookup fails, so a
     * caller must check for null before attaching the result to a title bar.
     */
    public static ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.getNetdiskFileFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * viewIndex is forwarded without a range check, so any bound on it is enforced only by the
     * implementation.
     */
    public static void showCategoryFileFragmentEditModeView(Fragment fragment, int viewIndex) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.showCategoryFileFragmentEditModeView(fragment, viewIndex);
        }
    }

    /**
     * Mirrors showCategoryFileFragmentEditModeView but calls the document variant on the
     * implementation, with the same unchecked viewIndex.
     */
    public static void showDocumentCategoryFileFragmentEditModeView(Fragment fragment, int viewIndex) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.showDocumentCategoryFileFragmentEditModeView(fragment, viewIndex);
        }
    }

    /**
     * Returns false when no implementation is found, so a missing service reads as "not empty".
     */
    public static boolean isCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.isCategoryFileFragmentEmpty(fragment);
        }
        return false;
    }

    public static boolean isDocumentCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.isDocumentCategoryFileFragmentEmpty(fragment);
        }
        return false;
    }

    /**
     * One of several type checks in this class that answer false when the lookup fails; code that
     * branches on several of them then takes none of the branches.
     */
    public static boolean isDocumentCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.isDocumentCategoryFileFragment(fragment);
        }
        return false;
    }

    public static boolean isCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.isCategoryFileFragment(fragment);
        }
        return false;
    }

    /**
     * The category int is forwarded as is; this method defines no valid values for it.
     */
    public static void switchBaseNetdiskFragmentCategory(Fragment fragment, int category) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.switchBaseNetdiskFragmentCategory(fragment, category);
        }
    }

    public static boolean isMyNetdiskFragment(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.isMyNetdiskFragment(fragment);
        }
        return false;
    }

    /**
     * Same nullable listener contract as getNetdiskFileFragmentTitleBarClickListener, but for the
     * fragment checked by isMyNetdiskFragment.
     */
    public static ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.getMyNetdiskFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * Takes an Activity rather than a Fragment, unlike the neighbouring type checks; it still
     * falls back to false.
     */
    public static boolean isMySafeBoxActivity(Activity activity) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.isMySafeBoxActivity(activity);
        }
        return false;
    }

    public static boolean isMySafeBoxFragment(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.isMySafeBoxFragment(fragment);
        }
        return false;
    }

    /**
     * Returns an ITitleBarSelectedModeListener rather than an ICommonTitleBarClickListener, and
     * null when no implementation is found.
     */
    public static ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.getRecentFileDetailFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * A false result can mean the implementation declined the back press or that no implementation
     * was found; this method does not distinguish the two.
     */
    public static boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.onRecentFileDetailFragmentBackKeyPressed(fragment);
        }
        return false;
    }

    public static boolean isAudioServiceFileFragment(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.isAudioServiceFileFragment(fragment);
        }
        return false;
    }

    /**
     * Forwards the fragment and returns the implementation's boolean, or false when the lookup
     * fails.
     */
    public static boolean backBaseNetdiskFragment(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.backBaseNetdiskFragment(fragment);
        }
        return false;
    }

    /**
     * The final modifiers only stop these parameters from being reassigned inside this method; the
     * values reach the implementation unchanged, in the same order.
     */
    public static void showFileManagerOngoingNotify(Context context, String taskId, final int progress,
                                                    int type, final int transkey, final int stateKey) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.showFileManagerOngoingNotify(context, taskId, progress, type, transkey, stateKey);
        }
    }

    /**
     * fsId is an int here, while localFileInfoDialogStartWithDim, saveRecentFrequency and
     * updateDurationData take fsId as a long.
     */
    public static void showFileManagerSuccess(Context context, String fileName, final int fsId, final int type,
                                              final int fileNameKey) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.showFileManagerSuccess(context, fileName, fsId, type, fileNameKey);
        }
    }

    /**
     * listener is a String, not a callback object, and it is forwarded together with the broadcast
     * bean, error code and fsId.
     */
    public static void showFileManagerFailed(Context context, String path, String listener,
                                             FileManagerBroadcastBean fileManagerBroadcastBean, int errorCode, int fsId) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.showFileManagerFailed(context, path, listener, fileManagerBroadcastBean, errorCode, fsId);
        }
    }

    /**
     * Forwards fsId, type and requestKey unchanged; with no implementation, no notification is
     * cleared.
     */
    public static void clearFileManagerNotification(final Context context, int fsId, final int type,
                                                    int requestKey) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.clearFileManagerNotification(context, fsId, type, requestKey);
        }
    }

    /**
     * The activity, uid and noticeable callback are handed over as is; without an implementation
     * the callback is not invoked by this code.
     */
    public static void onLoadChangeShareDirectoryNotificationPresenterNotification(
            FragmentActivity activity,
            String uid,
            IShareDirectoryChangeNoticeable iShareDirectoryChangeNoticeable) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.onLoadChangeShareDirectoryNotificationPresenterNotification(activity, uid,
                    iShareDirectoryChangeNoticeable);
        }
    }

    /**
     * Returns null when no implementation is found, so a caller must check the Intent before
     * starting an activity with it.
     */
    public static Intent getSelectShareDirectoryMemberIntent(int shareType, long pickerNumber, boolean active,
                                                             String uid, String path) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.getSelectShareDirectoryMemberIntent(shareType, pickerNumber, active, uid, path);
        }
        return null;
    }

    /**
     * The fallback -1 is not a usable limit. A caller that compares a count against it without
     * first testing for -1 finds every count over the limit, even 0, since 0 > -1.
     */
    public static int getFileManagerHelperLimit() {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.getFileManagerHelperLimit();
        }
        return -1;
    }

    /**
     * Despite the verb in its name, this method returns the message String from the
     * implementation, or null when none is found.
     */
    public static String showFileManagerHelperFailedMsg(Activity activity, int resultCode) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.showFileManagerHelperFailedMsg(activity, resultCode);
        }
        return null;
    }

    /**
     * All four arguments, including the listener, go to the implementation unchanged; without one,
     * no dialog appears and the listener is never called from here.
     */
    public static void showFileManagerHelperLimitDialog(Activity activity, int showDialogDialog, int dialogType,
                                                        DialogCtrListener listener) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.showFileManagerHelperLimitDialog(activity, showDialogDialog, dialogType, listener);
        }
    }

    /**
     * fileCount is forwarded without checks; the result is null when the lookup fails.
     */
    public static Intent getSelectImagesPageIntent(Context context, int fileCount) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.getSelectImagesPageIntent(context, fileCount);
        }
        return null;
    }

    /**
     * Returns the implementation's Intent built from the parameter object, or null.
     */
    public static Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity,
                                                                     AcceptShareDirectoryParam acceptShareDirectoryParam) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.getAcceptShareDirectoryMemberActivityIntent(activity, acceptShareDirectoryParam);
        }
        return null;
    }

    /**
     * Returns null when no implementation exists. A caller that chains a call on the helper
     * without checking would then fail with a NullPointerException.
     */
    public static ICreateFolderHelper getCreateFolderHelper(Activity context, ResultReceiver resultReceiver,
                                                            String remoteParentPath, String fileName, int type) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.getCreateFolderHelper(context, resultReceiver, remoteParentPath, fileName, type);
        }
        return null;
    }

    /**
     * errno is passed through; false is returned both when the implementation does not handle it
     * and when no implementation is found.
     */
    public static boolean handleSecondPwdErrorMsg(Activity activity, int errno) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.handleSecondPwdErrorMsg(activity, errno);
        }
        return false;
    }

    /**
     * Has no arguments or result, so a failed lookup leaves no trace at all.
     */
    public static void initDiffDelayTimer() {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.initDiffDelayTimer();
        }
    }

    /**
     * The five-argument icon lookup; -1 is returned when no implementation is found, so a caller
     * must treat -1 as "no icon" rather than use it as a resource id.
     */
    public static int getFileIcon(String fileName, boolean isDir, String lastPath, int originWay,
                                  boolean forceChange) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.getFileIcon(fileName, isDir, lastPath, originWay, forceChange);
        }
        return -1;
    }

    /**
     * Two-argument overload that forwards only the name and the directory flag to the matching
     * implementation overload, with the same -1 fallback.
     */
    public static int getFileIcon(String fileName, boolean isDir) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.getFileIcon(fileName, isDir);
        }
        return -1;
    }

    /**
     * Any outcome can only reach the caller through mLoadReceiver. When no implementation is
     * found, this code sends nothing to the receiver, so a caller waiting on it receives no
     * result.
     */
    public static void copy(Context context, ResultReceiver mLoadReceiver, ArrayList<MoveCopyFile> list,
                            String mSrcPath, String mDestPath, int mSafeLevel) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.copy(context, mLoadReceiver, list, mSrcPath, mDestPath, mSafeLevel);
        }
    }

    /**
     * Forwards the action string; a missing implementation makes every action count as not a
     * refresh action.
     */
    public static boolean isRefreshAction(String action) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.isRefreshAction(action);
        }
        return false;
    }

    /**
     * The Activity comes last here, unlike most methods in this class, where it comes first; the
     * result is the implementation's String, or null.
     */
    public static String getCopyFailedMessage(ErrorType errorMsg, int errorNo, int operate, int num, Activity context) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.getCopyFailedMessage(errorMsg, errorNo, operate, num, context);
        }
        return null;
    }

    /**
     * mCloudFile is a long and is forwarded as is; the outcome goes only through resultReceiver.
     */
    public static void addCollection(final Context context, ResultReceiver resultReceiver,
                                     long mCloudFile) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.addCollection(context, resultReceiver, mCloudFile);
        }
    }

    /**
     * The ids arrive as a single String and are passed through without being split or checked.
     */
    public static void cancelCollection(final Context context, ResultReceiver resultReceiver, String ids) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.cancelCollection(context, resultReceiver, ids);
        }
    }

    /**
     * Takes the same five parameters as the five-argument getFileIcon but calls a different
     * implementation method, with the same -1 fallback.
     */
    public static int getFileTsBgIcon(String fileName, boolean isDir, String lastPath, int originWay,
                                      boolean forceChange) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.getFileTsBgIcon(fileName, isDir, lastPath, originWay, forceChange);
        }
        return -1;
    }

    /**
     * Returns null when no implementation is found, so callers must check the path before using
     * it.
     */
    public static String getFilePreferPath(String localPath, String serverMtime) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.getFilePreferPath(localPath, serverMtime);
        }
        return null;
    }

    /**
     * Returns nothing despite the "is" prefix; the answer can only arrive through resultReceiver,
     * and no implementation means no answer.
     */
    public static void isFilePathExist(final Context context, String key,
                                       ResultReceiver resultReceiver) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.isFilePathExist(context, key, resultReceiver);
        }
    }

    /**
     * Creates the video bucket cursor loader through the file service API.
     * @return the loader, or null when the API is unavailable
     */
    public static Loader<MatrixCursor> addVideoBucketCursorLoader(Context context,
                                                                  ObserverCursorListener observerCursorListener) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.addVideoBucketCursorLoader(context, observerCursorListener);
        }
        return null;
    }

    /**
     * Same parameter list and receiver behaviour as copy, but it calls copyForWorkSpace on the
     * implementation.
     */
    public static void copyForWorkSpace(Context context, ResultReceiver mLoadReceiver, ArrayList<MoveCopyFile> list,
                                        String mSrcPath, String mDestPath, int mSafeLevel) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.copyForWorkSpace(context, mLoadReceiver, list, mSrcPath, mDestPath, mSafeLevel);
        }
    }

    /**
     * Overload keyed by a single path; the callback is not invoked by this code when the lookup
     * fails.
     */
    public static void getFilesMeta(Context context, String path, GetFileMetaCallback callback) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.getFilesMeta(context, path, callback);
        }
    }

    /**
     * Overload keyed by a list of fsids; the list is handed over as is, and the callback likewise
     * gets no call from here when the lookup fails.
     */
    public static void getFilesMeta(Context ctx, ArrayList<String> fsids, GetFileMetaCallback callback) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.getFilesMeta(ctx, fsids, callback);
        }
    }

    /**
     * requestCode and the file list are forwarded unchanged; this method does not copy or check
     * the list.
     */
    public static void executeShareSelectionFunction(Activity activity, int requestCode, List<CloudFile> cloudFileList) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.executeShareSelectionFunction(activity, requestCode, cloudFileList);
        }
    }

    public static void executeFileDetailSelectionFunction(Activity activity, List<CloudFile> cloudFileList) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.executeFileDetailSelectionFunction(activity, cloudFileList);
        }
    }

    /**
     * Same shape as executeFileDetailSelectionFunction, but the activity argument is named
     * requester and is sent to the download variant.
     */
    public static void executeDownloadSelectionFunction(Activity requester, List<CloudFile> cloudFileList) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.executeDownloadSelectionFunction(requester, cloudFileList);
        }
    }

    /**
     * The three booleans must be passed in the order isFolder, keyBack, openDirNeedHead, since the
     * compiler cannot catch them being swapped.
     */
    public static void openDirActivity(Activity activity, CloudFile dir, boolean isFolder, boolean keyBack,
                                       boolean openDirNeedHead) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.openDirActivity(activity, dir, isFolder, keyBack, openDirNeedHead);
        }
    }

    /**
     * fsId is a long here, and mIsEncryptPath is forwarded alongside the item list and path.
     */
    public static void localFileInfoDialogStartWithDim(Activity activity, List<CloudFile> localFileItems,
                                                       String filePath, long fsId, boolean mIsEncryptPath) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.localFileInfoDialogStartWithDim(activity, localFileItems, filePath, fsId, mIsEncryptPath);
        }
    }

    /**
     * Returns null both when the implementation has no current directory and when no
     * implementation is found.
     */
    public static CloudFile getCurrentFileListFragmentDir(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.getCurrentFileListFragmentDir(fragment);
        }
        return null;
    }

    /**
     * Like refreshFileListTitleBar below, this forwards the fragment and does nothing when the
     * lookup fails.
     */
    public static void rerankFileListFragment(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.rerankFileListFragment(fragment);
        }
    }

    public static void refreshFileListTitleBar(Fragment fragment) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.refreshFileListTitleBar(fragment);
        }
    }

    /**
     * Three-argument icon lookup without path or origin arguments; -1 is returned when no
     * implementation is found.
     */
    public static int getYouthFileIcon(String fileName, boolean isDir, boolean forceChange) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.getYouthFileIcon(fileName, isDir, forceChange);
        }
        return -1;
    }

    /**
     * When the lookup fails this returns null, not the resultReceiver that was passed in, so a
     * caller that needs a receiver must handle null itself.
     */
    public static ResultReceiver createDeleteWrapResultReceiver(final Context context, String key, Handler mainHandler,
                                                                ResultReceiver resultReceiver,
                                                                Function2<String, String, Unit> delRealFiles) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            return apiGen.createDeleteWrapResultReceiver(context, key, mainHandler, resultReceiver, delRealFiles);
        }
        return null;
    }

    /**
     * The overload is chosen by argument count: three arguments land here, with uid first. The
     * four-argument overload below takes fsId first, so swapping them compiles without error.
     */
    public static void saveRecentFrequency(long uid, String fileName, long fsId) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.saveRecentFrequency(uid, fileName, fsId);
        }
    }

    /**
     * Four-argument overload: fsId, fileName, category, time. With a uid of 5 and an fsId of 9,
     * calling it with 5 first records that record under fsId 5.
     */
    public static void saveRecentFrequency(long fsId, String fileName, long category, long time) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.saveRecentFrequency(fsId, fileName, category, time);
        }
    }

    /**
     * Forwards fsId and duration unchanged; without an implementation no duration is stored.
     */
    public static void updateDurationData(long fsId, long duration) {
        FSCommonApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (apiGen != null) {
            apiGen.updateDurationData(fsId, duration);
        }
    }
}
