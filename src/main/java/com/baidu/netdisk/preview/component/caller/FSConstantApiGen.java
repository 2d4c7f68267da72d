/*
 * Exposes the file-system side's fixed values through method calls instead of static fields. These
 * include int codes for where a search or page was opened from and for file-manager operations,
 * String keys for Intent extras and fragment tags, and Class<?> objects for activities to launch.
 * Java inlines static final int and String constants into the code that uses them, but a method
 * result is read at run time. So callers never compile these values into their own classes. There
 * is no shared state, and the calls can be made in any order.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.util.receiver.ErrorType;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSConstantApi")
public interface FSConstantApiGen {
    /**
     * The seven getOpenSearchFrom* codes are plain ints, so callers should compare against the
     * values these calls return and not against literal numbers.
     */
    int getOpenSearchFromOther();

    int getOpenSearchFromHome();

    int getOpenSearchFromFileTab();

    int getOpenSearchFromFileTabCategory();

    int getOpenSearchFromNovel();

    int getOpenSearchFromService();

    int getOpenSearchFromEnterPrise();

    /**
     * The getOpenNetdiskActivity2* methods give an action string and extra keys, and the Class<?>
     * to launch alongside them comes from getOpenNetdiskActivity.
     */
    String getOpenNetdiskActivity2ActionOpenFile();

    String getOpenNetdiskActivity2ExtraOpenDirPath();

    String getOpenNetdiskActivity2ExtraRefreshAfterOpen();

    String getOpenNetdiskActivity2ExtraNeedListFiles();

    int getFileCategoryActivity2FormPageShareList();

    int getFileCategoryActivity2FormPageConversation();

    int getFileCategoryActivity2FormPageGroupSendEditExtra();

    int getFileCategoryActivity2FormPageTransAssist();

    int getFileCategoryActivity2FormPageTransAssistExtra();

    int getFileCategoryActivity2FormPagePlatformPicker();

    int getFileCategoryActivity2FormPageGuide();

    String getFileCategoryActivity2ExtraMessageType();

    String getFileCategoryActivity2ExtraSelectPath();

    String getFileCategoryActivity2ExtraChooseLimit();

    String getFileCategoryActivity2ExtraLocalFiles();

    String getFileCategoryActivity2ExtraChooseLimitText();

    String getFileCategoryActivity2ExtraFromPage();

    String getFileCategoryActivity2ExtraShowGuide();

    /**
     * Class<?> results carry no type bound, so a caller can build an Intent with them but gets no
     * compile-time check on which activity it is.
     */
    Class<?> getOpenNetdiskActivity();

    String getXPanCategoryFilePickFragmentTag();

    String getFileCategoryActivity2ExtraSelectMaxLimitTips();

    String getFileCategoryActivity2ExtraLocalFileselectedCountMax();

    /**
     * Both limits are float, so comparing them with an int width or height promotes the int to
     * float before the comparison.
     */
    float getMaxWidth();

    float getMaxHeight();

    String getPickCloudFileActivity2ExtraTargetFragmentTag();

    String getPickCloudFileActivity2ExtraCallbackInfo();

    Class<?> getPickCloudFileActivity();

    Class<?> getFileManagerProgressActivity();

    Class<?> getFileManagerFailedListActivity();

    String getFileManagerFailedListActivity2ExtraFromNotification();

    Class<?> getFileManagerDupFilesActivity();

    String getFileManagerDupFilesActivity2ExtraFromNotification();

    String getFileManagerDupFilesActivity2ExtraTaskType();

    String getCategoryFileFragment2CategoryExtra();

    String getAudioServiceFileFragment2CategoryExtra();

    String getCategoryFileFragment2Tag();

    String getRecentFileDetailFragment2Tag();

    String getOpenNetdiskFragment2ExtraFromRecent();

    int getSearchActivity2SourceFromHomeCategory();

    int getSearchActivity2SourceFromFilelistTitle();

    String getSelectNetdiskFileActivityExtraFromPage();

    String getSelectNetdiskFileActivityExtraSelectFiles();

    String getSelectNetdiskFileActivityExtraCurrentFile();

    int getSelectNetdiskFileActivityFormPageSelectFile();

    String getPluginDownloadFragment2Tag();

    int getPluginDownloadFragment2RequestCodeOpenCategory();

    int getPickCloudFileFragment2PickCloudFile();

    String getPickCloudFileFragmentActionPickFiles();

    String getPickCloudFileFragmentTAG();

    int getCloudFileServiceHelperErrCodeCollectionLimit();

    int getCloudFileServiceHelperErrCodeCancelCollectionFail();

    int getCloudFileOperationHelper2MoveFileInsideNetdisk();

    String getNetdiskFileFragment2Tag();

    String getDirectorInfoActivity2ExtraKeyFile();

    String getNetdiskFileFragment2ExtraHideBottomEmptyView();

    String getMySafeBoxFragment2Tag();

    String getMySafeBoxFragment2DirPathSafeBoxExtra();

    String getMySafeBoxFragment2InSafeBoxExtra();

    String getMySafeBoxFragment2ExtraEmbedInMainTab();

    Class<?> getAcceptShareDirectoryMemberActivity();

    String getBaseNetdiskFragment2ExtraDirectory();

    String getBaseNetdiskFragment2ExtraParamFromAudioPlayList();

    int getFileManagerAsync();

    /**
     * Unlike the other methods here, this one takes arguments: an ErrorType and an int code. Its
     * result can therefore differ from call to call.
     */
    String getCreateDirectoryFailedMessage(ErrorType errorType, int errorCode);

    String getBaseNetdiskFragment2ExtraParamFromShareDirectory();

    String getAudioServiceFileFragment2Tag();

    Class<?> getPickOneNetdiskFileActivity();

    String getPickOneNetdiskFileActivity2ExtraSelectFiles();

    String getPickOneNetdiskFileActivity2ExtraSelectMaxCount();

    String getPlayListFilePickFragment2ActionPickFiles();

    String getPlayListFilePickFragment2Tag();

    String getLocalImageSelectResultFilesKey();

    String getUbcLogModuleId();

    String getUbcLogSpace();

    int getFileManagerHelper2OpSend();

    int getFileManagerHelper2OpCopy();

    int getFileManagerHelper2OpMove();

    int getFileManagerHelper2OpDelete();

    int getFileManagerHelper2OpReSave();

    int getFileManagerHelper2OpWithdraw();

    int getFileManagerHelper2OpDeleteRecord();

    int getDefaultNum();

    int getAlbumCount();

    String getOpenNetdiskFragment2Tag();

    String getDocumentCategoryFileFragment2Tag();

    String getOpenNetdiskFragment2ExtraTitleAlignLeft();

    String getOpenNetdiskFragment2ExtraEmbedInMainTab();

    /**
     * The three rename keys are Strings, and the two create-folder values after them are ints, so
     * they are read through different Intent extra types.
     */
    String getCreateFolderHelper2RenameOldpath();

    String getCreateFolderHelper2RenameNewpath();

    String getCreateFolderHelper2RenameNewFileName();

    int getCreateFolderHelper2CreateFolderFromMenu();

    int getCreateFolderHelper2CreateFolderFromUpload();

    int getSearchFragment2SearchOpenDir();

    int getSearchActivity2SourceFromHomeTitle();

    int getSearchActivity2StatictisSearchStartActionFromHomeTitle();

    int getSearchActivity2StatictisSearchStartActionFromFilelistTitle();

}
