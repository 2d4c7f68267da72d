/*
 * Declares the general operations that code in this package calls on the file-system side: file
 * icons, metadata lookups, collection changes, fragment queries and title-bar hooks, file-manager
 * notifications, copy and delete helpers, and recent-frequency records. The interface holds only
 * abstract signatures and no state, so no call depends on an earlier one here. Many methods take a
 * Fragment or Activity typed as the plain Android base class, so any screen can be passed in. Void
 * methods that take a ResultReceiver or a callback can report their outcome only through that
 * object.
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
 * The provider class is named only by a string, which the compiler does not check, so moving or
 * renaming that class means changing this value by hand.
 */
@Caller("com.baidu.netdisk.component.filesystem.provider.FSCommonApi")
public interface FSCommonApiGen {
    /**
     * Two overloads exist: this one takes only a path and a folder flag, and the next adds the
     * file name, an int icon size and an image flag; getFileTsBgIcon takes the same five arguments
     * in the same order.
     */
    int getFileIcon(String filePath, boolean isFolder);

    int getFileIcon(String filePath, boolean isFolder, String filename, int iconSize, boolean isImageType);

    int getFileTsBgIcon(String filePath, boolean isFolder, String filename, int iconSize, boolean isImageType);

    boolean isDocumentCategoryFileFragment(Fragment selfFragment);

    boolean backNetdiskFileFragmentToRoot(Fragment selfFragment);

    /**
     * GetFileMetaCallback has no import, so by Java's rules it resolves to a type in this same
     * package; both the single-path and the list overload give their results to it rather than
     * returning them.
     */
    void getFilesMeta(Context context, String path, GetFileMetaCallback callback);

    void getFilesMeta(Context context, ArrayList<String> fileList, GetFileMetaCallback callback);

    /**
     * This returns nothing, so whether the path exists can only be read from what arrives on
     * resultReceiver.
     */
    void isFilePathExist(Context context, String path, ResultReceiver resultReceiver);

    /**
     * Adding names the file by its long fsId, while cancelCollection takes a String of paths, so a
     * caller that does both needs both forms of the file.
     */
    void addCollection(Context context, ResultReceiver resultReceiver, long fsId);

    void cancelCollection(Context context, ResultReceiver resultReceiver, String paths);

    Loader<MatrixCursor> addVideoBucketCursorLoader(Context context, ObserverCursorListener listener);

    /**
     * The is*Fragment checks take a plain Fragment, so a caller can test any fragment and read the
     * boolean to learn whether it is of the asked kind.
     */
    boolean isCategoryFileFragment(Fragment fragment);

    boolean isCategoryFileFragmentEmpty(Fragment selfFragment);

    boolean isDocumentCategoryFileFragmentEmpty(Fragment selfFragment);

    void showDocumentCategoryFileFragmentEditModeView(Fragment selfFragment, int transformType);

    void showCategoryFileFragmentEditModeView(Fragment selfFragment, int transformType);

    CloudFile getCurrentFileListFragmentDir(Fragment fragment);

