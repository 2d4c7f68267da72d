/*
 * Forwards file-related calls from other components to an FSCommonApiGen implementation obtained
 * through CommunicationManager's proxy. Every static method asks the proxy to create that
 * implementation again on each call, and nothing is cached or shared between calls, so the methods
 * can be called in any order. When creation yields null, a method returns a neutral fallback
 * (false, null, -1 or simply nothing) instead of throwing. Otherwise it passes its arguments
 * through unchanged and returns whatever the implementation returns. Callers must therefore treat
 * the fallback as "component unavailable", which looks the same as an ordinary negative answer.
 */
package com.baidu.netdisk.ufo.caller;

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
 * 网盘-文件，对外提供统一调用类
 */

public final class NetdiskFileApiFacade {

    /**
     * Returns false both when the fragment is not a file-list fragment and when the implementation
     * cannot be created, so a false result cannot tell the two cases apart.
     */
    public static boolean isNetdiskFileFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return false;
        }
        return api.isNetdiskFileFragment(fragment);
    }

    /**
     * Fire-and-forget: when the implementation is missing, the header simply isn't refreshed and
     * the caller gets no signal.
     */
    public static void refreshNetdiskFileFragmentListHeaderView(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.refreshNetdiskFileFragmentListHeaderView(fragment);
    }

    /**
     * The boolean result is whatever the implementation reports; a missing implementation yields
     * false, so callers that act only on true take their default path.
     */
    public static boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return false;
        }
        return api.sharedNetdiskFileFragmentToMeDirectory(fragment);
    }

    /**
     * Used during back navigation: false comes both from the implementation and from an
     * unreachable component, so a caller that treats true as "handled" falls through to its own
     * back handling in either case.
     */
    public static boolean backNetdiskFileFragmentToRoot(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return false;
        }
        return api.backNetdiskFileFragmentToRoot(fragment);
    }

    public static void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View view) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.onNetdiskFileFragmentNavigationMoreClick(fragment, view);
    }

    public static void updateNetdiskFileFragmentTitleBar(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.updateNetdiskFileFragmentTitleBar(fragment);
    }

    /**
     * May return null, either from the implementation or because it could not be created; callers
     * must null-check before registering the listener on a title bar.
     */
    public static ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return null;
        }
        return api.getNetdiskFileFragmentTitleBarClickListener(fragment);
    }

    /**
     * The mode int is passed through without validation, so any range check belongs to the
     * implementation.
     */
    public static void showCategoryFileFragmentEditModeView(Fragment fragment, int mode) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.showCategoryFileFragmentEditModeView(fragment, mode);
    }

    /**
     * Same pass-through as the category variant above, but routed to the implementation's
     * document-category method; both silently do nothing when the component is unavailable.
     */
    public static void showDocumentCategoryFileFragmentEditModeView(Fragment fragment, int mode) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.showDocumentCategoryFileFragmentEditModeView(fragment, mode);
    }

    /**
     * A false result does not prove the fragment has content, because false is also the fallback
     * when the implementation is missing.
     */
    public static boolean isCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return false;
        }
        return api.isCategoryFileFragmentEmpty(fragment);
    }

    public static boolean isDocumentCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return false;
        }
        return api.isDocumentCategoryFileFragmentEmpty(fragment);
    }

    /**
     * Type check that falls back to false; combined with isCategoryFileFragment, an unavailable
     * component makes a fragment look like neither type.
     */
    public static boolean isDocumentCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return false;
        }
        return api.isDocumentCategoryFileFragment(fragment);
    }

    public static boolean isCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return false;
        }
        return api.isCategoryFileFragment(fragment);
    }

    /**
     * The category int is forwarded unchecked; nothing happens when the implementation cannot be
     * created.
     */
    public static void switchBaseNetdiskFragmentCategory(Fragment fragment, int category) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.switchBaseNetdiskFragmentCategory(fragment, category);
    }

    public static boolean isMyNetdiskFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return false;
        }
        return api.isMyNetdiskFragment(fragment);
    }

    /**
     * Nullable result, like getNetdiskFileFragmentTitleBarClickListener, so callers must guard
     * against null here as well.
     */
    public static ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return null;
        }
        return api.getMyNetdiskFragmentTitleBarClickListener(fragment);
    }

    /**
     * Activity-based counterpart of isMySafeBoxFragment; both return false when the component is
     * unreachable.
     */
    public static boolean isMySafeBoxActivity(Activity activity) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return false;
        }
        return api.isMySafeBoxActivity(activity);
    }

    public static boolean isMySafeBoxFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return false;
        }
        return api.isMySafeBoxFragment(fragment);
    }

    /**
     * Returns an ITitleBarSelectedModeListener rather than the ICommonTitleBarClickListener used
     * by the other getters, and may be null.
     */
    public static ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return null;
        }
        return api.getRecentFileDetailFragmentTitleBarClickListener(fragment);
    }

    /**
     * A back-key hook: false means "not consumed" to a typical caller, and an unavailable
     * component therefore never swallows the key press.
     */
    public static boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return false;
        }
        return api.onRecentFileDetailFragmentBackKeyPressed(fragment);
    }


    public static boolean isAudioServiceFileFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return false;
        }
        return api.isAudioServiceFileFragment(fragment);
    }

    /**
     * Fallback false, so a caller's default back behaviour runs whenever the implementation is
     * absent.
     */
    public static boolean backBaseNetdiskFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return false;
        }
        return api.backBaseNetdiskFragment(fragment);
    }

    /**
     * Progress values are forwarded unchanged; for example, current 3 and total 10 arrive at the
     * implementation as given, and no bounds or zero-total check happens here.
     */
    public static void showFileManagerOngoingNotify(Context context, String message, int type, int current, int total, int notifyId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.showFileManagerOngoingNotify(context, message, type, current, total, notifyId);
    }

    /**
     * The notifyId is passed through, so it must match the id used in the ongoing notification if
     * the implementation replaces that notification.
     */
    public static void showFileManagerSuccess(Context context, String message , int type, int count, int notifyId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.showFileManagerSuccess(context, message, type, count, notifyId);
    }

    /**
     * Forwards the failure bean untouched; this facade never reads or null-checks it.
     */
    public static void showFileManagerFailed(Context context , String title, String message, FileManagerBroadcastBean bean, int type, int notifyId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.showFileManagerFailed(context, title, message, bean, type, notifyId);
    }

    /**
     * No-op when the component is missing, so any notification shown earlier stays visible.
     */
    public static void clearFileManagerNotification(Context context, int type, int taskId , int notifyId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.clearFileManagerNotification(context, type, taskId, notifyId);
    }

    /**
     * Hands the path and the noticeable callback to the implementation; if the implementation is
     * absent, the callback is never invoked by this method.
     */
    public static void  onLoadChangeShareDirectoryNotificationPresenterNotification(FragmentActivity activity, String path, IShareDirectoryChangeNoticeable noticeable) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.onLoadChangeShareDirectoryNotificationPresenterNotification(activity, path, noticeable);
    }

    /**
     * Returns a null Intent when unavailable, so starting it without a null check would throw.
     */
    public static Intent getSelectShareDirectoryMemberIntent(int type, long ownerId, boolean isOwner, String path, String name) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return null;
        }
        return api.getSelectShareDirectoryMemberIntent(type, ownerId, isOwner, path, name);
    }

    /**
     * The fallback -1 can be mistaken for a real limit: a caller testing count > limit would find,
     * for example, 5 > -1 true, so -1 should be checked for first.
     */
    public static int getFileManagerHelperLimit() {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return -1;
        }
        return api.getFileManagerHelperLimit();
    }

    /**
     * Despite the show prefix, the method returns a String; it is null when the implementation is
     * missing.
     */
    public static String showFileManagerHelperFailedMsg(Activity activity, int errorCode) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return null;
        }
        return api.showFileManagerHelperFailedMsg(activity, errorCode);
    }
    /**
     * The type and limit ints go to the implementation as given, and no dialog appears when the
     * component is missing.
     */
    public static void showFileManagerHelperLimitDialog(Activity activity, int type, int limit, DialogCtrListener listener) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.showFileManagerHelperLimitDialog(activity, type, limit, listener);
    }

    /**
     * maxCount is forwarded unchecked; the result may be null and must be tested before starting
     * an activity with it.
     */
    public static Intent getSelectImagesPageIntent(Context context, int maxCount) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return null;
        }
        return api.getSelectImagesPageIntent(context, maxCount);
    }

    /**
     * Nullable Intent built by the implementation from the given param; the param is not inspected
     * here.
     */
    public static Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity, AcceptShareDirectoryParam param) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return null;
        }
        return api.getAcceptShareDirectoryMemberActivityIntent(activity, param);
    }

    /**
     * Returns null when unavailable; the receiver then gets no result from this call, so callers
     * waiting on it must not rely on a reply.
     */
    public static ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver receiver, String parentPath, String folderName, int type) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return null;
        }
        return api.getCreateFolderHelper(activity, receiver, parentPath, folderName, type);
    }

    /**
     * False is also the fallback, so an unreachable component reports the error as unhandled and
     * leaves it to the caller.
     */
    public static boolean handleSecondPwdErrorMsg(Activity activity, int errorCode) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return false;
        }
           return api.handleSecondPwdErrorMsg(activity, errorCode);
    }

    /**
     * Takes no arguments and does nothing when the implementation cannot be created.
     */
    public static void initDiffDelayTimer() {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return ;
        }
        api.initDiffDelayTimer();
    }

    /**
     * The five-argument icon lookup; -1 is the fallback, so callers need to test for it before
     * using the value as a drawable id.
     */
    public static int getFileIcon (String filePath, boolean isFolder, String innerPath, int imageResolutionType, boolean useWebpIcon) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return -1;
        }
        return api.getFileIcon(filePath, isFolder, innerPath, imageResolutionType, useWebpIcon);
    }

    /**
     * Short overload of getFileIcon that forwards only path and folder flag to the
     * implementation's matching overload; it has the same -1 fallback.
     */
    public static int getFileIcon(String filePath, boolean isFolder) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return -1;
        }
        return api.getFileIcon(filePath, isFolder);
    }

    /**
     * Asynchronous copy addressed by target id; when the implementation is missing, nothing is
     * started and resultReceiver is never sent a result by this method.
     */
    public static void copy(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> copyList, String targetFsId, String data, int maxSliceNum) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.copy(context, resultReceiver, copyList, targetFsId, data, maxSliceNum);
    }
    /**
     * Returns false when unavailable, so a refresh action would then be treated like any other
     * action.
     */
    public static boolean isRefreshAction(String action) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return false;
        }
        return api.isRefreshAction(action);
    }

    /**
     * The message is null when unavailable, so callers showing it must supply their own default
     * text.
     */
    public static String getCopyFailedMessage(ErrorType errorType, int resultCode, int netStatus, int fileDeleteStatus, Activity activity) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return null;
        }
        return api.getCopyFailedMessage(errorType, resultCode, netStatus, fileDeleteStatus, activity);
    }

    /**
     * Collection is keyed by a numeric id here, while cancelCollection takes a String data value;
     * the receiver gets nothing from this method if the component is absent.
     */
    public static void addCollection(Context context, ResultReceiver resultReceiver, long fsId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.addCollection(context, resultReceiver, fsId);
    }

    /**
     * Forwards the opaque data string unchanged; its format is defined by the implementation.
     */
    public static void cancelCollection(Context context, ResultReceiver resultReceiver, String data) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.cancelCollection(context, resultReceiver, data);
    }

    /**
     * Same parameters and -1 fallback as the long getFileIcon overload, but routed to a separate
     * implementation method.
     */
    public static int getFileTsBgIcon (String filePath, boolean isFolder, String innerPath, int imageResolutionType, boolean useWebpIcon) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return -1;
        }
        return api.getFileTsBgIcon(filePath, isFolder, innerPath, imageResolutionType, useWebpIcon);
    }

    /**
     * Returns null when unavailable, so callers must null-check before building a file path from
     * the result.
     */
    public static String getFilePreferPath(String filePath, String fileName) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return null;
        }
        return api.getFilePreferPath(filePath, fileName);
    }

    /**
     * Despite the is prefix, the method returns void; the answer arrives only through callback,
     * which is never invoked here when the implementation is missing.
     */
    public static void isFilePathExist (Context context, String path, ResultReceiver callback) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.isFilePathExist(context, path, callback);
    }

    /**
     * A null Loader results when unavailable; passing that to a loader manager without a check
     * would fail.
     */
    public static Loader<MatrixCursor> addVideoBucketCursorLoader(Context context, ObserverCursorListener observerCursorListener) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return null;
        }
        return api.addVideoBucketCursorLoader(context, observerCursorListener);
    }

    /**
     * Differs from copy only in taking a target path instead of a target id; it has the same
     * silent no-op when unreachable.
     */
    public static void copyForWorkSpace(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> copyList, String targetPath, String data, int maxSliceNum) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.copyForWorkSpace(context, resultReceiver, copyList, targetPath, data, maxSliceNum);
    }

    /**
     * Directory form of getFilesMeta; the callback is not called by this facade if the
     * implementation cannot be created.
     */
    public static void getFilesMeta(Context context, String fileDir, GetFileMetaCallback callback) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.getFilesMeta(context, fileDir, callback);
    }

    /**
     * List form of getFilesMeta; an empty list is forwarded as is, and any empty-input handling
     * belongs to the implementation.
     */
    public static void getFilesMeta(Context context, ArrayList<String> fileList, GetFileMetaCallback callback) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.getFilesMeta(context, fileList, callback);
    }

    /**
     * The type int and file list go straight through; nothing happens when the component is
     * missing.
     */
    public static void executeShareSelectionFunction(Activity activity, int type, List<CloudFile> files) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.executeShareSelectionFunction(activity, type, files);
    }

    public static void executeFileDetailSelectionFunction(Activity activity, List<CloudFile> files) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.executeFileDetailSelectionFunction(activity, files);
    }

    public static void executeDownloadSelectionFunction(Activity activity, List<CloudFile> files) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.executeDownloadSelectionFunction(activity, files);
    }

    /**
     * The three flags are forwarded in order, so swapping isShared and isFromSearch at a call site
     * would compile without error.
     */
    public static void openDirActivity(Activity activity, CloudFile dir, boolean isSafeBox, boolean isShared, boolean isFromSearch) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.openDirActivity(activity, dir, isSafeBox, isShared, isFromSearch);
    }

    /**
     * The size is forwarded as given; the facade does not recompute it from the file list.
     */
    public static void  localFileInfoDialogStartWithDim(Activity activity, List<CloudFile> files, String path, long size, boolean dim) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.localFileInfoDialogStartWithDim(activity, files, path, size, dim);
    }

    /**
     * A null directory can mean either "none" from the implementation or an unreachable component.
     */
    public static CloudFile getCurrentFileListFragmentDir(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return null;
        }
        return api.getCurrentFileListFragmentDir(fragment);
    }

    public static void rerankFileListFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.rerankFileListFragment(fragment);
    }

    public static void refreshFileListTitleBar(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.refreshFileListTitleBar(fragment);
    }

    /**
     * Three-argument icon lookup with the same -1 fallback as getFileIcon.
     */
    public static int getYouthFileIcon (String filePath, boolean isFolder, boolean useWebpIcon) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return -1;
        }
        return api.getYouthFileIcon(filePath, isFolder, useWebpIcon);
    }

    /**
     * Returns null when unavailable, in which case subFragReceiver and the pathReliesOnSdCard
     * callback are never wrapped or called by this method.
     */
    public static ResultReceiver createDeleteWrapResultReceiver(Context context, String startPath, Handler handler, ResultReceiver subFragReceiver, Function2<String, String, Unit> pathReliesOnSdCard) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return null;
        }
        return api.createDeleteWrapResultReceiver(context, startPath, handler, subFragReceiver, pathReliesOnSdCard);
    }

    /**
     * Count-only overload; the four-argument overload below adds a duration.
     */
    public static void saveRecentFrequency(long fidLong, String parentPath, long count) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.saveRecentFrequency(fidLong, parentPath, count);
    }

    /**
     * Frequency and duration both pass through unchanged; no recording happens when the component
     * is missing.
     */
    public static void saveRecentFrequency(long fidLong, String parentPath, long frequency, long duration) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.saveRecentFrequency(fidLong, parentPath, frequency, duration);
    }

    /**
     * Both longs are forwarded as given, and the call is silently dropped when the implementation
     * cannot be created.
     */
    public static void updateDurationData(long serverMtime, long duration) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (null == api) {
            return;
        }
        api.updateDurationData(serverMtime, duration);
    }
}
