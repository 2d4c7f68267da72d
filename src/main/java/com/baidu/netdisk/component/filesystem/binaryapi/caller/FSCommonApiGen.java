/*
 * Declares common file-system operations that other components call without linking to the class
 * that does the work: copying, metadata lookups, icon choice, checks and actions on fragments,
 * title-bar listeners, collection changes, file-manager notices and dialogs. The interface holds
 * no code; every behavior comes from the provider class named in @Caller. Long-running calls such
 * as copy, isFilePathExist and addCollection return void. They report through a ResultReceiver or
 * callback, so callers must wait for that answer rather than expect a return value.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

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

/**
 * The binding is a plain string, so renaming or moving the provider class is not caught at compile
 * time.
 */
@Caller("com.baidu.netdisk.component.filesystem.provider.FSCommonApi")
public interface FSCommonApiGen {
    /**
     * Returns a Loader that yields a MatrixCursor; the listener is supplied when the loader is
     * created.
     */
    Loader<MatrixCursor> addVideoBucketCursorLoader(Context context, ObserverCursorListener listener);

    /**
     * Same parameters as copy below. Which of the two is called picks the provider behavior; the
     * outcome arrives through resultReceiver.
     */
    void copyForWorkSpace(Context context,
                          ResultReceiver resultReceiver,
                          ArrayList<MoveCopyFile> moveCopyFiles,
                          String sourceQuery,
                          String destDirectoryPath,
                          int operationSource);

    void copy(Context context,
              ResultReceiver resultReceiver,
              ArrayList<MoveCopyFile> moveCopyFiles,
              String sourceQuery,
              String destDirectoryPath,
              int operationSource);

    /**
     * Two overloads: this one looks up metadata by one query path, the next by a list of names.
     * Both answer through GetFileMetaCallback rather than a return value.
     */
    void getFilesMeta(Context context, String queryPath, GetFileMetaCallback callback);

    void getFilesMeta(Context context, ArrayList<String> nameList, GetFileMetaCallback callback);

    boolean isRefreshAction(String action);

    /**
     * The three flags pick among variants of the icon returned for one extension.
     */
    int getYouthFileIcon(String extName, boolean setBackgroundTransparent, boolean showEncryptIcon);

    boolean handleSecondPwdErrorMsg(Activity activity, int errno);

    String getFilePreferPath(String filePath, String fileExt);

    /**
     * Builds the failure text from the error type, the total and failed item counts, the task type
     * and an Activity.
     */
    String getCopyFailedMessage(ErrorType errorCode, int totalCount, int failureCount, int taskType, Activity activity);

    /**
     * The short form needs only a name and a directory flag. The long form below adds extension,
     * subType and an APK flag.
     */
    int getFileIcon(String fileName, boolean isDir);

    int getFileIcon(String fileName, boolean isDir, String extName, int subType, boolean isApk);

    /**
     * Takes the same five parameters as the long getFileIcon, so the same inputs can produce both
     * an icon and its background.
     */
    int getFileTsBgIcon(String fileName, boolean isDir, String extName, int subType, boolean isApk);

    void refreshFileListTitleBar(Fragment fragment);

    boolean backNetdiskFileFragmentToRoot(Fragment fragment);

    boolean isNetdiskFileFragment(Fragment fragment);

