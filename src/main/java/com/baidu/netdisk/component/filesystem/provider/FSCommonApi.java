/*
 * Gives other modules one entry point into the cloud-file screens and services. Most fragment
 * methods test the fragment's type first. They then call the NetdiskFileFragment-family screens
 * directly, or, for a FileListFragment, fetch its controller with FileListController.from and act
 * only when that controller is a FileListNavigation. The other methods forward to static helpers
 * for notifications, copying, collections, icons and smart-sort frequency, or they build Intents
 * and ResultReceivers. The class has no fields, so each call stands alone and any instance behaves
 * like any other.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;

import com.baidu.netdisk.DiffDelayTimerHelper;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.helper.CloudFileHelper;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.io.model.MoveCopyFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.service.ErrorMessagesKt;
import com.baidu.netdisk.cloudfile.smartsort.model.SmartSortGlobalData;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.filesystem.external.FSExtApi;
import com.baidu.netdisk.filelist.controller.FileListController;
import com.baidu.netdisk.filelist.FileListNavigation;
import com.baidu.netdisk.filelist.selectionfunction.DownloadSelectionFunction;
import com.baidu.netdisk.filelist.selectionfunction.FileDetailSelectionFunction;
import com.baidu.netdisk.filelist.selectionfunction.ShareSelectionFunction;
import com.baidu.netdisk.filelist.view.FileListFragment;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.localfile.basecursorloader.ObserverCursorListener;
import com.baidu.netdisk.localfile.basecursorloader.VideoBucketCursorLoader;
import com.baidu.netdisk.recent.main.caller.ObjectFactory;
import com.baidu.netdisk.safebox.filelist.MySafeBoxFragment;
import com.baidu.netdisk.safebox.secondpwd.safebox.MySafeBoxActivity;
import com.baidu.netdisk.secondpwd.SecondPwdErrorHandler;
import com.baidu.netdisk.ui.cloudfile.AudioServiceFileFragment;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.CategoryFileFragment;
import com.baidu.netdisk.ui.cloudfile.DocumentCategoryFileFragment;
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.NetdiskFileFragment;
import com.baidu.netdisk.ui.cloudfile.OpenFileSystemHelper;
import com.baidu.netdisk.ui.cloudfile.RecentFileDetailFragment;
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryNotificationPresenter;
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.presenter.FileOperationLimitHelper;
import com.baidu.netdisk.ui.localfile.FileInfo2;
import com.baidu.netdisk.ui.localfile.LocalFileInfoDialog;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.sharedirectory.AcceptShareDirectoryMemberActivity;
import com.baidu.netdisk.ui.sharedirectory.AcceptShareDirectoryParam;
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryChangeNoticeable;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;
import com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.youth.fileicon.YouthFileIcons;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class FSCommonApi {

    public boolean isNetdiskFileFragment(final Fragment fragment) {
        return fragment instanceof NetdiskFileFragment;
    }

    public void refreshNetdiskFileFragmentListHeaderView(Fragment fragment) {
        // Any other fragment type, including null, is ignored without error.
        if (isNetdiskFileFragment(fragment)) {
            ((NetdiskFileFragment) fragment).refreshListHeaderView();
        }
    }

    public boolean sharedNetdiskFileFragmentToMeDirectory(final Fragment fragment) {

        // There are two independent routes. A NetdiskFileFragment answers from its current file,
        // and a FileListFragment answers from its navigation controller's current directory. A
        // false from the first route still falls through to the second.
        if (isNetdiskFileFragment(fragment)) {
            NetdiskFileFragment navigationFileFragment = (NetdiskFileFragment) fragment;
            if (navigationFileFragment.getCurrentFile().isSharedToMeDirectory()) {
                return true;
            }
        }
        if (fragment instanceof FileListFragment) {
            FileListController fl = FileListController.from(fragment);
            // A FileListFragment whose controller is not a FileListNavigation counts as not shared
            // to me.
            if (!(fl instanceof FileListNavigation)) {
                return false;
            }

            CloudFile cf = ((FileListNavigation) fl).getCurrentDirectory();
            // A navigation that has no current directory yet also answers false instead of
            // throwing.
            if (cf == null) {
                return false;
            }
            return cf.isSharedToMeDirectory();
        }
        return false;
    }

    public boolean backNetdiskFileFragmentToRoot(Fragment fragment) {
        // A NetdiskFileFragment that does not go back to root still gets the FileListFragment
        // attempt below. The result is then whatever backToPath reports for the root path "/".
        if (isNetdiskFileFragment(fragment)) {
            NetdiskFileFragment navigationFileFragment = (NetdiskFileFragment) fragment;
            if (navigationFileFragment.backToRoot()) {
                return true;
            }
        }
        if (fragment instanceof FileListFragment) {
            FileListController fl = FileListController.from(fragment);
            if (fl instanceof FileListNavigation) {
                return ((FileListNavigation) fl).backToPath("/");
            }
        }
        // Reached for null, for unrelated fragment types, and for a FileListFragment whose
        // controller is not a FileListNavigation.
        return false;
    }

    public void onNetdiskFileFragmentNavigationMoreClick(Fragment fragment,View view) {

        // Only a non-null FileListFragment goes through its controller. Every other value, null
        // included, takes the NetdiskFileFragment cast in the else branch.
        if (fragment != null && fragment instanceof FileListFragment) {
            FileListController fl = FileListController.from(fragment);
            if (fl instanceof FileListNavigation) {
                ((FileListNavigation) fl).onNavigationMoreClick(view);
            }
        } else {
            ((NetdiskFileFragment) fragment).onNavigationMoreClick(view);
        }
    }

    public void updateNetdiskFileFragmentTitleBar(Fragment fragment) {
        // Unlike the methods above, the NetdiskFileFragment test excludes the FileListFragment
        // test, so a fragment is updated by at most one route.
        if (fragment instanceof NetdiskFileFragment) {
            ((NetdiskFileFragment) fragment).updateTitleBar();
        } else if (fragment instanceof FileListFragment) {
            FileListController fl = FileListController.from(fragment);
            if (fl instanceof FileListNavigation) {
                ((FileListNavigation) fl).updateTitleBar();
            }
        }
    }

    public ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(Fragment fragment) {
        if (fragment instanceof FileListFragment) {
            FileListController fl = FileListController.from(fragment);
            ICommonTitleBarClickListener commonTitleBarClickListener = null;
            // Besides returning the listener, this refreshes the title bar as a side effect. A
            // FileListFragment whose controller is not a FileListNavigation yields null.
            if (fl instanceof FileListNavigation) {
                commonTitleBarClickListener = (FileListNavigation)fl;
                ((FileListNavigation)fl).updateTitleBar();
            }
            return commonTitleBarClickListener;
        } else {
            // Any fragment that is not a FileListFragment must be a NetdiskFileFragment or null,
            // which is returned as null. Any other type throws ClassCastException.
            return (NetdiskFileFragment) fragment;
        }
    }

    public void showCategoryFileFragmentEditModeView(Fragment fragment, int currentCategory) {
        // No-op for any other fragment type. The document-category variant below follows the same
        // rule for its own type.
        if (fragment instanceof CategoryFileFragment) {
            ((CategoryFileFragment) fragment).showEditModeView(currentCategory);
        }
    }

    public void showDocumentCategoryFileFragmentEditModeView(Fragment fragment, int currentCategory) {
        if (fragment instanceof DocumentCategoryFileFragment) {
            ((DocumentCategoryFileFragment) fragment).showEditModeView(currentCategory);
        }
    }

    public boolean isCategoryFileFragmentEmpty(Fragment fragment) {
        // Returns false, not true, for a fragment of another type. A caller therefore cannot tell
        // "not a category fragment" apart from "not empty".
        if (fragment instanceof CategoryFileFragment) {
            return ((CategoryFileFragment) fragment).isEmpty();
        }
        return false;
    }

    public boolean isDocumentCategoryFileFragmentEmpty(Fragment fragment) {
        if (fragment instanceof DocumentCategoryFileFragment) {
            return ((DocumentCategoryFileFragment) fragment).isEmpty();
        }
        return false;
    }

    public boolean isDocumentCategoryFileFragment(Fragment fragment) {
        return fragment instanceof DocumentCategoryFileFragment;
    }

    public boolean isCategoryFileFragment(Fragment fragment) {
        return fragment instanceof CategoryFileFragment;
    }

    public void switchBaseNetdiskFragmentCategory(Fragment fragment, int id) {
        // Ignored for fragments that are not BaseNetdiskFragment, so an id sent to the wrong
        // fragment has no effect.
        if (fragment instanceof BaseNetdiskFragment) {
            ((BaseNetdiskFragment) fragment).switchCategory(id);
        }
    }

    public boolean isMyNetdiskFragment(Fragment fragment) {
        return fragment instanceof MyNetdiskFragment;
    }

    /**
     * Same shape as getNetdiskFileFragmentTitleBarClickListener, including the title-bar refresh
     * and the null result. The only difference is that the fallback cast is to MyNetdiskFragment.
     */
    public ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(Fragment fragment) {
        if (fragment instanceof FileListFragment) {
            FileListController fl = FileListController.from(fragment);
            ICommonTitleBarClickListener commonTitleBarClickListener = null;
            if (fl instanceof FileListNavigation) {
                commonTitleBarClickListener = (FileListNavigation)fl;
                ((FileListNavigation)fl).updateTitleBar();
            }
            return commonTitleBarClickListener;
        } else {
            return (MyNetdiskFragment) fragment;
        }
    }

    public boolean isMySafeBoxActivity(final Activity activity) {
        return activity instanceof MySafeBoxActivity;
    }

    public boolean isMySafeBoxFragment(final Fragment fragment) {
        return fragment instanceof MySafeBoxFragment;
    }

    public ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(final Fragment fragment) {
        // Precondition: the fragment is a RecentFileDetailFragment or null. Any other type throws
        // ClassCastException.
        return (RecentFileDetailFragment) fragment;
    }

    public boolean onRecentFileDetailFragmentBackKeyPressed(final Fragment fragment) {
        // Same precondition as above, and here a null fragment also throws, because
        // onBackKeyPressed is called on it.
        return ((RecentFileDetailFragment) fragment).onBackKeyPressed();
    }

    public boolean isAudioServiceFileFragment(final Fragment fragment) {
        return fragment instanceof AudioServiceFileFragment;
    }

    /**
     * A FileListFragment uses only its own back handling; any other fragment is cast to
     * BaseNetdiskFragment for back(). A fragment that is not a BaseNetdiskFragment throws here.
     */
    public boolean backBaseNetdiskFragment(Fragment fragment) {
        if (fragment instanceof FileListFragment) {
            return ((FileListFragment) fragment).onBackKeyPressed();
        }
        BaseNetdiskFragment baseNetdiskFragment = (BaseNetdiskFragment) fragment;
        return baseNetdiskFragment.back();
    }

    /**
     * The four notifier methods pass their arguments to FileManagerNotifier unchanged and do no
     * checking of their own.
     */
    public void showFileManagerOngoingNotify(final Context context, final String content, int num, int modeType, int iconId, int totalCount) {
        com.baidu.netdisk.FileManagerNotifier.showFileManagerOngoingNotify(context, content, num, modeType, iconId, totalCount);
    }

    public void showFileManagerSuccess(final Context context, String successInfo, int num, int modeType, int totalCount) {
        com.baidu.netdisk.FileManagerNotifier.showFileManagerSuccess(context, successInfo, num, modeType, totalCount);
    }

    public void showFileManagerFailed(Context context, String failedFiles, String successInfo, FileManagerBroadcastBean beanTaskResult, int num, int modeType) {
        com.baidu.netdisk.FileManagerNotifier.showFileManagerFailed(context, failedFiles, successInfo, beanTaskResult, num, modeType);
    }

    public void clearFileManagerNotification(Context context, int num, int modeType, int totalCount) {
        com.baidu.netdisk.FileManagerNotifier.clearFileManagerNotification(context, num, modeType, totalCount);
    }

    public void onLoadChangeShareDirectoryNotificationPresenterNotification(final FragmentActivity fragmentActivity, final String currentPath, IShareDirectoryChangeNoticeable mNoticeable) {
        // A new presenter is created on each call, its loaders are started against the given
        // activity with mNoticeable passed in, and no reference to it is kept here.
        new ShareDirectoryNotificationPresenter().startLoaders(fragmentActivity, currentPath, mNoticeable);
    }

    public Intent getSelectShareDirectoryMemberIntent(int shareWay, long targetUk, boolean isGroup, String ukName, String ukAvatar) {
        // The Intent names no target component. Only KEY_ADD_WAY is always set; for any other
        // shareWay, the conversation extras below are left out.
        Intent intent = new Intent();
        intent.putExtra("KEY_ADD_WAY", shareWay);
        // 6：从会话中添加成员
        if (shareWay == 6) {
            intent.putExtra("KEY_ADD_CONVERSATION_UK_OR_GID", targetUk);
            intent.putExtra("KEY_ADD_CONVERSATION_IS_GROUP", isGroup);
            intent.putExtra("KEY_ADD_CONVERSATION_NAME", ukName);
            // An empty or null avatar is not stored. Example: shareWay 6 with avatar "" gives four
            // extras, namely way, uk, group flag and name.
            if (!TextUtils.isEmpty(ukAvatar)) {
                intent.putExtra("KEY_ADD_CONVERSATION_AVATAR", ukAvatar);
            }
        }
        return intent;
    }

    public int getFileManagerHelperLimit() {
        // A new FileOperationLimitHelper is built on every call, so nothing is cached between
        // calls.
        return new FileOperationLimitHelper().getMaxSelectCount();
    }

    public String showFileManagerHelperFailedMsg(Activity activity, int errorCode) {
        return FileOperationLimitHelper.getOverLimitFailedMessage(activity, errorCode);
    }

    public void showFileManagerHelperLimitDialog(Activity activity, int copy, int fileCount, DialogCtrListener dialogCtrListener) {
        FileOperationLimitHelper.showOverLimitDialog(activity, copy, fileCount, dialogCtrListener);
    }

    public Intent getSelectImagesPageIntent(Context context, int maxSelectImgTotal) {
        // The mini-app's image picker screen exists nowhere in the tree: named by its class name, the
        // limit under the key its pager reads.
        return new Intent().setClassName(context, "com.baidu.netdisk.ui.localfile.aiapps.SwanBucketActivity")
                .putExtra(com.baidu.netdisk.component.filesystem.caller.ImageApiCaller.getSwanPickLocalImagePagerActivity2LimitCount(), maxSelectImgTotal);
    }

    public Intent getAcceptShareDirectoryMemberActivityIntent(Activity activity, AcceptShareDirectoryParam acceptShareDirectoryParam) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity, AcceptShareDirectoryMemberActivity.class);
        mIntent.putExtra("EXTRA_ACCEPT_DIRECTORY_PARAMS",
                acceptShareDirectoryParam);
        // Set to true on every Intent built here, whichever activity calls it.
        mIntent.putExtra("EXTRA_FROM_WAP", true);
        return mIntent;
    }

    public ICreateFolderHelper getCreateFolderHelper(Activity activity, ResultReceiver receiver, String path, String folderName, int ask) {
        return new CreateFolderHelper(activity, receiver, path, folderName, ask);
    }

    public boolean handleSecondPwdErrorMsg(Activity activity, int errno) {
        // Returns the handler's own answer to whether it dealt with this errno. This method adds
        // no decision of its own.
        return SecondPwdErrorHandler.handleError(activity, errno);
    }

    public void initDiffDelayTimer() {
        DiffDelayTimerHelper.initTimer();
    }

    public int getFileIcon(String name, final boolean isDir, String type, int laccord, boolean isNative) {
        // Both overloads forward to CloudFileHelper; the short one leaves the type, laccord and
        // native arguments to that helper.
        return CloudFileHelper.getFileIcon(name, isDir, type, laccord, isNative);
    }

    public int getFileIcon(String name, final boolean isDir) {
        return CloudFileHelper.getFileIcon(name, isDir);
    }

    /**
     * Static like copyForWorkSpace, isRefreshAction and getCopyFailedMessage, so callers need no
     * instance. copy and copyForWorkSpace take the same arguments and differ only in which
     * CloudFileServiceHelper method they call.
     */
    public static void copy(final Context context, final ResultReceiver receiver, final ArrayList<MoveCopyFile> moveCopyFileList,
                               String savePath, String category, final int version) {
        CloudFileServiceHelper.copy(context, receiver, moveCopyFileList, savePath, category, version);
    }

    public static boolean isRefreshAction(String action) {
        return CloudFileServiceHelper.isRefreshAction(action);
    }

    public static String getCopyFailedMessage(final ErrorType error, final int failedCount, final int flag, final int totalError, Activity activity) {
        return ErrorMessagesKt.getCopyFailedMessage(error, failedCount, flag, totalError, activity);
    }

    public void addCollection(final Context context, final ResultReceiver receiver, final long id){
        // Returns nothing, so any outcome of adding or cancelling a collection can only reach the
        // caller through the receiver.
        CloudFileServiceHelper.addCollection(context, receiver, id);
    }

    public void cancelCollection(final Context context, final ResultReceiver receiver, final String categoryId) {
        CloudFileServiceHelper.cancelCollection(context, receiver, categoryId);
    }

    public int getFileTsBgIcon(String fileName, boolean t, String path, int ext, boolean flag) {
        return CloudFileHelper.getFileTsBgIcon(fileName, t, path, ext, flag);
    }

    public String getFilePreferPath(String path, String category) {
        return CloudFileHelper.getFilePreferPath(path, category);
    }

    public void isFilePathExist(Context context, String path, ResultReceiver resultReceiver) {
        // Void, so the existence answer can only come back through resultReceiver, never as a
        // return value.
        CloudFileServiceHelper.isFilePathExist(context, path, resultReceiver);
    }

    public Loader<MatrixCursor> addVideoBucketCursorLoader(Context context, ObserverCursorListener listener) {
        VideoBucketCursorLoader mCursorLoader = new VideoBucketCursorLoader(context);
        // The listener is attached before the loader is returned, so it is registered before any
        // caller can start the loader.
        mCursorLoader.addObserver(listener);
        return mCursorLoader;
    }

    public static void copyForWorkSpace(Context context, final ResultReceiver receiver, final ArrayList<MoveCopyFile> moveCopyFileList,
                               String savePath, String category, final int version) {
        CloudFileServiceHelper.copyForWorkSpace(context, receiver, moveCopyFileList, savePath, category, version);
    }

    public void getFilesMeta(final Context context, final String path, final GetFileMetaCallback callback) {
        // Wraps the caller's callback in the external GetFileMetaCallback type that
        // FSExtApi.getFilesMeta takes, and passes fsId and path through unchanged.
        FSExtApi.getFilesMeta(context, path, new com.baidu.netdisk.component.filesystem.external.GetFileMetaCallback() {
            @Override
            public void onResult(long fsId, String path) {
                callback.onResult(fsId, path);
            }
        });
    }

    public void getFilesMeta(final Context context, ArrayList<String> fsIdList, final GetFileMetaCallback callback) {
        // Copies the list, so changes the caller makes after this call do not alter the ids handed
        // to the service.
        final ArrayList<String> fsIds = new ArrayList<>(fsIdList);
        // new Handler() binds to the calling thread's Looper. The calling thread must therefore
        // have one, and results are delivered on that thread.
        ResultReceiver sourceReceiver = new ResultReceiver(new Handler()) {

            @Override
            protected void onReceiveResult(int resultCode, final Bundle resultData) {
                // A missing bundle ends here without any callback, unlike the error cases below,
                // which report (0, null).
                if (resultData == null) {
                    return;
                }
                GetMetaResponse mResponse = resultData.getParcelable("com.torsavio.RESULT");
                // Both a missing response and any nonzero errno report fsId 0 and a null path.
                if (mResponse == null || mResponse.errno != 0) {
                    callback.onResult(0l, null);
                    return;
                }

                CloudFile[] cloudFiles = mResponse.info;
                // An empty or absent info array is treated like an error and also reports (0,
                // null).
                if (cloudFiles == null || cloudFiles.length == 0) {
                    callback.onResult(0l, null);
                    return;
                }
                // Only the first file is reported, although every returned file is stored below.
                // Example: two ids sent and two files returned means both rows are inserted, and
                // the callback gets files[0].id and files[0].path.
                CloudFile cloudFile = cloudFiles[0];

                // The rows go to the URI built from the current account's bduss, so the insert
                // targets that account's entries.
                String bduss = AccountUtils.getInstance().getBduss();
                CloudFileProviderHelper helper = new CloudFileProviderHelper(bduss);
                helper.insertFileOperations(context, CloudFileContract.CloudFileUris.getUriWithBduss(bduss), cloudFiles);
                callback.onResult(cloudFile.id, cloudFile.path);
            }
        };
        CloudFileServiceHelper.getFileMeta(context, sourceReceiver, fsIds);
    }

    public void executeShareSelectionFunction(final Activity activity, int operation, List<CloudFile> cloudFiles){
        // Each of the three execute helpers builds a new selection function and passes a new empty
        // CloudFile as the second argument of execute.
        ShareSelectionFunction shareSelectionFunction = new ShareSelectionFunction(activity, operation);
        shareSelectionFunction.execute(cloudFiles,new CloudFile());
    }

    public void executeFileDetailSelectionFunction(final Activity activity, List<CloudFile> cloudFiles){
        FileDetailSelectionFunction fileDetailSelectionFunction = new FileDetailSelectionFunction(activity);
        fileDetailSelectionFunction.execute(cloudFiles, new CloudFile());
    }

    public void executeDownloadSelectionFunction(final Activity activity, List<CloudFile> cloudFiles){
        DownloadSelectionFunction downloadSelectionFunction = new DownloadSelectionFunction(activity);
        downloadSelectionFunction.execute(cloudFiles, new CloudFile());
    }

    public void openDirActivity(Activity activity, CloudFile cloudFile, boolean isVideoType,
                                boolean fromPlayImageType, boolean fromPlayVideoList){
        // A null activity is ignored without opening anything.
        if (activity == null) {
            return;
        }

        // In the youth app only the activity and file are passed on; the three flags are used only
        // by the other branch.
        if (PackageChecks.isYouthApp(BaseApplication.getInstance())){
            new OpenFileSystemHelper().openYouthDirActivity(activity, cloudFile);
        } else {
            new OpenFileSystemHelper().openDirActivity(activity, cloudFile, isVideoType, fromPlayImageType, fromPlayVideoList);
        }
    }

    public void localFileInfoDialogStartWithDim(Activity activity, List<CloudFile> cloudFileList ,String path, long size, boolean isDir){
        FileInfo2 fileInfo = new FileInfo2(path, size, isDir);
        // Only the first cloud file supplies the remote path. A null or empty list leaves the
        // remote path unset.
        if (cloudFileList != null && !cloudFileList.isEmpty()) {
            CloudFile cloudFile = cloudFileList.get(0);
            fileInfo.setRemotePath(cloudFile.path);
        }
        LocalFileInfoDialog.Companion.showWithDim(activity, fileInfo);
    }

    public CloudFile getCurrentFileListFragmentDir(Fragment fragment) {
        // Returns null for a null fragment or when its controller is not a FileListNavigation.
        // Otherwise it returns the directory the navigation reports, which can itself be null.
        if (fragment == null) {
            return null;
        }
        FileListController fl = FileListController.from(fragment);
        if (!(fl instanceof FileListNavigation)) {
            return null;
        }
        return ((FileListNavigation) fl).getCurrentDirectory();
    }

    public void rerankFileListFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FileListController fl = FileListController.from(fragment);
        if (!(fl instanceof FileListNavigation)) {
            return;
        }
        FileListNavigation navigation = (FileListNavigation) fl;
        // Passes 0 to refreshListBySort. The guards above are the same as in
        // getCurrentFileListFragmentDir, and when they fail nothing happens.
        navigation.refreshListBySort(0);
    }

    public void refreshFileListTitleBar(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FileListController fl = FileListController.from(fragment);
        if (!(fl instanceof FileListNavigation)) {
            return;
        }
        FileListNavigation navigation = (FileListNavigation) fl;
        // Same guards as above, so a null fragment or a non-navigation controller leaves the title
        // bar untouched.
        navigation.updateTitleBar();
    }

    public int getYouthFileIcon(String name, boolean isDir, boolean isNative){
        return YouthFileIcons.getIconResId(name, isDir, isNative);
    }
    public ResultReceiver createDeleteWrapResultReceiver(Context context, String currentPath, Handler customHandler,
                                                          ResultReceiver realReceiver, Function2<String, String, Unit> callback){
        // In the youth app, the returned receiver relays each result to realReceiver unchanged.
        // context, currentPath, customHandler and callback are unused on this path, and a null
        // realReceiver drops every result. Otherwise ObjectFactory builds the wrapper from all
        // five arguments.
        if (PackageChecks.isYouthApp(BaseApplication.getInstance())){
            // new Handler() ties delivery to the Looper of the thread that calls this method.
            return new ResultReceiver(new Handler()) {

                @Override
                protected void onReceiveResult(int resultCode, final Bundle resultData) {
                    super.onReceiveResult(resultCode,resultData);
                    if (realReceiver != null) {
                        realReceiver.send(resultCode,resultData);
                    }
                }
            };
        }else{
            return ObjectFactory.createWrapResultReceiver(context, currentPath,customHandler,realReceiver,callback);
        }
    }

    public void saveRecentFrequency(long fsId, String source, long millis) {
        // Records a duration of 0L. Use the four-argument overload when the duration is known.
        SmartSortGlobalData.INSTANCE.saveFrequency(fsId, source, millis, 0L);
    }

    public void saveRecentFrequency(long fsId, String source, long millis, long duration) {
        SmartSortGlobalData.INSTANCE.saveFrequency(fsId, source, millis, duration);
    }

    public void updateDurationData(long fsId, long duration) {
        // Changes only the stored duration for fsId, through the same SmartSortGlobalData
        // singleton that saveRecentFrequency writes to.
        SmartSortGlobalData.INSTANCE.updateDuration(fsId, duration);
    }
}
