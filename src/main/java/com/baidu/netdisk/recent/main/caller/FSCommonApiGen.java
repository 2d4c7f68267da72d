/*
 * Declares file-system operations that recent-files code calls through the class named in the
 * @Caller annotation. These cover fragment type checks and navigation, title-bar listeners, copy
 * and collection actions, file metadata and icons, recent-frequency records and file-manager
 * notifications. Asynchronous results come back through a ResultReceiver, a GetFileMetaCallback or
 * a Kotlin Function2 rather than a return value. Fragment-based methods act on the Fragment passed
 * in. FSConstantApiGen offers getFileManagerHelper2Op codes for operations such as move, copy and
 * delete.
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
     * Returns a ResultReceiver built from the given receiver, a Handler and a Function2 callback
     * of two Strings; a Java callback must return Unit.INSTANCE.
     */
    ResultReceiver createDeleteWrapResultReceiver(Context context, String path, Handler handler, ResultReceiver resultReceiver, Function2<String, String, Unit> callback);

    Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity, AcceptShareDirectoryParam acceptShareDirectoryParam);

    /**
     * The text depends on errorType and errorCode and on failedCount out of totalCount for one
     * copy batch.
     */
    String getCopyFailedMessage(ErrorType errorType, int errorCode, int failedCount, int totalCount, Activity activity);

    ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver resultReceiver, String path, String name, int from);

    CloudFile getCurrentFileListFragmentDir(Fragment fragment);

    ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment);

    ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment);

    /**
     * Unlike the two methods above it, this one returns an ITitleBarSelectedModeListener, not an
     * ICommonTitleBarClickListener.
     */
    ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fragment);

    Intent getSelectImagesPageIntent(Context context, int maxCount);

    Intent getSelectShareDirectoryMemberIntent(int type, long id, boolean isOwner, String name, String path);

    void initDiffDelayTimer();

    /**
     * Each is method answers a yes/no question about the single Fragment or Activity passed in.
     */
    boolean isAudioServiceFileFragment(Fragment fragment);

    boolean isCategoryFileFragment(Fragment fragment);

    boolean isCategoryFileFragmentEmpty(Fragment fragment);

    boolean isDocumentCategoryFileFragment(Fragment fragment);

    boolean isDocumentCategoryFileFragmentEmpty(Fragment fragment);

    boolean isMyNetdiskFragment(Fragment fragment);

    boolean isMySafeBoxActivity(Activity activity);

    boolean isMySafeBoxFragment(Fragment fragment);

    boolean isNetdiskFileFragment(Fragment fragment);

    void onLoadChangeShareDirectoryNotificationPresenterNotification(FragmentActivity fragmentActivity, String path, IShareDirectoryChangeNoticeable iShareDirectoryChangeNoticeable);

    void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View view);

    boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment);

    boolean backBaseNetdiskFragment(Fragment fragment);

    boolean backNetdiskFileFragmentToRoot(Fragment fragment);

    void refreshFileListTitleBar(Fragment fragment);

    void refreshNetdiskFileFragmentListHeaderView(Fragment fragment);

    void rerankFileListFragment(Fragment fragment);

    boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment);

    void showCategoryFileFragmentEditModeView(Fragment fragment, int mode);

    void showDocumentCategoryFileFragmentEditModeView(Fragment fragment, int mode);

    void switchBaseNetdiskFragmentCategory(Fragment fragment, int category);

    void updateDurationData(long fsId, long duration);

    void updateNetdiskFileFragmentTitleBar(Fragment fragment);

    /**
     * getFilesMeta is overloaded: this form takes a list of paths and the other takes one path.
     * Both report through GetFileMetaCallback and return nothing.
     */
    void getFilesMeta(Context context, ArrayList<String> paths, GetFileMetaCallback getFileMetaCallback);

    void isFilePathExist(Context context, String path, ResultReceiver resultReceiver);

    void getFilesMeta(Context context, String path, GetFileMetaCallback getFileMetaCallback);

    /**
     * Two overloads: this one also records a duration, while the next records only fsId, path and
     * openTime.
     */
    void saveRecentFrequency(long fsId, String path, long openTime, long duration);

    void saveRecentFrequency(long fsId, String path, long openTime);

    void localFileInfoDialogStartWithDim(Activity activity, List<CloudFile> files, String path, long size, boolean isDir);

    /**
     * copy and copyForWorkSpace take identical arguments. ondup is passed as a String, and the
     * outcome is reported through resultReceiver.
     */
    void copy(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> files, String targetPath, String ondup, int from);

    void copyForWorkSpace(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> files, String targetPath, String ondup, int from);

    /**
     * Returns a Loader of MatrixCursor, and the caller supplies an ObserverCursorListener along
     * with the Context.
     */
    Loader<MatrixCursor> addVideoBucketCursorLoader(Context context, ObserverCursorListener observerCursorListener);

    /**
     * addCollection takes one fsId as a long, while cancelCollection takes fsIds as a single
     * String.
     */
    void addCollection(Context context, ResultReceiver resultReceiver, long fsId);

    void cancelCollection(Context context, ResultReceiver resultReceiver, String fsIds);

    /**
     * Icon lookups return an int. The longer overload adds path, category and the safe-box flag to
     * the file name and the directory flag.
     */
    int getFileIcon(String fileName, boolean isDir);

    int getFileIcon(String fileName, boolean isDir, String path, int category, boolean isSafeBox);

    int getYouthFileIcon(String fileName, boolean isDir, boolean isSmall);

    void openDirActivity(Activity activity, CloudFile cloudFile, boolean needListFiles, boolean refreshAfterOpen, boolean fromRecent);

    boolean handleSecondPwdErrorMsg(Activity activity, int errorCode);

    void showFileManagerHelperLimitDialog(Activity activity, int operation, int count, DialogCtrListener dialogCtrListener);

    String showFileManagerHelperFailedMsg(Activity activity, int errorCode);

    int getFileManagerHelperLimit();

    String getFilePreferPath(String path, String fileName);

    void executeDownloadSelectionFunction(Activity activity, List<CloudFile> files);

    void executeFileDetailSelectionFunction(Activity activity, List<CloudFile> files);

    void executeShareSelectionFunction(Activity activity, int from, List<CloudFile> files);

    /**
     * Takes the same parameters as the longer getFileIcon overload.
     */
    int getFileTsBgIcon(String fileName, boolean isDir, String path, int category, boolean isSafeBox);

    void clearFileManagerNotification(Context context, int taskType, int notificationId, int count);

    /**
     * The three showFileManager notification methods each take a taskId and an operation code,
     * plus progress or counts for their stage.
     */
    void showFileManagerOngoingNotify(Context context, String taskId, int operation, int progress, int successCount, int totalCount);

    void showFileManagerSuccess(Context context, String taskId, int operation, int successCount, int totalCount);

    void showFileManagerFailed(Context context, String taskId, String errorMessage, FileManagerBroadcastBean fileManagerBroadcastBean, int operation, int failedCount);

    boolean isRefreshAction(String action);
}