    boolean sharedNetdiskFileFragmentToMeDirectory(Fragment fragment);

    ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment);

    ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment);

    ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fragment);

    boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment);

    boolean isNetdiskFileFragment(Fragment fragment);

    void updateNetdiskFileFragmentTitleBar(Fragment fragment);

    boolean backBaseNetdiskFragment(Fragment specifyNetdiskFileFragment);

    void switchBaseNetdiskFragmentCategory(Fragment specifyNetdiskFileFragment, int categoryGroup);

    void refreshFileListTitleBar(Fragment fragment);

    /**
     * The failed, clear, ongoing and success notification calls all take an int taskType; the
     * ongoing call also passes progress as an int, and the success call passes a count.
     */
    void showFileManagerFailed(Context context, String nickname, String openPath, FileManagerBroadcastBean bean, int taskType, int setTo);

    void clearFileManagerNotification(Context context, int taskType, int notificationId, int status);

    void showFileManagerOngoingNotify(Context context, String callbackInfo, int taskType, int id, int progress, int appId);

    void showFileManagerSuccess(Context context, String callbackInfo, int taskType, int id, int count);

    boolean isMySafeBoxActivity(Activity activity);

    boolean isMySafeBoxFragment(Fragment selfFragment);

    Intent getAcceptShareDirectoryMemberActivityIntent(Activity context, AcceptShareDirectoryParam param);

    Intent getSelectShareDirectoryMemberIntent(int code, long uid, boolean isFsHas, String uk, String shareId);

    /**
     * The message is built from both an ErrorType and an int error code, with separate type values
     * for copy and for move, and it comes back as a String for the caller to show.
     */
    String getCopyFailedMessage(ErrorType errorType, int errorCode, int fileMgrType,
                                int fileMgrTypeForMove, Activity activity);

    /**
     * copyForWorkSpace and copy take the same six arguments in the same order, so only the method
     * name decides which one runs; in both, the outcome arrives on resultReceiver.
     */
    void copyForWorkSpace(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> fileList,
                          String filename, String path, int fileMgrType);

    void copy(Context context, ResultReceiver resultReceiver, ArrayList<MoveCopyFile> fileList,
              String filename, String path, int fileMgrType);

    /**
     * This takes realResultReceiver and returns another ResultReceiver; callback is a Kotlin
     * Function2, so a Java lambda passed for it must return Unit.INSTANCE from invoke.
     */
    ResultReceiver createDeleteWrapResultReceiver(Context context, String uk, Handler handler,
                                                  ResultReceiver realResultReceiver,
                                                  Function2<String, String, Unit> callback);

    int getYouthFileIcon(String filename, boolean isFolder, boolean isVideo);

    Intent getSelectImagesPageIntent(Context mContext, int maxSelect);

    /**
     * Here accesstoken is a long, while getFilePreferPath takes accesstoken as a String, so the
     * two calls cannot share one variable.
     */
    void localFileInfoDialogStartWithDim(Activity mContext, List<CloudFile> cloudFiles, String uk, long accesstoken, boolean isNetDisk);

    boolean handleSecondPwdErrorMsg(Activity mContex, int errorCode);
    void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment, View anchor);
    void executeFileDetailSelectionFunction(Activity activity, List<CloudFile> cloudFiles);

    void executeDownloadSelectionFunction(Activity activity, List<CloudFile> cloudFiles);

    void executeShareSelectionFunction(Activity activity, int feature, List<CloudFile> cloudFiles);
    void openDirActivity(Activity caller,CloudFile mCurrentFile, boolean back2ParentDir, boolean fromSearch, boolean fromRecent);
    void showFileManagerHelperLimitDialog(Activity context,int type, int value, DialogCtrListener listener);

    /**
     * This has the same parameter shape as createFolderHelper in FSCreateObjectApiGen: an
     * activity, a receiver, a path, a file name and an int code.
     */
    ICreateFolderHelper getCreateFolderHelper(Activity context, ResultReceiver resultReceiver, String path, String filename, int resultCode);

    void refreshNetdiskFileFragmentListHeaderView(Fragment fragment);

    void onLoadChangeShareDirectoryNotificationPresenterNotification(FragmentActivity context, String quitShareDirectoryActionName, IShareDirectoryChangeNoticeable iShareDirectoryChangeNoticeable);

    void rerankFileListFragment(Fragment fileListFragment);

    /**
     * The limit is returned as a bare int, separate from showFileManagerHelperLimitDialog, which
     * takes its own type and value ints.
     */
    int getFileManagerHelperLimit();
    /**
     * It takes the int resultCode and returns the message as a String.
     */
    String showFileManagerHelperFailedMsg(final Activity caller, final int resultCode);
    /**
     * Two overloads exist: the three-argument form passes no time, and the four-argument form
     * passes an explicit long time.
     */
    void saveRecentFrequency(long fsId, String uk, long puid);
    void saveRecentFrequency(long fsId, String uk, long puid, long time);
    boolean isMyNetdiskFragment(Fragment selfFragment);
    boolean isRefreshAction(String action);
    boolean isAudioServiceFileFragment(Fragment selfFragment);
    String getFilePreferPath(String uk, String accesstoken);
    void initDiffDelayTimer();
    void updateDurationData(long fsId, long duration);

}
