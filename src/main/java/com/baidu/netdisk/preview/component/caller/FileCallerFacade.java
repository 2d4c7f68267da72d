/*
 * Forwards requests from the preview component to file-list screens, file-manager notifications,
 * shared-directory screens, copy and collection tasks, icon lookup, file metadata and recent-usage
 * records, all reached through the FSCommonApiGen interface. Every static method asks
 * CommunicationManager's proxy for an FSCommonApiGen instance at call time and passes its
 * arguments through unchanged, so the class holds no state and its methods need no particular call
 * order. When the proxy yields null, void methods do nothing and value-returning methods return a
 * fixed default: false for booleans, null for objects and -1 for ints. Callers must read those
 * defaults as "feature unavailable", not as real answers.
 */
package com.baidu.netdisk.preview.component.caller;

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
 * 查找其他模块Fragment、Activity、Service 中方法的代理类
 */
public final class FileCallerFacade {

    /**
     * Returns false both when the fragment is not that screen and when no FSCommonApiGen instance
     * is available; the two cases cannot be told apart here.
     */
    public static boolean isNetdiskFileFragment(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        // The null guard keeps a missing implementation from causing a NullPointerException on the
        // next line; the same guard repeats in each method below.
        if (service != null) {
            return service.isNetdiskFileFragment(fragment);
        }
        return false;
    }

