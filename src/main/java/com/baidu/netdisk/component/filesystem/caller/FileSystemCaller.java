/*
 * Lets code outside the file system component reach that component's FSCommonApiGen service
 * through plain static calls. Every method follows one pattern. It asks CommunicationManager's
 * proxy to create an FSCommonApiGen, and when that is non-null it forwards its arguments unchanged
 * and returns the service's result. When the lookup yields null, each method falls back to a fixed
 * value: false for boolean queries, null for object results, -1 for int results, and nothing at
 * all for void calls. The class holds no fields, so it imposes no call order, and the service is
 * looked up again on every call.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
 * Static entry points that forward to the file system component's {@link FSCommonApiGen} service,
 * falling back to a default value when the service is not available.
 */
public final class FileSystemCaller {
    /**
     * The && short-circuits, so the fragment only reaches the service when the proxy exists. A
     * false result therefore covers both "not this kind of fragment" and "no service available".
     */
    public static boolean isNetdiskFileFragment(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        return proxy != null && proxy.isNetdiskFileFragment(fragment);
    }

    /**
     * With no service the header view is left untouched, and nothing tells the caller that the
     * refresh was skipped.
     */
    public static void refreshNetdiskFileFragmentListHeaderView(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.refreshNetdiskFileFragmentListHeaderView(fragment);
        }
    }

    /**
     * Same short-circuit shape as isNetdiskFileFragment: the service's answer, or false when the
     * lookup yields null.
     */
    public static boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        return proxy != null && proxy.sharedNetdiskFileFragmentToMeDirectory(fragment);
    }

    /**
     * A false result does not prove the fragment was inspected, because false is also the
     * no-service fallback.
     */
    public static boolean backNetdiskFileFragmentToRoot(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        return proxy != null && proxy.backNetdiskFileFragmentToRoot(fragment);
    }

    /**
     * The clicked view is forwarded together with its fragment; without a service the click has no
     * effect here.
     */
    public static void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View view) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.onNetdiskFileFragmentNavigationMoreClick(fragment, view);
        }
    }

    /**
     * Void forward; the title bar is only touched when the proxy lookup succeeds.
     */
    public static void updateNetdiskFileFragmentTitleBar(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.updateNetdiskFileFragmentTitleBar(fragment);
        }
    }

    /**
     * Returns null when the service is missing, so a caller that registers the listener directly
     * needs a null check first.
     */
    public static ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getNetdiskFileFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * editMode goes through unchecked; which values are meaningful is decided by the service, not
     * by this method.
     */
    public static void showCategoryFileFragmentEditModeView(Fragment fragment, int editMode) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.showCategoryFileFragmentEditModeView(fragment, editMode);
        }
    }

    /**
     * Document-category counterpart of showCategoryFileFragmentEditModeView, with the same
     * pass-through of editMode and the same silent no-op without a service.
     */
    public static void showDocumentCategoryFileFragmentEditModeView(Fragment fragment, int editMode) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.showDocumentCategoryFileFragmentEditModeView(fragment, editMode);
        }
    }

    /**
     * Because the fallback is false, an absent service makes the category fragment read as not
     * empty.
     */
    public static boolean isCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        return proxy != null && proxy.isCategoryFileFragmentEmpty(fragment);
    }

    /**
     * Same fallback as isCategoryFileFragmentEmpty: false, which reads as not empty when no
     * service exists.
     */
    public static boolean isDocumentCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        return proxy != null && proxy.isDocumentCategoryFileFragmentEmpty(fragment);
    }

    /**
     * A type check answered by the service; false when the lookup yields null.
     */
    public static boolean isDocumentCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        return proxy != null && proxy.isDocumentCategoryFileFragment(fragment);
    }

    /**
     * Same as isDocumentCategoryFileFragment but for the general category fragment; false without
     * a service.
     */
    public static boolean isCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        return proxy != null && proxy.isCategoryFileFragment(fragment);
    }

    /**
     * category is an int forwarded without any range check; nothing switches when the service is
     * absent.
     */
    public static void switchBaseNetdiskFragmentCategory(Fragment fragment, int category) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.switchBaseNetdiskFragmentCategory(fragment, category);
        }
    }

    /**
     * The service's answer, or false when no proxy is available.
     */
    public static boolean isMyNetdiskFragment(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        return proxy != null && proxy.isMyNetdiskFragment(fragment);
    }

    /**
     * Null is returned in place of a listener when the service is missing.
     */
    public static ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getMyNetdiskFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * Takes an Activity rather than a Fragment, unlike most of the query methods here; false
     * without a service.
     */
    public static boolean isMySafeBoxActivity(Activity activity) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        return proxy != null && proxy.isMySafeBoxActivity(activity);
    }

    /**
     * Fragment variant of isMySafeBoxActivity, with the same false fallback.
     */
    public static boolean isMySafeBoxFragment(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        return proxy != null && proxy.isMySafeBoxFragment(fragment);
    }

    /**
     * The returned type is ITitleBarSelectedModeListener, not ICommonTitleBarClickListener as in
     * the other title bar getters; null without a service.
     */
    public static ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getRecentFileDetailFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * False comes back both when the service reports false and when there is no service at all.
     */
    public static boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        return proxy != null && proxy.onRecentFileDetailFragmentBackKeyPressed(fragment);
    }

    /**
     * Short-circuit query; false when the proxy lookup fails.
     */
    public static boolean isAudioServiceFileFragment(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        return proxy != null && proxy.isAudioServiceFileFragment(fragment);
    }

    /**
     * Returns the service's result, or false if the service cannot be created.
     */
    public static boolean backBaseNetdiskFragment(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        return proxy != null && proxy.backBaseNetdiskFragment(fragment);
    }

    /**
     * All six values are forwarded in the same order; taskType, needFragFile and scheduleType are
     * ints whose meanings only the service knows.
     */
    public static void showFileManagerOngoingNotify(Context context, String title, int taskType, int fileCount, int needFragFile, int scheduleType) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.showFileManagerOngoingNotify(context, title, taskType, fileCount, needFragFile, scheduleType);
        }
    }

    /**
     * prePath is passed along unchanged; without a service no success notice is requested.
     */
    public static void showFileManagerSuccess(Context context, String prePath, int taskType, int fileCount, int needFragFile) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.showFileManagerSuccess(context, prePath, taskType, fileCount, needFragFile);
        }
    }

    /**
     * Forwards both the failing path and the message, plus the FileManagerBroadcastBean, exactly
     * as given.
     */
    public static void showFileManagerFailed(Context context, String failedPath, String failedMsg, FileManagerBroadcastBean fileManagerBean, int fileSize, int needFrag) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.showFileManagerFailed(context, failedPath, failedMsg, fileManagerBean, fileSize, needFrag);
        }
    }

    /**
     * Void forward of the three int arguments; without a service nothing is cleared.
     */
    public static void clearFileManagerNotification(Context context, int fileSize, int needFrag, int moveTask) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.clearFileManagerNotification(context, fileSize, needFrag, moveTask);
        }
    }

    /**
     * uk and the model are handed to the service untouched; with no service the model receives
     * nothing from this call.
     */
    public static void onLoadChangeShareDirectoryNotificationPresenterNotification(FragmentActivity activity, String uk, IShareDirectoryChangeNoticeable model) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.onLoadChangeShareDirectoryNotificationPresenterNotification(activity, uk, model);
        }
    }

    /**
     * Returns null instead of an Intent when the service is missing, so the caller needs a null
     * check before starting it.
     */
    public static Intent getSelectShareDirectoryMemberIntent(int mode, long dirId, boolean isAccepted, String headUrl, String bduss) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getSelectShareDirectoryMemberIntent(mode, dirId, isAccepted, headUrl, bduss);
        }
        return null;
    }

    /**
     * -1 is the fallback when no service exists. For example, a check such as 3 > limit would be
     * true whenever this fallback is returned.
     */
    public static int getFileManagerHelperLimit() {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getFileManagerHelperLimit();
        }
        return -1;
    }

    /**
     * Returns the String the service produces for code, or null without a service.
     */
    public static String showFileManagerHelperFailedMsg(Activity activity, int code) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.showFileManagerHelperFailedMsg(activity, code);
        }
        return null;
    }

    /**
     * The listener l is only handed on when the service exists; otherwise this method never
     * invokes l.
     */
    public static void showFileManagerHelperLimitDialog(Activity activity, int scheduleType, int fileSize, DialogCtrListener l) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.showFileManagerHelperLimitDialog(activity, scheduleType, fileSize, l);
        }
    }

    /**
     * limit is forwarded as-is; the Intent is null when the service is unavailable.
     */
    public static Intent getSelectImagesPageIntent(Context context, int limit) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getSelectImagesPageIntent(context, limit);
        }
        return null;
    }

    /**
     * Null-returning wrapper around the service's Intent builder for AcceptShareDirectoryParam.
     */
    public static Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity, AcceptShareDirectoryParam param) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getAcceptShareDirectoryMemberActivityIntent(activity, param);
        }
        return null;
    }

    /**
     * The helper object comes from the service. With no service the result is null, and
     * resultReceiver is never passed anywhere.
     */
    public static ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver resultReceiver, String prePath, String uploadId, int fileType) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getCreateFolderHelper(activity, resultReceiver, prePath, uploadId, fileType);
        }
        return null;
    }

    /**
     * Returns whether the service handled the code; false both when it did not and when no service
     * exists.
     */
    public static boolean handleSecondPwdErrorMsg(Activity activity, int code) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        return proxy != null && proxy.handleSecondPwdErrorMsg(activity, code);
    }

    /**
     * Takes no arguments and returns nothing, so a missing service is invisible to the caller.
     */
    public static void initDiffDelayTimer() {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.initDiffDelayTimer();
        }
    }

    /**
     * Five-argument icon lookup. -1 is the fallback, and it is an int rather than a valid resource
     * id, so callers need to check for it before using the value.
     */
    public static int getFileIcon(String filePath, boolean isRes, String fileName, int needVideoIcon, boolean isDir) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getFileIcon(filePath, isRes, fileName, needVideoIcon, isDir);
        }
        return -1;
    }

    /**
     * Two-argument overload; the compiler picks the proxy's matching two-argument getFileIcon, and
     * the fallback is also -1.
     */
    public static int getFileIcon(String fname, boolean isdir) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getFileIcon(fname, isdir);
        }
        return -1;
    }

    /**
     * The list and tokens go to the service untouched. Without a service no copy starts and
     * resultReceiver gets no reply from this call.
     */
    public static void copy(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> copyFileList, String pathHead, String bdstoken, int taskType) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.copy(context, resultReceiver, copyFileList, pathHead, bdstoken, taskType);
        }
    }

    /**
     * Written as an if-return rather than &&, but the outcome is identical: the service's answer,
     * or false.
     */
    public static boolean isRefreshAction(String action) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.isRefreshAction(action);
        }
        return false;
    }

    /**
     * Argument order differs from the other methods, with the Activity last; it is forwarded in
     * that same order, and the result is null without a service.
     */
    public static String getCopyFailedMessage(ErrorType errorType, int taskType, int fileSize, int needFrag, Activity activity) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getCopyFailedMessage(errorType, taskType, fileSize, needFrag, activity);
        }
        return null;
    }

    /**
     * Result delivery goes through resultReceiver rather than a return value, so with no service
     * the caller simply never hears back.
     */
    public static void addCollection(Context context, ResultReceiver resultReceiver, long fsId) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.addCollection(context, resultReceiver, fsId);
        }
    }

    /**
     * Mirror of addCollection but keyed by a String id instead of a long fsId; same silent no-op
     * without a service.
     */
    public static void cancelCollection(Context context, ResultReceiver resultReceiver, String cloudP2PId) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.cancelCollection(context, resultReceiver, cloudP2PId);
        }
    }

    /**
     * Same parameter list as the five-argument getFileIcon, forwarded to a separate service
     * method; -1 without a service.
     */
    public static int getFileTsBgIcon(String filePath, boolean isRes, String fileName, int needVideoIcon, boolean isDir) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getFileTsBgIcon(filePath, isRes, fileName, needVideoIcon, isDir);
        }
        return -1;
    }

    /**
     * Returns the service's chosen path for the two inputs, or null when no service exists.
     */
    public static String getFilePreferPath(String proposed, String oripPath) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getFilePreferPath(proposed, oripPath);
        }
        return null;
    }

    /**
     * Void despite the "is" prefix: any answer arrives through resultReceiver, and none arrives
     * when the service is missing.
     */
    public static void isFilePathExist(Context context, String path, ResultReceiver resultReceiver) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.isFilePathExist(context, path, resultReceiver);
        }
    }

    /**
     * Returns a Loader built by the service, or null. A caller handing that null to a
     * LoaderManager would need to guard against it.
     */
    public static Loader<MatrixCursor> addVideoBucketCursorLoader(Context context, ObserverCursorListener listener) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.addVideoBucketCursorLoader(context, listener);
        }
        return null;
    }

    /**
     * Same arguments as copy, forwarded to the service's separate copyForWorkSpace entry.
     */
    public static void copyForWorkSpace(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> copyFileList, String pathHead, String bdstoken, int taskType) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.copyForWorkSpace(context, resultReceiver, copyFileList, pathHead, bdstoken, taskType);
        }
    }

    /**
     * Single-String overload; the compiler selects it for a String argument and forwards to the
     * proxy's String overload.
     */
    public static void getFilesMeta(Context context, String dlinks, GetFileMetaCallback listener) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.getFilesMeta(context, dlinks, listener);
        }
    }

    /**
     * ArrayList overload, selected at compile time for a list argument; without a service the
     * callback is never invoked by this method.
     */
    public static void getFilesMeta(Context context, ArrayList<String> dlinks, GetFileMetaCallback listener) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.getFilesMeta(context, dlinks, listener);
        }
    }

    /**
     * pageFrom and the list are forwarded unchanged; nothing happens when the proxy is null.
     */
    public static void executeShareSelectionFunction(Activity activity, int pageFrom, List<CloudFile> cloudFileList) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.executeShareSelectionFunction(activity, pageFrom, cloudFileList);
        }
    }

    /**
     * Same forwarding shape as executeShareSelectionFunction, without the pageFrom argument.
     */
    public static void executeFileDetailSelectionFunction(Activity activity, List<CloudFile> cloudFileList) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.executeFileDetailSelectionFunction(activity, cloudFileList);
        }
    }

    /**
     * Same forwarding shape again; the selected files are passed straight to the service.
     */
    public static void executeDownloadSelectionFunction(Activity activity, List<CloudFile> cloudFileList) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.executeDownloadSelectionFunction(activity, cloudFileList);
        }
    }

    /**
     * The three boolean flags are forwarded in order; without a service no screen is opened by
     * this call.
     */
    public static void openDirActivity(Activity activity, CloudFile cloudFile, boolean isShare, boolean fake, boolean isSingleRoot) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.openDirActivity(activity, cloudFile, isShare, fake, isSingleRoot);
        }
    }

    /**
     * pureSingleFile is a long and detailQr a boolean, both passed unchanged alongside the
     * selection and shareId.
     */
    public static void localFileInfoDialogStartWithDim(Activity activity, List<CloudFile> selectedFiles, String shareId, long pureSingleFile, boolean detailQr) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.localFileInfoDialogStartWithDim(activity, selectedFiles, shareId, pureSingleFile, detailQr);
        }
    }

    /**
     * Returns the fragment's current directory as reported by the service, or null.
     */
    public static CloudFile getCurrentFileListFragmentDir(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getCurrentFileListFragmentDir(fragment);
        }
        return null;
    }

    /**
     * Void forward for re-sorting the fragment's list; skipped silently without a service.
     */
    public static void rerankFileListFragment(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.rerankFileListFragment(fragment);
        }
    }

    /**
     * Companion of rerankFileListFragment for the title bar; same silent skip.
     */
    public static void refreshFileListTitleBar(Fragment fragment) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.refreshFileListTitleBar(fragment);
        }
    }

    /**
     * Three-argument icon lookup with its own service method; -1 is again the no-service fallback.
     */
    public static int getYouthFileIcon(String filePath, boolean isdir, boolean isShowThumbnail) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.getYouthFileIcon(filePath, isdir, isShowThumbnail);
        }
        return -1;
    }

    /**
     * Returns the service-built ResultReceiver, or null. Callers that pass the result on as a
     * receiver must cope with null.
     */
    public static ResultReceiver createDeleteWrapResultReceiver(Context context, String needRemovePaths, Handler handler, ResultReceiver pixelDeleteResultReceiver, Function2<String, String, Unit> currentPositionFunc) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            return proxy.createDeleteWrapResultReceiver(context, needRemovePaths, handler, pixelDeleteResultReceiver, currentPositionFunc);
        }
        return null;
    }

    /**
     * Three-argument overload, forwarded to the proxy's three-argument saveRecentFrequency.
     */
    public static void saveRecentFrequency(long uk, String path, long oper) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.saveRecentFrequency(uk, path, oper);
        }
    }

    /**
     * Four-argument overload adding listTime; overload choice follows the argument count at
     * compile time.
     */
    public static void saveRecentFrequency(long fsId, String path, long oper, long listTime) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.saveRecentFrequency(fsId, path, oper, listTime);
        }
    }

    /**
     * Forwards duration and fsId in that order; without a service nothing is recorded.
     */
    public static void updateDurationData(long duration, long fsId) {
        FSCommonApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (proxy != null) {
            proxy.updateDurationData(duration, fsId);
        }
    }
}
