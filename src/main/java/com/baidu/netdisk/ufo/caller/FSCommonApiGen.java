/*
 * Declares the filesystem operations the feedback module calls, without their code: file icons,
 * title bars and checks on file-list fragments, copy and collection requests, file-manager
 * notifications and dialogs, share-directory intents and recent-play records. No method has a
 * body, and the @Caller annotation carries the name of the filesystem provider class the
 * declarations pair with. Callers pass in their own Activity, Fragment or Context, and many calls
 * return nothing, taking a ResultReceiver, listener or callback instead.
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
     * Takes an existing ResultReceiver and a Handler and returns a ResultReceiver; the Function2
     * takes two Strings and returns Kotlin Unit, so it yields no value.
     */
    ResultReceiver createDeleteWrapResultReceiver(Context context, String originFilePath, Handler handler, ResultReceiver receiver, Function2<String, String, Unit> function);

    void refreshFileListTitleBar(Fragment fm);

    void isFilePathExist(Context context, String savePath, ResultReceiver resultReceiver);

    /**
     * The collection target is a long here, while cancelCollection, the next method, takes a
     * String savePath.
     */
    void addCollection(Context context, ResultReceiver receiver, long filePath);

    void cancelCollection(Context context, ResultReceiver receiver, String savePath);

    void localFileInfoDialogStartWithDim(Activity activity, List<CloudFile> list, String path, long userId
            , boolean flag);

    int getFileManagerHelperLimit();

    String getCopyFailedMessage(ErrorType errorType, int errorCode, int mark
            , int bposErrNo, Activity mContext);

    /**
     * Long overload of getFileIcon: it adds fsid, category and an album flag to the name and
     * directory flag that the two-argument form takes.
     */
    int getFileIcon(String fileName, boolean isDir, String fsid, int categroy
            , boolean hasAlbums);

    int getFileIcon(String fileName, boolean isDir);

    /**
     * Youth variant of the two-argument form, with one more flag for landscape.
     */
    int getYouthFileIcon(String fileName, boolean isDir, boolean isLand);

    int getFileTsBgIcon(String name, boolean isDir, String fsid, int categroy
            , boolean hasAlbums);

    String getFilePreferPath(String filePath, String dir);

    /**
     * Opens the given CloudFile's directory from the Activity; the three flags are passed through
     * as given.
     */
    void openDirActivity(Activity activity, CloudFile file, boolean backNetdisk, boolean popPage
            , boolean recoveryMode);

    boolean isRefreshAction(String action);

    /**
     * The NetdiskFile and MyNetdisk getters return ICommonTitleBarClickListener, while the
     * recent-file getter returns ITitleBarSelectedModeListener.
     */
    ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment);

    ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment);

    ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(Fragment fragment);

    /**
     * The three execute…SelectionFunction calls act on a chosen CloudFile list within an Activity;
     * only the share call takes a from code.
     */
    void executeShareSelectionFunction(Activity activity, int from, List<CloudFile> chosenFiles);

    void executeDownloadSelectionFunction(Activity activity, List<CloudFile> chosenFiles);

    void executeFileDetailSelectionFunction(Activity activity, List<CloudFile> chosenFiles);

    void updateNetdiskFileFragmentTitleBar(Fragment titleBar);

    /**
     * Boolean checks that test which kind of fragment the caller holds, so the caller can branch
     * on the answer.
     */
    boolean isNetdiskFileFragment(Fragment tag);

    void refreshNetdiskFileFragmentListHeaderView(Fragment fm);

    boolean isMyNetdiskFragment(Fragment activeFragment);

    boolean isCategoryFileFragment(Fragment fragment);

    boolean backNetdiskFileFragmentToRoot(Fragment activeFragment);

    boolean sharedNetdiskFileFragmentToMeDirectory(Fragment activeFragment);

    void rerankFileListFragment(Fragment fragment);

    /**
     * Same parameter shape as createFolderHelper in FSCreateObjectApiGen: Activity, receiver, two
     * Strings and an int.
     */
    ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver receiver, String currentPath, String operateFile, int usageType);

    CloudFile getCurrentFileListFragmentDir(Fragment fm);

    void showCategoryFileFragmentEditModeView(Fragment recentFragment, int count);

    boolean isCategoryFileFragmentEmpty(Fragment recentFragment);

    boolean onRecentFileDetailFragmentBackKeyPressed(Fragment fragment1);

    boolean isDocumentCategoryFileFragment(Fragment documentFragment);

    void switchBaseNetdiskFragmentCategory(Fragment documentFragment, int category);

    void showDocumentCategoryFileFragmentEditModeView(Fragment documentFragment, int count);

    boolean isDocumentCategoryFileFragmentEmpty(Fragment documentFragment);

    boolean backBaseNetdiskFragment(Fragment fragment);

    /**
     * Two getFilesMeta overloads: one takes names as a single String, the other an ArrayList of
     * Strings, and both answer through a GetFileMetaCallback instead of a return value.
     */
    void getFilesMeta(Context context, String names, GetFileMetaCallback mUploadTask);

    void getFilesMeta(Context context, ArrayList<String> mCacheList, GetFileMetaCallback getFileMetaCallback);

    void onLoadChangeShareDirectoryNotificationPresenterNotification(FragmentActivity activity, String action,
                                                                     IShareDirectoryChangeNoticeable noticeable);

    boolean isMySafeBoxActivity(Activity activity);

    boolean isMySafeBoxFragment(Fragment fragment);

    Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity, AcceptShareDirectoryParam param);

    Intent getSelectShareDirectoryMemberIntent(int mFrom, long fileId, boolean isDir, String sharePath, String shareType);

    void updateDurationData(long playDuration, long videoDuration);

    /**
     * The four-argument overload adds start_time; both take an album id, a type string and
     * end_time.
     */
    void saveRecentFrequency(long album_id, String type, long end_time);

    void saveRecentFrequency(long album_id, String type, long end_time, long start_time);

    /**
     * These notification calls each take a Context plus ints, and all but
     * clearFileManagerNotification include a request id.
     */
    void showFileManagerOngoingNotify(Context context, String fromatPath, int current, int summery,
                                      int requestId, int d);

    void clearFileManagerNotification(Context context, int operation, int errorCode, int ACTION_KEY);

    void showFileManagerSuccess(Context context, String path, int requestId, int msg, int summery);

    void showFileManagerFailed(Context context, String opType, String path,
                               FileManagerBroadcastBean fileManagerBroadcastBean,
                               int requestId, int error);

    /**
     * copy and copyForWorkSpace share one shape: context, receiver, a list of MoveCopyFile
     * entries, two Strings and an int type.
     */
    void copy(Context context, ResultReceiver receiver, ArrayList<MoveCopyFile> movedCopyFiles, String recentFileDetailFragment, String newpath, int type);

    void copyForWorkSpace(Context context, ResultReceiver receiver, ArrayList<MoveCopyFile> benefitsEndTime
            , String dirModel, String dist, int type);

    void showFileManagerHelperLimitDialog(Activity activity, int limit, int source, DialogCtrListener dialogCtrListener);

    /**
     * Returns a Loader producing MatrixCursor results, given an ObserverCursorListener.
     */
    Loader<MatrixCursor> addVideoBucketCursorLoader(Context context, ObserverCursorListener listener);

    boolean isAudioServiceFileFragment(Fragment fragment);

    void onNetdiskFileFragmentNavigationMoreClick(Fragment netdiskFileFragment, View view);

    Intent getSelectImagesPageIntent(Context mContext, int maxPick);

    String showFileManagerHelperFailedMsg(Activity activity, int mErrorCode);

    /**
     * Takes and returns nothing, so any effect lies wholly inside the provider.
     */
    void initDiffDelayTimer();

    boolean handleSecondPwdErrorMsg(Activity activity, int failedTs);

}
