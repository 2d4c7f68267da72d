/*
 * Declares, without bodies, the operations on cloud files, file-list fragments, file-manager
 * notifications and dialogs that code in this package can call. The @Caller annotation names the
 * FSCommonApi provider class only as a string, and the interface keeps no fields or shared state.
 * Most methods that take a ResultReceiver return nothing, so their outcome can only travel back
 * through that receiver. The many Fragment checks and refresh methods take a plain Fragment, so
 * the compiler does not check which kind of fragment is passed.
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
   * Takes one fsid as a long. Any reply to the caller can only come back through the receiver.
   */
  void addCollection(final Context context, final ResultReceiver receiver, final long fsid);

  /**
   * A MatrixCursor holds its rows in memory rather than reading them from a database. The listener
   * is the only hook the caller passes in with the loader request.
   */
  Loader<MatrixCursor> addVideoBucketCursorLoader(final Context context, final ObserverCursorListener listener);

  boolean backBaseNetdiskFragment(final Fragment fragment);

  boolean backNetdiskFileFragmentToRoot(final Fragment fragment);

  /**
   * Takes its ids as a single String, unlike addCollection, which takes one long fsid.
   */
  void cancelCollection(final Context context, final ResultReceiver receiver, final String fsids);

  void clearFileManagerNotification(final Context context, final int taskType, final int successCount, final int failedCount);

  /**
   * copy and copyForWorkSpace have identical parameter lists. destPath and onDuplicate are
   * adjacent Strings, so swapping them still compiles.
   */
  void copy(final Context context, final ResultReceiver receiver, final ArrayList<MoveCopyFile> files, final String destPath, final String onDuplicate, final int type);

  void copyForWorkSpace(final Context context, final ResultReceiver receiver, final ArrayList<MoveCopyFile> files, final String destPath, final String onDuplicate, final int type);

  /**
   * Function2 is a Kotlin function type. Java callers implement invoke(String, String) and must
   * return Unit.INSTANCE. The Handler and the inner ResultReceiver go in as separate arguments
   * from the ResultReceiver that comes back.
   */
  ResultReceiver createDeleteWrapResultReceiver(final Context context, final String taskId, final Handler handler, final ResultReceiver receiver, final Function2<String, String, Unit> callback);

  void executeDownloadSelectionFunction(final Activity activity, final List<CloudFile> files);

  void executeFileDetailSelectionFunction(final Activity activity, final List<CloudFile> files);

  /**
   * Unlike the download and file-detail variants, takes an int from between the activity and the
   * file list.
   */
  void executeShareSelectionFunction(final Activity activity, final int from, final List<CloudFile> files);

  Intent getAcceptShareDirectoryMemberActivityIntent(final Activity activity, final AcceptShareDirectoryParam param);

  /**
   * Takes the Activity last, while other methods here that take an Activity or Context put it
   * first.
   */
  String getCopyFailedMessage(final ErrorType errorType, final int errorCode, final int successCount, final int failedCount, final Activity activity);

  /**
   * Has the same five parameters as FSCreateObjectApiGen.createFolderHelper, which also returns an
   * ICreateFolderHelper.
   */
  ICreateFolderHelper getCreateFolderHelper(final Activity activity, final ResultReceiver receiver, final String parentPath, final String folderName, final int from);

  CloudFile getCurrentFileListFragmentDir(final Fragment fragment);

  int getFileIcon(final String fileName, final boolean isDir);

  /**
   * The short overload takes only a name and a directory flag. This one adds path, category and a
   * shared flag, the same five arguments getFileTsBgIcon takes.
   */
  int getFileIcon(final String fileName, final boolean isDir, final String path, final int category, final boolean isShared);

  int getFileManagerHelperLimit();

  String getFilePreferPath(final String path, final String name);

  int getFileTsBgIcon(final String fileName, final boolean isDir, final String path, final int category, final boolean isShared);

  /**
   * Overloaded for one path or an ArrayList of paths. GetFileMetaCallback has no import, so it
   * resolves from this same package.
   */
  void getFilesMeta(final Context context, final String path, final GetFileMetaCallback callback);

  void getFilesMeta(final Context context, final ArrayList<String> paths, final GetFileMetaCallback callback);

  ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(final Fragment fragment);

  ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(final Fragment fragment);

  ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(final Fragment fragment);

  Intent getSelectImagesPageIntent(final Context context, final int maxCount);

  Intent getSelectShareDirectoryMemberIntent(final int from, final long shareId, final boolean isOwner, final String dirPath, final String dirName);

  /**
   * Takes an isSelected flag that neither getFileIcon overload has.
   */
  int getYouthFileIcon(final String fileName, final boolean isDir, final boolean isSelected);

  boolean handleSecondPwdErrorMsg(final Activity activity, final int errorCode);

  /**
   * The only member here with neither arguments nor a return value, so whatever it does happens as
   * a side effect in the implementation.
   */
  void initDiffDelayTimer();

  boolean isAudioServiceFileFragment(final Fragment fragment);

  boolean isCategoryFileFragment(final Fragment fragment);

  boolean isCategoryFileFragmentEmpty(final Fragment fragment);

  boolean isDocumentCategoryFileFragment(final Fragment fragment);

  boolean isDocumentCategoryFileFragmentEmpty(final Fragment fragment);

  /**
   * Returns void rather than boolean, unlike the other is-prefixed members. The answer can only
   * reach the caller through the receiver.
   */
  void isFilePathExist(final Context context, final String path, final ResultReceiver receiver);

  boolean isMyNetdiskFragment(final Fragment fragment);

  boolean isMySafeBoxActivity(final Activity activity);

  boolean isMySafeBoxFragment(final Fragment fragment);

  boolean isNetdiskFileFragment(final Fragment fragment);

  boolean isRefreshAction(final String action);

  void localFileInfoDialogStartWithDim(final Activity activity, final List<CloudFile> files, final String path, final long size, final boolean isDir);

  void onLoadChangeShareDirectoryNotificationPresenterNotification(final FragmentActivity activity, final String path, final IShareDirectoryChangeNoticeable noticeable);

  void onNetdiskFileFragmentNavigationMoreClick(final Fragment fragment, final View view);

  boolean onRecentFileDetailFragmentBackKeyPressed(final Fragment fragment);

  /**
   * Three adjacent boolean flags follow dir. Swapping fromRecent, embedInMainTab or
   * refreshAfterOpen still compiles, so keep this order.
   */
  void openDirActivity(final Activity activity, final CloudFile dir, final boolean fromRecent, final boolean embedInMainTab, final boolean refreshAfterOpen);

  void refreshFileListTitleBar(final Fragment fragment);

  void refreshNetdiskFileFragmentListHeaderView(final Fragment fragment);

  void rerankFileListFragment(final Fragment fragment);

  /**
   * Overloaded with and without a trailing duration. updateDurationData also takes an fsid and a
   * long duration.
   */
  void saveRecentFrequency(final long fsid, final String path, final long time);

  void saveRecentFrequency(final long fsid, final String path, final long time, final long duration);

  boolean sharedNetdiskFileFragmentToMeDirectory(final Fragment fragment);

  void showCategoryFileFragmentEditModeView(final Fragment fragment, final int mode);

  void showDocumentCategoryFileFragmentEditModeView(final Fragment fragment, final int mode);

  /**
   * Of the four file-manager notification methods, only this one takes a message and a
   * FileManagerBroadcastBean. showFileManagerOngoingNotify pairs successCount with totalCount
   * instead of failedCount, and clearFileManagerNotification takes no taskId.
   */
  void showFileManagerFailed(final Context context, final String taskId, final String message, final FileManagerBroadcastBean bean, final int successCount, final int failedCount);

  String showFileManagerHelperFailedMsg(final Activity activity, final int errorCode);

  /**
   * limit is an int, the same type getFileManagerHelperLimit returns.
   */
  void showFileManagerHelperLimitDialog(final Activity activity, final int type, final int limit, final DialogCtrListener listener);

  void showFileManagerOngoingNotify(final Context context, final String taskId, final int type, final int progress, final int successCount, final int totalCount);

  void showFileManagerSuccess(final Context context, final String taskId, final int type, final int successCount, final int failedCount);

  void switchBaseNetdiskFragmentCategory(final Fragment fragment, final int category);

  void updateDurationData(final long fsid, final long duration);

  void updateNetdiskFileFragmentTitleBar(final Fragment fragment);
}