    /**
     * Gives the caller no signal either way: if the service is missing, the header view is simply
     * not refreshed.
     */
    public static void refreshNetdiskFileFragmentListHeaderView(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.refreshNetdiskFileFragmentListHeaderView(fragment);
        }
    }

    /**
     * The boolean comes straight from the service; when the service is missing, false is returned
     * and no navigation is attempted.
     */
    public static boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.sharedNetdiskFileFragmentToMeDirectory(fragment);
        }
        return false;
    }

    /**
     * Returns the service's answer unchanged; a missing service yields false with no navigation
     * attempted.
     */
    public static boolean backNetdiskFileFragmentToRoot(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.backNetdiskFileFragmentToRoot(fragment);
        }
        return false;
    }

    /**
     * The view is passed through unchanged and never inspected here, so a null view reaches the
     * service as it is.
     */
    public static void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View view) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.onNetdiskFileFragmentNavigationMoreClick(fragment, view);
        }
    }

    /**
     * Does nothing when the service is missing, leaving the title bar in whatever state it already
     * had.
     */
    public static void updateNetdiskFileFragmentTitleBar(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.updateNetdiskFileFragmentTitleBar(fragment);
        }
    }

    /**
     * The result may be null, either from the service or from the missing-service fallback, so it
     * must be null-checked before it is registered as a listener.
     */
    public static ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.getNetdiskFileFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * visibility is forwarded without validation; which values are accepted is decided by the
     * service, not by this class.
     */
    public static void showCategoryFileFragmentEditModeView(Fragment fragment, int visibility) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.showCategoryFileFragmentEditModeView(fragment, visibility);
        }
    }

    /**
     * Forwards to a different service method than the category variant above, with the same
     * unchecked visibility value.
     */
    public static void showDocumentCategoryFileFragmentEditModeView(Fragment fragment, int visibility) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.showDocumentCategoryFileFragmentEditModeView(fragment, visibility);
        }
    }

    /**
     * A missing service reports false, meaning "not empty", even though nothing was checked.
     */
    public static boolean isCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.isCategoryFileFragmentEmpty(fragment);
        }
        return false;
    }

    /**
     * As with the category check, false is also the result when the service is absent.
     */
    public static boolean isDocumentCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.isDocumentCategoryFileFragmentEmpty(fragment);
        }
        return false;
    }

    /**
     * The type check is left to the service; false covers both "other fragment type" and "service
     * absent".
     */
    public static boolean isDocumentCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.isDocumentCategoryFileFragment(fragment);
        }
        return false;
    }

    /**
     * Answered by the service alone; this class does no instanceof test of its own, so false also
     * comes back when the service is absent.
     */
    public static boolean isCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.isCategoryFileFragment(fragment);
        }
        return false;
    }

    /**
     * category is an int code passed through untouched; no range check happens in this class.
     */
    public static void switchBaseNetdiskFragmentCategory(Fragment fragment, int category) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.switchBaseNetdiskFragmentCategory(fragment, category);
        }
    }

    /**
     * false when the service is absent, the same value returned for a fragment of another type.
     */
    public static boolean isMyNetdiskFragment(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.isMyNetdiskFragment(fragment);
        }
        return false;
    }

    /**
     * Nullable result, as with the other title-bar listener getters in this class.
     */
    public static ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.getMyNetdiskFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * Takes an Activity rather than a Fragment; false on a missing service.
     */
    public static boolean isMySafeBoxActivity(Activity activity) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.isMySafeBoxActivity(activity);
        }
        return false;
    }

    /**
     * Fragment counterpart of isMySafeBoxActivity, backed by its own service method.
     */
    public static boolean isMySafeBoxFragment(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.isMySafeBoxFragment(fragment);
        }
        return false;
    }

    /**
     * Returns an ITitleBarSelectedModeListener rather than the ICommonTitleBarClickListener that
     * the other getters return, and null when the service is absent.
     */
    public static ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.getRecentFileDetailFragmentTitleBarClickListener(fragment);
        }
        return null;
    }

    /**
     * The result is whatever the service reports; a missing service yields false without the
     * fragment being touched.
     */
    public static boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.onRecentFileDetailFragmentBackKeyPressed(fragment);
        }
        return false;
    }

    /**
     * false also covers the missing-service case.
     */
    public static boolean isAudioServiceFileFragment(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.isAudioServiceFileFragment(fragment);
        }
        return false;
    }

    /**
     * The service decides whether a back step occurred; false is returned with no action when the
     * service is absent.
     */
    public static boolean backBaseNetdiskFragment(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.backBaseNetdiskFragment(fragment);
        }
        return false;
    }

    /**
     * All counts and codes are forwarded as given; for example successCount 3 and failCount 1
     * reach the service unchanged, because no totals are computed here. Without the service no
     * notification is shown.
     */
    public static void showFileManagerOngoingNotify(Context context, String title, int successCount, int failCount, int taskType,
                                                    int productLine) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.showFileManagerOngoingNotify(context, title, successCount, failCount, taskType, productLine);
        }
    }

    /**
     * Unlike the ongoing variant there is no taskType parameter; the counts pass through
     * unchanged.
     */
    public static void showFileManagerSuccess(Context context, String title, int successCount, int failCount, int productLine) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.showFileManagerSuccess(context, title, successCount, failCount, productLine);
        }
    }

    /**
     * The failure details travel inside bean together with location; this class never reads
     * either.
     */
    public static void showFileManagerFailed(Context context, String title, String location, FileManagerBroadcastBean bean,
                                               int taskType, int productLine) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.showFileManagerFailed(context, title, location, bean, taskType, productLine);
        }
    }

    /**
     * includeSubCategory is an int forwarded as it is; nothing is cleared when the service is
     * absent.
     */
    public static void clearFileManagerNotification(Context context, int taskType, int includeSubCategory, int productLine) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.clearFileManagerNotification(context, taskType, includeSubCategory, productLine);
        }
    }

    /**
     * Results can only come back through callback; if the service is missing, this method never
     * invokes callback, so a caller should not wait on it indefinitely.
     */
    public static void onLoadChangeShareDirectoryNotificationPresenterNotification(FragmentActivity activity, String url,
                    IShareDirectoryChangeNoticeable callback) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.onLoadChangeShareDirectoryNotificationPresenterNotification(activity, url, callback);
        }
    }

    /**
     * Returns null when the service is absent, so the Intent must be checked before it is started;
     * the boolean parameter is a plain argument despite its m prefix.
     */
    public static Intent getSelectShareDirectoryMemberIntent(int shareType, long uk, boolean mIsCollaborative, String shareId,
                   String sharePath) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.getSelectShareDirectoryMemberIntent(shareType, uk, mIsCollaborative, shareId, sharePath);
        }
        return null;
    }

    /**
     * Returns -1 when the service is missing; a check such as count > limit with count 3 would
     * then be true, so a negative limit should be treated as unknown.
     */
    public static int getFileManagerHelperLimit() {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.getFileManagerHelperLimit();
        }
        return -1;
    }

    /**
     * Hands back the String the service produces for msgId, or null when the service is absent.
     */
    public static String showFileManagerHelperFailedMsg(Activity activity, int msgId) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.showFileManagerHelperFailedMsg(activity, msgId);
        }
        return null;
    }

    /**
     * copy and page are forwarded as given; listener can only be reached if the service exists.
     */
    public static void showFileManagerHelperLimitDialog(Activity activity, int copy, int page,
                                                   DialogCtrListener listener) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.showFileManagerHelperLimitDialog(activity, copy, page, listener);
        }
    }

    /**
     * pageSize is passed through unchanged; null comes back when the service is absent.
     */
    public static Intent getSelectImagesPageIntent(Context context, int pageSize) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.getSelectImagesPageIntent(context, pageSize);
        }
        return null;
    }

    /**
     * param is passed without inspection; null is returned when the service is absent.
     */
    public static Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity, AcceptShareDirectoryParam param) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.getAcceptShareDirectoryMemberActivityIntent(activity, param);
        }
        return null;
    }

    /**
     * All arguments are forwarded unchanged, and showPasswordCheckBox is an int, not a boolean; a
     * null return means no helper was obtained.
     */
    public static ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver receiver, final String remoteDirPath,
                                                       String categoryName, int showPasswordCheckBox) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.getCreateFolderHelper(activity, receiver, remoteDirPath, categoryName, showPasswordCheckBox);
        }
        return null;
    }

    /**
     * Returns the service's verdict on errno; false when the service is absent, which cannot be
     * told apart from a false answer by the service.
     */
    public static boolean handleSecondPwdErrorMsg(final Activity activity, int errno) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.handleSecondPwdErrorMsg(activity, errno);
        }
        return false;
    }

    /**
     * Takes no arguments and keeps no timer state here; the call does nothing when the service is
     * absent.
     */
    public static void initDiffDelayTimer() {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.initDiffDelayTimer();
        }
    }

    /**
     * Five-argument form; -1 is returned without any lookup when the service is absent, so a
     * negative value means no icon.
     */
    public static int getFileIcon(String path, boolean isDir, String category, int from, boolean isRecommendMedia) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.getFileIcon(path, isDir, category, from, isRecommendMedia);
        }
        return -1;
    }

    /**
     * Two-argument overload, chosen by parameter count; it calls the service's own two-argument
     * method rather than filling in defaults for the five-argument one.
     */
    public static int getFileIcon(String path, boolean isDir) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.getFileIcon(path, isDir);
        }
        return -1;
    }

    /**
     * Results can only arrive through receiver; when the service is absent nothing is sent to it,
     * so a caller waiting for a result never hears back.
     */
    public static void copy(Context context, ResultReceiver receiver, ArrayList<MoveCopyFile> copyFiles, String toDirPath, String caller, int taskType) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.copy(context, receiver, copyFiles, toDirPath, caller, taskType);
        }
    }

    /**
     * The action string is classified by the service; false when it is absent.
     */
    public static boolean isRefreshAction(String action) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.isRefreshAction(action);
        }
        return false;
    }

    /**
     * activity is the last parameter here, unlike most methods in this class; null is returned
     * when the service is absent.
     */
    public static String getCopyFailedMessage(ErrorType errorType, int total, int failed, int type, Activity activity) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.getCopyFailedMessage(errorType, total, failed, type, activity);
        }
        return null;
    }

    /**
     * fid identifies the file by number, while cancelCollection below identifies it by path, so
     * the two calls take different keys.
     */
    public static void addCollection(Context context, ResultReceiver receiver, long fid) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.addCollection(context, receiver, fid);
        }
    }

    /**
     * Takes a path rather than the numeric id used by addCollection; nothing reaches receiver if
     * the service is absent.
     */
    public static void cancelCollection(Context context, ResultReceiver receiver, String filePath) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.cancelCollection(context, receiver, filePath);
        }
    }

    /**
     * Same parameter list as the five-argument getFileIcon but a separate service method; -1 on a
     * missing service.
     */
    public static int getFileTsBgIcon(String path, boolean isDir, String category, int from, boolean isRecommendMedia) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.getFileTsBgIcon(path, isDir, category, from, isRecommendMedia);
        }
        return -1;
    }

    /**
     * Returns the path the service chooses for uri and fileName, or null when the service is
     * absent.
     */
    public static String getFilePreferPath(String uri, String fileName) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.getFilePreferPath(uri, fileName);
        }
        return null;
    }

    /**
     * Returns nothing, so any answer can only arrive through receiver; fsId is passed as a String,
     * not a long.
     */
    public static void isFilePathExist(Context context, String fsId, ResultReceiver receiver) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.isFilePathExist(context, fsId, receiver);
        }
    }

    /**
     * May return null, so the Loader must be checked before it is used; listener is forwarded for
     * the service to use.
     */
    public static Loader<MatrixCursor> addVideoBucketCursorLoader(Context context, ObserverCursorListener listener) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.addVideoBucketCursorLoader(context, listener);
        }
        return null;
    }

    /**
     * Same parameter list as copy but forwarded to the service's copyForWorkSpace, so the two are
     * not interchangeable.
     */
    public static void copyForWorkSpace(Context context, ResultReceiver receiver, ArrayList<MoveCopyFile> copyFiles, String toDirPath, String caller,
                                             int taskType) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.copyForWorkSpace(context, receiver, copyFiles, toDirPath, caller, taskType);
        }
    }

    /**
     * This overload takes fsids as a single String and is chosen over the list overload by static
     * type; getFileMetaCallback is never called here when the service is absent.
     */
    public static void getFilesMeta(Context context, String fsids,
                                  GetFileMetaCallback getFileMetaCallback) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.getFilesMeta(context, fsids, getFileMetaCallback);
        }
    }

    /**
     * List form taking paths rather than ids; passing an ArrayList<String> selects this overload.
     */
    public static void getFilesMeta(Context context, ArrayList<String> filePaths,
                                  GetFileMetaCallback getFileMetaCallback) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.getFilesMeta(context, filePaths, getFileMetaCallback);
        }
    }

    /**
     * requestAction is an int passed through, and the same cloudFiles list reference is handed to
     * the service.
     */
    public static void executeShareSelectionFunction(Activity activity, int requestAction, List<CloudFile> cloudFiles) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.executeShareSelectionFunction(activity, requestAction, cloudFiles);
        }
    }

    /**
     * Forwards the selection to the service; nothing happens when it is absent.
     */
    public static void executeFileDetailSelectionFunction(Activity activity, List<CloudFile> cloudFiles) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.executeFileDetailSelectionFunction(activity, cloudFiles);
        }
    }

    /**
     * Same forwarding shape as the share and detail variants, without a request code.
     */
    public static void executeDownloadSelectionFunction(Activity activity, List<CloudFile> cloudFiles) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.executeDownloadSelectionFunction(activity, cloudFiles);
        }
    }

    /**
     * The three booleans are positional; swapping fileMixModel, newTask and noClean still
     * compiles, so argument order at call sites matters.
     */
    public static void openDirActivity(Activity activity, CloudFile dir, boolean fileMixModel,
                                        boolean newTask, boolean noClean) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.openDirActivity(activity, dir, fileMixModel, newTask, noClean);
        }
    }

    /**
     * depth is a long and hide a boolean, both passed unchanged to the service.
     */
    public static void localFileInfoDialogStartWithDim(Activity activity, List<CloudFile> files,
                                               String ownerName, long depth, boolean hide) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.localFileInfoDialogStartWithDim(activity, files, ownerName, depth, hide);
        }
    }
    /**
     * Returns the directory the service reports for fragment, or null when the service is absent.
     */
    public static CloudFile getCurrentFileListFragmentDir(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.getCurrentFileListFragmentDir(fragment);
        }
        return null;
    }

    /**
     * Does nothing without the service; no ranking is done in this class.
     */
    public static void rerankFileListFragment(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.rerankFileListFragment(fragment);
        }
    }

    /**
     * Forwards to the service; the title bar is left as it is if the service is absent.
     */
    public static void refreshFileListTitleBar(Fragment fragment) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.refreshFileListTitleBar(fragment);
        }
    }

    /**
     * Three-argument icon lookup with an isRemote flag; -1 when the service is absent.
     */
    public static int getYouthFileIcon(String path, boolean isDir, boolean isRemote) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.getYouthFileIcon(path, isDir, isRemote);
        }
        return -1;
    }

    /**
     * Returns null, not the passed receiver, when the service is absent, so a caller cannot rely
     * on getting receiver back; callback takes two Strings and returns Unit.
     */
    public static ResultReceiver createDeleteWrapResultReceiver(Context context, String fileName, Handler handler,
                                                 ResultReceiver receiver, Function2<String, String, Unit> callback) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            return service.createDeleteWrapResultReceiver(context, fileName, handler, receiver, callback);
        }
        return null;
    }

    /**
     * Three-argument overload with fsId first.
     */
    public static void saveRecentFrequency(long fsId, String location, long millSeconds) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.saveRecentFrequency(fsId, location, millSeconds);
        }
    }

    /**
     * Four-argument overload with createTime first and fsId last; since both are long, swapping
     * them compiles without error, so the order must be checked at each call site.
     */
    public static void saveRecentFrequency(long createTime, String location, long millSeconds, long fsId) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.saveRecentFrequency(createTime, location, millSeconds, fsId);
        }
    }

    /**
     * Both values are long and forwarded as given; nothing is recorded if the service is absent.
     */
    public static void updateDurationData(long millSeconds, long duration) {
        FSCommonApiGen service = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (service != null) {
            service.updateDurationData(millSeconds, duration);
        }
    }

}
