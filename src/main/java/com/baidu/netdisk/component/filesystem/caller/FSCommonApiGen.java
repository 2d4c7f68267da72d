/*
 * Declares file-system UI and operation helpers reached through the provider named in @Caller.
 * Many methods take an androidx Fragment or an Activity and either answer a question about it,
 * such as which kind of file list it is, or act on it, such as refreshing a title bar. Others
 * return Intents, loaders and helper objects, or start copy, collection and metadata requests that
 * report through a ResultReceiver or callback. The rest format file-manager notifications and
 * error messages.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSCommonApi")
public interface FSCommonApiGen {
    public android.content.Intent getSelectShareDirectoryMemberIntent(int code, long sId, boolean isNotDownload, java.lang.String path, java.lang.String id);
    /**
     * It returns void, so any existence answer reaches the caller through receiver.
     */
    public void isFilePathExist(android.content.Context context, java.lang.String serverPath, android.os.ResultReceiver receiver);
    public boolean isRefreshAction(java.lang.String action);
    /**
     * This form omits mtime, which the four-argument saveRecentFrequency adds as a trailing long.
     */
    public void saveRecentFrequency(long ownerId, java.lang.String name, long ownerType);
    public android.content.Intent getAcceptShareDirectoryMemberActivityIntent(android.app.Activity activity, com.baidu.netdisk.ui.sharedirectory.AcceptShareDirectoryParam param);
    /**
     * Collections are added by a long fsId but cancelled by a String binds value, so the two calls
     * do not take the same key type.
     */
    public void addCollection(android.content.Context context, android.os.ResultReceiver resultReceiver, long fsId);
    /**
     * It builds a message String from an ErrorType and counts. remainCount and failedCount are
     * adjacent ints, so swapping them still compiles.
     */
    public java.lang.String getCopyFailedMessage(com.baidu.netdisk.util.receiver.ErrorType errorType, int opType, int remainCount, int failedCount, android.app.Activity activity);
    public int getYouthFileIcon(java.lang.String fileName, boolean hasPermission, boolean isLocalFile);
    public boolean sharedNetdiskFileFragmentToMeDirectory(androidx.fragment.app.Fragment fragment);
    public java.lang.String getFilePreferPath(java.lang.String path, java.lang.String fileName);
    public void executeFileDetailSelectionFunction(android.app.Activity context, java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> cloudFiles);
    public void updateDurationData(long localTime, long serverTime);
    public boolean backBaseNetdiskFragment(androidx.fragment.app.Fragment fragment);
    public void localFileInfoDialogStartWithDim(android.app.Activity activity, java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> files, java.lang.String filePath, long mFsId, boolean fromRecent);
    public void clearFileManagerNotification(android.content.Context context, int id, int opType, int count);
    /**
     * This takes a FragmentActivity specifically, not a plain Activity, plus an
     * IShareDirectoryChangeNoticeable named type.
     */
    public void onLoadChangeShareDirectoryNotificationPresenterNotification(androidx.fragment.app.FragmentActivity activity, java.lang.String savePath, com.baidu.netdisk.ui.sharedirectory.IShareDirectoryChangeNoticeable type);
    public android.content.Intent getSelectImagesPageIntent(android.content.Context context, int formPage);
    /**
     * It returns a boolean for an int errorNo. showFileManagerHelperFailedMsg takes the same
     * Activity and errorNo but returns a String.
     */
    public boolean handleSecondPwdErrorMsg(android.app.Activity activity, int errorNo);
    public void initDiffDelayTimer();
    public void showFileManagerFailed(android.content.Context context, java.lang.String eventId, java.lang.String destPath, com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean fileManagerBroadcastBean, int opType, int code);
    public void refreshNetdiskFileFragmentListHeaderView(androidx.fragment.app.Fragment fragment);
    public void executeShareSelectionFunction(android.app.Activity context, int shareFrom, java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> cloudFiles);
    public boolean onRecentFileDetailFragmentBackKeyPressed(androidx.fragment.app.Fragment recentFileDetailFragment);
    /**
     * sharePrivilege, showSubDir and pickPrivilege are three positional booleans, so their order
     * must match exactly.
     */
    public void openDirActivity(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile mCloudFile, boolean sharePrivilege, boolean showSubDir, boolean pickPrivilege);
    public void cancelCollection(android.content.Context context, android.os.ResultReceiver receiver, java.lang.String binds);
    public boolean isMyNetdiskFragment(androidx.fragment.app.Fragment fragment);
    public com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper getCreateFolderHelper(android.app.Activity activity, android.os.ResultReceiver callback, java.lang.String firstName, java.lang.String lastName, int newpath);
    public boolean isMySafeBoxFragment(androidx.fragment.app.Fragment fragment);
    public void saveRecentFrequency(long ownerId, java.lang.String name, long ownerType, long mtime);
    public void copyForWorkSpace(android.content.Context context, android.os.ResultReceiver resultReceiver, java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.MoveCopyFile> fileList, java.lang.String bizId, java.lang.String resourceId, int createUid);
    public java.lang.String showFileManagerHelperFailedMsg(android.app.Activity activity, int errorNo);
    public void onNetdiskFileFragmentNavigationMoreClick(androidx.fragment.app.Fragment fragment, android.view.View v);
    public int getFileManagerHelperLimit();
    /**
     * deleteCallBack is a Kotlin Function2<String, String, Unit>. A Java lambda for it takes two
     * Strings and must return Unit.INSTANCE.
     */
    public android.os.ResultReceiver createDeleteWrapResultReceiver(android.content.Context context, java.lang.String name, android.os.Handler handler, android.os.ResultReceiver mResultReceiver, kotlin.jvm.functions.Function2<java.lang.String, java.lang.String, kotlin.Unit> deleteCallBack);
    public boolean isAudioServiceFileFragment(androidx.fragment.app.Fragment fragment);
    public boolean isCategoryFileFragment(androidx.fragment.app.Fragment fragment);
    public boolean isDocumentCategoryFileFragment(androidx.fragment.app.Fragment fragment);
    public void rerankFileListFragment(androidx.fragment.app.Fragment fragment);
    /**
     * It takes the same parameters as copyForWorkSpace, so which method is called selects the
     * operation. Any outcome arrives through resultReceiver.
     */
    public void copy(android.content.Context context, android.os.ResultReceiver resultReceiver, java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.MoveCopyFile> fileList, java.lang.String bizId, java.lang.String resourceId, int createUid);
    public void switchBaseNetdiskFragmentCategory(androidx.fragment.app.Fragment fragment, int type);
    public boolean isMySafeBoxActivity(android.app.Activity activity);
    /**
     * opType, success, finished and count are plain ints, so the compiler does not catch swapped
     * arguments. showFileManagerSuccess takes the same leading values without count.
     */
    public void showFileManagerOngoingNotify(android.content.Context context, java.lang.String eventId, int opType, int success, int finished, int count);
    public boolean isDocumentCategoryFileFragmentEmpty(androidx.fragment.app.Fragment fragment);
    public androidx.loader.content.Loader<android.database.MatrixCursor> addVideoBucketCursorLoader(android.content.Context context, com.baidu.netdisk.localfile.basecursorloader.ObserverCursorListener listener);
    public int getFileTsBgIcon(java.lang.String fileName, boolean isImg, java.lang.String ext, int type, boolean isLocalFile);
    public void refreshFileListTitleBar(androidx.fragment.app.Fragment fragment);
    public boolean backNetdiskFileFragmentToRoot(androidx.fragment.app.Fragment fragment);
    public void showDocumentCategoryFileFragmentEditModeView(androidx.fragment.app.Fragment fragment, int type);
    public com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener getNetdiskFileFragmentTitleBarClickListener(androidx.fragment.app.Fragment fragment);
    /**
     * getFilesMeta is overloaded by its second parameter: an ArrayList of fsId Strings here, a
     * single path String in the later form. Both deliver through GetFileMetaCallback rather than a
     * return value.
     */
    public void getFilesMeta(android.content.Context context, java.util.ArrayList<java.lang.String> fsIds, com.baidu.netdisk.component.filesystem.caller.GetFileMetaCallback callback);
    public com.baidu.netdisk.ui.widget.titlebar.ITitleBarSelectedModeListener getRecentFileDetailFragmentTitleBarClickListener(androidx.fragment.app.Fragment fragment);
    public com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener getMyNetdiskFragmentTitleBarClickListener(androidx.fragment.app.Fragment fragment);
    /**
     * This overload takes only fileName and isImg. The one further down adds ext, type and
     * isLocalFile, the same trailing parameters getFileTsBgIcon takes.
     */
    public int getFileIcon(java.lang.String fileName, boolean isImg);
    public boolean isCategoryFileFragmentEmpty(androidx.fragment.app.Fragment fragment);
    /**
     * The int parameter is named dispatchTouchEvent here, while
     * showDocumentCategoryFileFragmentEditModeView names its int type.
     */
    public void showCategoryFileFragmentEditModeView(androidx.fragment.app.Fragment fragment, int dispatchTouchEvent);
    public void executeDownloadSelectionFunction(android.app.Activity context, java.util.List<com.baidu.netdisk.cloudfile.io.model.CloudFile> cloudFiles);
    public void updateNetdiskFileFragmentTitleBar(androidx.fragment.app.Fragment fragment);
    public void getFilesMeta(android.content.Context context, java.lang.String path, com.baidu.netdisk.component.filesystem.caller.GetFileMetaCallback callback);
    public boolean isNetdiskFileFragment(androidx.fragment.app.Fragment fragment);
    public void showFileManagerHelperLimitDialog(android.app.Activity mActivity, int opType, int fileCount, com.baidu.netdisk.ui.manager.DialogCtrListener dialogCtrListener);
    public com.baidu.netdisk.cloudfile.io.model.CloudFile getCurrentFileListFragmentDir(androidx.fragment.app.Fragment fragment);
    public int getFileIcon(java.lang.String fileName, boolean isImg, java.lang.String ext, int type, boolean isLocalFile);
    public void showFileManagerSuccess(android.content.Context context, java.lang.String eventId, int opType, int success, int finished);
}
