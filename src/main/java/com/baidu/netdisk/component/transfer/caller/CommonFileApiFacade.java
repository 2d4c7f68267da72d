/*
 * Forwards calls from other components to an FSCommonApiGen implementation obtained through
 * CommunicationManager, so callers never hold a reference to that implementation. Every public
 * static method looks up the implementation again with
 * getInstance().getProxy().create(FSCommonApiGen.class), passes its arguments through unchanged
 * and in the same order, and returns the result as is. When create returns null, the call does
 * nothing: boolean methods return false, object methods return null, int methods return -1 and
 * void methods simply return. The class has no fields and keeps nothing between calls, so its
 * methods can be called in any order; any state or ordering rule lives behind the interface.
 */
package com.baidu.netdisk.component.transfer.caller;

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
 * @brief 提供跨组件的业务功能调用接口
 */
public final class CommonFileApiFacade {

    /**
     * Returns false both when the fragment does not match and when no implementation is available,
     * so a false result cannot tell these two cases apart.
     */
    public static boolean isNetdiskFileFragment(Fragment fragment) {
        // The lookup runs on every call and nothing is cached, so if create later returns an
        // implementation, the next call uses it.
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isNetdiskFileFragment(fragment);
        }

        return false;
    }

    /**
     * This is a void forwarder: with no implementation the header is left as it was, and the
     * caller gets no sign that nothing ran.
     */
    public static void refreshNetdiskFileFragmentListHeaderView(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.refreshNetdiskFileFragmentListHeaderView(fragment);
        }
    }

    /**
     * Follows the same boolean pattern as the other checks: it returns the implementation's answer
     * when there is one, otherwise false.
     */
    public static boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.sharedNetdiskFileFragmentToMeDirectory(fragment);
        }

        return false;
    }

    /**
     * With no implementation this returns false. A caller that treats true as the back action
     * being handled will therefore fall through to its own handling.
     */
    public static boolean backNetdiskFileFragmentToRoot(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.backNetdiskFileFragmentToRoot(fragment);
        }

        return false;
    }

    /**
     * The view is handed straight through; this class neither reads it nor keeps it.
     */
    public static void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View view) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.onNetdiskFileFragmentNavigationMoreClick(fragment, view);
        }
    }

    public static void updateNetdiskFileFragmentTitleBar(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.updateNetdiskFileFragmentTitleBar(fragment);
        }
    }

    /**
     * Returns null when no implementation is available, so check the result before registering or
     * calling the listener.
     */
    public static ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getNetdiskFileFragmentTitleBarClickListener(fragment);
        }

        return null;
    }

    /**
     * The int type is forwarded without any range check here; any validation of its value happens
     * only in the implementation.
     */
    public static void showCategoryFileFragmentEditModeView(Fragment fragment, int type) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showCategoryFileFragmentEditModeView(fragment, type);
        }
    }

    public static void showDocumentCategoryFileFragmentEditModeView(Fragment fragment, int type) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showDocumentCategoryFileFragmentEditModeView(fragment, type);
        }
    }

    /**
     * With no implementation this reports false (not empty), which matters to a caller deciding
     * whether to show an empty view.
     */
    public static boolean isCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isCategoryFileFragmentEmpty(fragment);
        }

        return false;
    }

    public static boolean isDocumentCategoryFileFragmentEmpty(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isDocumentCategoryFileFragmentEmpty(fragment);
        }

        return false;
    }

    /**
     * This check and isCategoryFileFragment below are separate calls, and each looks up the
     * implementation on its own, so calling both costs two lookups.
     */
    public static boolean isDocumentCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isDocumentCategoryFileFragment(fragment);
        }

        return false;
    }

    public static boolean isCategoryFileFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isCategoryFileFragment(fragment);
        }

        return false;
    }

    /**
     * The category int goes through as given; this class does not map or check it.
     */
    public static void switchBaseNetdiskFragmentCategory(Fragment fragment, int category) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.switchBaseNetdiskFragmentCategory(fragment, category);
        }
    }

    public static boolean isMyNetdiskFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isMyNetdiskFragment(fragment);
        }

        return false;
    }

    public static ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getMyNetdiskFragmentTitleBarClickListener(fragment);
        }

        return null;
    }

    /**
     * This is the Activity counterpart of isMySafeBoxFragment below. Each returns false when no
     * implementation is available.
     */
    public static boolean isMySafeBoxActivity(Activity activity) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isMySafeBoxActivity(activity);
        }

        return false;
    }

    public static boolean isMySafeBoxFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isMySafeBoxFragment(fragment);
        }

        return false;
    }

    /**
     * Unlike the other title-bar getters in this class, this one returns
     * ITitleBarSelectedModeListener, not ICommonTitleBarClickListener. It is null when no
     * implementation is available.
     */
    public static ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getRecentFileDetailFragmentTitleBarClickListener(fragment);
        }

        return null;
    }

    /**
     * A false result may mean the implementation did not handle the key, or that no implementation
     * exists; the caller cannot tell which.
     */
    public static boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.onRecentFileDetailFragmentBackKeyPressed(fragment);
        }

        return false;
    }

    public static boolean isAudioServiceFileFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isAudioServiceFileFragment(fragment);
        }

        return false;
    }

    /**
     * Returns false when no implementation is available, the same fallback as
     * backNetdiskFileFragmentToRoot.
     */
    public static boolean backBaseNetdiskFragment(Fragment fragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.backBaseNetdiskFragment(fragment);
        }

        return false;
    }

    /**
     * All six arguments are passed on as they are; newTaskCount and processingTaskCount are not
     * checked here for sign or for how they relate to each other.
     */
    public static void showFileManagerOngoingNotify(Context context, String title, int taskType, int newTaskCount, int processingTaskCount, int imageSmallIconId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showFileManagerOngoingNotify(context, title, taskType, newTaskCount, processingTaskCount, imageSmallIconId);
        }
    }

    public static void showFileManagerSuccess(Context context, String title, int taskType, int successCount, int largeIconId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showFileManagerSuccess(context, title, taskType, successCount, largeIconId);
        }
    }

    /**
     * The broadcast bean and both icon ids are forwarded without inspection, so this class does
     * not reject a null bean.
     */
    public static void showFileManagerFailed(Context context, String title, String description, FileManagerBroadcastBean fileManagerBroadcastBean, int imageSmallIconId, int imageLargeIconId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showFileManagerFailed(context, title, description, fileManagerBroadcastBean, imageSmallIconId, imageLargeIconId);
        }
    }

    /**
     * Clearing uses the same taskType and icon ids as the show calls above; this class does not
     * pair or check them.
     */
    public static void clearFileManagerNotification(Context context, int taskType, int largeIconId, int smallIconId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.clearFileManagerNotification(context, taskType, largeIconId, smallIconId);
        }
    }

    /**
     * The listener is only passed on. With no implementation it is never handed over, so it
     * receives no change notices.
     */
    public static void onLoadChangeShareDirectoryNotificationPresenterNotification(FragmentActivity activity, String sharePath, IShareDirectoryChangeNoticeable iShareDirectoryChangeNoticeable) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.onLoadChangeShareDirectoryNotificationPresenterNotification(activity, sharePath, iShareDirectoryChangeNoticeable);
        }
    }

    /**
     * Returns null when no implementation is available, so check the Intent before starting an
     * activity with it.
     */
    public static Intent getSelectShareDirectoryMemberIntent(int taskType, long selectNum, boolean isSelected, String extra2, String privilegeCount) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getSelectShareDirectoryMemberIntent(taskType, selectNum, isSelected, extra2, privilegeCount);
        }

        return null;
    }

    /**
     * The fallback is -1. A caller that tests count > limit would find, for example, 3 > -1 true
     * and treat every count as over the limit, so check for -1 first.
     */
    public static int getFileManagerHelperLimit() {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getFileManagerHelperLimit();
        }

        return -1;
    }

    /**
     * Returns a String even though the name suggests showing something; null is the fallback when
     * no implementation exists.
     */
    public static String showFileManagerHelperFailedMsg(Activity activity, int errorNo) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.showFileManagerHelperFailedMsg(activity, errorNo);
        }

        return null;
    }

    /**
     * When no implementation exists, the listener is never passed anywhere, so none of its
     * callbacks fire for this call.
     */
    public static void showFileManagerHelperLimitDialog(Activity activity, int type, int limit, DialogCtrListener listener) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.showFileManagerHelperLimitDialog(activity, type, limit, listener);
        }
    }

    /**
     * Returns null when no implementation is available, the same as the other Intent getters.
     */
    public static Intent getSelectImagesPageIntent(Context context, int type) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getSelectImagesPageIntent(context, type);
        }

        return null;
    }

    public static Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity, AcceptShareDirectoryParam acceptShareDirectoryParam) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getAcceptShareDirectoryMemberActivityIntent(activity, acceptShareDirectoryParam);
        }

        return null;
    }

    /**
     * version and limit are Strings and are forwarded without parsing; the helper returned is null
     * when no implementation is available.
     */
    public static ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver resultReceiver, String version, String limit, int operate) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getCreateFolderHelper(activity, resultReceiver, version, limit, operate);
        }

        return null;
    }

    /**
     * Returns false when no implementation is available, so a caller that only acts on true does
     * nothing more for that error number.
     */
    public static boolean handleSecondPwdErrorMsg(Activity activity, int errorNo) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.handleSecondPwdErrorMsg(activity, errorNo);
        }

        return false;
    }

    /**
     * This five-argument overload returns -1 when no implementation is available. Check for -1
     * before using the value as an icon.
     */
    public static int getFileIcon(String fileName, boolean isEncrypt, String path, int typeIndex, boolean useBlack) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getFileIcon(fileName, isEncrypt, path, typeIndex, useBlack);
        }

        return -1;
    }

    /**
     * Does nothing when no implementation is available. Each call forwards again, so repeated
     * calls reach the implementation repeatedly.
     */
    public static void initDiffDelayTimer() {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.initDiffDelayTimer();
        }
    }

    /**
     * Java picks between the two getFileIcon overloads by argument list: (String, boolean) lands
     * here, while the five-argument form goes above. Both fall back to -1.
     */
    public static int getFileIcon(String path, boolean isDirectory) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getFileIcon(path, isDirectory);
        }

        return -1;
    }

    /**
     * The list is forwarded by reference, not copied here. This class never calls the
     * ResultReceiver itself, so with no implementation a caller waiting on it gets no reply.
     */
    public static void copy(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> moveCopyFiles, String accountId,
                            String destDir, int operate) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.copy(context, resultReceiver, moveCopyFiles, accountId, destDir, operate);
        }
    }

    /**
     * Returns false when no implementation is available, so every action string is then treated as
     * not a refresh.
     */
    public static boolean isRefreshAction(String action) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.isRefreshAction(action);
        }

        return false;
    }

    /**
     * Unlike most methods here, the Activity comes last. currentCount and successCount are
     * forwarded without this class checking that one is not larger than the other.
     */
    public static String getCopyFailedMessage(ErrorType errorType, int currentCount, int successCount, int operate, Activity activity) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getCopyFailedMessage(errorType, currentCount, successCount, operate, activity);
        }

        return null;
    }

    /**
     * The account id is a long here, while cancelCollection below takes its id as a String; each
     * is forwarded unchanged.
     */
    public static void addCollection(Context context, ResultReceiver resultReceiver, long accountId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.addCollection(context, resultReceiver, accountId);
        }
    }

    /**
     * Any result reaches the caller only through the ResultReceiver, never as a return value.
     */
    public static void cancelCollection(Context context, ResultReceiver resultReceiver, String collectId) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.cancelCollection(context, resultReceiver, collectId);
        }
    }

    /**
     * Follows the same -1 fallback as getFileIcon, with the last boolean named isDark rather than
     * useBlack.
     */
    public static int getFileTsBgIcon(String fileName, boolean isEncrypt, String path, int typeIndex, boolean isDark) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getFileTsBgIcon(fileName, isEncrypt, path, typeIndex, isDark);
        }

        return -1;
    }

    /**
     * Returns null when no implementation is available, so check the path before building on it.
     */
    public static String getFilePreferPath(String fold, String extension) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getFilePreferPath(fold, extension);
        }

        return null;
    }

    /**
     * Despite the "is" name, this returns nothing; any answer arrives only through the
     * ResultReceiver passed in.
     */
    public static void isFilePathExist(Context context, String path, ResultReceiver resultReceiver) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.isFilePathExist(context, path, resultReceiver);
        }
    }

    /**
     * The Loader is null when no implementation is available, so check it before handing it to a
     * LoaderManager.
     */
    public static Loader<MatrixCursor> addVideoBucketCursorLoader(Context context, ObserverCursorListener observerCursorListener) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.addVideoBucketCursorLoader(context, observerCursorListener);
        }

        return null;
    }

    /**
     * This is written as an early return, not a wrapped if, but it has the same effect: a missing
     * implementation makes the call a no-op.
     */
    public static void copyForWorkSpace(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> fileList, String targetDir, String categoryDir, int operateType) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api == null) {
            return;
        }

        api.copyForWorkSpace(context, resultReceiver, fileList, targetDir, categoryDir, operateType);
    }

    /**
     * This is the single-path overload. The callback is never invoked by this class, so it stays
     * silent when no implementation exists.
     */
    public static void getFilesMeta(Context context, String sdPath, GetFileMetaCallback getFileMetaCallback) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api == null) {
            return;
        }

        api.getFilesMeta(context, sdPath, getFileMetaCallback);
    }

    /**
     * This is the list overload; the list is forwarded by reference, and the callback is handled
     * only by the implementation.
     */
    public static void getFilesMeta(Context context, ArrayList<String> sdPaths, GetFileMetaCallback getFileMetaCallback) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api == null) {
            return;
        }

        api.getFilesMeta(context, sdPaths, getFileMetaCallback);
    }

    /**
     * The selectType int and the selection list are forwarded unchanged; this class does not check
     * the list for being empty.
     */
    public static void executeShareSelectionFunction(Activity shareActivity, int selectType, List<CloudFile> selection) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.executeShareSelectionFunction(shareActivity, selectType, selection);
        }
    }

    /**
     * Takes no type argument, unlike the share variant above; otherwise it forwards the same way.
     */
    public static void executeFileDetailSelectionFunction(Activity fileDetailActivity, List<CloudFile> selection) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.executeFileDetailSelectionFunction(fileDetailActivity, selection);
        }
    }

    /**
     * Forwards in the same way as the file-detail variant, with nothing happening when no
     * implementation is available.
     */
    public static void executeDownloadSelectionFunction(Activity downloadActivity, List<CloudFile> selection) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.executeDownloadSelectionFunction(downloadActivity, selection);
        }
    }

    /**
     * The three booleans all have the same type, so swapping withAction, fromDir or
     * fromDocCategory still compiles; keep their order when changing callers.
     */
    public static void openDirActivity(Activity activityCategoryActivity, CloudFile cloudFile, boolean withAction, boolean fromDir, boolean fromDocCategory) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.openDirActivity(activityCategoryActivity, cloudFile, withAction, fromDir, fromDocCategory);
        }
    }

    /**
     * Returns null when no implementation is available, just as it may for any directory the
     * implementation cannot provide.
     */
    public static CloudFile getCurrentFileListFragmentDir(Fragment fileListFragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getCurrentFileListFragmentDir(fileListFragment);
        }

        return null;
    }

    /**
     * The String type and long type1 are forwarded exactly as given, and the boolean is passed
     * last.
     */
    public static void localFileInfoDialogStartWithDim(Activity context, List<CloudFile> selcetFiles, String type, long type1, boolean flag) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.localFileInfoDialogStartWithDim(context, selcetFiles, type, type1, flag);
        }
    }

    /**
     * This is a void forwarder and does nothing when no implementation is available.
     */
    public static void rerankFileListFragment(Fragment fileListFragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.rerankFileListFragment(fileListFragment);
        }
    }

    /**
     * Does nothing when no implementation is available, leaving the title bar unchanged.
     */
    public static void refreshFileListTitleBar(Fragment fileListFragment) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.refreshFileListTitleBar(fileListFragment);
        }
    }

    /**
     * Falls back to -1 like the other icon getters, so check for it before using the value.
     */
    public static int getYouthFileIcon(String path, boolean isDir, boolean szeroFillFillMini) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.getYouthFileIcon(path, isDir, szeroFillFillMini);
        }

        return -1;
    }

    /**
     * The handler, the inner ResultReceiver and the Function2 are forwarded. The Function2 returns
     * Unit, so only its side effects count. With no implementation the result is null, not a
     * wrapper.
     */
    public static ResultReceiver createDeleteWrapResultReceiver(Context context, String dirName,
                                                                Handler handler, ResultReceiver resultReceiver,
                                                                Function2<String, String, Unit> startDeleteFunction) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            return api.createDeleteWrapResultReceiver(context, dirName, handler, resultReceiver, startDeleteFunction);
        }

        return null;
    }

    /**
     * The overloads differ only in argument count: saveRecentFrequency(id, fsId, 1024L) lands here
     * with 1024 as size, while adding a duration before size selects the four-argument form.
     */
    public static void saveRecentFrequency(long accountId, String fsId, long size) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.saveRecentFrequency(accountId, fsId, size);
        }
    }

    /**
     * In this overload duration comes before size, and both are longs, so swapping them compiles
     * without error.
     */
    public static void saveRecentFrequency(long accountId, String fsId, long duration, long size) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.saveRecentFrequency(accountId, fsId, duration, size);
        }
    }

    /**
     * Does nothing when no implementation is available. The duration is forwarded without a sign
     * check.
     */
    public static void updateDurationData(long accountId, long duration) {
        FSCommonApiGen api = CommunicationManager.getInstance().getProxy().create(FSCommonApiGen.class);
        if (api != null) {
            api.updateDurationData(accountId, duration);
        }
    }
}
