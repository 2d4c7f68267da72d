/*
 * Declares a broad file-system surface bound through @Caller to the named provider. It covers
 * metadata lookups, copy and delete operations, collections, notifications, icon lookup and hooks
 * into file-list fragments. Many methods take a plain Fragment or Activity and inspect or drive
 * it; the type checks and back-key handlers return a boolean. Operations that return void report
 * through an Android ResultReceiver or a callback object, while icon and message lookups return
 * their values directly.
 */
package com.baidu.flutter.netdisk.api.caller;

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
import com.baidu.netdisk.component.annotation.communication.Caller;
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

@Caller("com.baidu.netdisk.component.filesystem.provider.FSCommonApi")
public interface FSCommonApiGen {
    /**
     * There are two overloads: one takes the paths as a single String and the other as an
     * ArrayList. Both report through GetFileMetaCallback instead of returning a value.
     */
    void getFilesMeta(Context context, String filePaths, GetFileMetaCallback getFileMetaCallback);
    void getFilesMeta(Context context, ArrayList<String> filePaths, GetFileMetaCallback getFileMetaCallback);
    boolean isRefreshAction(String action);
    /**
     * Returns an ICreateFolderHelper built from the activity, receiver, path, name and formPage,
     * so folder creation is then driven through that helper object.
     */
    ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver activityResultWrapResultReceiver, String path, String name, int formPage);
    void addCollection(Context context, ResultReceiver cancelResultReceiver, long shareId);
    /**
     * Cancelling identifies its target by a fragment tag String, while addCollection takes a
     * numeric shareId. Both take a ResultReceiver for the outcome.
     */
    void cancelCollection(Context context, ResultReceiver cancelResultReceiver, String collectCenterFragmentTAG);
    /**
     * The type checks take a plain Fragment or Activity, so callers depend only on the androidx
     * and Android base types, not on the concrete screen classes.
     */
    boolean isAudioServiceFileFragment(Fragment fileListActivity);
    boolean isCategoryFileFragment(Fragment fragment);
    boolean isCategoryFileFragmentEmpty(Fragment categoryFileFragment);
    boolean isNetdiskFileFragment(Fragment fileListActivity);
    boolean isDocumentCategoryFileFragment(Fragment fragment);
    boolean isDocumentCategoryFileFragmentEmpty(Fragment documentCategoryFileFragment);
    boolean backBaseNetdiskFragment(Fragment activeTabFragment);
    boolean backNetdiskFileFragmentToRoot(Fragment fragment);
    boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment);
    CloudFile getCurrentFileListFragmentDir(Fragment fragment);
    Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity, AcceptShareDirectoryParam acceptShareDirectoryParam);
    void onLoadChangeShareDirectoryNotificationPresenterNotification(FragmentActivity activity, String shareDirId, IShareDirectoryChangeNoticeable acceptShareDirectoryMemberActivity);
    boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fileDetailFragment);
    ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fileDetailFragment);
    ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment netdiskFileFragment);
    ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment myNetdiskFragment);
    void refreshFileListTitleBar(Fragment netdiskFileFragment);
    void refreshNetdiskFileFragmentListHeaderView(Fragment netdiskFileFragment);
    void rerankFileListFragment(Fragment netdiskFileFragment);
    /**
     * show is an int rather than a boolean, so the implementation decides which values it accepts.
     */
    void showCategoryFileFragmentEditModeView(Fragment fragment, int show);
    void showDocumentCategoryFileFragmentEditModeView(Fragment categoryFileFragment, int show);
    void updateNetdiskFileFragmentTitleBar(Fragment netdiskFileFragment);
    void onNetdiskFileFragmentNavigationMoreClick(Fragment netdiskFileFragment, View v);
    void switchBaseNetdiskFragmentCategory(Fragment baseNetdiskFragment, int targetFragmentTag);
    boolean isMySafeBoxFragment(Fragment netdiskFileFragment);
    boolean isMySafeBoxActivity(Activity activity);
    void updateDurationData(long id, long seconds);
    void saveRecentFrequency(long time, String path, long duration);
    /**
     * This overload adds a fourth long. The first long argument is named time in the other
     * overload and type in this one, so its meaning depends on which overload is chosen.
     */
    void saveRecentFrequency(long type, String path, long duration, long num);
    void isFilePathExist(Context context, String path, ResultReceiver resultReceiver);
    boolean isMyNetdiskFragment(Fragment fragment);
    int getFileIcon(String filePath, boolean isPush);
    int getYouthFileIcon(String fileName, boolean isDir, boolean isPhonePartition);
    void initDiffDelayTimer();
    int getFileTsBgIcon(String fileName, boolean isPush, String filePath, int state, boolean isYouthModel);
    /**
     * Icon lookups return an int. This overload adds userId, state and a youth-mode flag to the
     * two-argument form, and getFileTsBgIcon takes both a fileName and a filePath.
     */
    int getFileIcon(String filePath, boolean isPush, String userId, int state, boolean isYouthModel);
    boolean handleSecondPwdErrorMsg(Activity fileListActivityRef, int errorCode);
    /**
     * Returns a message String built from the error type, errno and the success and failure
     * counts. Unlike most methods here, the Activity comes last.
     */
    String getCopyFailedMessage(ErrorType errorType, int errno, int succeedNum, int failNum, Activity activity);
    String getFilePreferPath(String fullPath, String uid);
    void clearFileManagerNotification(Context context, int operationRequestCode, int opType, int notificationId);
    /**
     * The notification calls return void and take their counts as ints. The ongoing, success and
     * clear variants each take an int opType code.
     */
    void showFileManagerOngoingNotify(Context context, String title, int totalNum, int succeedNum, int failNum, int opType);
    void showFileManagerFailed(Context context, String failMessage, String filterTs, FileManagerBroadcastBean broadcastBean, int succeedNum, int failNum);
    void showFileManagerSuccess(Context context, String option, int opType, int succeedNum, int failNum);
    String showFileManagerHelperFailedMsg(Activity activity, int errType);
    void showFileManagerHelperLimitDialog(Activity fileManagerProgressActivityRef, int remaining, int limit, DialogCtrListener dialogCtrListener);
    int getFileManagerHelperLimit();
    void openDirActivity(Activity activity, CloudFile cloudFile, boolean isWorkSpace, boolean isTrash, boolean isAlbum);
    void copyForWorkSpace(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> moveCopyFiles, String target, String query, int cmd);
    /**
     * copy and copyForWorkSpace have the same signature, so only the method name selects the
     * workspace variant.
     */
    void copy(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> moveCopyFiles, String target, String query, int cmd);
    /**
     * Returns a ResultReceiver built from the given receiver, Handler and path, plus a Function2
     * of two Strings that returns Unit.
     */
    ResultReceiver createDeleteWrapResultReceiver(Context context, String path, Handler handler, ResultReceiver resultReceiver, Function2<String, String, Unit> callback);
    Intent getSelectShareDirectoryMemberIntent(int picked, long fsId, boolean fail, String errMsg, String name);
    void localFileInfoDialogStartWithDim(Activity context, List<CloudFile> cloudFiles, String mutualData, long navgateFileCount, boolean isWorkSpaceMode);
    Intent getSelectImagesPageIntent(Context context, int selectType);
    Loader<MatrixCursor> addVideoBucketCursorLoader(Context context, ObserverCursorListener observerCursorListener);
    /**
     * The three execute-selection methods each take the Activity and the selected CloudFile list.
     * Only the share variant also takes an int type.
     */
    void executeShareSelectionFunction(Activity activity, int type, List<CloudFile> cloudFiles);
    void executeFileDetailSelectionFunction(Activity activity, List<CloudFile> cloudFiles);
    void executeDownloadSelectionFunction(Activity activity, List<CloudFile> cloudFiles);
}