    //判断当前是否是在共享文件夹中
    boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment);

    /**
     * Returns an Intent instead of starting a screen; the caller decides how to launch it with the
     * given requestCode.
     */
    Intent getSelectShareDirectoryMemberIntent(int requestCode,
                                               long fileId,
                                               boolean isDir,
                                               String title,
                                               String path);

    Intent getSelectImagesPageIntent(Context context, int requestCode);

    // 接收别人分享的文件
    Intent getAcceptShareDirectoryMemberActivityIntent(Activity context, AcceptShareDirectoryParam param);

    /**
     * FileManagerHelper中处理操作失败提示
     */
    void showFileManagerFailed(Context context, final String fileNames, String optionType,
                               FileManagerBroadcastBean broadcastBean, int bizId, int errorCode);

    /**
     * FileManagerHelper中处理操作成功提示
     */
    void showFileManagerSuccess(Context context, String optionType, int optypeInt, int dialogId, int author);

    /**
     * 根据目标文件结点，打开相应文件夹Activity
     */
    void openDirActivity(Activity fromActivity, CloudFile destFile, boolean isShare, boolean hideFab, boolean fromImport);

    void initDiffDelayTimer();

    void executeDownloadSelectionFunction(Activity fromActivity, List<CloudFile> selectedFiles);

    void executeShareSelectionFunction(Activity fromActivity, int sourceType, List<CloudFile> selectedFiles);

    void executeFileDetailSelectionFunction(Activity fromActivity, List<CloudFile> selectedFiles);

    boolean backBaseNetdiskFragment(Fragment fragment);

    /**
     * whichCategory is a raw int; its valid values are defined by the provider.
     */
    void switchBaseNetdiskFragmentCategory(Fragment fragment, int whichCategory);

    void updateNetdiskFileFragmentTitleBar(Fragment fragment);

    ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fragment);

    void refreshNetdiskFileFragmentListHeaderView(Fragment fragment);

    void showCategoryFileFragmentEditModeView(Fragment fragment, int visibility);

    void showDocumentCategoryFileFragmentEditModeView(Fragment fragment, int visibility);

    /**
     * Each isXFragment check has a matching isXFragmentEmpty. The check tells a caller whether the
     * fragment is of that kind.
     */
    boolean isCategoryFileFragment(Fragment fragment);

    boolean isDocumentCategoryFileFragment(Fragment fragment);

    boolean isCategoryFileFragmentEmpty(Fragment fragment);

    boolean isDocumentCategoryFileFragmentEmpty(Fragment fragment);

    void updateDurationData(long keyType, long second);

    void saveRecentFrequency(long saveTime, String tag, long shareId);

    /**
     * Same as the overload above with an added size argument.
     */
    void saveRecentFrequency(long saveTime, String tag, long shareId, long size);

    boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment);

    ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment);

    ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment);

    void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View anchor);

    boolean isMyNetdiskFragment(Fragment fragment);

    boolean isMySafeBoxActivity(Activity activity);

    boolean isMySafeBoxFragment(Fragment fragment);

    boolean isAudioServiceFileFragment(Fragment fragment);

    /**
     * Despite the "is" prefix, it returns nothing. The answer comes back only through
     * resultReceiver.
     */
    void isFilePathExist(Context context, String filePath, ResultReceiver resultReceiver);

    void localFileInfoDialogStartWithDim(Activity activity, List<CloudFile> cloudFiles, String relativeDir, long fsId, boolean isApk);

    void rerankFileListFragment(Fragment fragment);

    void onLoadChangeShareDirectoryNotificationPresenterNotification(FragmentActivity activity, String relativePath, IShareDirectoryChangeNoticeable shareDirectoryChangeNoticeable);

    /**
     * Adding a collection takes an fsId, while cancelling one (next method) takes a path. Callers
     * need different keys for the two directions.
     */
    void addCollection(Context context, ResultReceiver resultReceiver, long fsId);

    void cancelCollection(Context context, ResultReceiver resultReceiver, String path);

    int getFileManagerHelperLimit();

    void showFileManagerOngoingNotify(Context context, String extra, int fileNumber, int type, int action, int taskId);

    void clearFileManagerNotification(Context context, int errno, int id, int action);

    /**
     * Returns a ResultReceiver built around the one passed in. onError is a Kotlin function of two
     * Strings, so a Java lambda must return Unit.INSTANCE.
     */
    ResultReceiver createDeleteWrapResultReceiver(Context context, String operation, Handler handler, ResultReceiver resultReceiver, Function2<String, String, Unit> onError);

    /**
     * Same parameters as FSCreateObjectApiGen.createFolderHelper. Both return an
     * ICreateFolderHelper, but they are reached through different provider classes.
     */
    ICreateFolderHelper getCreateFolderHelper(Activity activity,ResultReceiver resultReceiver,String newPath,String oldPath,int source);

    /**
     * Despite the "show" prefix, it returns a String; displaying that text is up to the caller.
     */
    String showFileManagerHelperFailedMsg(Activity activity, int length);

    void showFileManagerHelperLimitDialog(Activity activity, int type, int cmdId, DialogCtrListener listener);

    CloudFile getCurrentFileListFragmentDir(Fragment fragment);
}
