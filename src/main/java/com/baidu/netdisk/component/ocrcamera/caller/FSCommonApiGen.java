/*
 * Declares, as an interface with no bodies, the filesystem calls available to the OCR camera
 * component; the @Caller value holds the fully qualified name of a filesystem provider class. The
 * calls cover cursor loading, fragment checks and refreshes, file icons, recent-file records, copy
 * and collection operations, operation notifications, dialogs and share-directory intents.
 * Operations that return void while taking a ResultReceiver or callback can report back only
 * through that object.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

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

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSCommonApi")
public interface FSCommonApiGen {

     /**
      * The cursor is not returned directly; it comes through the androidx Loader, with the
      * ObserverCursorListener passed in beside the context.
      */
     Loader<MatrixCursor> addVideoBucketCursorLoader(Context context,
                                       ObserverCursorListener observerCursorListener);

     void rerankFileListFragment(Fragment fragment);

     CloudFile getCurrentFileListFragmentDir(Fragment fragment);

     void updateNetdiskFileFragmentTitleBar(Fragment fragment);

     void refreshNetdiskFileFragmentListHeaderView(Fragment fragment);

     void switchBaseNetdiskFragmentCategory(Fragment fragment, int targetCategory);

     boolean isMySafeBoxActivity(Activity activity);

     boolean isMyNetdiskFragment(Fragment fragment);

     void refreshFileListTitleBar(Fragment fragment);

     boolean isCategoryFileFragmentEmpty(Fragment fragment);

     /**
      * Each icon getter returns an int. This one and the five-argument getFileIcon below take
      * userId as a String plus a category, while the youth variant takes neither.
      */
     int getFileTsBgIcon(String path, boolean isDirectory, String userId, int category, boolean isAllowSafeBoxBusinessVisit);

     int getYouthFileIcon(String path, boolean ignoreFileSuffix, boolean isAllowSafeBoxBusinessVisit);

     int getFileIcon(String path, boolean ignoreFileSuffix, String userId, int category, boolean isAllowSafeBoxBusinessVisit);

    boolean isNetdiskFileFragment(Fragment fragment);

    void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View tabHostTextView);

    boolean backNetdiskFileFragmentToRoot(Fragment fragment);

    ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment);

    /**
     * userId is a long here, unlike the String userId of the icon getters; the overload below
     * differs only by a trailing duration.
     */
    void saveRecentFrequency(long userId, String fileKey, long snapshotTime);

    void saveRecentFrequency(long userId, String fileKey, long snapshotTime, long duration);

    void openDirActivity(Activity activity, CloudFile item, boolean isStockRecentFile, boolean showRightButton, boolean source);

    /**
     * Same parameter list as copy below; both return void, so the ResultReceiver is the only way a
     * result comes back.
     */
    void copyForWorkSpace(Context context, ResultReceiver receiver, ArrayList<MoveCopyFile> files, String fromDir, String toDir, int opSource);

    boolean handleSecondPwdErrorMsg(Activity activity, int errno);

    boolean isMySafeBoxFragment(Fragment fragment);

    void showDocumentCategoryFileFragmentEditModeView(Fragment fragment, int editingType);

    boolean isDocumentCategoryFileFragmentEmpty(Fragment fragment);

    boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment);

    boolean isRefreshAction(String intent);

    boolean isAudioServiceFileFragment(Fragment fragment);

    void initDiffDelayTimer();

    /**
     * The notification methods describe an operation by int codes and counts; success and failure
     * add an operatingId, and the ongoing one adds a notificationId and a byte sum.
     */
    void clearFileManagerNotification(Context context, int operatingType, int operatingObj, int fileCount);

    void showFileManagerSuccess(Context context, String path, int operatingType, int fileCount, int operatingId);

    void showFileManagerFailed(Context context, String path, String errorMsg, FileManagerBroadcastBean fileManagerBroadcastBean, int operatingId, int operatingType);

    void showFileManagerOngoingNotify(Context context, String path, int operator, int filesSum, int pullByteSum, int notificationId);

    void showFileManagerHelperLimitDialog(Activity activity, int status, int type, DialogCtrListener dialogCtrListener);

     String getFilePreferPath(String oldUri, String newUri);

     void localFileInfoDialogStartWithDim(Activity activity, List<CloudFile> cloudFiles, String title, long dialogFlag, boolean isFromMyServiceCategory);

     /**
      * GetFileMetaCallback has no import, so it resolves from this same package; the overload
      * below takes one path instead of a list.
      */
     void getFilesMeta(Context context, ArrayList<String> paths, GetFileMetaCallback callback);

     void getFilesMeta(Context context, String path, GetFileMetaCallback callback);

     /**
      * Ids go in as a single String here, while addCollection below takes one long shareId.
      */
     void cancelCollection(Context context, ResultReceiver receiver, String fsIds);

     String showFileManagerHelperFailedMsg(Activity activity, int status);

     void copy(Context context, ResultReceiver receiver, ArrayList<MoveCopyFile> files, String fromDir, String toDir, int opSource);

     void addCollection(Context context, ResultReceiver receiver, long shareId);

     /**
      * Existence is not returned; any answer must come through the receiver.
      */
     void isFilePathExist(Context context, String fsId, ResultReceiver receiver);

     void updateDurationData(long duration, long currentPosition);

    /**
     * shareId is an int here and fsId a long; the result is an Intent for the caller to use.
     */
    Intent getSelectShareDirectoryMemberIntent(int shareId, long fsId, boolean isWechat, String fromPage, String sharePath);

    void executeShareSelectionFunction(Activity activity, int value, List<CloudFile> list);

    boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment);

    void onLoadChangeShareDirectoryNotificationPresenterNotification(FragmentActivity activity, String filePath, IShareDirectoryChangeNoticeable noticeable);

    Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity, AcceptShareDirectoryParam acceptShareDirectoryParam);

    /**
     * Same argument types and order as createFolderHelper in FSCreateObjectApiGen: activity,
     * receiver, directory string, name string and an int source.
     */
    ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver resultReceiver, String fromDir, String newName, int opSource);

    boolean isCategoryFileFragment(Fragment fragment);

    ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fragment);

    boolean backBaseNetdiskFragment(Fragment fragment);

    Intent getSelectImagesPageIntent(Context activity, int decidedSelectionLimit);

     /**
      * Same shape as the document-category variant above: a fragment plus an int editingType.
      */
     void showCategoryFileFragmentEditModeView(Fragment mCurrentFragment, int editingType);

     void executeDownloadSelectionFunction(Activity activity, List<CloudFile> cloudFiles);

     void executeFileDetailSelectionFunction(Activity activity, List<CloudFile> cloudFiles);

     boolean isDocumentCategoryFileFragment(Fragment fragment);

     /**
      * Returns a ResultReceiver built from a root directory, a handler, an inner receiver and a
      * two-String Kotlin callback whose Unit return yields no value.
      */
     ResultReceiver createDeleteWrapResultReceiver(Context context, String rootDir, Handler handler, ResultReceiver receiver, Function2<String, String, Unit> callback);

     /**
      * Builds a message from an ErrorType and three ints, with the Activity passed last.
      */
     String getCopyFailedMessage(ErrorType moveFailureType, int parentEditMode, int status, int data, Activity activity);

     int getFileManagerHelperLimit();

    /**
     * In this two-argument overload, a single isFile flag replaces the suffix, user, category and
     * safe-box arguments of the form above.
     */
    int getFileIcon(String value, boolean isFile);

    ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment);
}
